/*
 * Pages through tenant records: the filter map is added under the key map and sent to
 * tm.tenant.queryTenantPage, with the reply read as a SupQueryResult of TmTenantReDomain.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.tm.TmTenantReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 租户服务层
 */
@Repository
public class TenantService extends SupperFacade {

    public SupQueryResult<TmTenantReDomain> queryTenantPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("tm.tenant.queryTenantPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, TmTenantReDomain.class);
    }
}
