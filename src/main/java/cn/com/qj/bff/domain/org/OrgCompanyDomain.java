/*
 * Company record with an id, a code, a name, a userinfo code and a tenant code. Departments and
 * employees carry the same companyCode.
 */
package cn.com.qj.bff.domain.org;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 公司
 */
@Getter
@Setter
public class OrgCompanyDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer companyId;
    private String companyCode;
    private String companyName;
    private String userinfoCode;
    private String tenantCode;
}
