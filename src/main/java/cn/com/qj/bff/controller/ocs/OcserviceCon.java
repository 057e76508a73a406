/*
 * Exposes JSON endpoints under /web/ocs/ocservice for online customer service records and their
 * configuration records, and passes each request to OcsOcserviceService or, for the menu page,
 * TmProappService. Most handlers reject a missing argument with an error bean, stamp the tenant
 * code taken from the request, and then delegate. Member endpoints either take the member code
 * from the session user's pcode or, for deleting a service and changing its state, first compare
 * that pcode with the stored record through isOwnOcservice. Service page queries make one extra
 * configuration query per returned row and attach the result to that row.
 * queryOcserviceConfPageByMember resolves a service code from a member code, falling back to a
 * distributed cache setting and finally to "all".
 */
package cn.com.qj.bff.controller.ocs;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.ocs.OcsOcserviceConfDomain;
import cn.com.qj.bff.domain.ocs.OcsOcserviceConfReDomain;
import cn.com.qj.bff.domain.ocs.OcsOcserviceDomain;
import cn.com.qj.bff.domain.ocs.OcsOcserviceReDomain;
import cn.com.qj.bff.domain.tm.TmProappMenuReDomain;
import cn.com.qj.bff.service.ocs.OcsOcserviceService;
import cn.com.qj.bff.service.tm.TmProappService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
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
@RequestMapping(value = "/web/ocs/ocservice", name = "在线客服服务")
public class OcserviceCon extends SpringmvcController {

    /**
     * Prefix for the keys passed to logger.error, so each handler logs as
     * ocs.ocservice.con.<method>.
     */
    private static String CODE = "ocs.ocservice.con";
    @Autowired
    private OcsOcserviceService ocsOcserviceService;
    @Autowired
    private TmProappService tmProappService;

    /**
     * Context name reported to SpringmvcController; it is a fixed string and does not depend on
     * the request.
     */
    @Override
    protected String getContext() {
		return "ocservice";
	}

    /**
     * Returns true only when a session exists, the record is found, the session pcode is not blank
     * and it equals the record's memberCode. Any missing piece gives false, so callers answer "no
     * permission". Example: pcode "M1" with record memberCode "M1" gives true; an unknown id gives
     * false. The record is loaded here, so every ownership check costs one extra getOcservice
     * call.
     */
    private boolean isOwnOcservice(HttpServletRequest request, Integer ocserviceId) {
        UserSession userSession = getUserSession(request);
        OcsOcserviceReDomain ocsOcserviceReDomain = ocsOcserviceService.getOcservice(ocserviceId);
        return null != userSession && null != ocsOcserviceReDomain && StringUtils.isNotBlank(userSession.getUserPcode())
                && userSession.getUserPcode().equals(ocsOcserviceReDomain.getMemberCode());
    }

    /**
     * 添加服务
     * @param request
     * @param ocsOcserviceDomain
     * @return
     */
    @RequestMapping(value = "saveOcservice.json", name = "增加在线客服服务")
    @ResponseBody
    public HtmlJsonReBean saveOcservice(HttpServletRequest request, OcsOcserviceDomain ocsOcserviceDomain) {

        // Returns an error bean instead of calling the service when no domain object is bound.
        if (null == ocsOcserviceDomain) {
            logger.error(CODE + ".saveOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The tenant comes from the request, so any tenantCode bound from client parameters is
        // overwritten.
        ocsOcserviceDomain.setTenantCode(getTenantCode(request));
        // memberCode is replaced by the manage member only when getChannelByMem returns a
        // non-blank channel for it; otherwise the client-supplied memberCode stays.
        if (StringUtils.isNotBlank(getChannelByMem(getManageMember(request), request))) {
            ocsOcserviceDomain.setMemberCode(getManageMember(request));
        }

        return ocsOcserviceService.saveOcservice(ocsOcserviceDomain);
    }

    /**
     * 添加服务
     * @param request
     * @param paramStr
     * @return
     */
    @RequestMapping(value = "saveOcserviceMember.json", name = "增加在线客服服务")
    @ResponseBody
    public HtmlJsonReBean saveOcserviceMember(HttpServletRequest request, String paramStr) {

        // isBlank covers null, empty and whitespace-only JSON before parsing.
        if (StringUtils.isBlank(paramStr)) {

            logger.error(CODE + ".userBigdataBehavior", " param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, " param is null");
        }
        // The whole record arrives as one JSON string and is parsed into the domain type; a null
        // parse result is caught by the next check.
        OcsOcserviceDomain ocsOcserviceDomain = (OcsOcserviceDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(paramStr, OcsOcserviceDomain.class);

        if (null == ocsOcserviceDomain) {
            logger.error(CODE + ".saveOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ocsOcserviceDomain.setTenantCode(getTenantCode(request));

        if (StringUtils.isNotBlank(getChannelByMem(getManageMember(request), request))) {
            ocsOcserviceDomain.setMemberCode(getManageMember(request));
        }
        // The member code finally comes from the session user's pcode and replaces any value set
        // by the channel step above, so the saved record belongs to the caller.
        UserSession userSession = getUserSession(request);
        ocsOcserviceDomain.setMemberCode(userSession.getUserPcode());
        return ocsOcserviceService.saveOcservice(ocsOcserviceDomain);
    }

    /**
     * 添加配置服务
     * @param request
     * @param ocsOcserviceConfDomain
     * @return
     */
    @RequestMapping(value = "saveOcserviceConf.json", name = "增加在线客服服务")
    @ResponseBody
    public HtmlJsonReBean saveOcservice(HttpServletRequest request, OcsOcserviceConfDomain ocsOcserviceConfDomain) {

        // Same method name as the service save, but a different parameter type; Spring picks the
        // handler by URL, not by overload.
        if (null == ocsOcserviceConfDomain) {
            logger.error(CODE + ".saveOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Member code is set before the tenant code; the two steps do not depend on each other, so
        // their order does not matter.
        if (StringUtils.isNotBlank(getChannelByMem(getManageMember(request), request))) {
            ocsOcserviceConfDomain.setMemberCode(getManageMember(request));
        }
        ocsOcserviceConfDomain.setTenantCode(getTenantCode(request));
        return ocsOcserviceService.saveOcserviceConf(ocsOcserviceConfDomain);
    }

    /**
     * 添加配置服务
     * @param request
     * @param ocsOcserviceConfDomain
     * @return
     */
    @RequestMapping(value = "saveOcserviceConfMember.json", name = "增加在线客服服务")
    @ResponseBody
    public HtmlJsonReBean saveOcserviceMember(HttpServletRequest request, OcsOcserviceConfDomain ocsOcserviceConfDomain) {

        // Does the same as saveOcserviceConf: the member code is set only through the channel rule
        // and no session check is made.
        if (null == ocsOcserviceConfDomain) {
            logger.error(CODE + ".saveOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        if (StringUtils.isNotBlank(getChannelByMem(getManageMember(request), request))) {
            ocsOcserviceConfDomain.setMemberCode(getManageMember(request));
        }
        ocsOcserviceConfDomain.setTenantCode(getTenantCode(request));
        return ocsOcserviceService.saveOcserviceConf(ocsOcserviceConfDomain);
    }

    /**
     * 获取服务信息
     * @param ocserviceId
     * @return
     */
    @RequestMapping(value = "getOcservice.json", name = "获取在线客服服务信息")
    @ResponseBody
    public OcsOcserviceReDomain getOcservice(Integer ocserviceId) {

        // A missing id yields a null response body here, not an error bean.
        if (StringUtils.isBlank(ocserviceId)) {
            logger.error(CODE + ".getOcservice", "param is null");
            return null;
        }
        return ocsOcserviceService.getOcservice(ocserviceId);
    }

    /**
     * 更新服务信息
     * @param request
     * @param ocsOcserviceDomain
     * @return
     */
    @RequestMapping(value = "updateOcservice.json", name = "更新在线客服服务")
    @ResponseBody
    public HtmlJsonReBean updateOcservice(HttpServletRequest request, OcsOcserviceDomain ocsOcserviceDomain) {

        // Only the tenant code is forced here; the member code is left as bound from the request.
        if (null == ocsOcserviceDomain) {
            logger.error(CODE + ".updateOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ocsOcserviceDomain.setTenantCode(getTenantCode(request));
        return ocsOcserviceService.updateOcservice(ocsOcserviceDomain);
    }

    /**
     * 更新配置服务信息
     * @param request
     * @param ocsOcserviceConfDomain
     * @return
     */
    @RequestMapping(value = "updateOcserviceConf.json", name = "更新在线客服配置服务")
    @ResponseBody
    public HtmlJsonReBean updateOcserviceConf(HttpServletRequest request, OcsOcserviceConfDomain ocsOcserviceConfDomain) {

        // Same handling as updateOcservice, applied to a configuration record.
        if (null == ocsOcserviceConfDomain) {
            logger.error(CODE + ".updateOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        ocsOcserviceConfDomain.setTenantCode(getTenantCode(request));
        return ocsOcserviceService.updateOcserviceConf(ocsOcserviceConfDomain);
    }

    /**
     * 更新配置服务信息
     * @param request
     * @param ocsOcserviceConfDomainStr
     * @return
     */
    @RequestMapping(value = "updateOcserviceConfMember.json", name = "更新在线客服配置服务")
    @ResponseBody
    public HtmlJsonReBean updateOcserviceConfMember(HttpServletRequest request, String ocsOcserviceConfDomainStr) {

        // Only null is rejected here. An empty string goes on to the parser, and the null check
        // after parsing has to catch it.
        if (null == ocsOcserviceConfDomainStr) {
            logger.error(CODE + ".updateOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        OcsOcserviceConfDomain ocsOcserviceConfDomain = (OcsOcserviceConfDomain) JsonUtil.buildNonDefaultBinder().getJsonToObject(ocsOcserviceConfDomainStr, OcsOcserviceConfDomain.class);
        if (null == ocsOcserviceConfDomain) {
            logger.error(CODE + ".updateOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }

        ocsOcserviceConfDomain.setTenantCode(getTenantCode(request));
        UserSession userSession = getUserSession(request);
        // Refuses the update when there is no session or the pcode is blank; otherwise the
        // memberCode is forced to that pcode before the service call.
        if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no permission");
        }
        ocsOcserviceConfDomain.setMemberCode(userSession.getUserPcode());
        return ocsOcserviceService.updateOcserviceConf(ocsOcserviceConfDomain);
    }

    /**
     * 删除服务信息
     * @param ocserviceId
     * @return
     */
    @RequestMapping(value = "deleteOcservice.json", name = "删除在线客服服务")
    @ResponseBody
    public HtmlJsonReBean deleteOcservice(Integer ocserviceId) {

        // Deletes by id with no session check; deleteOcserviceMember adds the ownership check.
        if (StringUtils.isBlank(ocserviceId)) {
            logger.error(CODE + ".deleteOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocsOcserviceService.deleteOcservice(ocserviceId);
    }

    /**
     * 删除服务信息
     * @param ocserviceId
     * @return
     */
    @RequestMapping(value = "deleteOcserviceMember.json", name = "删除在线客服服务")
    @ResponseBody
    public HtmlJsonReBean deleteOcserviceMember(HttpServletRequest request, Integer ocserviceId) {

        if (StringUtils.isBlank(ocserviceId)) {
            logger.error(CODE + ".deleteOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The ownership check runs after the id guard, so a missing id is reported as "null" and
        // not as "no permission".
        if (!isOwnOcservice(request, ocserviceId)) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no permission");
        }
        return ocsOcserviceService.deleteOcservice(ocserviceId);
    }

    /**
     * 删除配置服务信息
     * @param ocserviceConfId
     * @return
     */
    @RequestMapping(value = "deleteOcserviceConf.json", name = "删除在线客服配置服务")
    @ResponseBody
    public HtmlJsonReBean deleteOcserviceConf(Integer ocserviceConfId) {

        // Removes a configuration record by its own id, not by the service id.
        if (StringUtils.isBlank(ocserviceConfId)) {
            logger.error(CODE + ".deleteOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocsOcserviceService.deleteOcserviceConf(ocserviceConfId);
    }

    /**
     * 删除配置服务信息
     * @param ocserviceConfId
     * @return
     */
    @RequestMapping(value = "deleteOcserviceConfMember.json", name = "删除在线客服配置服务")
    @ResponseBody
    public HtmlJsonReBean deleteOcserviceConfMember(Integer ocserviceConfId) {

        // Same behaviour as deleteOcserviceConf; the id is not compared against the session user.
        if (StringUtils.isBlank(ocserviceConfId)) {
            logger.error(CODE + ".deleteOcservice", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return ocsOcserviceService.deleteOcserviceConf(ocserviceConfId);
    }

    /**
     * 服务分页查询
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOcservicePage.json", name = "查询在线客服服务分页列表")
    @ResponseBody
    public SupQueryResult<OcsOcserviceReDomain> queryOcservicePage(HttpServletRequest request) {

        // Request parameters are turned into a query map; "order" and "fuzzy" are flags read by
        // the service query.
        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("tenantCode", getTenantCode(request));
        // After the page query, each row gets its configuration list through one more query, so a
        // page of N rows costs N+1 service calls.
        SupQueryResult<OcsOcserviceReDomain> result = ocsOcserviceService.queryOcservicePage(param);

        List<OcsOcserviceReDomain> list = result.getList();
        if (null != list && list.size() > 0) {
            for (OcsOcserviceReDomain ocsOcserviceReDomain : list) {

                String ocserviceCode = ocsOcserviceReDomain.getOcserviceCode();
                // The tenant code is read again for every row, but it gives the same value each
                // time.
                String tenantCode = getTenantCode(request);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("tenantCode",tenantCode);
                map.put("ocserviceCode", ocserviceCode);
                SupQueryResult<OcsOcserviceConfReDomain> confPage = ocsOcserviceService.queryOcserviceConfPage(map);
                // The list is attached only when it is non-empty, so a row without configurations
                // keeps whatever its domain object already holds.
                if (null != confPage.getList() && confPage.getList().size() > 0) {
                    ocsOcserviceReDomain.setOcsOcserviceConfReDomainList(confPage.getList());
                }
            }
        }


        return result;
    }

    /**
     * 服务分页查询
     * @param request
     * @return
     */
    @RequestMapping(value = "queryOcserviceMemberPage.json", name = "查询在线客服服务分页列表1")
    @ResponseBody
    public SupQueryResult<OcsOcserviceReDomain> queryOcserviceMemberPage(HttpServletRequest request) {

        Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        param.put("tenantCode", getTenantCode(request));
        UserSession userSession = getUserSession(request);
        // Filtering by the session pcode limits the page to the caller's own services; the row
        // enrichment that follows is the same as in queryOcservicePage.
        param.put("memberCode", userSession.getUserPcode());
        SupQueryResult<OcsOcserviceReDomain> result = ocsOcserviceService.queryOcservicePage(param);
        List<OcsOcserviceReDomain> list = result.getList();
        if (null != list && list.size() > 0) {
            for (OcsOcserviceReDomain ocsOcserviceReDomain : list) {

                String ocserviceCode = ocsOcserviceReDomain.getOcserviceCode();
                String tenantCode = getTenantCode(request);
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("tenantCode",tenantCode);
                map.put("ocserviceCode", ocserviceCode);
                SupQueryResult<OcsOcserviceConfReDomain> confPage = ocsOcserviceService.queryOcserviceConfPage(map);
                if (null != confPage.getList() && confPage.getList().size() > 0) {
                    ocsOcserviceReDomain.setOcsOcserviceConfReDomainList(confPage.getList());
                }
            }
        }

        return result;
    }

    /**
     * Returns one service's configuration page, filtered only by tenant and ocserviceCode; a
     * missing ocserviceCode is put into the map as null.
     */
    @RequestMapping(value = "queryOcserviceConfPage.json", name = "查询在线客服服务配置信息")
    @ResponseBody
    public SupQueryResult<OcsOcserviceConfReDomain> queryOcservicePage(HttpServletRequest request,String ocserviceCode) {

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("tenantCode",getTenantCode(request));
        map.put("ocserviceCode", ocserviceCode);
        SupQueryResult<OcsOcserviceConfReDomain> confPage = ocsOcserviceService.queryOcserviceConfPage(map);
        return confPage;
    }


    @RequestMapping(value = "queryOcserviceConfPageByMember.json", name = "查询在线客服服务配置信息")
    @ResponseBody
    public SupQueryResult<OcsOcserviceConfReDomain> queryOcserviceConfPageByMember(HttpServletRequest request) {
        // map carries the client's paging and filter parameters for the final query, while param
        // is a separate map used only to look up the service code.
        Map<String, Object> map = HtmlUtil.tranMap(request.getParameterMap());
        if (null != map) {
            map.put("order", true);
            map.put("fuzzy", true);
        }
        Map<String, Object> param = new HashMap<String, Object>();
        String tenantCode = getTenantCode(request);
        param.put("tenantCode", tenantCode);
        // The request parameter is read under the name memberCcode.
        String memberCcode = (String) map.get("memberCcode");
        //获取会员编码
        if (StringUtils.isNotBlank(memberCcode)) {
            param.put("memberCode", memberCcode);
        } else {
            // Fallback member code read from the distributed cache map "DdFalgSetting-key", field
            // tenantCode + "-Ocservice-memberCcode"; for tenant "T1" the field is
            // "T1-Ocservice-memberCcode".
            String memberCode = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-Ocservice-memberCcode");
            param.put("memberCode", memberCode);
        }
        // Service lookup by tenant and member code only; no order or fuzzy flags are sent.
        SupQueryResult<OcsOcserviceReDomain> result = ocsOcserviceService.queryOcservicePage(param);
        String ocserviceCode = "";
        // Only the first row's code is used, even when the member has several services.
        if (null != result && ListUtil.isNotEmpty(result.getList())) {
            ocserviceCode = result.getList().get(0).getOcserviceCode();
        }
        // With no match the code becomes "all". Example: a member with no services queries
        // configurations filed under "all".
        if (StringUtils.isBlank(ocserviceCode)) {
            ocserviceCode = "all";
        }
        // The tenant from the request overwrites any tenantCode the client sent in the parameters.
        map.put("tenantCode", tenantCode);
        //有编号匹配就用编号，没有编号就默认值
        map.put("ocserviceCode", ocserviceCode);
        return ocsOcserviceService.queryOcserviceConfPage(map);
    }

    /**
     * 更新服务状态
     * @param ocserviceId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateOcserviceState.json", name = "更新在线客服服务状态")
    @ResponseBody
    public HtmlJsonReBean updateOcserviceState(String ocserviceId, Integer dataState, Integer oldDataState) {

        // The id arrives as a string and is converted with Integer.valueOf, so "12" becomes 12 and
        // a non-numeric value throws NumberFormatException out of the handler.
        if (StringUtils.isBlank(ocserviceId)) {
            logger.error(CODE + ".updateOcserviceState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // dataState and oldDataState are passed through unchanged; the service decides how they
        // are used.
        return ocsOcserviceService.updateOcserviceState(Integer.valueOf(ocserviceId), dataState, oldDataState);
    }

    /**
     * 更新服务状态
     * @param ocserviceId
     * @param dataState
     * @param oldDataState
     * @return
     */
    @RequestMapping(value = "updateOcserviceMemberState.json", name = "更新在线客服服务状态1")
    @ResponseBody
    public HtmlJsonReBean updateOcserviceMemberState(HttpServletRequest request, String ocserviceId, Integer dataState, Integer oldDataState) {

        // Same guard as updateOcserviceState; the id is then parsed once for the ownership check
        // and once more for the update.
        if (StringUtils.isBlank(ocserviceId)) {
            logger.error(CODE + ".updateOcserviceState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The state change runs only for the owner of the service, as checked by isOwnOcservice.
        if (!isOwnOcservice(request, Integer.valueOf(ocserviceId))) {
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "no permission");
        }
        return ocsOcserviceService.updateOcserviceState(Integer.valueOf(ocserviceId), dataState, oldDataState);
    }

    /**
     * 注册小能接口
     * @param request
     * @return
     */
    @RequestMapping(value = "registerXiaoneng.json", name = "注册小能接口")
    @ResponseBody
    public HtmlJsonReBean registerXiaoneng(HttpServletRequest request) {
        // assemMapParam from the base controller builds the parameter map, which goes to the
        // service without further changes.
        Map<String, Object> param = assemMapParam(request);
        return ocsOcserviceService.registerXiaoneng(param);
    }

    /**
     * Pages the tenant's product menu entries through TmProappService, not the customer service
     * service.
     */
    @RequestMapping(value={"queryProappMenuPage.json" }, name="查询租户产品目录管理分页列表")
    @ResponseBody
    public SupQueryResult<TmProappMenuReDomain> queryProappMenuPage(HttpServletRequest request)
    {
        Map<String, Object> param = assemMapParam(request);
        // Only the order flag is added; unlike the service page queries, fuzzy matching is not
        // requested.
        param.put("order", Boolean.valueOf(true));
        return this.tmProappService.queryProappMenuPage(param);
    }
}
