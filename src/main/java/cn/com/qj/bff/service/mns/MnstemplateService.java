/*
 * Fetches one message template by template code and tenant code in a single remote call and
 * converts the reply to MnsMnstemplateReDomainBean; the arguments come code first, tenant second,
 * the reverse of the fee lookup.
 */
package cn.com.qj.bff.service.mns;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.mns.MnsMnstemplateReDomainBean;

import org.springframework.stereotype.Repository;

/**
 * 消息模板服务层
 */
@Repository
public class MnstemplateService extends SupperFacade {

    /**
     * 按模板编码获取消息模板
     */
    public MnsMnstemplateReDomainBean getMnstemplate(String mnstemplateCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnstemplate.getMnstemplate");
        pmap.putParam("mnstemplateCode", mnstemplateCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, MnsMnstemplateReDomainBean.class);
    }
}
