/*
 * Department record keyed by departCode. It points to its company through companyCode and carries
 * userinfo and tenant codes.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 部门
 */
@Getter
@Setter
public class OrgDepartDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer departId;
    private String departCode;
    private String departName;
    private String companyCode;
    private String userinfoCode;
    private String tenantCode;
}
