/*
 * Adds dataState to the outer-account bean for results returned by the service.
 */
package cn.com.qj.bff.domain.vd;

import lombok.Getter;
import lombok.Setter;

/**
 * 外部账户(返回)
 */
@Getter
@Setter
public class VdFaccountOuterReDomain extends VdFaccountOuterDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
