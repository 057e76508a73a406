/*
 * Return form of OcContractGoodsDomain, which adds nothing but its serialVersionUID.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单商品(返回)
 */
@Getter
@Setter
public class OcContractGoodsReDomain extends OcContractGoodsDomain {
    private static final long serialVersionUID = 1L;
}
