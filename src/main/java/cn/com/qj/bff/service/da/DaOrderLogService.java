/*
 * Relays create, read, update, delete, paged query and state change calls for shipping-order raw
 * records to routes under the da.log prefix. Each method builds its own PostParamMap, adds its
 * arguments under fixed keys and sends it through the inherited htmlIBaseService, so calls share
 * nothing but that service. Writes return HtmlJsonReBean, the single read returns
 * DaOrderLogReDomain, and the paged query returns a SupQueryResult of that type.
 */
package cn.com.qj.bff.service.da;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.da.DaOrderLogDomain;
import cn.com.qj.bff.domain.da.DaOrderLogReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 发货单原始记录表服务层
 */
@Repository
public class DaOrderLogService extends SupperFacade {

    /**
     * 新增发货单原始记录表
     */
    public HtmlJsonReBean saveOrderLog(DaOrderLogDomain daOrderLogDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("da.log.saveOrderLog");
        // Save and update both use the key daOrderLogDomain, so only the route name tells the two
        // apart.
        pmap.putParamToJson("daOrderLogDomain", daOrderLogDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取发货单原始记录表
     */
    public DaOrderLogReDomain getOrderLog(Integer logId) {
        PostParamMap<String, Object> pmap = new PostParamMap("da.log.getOrderLog");
        pmap.putParam("logId", logId);
        return this.htmlIBaseService.senReObject(pmap, DaOrderLogReDomain.class);
    }

    /**
     * 更新发货单原始记录表
     */
    public HtmlJsonReBean updateOrderLog(DaOrderLogDomain daOrderLogDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("da.log.updateOrderLog");
        pmap.putParamToJson("daOrderLogDomain", daOrderLogDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除发货单原始记录表
     */
    public HtmlJsonReBean deleteOrderLog(Integer logId) {
        PostParamMap<String, Object> pmap = new PostParamMap("da.log.deleteOrderLog");
        pmap.putParam("logId", logId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询发货单原始记录表
     */
    public SupQueryResult<DaOrderLogReDomain> queryOrderLogPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("da.log.queryOrderLogPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, DaOrderLogReDomain.class);
    }

    /**
     * 通过id修改发货单原始记录表状态
     */
    public HtmlJsonReBean updateOrderLogState(Integer logId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // The state change carries four parameters. The id, the target state and the previous
        // state go through putParam, and an extra condition map is added last through
        // putParamToJson. For logId 3 moving from 1 to 2, the map holds logId=3, dataState=2 and
        // oldDataState=1, plus the map entry.
        PostParamMap<String, Object> pmap = new PostParamMap("da.log.updateOrderLogState");
        pmap.putParam("logId", logId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
