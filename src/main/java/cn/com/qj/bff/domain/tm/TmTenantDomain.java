/*
 * Identifies one tenant by id, code and name. tenantCode is the same value that many of the other
 * domain types carry to scope their records.
 */
package cn.com.qj.bff.domain.tm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 租户
 */
@Getter
@Setter
public class TmTenantDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer tenantId;
    private String tenantCode;
    private String tenantName;
}
