/*
 * Forwards create, read, update, delete, paged query, state change and lookup-by-code calls for
 * template tag value records to APIs under pfs.modelTagvalue. Each method packs its arguments into
 * a PostParamMap and sends it through the inherited htmlIBaseService. Writes return the
 * HtmlJsonReBean reply, and reads return PfsModelTagvalueReDomain. The class keeps no state, so
 * calls can come in any order.
 */
package cn.com.qj.bff.service.pfs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 模板标签数据集合服务层
 */
@Repository
public class PfsModelTagvalueService extends SupperFacade {

    /**
     * 新增模板标签数据集合
     */
    public HtmlJsonReBean saveModelTagvalue(PfsModelTagvalueDomain pfsModelTagvalueDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pfs.modelTagvalue.saveModelTagvalue");
        pmap.putParamToJson("pfsModelTagvalueDomain", pfsModelTagvalueDomain);
        // Save and update both put the whole domain object under the key pfsModelTagvalueDomain
        // through putParamToJson.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取模板标签数据集合
     */
    public PfsModelTagvalueReDomain getModelTagvalue(Integer modelTagvalueId) {
        PostParamMap<String, Object> pmap = new PostParamMap("pfs.modelTagvalue.getModelTagvalue");
        pmap.putParam("modelTagvalueId", modelTagvalueId);
        // Fetches by numeric id; getModelTagvalueByCode, by contrast, takes its lookup keys from a
        // map.
        return this.htmlIBaseService.senReObject(pmap, PfsModelTagvalueReDomain.class);
    }

    /**
     * 更新模板标签数据集合
     */
    public HtmlJsonReBean updateModelTagvalue(PfsModelTagvalueDomain pfsModelTagvalueDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("pfs.modelTagvalue.updateModelTagvalue");
        pmap.putParamToJson("pfsModelTagvalueDomain", pfsModelTagvalueDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除模板标签数据集合
     */
    public HtmlJsonReBean deleteModelTagvalue(Integer modelTagvalueId) {
        PostParamMap<String, Object> pmap = new PostParamMap("pfs.modelTagvalue.deleteModelTagvalue");
        pmap.putParam("modelTagvalueId", modelTagvalueId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询模板标签数据集合
     */
    public SupQueryResult<PfsModelTagvalueReDomain> queryModelTagvaluePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pfs.modelTagvalue.queryModelTagvaluePage");
        pmap.putParamToJson("map", map);
        // The reply's rows are mapped to PfsModelTagvalueReDomain inside the SupQueryResult page.
        return this.htmlIBaseService.sendReSupObject(pmap, PfsModelTagvalueReDomain.class);
    }

    /**
     * 通过id修改模板标签数据集合状态
     */
    public HtmlJsonReBean updateModelTagvalueState(Integer modelTagvalueId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("pfs.modelTagvalue.updateModelTagvalueState");
        pmap.putParam("modelTagvalueId", modelTagvalueId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // The id, target state and prior state are three plain parameters; no extra map is sent.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按编码获取模板标签数据集合
     */
    public PfsModelTagvalueReDomain getModelTagvalueByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("pfs.modelTagvalue.getModelTagvalueByCode");
        // The code and any other lookup keys must already be in the map, since no separate code
        // parameter is added.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, PfsModelTagvalueReDomain.class);
    }
}
