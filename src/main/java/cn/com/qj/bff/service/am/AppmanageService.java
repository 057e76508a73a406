/*
 * Passes app-management create, update, delete, state changes, paged lists and a cache-load
 * trigger to the am.appmanage backend apis. Each method puts its api code in a PostParamMap, adds
 * ids as plain parameters and domains or filter maps as JSON. htmlIBaseService then returns a
 * status bean, a single AmAppmanageReDomain or a typed page.
 */
package cn.com.qj.bff.service.am;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.am.AmAppmanageDomain;
import cn.com.qj.bff.domain.am.AmAppmanageReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 应用管理服务层
 */
@Repository
public class AppmanageService extends SupperFacade {

    public HtmlJsonReBean saveAppmanage(AmAppmanageDomain amAppmanageDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appmanage.saveAppmanage");
        // Serialized as JSON under amAppmanageDomain, the same key the update call uses.
        pmap.putParamToJson("amAppmanageDomain", amAppmanageDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public AmAppmanageReDomain getAppmanage(Integer appmanageId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appmanage.getAppmanage");
        pmap.putParam("appmanageId", appmanageId);
        // The id travels as a plain parameter, and the reply is read into AmAppmanageReDomain.
        return this.htmlIBaseService.senReObject(pmap, AmAppmanageReDomain.class);
    }

    public HtmlJsonReBean updateAppmanage(AmAppmanageDomain amAppmanageDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appmanage.updateAppmanage");
        pmap.putParamToJson("amAppmanageDomain", amAppmanageDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteAppmanage(Integer appmanageId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appmanage.deleteAppmanage");
        pmap.putParam("appmanageId", appmanageId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * The new and old dataState values go as separate plain parameters beside the id.
     */
    public HtmlJsonReBean updateAppmanageState(Integer appmanageId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appmanage.updateAppmanageState");
        pmap.putParam("appmanageId", appmanageId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Named as a list, yet it calls the queryAppmanagePage api and returns a typed SupQueryResult
     * page.
     */
    public SupQueryResult<AmAppmanageReDomain> queryAppmanageList(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appmanage.queryAppmanagePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, AmAppmanageReDomain.class);
    }

    /**
     * Sends no parameters besides the api code; only a status reply comes back.
     */
    public HtmlJsonReBean queryAppmanageLoadCache() {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appmanage.queryAppmanageLoadCache");
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
