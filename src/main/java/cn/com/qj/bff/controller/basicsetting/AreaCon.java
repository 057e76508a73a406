/*
 * Serves JSON endpoints under /web/bs/area to create, read, update, delete, page and change the
 * state of areas through BsAreaService. Saves and updates stamp the tenant code from the request.
 * Id parameters come in as text: blank ids are refused, and the rest go through Integer.valueOf.
 * The saveAreaByTenantCode.json endpoint copies an existing area into the current tenant. Before
 * saving the area it uses BsProvinceService so the area's province also exists for that tenant,
 * copying the province from another tenant when needed.
 */
package cn.com.qj.bff.controller.basicsetting;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.bs.BsAreaDomain;
import cn.com.qj.bff.domain.bs.BsAreaReDomain;
import cn.com.qj.bff.domain.bs.BsProvinceReDomain;
import cn.com.qj.bff.service.bs.BsAreaService;
import cn.com.qj.bff.service.bs.BsProvinceService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/bs/area", name = "地区服务")
public class AreaCon extends SpringmvcController {
    /**
     * Prefix for this controller's log tags.
     */
    private static String CODE = "bs.area.con";

    @Autowired
    private BsAreaService bsAreaService;
    @Autowired
    private BsProvinceService bsProvinceService;

    @Override
    protected String getContext() {
        return "area";
    }

    @RequestMapping(value = "saveArea.json", name = "增加地区服务")
    @ResponseBody
    public HtmlJsonReBean saveArea(HttpServletRequest request, BsAreaDomain bsAreaDomain) {
        if (null == bsAreaDomain) {
            logger.error(CODE + ".saveArea", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Replaces any tenant code the client sent with the one taken from the request.
        bsAreaDomain.setTenantCode(getTenantCode(request));
        return bsAreaService.saveArea(bsAreaDomain);
    }

    @RequestMapping(value = "getArea.json", name = "获取地区服务信息")
    @ResponseBody
    public BsAreaReDomain getArea(String areaId) {
        // A blank id returns null instead of an error bean; a non-numeric id throws from
        // Integer.valueOf.
        if (StringUtils.isBlank(areaId)) {
            logger.error(CODE + ".getArea", "param is null");
            return null;
        }
        return bsAreaService.getArea(Integer.valueOf(areaId));
    }

    @RequestMapping(value = "updateArea.json", name = "更新地区服务")
    @ResponseBody
    public HtmlJsonReBean updateArea(HttpServletRequest request, BsAreaDomain bsAreaDomain) {
        if (null == bsAreaDomain) {
            logger.error(CODE + ".updateArea", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        bsAreaDomain.setTenantCode(getTenantCode(request));
        return bsAreaService.updateArea(bsAreaDomain);
    }

    @RequestMapping(value = "deleteArea.json", name = "删除地区服务")
    @ResponseBody
    public HtmlJsonReBean deleteArea(String areaId) {
        if (StringUtils.isBlank(areaId)) {
            logger.error(CODE + ".deleteArea", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return bsAreaService.deleteArea(Integer.valueOf(areaId));
    }

    @RequestMapping(value = "queryAreaPage.json", name = "查询地区服务分页列表")
    @ResponseBody
    public SupQueryResult<BsAreaReDomain> queryAreaPage(HttpServletRequest request) {
        // Uses exact matching (fuzzy false), unlike the tenant-filtered query further down.
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", false);
        }
        // When a province code is given, areaParentCode "-1" is added to the filter alongside it.
        if(param.containsKey("provinceCode")){
            //查询市
            param.put("areaParentCode","-1");
        }
        // The tenant code is pinned to a fixed literal, replacing any tenantCode the client sent.
        param.put("tenantCode","00000000");
        logger.error(CODE + ".queryAreaPage", param);
        return bsAreaService.queryAreaPage(param);
    }

    @RequestMapping(value = "updateAreaState.json", name = "更新地区服务状态")
    @ResponseBody
    public HtmlJsonReBean updateAreaState(String areaId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(areaId)) {
            logger.error(CODE + ".updateAreaState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return bsAreaService.updateAreaState(Integer.valueOf(areaId), dataState, oldDataState);
    }

    @RequestMapping(value = "queryAreaPageByTenantCode.json", name = "查询地区服务分页列表（过滤当前租户）")
    @ResponseBody
    public SupQueryResult<BsAreaReDomain> queryAreaPageByTenantCode(HttpServletRequest request) {
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        // The current tenant replaces any tenantCode parameter, and matching is fuzzy.
        param.put("tenantCode",getTenantCode(request));
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return bsAreaService.queryAreaPage(param);
    }

    /**
     * Copies one area into the current tenant, first making sure the tenant has the area's
     * province.
     */
    @RequestMapping(value = "saveAreaByTenantCode.json", name = "增加地区服务(当前租户)")
    @ResponseBody
    public HtmlJsonReBean saveArea(HttpServletRequest request, String areaId) {
        if (StringUtils.isBlank(areaId)) {
            logger.error(CODE + ".saveArea", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Loads the source area by id without any tenant filter; if none is found, a plain message
        // bean is returned.
        BsAreaReDomain area = bsAreaService.getArea(Integer.valueOf(areaId));
        if(null==area){
            return new HtmlJsonReBean("没有数据");
        }
        Map<String, Object> param=new HashMap<>();
        param.put("tenantCode",getTenantCode(request));
        param.put("provinceCode", area.getProvinceCode());

        // Looks up the area's province in the current tenant first.
        BsProvinceReDomain bsProvinceReDomain = bsProvinceService.getProvinceByCode(param);
        logger.error(CODE + ".saveAreaByTenantCode.bsProvinceReDomainSupQueryResult", JsonUtil.buildNonDefaultBinder().toJson(bsProvinceReDomain));
        if(null==bsProvinceReDomain){
            // Removing tenantCode widens the lookup to any tenant, so a province found elsewhere
            // can be copied in.
            param.remove("tenantCode");

             BsProvinceReDomain newBsProvinceReDomain = bsProvinceService.getProvinceByCode(param);
            if(null==newBsProvinceReDomain){
                return new HtmlJsonReBean("没有数据1");
            }
            newBsProvinceReDomain.setTenantCode(getTenantCode(request));
            // With the id cleared and the current tenant set, the copy carries no source id before
            // it is saved.
            newBsProvinceReDomain.setProvinceId(null);
            bsProvinceService.saveProvince(newBsProvinceReDomain);
        }
        // The area is handled the same way, with no id and the current tenant, and it is saved
        // only after the province step.
        area.setAreaId(null);
        area.setTenantCode(getTenantCode(request));
        return bsAreaService.saveArea(area);
    }
}
