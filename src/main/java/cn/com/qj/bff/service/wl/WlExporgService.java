/*
 * Forwards logistics-interface records and tracking queries to remote wl.exporg services. The CRUD
 * and state methods follow one pattern: records as JSON, ids and states as plain values. The two
 * tracking queries send the express type, tracking number, tenant and phone as plain values, and
 * the map variant adds the two address strings. Every call goes through the inherited
 * htmlIBaseService, and writes and tracking queries return its HtmlJsonReBean reply.
 */
package cn.com.qj.bff.service.wl;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wl.WlExporgDomain;
import cn.com.qj.bff.domain.wl.WlExporgReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 物流接口服务服务层
 */
@Repository
public class WlExporgService extends SupperFacade {

    /**
     * 新增物流接口服务
     */
    public HtmlJsonReBean saveExporg(WlExporgDomain wlExporgDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.saveExporg");
        // The record is serialized under wlExporgDomain, the same key updateExporg uses.
        pmap.putParamToJson("wlExporgDomain", wlExporgDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取物流接口服务
     */
    public WlExporgReDomain getExporg(Integer exporgId) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.getExporg");
        pmap.putParam("exporgId", exporgId);
        // senReObject maps the reply onto WlExporgReDomain.
        return this.htmlIBaseService.senReObject(pmap, WlExporgReDomain.class);
    }

    /**
     * 更新物流接口服务
     */
    public HtmlJsonReBean updateExporg(WlExporgDomain wlExporgDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.updateExporg");
        pmap.putParamToJson("wlExporgDomain", wlExporgDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除物流接口服务
     */
    public HtmlJsonReBean deleteExporg(Integer exporgId) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.deleteExporg");
        pmap.putParam("exporgId", exporgId);
        // Only the id is sent.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询物流接口服务
     */
    public SupQueryResult<WlExporgReDomain> queryExporgPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.queryExporgPage");
        pmap.putParamToJson("map", map);
        // The filter map goes as one JSON value, and the rows are typed as WlExporgReDomain.
        return this.htmlIBaseService.sendReSupObject(pmap, WlExporgReDomain.class);
    }

    /**
     * 通过id修改物流接口服务状态
     */
    public HtmlJsonReBean updateExporgState(Integer exporgId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.updateExporgState");
        // Only the id and the two states are sent here, with no extra map.
        pmap.putParam("exporgId", exporgId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按快递类型、单号和手机号查询物流信息
     */
    public HtmlJsonReBean queryExpInfoByPhone(String expressType, String expressNo, String tenantCode, String phone) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.queryExpInfoByPhone");
        // The four parameter keys are literal strings read by the remote side. Renaming the Java
        // parameters leaves the request unchanged, but changing these strings alters it.
        pmap.putParam("expressType", expressType);
        pmap.putParam("expressNo", expressNo);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("phone", phone);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按快递类型、单号和手机号查询物流信息及收发地址(地图)
     */
    public HtmlJsonReBean queryExpInfoByPhoneToMap(String expressType, String expressNo, String tenantCode, String phone, String fromArrdess, String toArrdess) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.exporg.queryExpInfoByPhoneToMap");
        pmap.putParam("expressType", expressType);
        pmap.putParam("expressNo", expressNo);
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("phone", phone);
        // The keys fromArrdess and toArrdess are sent with the spelling shown. Since the remote
        // call is matched by these strings, they must stay as they are.
        pmap.putParam("fromArrdess", fromArrdess);
        pmap.putParam("toArrdess", toArrdess);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
