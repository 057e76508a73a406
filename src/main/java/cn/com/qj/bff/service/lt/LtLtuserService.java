/*
 * Relays user lottery-record calls to routes under the lt.ltuser prefix: fetch by id, update,
 * delete, paged query and state change. No save method is offered here. Each method builds its own
 * PostParamMap and sends it through the inherited htmlIBaseService, with no state kept between
 * calls. Writes return HtmlJsonReBean, and reads are typed to LtLtuserReDomain.
 */
package cn.com.qj.bff.service.lt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.lt.LtLtuserDomain;
import cn.com.qj.bff.domain.lt.LtLtuserReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户抽奖服务层
 */
@Repository
public class LtLtuserService extends SupperFacade {
    /**
     * 通过id获取用户抽奖
     */
    public LtLtuserReDomain getLtuser(Integer ltuserId) {
        PostParamMap<String, Object> pmap = new PostParamMap("lt.ltuser.getLtuser");
        pmap.putParam("ltuserId", ltuserId);
        return this.htmlIBaseService.senReObject(pmap, LtLtuserReDomain.class);
    }

    /**
     * 修改用户抽奖
     */
    public HtmlJsonReBean updateLtuser(LtLtuserDomain ltLtuserDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("lt.ltuser.updateLtuser");
        // The domain object is sent as one parameter under ltLtuserDomain.
        pmap.putParamToJson("ltLtuserDomain", ltLtuserDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除用户抽奖
     */
    public HtmlJsonReBean deleteLtuser(Integer ltuserId) {
        PostParamMap<String, Object> pmap = new PostParamMap("lt.ltuser.deleteLtuser");
        pmap.putParam("ltuserId", ltuserId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询用户抽奖
     */
    public SupQueryResult<LtLtuserReDomain> queryLtuserPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("lt.ltuser.queryLtuserPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, LtLtuserReDomain.class);
    }

    /**
     * 通过id修改用户抽奖状态
     */
    public HtmlJsonReBean updateLtuserState(Integer ltuserId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // The id, the new state and the old state go through putParam, and an extra condition map
        // goes through putParamToJson. For ltuserId 2 moving from 1 to 3, the map holds
        // ltuserId=2, dataState=3 and oldDataState=1, plus map.
        PostParamMap<String, Object> pmap = new PostParamMap("lt.ltuser.updateLtuserState");
        pmap.putParam("ltuserId", ltuserId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
