/*
 * Employee as returned to callers: OrgEmployeeDomain plus a dataState value, with Lombok
 * accessors.
 */
package cn.com.qj.bff.domain.org;

import lombok.Getter;
import lombok.Setter;

/**
 * 员工(返回)
 */
@Getter
@Setter
public class OrgEmployeeReDomain extends OrgEmployeeDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
