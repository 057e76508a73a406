/*
 * Saves user invoicing details and looks them up by code through two inv.userinv routes. Each call
 * builds a fresh PostParamMap and sends it with the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.inv;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.inv.InvUserinvDomain;

import org.springframework.stereotype.Repository;

/**
 * 用户开票信息服务层
 */
@Repository
public class InvUserinvService extends SupperFacade {

    public HtmlJsonReBean saveUserinv(InvUserinvDomain invUserinvDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("inv.userinv.saveUserinv");
        // The whole domain object goes in as one parameter under invUserinvDomain.
        pmap.putParamToJson("invUserinvDomain", invUserinvDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public InvUserinvDomain getUserinvByCode(String tenantCode, String userinvCode) {
        // The lookup is keyed by tenantCode together with userinvCode. Its result is typed to
        // InvUserinvDomain, the same class that save accepts, rather than a separate return type.
        PostParamMap<String, Object> pmap = new PostParamMap("inv.userinv.getUserinvByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userinvCode", userinvCode);
        return this.htmlIBaseService.senReObject(pmap, InvUserinvDomain.class);
    }
}
