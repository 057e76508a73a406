/*
 * Relays create, read, update, delete, paged query and state change calls for inspection services
 * to routes under the fc.investigate prefix. Each method builds a fresh PostParamMap, adds its
 * arguments and sends it through the inherited htmlIBaseService, with no state kept between calls.
 * Domain objects and condition maps go in through putParamToJson, while ids and states go in
 * through putParam. Writes return HtmlJsonReBean, and reads are typed to FcInvestigateReDomain,
 * alone or inside a SupQueryResult.
 */
package cn.com.qj.bff.service.fc;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.fc.FcInvestigateDomain;
import cn.com.qj.bff.domain.fc.FcInvestigateReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 考察服务服务层
 */
@Repository
public class FcInvestigateService extends SupperFacade {
    /**
     * 新增考察服务
     */
    public HtmlJsonReBean saveInvestigate(FcInvestigateDomain fcInvestigateDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.investigate.saveInvestigate");
        // Save and update both send the domain under the key fcInvestigateDomain, so only the
        // route name differs.
        pmap.putParamToJson("fcInvestigateDomain", fcInvestigateDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取考察服务
     */
    public FcInvestigateReDomain getInvestigate(Integer investigateId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.investigate.getInvestigate");
        // The id is the only parameter, and the class argument types the returned object.
        pmap.putParam("investigateId", investigateId);
        return this.htmlIBaseService.senReObject(pmap, FcInvestigateReDomain.class);
    }

    /**
     * 修改考察服务
     */
    public HtmlJsonReBean updateInvestigate(FcInvestigateDomain fcInvestigateDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.investigate.updateInvestigate");
        pmap.putParamToJson("fcInvestigateDomain", fcInvestigateDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除考察服务
     */
    public HtmlJsonReBean deleteInvestigate(Integer investigateId) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.investigate.deleteInvestigate");
        pmap.putParam("investigateId", investigateId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询考察服务
     */
    public SupQueryResult<FcInvestigateReDomain> queryInvestigatePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("fc.investigate.queryInvestigatePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, FcInvestigateReDomain.class);
    }

    /**
     * 通过id修改考察服务状态
     */
    public HtmlJsonReBean updateInvestigateState(Integer investigateId, Integer dataState, Integer oldDataState) {
        // Unlike some sibling services, this state change sends no extra condition map, only three
        // putParam entries. For investigateId 10 moving from 0 to 1, the map holds
        // investigateId=10, dataState=1 and oldDataState=0.
        PostParamMap<String, Object> pmap = new PostParamMap("fc.investigate.updateInvestigateState");
        pmap.putParam("investigateId", investigateId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
