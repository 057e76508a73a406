/*
 * Relays create, read, update, delete, state-change and two paged-query requests for promotion-in
 * batches to routes under pm.promotionIn. Every method fills a PostParamMap named by its route and
 * sends it through htmlIBaseService from SupperFacade. Objects and maps are added with
 * putParamToJson, and ids or states with putParam. The class holds no fields of its own, so its
 * calls are independent of each other.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInReDomain;
import cn.com.qj.bff.domain.pm.PmPromotionInTemplateDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 营销优惠券批次服务层
 */
@Repository
public class PmPromotionInService extends SupperFacade {
    /** 增加营销优惠券批次 */
    public HtmlJsonReBean savePromotionIn(PmPromotionInDomain pmPromotionInDomain) {
        // Save and update both put the domain object under the key pmPromotionInDomain; only the
        // route string tells the two requests apart.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionIn.savePromotionIn");
        pmap.putParamToJson("pmPromotionInDomain", pmPromotionInDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 获取营销优惠券批次 */
    public PmPromotionInReDomain getPromotionIn(Integer promotionInId) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionIn.getPromotionIn");
        pmap.putParam("promotionInId", promotionInId);
        return this.htmlIBaseService.senReObject(pmap, PmPromotionInReDomain.class);
    }

    /** 更新营销优惠券批次 */
    public HtmlJsonReBean updatePromotionIn(PmPromotionInDomain pmPromotionInDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionIn.updatePromotionIn");
        pmap.putParamToJson("pmPromotionInDomain", pmPromotionInDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 删除营销优惠券批次 */
    public HtmlJsonReBean deletePromotionIn(Integer promotionInId) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionIn.deletePromotionIn");
        pmap.putParam("promotionInId", promotionInId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 查询营销优惠券批次分页列表 */
    public SupQueryResult<PmPromotionInReDomain> queryPromotionInPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionIn.queryPromotionInPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, PmPromotionInReDomain.class);
    }

    /** 更新营销优惠券批次状态 */
    public HtmlJsonReBean updatePromotionInState(Integer promotionInId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // The new state, the old state and the extra map all go into one request, and none of the
        // three is validated before sending.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionIn.updatePromotionInState");
        pmap.putParam("promotionInId", promotionInId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 查询营销优惠券批次分页列表(编辑器模板) */
    public SupQueryResult<PmPromotionInTemplateDomain> queryPromotionInTemplatePage(Map<String, Object> map) {
        // Takes the same map argument and key as queryPromotionInPage, but calls a different route
        // and reads the page as PmPromotionInTemplateDomain rather than PmPromotionInReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionIn.queryPromotionInTemplatePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, PmPromotionInTemplateDomain.class);
    }
}
