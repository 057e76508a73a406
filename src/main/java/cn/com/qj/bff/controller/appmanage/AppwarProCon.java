/*
 * Exposes JSON endpoints for version-environment records (appwarPro), the package links
 * (appwarJar) under them, the applications (appmanage) those links point to, and team membership
 * (depart). Create, update and state handlers pass the bound domain or id straight to
 * AmAppwarProService, and create and update first stamp the request's tenant on the record. Page
 * queries add order and fuzzy flags to the parameter map. The two cascade deletes go from an
 * appwarPro record to its jars by tenant and appwarIcode and delete each jar. They delete an
 * application once no jar in its tenant still references its appmanageIcode. The team endpoints
 * chain depart and user lookups, reusing one mutable parameter map across calls.
 */
package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.core.auth.UserInfo;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.am.AmAppmanageDomain;
import cn.com.qj.bff.domain.am.AmAppmanageReDomain;
import cn.com.qj.bff.domain.am.AmAppwarJarReDomain;
import cn.com.qj.bff.domain.am.AmAppwarProDomain;
import cn.com.qj.bff.domain.am.AmAppwarProReDomain;
import cn.com.qj.bff.domain.am.AmDepartDomain;
import cn.com.qj.bff.domain.am.AmDepartReDomain;
import cn.com.qj.bff.domain.mu.MuMuserReDomainBean;
import cn.com.qj.bff.service.am.AmAppwarProService;
import cn.com.qj.bff.service.am.AmAppwarService;
import cn.com.qj.bff.service.am.AmDepartService;
import cn.com.qj.bff.service.am.AppmanageService;
import cn.com.qj.bff.service.mu.MuserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/am/appwarPro", name = "版本环境服务")
public class AppwarProCon extends SpringmvcController {
    /**
     * Prefix for every log key written here, joined with the method name, e.g.
     * "am.appwarPro.con.saveAppwarPro".
     */
    private static String CODE = "am.appwarPro.con";

    /**
     * Supplies the fixed context name "appwarPro" through the base class's protected hook.
     */
    @Override
    protected String getContext() {
        return "appwarPro";
    }

    @Autowired
    private AmAppwarProService amAppwarProService;
    @Autowired
    private AmAppwarService amAppwarService;
    @Autowired
    private AppmanageService appmanageService;
    @Autowired
    private AmDepartService amDepartService;
    @Autowired
    private MuserService muserService;

    @RequestMapping(value = "saveAppwarPro.json", name = "增加版本环境服务")
    @ResponseBody
    public HtmlJsonReBean saveAppwarPro(HttpServletRequest request, AmAppwarProDomain amAppwarProDomain) {
        // A null binding returns an error bean with message "null" instead of reaching the
        // service.
        if (null == amAppwarProDomain) {
            this.logger.error(CODE + ".saveAppwarPro", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant comes from the request and overwrites any tenantCode the client posted, so
        // the record is saved under the caller's tenant.
        amAppwarProDomain.setTenantCode(getTenantCode(request));
        return this.amAppwarProService.saveAppwarPro(amAppwarProDomain);
    }

    @RequestMapping(value = "getAppwarPro.json", name = "获取版本环境服务信息")
    @ResponseBody
    public AmAppwarProReDomain getAppwarPro(Integer appwarId) {
        // A missing id returns null rather than an error bean, unlike the write endpoints.
        if (StringUtils.isBlank(appwarId)) {
            this.logger.error(CODE + ".getAppwarPro", "param is null");
            return null;
        }
        return this.amAppwarProService.getAppwarPro(appwarId);
    }

    @RequestMapping(value = "updateAppwarPro.json", name = "更新版本环境服务")
    @ResponseBody
    public HtmlJsonReBean updateAppwarPro(HttpServletRequest request, AmAppwarProDomain amAppwarProDomain) {
        if (null == amAppwarProDomain) {
            this.logger.error(CODE + ".updateAppwarPro", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // As in save, the tenant is overwritten from the request before the update is passed on.
        amAppwarProDomain.setTenantCode(getTenantCode(request));
        return this.amAppwarProService.updateAppwarPro(amAppwarProDomain);
    }

    @RequestMapping(value = "deleteAppwarPro.json", name = "删除版本环境服务")
    @ResponseBody
    public HtmlJsonReBean deleteAppwarPro(Integer appwarId) {
        if (StringUtils.isBlank(appwarId)) {
            this.logger.error(CODE + ".deleteAppwarPro", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.amAppwarProService.deleteAppwarPro(appwarId);
    }


    @RequestMapping(value = "queryAppwarProPage.json", name = "查询版本环境服务分页列表")
    @ResponseBody
    public SupQueryResult<AmAppwarProReDomain> queryAppwarProPage(HttpServletRequest request) {
        // assemMapParam builds the filter from the request; order and fuzzy are set to true only
        // when it returns a map, and the map is then handed to the service unchanged otherwise.
        Map<String, Object> param = assemMapParam(request);

        if (null != param) {
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        return amAppwarProService.queryAppwarProPage(param);
    }


    @RequestMapping(value = "updateAppwarProState.json", name = "更新版本环境服务状态")
    @ResponseBody
    public HtmlJsonReBean updateAppwarProState(String appwarId, Integer dataState, Integer oldDataState) {
        // The id arrives as text and is parsed with Integer.parseInt, so a non-blank, non-numeric
        // value throws NumberFormatException after this check passes.
        if (StringUtils.isBlank(appwarId)) {
            this.logger.error(CODE + ".updateAppwarProState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The fourth argument to the service is always passed as null from this endpoint.
        return this.amAppwarProService.updateAppwarProState(Integer.valueOf(Integer.parseInt(appwarId)), dataState, oldDataState, null);
    }

    //删除版本环境服务，无剩余环境时清理其应用包及无关联的应用
    public HtmlJsonReBean delteAppwarProToJenkinsUtils(Integer appwarId) {
        // Carries no request mapping, so it runs only through direct Java calls. The record is
        // read first because its tenantCode and appwarIcode drive every later lookup; if the
        // service returns null, the getter calls throw NullPointerException.
        AmAppwarProReDomain amAppwarReDomain = this.amAppwarProService.getAppwarPro(appwarId.intValue());
        Map<String, Object> param = new HashMap();
        param.put("tenantCode", amAppwarReDomain.getTenantCode());
        param.put("appwarIcode", amAppwarReDomain.getAppwarIcode());
        param.put("order", Boolean.valueOf(true));
        // Deleting before the remaining-environment query means the query sees only the other
        // environments that share this tenant and appwarIcode.
        this.amAppwarProService.deleteAppwarPro(appwarId.intValue());
        SupQueryResult<AmAppwarProReDomain> amAppwarProReDomainSupQueryResult = this.amAppwarProService.queryAppwarProPage(param);
        // Cleanup runs only when no environment with the same appwarIcode is left; e.g. deleting
        // one of two environments for a package skips straight to the success return.
        if (ListUtil.isEmpty(amAppwarProReDomainSupQueryResult.getList())) {
            // Jars are found with the same map (tenantCode, appwarIcode, order), so only links of
            // this package are visited.
            SupQueryResult<AmAppwarJarReDomain> appwarJarPage = this.amAppwarService.queryAppwarJarPage(param);
            if (ListUtil.isNotEmpty(appwarJarPage.getList()))
                for (AmAppwarJarReDomain amAppwarJarReDomain : appwarJarPage.getList()) {
                    String appmanageIcode = amAppwarJarReDomain.getAppmanageIcode();
                    String tenantCode = amAppwarJarReDomain.getTenantCode();
                    this.amAppwarService.deleteAppwarJar(amAppwarJarReDomain.getAppwarJarId());
                    // This map filters jars by tenant and appmanageIcode alone, to see whether any
                    // other package still references the same application.
                    Map<String, Object> map = new HashMap();
                    map.put("tenantCode", tenantCode);
                    map.put("appmanageIcode", appmanageIcode);
                    map.put("order", Boolean.valueOf(true));
                    // param still holds appwarIcode, so the application lookup filters on
                    // tenantCode, appwarIcode and appmanageIcode together.
                    param.put("appmanageIcode", appmanageIcode);
                    SupQueryResult<AmAppmanageReDomain> amAppmanagePage = this.appmanageService.queryAppmanageList(param);
                    // With no matching application the method returns an error at once; jars
                    // deleted in this and earlier iterations stay deleted and later jars are not
                    // visited.
                    if (ListUtil.isEmpty(amAppmanagePage.getList())) {
                        this.logger.error(CODE + ".delteAppwarProToJenkinsUtils", "amAppmanagePage is null");
                        return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                    }
                    SupQueryResult<AmAppwarJarReDomain> amAppwarJarReDomainList = this.amAppwarService.queryAppwarJarPage(map);
                    // The application is removed only when no jar in the tenant points to it any
                    // more; only the first match is deleted, and the cast throws
                    // ClassCastException if that element is not an AmAppmanageDomain.
                    if (ListUtil.isEmpty(amAppwarJarReDomainList.getList())) {
                        AmAppmanageDomain manage = (AmAppmanageDomain) amAppmanagePage.getList().get(0);
                        this.appmanageService.deleteAppmanage(manage.getAppmanageId());
                    }
                }
        }
        // Success is returned both after cleanup and when other environments still use the
        // package.
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "deleteAppwarProStr.json", name = "删除APPWAR管理")
    @ResponseBody
    public HtmlJsonReBean deleteAppwarProStr(String appwarId) {
        if (StringUtils.isBlank(appwarId)) {
            this.logger.error(CODE + ".deleteAppwarProStr", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Unlike delteAppwarProToJenkinsUtils, this endpoint does not look for other environments
        // sharing the appwarIcode: it clears the jars first and deletes the appwarPro record last.
        AmAppwarProReDomain amAppwarProReDomain = this.amAppwarProService.getAppwarPro(Integer.valueOf(Integer.parseInt(appwarId)));
        Map<String, Object> param = new HashMap();
        param.put("tenantCode", amAppwarProReDomain.getTenantCode());
        param.put("appwarIcode", amAppwarProReDomain.getAppwarIcode());
        param.put("order", Boolean.valueOf(true));
        // Same jar walk as delteAppwarProToJenkinsUtils, keyed on the record's tenant and
        // appwarIcode.
        SupQueryResult<AmAppwarJarReDomain> appwarJarPage = this.amAppwarService.queryAppwarJarPage(param);
        if (ListUtil.isNotEmpty(appwarJarPage.getList()))
            for (AmAppwarJarReDomain amAppwarJarReDomain : appwarJarPage.getList()) {
                String appmanageIcode = amAppwarJarReDomain.getAppmanageIcode();
                String tenantCode = amAppwarJarReDomain.getTenantCode();
                this.amAppwarService.deleteAppwarJar(amAppwarJarReDomain.getAppwarJarId());
                Map<String, Object> map = new HashMap();
                map.put("tenantCode", tenantCode);
                map.put("appmanageIcode", appmanageIcode);
                map.put("order", Boolean.valueOf(true));
                param.put("appmanageIcode", appmanageIcode);
                SupQueryResult<AmAppmanageReDomain> amAppmanagePage = this.appmanageService.queryAppmanageList(param);
                // Because the record itself is deleted only at the end, this early error return
                // leaves the appwarPro record in place while earlier jars are already gone.
                if (ListUtil.isEmpty(amAppmanagePage.getList())) {
                    this.logger.error(CODE + ".deleteAppwarProStr", "amAppmanagePage is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
                SupQueryResult<AmAppwarJarReDomain> amAppwarJarReDomainList = this.amAppwarService.queryAppwarJarPage(map);
                if (ListUtil.isEmpty(amAppwarJarReDomainList.getList())) {
                    AmAppmanageDomain manage = (AmAppmanageDomain) amAppmanagePage.getList().get(0);
                    this.appmanageService.deleteAppmanage(manage.getAppmanageId());
                }
            }
        // The id is parsed a second time here; the service result becomes the response.
        return this.amAppwarProService.deleteAppwarPro(Integer.valueOf(Integer.parseInt(appwarId)));
    }

    @RequestMapping(value = "queryAppwarProPageStr.json", name = "查询APPWAR管理分页列表")
    @ResponseBody
    public SupQueryResult<AmAppwarProReDomain> queryAppwarProPageStr(String tenantCode, String appwarAppkey, String envType, Integer dataState, Integer dataStateOld) {
        // Every argument is put into the map even when null, so absent request parameters reach
        // the service as null-valued keys.
        Map<String, Object> param = new HashMap();
        param.put("tenantCode", tenantCode);
        param.put("envType", envType);
        param.put("appwarAppkey", appwarAppkey);
        param.put("dataState", dataState);
        param.put("dataStateOld", dataStateOld);
        param.put("order", Boolean.valueOf(true));
        param.put("fuzzy", Boolean.valueOf(true));
        return this.amAppwarProService.queryAppwarProPage(param);
    }

    @RequestMapping(value = "queryAmDepart.json", name = "团队服务列表")
    @ResponseBody
    public SupQueryResult<AmDepartReDomain> queryAmDepart(HttpServletRequest request) {
        // userCode is set to the logged-in user and tenantCode cleared, so the first query returns
        // the caller's memberships across all tenants.
        Map<String, Object> param = assemMapParam(request);
        UserInfo userInfo = getUserInfo(request);
        param.put("userCode", userInfo.getUserCode());
        param.put("tenantCode", null);
        if (null != param) {
            param.put("order", Boolean.valueOf(true));
        }

        SupQueryResult<AmDepartReDomain> amDepartReDomainSupQueryResult = this.amDepartService.queryDepartPage(param);

        // With no memberships the empty service result is returned as is.
        if (ListUtil.isEmpty(amDepartReDomainSupQueryResult.getList())) {
            return amDepartReDomainSupQueryResult;
        }

        List<AmDepartReDomain> departList = new ArrayList<>();

        // The same param map is reused for every call below, so userCode and tenantCode are reset
        // before each query while the other request parameters carry into all of them.
        for (AmDepartReDomain amDepartReDomain : amDepartReDomainSupQueryResult.getList()) {
            param.put("userCode", null);
            // With userCode cleared, this query lists every member of the team in that
            // membership's tenant.
            param.put("tenantCode", amDepartReDomain.getTenantCode());
            SupQueryResult<AmDepartReDomain> queryResult = amDepartService.queryDepartPage(param);
            if (ListUtil.isNotEmpty(queryResult.getList())) {
                for (AmDepartReDomain amDepart : queryResult.getList()) {
                    // tenantCode is cleared so the user lookup matches on user code only; the next
                    // outer iteration sets it again.
                    param.put("tenantCode", null);
                    param.put("userCode", amDepart.getUserCode());
                    SupQueryResult<MuMuserReDomainBean> muMuserReDomainBean = muserService.queryMuMuser(param);
                    // Members with no user record are left out of the result; departContacts gets
                    // the name of the first matching user.
                    if (ListUtil.isNotEmpty(muMuserReDomainBean.getList())) {
                        amDepart.setDepartContacts(muMuserReDomainBean.getList().get(0).getUserName());
                        departList.add(amDepart);
                    }
                }
            }
        }

        // A new result is built whose total is the merged list size, e.g. a caller in two teams of
        // 3 and 2 members, all with user records, gets total 5.
        SupQueryResult<AmDepartReDomain> amDepartReDomainSupQueryRe = new SupQueryResult<>();

        amDepartReDomainSupQueryRe.setList(departList);
        amDepartReDomainSupQueryRe.setTotal(departList.size());

        return amDepartReDomainSupQueryRe;
    }

    @RequestMapping(value = "updateAmDepart.json", name = "修改团队服务列表")
    @ResponseBody
    public HtmlJsonReBean updateAmDepart(HttpServletRequest request, String departList) {
        // departList is expected to be a JSON array of AmDepartDomain objects; blank text or an
        // array that parses to nothing returns an error bean.
        if (StringUtils.isBlank(departList)) {
            this.logger.error(CODE + ".updateAmDepart", "departList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        List<AmDepartDomain> amDepartDomainList = JsonUtil.buildNormalBinder().getJsonToList(departList, AmDepartDomain.class);
        if (ListUtil.isEmpty(amDepartDomainList)) {
            this.logger.error(CODE + ".updateAmDepart", "amDepartReDomainList is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> params = null;
        // Each entry is matched on its own tenantCode and userCode with a fresh map; a match is
        // updated with the posted domain, otherwise a new record is saved.
        for (AmDepartDomain departDomain : amDepartDomainList) {
            params = new HashMap();
            params.put("tenantCode", departDomain.getTenantCode());
            params.put("userCode", departDomain.getUserCode());
            SupQueryResult<AmDepartReDomain> queryDepartList = amDepartService.queryDepartPage(params);
            if (queryDepartList.getList().size() > 0) {
                amDepartService.updateDepart(departDomain);
            } else {
                amDepartService.saveDepart(departDomain);
            }
        }
        // Success is returned once every entry has been updated or saved; per-entry service
        // results are not checked.
        return new HtmlJsonReBean();
    }

    @RequestMapping(value = "queryAmDepartUserList.json", name = "查询团队用户列表")
    @ResponseBody
    public SupQueryResult<MuMuserReDomainBean> queryAmDepartUserList(HttpServletRequest request) {
        // makeMapParam builds this filter rather than assemMapParam; order and fuzzy are added
        // only when it returns a map.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        return this.muserService.queryMuMuser(param);
    }

    @RequestMapping(value = "deleteDepart.json", name = "删除团队用户")
    @ResponseBody
    public HtmlJsonReBean deleteDepart(Integer departId, String tenantCode) {
        // Both the id and the tenant are required; either blank returns an error bean.
        if (StringUtils.isBlank(departId) || StringUtils.isBlank(tenantCode)) {
            this.logger.error(CODE + ".deleteDepart", "departId||tenantCode is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode", tenantCode);
        // The filter holds only tenantCode, so getTotal counts all members of that tenant's team.
        SupQueryResult<AmDepartReDomain> amDepartList = amDepartService.queryDepartPage(map);
        // A team with one member or none refuses the delete, e.g. total 1 returns the message that
        // the team's only member cannot be deleted; with total 2 or more the record is deleted by
        // departId.
        if (amDepartList.getTotal() <= 1) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "该团队唯一成员不允许删除");
        }
        return this.amDepartService.deleteDepart(departId);
    }
}
