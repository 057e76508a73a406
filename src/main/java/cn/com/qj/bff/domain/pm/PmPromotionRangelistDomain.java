/*
 * Defines one range entry of a promotion: what it matches, whether it includes or excludes it, and
 * the limits and prices for that entry. The discountAmount fields share a prefix but not a type.
 * discountAmount is an Integer count, while discountAmount1 and discountAmount4 are BigDecimal
 * price and ratio values.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销范围
 */
@Getter
@Setter
public class PmPromotionRangelistDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 范围代码(店铺/类型/品牌/分类/商品SKU编号) */
    private String rangeCode;
    /** SKU代码 */
    private String skuCode;
    /** 范围条件(=包含,其它为排除) */
    private String pprlTerm;
    /** 操作名称 */
    private String pprlOpname;
    /** 操作地址 */
    private String pprlOpurl;
    /** 优惠数量 */
    private Integer discountAmount;
    /** 优惠金额(特价/秒杀价) */
    private BigDecimal discountAmount1;
    /** 分销比例 */
    private BigDecimal discountAmount4;
    /** 每人参与次数 */
    private Integer couponOnceUnum;
    /** 单笔限购数量 */
    private Integer couponOnceNums;
}
