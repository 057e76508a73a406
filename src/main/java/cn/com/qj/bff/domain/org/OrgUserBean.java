/*
 * Organisation context for a user. It holds the member code and name, the custrel code and the
 * price currency. It also holds company, department and employee codes with their names, matching
 * same-named fields on OcContractDomain.
 */
package cn.com.qj.bff.domain.org;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户所属公司、部门、员工及客户
 */
@Getter
@Setter
public class OrgUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String memberBcode;
    private String memberBname;
    private String custrelCode;
    private String pricesetCurrency;
    private String companyCode;
    private String companyShortname;
    private String departCode;
    private String departShortname;
    private String employeeCode;
    private String employeeName;
}
