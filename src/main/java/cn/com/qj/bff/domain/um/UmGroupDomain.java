/*
 * Holds one user group's identifiers and owner codes together with a nested list of member
 * entries, so a group and its users travel as one object. Lombok generates the accessors.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户组
 */
@Getter
@Setter
public class UmGroupDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer groupId;
    private String groupCode;
    private String groupName;
    private String groupType;
    private String groupSort;
    private String memberScode;
    private String memberSname;
    private String userCode;
    private String userName;
    private String tenantCode;
    /**
     * Null until set; each entry carries only a member code and a short name.
     */
    private List<UmGroupMemDomain> umGroupMemDomainList;
}
