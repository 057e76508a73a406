/*
 * Reads lottery activities by code and pages through them over two lt.ltinfo routes. Each call
 * builds a new PostParamMap and sends it through the inherited htmlIBaseService. Results are typed
 * to LtLtinfoReDomain, alone or inside a SupQueryResult.
 */
package cn.com.qj.bff.service.lt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.lt.LtLtinfoReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 抽奖活动服务层
 */
@Repository
public class LtLtinfoService extends SupperFacade {
    /**
     * 通过代码获取抽奖活动
     */
    public LtLtinfoReDomain getLtinfoByCode(String tenantCode, String ltinfoCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("lt.ltinfo.getLtinfoByCode");
        // An activity is identified by the tenant code together with its own code, sent as two
        // separate parameters.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("ltinfoCode", ltinfoCode);
        return this.htmlIBaseService.senReObject(pmap, LtLtinfoReDomain.class);
    }

    /**
     * 分页查询抽奖活动
     */
    public SupQueryResult<LtLtinfoReDomain> queryLtinfoPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("lt.ltinfo.queryLtinfoPage");
        // The condition map is added whole under the key map.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, LtLtinfoReDomain.class);
    }
}
