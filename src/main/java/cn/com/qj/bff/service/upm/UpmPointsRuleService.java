/*
 * Pages points rules by sending the caller's filter map as JSON to
 * upm.pointsRule.queryPointsRulePage and typing each returned row as UpmPointsRuleReDomain.
 */
package cn.com.qj.bff.service.upm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.upm.UpmPointsRuleReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 积分规则服务层
 */
@Repository
public class UpmPointsRuleService extends SupperFacade {

    /**
     * 分页查询积分规则
     */
    public SupQueryResult<UpmPointsRuleReDomain> queryPointsRulePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("upm.pointsRule.queryPointsRulePage");
        // The whole filter map travels as one JSON value under the key map.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UpmPointsRuleReDomain.class);
    }
}
