/*
 * Adds dataState to the group-member link for results returned by the service.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户组成员(返回)
 */
@Getter
@Setter
public class UmGroupListReDomain extends UmGroupListDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
