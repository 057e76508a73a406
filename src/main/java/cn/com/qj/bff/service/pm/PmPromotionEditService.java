/*
 * Relays record operations for promotion edit entries to remote routes that all begin with
 * pm.promotionEdit, one route per method. Each method builds a PostParamMap named by its route,
 * puts its arguments under fixed string keys, and hands the map to htmlIBaseService, which comes
 * from SupperFacade. Domain objects and filter maps are added with putParamToJson, and plain ids,
 * codes and states with putParam. The class declares no fields of its own, so its calls share no
 * state here and need no particular order.
 */
package cn.com.qj.bff.service.pm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionEditDomain;
import cn.com.qj.bff.domain.pm.PmPromotionEditReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 营销审核服务层
 */
@Repository
public class PmPromotionEditService extends SupperFacade {
    /** 增加营销审核 */
    public HtmlJsonReBean savePromotionEdit(PmPromotionEditDomain pmPromotionEditDomain) {
        // Save, update, delete and both state changes return the HtmlJsonReBean from sendMesReBean
        // unchanged. Nothing here inspects it, so any success check belongs to the caller.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionEdit.savePromotionEdit");
        pmap.putParamToJson("pmPromotionEditDomain", pmPromotionEditDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 获取营销审核 */
    public PmPromotionEditReDomain getPromotionEdit(Integer promotionEditId) {
        // The key promotionEditId and the route are string literals, so renaming the Java
        // parameter does not change the request. PmPromotionEditReDomain.class fixes the type
        // senReObject returns.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionEdit.getPromotionEdit");
        pmap.putParam("promotionEditId", promotionEditId);
        return this.htmlIBaseService.senReObject(pmap, PmPromotionEditReDomain.class);
    }

    /** 更新营销审核 */
    public HtmlJsonReBean updatePromotionEdit(PmPromotionEditDomain pmPromotionEditDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionEdit.updatePromotionEdit");
        pmap.putParamToJson("pmPromotionEditDomain", pmPromotionEditDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 删除营销审核 */
    public HtmlJsonReBean deletePromotionEdit(Integer promotionEditId) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionEdit.deletePromotionEdit");
        pmap.putParam("promotionEditId", promotionEditId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 查询营销审核分页列表 */
    public SupQueryResult<PmPromotionEditReDomain> queryPromotionEditPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionEdit.queryPromotionEditPage");
        // The whole filter map travels under the single key map. sendReSupObject returns it as a
        // SupQueryResult of PmPromotionEditReDomain.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, PmPromotionEditReDomain.class);
    }

    /** 更新营销审核状态 */
    public HtmlJsonReBean updatePromotionEditState(Integer promotionEditId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Sends the new dataState and the oldDataState side by side, plus the extra map under map.
        // None of them is checked or compared here.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionEdit.updatePromotionEditState");
        pmap.putParam("promotionEditId", promotionEditId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /** 按编码更新营销审核状态 */
    public HtmlJsonReBean updatePromotionEditStateByCode(String tenantCode, String promotionEditCode, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // Same request as updatePromotionEditState, except the record is named by tenantCode plus
        // promotionEditCode instead of promotionEditId.
        PostParamMap<String, Object> pmap = new PostParamMap("pm.promotionEdit.updatePromotionEditStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("promotionEditCode", promotionEditCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
