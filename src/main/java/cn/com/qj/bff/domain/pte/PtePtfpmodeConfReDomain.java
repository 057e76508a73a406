/*
 * Returned form of a payment-mode rule, made of PtePtfpmodeConfDomain plus an integer state.
 */
package cn.com.qj.bff.domain.pte;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付方式的适用条件(返回)
 */
@Getter
@Setter
public class PtePtfpmodeConfReDomain extends PtePtfpmodeConfDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
