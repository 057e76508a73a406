/*
 * Serves JSON endpoints under /web/wh/userwh for the rows that link users or departments to
 * warehouses, with storage delegated to WhUserwhService and warehouse creation to
 * WhWarehouseService. The plain save and update handlers stamp the caller's tenant code from the
 * request before delegating. The retailer endpoints chain several calls: they list a department
 * page with each department's BIND rows, move a department's BIND marking to another warehouse
 * row, and create a warehouse on the fly before updating a link. BIND in userwhNumtype marks a
 * department's active warehouse, and the rebinding flow releases the old row before it marks the
 * new one.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseReDomain;
import cn.com.qj.bff.service.wh.WhUserwhService;
import cn.com.qj.bff.service.wh.WhWarehouseService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.transformer.PageTools;
import com.yqbsoft.laser.service.esb.core.transformer.QueryResult;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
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
@RequestMapping(value="/web/wh/userwh", name="用户关联仓库同步库存")
public class UserwhCon extends SpringmvcController {
    
	/**
	 * Log key prefix; each handler appends its own name, as in wh.userwh.con.saveUserwh.
	 */
	private static String CODE = "wh.userwh.con";
    /**
     * Used only by updateUserwhAddr, to create a warehouse and find it again.
     */
    @Autowired
    private WhWarehouseService whWarehouseService;
    @Autowired
	private WhUserwhService whUserwhService;
    @Override
    protected String getContext() {
        return "userwh";
    }

    @RequestMapping(value="saveUserwh.json", name="增加用户关联仓库同步库存")
    @ResponseBody
    public HtmlJsonReBean saveUserwh(HttpServletRequest request, WhUserwhDomain whUserwhDomain) {
    	if(null == whUserwhDomain){
   			logger.error(CODE + ".saveUserwh", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
    	}
    	// The tenant code is taken from the request and replaces any value sent by the client.
    	whUserwhDomain.setTenantCode(getTenantCode(request));
        return whUserwhService.saveUserwh(whUserwhDomain);
    }

    @RequestMapping(value="getUserwh.json", name="获取用户关联仓库同步库存信息")
    @ResponseBody
    public WhUserwhReDomain getUserwh(Integer userwhId) {
	      // A missing id returns null, not an error bean, so the client receives an empty body.
	      if(StringUtils.isBlank(userwhId)){
	   			logger.error(CODE + ".getUserwh", "param is null");
	   			return null;
	       }
    	return whUserwhService.getUserwh(userwhId);
    }

    @RequestMapping(value="updateUserwh.json", name="更新用户关联仓库同步库存")
    @ResponseBody
    public HtmlJsonReBean updateUserwh(HttpServletRequest request, WhUserwhDomain whUserwhDomain) {
	      if(null == whUserwhDomain){
	   			logger.error(CODE + ".updateUserwh", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	       }
	      whUserwhDomain.setTenantCode(getTenantCode(request));
        return whUserwhService.updateUserwh(whUserwhDomain);
    }
   
   @RequestMapping(value="deleteUserwh.json", name="删除用户关联仓库同步库存")
   @ResponseBody
   public HtmlJsonReBean deleteUserwh(Integer userwhId) {
	      if(StringUtils.isBlank(userwhId)){
	   			logger.error(CODE + ".deleteUserwh", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	       }
       return whUserwhService.deleteUserwh(userwhId);
   }

    @RequestMapping(value="queryUserwhPage.json", name="查询用户关联仓库同步库存分页列表")
    @ResponseBody
    public SupQueryResult<WhUserwhReDomain> queryUserwhPage(HttpServletRequest request) {
        Map<String,Object> param = assemMapParam(request);
        if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
        // Each returned row is enriched with its user records through one getUser call per row,
        // keyed by that row's userCode, so a page of 20 rows makes 20 further service calls.
        SupQueryResult<WhUserwhReDomain> whUserwhReDomainSupQueryResult = whUserwhService.queryUserwhPage(param);
        //获取用户仓库列表
        List<WhUserwhReDomain> whUserwhList = whUserwhReDomainSupQueryResult.getList();
        // One map serves every iteration; its single userCode entry is overwritten each time, so
        // each lookup sees only the current row's code.
        Map map= new HashMap();
        if (ListUtil.isNotEmpty(whUserwhList)) {
        	for(WhUserwhReDomain whUserwh:whUserwhList) {
        		String userCode = whUserwh.getUserCode();
        		map.put("userCode", userCode);
        		List<UmUserinfoReDomainBean> list = whUserwhService.getUser(map).getList();
        		
        		whUserwh.setUmUserinfoReDomainBean(list);
        	}       	
		}
        return whUserwhReDomainSupQueryResult;
    }

	@RequestMapping(value = "updateUserwhState.json", name = "更新用户关联仓库同步库存状态")
	@ResponseBody
	public HtmlJsonReBean updateUserwhState(String userwhId, Integer dataState,Integer oldDataState) {
		// userwhId arrives as text; Integer.valueOf throws NumberFormatException for non-numeric
		// input, and nothing here catches it.
		if (StringUtils.isBlank(userwhId)) {
			logger.error(CODE + ".updateUserwhState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		return whUserwhService.updateUserwhState(Integer.valueOf(userwhId), dataState,oldDataState,null);
	}
	
	@RequestMapping(value = "updateUserwhAndUserinfo.json", name = "更新库存和用户信息")
	@ResponseBody
	public HtmlJsonReBean updateUserwhAndUserinfo(HttpServletRequest request, WhUserwhDomain whUserwhDomain) {
		// Performs the same steps as updateUserwh: tenant code from the request, then
		// whUserwhService.updateUserwh.
		if(null == whUserwhDomain){
	   			logger.error(CODE + ".updateUserwh", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	    }
		whUserwhDomain.setTenantCode(getTenantCode(request));
		return whUserwhService.updateUserwh(whUserwhDomain);
	}
	
	@RequestMapping(value = "queryUserwhPageForRetail.json", name = "查询用户关联仓库同步库存分页列表-分销商")
    @ResponseBody
    public SupQueryResult<WhUserwhReDomain> queryUserwhPageForRetail(HttpServletRequest request) {
        Map<String,Object> param = assemMapParam(request);
        UserSession userSession = getUserSession(request);
        // Without a session the department query cannot be filtered, so the handler returns null
        // and the client gets an empty body.
        if (userSession == null) {
        	logger.error(CODE + "queryUserwhPageForRetail.userSession.null");
        	return null;
        }
        if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
        param.put("appmanageIcode", userSession.getAppmanageIcode());
        // Request paging applies to departments, not to warehouse rows; this department page
        // drives the loop below, and its total becomes the reported record count.
        SupQueryResult<OrgDepartReDomain> orgSupQueryResult = whUserwhService.queryDepartPage(param);
        if (null == orgSupQueryResult || ListUtil.isEmpty(orgSupQueryResult.getList())){
        	logger.error(CODE + "queryUserwhPageForRetail.orgSupQueryResult",param.toString());
        	return null;
        }
        logger.error(CODE + "queryUserwhPageForRetail.orgSupQueryResult.size",orgSupQueryResult.getList().size() + "=======" + orgSupQueryResult.getTotal());
        List<WhUserwhReDomain> resultList = new ArrayList<>();
        Map userwhMap = null;
        // Each department's BIND rows are fetched with a fresh map holding only tenant, department
        // and type, so request filters do not apply here. A department with no BIND row gets one
        // placeholder, so every department adds at least one entry.
        for (OrgDepartReDomain o : orgSupQueryResult.getList()){
        	userwhMap = new HashMap<>();
        	userwhMap.put("tenantCode", o.getTenantCode());
        	userwhMap.put("departCode", o.getDepartCode());
        	userwhMap.put("userwhNumtype","BIND");
        	SupQueryResult<WhUserwhReDomain> whSupQueryResult = whUserwhService.queryUserwhPage(userwhMap);
        	if (null == whSupQueryResult || ListUtil.isEmpty(whSupQueryResult.getList())){
        		logger.error(CODE + "queryUserwhPageForRetail.whSupQueryResult",userwhMap.toString() );
        		// 部门没有绑定仓时，用部门信息构造一条占位记录
        		WhUserwhReDomain whUserwhReDomain = buildResultWh(o);
        		resultList.add(whUserwhReDomain);
        	}else {
        		logger.error(CODE + "queryUserwhPageForRetail.whSupQueryResult.size",whSupQueryResult.getList().size() + "====" + whSupQueryResult.getTotal());
        		resultList.addAll(whSupQueryResult.getList());
        	}
        }
        // For example, a page of 2 departments out of 15, one with 3 BIND rows and one with none,
        // yields 4 list entries, while recordCount reports 15.
        QueryResult<WhUserwhReDomain> queryResult= new QueryResult<>();
        PageTools pageTools = new PageTools();
        pageTools.setRecordCount((int)orgSupQueryResult.getTotal());
        queryResult.setPageTools(pageTools);
        queryResult.setList(resultList);
        return queryResult;
	}
	
	/**
	 * The placeholder carries only tenant code, department code and department name; all warehouse
	 * fields are left unset.
	 */
	public WhUserwhReDomain buildResultWh(OrgDepartReDomain orgDepartReDomain) {
		WhUserwhReDomain whUserwhReDomain = new WhUserwhReDomain();
		whUserwhReDomain.setTenantCode(orgDepartReDomain.getTenantCode());
		whUserwhReDomain.setDepartCode(orgDepartReDomain.getDepartCode());
		whUserwhReDomain.setDepartName(orgDepartReDomain.getDepartName());
		return whUserwhReDomain;
	}
	
	/**
	 * Creates a BIND row for a department, recording memberCode as the user property name with the
	 * department's userinfoCode as its value, along with the given member code and name; the
	 * result of saveUserwh is discarded.
	 */
	public void saveNewWhUserWh(OrgDepartReDomain orgDepartReDomain,String memberCode,String memberName) {
		WhUserwhDomain whUserwhDomain = new WhUserwhDomain();
		whUserwhDomain.setDepartCode(orgDepartReDomain.getDepartCode());
		whUserwhDomain.setDepartName(orgDepartReDomain.getDepartName());
		whUserwhDomain.setUserwhNumtype("BIND");
		whUserwhDomain.setTenantCode(orgDepartReDomain.getTenantCode());
		whUserwhDomain.setMemberCode(memberCode);
		whUserwhDomain.setMemberName(memberName);
		whUserwhDomain.setUserwhUpro("memberCode");
		whUserwhDomain.setUserwhUprovalue(orgDepartReDomain.getUserinfoCode());
		whUserwhDomain.setCompanyCode(orgDepartReDomain.getCompanyCode());
		whUserwhService.saveUserwh(whUserwhDomain);
	}
	
	@RequestMapping(value = "updateUserwhAndAddr.json", name = "更新库存名和出单地址-分销商")
	@ResponseBody
	public HtmlJsonReBean updateUserwhAndAddrForRetail(HttpServletRequest request,String paramStr) {
		// paramStr carries a whole WhUserwhDomain as JSON, which must include departCode and names
		// the target warehouseCode and the new userwhScope.
		if(StringUtils.isEmpty(paramStr)){
	   			logger.error(CODE + ".updateUserwh", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	    }
		WhUserwhDomain whUserwhDomain = (WhUserwhDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);
		//拿部门
		String departCode = whUserwhDomain.getDepartCode();
		if (StringUtils.isEmpty(departCode)){
			logger.error(CODE + ".updateUserwhAndAddrForRetail.departCode.null");
			return new HtmlJsonReBean("-1","部门异常");
		}
		
		//解除原绑定仓
		WhUserwhReDomain checkDomain = updateBindWh(whUserwhDomain, getTenantCode(request));
		if (checkDomain != null){
			logger.error(CODE + ".updateUserwhAndAddrForRetail.update.true");
			WhUserwhDomain newWhUserwhDomain = new WhUserwhDomain();
			try {
				// The returned row is copied into a WhUserwhDomain for the update call; a copy
				// failure is only printed, and the update still runs with whatever was copied.
				BeanUtils.copyAllPropertys(newWhUserwhDomain, checkDomain);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Setting -1 in both type and scope takes the row out of the BIND value that the
			// department lookups query for.
			newWhUserwhDomain.setUserwhNumtype("-1");
			newWhUserwhDomain.setUserwhScope("-1");
			whUserwhService.updateUserwh(newWhUserwhDomain);
		}

		Map queryMap = new HashMap<>();
		queryMap.put("tenantCode", getTenantCode(request));
		queryMap.put("departCode", departCode);
		queryMap.put("warehouseCode", whUserwhDomain.getWarehouseCode());
		logger.error(CODE + ".updateUserwhAndAddrForRetail.supQueryResult1",queryMap.toString() );
		// The target row must already exist for this tenant, department and warehouse. The first
		// match is used and receives BIND plus the scope from the request.
		SupQueryResult<WhUserwhReDomain> supQueryResult = whUserwhService.queryUserwhPage(queryMap);
       if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
    	   	logger.error(CODE + ".updateUserwhAndAddrForRetail.supQueryResult",queryMap.toString() );
    		return new HtmlJsonReBean("不存在对应关系");
       }
       WhUserwhReDomain whUserwhReDomain = supQueryResult.getList().get(0);
       //更新绑定用户仓逻辑
       	WhUserwhDomain newWhUserwhDomain = new WhUserwhDomain();
		try {
			BeanUtils.copyAllPropertys(newWhUserwhDomain, whUserwhReDomain);
		} catch (Exception e) {
			e.printStackTrace();
		}
		newWhUserwhDomain.setUserwhNumtype("BIND");
		newWhUserwhDomain.setUserwhScope(whUserwhDomain.getUserwhScope());
       	whUserwhService.updateUserwh(newWhUserwhDomain);
        // A default bean signals success; the results of the updateUserwh calls are not checked.
        return new HtmlJsonReBean();
	}
	
	/**
	 * Returns the first BIND row of the department for the tenant, or null when there is none. It
	 * only reads; the caller performs the release.
	 */
	public WhUserwhReDomain updateBindWh(WhUserwhDomain whUserwhDomain,String tenantCode) {
		Map queryMap = new HashMap<>();
		queryMap.put("tenantCode", tenantCode);
		queryMap.put("departCode", whUserwhDomain.getDepartCode());
		queryMap.put("userwhNumtype", "BIND");
		SupQueryResult<WhUserwhReDomain> supQueryResult = whUserwhService.queryUserwhPage(queryMap);
		if (null == supQueryResult || ListUtil.isEmpty(supQueryResult.getList())){
			logger.error(CODE + ".updateBindWh.supQueryResult.null", queryMap.toString());
			return null;
		}
		return supQueryResult.getList().get(0);
	}

	
	
	@RequestMapping(value = "updateUserwhAddr.json", name = "更新库存名和出单地址-分销商")
	@ResponseBody
	public HtmlJsonReBean updateUserwhAddr(HttpServletRequest request,String paramStr) {
		if(StringUtils.isBlank(paramStr)){
	   			logger.error(CODE + ".updateUserwh", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	    }
		// The JSON must hold a nested whWarehouseDomain; both objects then take their tenant code
		// from the request.
		WhUserwhDomain whUserwhDomain = (WhUserwhDomain) JsonUtil.buildNormalBinder().getJsonToObject(paramStr, WhUserwhDomain.class);
		WhWarehouseDomain whWarehouseDomain = whUserwhDomain.getWhWarehouseDomain();
		whUserwhDomain.setTenantCode(getTenantCode(request));
		whWarehouseDomain.setTenantCode(getTenantCode(request));
      // A warehouse without an id is treated as new. It is saved, then found again by name, tenant
      // and address to learn its code and id, since the result of saveWarehouse is not used. If
      // several warehouses share those three values, the first one returned is taken.
      if (whWarehouseDomain.getWarehouseId() == null){
    	  logger.error(CODE + ".updateUserwh", "whWarehouseDomain is" + whWarehouseDomain);
    	  whWarehouseService.saveWarehouse(whWarehouseDomain);
    	  Map queryMap = new HashMap<>();
    	  queryMap.put("warehouseName",whWarehouseDomain.getWarehouseName() );
    	  queryMap.put("tenantCode",whWarehouseDomain.getTenantCode() );
    	  queryMap.put("warehouseAddr", whWarehouseDomain.getWarehouseAddr());
    	  SupQueryResult<WhWarehouseReDomain> supQueryResult = whWarehouseService.queryWarehousePage(queryMap);
    	  if (supQueryResult == null ||ListUtil.isEmpty(supQueryResult.getList())){
    		  return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"操作失敗");
    	  }
    	  WhWarehouseReDomain whWarehouseReDomain = supQueryResult.getList().get(0);

    	  whUserwhDomain.setWarehouseCode(whWarehouseReDomain.getWarehouseCode());
    	  whUserwhDomain.setWarehouseName(whWarehouseReDomain.getWarehouseName());
    	  whWarehouseDomain.setWarehouseId(whWarehouseReDomain.getWarehouseId());
      }
        // The link is updated first, carrying any new warehouse code and name. The warehouse then
        // gets the link's userwhCode as its memberCode before updateWhwareinfo, whose result is
        // returned.
        whUserwhService.updateUserwh(whUserwhDomain);
        whWarehouseDomain.setMemberCode(whUserwhDomain.getUserwhCode());
      return whUserwhService.updateWhwareinfo(whWarehouseDomain);
	}
	@RequestMapping(value="saveUserwhs.json", name="批量新增国家")
	@ResponseBody
	public HtmlJsonReBean saveUserwhs(HttpServletRequest request, String paramStr) {
		// Replaces every existing row of one warehouse: rows are found by the first element's
		// warehouseCode only, without the tenant code, deleted one by one, and the new list is
		// saved in one batch. The other elements' warehouse codes are not compared, so a mixed
		// list clears only the first warehouse's rows.
		if(StringUtils.isEmpty(paramStr)){
			logger.error(CODE + ".WhUserwhDomain", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		String tenantCode=getTenantCode(request);
		List<WhUserwhDomain> whUserwhDomain = JsonUtil.buildNonDefaultBinder().getJsonToList(paramStr, WhUserwhDomain.class);
		if ( whUserwhDomain == null || whUserwhDomain.isEmpty() ){
			 return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"goods is null");
		}
		Map map= new HashMap();
		String WarehouseCode = whUserwhDomain.get(0).getWarehouseCode();
		map.put("warehouseCode", WarehouseCode);
		SupQueryResult<WhUserwhReDomain> whUserwhReDomainSupQueryResult = whUserwhService.queryUserwhPage(map);
		List<WhUserwhReDomain> whWarehouseList = whUserwhReDomainSupQueryResult.getList();
		for(WhUserwhDomain wg:whUserwhDomain) {
			wg.setTenantCode(tenantCode);
		}
		// The deletes run before the batch save and their results are ignored; if the save then
		// fails, the deleted rows are not restored.
		for(WhUserwhDomain wa:whWarehouseList) {
			whUserwhService.deleteUserwh( wa.getUserwhId());
		}
		return whUserwhService.saveUserwhBatch(whUserwhDomain);
	}

}
