/*
 * Saves, updates, deletes and pages department records through the am.depart backend apis; no
 * single-record get or state update is offered here. Each method names its api in a PostParamMap,
 * adds ids as plain parameters and domains or filter maps as JSON, and returns either the status
 * reply or a typed page from htmlIBaseService.
 */
package cn.com.qj.bff.service.am;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.am.AmDepartDomain;
import cn.com.qj.bff.domain.am.AmDepartReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 团队成员服务层
 */
@Repository
public class AmDepartService extends SupperFacade {

    public HtmlJsonReBean saveDepart(AmDepartDomain amDepartDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.depart.saveDepart");
        // The domain goes as JSON under amDepartDomain, the same key the update call uses.
        pmap.putParamToJson("amDepartDomain", amDepartDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateDepart(AmDepartDomain amDepartDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.depart.updateDepart");
        pmap.putParamToJson("amDepartDomain", amDepartDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteDepart(Integer departId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.depart.deleteDepart");
        pmap.putParam("departId", departId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<AmDepartReDomain> queryDepartPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.depart.queryDepartPage");
        pmap.putParamToJson("map", map);
        // sendReSupObject maps each row of the page to AmDepartReDomain.
        return this.htmlIBaseService.sendReSupObject(pmap, AmDepartReDomain.class);
    }
}
