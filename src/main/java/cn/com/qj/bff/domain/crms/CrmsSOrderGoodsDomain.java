/*
 * Holds one goods line of a service order: item and SKU identity, quantity, weight, contract
 * prices, and returned and resold counts. It points at its order through corderCode, while the
 * order header names its own code sorderCode.
 */
package cn.com.qj.bff.domain.crms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务单商品
 */
@Getter
@Setter
public class CrmsSOrderGoodsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer sorderGoodsId;
    private String sorderGoodsCode;
    private String tenantCode;
    /** 服务单编码 */
    private String corderCode;
    private String contractGoodsCode;
    /** 商品行性质 */
    private String goodsPro;
    private String goodsCode;
    private String goodsNo;
    private String goodsName;
    private String skuCode;
    private String skuNo;
    private String skuName;
    private BigDecimal goodsNum;
    private BigDecimal goodsWeight;
    /**
     * No check here that money equals quantity times price; a line of 3 at 12.50 reads 37.50 only
     * if the caller sets it that way.
     */
    private BigDecimal contractGoodsPrice;
    private BigDecimal contractGoodsMoney;
    private BigDecimal contractGoodsInmoney;
    /** 退还数量 */
    private BigDecimal contractGoodsRefnum;
    /** 转销数量 */
    private BigDecimal contractGoodsSendnum;
}
