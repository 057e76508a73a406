/*
 * Employee record linked by code to a department and a company. It also repeats the company short
 * name alongside the tenant code.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 员工
 */
@Getter
@Setter
public class OrgEmployeeDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer employeeId;
    private String employeeCode;
    private String departCode;
    private String companyCode;
    private String companyShortname;
    private String tenantCode;
}
