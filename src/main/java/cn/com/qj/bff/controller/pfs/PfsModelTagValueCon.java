/*
 * Spring MVC controller exposing JSON endpoints that create, read, update, delete, change the
 * state of and page through model tag value records, each handed to PfsModelTagvalueService.
 * Several endpoints stamp the tenant code taken from the request onto the submitted domain before
 * saving. The "Domain" save and update variants re-read the stored record after a successful call
 * and return its JSON in place of the service's dataObj. The Tginfo lookup finds a member's site
 * through CmsTginfoService, lists that site's menus in order through CmsTginfoMenuService, and
 * returns the first record named by a menu index code.
 */
package cn.com.qj.bff.controller.pfs;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueDomain;
import cn.com.qj.bff.domain.pfs.PfsModelTagvalueReDomain;
import cn.com.qj.bff.service.cms.CmsTginfoMenuService;
import cn.com.qj.bff.service.cms.CmsTginfoService;
import cn.com.qj.bff.service.pfs.PfsModelTagvalueService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pfs/pfsmodeltagvalue", name = "模板标签数据集合")
public class PfsModelTagValueCon extends SpringmvcController {
    /**
     * Prefix for log keys; for example the save error logs under
     * "pfs.pfsmodeltagvalue.con.savePfsModelTagValue".
     */
    private static String CODE = "pfs.pfsmodeltagvalue.con";
    @Autowired
    private PfsModelTagvalueService pfsModelTagvalueService;
    @Autowired
    private CmsTginfoService cmsTginfoService;
    @Autowired
    private CmsTginfoMenuService cmsTginfoMenuService;
    /**
     * Overrides the base controller's context hook with this module's name.
     */
    @Override
    protected String getContext() {
        return "pfsmodeltagvalue";
    }


    /**
     * 增加模板标签数据集合
     * 
     * @param pfsmodeltagvalueDomain

     * @return HtmlJsonReBean

     */
    @RequestMapping(value = "savePfsModelTagValue.json", name = "增加模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean savePfsModelTagValue(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // A missing domain never reaches the service; the caller gets an error bean whose message
        // is "null".
        if (null == pfsmodeltagvalueDomain) {
            logger.error(CODE + ".savePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant comes from the request, replacing any tenantCode the client submitted, so the
        // record is stored under the caller's tenant.
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
        return pfsModelTagvalueService.saveModelTagvalue(pfsmodeltagvalueDomain);
    }

    /**
     * 增加模板标签数据集合
     *
     * @param pfsmodeltagvalueDomain

     * @return HtmlJsonReBean

     */
    @RequestMapping(value = "savePfsModelTagValueDomain.json", name = "增加模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean savePfsModelTagValueDomain(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {

        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
        // On success the service's dataObj is treated as the new record's modelTagvalueCode, which
        // the re-read below depends on.
        HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.saveModelTagvalue(pfsmodeltagvalueDomain);
        // A null or failed result is returned unchanged, with no re-read.
        if (null!=htmlJsonReBean && htmlJsonReBean.isSuccess()){
            Map<String, Object> map = new HashMap<>();
            // The lookup is scoped by tenant as well as code, so it uses the tenant stamped above.
            map.put("tenantCode",pfsmodeltagvalueDomain.getTenantCode());
            map.put("modelTagvalueCode",htmlJsonReBean.getDataObj());
            PfsModelTagvalueReDomain modelTagvalue = pfsModelTagvalueService.getModelTagvalueByCode(map);
            // Replaces the bare code in dataObj with the full saved record serialized to JSON.
            htmlJsonReBean.setDataObj(JsonUtil.buildNormalBinder().toJson(modelTagvalue));
        }
        return htmlJsonReBean;
    }

    /**
     * 更新模板标签数据集合
     *
     * @param pfsmodeltagvalueDomain

     * @return HtmlJsonReBean

     */
    @RequestMapping(value = "updatePfsModelTagValueDomain.json", name = "更新模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValueDomain(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        // The id is required here because the record is re-read by it after the update.
        if (null == pfsmodeltagvalueDomain || null == pfsmodeltagvalueDomain.getModelTagvalueId()) {
            logger.error(CODE + ".updatePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Unlike updatePfsModelTagValue, no tenant code is set, so the domain is passed on as
        // submitted.
        HtmlJsonReBean htmlJsonReBean = pfsModelTagvalueService.updateModelTagvalue(pfsmodeltagvalueDomain);
        if (null!=htmlJsonReBean &&  htmlJsonReBean.isSuccess()){
            // Reads back by id so the response carries the stored state, not the request's copy.
            PfsModelTagvalueReDomain modelTagvalue = pfsModelTagvalueService.getModelTagvalue(pfsmodeltagvalueDomain.getModelTagvalueId());
            htmlJsonReBean.setDataObj(JsonUtil.buildNormalBinder().toJson(modelTagvalue));
        }
        return htmlJsonReBean;
    }

    /**
     * 获取模板标签数据集合信息
     * 
     * @param modelTagvalueId
     * @return PfsModelTagvalueReDomain
     * 
     */
    @RequestMapping(value = "getPfsModelTagValue.json", name = "获取模板标签数据集合信息")
    @ResponseBody
    public PfsModelTagvalueReDomain getPfsModelTagValue(Integer modelTagvalueId) {
        // With no id the endpoint returns null instead of an error bean.
        if (StringUtils.isBlank(modelTagvalueId)) {
            logger.error(CODE + ".getPfsModelTagValue", "param is null");
            return null;
        }
        return pfsModelTagvalueService.getModelTagvalue(modelTagvalueId);
    }

    /**
     * 更新模板标签数据集合
     * 
     * @param pfsmodeltagvalueDomain
     * @return HtmlJsonReBean
     * 
     */
    @RequestMapping(value = "updatePfsModelTagValue.json", name = "更新模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValue(HttpServletRequest request, PfsModelTagvalueDomain pfsmodeltagvalueDomain) {
        if (null == pfsmodeltagvalueDomain) {
            logger.error(CODE + ".updatePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Same tenant stamping as on save, applied before the update.
        pfsmodeltagvalueDomain.setTenantCode(getTenantCode(request));
        return pfsModelTagvalueService.updateModelTagvalue(pfsmodeltagvalueDomain);
    }

    /**
     * 通过站点生效栏目查询优先级最高的模板
     **/
    @RequestMapping(value = "getPfsModelTagValueByTginfo.json", name = "通过站点生效栏目查询优先级最高的模板")
    @ResponseBody
    public PfsModelTagvalueReDomain getPfsModelTagValueByTginfo(HttpServletRequest request, String menuOpcode, Integer tginfoMenuId) throws Exception {
        // 通过请求参数中的memberCode 查询站点栏目
        Map<String, Object> map = assemMapParam(request);
        // memberCode must be among the request parameters gathered by assemMapParam; without it
        // the call throws instead of returning an error bean.
        if (map.get("memberCode") == null) {
            logger.error(CODE + ".getPfsModelTagValueByTginfo", "memberCode is null");
            throw new Exception("参数为空");
        }
        // The result stays this empty object only when no lookup runs; every lookup overwrites it,
        // so a final lookup that finds nothing leaves null.
        PfsModelTagvalueReDomain pfsModelTagvalueReDomain = new PfsModelTagvalueReDomain();
        // Without a menu id, the member's site menus are searched; with one, only that menu is
        // checked.
        if (StringUtils.isBlank(tginfoMenuId)) {
            Map<String, Object> param = new HashMap<>();
            // The opcode is the prefix plus the member code; memberCode "M01" gives "index2M01".
            param.put("menuOpcode", PtsConstants.TG_INFO_MENU_OP_CODE + map.get("memberCode"));
            // 通过会员编号查询站点
            CmsTginfoReDomain cmsTginfoReDomain = queryTgInfoByMemberCode(request, map);
            // If the member has no site, tginfoCode is left out and the menu query runs without a
            // site filter.
            if (cmsTginfoReDomain != null)
                param.put("tginfoCode", cmsTginfoReDomain.getTginfoCode());
            param.put("tenantCode", getTenantCode(request));
            // Menus come back sorted by TGINFO_MENU_ORDER, so the first match in that order wins.
            param.put("order", true);
            param.put("orderStr", "TGINFO_MENU_ORDER");
            logger.info(CODE + ".getPfsModelTagValueByTginfo.param", JsonUtil.buildNormalBinder().toJson(param));
            // The request and result are logged as JSON so the chosen menu can be traced.
            SupQueryResult<CmsTginfoMenuReDomain> result = cmsTginfoMenuService.queryTginfoMenuPage(param);
            logger.info(CODE + ".getPfsModelTagValueByTginfo.result", JsonUtil.buildNormalBinder().toJson(result));
            if (null != result && ListUtil.isNotEmpty(result.getList())) {
                for (CmsTginfoMenuReDomain menuReDomain : result.getList()) {
                    // Menus without an index code are skipped because that code is the record key.
                    if (StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())) {
                        // A menu's index code is looked up as a modelTagvalueCode within the
                        // menu's own tenant.
                        pfsModelTagvalueReDomain = pfsModelTagvalueService.getModelTagvalueByCode(getQueryMapParam("modelTagvalueCode,tenantCode",
                                menuReDomain.getMenuIndexCode(), menuReDomain.getTenantCode()));
                        logger.info(CODE + ".getPfsModelTagValueByTginfo.pfsModelTagvalueReDomain", JsonUtil.buildNormalBinder().toJson(pfsModelTagvalueReDomain));
                        // The first menu whose code resolves ends the search; otherwise the loop
                        // tries the next menu.
                        if (null != pfsModelTagvalueReDomain) {
                            return pfsModelTagvalueReDomain;
                        }
                    }
                }
            }
        } else {
            CmsTginfoMenuReDomain menuReDomain = cmsTginfoMenuService.getTginfoMenu(
                    tginfoMenuId);
            // Only a menu whose dataState equals 2 and that has an index code is used.
            if (2 == menuReDomain.getDataState() && StringUtils.isNotBlank(menuReDomain.getMenuIndexCode())) {
                pfsModelTagvalueReDomain = pfsModelTagvalueService.getModelTagvalueByCode(getQueryMapParam("modelTagvalueCode,tenantCode",
                        menuReDomain.getMenuIndexCode(), menuReDomain.getTenantCode()));
                if (null != pfsModelTagvalueReDomain) {
                    return pfsModelTagvalueReDomain;
                }
            }
        }
        // Reached when nothing matched: the empty object if no lookup ran, otherwise null.
        return pfsModelTagvalueReDomain;
    }

    /**
     * Finds a member's site with an exact (fuzzy false) query by tenant, member code and a fixed
     * proappCode.
     */
    private CmsTginfoReDomain queryTgInfoByMemberCode(HttpServletRequest request, Map<String, Object> map) {
        Map<String, Object> tgParam = new HashMap<>();
        tgParam.put("fuzzy", false);
        tgParam.put("proappCode", "097");
        tgParam.put("tenantCode", getTenantCode(request));
        tgParam.put("memberCode", map.get("memberCode"));
        SupQueryResult<CmsTginfoReDomain> cmsTginfoReDomainSupQueryResult = cmsTginfoService.queryTginfoPage(tgParam);
        if (cmsTginfoReDomainSupQueryResult != null && ListUtil.isNotEmpty(cmsTginfoReDomainSupQueryResult.getList())) {
            // Only the first row of the page is used; any other matching sites are ignored.
            return cmsTginfoReDomainSupQueryResult.getList().get(0);
        }
        // null tells the caller no site exists for this member.
        return null;
    }

    /**
     * 删除模板标签数据集合
     * 
     * @param modelTagvalueId
     * @return HtmlJsonReBean
     * 
     */
    @RequestMapping(value = "deletePfsModelTagValue.json", name = "删除模板标签数据集合")
    @ResponseBody
    public HtmlJsonReBean deletePfsModelTagValue(Integer modelTagvalueId) {
        // A missing id returns an error bean and skips the delete.
        if (StringUtils.isBlank(modelTagvalueId)) {
            logger.error(CODE + ".deletePfsModelTagValue", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return pfsModelTagvalueService.deleteModelTagvalue(modelTagvalueId);
    }

    /**
     * 查询模板标签数据集合分页列表
     * 
     * @param request

     * @return SupQueryResult<PfsModelTagvalueReDomain>
     * 
     */
    @RequestMapping(value = "queryPfsModelTagValuePage.json", name = "查询模板标签数据集合分页列表")
    @ResponseBody
    public SupQueryResult<PfsModelTagvalueReDomain> queryPfsModelTagValuePage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // Asks the service for ordered results.
            param.put("order", true);
        }
        // Results are limited to the site channel resolved from the request.
        String channelCode = getTginfoChannel(request);
        param.put("channelCode", channelCode);
        return pfsModelTagvalueService.queryModelTagvaluePage(param);
    }
    /**
     * 查询模板列表
     *
     * @param request

     * @return SupQueryResult<PfsModelTagvalueReDomain>
     *
     */
    @RequestMapping(value = "queryPfsModelTagValueList.json", name = "查询模板列表")
    @ResponseBody
    public SupQueryResult<PfsModelTagvalueReDomain> queryPfsModelTagValueList(HttpServletRequest request) {
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            // Unlike the paged query, this list requests fuzzy matching and no channel filter.
            param.put("fuzzy", true);
        }
        return pfsModelTagvalueService.queryModelTagvaluePage(param);
    }

    /**
     * 更新模板标签数据集合状态
     *
     * @param modelTagvalueId
     * @param dataState
     * @param oldDataState
     * @return HtmlJsonReBean
     *
     */
    @RequestMapping(value = "updatePfsModelTagValueState.json", name = "更新模板标签数据集合状态")
    @ResponseBody
    public HtmlJsonReBean updatePfsModelTagValueState(String modelTagvalueId, Integer dataState, Integer oldDataState) {
        // The id arrives as text; a non-numeric value makes Integer.valueOf throw
        // NumberFormatException.
        if (StringUtils.isBlank(modelTagvalueId)) {
            logger.error(CODE + ".updatePfsModelTagValueState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both the target state and the expected current state go to the service.
        return pfsModelTagvalueService.updateModelTagvalueState(Integer.valueOf(modelTagvalueId), dataState, oldDataState);
    }
}
