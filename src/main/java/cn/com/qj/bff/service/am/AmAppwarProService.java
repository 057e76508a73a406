/*
 * Sends create, read, update, delete, paging and state-change calls for app-war-pro records to the
 * am.appwarPro backend apis. Each method names its api code in a PostParamMap, adds ids as plain
 * parameters and domains or filter maps as JSON, then chooses an htmlIBaseService send method by
 * return type. sendMesReBean returns a status reply, senReObject returns one AmAppwarProReDomain,
 * and sendReSupObject returns a paged SupQueryResult.
 */
package cn.com.qj.bff.service.am;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.am.AmAppwarProDomain;
import cn.com.qj.bff.domain.am.AmAppwarProReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 版本环境服务服务层
 */
@Repository
public class AmAppwarProService extends SupperFacade {

    public HtmlJsonReBean saveAppwarPro(AmAppwarProDomain amAppwarProDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarPro.saveAppwarPro");
        // The domain is serialized to JSON under the name amAppwarProDomain, the same key that the
        // update call uses.
        pmap.putParamToJson("amAppwarProDomain", amAppwarProDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public AmAppwarProReDomain getAppwarPro(Integer appwarProId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarPro.getAppwarPro");
        pmap.putParam("appwarProId", appwarProId);
        return this.htmlIBaseService.senReObject(pmap, AmAppwarProReDomain.class);
    }

    public HtmlJsonReBean updateAppwarPro(AmAppwarProDomain amAppwarProDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarPro.updateAppwarPro");
        pmap.putParamToJson("amAppwarProDomain", amAppwarProDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteAppwarPro(Integer appwarProId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarPro.deleteAppwarPro");
        pmap.putParam("appwarProId", appwarProId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<AmAppwarProReDomain> queryAppwarProPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarPro.queryAppwarProPage");
        pmap.putParamToJson("map", map);
        // The class argument sets the type of each row in the returned page.
        return this.htmlIBaseService.sendReSupObject(pmap, AmAppwarProReDomain.class);
    }

    /**
     * Sends the new and old dataState values plus an extra JSON map; this is the only state update
     * in this package that takes such a map.
     */
    public HtmlJsonReBean updateAppwarProState(Integer appwarProId, Integer dataState, Integer oldDataState,
            Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarPro.updateAppwarProState");
        pmap.putParam("appwarProId", appwarProId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
