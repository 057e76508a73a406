/*
 * Return form of the cart, adding no fields of its own.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Getter;
import lombok.Setter;

/**
 * 购物车(返回)
 */
@Getter
@Setter
public class OcShoppingReDomain extends OcShoppingDomain {
    private static final long serialVersionUID = 1L;
}
