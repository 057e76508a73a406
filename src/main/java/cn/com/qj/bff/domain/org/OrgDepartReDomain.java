/*
 * Department as returned to callers: OrgDepartDomain plus a dataState value, with Lombok
 * accessors.
 */
package cn.com.qj.bff.domain.org;

import lombok.Getter;
import lombok.Setter;

/**
 * 部门(返回)
 */
@Getter
@Setter
public class OrgDepartReDomain extends OrgDepartDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
