/*
 * Relays save, read, update, delete, paged query and state-change calls for shop service records
 * to routes under sc.shopde. Each method fills a PostParamMap named by its route, adding
 * ScShopdeDomain objects and filter maps through putParamToJson and ids or states through
 * putParam. It then sends the map through the inherited htmlIBaseService. Write calls return the
 * HtmlJsonReBean from sendMesReBean, read calls return the typed reply, and no checks are added
 * here.
 */
package cn.com.qj.bff.service.sc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.sc.ScShopdeDomain;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 店铺服务服务层
 */
@Repository
public class ScShopdeService extends SupperFacade {
    /**
     * 新增店铺服务
     */
    public HtmlJsonReBean saveShopde(ScShopdeDomain scShopdeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("sc.shopde.saveShopde");
        pmap.putParamToJson("scShopdeDomain", scShopdeDomain);
        // Save and update send the domain under the same key, scShopdeDomain, so the route string
        // alone tells the two apart.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取店铺服务
     */
    public ScShopdeReDomain getShopde(Integer shopdeId) {
        PostParamMap<String, Object> pmap = new PostParamMap("sc.shopde.getShopde");
        pmap.putParam("shopdeId", shopdeId);
        // Passes ScShopdeReDomain.class so that senReObject returns that type directly.
        return this.htmlIBaseService.senReObject(pmap, ScShopdeReDomain.class);
    }

    /**
     * 修改店铺服务
     */
    public HtmlJsonReBean updateShopde(ScShopdeDomain scShopdeDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("sc.shopde.updateShopde");
        pmap.putParamToJson("scShopdeDomain", scShopdeDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除店铺服务
     */
    public HtmlJsonReBean deleteShopde(Integer shopdeId) {
        PostParamMap<String, Object> pmap = new PostParamMap("sc.shopde.deleteShopde");
        pmap.putParam("shopdeId", shopdeId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询店铺服务
     */
    public SupQueryResult<ScShopdeReDomain> queryShopdePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("sc.shopde.queryShopdePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, ScShopdeReDomain.class);
    }

    /**
     * 通过id修改店铺服务状态
     */
    public HtmlJsonReBean updateShopdeState(Integer shopdeId, Integer dataState, Integer oldDataState) {
        // No extra map is sent here, only shopdeId, dataState and oldDataState as plain
        // parameters.
        PostParamMap<String, Object> pmap = new PostParamMap("sc.shopde.updateShopdeState");
        pmap.putParam("shopdeId", shopdeId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
