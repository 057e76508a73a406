/*
 * Adds dataState to the group bean for returned results.
 */
package cn.com.qj.bff.domain.um;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户组(返回)
 */
@Getter
@Setter
public class UmGroupReDomain extends UmGroupDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
