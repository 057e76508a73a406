/*
 * Holds one team member entry, tying userCode and departContacts to a departCode within a tenant;
 * Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 团队成员
 */
@Getter
@Setter
public class AmDepartDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer departId;
    private String departCode;
    private String userCode;
    private String departContacts;
    private String tenantCode;
}
