/*
 * Links one user-info code to a group by group code, with the group name held beside it. Lombok
 * generates the accessors.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户组成员
 */
@Getter
@Setter
public class UmGroupListDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer groupListId;
    private String groupListCode;
    private String groupCode;
    private String groupName;
    private String userinfoCode;
    private String tenantCode;
}
