/*
 * Shapes a coupon batch for an editor template. It holds the promotion code, name, title and
 * BigDecimal discount amount. The covered goods are a list of PmPromotionRangelistTemplateDomain
 * entries, each naming only a range code and a SKU code.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销优惠券批次(编辑器模板)
 */
@Getter
@Setter
public class PmPromotionInTemplateDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 营销活动名字 */
    private String promotionName;
    /** 标题 */
    private String title;
    /** 优惠金额 */
    private BigDecimal discAmount;
    /** 营销商品 */
    private List<PmPromotionRangelistTemplateDomain> goods;
}
