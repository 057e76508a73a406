/*
 * Returned form of a platform payment channel, made of PtePtfchannelDomain plus an integer state.
 */
package cn.com.qj.bff.domain.pte;

import lombok.Getter;
import lombok.Setter;

/**
 * 平台支付通道(返回)
 */
@Getter
@Setter
public class PtePtfchannelReDomain extends PtePtfchannelDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
