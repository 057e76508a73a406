/*
 * Holds one permission resource, identified by id and permissionCode per tenant; Lombok supplies
 * the accessors and nothing else happens here.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 权限(资源)
 */
@Getter
@Setter
public class AmPermissionDomainBean extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer permissionId;
    private String permissionCode;
    private String tenantCode;
}
