/*
 * Forwards footprint record operations to remote services. Each method builds a PostParamMap for a
 * um.footprint route, adds ids, codes, state values or a JSON-serialized domain, and sends it
 * through the inherited htmlIBaseService. Reads return UmFootprintReDomain or a paged
 * SupQueryResult, and writes return an HtmlJsonReBean status. The class declares no fields, so
 * calls are independent and can come in any order.
 */
package cn.com.qj.bff.service.um;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.um.UmFootprintDomain;
import cn.com.qj.bff.domain.um.UmFootprintReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户足迹表服务层
 *
 */
@Repository
public class UmFootprintService extends SupperFacade {
    /**
     * 通过id获取用户足迹表
     *
     * @return
     */
    public UmFootprintReDomain getFootprint(Integer footprintId) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.getFootprint");
        pmap.putParam("footprintId", footprintId);
        // senReObject maps the single response for the given id onto UmFootprintReDomain.
        return this.htmlIBaseService.senReObject(pmap, UmFootprintReDomain.class);
    }

    /**
     * 新增用户足迹表
     *
     * @return
     */
    public HtmlJsonReBean saveFootprint(UmFootprintDomain umFootprintDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.saveFootprint");
        // The whole domain object goes as one JSON parameter named umFootprintDomain.
        pmap.putParamToJson("umFootprintDomain", umFootprintDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量新增用户足迹
     * @param umFootprintDomainList
     * @return
     */
    public HtmlJsonReBean saveFootprintBatch(List<UmFootprintDomain> umFootprintDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.saveFootprintBatch");
        // The entire list is serialized into one JSON parameter, so a batch is one remote call
        // rather than one call per footprint.
        pmap.putParamToJson("umFootprintDomainList", umFootprintDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id修改用户足迹表状态
     *
     * @return
     */
    public HtmlJsonReBean updateFootprintState(Integer footprintId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.updateFootprintState");
        pmap.putParam("footprintId", footprintId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // The new and previous state values are sent together as plain parameters.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过footprintCode修改用户足迹表状态
     *
     * @return
     */
    public HtmlJsonReBean updateFootprintStateByCode(String tenantCode, String footprintCode, Integer dataState, Integer oldDataState) {
        // This code-based variant needs tenantCode alongside footprintCode, while the id-based
        // variant sends only the id.
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.updateFootprintStateByCode");
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("footprintCode", footprintCode);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新用户足迹表
     *
     * @return
     */
    public HtmlJsonReBean updateFootprint(UmFootprintDomain umFootprintDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.updateFootprint");
        // The update uses the same JSON packing as saveFootprint, but with the updateFootprint
        // route.
        pmap.putParamToJson("umFootprintDomain", umFootprintDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 删除用户足迹表
     *
     * @return
     */
    public HtmlJsonReBean deleteFootprint(Integer footprintId) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.deleteFootprint");
        pmap.putParam("footprintId", footprintId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 根据条件查询用户足迹表分页列表
     *
     * @param map
     * @return
     */
    public SupQueryResult<UmFootprintReDomain> queryFootprintPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.queryFootprintPage");
        // Filters and paging keys go inside the map as one JSON parameter, and the rows come back
        // wrapped in SupQueryResult.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UmFootprintReDomain.class);
    }

    /**
     * 通过footprintCode获取用户足迹表
     *
     * @return
     */
    public UmFootprintReDomain getFootprintByCode(String tenantCode, String footprintCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.getFootprintByCode");
        // The lookup is by the pair of tenant code and footprint code, both sent as plain
        // parameters.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("footprintCode", footprintCode);
        return this.htmlIBaseService.senReObject(pmap, UmFootprintReDomain.class);
    }

    /**
     * 通过footprintCode删除用户足迹表
     *
     * @return
     */
    public HtmlJsonReBean deleteFootprintByCode(String tenantCode, String footprintCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.deleteFootprintByCode");
        // Deletion by code uses the same tenant and code pair as getFootprintByCode.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("footprintCode", footprintCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过userinfoCode删除用户足迹表
     * @param tenantCode
     * @param userinfoCode
     * @return
     */
    public HtmlJsonReBean deleteFootprintByUserinfoCode(String tenantCode, String userinfoCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("um.footprint.deleteFootprintByUserinfoCode");
        // This deletes by user instead of by footprint; it is scoped by both tenant code and user
        // code.
        pmap.putParam("tenantCode", tenantCode);
        pmap.putParam("userinfoCode", userinfoCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

}
