/*
 * Returned form of a tenant. It adds no fields to TmTenantDomain.
 */
package cn.com.qj.bff.domain.tm;

import lombok.Getter;
import lombok.Setter;

/**
 * 租户(返回)
 */
@Getter
@Setter
public class TmTenantReDomain extends TmTenantDomain {
    private static final long serialVersionUID = 1L;
}
