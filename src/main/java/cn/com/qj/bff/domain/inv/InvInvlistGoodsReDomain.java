/*
 * Return shape of an invoice goods line, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.inv;

import lombok.Getter;
import lombok.Setter;

/**
 * 开票流水商品(返回)
 */
@Getter
@Setter
public class InvInvlistGoodsReDomain extends InvInvlistGoodsDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
