/*
 * Component goods of an order goods line. It holds an id and code, tenant and channel codes, and a
 * SKU number. It also holds BigDecimal quantities (goodsAhnum, goodsHangnum, goodsMinnum,
 * goodsNum), a weight, and two prices, pricesetMakeprice and pricesetNprice.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单商品的组成商品
 */
@Getter
@Setter
public class OcContractGoodsGoodsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer contractGoodsGoodsId;
    private String contractGoodsGoodsCode;
    private String tenantCode;
    private String channelCode;
    private BigDecimal goodsAhnum;
    private BigDecimal goodsHangnum;
    private BigDecimal goodsMinnum;
    private BigDecimal goodsNum;
    private BigDecimal goodsWeight;
    private BigDecimal pricesetMakeprice;
    private BigDecimal pricesetNprice;
    private String skuNo;
}
