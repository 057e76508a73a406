/*
 * Relays invoicing-record calls to routes under the inv.invlist prefix. These cover two save
 * variants, fetch by id, fetch by tenant and record code, update, state change, delete and paged
 * query. Each method builds a fresh PostParamMap, adds arguments under fixed keys and sends it
 * through the inherited htmlIBaseService, so calls share nothing but that service. Domain objects
 * and maps go in through putParamToJson, while ids, codes and states go in through putParam.
 * Writes return HtmlJsonReBean, and reads return InvInvlistReDomain.
 */
package cn.com.qj.bff.service.inv;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.inv.InvInvlistDomain;
import cn.com.qj.bff.domain.inv.InvInvlistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 开票流水服务层
 */
@Repository
public class InvInvlistService extends SupperFacade {

    public HtmlJsonReBean saveInvlist(InvInvlistDomain invInvlistDomain) {
        // Both save variants send the domain under the key invInvlistDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.saveInvlist");
        pmap.putParamToJson("invInvlistDomain", invInvlistDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean saveSendInvlist(InvInvlistDomain invInvlistDomain) {
        // The payload and key are the same as saveInvlist, so only the route name saveSendInvlist
        // separates the two. Any difference in handling lies with the receiving route.
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.saveSendInvlist");
        pmap.putParamToJson("invInvlistDomain", invInvlistDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public InvInvlistReDomain getInvlist(Integer invlistId) {
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.getInvlist");
        pmap.putParam("invlistId", invlistId);
        return this.htmlIBaseService.senReObject(pmap, InvInvlistReDomain.class);
    }

    public InvInvlistReDomain getInvlistByCode(String tenantCode, String invlistCode) {
        // Looks the record up by the pair tenantCode and invlistCode instead of the numeric id,
        // with both strings sent as separate parameters.
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.getInvlistByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("invlistCode", invlistCode);
        return this.htmlIBaseService.senReObject(pmap, InvInvlistReDomain.class);
    }

    public HtmlJsonReBean updateInvlist(InvInvlistDomain invInvlistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.updateInvlist");
        pmap.putParamToJson("invInvlistDomain", invInvlistDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean updateInvlistState(Integer invlistId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        // The id, the target state and the previous state go through putParam, and a condition map
        // follows through putParamToJson. For invlistId 8 moving from 0 to 1, the map holds
        // invlistId=8, dataState=1 and oldDataState=0, plus map.
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.updateInvlistState");
        pmap.putParam("invlistId", invlistId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteInvlist(Integer invlistId) {
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.deleteInvlist");
        pmap.putParam("invlistId", invlistId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<InvInvlistReDomain> queryInvlistPage(Map<String, Object> map) {
        // The paged query sends the whole condition map under the key map.
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlist.queryInvlistPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, InvInvlistReDomain.class);
    }
}
