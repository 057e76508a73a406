/*
 * Return form of the order property, with no fields added.
 */
package cn.com.qj.bff.domain.oc;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单属性(返回)
 */
@Getter
@Setter
public class OcContractproReDomain extends OcContractproDomain {
    private static final long serialVersionUID = 1L;
}
