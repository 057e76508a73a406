/*
 * Holds one permission group and its action string; AmPermissionListReDomainBean extends it with a
 * parameter list, and Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.am;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 权限分组
 */
@Getter
@Setter
public class AmPermissionListDomainBean extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer permissionListId;
    private String permissionListCode;
    private String permissionListAction;
    private String tenantCode;
}
