/*
 * Lists security list entries page by page and changes the state of one entry, both through routes
 * under sm.seclist and the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.sm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sm.SmSeclistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 安全配置服务层
 */
@Repository
public class SeclistService extends SupperFacade {

    public SupQueryResult<SmSeclistReDomain> querySeclistPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("sm.seclist.querySeclistPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, SmSeclistReDomain.class);
    }

    /**
     * The entry is named by seclistId. The new dataState and the oldDataState are sent as plain
     * parameters with no extra map, and the HtmlJsonReBean reply is returned unchanged.
     */
    public HtmlJsonReBean updateSeclistState(Integer seclistId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("sm.seclist.updateSeclistState");
        pmap.putParam("seclistId", seclistId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
