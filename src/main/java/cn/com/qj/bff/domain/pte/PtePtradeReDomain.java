/*
 * Returned form of a trade record, made of PtePtradeDomain plus an integer state.
 */
package cn.com.qj.bff.domain.pte;

import lombok.Getter;
import lombok.Setter;

/**
 * 交易流水(返回)
 */
@Getter
@Setter
public class PtePtradeReDomain extends PtePtradeDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
