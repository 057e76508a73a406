/*
 * Exposes the points-settings endpoints as Spring MVC JSON handlers, each checking its input and
 * then handing off to UpmPointsService or, for the rules attached to a setting,
 * UpmPointsRuleService. Write endpoints fill tenant, member and type fields on the bound domain
 * from the request and session before saving or updating. Read endpoints take the map built by
 * assemMapParam, add filters such as order, fuzzy, tenant and member, query a page of settings and
 * use its first row. Several of them then query rules by the same or a similar map and attach the
 * list to that row. Two of them create initial settings through savePointsInitialization when the
 * member has none, then query again.
 */
package cn.com.qj.bff.controller.upm;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.upm.PreviewReDomain;
import cn.com.qj.bff.domain.upm.UpmPointsDomain;
import cn.com.qj.bff.domain.upm.UpmPointsReDomain;
import cn.com.qj.bff.domain.upm.UpmPointsRuleReDomain;
import cn.com.qj.bff.service.upm.UpmPointsRuleService;
import cn.com.qj.bff.service.upm.UpmPointsService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/upm/upmpoints", name = "积分设置服务")
public class UpmpointsCon extends SpringmvnNewController {

    /**
     * Prefix for log keys; each handler appends its own method name, e.g.
     * "upm.upmpoints.con.saveUpmpoints".
     */
    private static String CODE = "upm.upmpoints.con";

    @Autowired
    private UpmUpointsService upmUpointsService;

    @Autowired
    private UpmPointsService upmPointsService;

    @Autowired
    private UpmPointsRuleService upmPointsRuleService;

    @Override
    protected String getContext() {
        return "upmpoints";
    }

    /**
     * Creates a setting for the logged-in user; a null domain or missing session returns an
     * ERRORCODE bean with message "null" before any service call.
     */
    @RequestMapping(value = "saveUpmpoints.json", name = "增加积分设置服务")
    @ResponseBody
    public HtmlJsonReBean saveUpmpoints(HttpServletRequest request, UpmPointsDomain upmpointsDomain) {
        if (null == upmpointsDomain) {
            logger.error(CODE + ".saveUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveUpmpoints", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant, member code and type "0" are set on the server side, so whatever the client
        // bound into these fields is replaced before the save.
        upmpointsDomain.setTenantCode(this.getTenantCode(request));
        upmpointsDomain.setMemberCode(userSession.getUserPcode());
        upmpointsDomain.setUpointsType("0");
        return this.upmPointsService.savePoints(upmpointsDomain);
    }


    /**
     * A single endpoint for create and edit: pointsId decides which service call runs, after both
     * pointsLimit and pointsRatio are checked as present.
     */
    @RequestMapping(value = "addorupdateUpmpoints.json", name = "积分设置新增或修改")
    @ResponseBody
    public HtmlJsonReBean addorupdateUpmpoints(HttpServletRequest request, UpmPointsDomain upmpointsDomain) {
        if (null == upmpointsDomain) {
            logger.error(CODE + ".saveUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        if (null == upmpointsDomain.getPointsLimit()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "比例不能为空");
        }
        if (null == upmpointsDomain.getPointsRatio()) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "积分不能为空");
        }
        // With no pointsId the record is new and needs the session for its member code; with an id
        // (e.g. 12) it goes to updatePoints, where only type and tenant are overwritten and the
        // member code stays as the client sent it.
        if (null == upmpointsDomain.getPointsId()) {
            UserSession userSession = this.getUserSession(request);
            if (null == userSession) {
                logger.error(CODE + ".saveUpmpoints", "userSession is null");
                return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
            }
            upmpointsDomain.setTenantCode(this.getTenantCode(request));
            upmpointsDomain.setMemberCode(userSession.getUserPcode());
            upmpointsDomain.setUpointsType("0");
            return this.upmPointsService.savePoints(upmpointsDomain);
        } else {
            upmpointsDomain.setUpointsType("0");
            upmpointsDomain.setTenantCode(this.getTenantCode(request));
            return this.upmPointsService.updatePoints(upmpointsDomain);

        }

    }


    @RequestMapping(value = "getUpmpoints.json", name = "获取积分设置服务信息")
    @ResponseBody
    public UpmPointsReDomain getUpmpoints(Integer pointsId) {
        // A blank id ends the call with a null body instead of an error bean, unlike the write
        // endpoints.
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".getUpmpoints", "param is null");
            return null;
        }
        return this.upmPointsService.getPoints(pointsId);
    }


    @RequestMapping(value = "getPointsByCode.json", name = "根据CODE查询积分设置服务信息")
    @ResponseBody
    public UpmPointsReDomain getPointsByCode(HttpServletRequest request, String pointsCode) {
        if (StringUtils.isBlank(pointsCode)) {
            logger.error(CODE + ".getPointsByCode", "param is null");
            return null;
        }
        // The code lookup is scoped to the caller's tenant, so the same pointsCode in another
        // tenant is not returned.
        String tenantCode = this.getTenantCode(request);
        return this.upmPointsService.getPointsByCode(tenantCode, pointsCode);
    }


    /**
     * Builds a preview from the first matching setting's ratio and limit plus its rule list; if
     * either query finds nothing, the body is null.
     */
    @RequestMapping(value = "getRulePreview.json", name = "积分规则预览")
    @ResponseBody
    public PreviewReDomain getRulePreview(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        // The query runs even when param is null, since the null check above only guards the extra
        // flags.
        SupQueryResult<UpmPointsReDomain> upmPoints = this.upmPointsService.queryPointsPage(param);
        // A result whose list is empty counts the same as no result.
        if (null == upmPoints || upmPoints.getList().size() <= 0) {
            logger.error(CODE + ".getRulePreview", "param is null");
            return null;
        }
        PreviewReDomain previewReDomain = new PreviewReDomain();
        UpmPointsReDomain upmPointsReDomain = upmPoints.getList().get(0);
        previewReDomain.setPointsRatio(upmPointsReDomain.getPointsRatio());
        previewReDomain.setPointsLimit(upmPointsReDomain.getPointsLimit());
        // The rule query reuses the settings map unchanged, so the request's filters and the
        // order/fuzzy flags also narrow the rules.
        SupQueryResult<UpmPointsRuleReDomain> upmPointsRule = this.upmPointsRuleService.queryPointsRulePage(param);
        if (null == upmPointsRule || upmPointsRule.getList().size() <= 0) {
            logger.error(CODE + ".getRulePreview", "param is null");
            return null;
        }

        List<UpmPointsRuleReDomain> upmPointsRuleList = upmPointsRule.getList();
        previewReDomain.setPointsRuleRatioList(upmPointsRuleList);
        return previewReDomain;
    }

    /**
     * Updates by whatever the client bound; only the tenant is forced, and no session is required.
     */
    @RequestMapping(value = "updateUpmpoints.json", name = "更新积分设置服务")
    @ResponseBody
    public HtmlJsonReBean updateUpmpoints(HttpServletRequest request, UpmPointsDomain upmpointsDomain) {
        if (null == upmpointsDomain) {
            logger.error(CODE + ".updateUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        upmpointsDomain.setTenantCode(this.getTenantCode(request));
        return this.upmPointsService.updatePoints(upmpointsDomain);
    }


    @RequestMapping(value = "deleteUpmpoints.json", name = "删除积分设置服务")
    @ResponseBody
    public HtmlJsonReBean deleteUpmpoints(Integer pointsId) {
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".deleteUpmpoints", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The blank check above is the only gate before the service is asked to delete.
        return this.upmPointsService.deletePoints(pointsId);
    }

    /**
     * Returns the service's page as is, with order and fuzzy turned on over the request's filters.
     */
    @RequestMapping(value = "queryUpmpointsPage.json", name = "查询积分设置服务分页列表")
    @ResponseBody
    public SupQueryResult<UpmPointsReDomain> queryUpmpointsPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return this.upmPointsService.queryPointsPage(param);
    }


    /**
     * Returns the current user's first setting with its rules, creating default settings when the
     * user has none yet.
     */
    @RequestMapping(value = "queryUpmpointsTPage.json", name = "查询积分设置服务分页列表版本2")
    @ResponseBody
    public UpmPointsReDomain queryUpmpointsTPage(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        UserSession userSession = this.getUserSession(request);
        if (null != param) {
            logger.info(HtmlJsonReBean.ERRORCODE, "-------查询积分设置服务分页列表版本2------" + userSession.getUserPcode());
            // Member and tenant come from the session, overriding any values the request placed in
            // the map.
            param.put("memberMcode", userSession.getUserPcode());
            param.put("tenantCode", userSession.getTenantCode());
            param.put("order", true);
            param.put("fuzzy", true);
        }
        SupQueryResult<UpmPointsReDomain> upmPointsResult = this.upmPointsService.queryPointsPage(param);
        // No settings for this member: the session's company name is added and the service is
        // asked to initialise; a failed or null result leaves the empty list, which then returns
        // null.
        if (ListUtil.isEmpty(upmPointsResult.getList())) {
            param.put("memberMname", userSession.getMerberCompname());
            HtmlJsonReBean htmlJsonReBean = this.upmPointsService.savePointsInitialization(param);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                upmPointsResult = this.upmPointsService.queryPointsPage(param);
            }
            if (ListUtil.isEmpty(upmPointsResult.getList())) {
                return null;
            }
        }
        UpmPointsReDomain upmPointsReDomain = upmPointsResult.getList().get(0);
        // A fresh map is built for the rule query so the request's own parameters don't narrow it;
        // only tenant, member and the setting's upointsType filter the rules.
        Map<String, Object> pMap = new HashMap<String, Object>();
        pMap.put("order", true);
        pMap.put("fuzzy", true);
        pMap.put("tenantCode", userSession.getTenantCode());
        pMap.put("upointsType", upmPointsReDomain.getUpointsType());
        pMap.put("memberMcode", userSession.getUserPcode());
        SupQueryResult<UpmPointsRuleReDomain> upmPointsRuleResult = this.upmPointsRuleService.queryPointsRulePage(pMap);
        if (ListUtil.isEmpty(upmPointsRuleResult.getList())) {
            return null;
        }
        upmPointsReDomain.setUpmPointsRuleReDomains(upmPointsRuleResult.getList());
        return upmPointsReDomain;
    }

    /**
     * Mini-program variant: like queryUpmpointsTPage but keyed by the session's
     * userinfoParentCode, with fuzzy off and the request map reused for the rule query.
     */
    @RequestMapping(value = "queryUpmpointsForC.json", name = "查询积分设置-小程序")
    @ResponseBody
    public UpmPointsReDomain queryUpmpointsForC(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        // A non-blank channelCode is removed from the map, so it never reaches either query.
        String channelCode = null == param.get("channelCode") ? null : (String) param.get("channelCode");
        if (StringUtils.isNotBlank(channelCode)) {
            param.remove("channelCode");
        }
        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".queryUpmpointsForC", "未登陆");
            return null;
        }
        // The parent code is used here, not getUserPcode as in the other session-scoped queries,
        // so users sharing a parent see the same settings.
        param.put("memberMcode", userSession.getUserinfoParentCode());
        param.put("tenantCode", userSession.getTenantCode());
        param.put("fuzzy", false);
        SupQueryResult<UpmPointsReDomain> upmPointsResult = this.upmPointsService.queryPointsPage(param);
        if (ListUtil.isEmpty(upmPointsResult.getList())) {
            // Same fallback as in queryUpmpointsTPage: initialise with the company name, query
            // again only on success, and log the map before returning null if still empty.
            param.put("memberMname", userSession.getMerberCompname());
            HtmlJsonReBean htmlJsonReBean = this.upmPointsService.savePointsInitialization(param);
            if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {
                upmPointsResult = this.upmPointsService.queryPointsPage(param);
            }
            if (ListUtil.isEmpty(upmPointsResult.getList())) {
                logger.error(CODE + ".queryUpmpointsForC.upmPointsResult.null", param);
                return null;
            }
        }
        UpmPointsReDomain upmPointsReDomain = upmPointsResult.getList().get(0);
        // Rules are matched to the found setting's type; the map still carries memberMname when
        // initialisation ran.
        param.put("upointsType", upmPointsReDomain.getUpointsType());
        SupQueryResult<UpmPointsRuleReDomain> upmPointsRuleResult = this.upmPointsRuleService.queryPointsRulePage(param);
        if (ListUtil.isEmpty(upmPointsRuleResult.getList())) {
            logger.error(CODE + ".queryUpmpointsForC.upmPointsRuleResult.null", param);
            return null;
        }
        upmPointsReDomain.setUpmPointsRuleReDomains(upmPointsRuleResult.getList());
        return upmPointsReDomain;
    }

    /**
     * Sends the state pair 1, 0, the reverse of stoppedUpmpointsState; a non-numeric id such as
     * "abc" makes Integer.valueOf throw NumberFormatException.
     */
    @RequestMapping(value = "updateUpmpointsState.json", name = "更新积分设置服务状态")
    @ResponseBody
    public HtmlJsonReBean updateUpmpointsState(String pointsId) {
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".updateUpmpointsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        return this.upmPointsService.updatePointsState(Integer.valueOf(pointsId), 1, 0);
    }


    @RequestMapping(value = "stoppedUpmpointsState.json", name = "停用积分获取")
    @ResponseBody
    public HtmlJsonReBean stoppedUpmpointsState(String pointsId) {
        if (StringUtils.isBlank(pointsId)) {
            logger.error(CODE + ".stoppedUpmpointsState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Sends the state pair 0, 1, the reverse of updateUpmpointsState.
        return this.upmPointsService.updatePointsState(Integer.valueOf(pointsId), 0, 1);
    }

    @RequestMapping(value = "loadCache.json", name = "现金积分同步")
    @ResponseBody
    public HtmlJsonReBean loadCache() {
        // Delegates with no input; the service decides what the sync covers.
        return this.upmPointsService.loadCache();
    }

    @RequestMapping(value = "queryPointsCache.json", name = "积分设置")
    @ResponseBody
    public HtmlJsonReBean queryPointsCache() {
        // Delegates with no input and returns the service's bean as is.
        return this.upmPointsService.queryPointsCache();
    }


    /**
     * Same save as saveUpmpoints, but the domain arrives as a JSON string and the member is
     * written to memberMcode and memberMname instead of memberCode.
     */
    @RequestMapping(value = "saveUpmpointsStr.json", name = "增加积分设置服务")
    @ResponseBody
    public HtmlJsonReBean saveUpmpointsStr(HttpServletRequest request, String upmpointsDomainStr) {
        if (StringUtils.isBlank(upmpointsDomainStr)) {
            logger.error(CODE + ".saveUpmpointsStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        // The string is parsed before the session check, so a body that fails to parse is reached
        // before the login is tested.
        UpmPointsDomain upmPointsDomain = (UpmPointsDomain) JsonUtil.buildNormalBinder().getJsonToObject(upmpointsDomainStr, UpmPointsDomain.class);

        UserSession userSession = this.getUserSession(request);
        if (null == userSession) {
            logger.error(CODE + ".saveUpmpointsStr", "userSession is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Tenant, member code and name, and type "0" replace any values in the parsed JSON.
        upmPointsDomain.setTenantCode(this.getTenantCode(request));
        upmPointsDomain.setMemberMcode(userSession.getUserPcode());
        upmPointsDomain.setMemberMname(userSession.getUserName());
        upmPointsDomain.setUpointsType("0");
        return this.upmPointsService.savePoints(upmPointsDomain);
    }


    /**
     * Lists the current user's settings of type "0" in the caller's tenant, with order and fuzzy
     * on.
     */
    @RequestMapping(value = "queryUpmpointsPageStr.json", name = "查询积分设置服务分页列表")
    @ResponseBody
    public SupQueryResult<UpmPointsReDomain> queryUpmpointsPageStr(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        UserSession userSession = this.getUserSession(request);
        param.put("memberMcode", userSession.getUserPcode());
        param.put("tenantCode", this.getTenantCode(request));
        param.put("upointsType", "0");
        return this.upmPointsService.queryPointsPage(param);
    }


    /**
     * Returns the user's first type-"0" setting with its rules; it sets order but not fuzzy, and
     * returns null when no setting is found.
     */
    @RequestMapping(value = "queryUpmpointResulPageStr.json", name = "查询积分设置服务分页列表")
    @ResponseBody
    public UpmPointsReDomain queryUpmpointResulPageStr(HttpServletRequest request) {
        Map<String, Object> param = this.assemMapParam(request);
        if (null != param) {
            param.put("order", true);
        }
        UserSession userSession = this.getUserSession(request);
        param.put("memberMcode", userSession.getUserPcode());
        param.put("tenantCode", this.getTenantCode(request));
        param.put("upointsType", "0");
        SupQueryResult<UpmPointsReDomain> result = this.upmPointsService.queryPointsPage(param);
        if (ListUtil.isEmpty(result.getList())) {
            return null;
        }
        UpmPointsReDomain upmPointsReDomain = result.getList().get(0);
        // The rule query reuses the settings map, so it is filtered by the same member, tenant,
        // type "0" and request parameters; its list is attached even if empty.
        SupQueryResult<UpmPointsRuleReDomain> ruleResult = this.upmPointsRuleService.queryPointsRulePage(param);
        upmPointsReDomain.setUpmPointsRuleReDomains(ruleResult.getList());
        return upmPointsReDomain;
    }

    /**
     * Supplies no rows for Excel export from this controller.
     */
    @Override
    protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
        return null;
    }

}
