/*
 * Forwards create, read, update, delete, paged query and state change requests for recharge
 * records to remote API codes under mns.mnsmemre. Each method builds a PostParamMap named by its
 * API code, adds its arguments, and sends it through the inherited htmlIBaseService. Write calls
 * return the HtmlJsonReBean reply, and reads return typed domain objects. No state is held between
 * calls, so the methods can be called in any order.
 */
package cn.com.qj.bff.service.mns;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mns.MnsMnsmemreDomain;
import cn.com.qj.bff.domain.mns.MnsMnsmemreReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 短信充值记录服务层
 */
@Repository
public class MnsMnsmemreService extends SupperFacade {

    /**
     * 新增短信充值记录
     */
    public HtmlJsonReBean saveMnsmemre(MnsMnsmemreDomain mnsMnsmemreDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsmemre.saveMnsmemre");
        // The whole domain object goes in through putParamToJson under the key mnsMnsmemreDomain,
        // while ids use plain putParam; updateMnsmemre sends under the same key.
        pmap.putParamToJson("mnsMnsmemreDomain", mnsMnsmemreDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取短信充值记录
     */
    public MnsMnsmemreReDomain getMnsmemre(Integer mnsmemreId) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsmemre.getMnsmemre");
        pmap.putParam("mnsmemreId", mnsmemreId);
        return this.htmlIBaseService.senReObject(pmap, MnsMnsmemreReDomain.class);
    }

    /**
     * 更新短信充值记录
     */
    public HtmlJsonReBean updateMnsmemre(MnsMnsmemreDomain mnsMnsmemreDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsmemre.updateMnsmemre");
        pmap.putParamToJson("mnsMnsmemreDomain", mnsMnsmemreDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除短信充值记录
     */
    public HtmlJsonReBean deleteMnsmemre(Integer mnsmemreId) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsmemre.deleteMnsmemre");
        pmap.putParam("mnsmemreId", mnsmemreId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询短信充值记录
     */
    public SupQueryResult<MnsMnsmemreReDomain> queryMnsmemrePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsmemre.queryMnsmemrePage");
        // Filter and paging keys travel inside the caller's map as one parameter named map, and
        // sendReSupObject maps the rows of the reply to MnsMnsmemreReDomain.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, MnsMnsmemreReDomain.class);
    }

    /**
     * 通过id修改短信充值记录状态
     */
    public HtmlJsonReBean updateMnsmemreState(Integer mnsmemreId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsmemre.updateMnsmemreState");
        pmap.putParam("mnsmemreId", mnsmemreId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // Unlike the config state update, this one also sends an extra map next to the id and the
        // new and prior states.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
