/*
 * Reads and updates a recharge account through two crms.urecharge routes. Each call builds a new
 * PostParamMap and sends it with the inherited htmlIBaseService. The lookup is keyed by a
 * user-info code string rather than a numeric id and returns a CrmsURechargeReDomain. The update
 * sends the full domain object and returns an HtmlJsonReBean.
 */
package cn.com.qj.bff.service.crms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.crms.CrmsURechargeDomain;
import cn.com.qj.bff.domain.crms.CrmsURechargeReDomain;

import org.springframework.stereotype.Repository;

/**
 * 照顾机构充值账户服务层
 */
@Repository
public class CrmsURechargeService extends SupperFacade {

    public CrmsURechargeReDomain getURechargeByUserInfoCode(String userinfoCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.urecharge.getURechargeByUserInfoCode");
        pmap.putParam("userinfoCode", userinfoCode);
        return this.htmlIBaseService.senReObject(pmap, CrmsURechargeReDomain.class);
    }

    public HtmlJsonReBean updateURecharge(CrmsURechargeDomain crmsURechargeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("crms.urecharge.updateURecharge");
        pmap.putParamToJson("crmsURechargeDomain", crmsURechargeDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
