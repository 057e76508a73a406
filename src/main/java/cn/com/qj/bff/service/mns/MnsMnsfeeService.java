/*
 * Looks up one fee record for a tenant by its fee code in a single remote call: both codes go into
 * a PostParamMap named by the API code, and senReObject maps the reply to MnsMnsfeeReDomain.
 */
package cn.com.qj.bff.service.mns;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.mns.MnsMnsfeeReDomain;

import org.springframework.stereotype.Repository;

/**
 * 短信套餐服务层
 */
@Repository
public class MnsMnsfeeService extends SupperFacade {

    /**
     * 按编码获取短信套餐
     */
    public MnsMnsfeeReDomain getMnsfeeByCode(String tenantCode, String mnsfeeCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsfee.getMnsfeeByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("mnsfeeCode", mnsfeeCode);
        return this.htmlIBaseService.senReObject(pmap, MnsMnsfeeReDomain.class);
    }
}
