/*
 * Return shape of the shipping-order log, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.da;

import lombok.Getter;
import lombok.Setter;

/**
 * 发货单原始记录表(返回)
 */
@Getter
@Setter
public class DaOrderLogReDomain extends DaOrderLogDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
