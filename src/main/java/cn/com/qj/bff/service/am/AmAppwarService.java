/*
 * Sends create, read, update, delete, paging and state calls for app wars under am.appwar, and for
 * their jars under am.appwarJar, plus a jar cache-load trigger, to the backend. Each method builds
 * a PostParamMap named by its api code, adds ids as plain parameters and domains or filter maps as
 * JSON, and calls htmlIBaseService. sendMesReBean gives status replies, senReObject reads one
 * record into its result type, and sendReSupObject gives a typed page. No state is kept between
 * calls.
 */
package cn.com.qj.bff.service.am;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.am.AmAppwarDomain;
import cn.com.qj.bff.domain.am.AmAppwarJarDomain;
import cn.com.qj.bff.domain.am.AmAppwarJarReDomain;
import cn.com.qj.bff.domain.am.AmAppwarReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 应用包(WAR)及其应用(JAR)服务层
 */
@Repository
public class AmAppwarService extends SupperFacade {

    public HtmlJsonReBean saveAppwar(AmAppwarDomain amAppwarDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwar.saveAppwar");
        // Serialized under the key amAppwarDomain, which the update call reuses.
        pmap.putParamToJson("amAppwarDomain", amAppwarDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public AmAppwarReDomain getAppwar(Integer appwarId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwar.getAppwar");
        pmap.putParam("appwarId", appwarId);
        // senReObject turns the reply into an AmAppwarReDomain; the id is sent as a plain
        // parameter, not as JSON.
        return this.htmlIBaseService.senReObject(pmap, AmAppwarReDomain.class);
    }

    public HtmlJsonReBean updateAppwar(AmAppwarDomain amAppwarDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwar.updateAppwar");
        pmap.putParamToJson("amAppwarDomain", amAppwarDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteAppwar(Integer appwarId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwar.deleteAppwar");
        pmap.putParam("appwarId", appwarId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<AmAppwarReDomain> queryAppwarPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwar.queryAppwarPage");
        pmap.putParamToJson("map", map);
        // Filters go as one JSON value named map, and the class argument fixes the row type of the
        // returned SupQueryResult.
        return this.htmlIBaseService.sendReSupObject(pmap, AmAppwarReDomain.class);
    }

    /**
     * Sends the new and old dataState values side by side as separate plain parameters.
     */
    public HtmlJsonReBean updateAppwarState(Integer appwarId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwar.updateAppwarState");
        pmap.putParam("appwarId", appwarId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Takes no arguments, so the map carries only the api code; the reply is a status bean rather
     * than data.
     */
    public HtmlJsonReBean queryAppwarJarLoadCache() {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarJar.queryAppwarJarLoadCache");
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * The jar calls mirror the war calls above, with appwarJar keys and their own domain types.
     */
    public HtmlJsonReBean saveAppwarJar(AmAppwarJarDomain amAppwarJarDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarJar.saveAppwarJar");
        pmap.putParamToJson("amAppwarJarDomain", amAppwarJarDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public AmAppwarJarReDomain getAppwarJar(Integer appwarJarId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarJar.getAppwarJar");
        pmap.putParam("appwarJarId", appwarJarId);
        return this.htmlIBaseService.senReObject(pmap, AmAppwarJarReDomain.class);
    }

    public HtmlJsonReBean updateAppwarJar(AmAppwarJarDomain amAppwarJarDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarJar.updateAppwarJar");
        pmap.putParamToJson("amAppwarJarDomain", amAppwarJarDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteAppwarJar(Integer appwarJarId) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarJar.deleteAppwarJar");
        pmap.putParam("appwarJarId", appwarJarId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * Paged jar query; unlike the war section, jars have no state-update method here.
     */
    public SupQueryResult<AmAppwarJarReDomain> queryAppwarJarPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("am.appwarJar.queryAppwarJarPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, AmAppwarJarReDomain.class);
    }
}
