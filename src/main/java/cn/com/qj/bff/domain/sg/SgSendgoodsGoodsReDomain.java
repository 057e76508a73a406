/*
 * Returned form of a delivery-note goods line, made of SgSendgoodsGoodsDomain plus an integer
 * state.
 */
package cn.com.qj.bff.domain.sg;

import lombok.Getter;
import lombok.Setter;

/**
 * 发货单商品(返回)
 */
@Getter
@Setter
public class SgSendgoodsGoodsReDomain extends SgSendgoodsGoodsDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
