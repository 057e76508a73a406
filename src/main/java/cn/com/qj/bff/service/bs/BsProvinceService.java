/*
 * Forwards province requests to a remote handler: create, fetch by id, update, delete, paged
 * query, state change and lookup by condition map, each under its own route name with the
 * bs.province prefix. Each method builds a fresh PostParamMap keyed by that route, adds its
 * arguments and hands it to the inherited htmlIBaseService, so no state is kept between calls.
 * Domain objects and condition maps go in through putParamToJson, while ids and states go in
 * through putParam. Writes return HtmlJsonReBean, single reads are typed by passing
 * BsProvinceReDomain.class, and the paged query wraps that type in a SupQueryResult.
 */
package cn.com.qj.bff.service.bs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.bs.BsProvinceDomain;
import cn.com.qj.bff.domain.bs.BsProvinceReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 省份服务层
 */
@Repository
public class BsProvinceService extends SupperFacade {

    public HtmlJsonReBean saveProvince(BsProvinceDomain bsProvinceDomain) {
        // The route string given to the constructor picks the remote operation. Save and update
        // send the same key, bsProvinceDomain, so only this name tells them apart.
        PostParamMap<String, Object> pmap = new PostParamMap("bs.province.saveProvince");
        pmap.putParamToJson("bsProvinceDomain", bsProvinceDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public BsProvinceReDomain getProvince(Integer provinceId) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.province.getProvince");
        pmap.putParam("provinceId", provinceId);
        // The class argument sets the type of the returned object, here BsProvinceReDomain.
        return this.htmlIBaseService.senReObject(pmap, BsProvinceReDomain.class);
    }

    public HtmlJsonReBean updateProvince(BsProvinceDomain bsProvinceDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.province.updateProvince");
        pmap.putParamToJson("bsProvinceDomain", bsProvinceDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public HtmlJsonReBean deleteProvince(Integer provinceId) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.province.deleteProvince");
        pmap.putParam("provinceId", provinceId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public SupQueryResult<BsProvinceReDomain> queryProvincePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("bs.province.queryProvincePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, BsProvinceReDomain.class);
    }

    public HtmlJsonReBean updateProvinceState(Integer provinceId, Integer dataState, Integer oldDataState) {
        // The id, the target state and the previous state go in as three separate putParam entries
        // in one request. For example, provinceId 7 with dataState 1 and oldDataState 0 puts
        // provinceId=7, dataState=1 and oldDataState=0 into the map.
        PostParamMap<String, Object> pmap = new PostParamMap("bs.province.updateProvinceState");
        pmap.putParam("provinceId", provinceId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    public BsProvinceReDomain getProvinceByCode(Map<String, Object> map) {
        // Finds one province from a condition map rather than from an id. The whole map travels as
        // a single parameter named map.
        PostParamMap<String, Object> pmap = new PostParamMap("bs.province.getProvinceByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, BsProvinceReDomain.class);
    }
}
