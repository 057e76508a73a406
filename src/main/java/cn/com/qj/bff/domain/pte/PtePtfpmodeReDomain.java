/*
 * Returned form of a payment mode, made of PtePtfpmodeDomain plus an integer state.
 */
package cn.com.qj.bff.domain.pte;

import lombok.Getter;
import lombok.Setter;

/**
 * 支付方式(返回)
 */
@Getter
@Setter
public class PtePtfpmodeReDomain extends PtePtfpmodeDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
