/*
 * Pages freight templates and their coverage areas, and asks for a freight charge. Each call sends
 * the caller's map as JSON to a remote wl service through the inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.wl;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpallReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.math.BigDecimal;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 运费模板服务层
 */
@Repository
public class WlFreightTemService extends SupperFacade {

    /**
     * 分页查询运费模板
     */
    public SupQueryResult<WlFreightExpReDomain> queryFreightExpPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.freightExp.queryFreightExpPage");
        pmap.putParamToJson("map", map);
        // Rows are typed as WlFreightExpReDomain.
        return this.htmlIBaseService.sendReSupObject(pmap, WlFreightExpReDomain.class);
    }

    /**
     * 分页查询运费模板配送范围
     */
    public SupQueryResult<WlFreightExpallReDomain> queryFreightExpallPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.freightExpall.queryFreightExpallPage");
        // This uses the wl.freightExpall group rather than wl.freightExp, and its rows are typed
        // as WlFreightExpallReDomain.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, WlFreightExpallReDomain.class);
    }

    /**
     * 按运费模板、地区、件数和重量计算运费
     */
    public BigDecimal getFreightFare(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("wl.freightExp.getFreightFare");
        // Template, area, piece count and weight all travel inside the one JSON map. The reply is
        // mapped straight onto a BigDecimal.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, BigDecimal.class);
    }
}
