/*
 * Forwards points-setting operations to remote upm.points services through the inherited
 * htmlIBaseService. Each method builds a PostParamMap from an API code: domain objects and filter
 * maps go as JSON, and ids, codes and states go as plain values. Writes return the HtmlJsonReBean
 * reply, reads are mapped onto UpmPointsReDomain, and page queries return a SupQueryResult. The
 * two cache methods send only the API code.
 */
package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.upm.UpmPointsDomain;
import cn.com.qj.bff.domain.upm.UpmPointsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 积分设置服务层
 */
@Repository
public class UpmPointsService extends SupperFacade {

    /**
     * 新增积分设置
     */
    public HtmlJsonReBean savePoints(UpmPointsDomain upmPointsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.savePoints");
        // The domain object is serialized under upmPointsDomain. updatePoints uses the same key,
        // so both calls send the same shape of request.
        pmap.putParamToJson("upmPointsDomain", upmPointsDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取积分设置
     */
    public UpmPointsReDomain getPoints(Integer pointsId) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.getPoints");
        pmap.putParam("pointsId", pointsId);
        // senReObject maps the reply onto UpmPointsReDomain.
        return this.htmlIBaseService.senReObject(pmap, UpmPointsReDomain.class);
    }

    /**
     * 通过编码获取积分设置
     */
    public UpmPointsReDomain getPointsByCode(String tenantCode, String pointsCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.getPointsByCode");
        // Lookup by code sends the tenant with it, as two plain values.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("pointsCode", pointsCode);
        return this.htmlIBaseService.senReObject(pmap, UpmPointsReDomain.class);
    }

    /**
     * 更新积分设置
     */
    public HtmlJsonReBean updatePoints(UpmPointsDomain upmPointsDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.updatePoints");
        pmap.putParamToJson("upmPointsDomain", upmPointsDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除积分设置
     */
    public HtmlJsonReBean deletePoints(Integer pointsId) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.deletePoints");
        pmap.putParam("pointsId", pointsId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询积分设置
     */
    public SupQueryResult<UpmPointsReDomain> queryPointsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.queryPointsPage");
        pmap.putParamToJson("map", map);
        // Rows of the returned page are typed as UpmPointsReDomain.
        return this.htmlIBaseService.sendReSupObject(pmap, UpmPointsReDomain.class);
    }

    /**
     * 通过id修改积分设置状态
     */
    public HtmlJsonReBean updatePointsState(Integer pointsId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.updatePointsState");
        // Unlike some other state updates in this package, no extra map is sent, only the id and
        // the two states.
        pmap.putParam("pointsId", pointsId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 初始化商家的积分设置
     */
    public HtmlJsonReBean savePointsInitialization(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.savePointsInitialization");
        // The setup values come from the caller's map, sent whole as JSON under map.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 现金积分同步到缓存
     */
    public HtmlJsonReBean loadCache() {
        // No parameters are added, so the request carries the API code alone.
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.loadCache");
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 加载积分设置缓存
     */
    public HtmlJsonReBean queryPointsCache() {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.points.queryPointsCache");
        // This also sends no parameters. The result comes back as an HtmlJsonReBean, not as a
        // typed list.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
