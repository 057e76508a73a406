/*
 * Pages through invoicing settings. The condition map is sent under the key map to the
 * inv.invset.queryInvsetPage route via the inherited htmlIBaseService, and a SupQueryResult typed
 * to InvInvsetReDomain is returned.
 */
package cn.com.qj.bff.service.inv;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.inv.InvInvsetReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 开票设置服务层
 */
@Repository
public class InvInvsetService extends SupperFacade {

    public SupQueryResult<InvInvsetReDomain> queryInvsetPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invset.queryInvsetPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, InvInvsetReDomain.class);
    }
}
