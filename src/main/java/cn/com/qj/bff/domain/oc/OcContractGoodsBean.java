/*
 * Lightweight order-goods reference holding classtree, goods, goods-property and SKU codes. It is
 * only Serializable and is not a BaseDomain subclass.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单商品
 */
@Getter
@Setter
public class OcContractGoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String classtreeCode;
    private String goodsCode;
    private String goodsPro;
    private String skuCode;
}
