/*
 * Holds one invoice goods line, pointing back through invlistCode and invlistOpcode, with item and
 * SKU identity, quantity, price and money.
 */
package cn.com.qj.bff.domain.inv;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 开票流水商品
 */
@Getter
@Setter
public class InvInvlistGoodsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer invlistGoodsId;
    private String invlistGoodsCode;
    private String tenantCode;
    /** 开票流水编码 */
    private String invlistCode;
    /** 开票业务单号 */
    private String invlistOpcode;
    private String goodsCode;
    private String goodsName;
    private String skuCode;
    private String skuName;
    private BigDecimal goodsNum;
    private BigDecimal contractGoodsPrice;
    /**
     * No check here that money equals goodsNum times price; 2 at 15.00 reads 30.00 only if the
     * caller sets it that way.
     */
    private BigDecimal contractGoodsMoney;
}
