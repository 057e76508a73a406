/*
 * Return form of the cart goods, adding nothing beyond serialVersionUID.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Getter;
import lombok.Setter;

/**
 * 购物车商品(返回)
 */
@Getter
@Setter
public class OcShoppingGoodsReDomain extends OcShoppingGoodsDomain {
    private static final long serialVersionUID = 1L;
}
