/*
 * A Spring MVC controller that exposes JSON endpoints for app war records and their jar links,
 * passing storage work to AmAppwarService and AppmanageService. saveAppwarListStr compares an
 * incoming JSON list with a tenant's stored wars by appwarIcode. It saves the new entries through
 * the list overload of saveAppwar, which copies jar links and appmanage records from tenant
 * "00000010". It removes the missing entries through deleteAppwarStr, which also drops their jars
 * and any appmanage record no jar still uses. The query endpoints add "order" and "fuzzy" flags to
 * a parameter map before calling the service.
 */
package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.controller.tenant.TenantCon;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.am.AmAppmanageDomain;
import cn.com.qj.bff.domain.am.AmAppmanageReDomain;
import cn.com.qj.bff.domain.am.AmAppwarDomain;
import cn.com.qj.bff.domain.am.AmAppwarJarDomain;
import cn.com.qj.bff.domain.am.AmAppwarJarReDomain;
import cn.com.qj.bff.domain.am.AmAppwarReDomain;
import cn.com.qj.bff.domain.tm.TmTenantReDomain;
import cn.com.qj.bff.service.am.AmAppwarService;
import cn.com.qj.bff.service.am.AppapiService;
import cn.com.qj.bff.service.am.AppmanageService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.io.IOException;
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
@RequestMapping(value = "/web/am/appwar", name = "APPWAR管理")
public class AppwarCon extends SpringmvcController {
    /**
     * Prefix for the log keys written by each endpoint, such as "am.appwar.con.saveAppwar".
     */
    private static String CODE = "am.appwar.con";

    @Autowired
    private AmAppwarService amAppwarService;

    @Autowired
    private TenantCon tenantCon;
    
    @Autowired
    private AppapiService appapiService;
    
    @Autowired
    private AppmanageService appmanageService;


    @Override
    protected String getContext() {
        return "appwar";
    }

    @RequestMapping(value = "saveAppwar.json", name = "增加APPWAR管理")
    @ResponseBody
    public HtmlJsonReBean saveAppwar(AmAppwarDomain appwarDomain) {
        // A null domain is answered with an error bean and is never passed to the service.
        if (null == appwarDomain) {
            logger.error(CODE + ".saveAppwar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return amAppwarService.saveAppwar(appwarDomain);
    }

    @RequestMapping(value = "saveAppwarListStr.json", name = "增加APPWAR管理")
    @ResponseBody
    public HtmlJsonReBean saveAppwarListStr(String appwarDomainListStr,String tenantCode) throws IOException {
        // Both the JSON list and the target tenant are required, because the diff below is scoped
        // to one tenant.
        if (StringUtils.isBlank(appwarDomainListStr) || StringUtils.isBlank(tenantCode)){
            logger.error(CODE + ".saveAppwar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Parses a JSON array of war objects. Each object needs an appwarIcode, since both
        // comparison loops call equals on it.
        List<AmAppwarReDomain> AmAppwarDomainList = JsonUtil.buildNormalBinder().getJsonToList(appwarDomainListStr,AmAppwarReDomain.class);
        //获取原有管理列表
        Map<String, Object> par = new HashMap<String, Object>();
        par.put("tenantCode",tenantCode);
        par.put("order", true);
        // The tenant's stored wars form the "old" side of the diff. Only the list held in this
        // result is compared.
        SupQueryResult<AmAppwarReDomain> AmAppwarDomainOldList = amAppwarService.queryAppwarPage(par);
        // If the tenant has stored wars, a two-way diff runs on appwarIcode. Otherwise every
        // incoming war is saved.
        if(ListUtil.isNotEmpty(AmAppwarDomainOldList.getList())){
            List<AmAppwarReDomain> amAppwarAddList = new ArrayList<AmAppwarReDomain>();
            List<AmAppwarReDomain> amAppwarDelList = new ArrayList<AmAppwarReDomain>();
            // num counts the stored wars whose appwarIcode matches the incoming one, and zero
            // matches marks it as new. Example: incoming A,B against stored B,C adds A here, and
            // the second loop deletes C.
            for (AmAppwarReDomain appwar : AmAppwarDomainList) {
                int num = 0;
                for (AmAppwarReDomain amAppwarReDom : AmAppwarDomainOldList.getList()) {
                    if(amAppwarReDom.getAppwarIcode().equals(appwar.getAppwarIcode())){
                        num++;
                    }
                }
                if (num<=0){
                	amAppwarAddList.add(appwar);
                }
            }
            //保存没有的领域
            if (ListUtil.isNotEmpty(amAppwarAddList)){
                // Additions run before deletions. If a save fails, its error bean is returned at
                // once and no stored war is deleted.
                HtmlJsonReBean saveRe = saveAppwar(amAppwarAddList,tenantCode);
                if (!saveRe.isSuccess()) {
                    return saveRe;
                }
            }
            //遍历出原有管理列表中在入参中没有的管理
            for (AmAppwarReDomain amAppwarOld : AmAppwarDomainOldList.getList()) {
                int num = 0;
                for (AmAppwarReDomain appwar : AmAppwarDomainList) {
                    if (appwar.getAppwarIcode().equals(amAppwarOld.getAppwarIcode())){
                        num++;
                    }
                }
                if (num<=0){
                	amAppwarDelList.add(amAppwarOld);
                }
            }
            if (ListUtil.isNotEmpty(amAppwarDelList)){
                for (AmAppwarDomain appawar : amAppwarDelList) {
                    // Each removal goes through deleteAppwarStr, so the war's jars and orphaned
                    // appmanage records are removed too. Its returned bean is not inspected, and
                    // the method still ends with the default bean.
                    deleteAppwarStr(String.valueOf(appawar.getAppwarId()));
                }
            }
        }else {
            //保存所有领域
            HtmlJsonReBean saveRe = saveAppwar(AmAppwarDomainList,tenantCode);
            if (!saveRe.isSuccess()) {
                return saveRe;
            }
        }
        return new HtmlJsonReBean();
    }

	/**
	 * This overload has no request mapping and is called by saveAppwarListStr. For each war it
	 * sets the target tenant, saves the war, and then copies every jar link stored under tenant
	 * "00000010" with the same appwarIcode, together with the appmanage record each link names.
	 */
	public HtmlJsonReBean saveAppwar(List<AmAppwarReDomain> amAppwarAddList,String tenantCode) {
		  for (AmAppwarDomain appwar : amAppwarAddList) {
	        	appwar.setTenantCode(tenantCode);
	            // The bean returned for the war save is not checked, so the jar copying runs
	            // whatever that save returned.
	            amAppwarService.saveAppwar(appwar);
	            
	            Map<String, Object> param = new HashMap<String, Object>();
	            param.put("tenantCode", "00000010");
	            param.put("order", true);
	            param.put("appwarIcode", appwar.getAppwarIcode());
	            
	            
	            // The template lookup is keyed by the fixed tenant "00000010" and the war's
	            // appwarIcode. If it finds nothing, only the war itself is saved.
	            SupQueryResult<AmAppwarJarReDomain> appwarJarPage = amAppwarService.queryAppwarJarPage(param);
	            
	            if(ListUtil.isNotEmpty(appwarJarPage.getList())){
	            	for(AmAppwarJarReDomain amAppwarJarReDomain : appwarJarPage.getList()){
	            		
	            		// Clearing the id and switching the tenant means the saved jar carries no
	            		// template id and belongs to the target tenant.
	            		amAppwarJarReDomain.setAppwarJarId(null);
	            		amAppwarJarReDomain.setTenantCode(tenantCode);
	            		amAppwarService.saveAppwarJar(amAppwarJarReDomain);
	            		
	            		Map<String, Object> map = new HashMap<String, Object>();
	                    map.put("tenantCode", "00000010");
	                    map.put("order", true);
	                    map.put("appmanageIcode", amAppwarJarReDomain.getAppmanageIcode());
	                    
	                    SupQueryResult<AmAppmanageReDomain> amAppmanageList = appmanageService.queryAppmanageList(map);
	                    
	                    // Only the first appmanage record matching the jar's appmanageIcode in the
	                    // template tenant is copied.
	                    AmAppmanageReDomain amAppmanage = ListUtil.isEmpty(amAppmanageList.getList()) ? null : amAppmanageList.getList().get(0);
	                    if(null == amAppmanage){
	                    	logger.error(CODE + ".saveAppwarListStr", "amAppmanage is null");
	                    	// This return happens mid-loop. Wars and jars saved earlier in the
	                    	// call stay saved, and the remaining wars are not processed.
	                    	return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
	                    }
	                    amAppmanage.setTenantCode(tenantCode);
	                    // The same id clearing and tenant switch as for the jar is applied to the
	                    // copied appmanage record.
	                    amAppmanage.setAppmanageId(null);
	            		appmanageService.saveAppmanage(amAppmanage);
	                    
	            		
	                } 
	            }
	            
	        }
		return new HtmlJsonReBean();
	}

    @RequestMapping(value = "getAppwar.json", name = "获取APPWAR管理信息")
    @ResponseBody
    public AmAppwarReDomain getAppwar(String appwarId) {
        // A blank id yields null. A non-blank, non-numeric id makes Integer.valueOf throw
        // NumberFormatException.
        if (StringUtils.isBlank(appwarId)) {
            logger.error(CODE + ".getAppwar", "param is null");
            return null;
        }
        return amAppwarService.getAppwar(Integer.valueOf(appwarId));
    }

    @RequestMapping(value = "updateAppwar.json", name = "更新APPWAR管理")
    @ResponseBody
    public HtmlJsonReBean updateAppwar(AmAppwarDomain appwarDomain) {
        if (null == appwarDomain) {
            logger.error(CODE + ".updateAppwar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The domain is passed to the service as received, and the service's bean is returned.
        return amAppwarService.updateAppwar(appwarDomain);
    }

    @RequestMapping(value = "deleteAppwar.json", name = "删除APPWAR管理")
    @ResponseBody
    public HtmlJsonReBean deleteAppwar(String appwarId) {
        if (StringUtils.isBlank(appwarId)) {
            logger.error(CODE + ".deleteAppwar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A plain delete of the war row only. Use deleteAppwarStr to also remove jars and orphaned
        // appmanage records.
        return amAppwarService.deleteAppwar(Integer.valueOf(appwarId));
    }    
    
    @RequestMapping(value = "deleteAppwarStr.json", name = "删除APPWAR管理")
    @ResponseBody
    public HtmlJsonReBean deleteAppwarStr(String appwarId) {
        if (StringUtils.isBlank(appwarId)) {
            logger.error(CODE + ".deleteAppwar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id must refer to an existing war, because its tenantCode and appwarIcode are read
        // right away.
        AmAppwarReDomain amAppwarReDomain = amAppwarService.getAppwar(Integer.valueOf(appwarId));
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("tenantCode", amAppwarReDomain.getTenantCode());
        param.put("appwarIcode", amAppwarReDomain.getAppwarIcode());
        param.put("order", true);
        SupQueryResult<AmAppwarJarReDomain> appwarJarPage = amAppwarService.queryAppwarJarPage(param);
        if(ListUtil.isNotEmpty(appwarJarPage.getList())){
        	for(AmAppwarJarReDomain amAppwarJarReDomain : appwarJarPage.getList()){
        		String appmanageIcode = amAppwarJarReDomain.getAppmanageIcode();
        		String tenantCode = amAppwarJarReDomain.getTenantCode();
        		// The jar is deleted before the reference check at 234, so it is not counted among
        		// the remaining links.
        		amAppwarService.deleteAppwarJar(amAppwarJarReDomain.getAppwarJarId());
        		
        		Map<String, Object> map = new HashMap<String, Object>();
                map.put("tenantCode", tenantCode);
                map.put("appmanageIcode", appmanageIcode);
                map.put("order", true);
                SupQueryResult<AmAppmanageReDomain> amAppmanagePage = appmanageService.queryAppmanageList(map);
                // If no appmanage record matches, the method returns an error. Jars deleted in
                // earlier iterations stay deleted, and the war is not deleted.
                if (ListUtil.isEmpty(amAppmanagePage.getList())) {
                	logger.error(CODE + ".deleteAppwar", "amAppmanagePage is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
                }
                
                // The same map, keyed only by tenantCode and appmanageIcode, is reused here to
                // search jars across all wars of the tenant. The appmanage record is deleted only
                // when no jar references it any more.
                SupQueryResult<AmAppwarJarReDomain> amAppwarJarReDomainList = amAppwarService.queryAppwarJarPage(map);
                if(ListUtil.isEmpty(amAppwarJarReDomainList.getList())){
                	 AmAppmanageDomain manage = amAppmanagePage.getList().get(0);
                	 appmanageService.deleteAppmanage(manage.getAppmanageId());
                }
        	}
        	
        	
        }
        return amAppwarService.deleteAppwar(Integer.valueOf(appwarId));
    }

    @RequestMapping(value = "queryAppwarPage.json", name = "查询APPWAR管理分页列表")
    @ResponseBody
    public SupQueryResult<AmAppwarReDomain> queryAppwarPage(HttpServletRequest request) {
        // The flags are added only when makeMapParam returns a map. A null map is passed to the
        // service unchanged.
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return amAppwarService.queryAppwarPage(param);
    }

    @RequestMapping(value = "queryAppwarPageStr.json", name = "查询APPWAR管理分页列表")
    @ResponseBody
    public SupQueryResult<AmAppwarReDomain> queryAppwarPageStr(HttpServletRequest request,String tenantCode) {
        Map<String, Object> param = makeMapParam(request);
        // A non-blank tenantCode argument replaces any tenantCode already taken from the request.
        if(StringUtils.isNotBlank(tenantCode)){
            param.put("tenantCode",tenantCode);
        }
        param.put("order", true);
        param.put("fuzzy", true);
        return amAppwarService.queryAppwarPage(param);
    }

    @RequestMapping(value = "updateAppwarState.json", name = "更新APPWAR管理状态")
    @ResponseBody
    public HtmlJsonReBean updateAppwarState(String appwarId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(appwarId)) {
            logger.error(CODE + ".updateAppwarState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Both the new and the old state are passed, so the service receives the expected current
        // state along with the target one.
        return amAppwarService.updateAppwarState(Integer.valueOf(appwarId), dataState, oldDataState);
    }

    /**
     * 加载cache
     */
    @RequestMapping(value = "queryAppwarJarLoadCache.json", name = "APPWAR加载CACHE")
    @ResponseBody
    public HtmlJsonReBean queryAppwarJarLoadCache() {
        // Takes no parameters and returns the service's bean unchanged.
        return amAppwarService.queryAppwarJarLoadCache();
    }
    
    @RequestMapping(value = "queryAppwarName.json", name = "查询非后端包名")
    @ResponseBody
    public List<AmAppwarReDomain> queryAppwarName(HttpServletRequest request) {
    	
    	// Unlike the other query endpoints, the map is built straight from the raw request
    	// parameters with HtmlUtil.tranMap.
    	Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
    	
        if(null!=param){
        	param.put("order", true);
        	param.put("fuzzy", true);
        	// The fixed appwarType "2" and tenant "00000000" overwrite any values the request
        	// supplied for these keys.
        	param.put("appwarType", "2");
        	param.put("tenantCode", "00000000");
        } 
        
        List<AmAppwarReDomain> amlist = new ArrayList<AmAppwarReDomain>();
        
        SupQueryResult<AmAppwarReDomain> amResult =amAppwarService.queryAppwarPage(param);
        
        // No stored rows gives null rather than an empty list. An empty list comes back only when
        // rows exist but none contain "paas".
        if(ListUtil.isEmpty(amResult.getList())){
        	return null;
        }
        String warName = null;
        for(AmAppwarReDomain amAppwarReDomain : amResult.getList()){
        	// Only codes that contain "paas" are returned.
        	if(!amAppwarReDomain.getAppwarIcode().contains("paas")){
        		continue;
        	}
        	// The name is everything after the first slash. For example, "group/paas-web" gives
        	// start 6 and the result "paas-web". A code without a slash gives indexOf -1, so start
        	// 0 and the whole code is kept.
        	int startNum = amAppwarReDomain.getAppwarIcode().indexOf("/") + 1;
        	int endNum = amAppwarReDomain.getAppwarIcode().length();
        	warName = amAppwarReDomain.getAppwarIcode().substring(startNum, endNum);
        	// The returned domain objects are changed in place, so callers receive the shortened
        	// code in appwarIcode.
        	amAppwarReDomain.setAppwarIcode(warName);
        	amlist.add(amAppwarReDomain);
        }
        
        return amlist;
    }
    
    @RequestMapping(value = "queryAppwarNames.json", name = "查询非后端包名")
    @ResponseBody
    public List<AmAppwarReDomain> queryAppwarNames(HttpServletRequest request,String tenantCode) {
    	Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
    	// The tenantCode argument is discarded, and the value is read from the request parameter
    	// map instead.
    	tenantCode = null;
        if(null!=param){
        	// The stored request value is read before tenantCode is overwritten with "00000000".
        	// That default remains only when the request value is blank.
        	tenantCode = null == param.get("tenantCode") ? null : String.valueOf(param.get("tenantCode"));
        	param.put("order", true);
        	param.put("fuzzy", true);
        	param.put("tenantCode", "00000000");
        }
        if(StringUtils.isNotBlank(tenantCode)){
        	param.put("tenantCode", tenantCode);
        }
        
        List<AmAppwarReDomain> amlist = new ArrayList<AmAppwarReDomain>();
        
        SupQueryResult<AmAppwarReDomain> amResult =amAppwarService.queryAppwarPage(param);
        
        if(ListUtil.isEmpty(amResult.getList())){
        	return null;
        }
        String warName = null;
        for(AmAppwarReDomain amAppwarReDomain : amResult.getList()){
        	if(!amAppwarReDomain.getAppwarIcode().contains("paas")){
        		continue;
        	}
        	int startNum = amAppwarReDomain.getAppwarIcode().indexOf("/") + 1;
        	int endNum = amAppwarReDomain.getAppwarIcode().length();
        	warName = amAppwarReDomain.getAppwarIcode().substring(startNum, endNum);
        	amAppwarReDomain.setAppwarIcode(warName);
        	amlist.add(amAppwarReDomain);
        }
        
        return amlist;
    }
    
    
    @RequestMapping(value = "queryTenantPage.json", name = "查询租户信息分页列表")
    @ResponseBody
    public SupQueryResult<TmTenantReDomain> queryTenantPage(HttpServletRequest request) {
        // The tenant listing is served by TenantCon.fetchQuery with the same request.
        return tenantCon.fetchQuery(request);
    }
    
    @RequestMapping(value = "queryAppwarjarPage.json", name = "查询APPWARJAR管理分页列表")
    @ResponseBody
    public SupQueryResult<AmAppwarJarReDomain> queryAppwarjarPage(HttpServletRequest request) {
        Map<String, Object> param = makeMapParam(request);
        if (null != param) {
            param.put("order", true);
            param.put("fuzzy", true);
        }
        return amAppwarService.queryAppwarJarPage(param);
    }
    
    @RequestMapping(value = "queryAppwarjarPageStr.json", name = "查询APPWARJAR管理分页列表")
    @ResponseBody
    public SupQueryResult<AmAppwarJarReDomain> queryAppwarjarPageStr(HttpServletRequest request,String appwarIcode,String tenantCode,String appmanageIcode) {
        // All three keys are always put, even when their arguments are null, and no "fuzzy" flag
        // is set.
        Map<String, Object> param =new HashMap<String, Object>();
            param.put("order", true);
            param.put("appwarIcode",appwarIcode);
            param.put("tenantCode",tenantCode);
            param.put("appmanageIcode",appmanageIcode);
        return amAppwarService.queryAppwarJarPage(param);
    }
    
    @RequestMapping(value = "queryApiLoadCache.json", name = "API加载CACHE")
    @ResponseBody
    public HtmlJsonReBean queryApiLoadCache() {
        // Takes no parameters and returns the API service's cache-loading bean unchanged.
        return appapiService.queryApiLoadCache();
    }
    
    
    @RequestMapping(value = "saveAppwarjar.json", name = "增加APPWARJAR管理")
    @ResponseBody
    public HtmlJsonReBean saveAppwarjar(AmAppwarJarDomain appwarjarDomain) {
        if (null == appwarjarDomain) {
            logger.error(CODE + ".saveAppwarjar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The jar domain is saved as received, with no tenant or id adjustment, unlike the copying
        // path in the list overload of saveAppwar.
        return amAppwarService.saveAppwarJar(appwarjarDomain);
    }
    
    @RequestMapping(value = "updateAppwarjar.json", name = "更新APPWARJAR管理")
    @ResponseBody
    public HtmlJsonReBean updateAppwarjar(AmAppwarJarDomain appwarjarDomain) {
        if (null == appwarjarDomain) {
            logger.error(CODE + ".updateAppwarjar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // A null domain gets an error bean, and any other domain is passed to the service as
        // received.
        return amAppwarService.updateAppwarJar(appwarjarDomain);
    }
    
    @RequestMapping(value = "deleteAppwarjar.json", name = "删除APPWARJAR管理")
    @ResponseBody
    public HtmlJsonReBean deleteAppwarjar(String appwarJarId) {
        if (StringUtils.isBlank(appwarJarId)) {
            logger.error(CODE + ".deleteAppwarjar", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Deletes only the jar row. Unlike the cascade in deleteAppwarStr, the appmanage record it
        // points to is left untouched.
        return amAppwarService.deleteAppwarJar(Integer.valueOf(appwarJarId));
    }
    
    @RequestMapping(value = "queryAppwarjarPageToManageIcode.json", name = "查询APPWARJAR管理分页列表")
    @ResponseBody
    public SupQueryResult<AmAppwarJarReDomain> queryAppwarjarPageToManageIcode(HttpServletRequest request,String appwarIcode,String tenantCode,String appmanageIcodeList) {
        Map<String, Object> param =new HashMap<String, Object>();
        // All three arguments must be non-blank. Otherwise null is returned rather than an error
        // bean.
        if(!StringUtils.isBlank(appmanageIcodeList) && !StringUtils.isBlank(appwarIcode) && !StringUtils.isBlank(tenantCode))
        {
            SupQueryResult<AmAppwarJarReDomain> supQueryResult = new SupQueryResult<AmAppwarJarReDomain>();
                // appmanageIcodeList is a JSON array of jar objects, and only their appmanageIcode
                // fields are used.
                List<AmAppwarJarReDomain> amAppwarJarDomainList = JsonUtil.buildNormalBinder().getJsonToList(appmanageIcodeList,AmAppwarJarReDomain.class);
                if (ListUtil.isEmpty(amAppwarJarDomainList)) {
                	 logger.error(CODE + ".queryAppwarjarPageToManageIcode", "amAppwarJarDomainList is null");
                	 return null;
                }
                List<AmAppwarJarReDomain> list = new ArrayList<AmAppwarJarReDomain>();
                for (AmAppwarJarReDomain amAppwarJarReDomain : amAppwarJarDomainList) {
                    String appmanageIcode = amAppwarJarReDomain.getAppmanageIcode();
                    // One map is reused and its keys are overwritten on every iteration, so each
                    // lookup uses the current appmanageIcode.
                    param.put("order", true);
                    param.put("appwarIcode",appwarIcode);
                    param.put("tenantCode",tenantCode);
                    param.put("appmanageIcode",appmanageIcode);
                    SupQueryResult<AmAppwarJarReDomain> warJarList = amAppwarService.queryAppwarJarPage(param);
                    // If any single code has no matching jar, the whole call returns null and
                    // discards the jars already collected.
                    if (ListUtil.isEmpty(warJarList.getList())) {
                    	 logger.error(CODE + ".queryAppwarjarPageToManageIcode", "warJarList is null");
                    	 return null;
                    }
                    // Only the first matching jar per appmanageIcode is kept, so the result list
                    // follows the order of the input array.
                    list.add(warJarList.getList().get(0));
                }
                supQueryResult.setList(list);
                return supQueryResult;
            
        }else{
        	 logger.error(CODE + ".queryAppwarjarPageToManageIcode", "param is null");
        	 return null;
        }
    }
}
