/*
 * One goods line of a delivery note, linked by sendgoodsCode. It names the goods and the SKU by
 * code and name, and gives a BigDecimal quantity, unit price and money amount.
 */
package cn.com.qj.bff.domain.sg;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 发货单商品
 */
@Getter
@Setter
public class SgSendgoodsGoodsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer sendgoodsGoodsId;
    private String sendgoodsGoodsCode;
    /** 发货单编码 */
    private String sendgoodsCode;
    private String tenantCode;
    private String goodsCode;
    private String goodsName;
    private String skuCode;
    private String skuName;
    private BigDecimal goodsNum;
    private BigDecimal contractGoodsPrice;
    /**
     * This value is stored as given. Nothing in this class computes it from goodsNum times
     * contractGoodsPrice, so the three values can disagree unless the caller keeps them aligned.
     */
    private BigDecimal contractGoodsMoney;
}
