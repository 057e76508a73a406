/*
 * Serves JSON endpoints under /web/am/permissionlist that page, export, create, update, delete and
 * fetch permission-list records. Each endpoint checks its input and then passes the work to
 * AmPermissionService. The paging endpoints build a parameter map from the request and add "order"
 * and "fuzzy" flags before calling the service. The Excel export gives the inherited
 * exportComExcel a router name and a column template. The overridden makeExcelData takes the JSON
 * of a query result, reloads each listed record in full and flattens it into row maps, one row per
 * API parameter.
 */
package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.am.AmAppapiParamReDomain;
import cn.com.qj.bff.domain.am.AmPermissionListDomainBean;
import cn.com.qj.bff.domain.am.AmPermissionListReDomainBean;
import cn.com.qj.bff.domain.am.AmPermissionReDomainBean;
import cn.com.qj.bff.domain.appmanage.ExcelExportTemplate;
import cn.com.qj.bff.service.am.AmPermissionService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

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

/**
 * 权限列表服务
 */
@Controller
@RequestMapping("/web/am/permissionlist")
public class PermissionListCon extends SpringmvnNewController {
	/**
	 * Prefix for every log tag this controller writes, joined with a method name such as
	 * ".addSave".
	 */
	private static String CODE = "am.permissionlist.con";


	@Autowired
	private AmPermissionService amPermissionService;

	@Override
	protected String getContext() {
		return "permissionlist";
	}

	/**
	 * Pages permission lists with ordering and fuzzy matching on. The map comes from the inherited
	 * makeMapParam, and the flags are added only when it returned a map.
	 */
	@RequestMapping("listQuery.json")
	@ResponseBody
	public SupQueryResult<AmPermissionListReDomainBean> listQuery(HttpServletRequest request) {
		Map<String, Object> param = makeMapParam(request);

		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return amPermissionService.queryUpPermissionListPage(param);
	}
	@RequestMapping("listQueryExcel.json")
	@ResponseBody
	public HtmlJsonReBean listQueryExcel(HttpServletRequest request) {
		// Reads the raw request parameters directly instead of using makeMapParam, then pins the
		// tenant code and a permissionListAction value for the export query.
		Map<String, Object> param = HtmlUtil.tranMap(request.getParameterMap());
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		param.put("tenantCode","00000000");
		param.put("permissionListAction","rs");
		Map<String, Object> infoMap=new HashMap<>();
		// headMap holds the sheet columns; fileName and userCode go with it to the export.
		infoMap.put("headMap",ExcelExportTemplate.covertPermissionListExcel());
		infoMap.put("fileName","导出商品");//导出文件名
		infoMap.put("userCode","11112222");//发起用户
		logger.debug(CODE  +".listQueryExcel.exportExcel", "==========进入！");
		try {
			// The inherited export runs the named router query with param. Any exception is logged
			// and becomes an "error" reply; otherwise the reply is "success".
			exportComExcel(request, param, infoMap,"am.permis.queryUpPermissionListPage",null);
		} catch (Exception e) {
			logger.error(CODE  +".listQueryExcel.exportExcel", "导出异常！",e);
			return new HtmlJsonReBean("error");
		}
		logger.debug(CODE  +".listQueryExcel.exportExcel", "==========成功！");
		return new HtmlJsonReBean("success");
	}

	/**
	 * Turns the JSON of a paged query into export rows. Summary records are reloaded in full, and
	 * each parameter of a record becomes one row.
	 */
	@Override
	protected List<Map<String, Object>> makeExcelData(String json, String apiRouter, String excelTemplate) {
		logger.debug(CODE  +".makeExcelData.makeExcelData","进入-"+json);
		//导出根据给定条件查询的所有权限列表详细信息
		SupQueryResult supQueryResult = JsonUtil.buildNormalBinder().getJsonToObject(json, SupQueryResult.class);
		// The page list comes back as untyped JSON objects, so it is serialized again and bound to
		// AmPermissionListReDomainBean to get typed beans.
		List<AmPermissionListReDomainBean>amPermissionListReDomainBeanList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), AmPermissionListReDomainBean.class);
		// An empty or missing list gives null, not an empty row list.
		if(ListUtil.isEmpty(amPermissionListReDomainBeanList)){
				logger.debug(CODE  +".makeExcelData.makeExcelData",(null == amPermissionListReDomainBeanList ? 0 : amPermissionListReDomainBeanList.size())+"-"+json);
				return null;
		}
		List<AmPermissionListReDomainBean>newGoodsList =new ArrayList<>();
		for(AmPermissionListReDomainBean amPermissionListReDomainBean:amPermissionListReDomainBeanList){
			logger.debug(CODE  +".makeExcelData.makeExcelData.====","==========");
			AmPermissionListReDomainBean permissionListAll=null;
			try{
				// Each summary is reloaded in full so its parameter list is available. A failure
				// on any one record drops the whole export with null, so no partial sheet is
				// built.
				permissionListAll = amPermissionService.getPermissionListAll(amPermissionListReDomainBean.getPermissionListId());
			}catch (Exception e){
				logger.error(CODE  +".makeExcelData.getPermissionListAll.e",amPermissionListReDomainBeanList.size()+"-"+json,e);
				return null;
			}
			logger.debug(CODE  +".makeExcelData.getPermissionListAll",permissionListAll.getPermissionListId()+"-"+amPermissionListReDomainBean.getPermissionListId());
			newGoodsList.add(permissionListAll);
		}
		List<Map<String, Object>> mapList = new ArrayList<>();
		for(AmPermissionListReDomainBean amPermissionListReDomainBean :newGoodsList){

				List<AmAppapiParamReDomain> paramList= amPermissionListReDomainBean.getParamList();
				// flag is reset for each record, so only the first row of each record carries the
				// record's own fields.
				boolean flag= false;
				if(ListUtil.isNotEmpty(paramList)){
					boolean outFlaG =false;//是否存在 paramDire 不为 1 的参数
					for(AmAppapiParamReDomain amAppapiParamReDomain :paramList){
						Integer paramDire = amAppapiParamReDomain.getParamDire();
						if(1!=paramDire){
							outFlaG =true;
						}
					}
						for(AmAppapiParamReDomain amAppapiParamReDomain :paramList){
							Map<String, Object> objectDetailToMap = covertMap(amAppapiParamReDomain);

							if(!flag){
								// putAll runs after the parameter fields are in place, so on a key
								// clash the record value wins. Example: a record with three
								// parameters gives three rows; the first holds parameter and
								// record columns, the next two hold only parameter columns.
								Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(amPermissionListReDomainBean), String.class, Object.class);
								objectDetailToMap.putAll(objectToMap);
								flag = true;
							}
							mapList.add(objectDetailToMap);

						}
				}else {
					// A record without parameters still gives exactly one row, built from its own
					// fields.
					Map<String, Object> objectToMap = JsonUtil.buildNonDefaultBinder().getJsonToMap(JsonUtil.buildNonDefaultBinder().toJson(amPermissionListReDomainBean), String.class, Object.class);
					mapList.add(objectToMap);
				}

		}
		return mapList;
	}
	//目的导出参数明细

	protected Map<String, Object> covertMap(AmAppapiParamReDomain amAppapiParamReDomain) {
		// Copies the export columns of one API parameter into a fresh map; makeExcelData adds the
		// record's fields to this map for a record's first row.
		Map<String, Object> orderDetaiMap=new HashMap<>();
		orderDetaiMap.put("paramName",amAppapiParamReDomain.getParamName());
		orderDetaiMap.put("paramRemark",amAppapiParamReDomain.getParamRemark());
		orderDetaiMap.put("paramType",amAppapiParamReDomain.getParamType());
		orderDetaiMap.put("paramRemark",amAppapiParamReDomain.getParamRemark());
		orderDetaiMap.put("paramDire",amAppapiParamReDomain.getParamDire());

		return orderDetaiMap;
	}


	/**
	 * 保存一个权限列表服务
	 *
	 * @param amPermissionListDomainBean
	 * @return
	 */
	@RequestMapping("addSave.json")
	@ResponseBody
	public HtmlJsonReBean addSave(AmPermissionListDomainBean amPermissionListDomainBean) {
		// A missing bean gets an error reply, and the service is not called.
		if (null == amPermissionListDomainBean) {
			logger.error(CODE + ".addSave", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return amPermissionService.savePermissionList(amPermissionListDomainBean);
	}

	/**
	 * 更新权限列表服务
	 *
	 * @param request
	 * @param amPermissionListDomainBean
	 * @return
	 */
	@RequestMapping("editSave.json")
	@ResponseBody
	public HtmlJsonReBean editSave(HttpServletRequest request, AmPermissionListDomainBean amPermissionListDomainBean) {
		if (null == amPermissionListDomainBean) {
			logger.error(CODE + ".editSave", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return amPermissionService.updatePermissionList(amPermissionListDomainBean);
	}

	/**
	 * 删除权限列表服务
	 *
	 * @param request
	 * @param appapiId
	 * @return
	 */
	@RequestMapping("delSave.json")
	@ResponseBody
	public HtmlJsonReBean delSave(HttpServletRequest request, String appapiId) {
		if (StringUtils.isBlank(appapiId)) {
			logger.error(CODE + ".delSave", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The id arrives as appapiId text and is parsed to Integer. Blank text is refused above,
		// and non-numeric text makes Integer.valueOf throw NumberFormatException.
		return amPermissionService.deletePermissionList(Integer.valueOf(appapiId));
	}

	/**
	 * 查询权限列表服务根据id
	 *
	 * @param request
	 * @param permissionListId
	 * @return
	 */
	@RequestMapping("getPermissionListAll.json")
	@ResponseBody
	public Object getPermissionListAll(HttpServletRequest request, Integer permissionListId) {
		// Returns the service's object when an id is given and an error bean otherwise, which is
		// why the declared type is Object.
		if (!StringUtils.isBlank(permissionListId)) {
			Object permissionListAll = amPermissionService.getPermissionListAll(permissionListId);
			return permissionListAll;
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
	}

	/**
	 * Same paging call as listQuery, but it sets only fuzzy and leaves order unset.
	 */
	@RequestMapping("preciseQuery.json")
	@ResponseBody
	public SupQueryResult<AmPermissionListReDomainBean> preciseQuery(HttpServletRequest request) {
		Map<String, Object> param = makeMapParam(request);
		if (null != param) {
			param.put("fuzzy", true);
		}
		return amPermissionService.queryUpPermissionListPage(param);
	}

	@RequestMapping(value = "queryLocalCache.json", name = "加载权限")
	@ResponseBody
	public  HtmlJsonReBean queryLocalCache(){
		// Returns the service's reply unchanged.
		return amPermissionService.queryLocalCache();
	}

	/**
	 * Pages permission registrations (AmPermissionReDomainBean), not permission lists, through
	 * queryUpPermissionPage with order and fuzzy on.
	 */
	@RequestMapping(value = "queryPermissionPage.json", name = "查询权限注册管理分页列表")
	@ResponseBody
	public SupQueryResult<AmPermissionReDomainBean> queryPermissionPage(HttpServletRequest request){
		Map<String, Object> param = makeMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return amPermissionService.queryUpPermissionPage(param);
	}

}
