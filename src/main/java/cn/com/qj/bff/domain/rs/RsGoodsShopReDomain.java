/*
 * Returned form of a shop-category relation, made of RsGoodsShopDomain plus an integer state.
 */
package cn.com.qj.bff.domain.rs;

import lombok.Getter;
import lombok.Setter;

/**
 * 店铺商品分类关系(返回)
 */
@Getter
@Setter
public class RsGoodsShopReDomain extends RsGoodsShopDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
