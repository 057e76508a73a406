/*
 * Looks up a user's employee record within one company in a single remote call, sending user,
 * company and tenant codes as plain parameters and mapping the reply to OrgUserBean. It calls an
 * org.employee API code although the class is named for companies.
 */
package cn.com.qj.bff.service.org;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.org.OrgUserBean;

import org.springframework.stereotype.Repository;

/**
 * 公司服务层
 */
@Repository
public class OrgCompanyService extends SupperFacade {

    /**
     * 通过用户代码获取其在公司的员工信息(公司、部门、员工)
     */
    public OrgUserBean getEmpByUserCode(String userCode, String companyCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("org.employee.getEmpByUserCode");
        pmap.putParam("userCode", userCode);
        pmap.putParam("companyCode", companyCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, OrgUserBean.class);
    }
}
