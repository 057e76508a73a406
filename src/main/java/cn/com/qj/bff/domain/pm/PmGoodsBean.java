/*
 * Goods line used in promotion calculation, identified by SKU code and number. It carries the
 * discounted unit price and the discounted and original amounts as BigDecimal. shoppingGoodsCheck
 * is an Integer while contractGoodsGtype is a String, so each must be compared using its own type.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 营销计算商品
 */
@Getter
@Setter
public class PmGoodsBean extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** SKU代码 */
    private String skuCode;
    /** SKU名称 */
    private String skuName;
    /** 商品名称 */
    private String goodsName;
    /** 商品图片 */
    private String dataPic;
    /** SKU编号 */
    private String skuNo;
    /** 招标、竞价、团购等业务代号 */
    private String ginfoCode;
    /** 优惠后单价 */
    private BigDecimal contractGoodsPrice;
    /** 优惠销售含税金额 */
    private BigDecimal contractGoodsMoney;
    /** 原价销售含税金额 */
    private BigDecimal contractGoodsInmoney;
    /** 默认营销代码 */
    private String shoppingGoodsPm;
    /** 选择0选择1未选择 */
    private Integer shoppingGoodsCheck;
    /** 商品类型：0正常1赠品2包装 */
    private String contractGoodsGtype;
}
