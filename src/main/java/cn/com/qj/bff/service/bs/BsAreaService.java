/*
 * Sends area create, read, update, delete, paging and state-change calls to the bs.area backend
 * apis. Each method names its api in a PostParamMap, adds the id as a plain parameter or the
 * domain or filter map as JSON. It returns htmlIBaseService's reply as a status bean, one
 * BsAreaReDomain or a typed page.
 */
package cn.com.qj.bff.service.bs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.bs.BsAreaDomain;
import cn.com.qj.bff.domain.bs.BsAreaReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 地区服务层
 */
@Repository
public class BsAreaService extends SupperFacade {

    public HtmlJsonReBean saveArea(BsAreaDomain bsAreaDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.area.saveArea");
        // The JSON key bsAreaDomain is shared with updateArea.
        pmap.putParamToJson("bsAreaDomain", bsAreaDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public BsAreaReDomain getArea(Integer areaId) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.area.getArea");
        pmap.putParam("areaId", areaId);
        // senReObject converts the reply into a BsAreaReDomain.
        return this.htmlIBaseService.senReObject(pmap, BsAreaReDomain.class);
    }

    public HtmlJsonReBean updateArea(BsAreaDomain bsAreaDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.area.updateArea");
        pmap.putParamToJson("bsAreaDomain", bsAreaDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteArea(Integer areaId) {
        // Only the id is sent, and the status bean carries the backend's reply.
        PostParamMap<String, Object> pmap = new PostParamMap("bs.area.deleteArea");
        pmap.putParam("areaId", areaId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<BsAreaReDomain> queryAreaPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.area.queryAreaPage");
        // All filters travel together as one JSON value named map.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, BsAreaReDomain.class);
    }

    /**
     * The new and old dataState values go as separate plain parameters next to the area id.
     */
    public HtmlJsonReBean updateAreaState(Integer areaId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.area.updateAreaState");
        pmap.putParam("areaId", areaId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
