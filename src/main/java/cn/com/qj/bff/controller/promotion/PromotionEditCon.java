package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.pm.PmPromotionEditDomain;
import cn.com.qj.bff.domain.pm.PmPromotionEditReDomain;
import cn.com.qj.bff.service.pm.PmPromotionEditService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.collections.map.HashedMap;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pm/promotionEdit", name = "营销审核")
public class PromotionEditCon extends SpringmvcController{
	private static final String CODE = "pm.promotionEdit.con";
	
	@Autowired
	private PmPromotionEditService pmPromotionEditService;
	
	@Override
	protected String getContext() {
		return "promotionEdit";
	}
	
	/**
	 * 增加营销审核表
	 * @param pmPromotionEditDomainStr
	 * @return
	 */
	@RequestMapping(value = "savePromotionEdit.json", name = "增加营销审核")
    @ResponseBody
	public HtmlJsonReBean savePromotionEdit(HttpServletRequest request,String pmPromotionEditDomainStr){
    	if(StringUtils.isBlank(pmPromotionEditDomainStr)){
    		logger.error(CODE+".savePromotionEdit", "pmPromotionEditDomainStr is null");
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "pmPromotionEditDomainStr is null");
    	}

    	PmPromotionEditDomain pmPromotionEditDomain = (PmPromotionEditDomain) JsonUtil.buildNonEmptyBinder().getJsonToObject(pmPromotionEditDomainStr, PmPromotionEditDomain.class);
    	if(null == pmPromotionEditDomain){
    		logger.error(CODE+".savePromotionEdit.pmPromotionEditDomain.null", pmPromotionEditDomainStr);
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "pmPromotionEditDomain is null");
    	}
    	
    	pmPromotionEditDomain.setUserCode(getUserSession(request).getUserCode());
		pmPromotionEditDomain.setUserName(getUserSession(request).getUserName());
		pmPromotionEditDomain.setTenantCode(getTenantCode(request));
		
    	return pmPromotionEditService.savePromotionEdit(pmPromotionEditDomain);
    }
	/**
	 * 获取营销审核信息
	 * @param promotionEditId
	 * @return
	 */
	@RequestMapping(value = "getPromotionEdit.json", name = "获取营销审核信息")
    @ResponseBody
	public PmPromotionEditReDomain getPromotionEdit(Integer promotionEditId){
    	if(StringUtils.isBlank(promotionEditId)){
    		logger.error(CODE+".getPromotionEdit", "param is null");
    		return null;
    	}
    	return pmPromotionEditService.getPromotionEdit(promotionEditId);
    }
	/**
	 * 更新营销审核
	 * @param pmPromotionEditDomain
	 * @return
	 */
	@RequestMapping(value = "updatePromotionEdit.json", name = "更新营销审核")
    @ResponseBody
	public HtmlJsonReBean updatePromotionEdit(HttpServletRequest request,PmPromotionEditDomain pmPromotionEditDomain){
    	if(null == pmPromotionEditDomain){
    		logger.error(CODE+".updatePromotionEdit", "param is null");
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    	}
		pmPromotionEditDomain.setTenantCode(getTenantCode(request));
    	return pmPromotionEditService.updatePromotionEdit(pmPromotionEditDomain);
    }
	/**
	 * 删除营销审核
	 * @param promotionEditId
	 * @return
	 */
	@RequestMapping(value = "deletePromotionEdit.json", name = "删除营销审核")
    @ResponseBody
	public HtmlJsonReBean deletePromotionEdit(Integer promotionEditId){
    	if(StringUtils.isBlank(promotionEditId)){
    		logger.error(CODE+".deletePromotionEdit", "param is null");
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    	}
    	return pmPromotionEditService.deletePromotionEdit(promotionEditId);
    }
	/**
	 * 查询营销审核分页列表
	 * JSON 形式的明细值替换为其中的 skuNo 或 targetCode
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryPromotionEditPage.json", name = "查询营销审核分页列表")
    @ResponseBody
	public SupQueryResult<PmPromotionEditReDomain> queryPromotionEditPage(HttpServletRequest request){
    	Map<String, Object> param =assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		SupQueryResult<PmPromotionEditReDomain> result = pmPromotionEditService.queryPromotionEditPage(param);
		((result.getList())).forEach(pmPromotionEditReDomain -> {
			pmPromotionEditReDomain.getPromotionEditlistList().forEach(pmPromotionEditlistReDomain -> {
				if (StringUtils.isNotBlank(pmPromotionEditlistReDomain.getPromotionEditlistNvalue())
						&& pmPromotionEditlistReDomain.getPromotionEditlistNvalue().startsWith("{")) {
					JsonUtil.buildNonEmptyBinder();
					Map<String, String> jsonToMap = JsonUtil
							.getJsonToMap(pmPromotionEditlistReDomain.getPromotionEditlistNvalue());
					if (MapUtil.isNotEmpty(jsonToMap)) {
						if (null != jsonToMap.get("skuNo")) {
							pmPromotionEditlistReDomain.setPromotionEditlistNvalue(jsonToMap.get("skuNo"));
						} else if (null != jsonToMap.get("targetCode")) {
							pmPromotionEditlistReDomain.setPromotionEditlistNvalue(jsonToMap.get("targetCode"));
						}
					}
				}
			});
		});
        return result;
    }
	/**
	 * 查询营销审核分页列表(当前登录者)
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryPromotionEditPageByCode.json", name = "查询营销审核分页列表(当前登陆者)")
    @ResponseBody
	public SupQueryResult<PmPromotionEditReDomain> queryPromotionEditPageByCode(HttpServletRequest request){
		Map<String, Object> param =assemMapParam(request);
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		String userCode = getUserSession(request).getUserCode();
		param.put("userCode", userCode);
        return pmPromotionEditService.queryPromotionEditPage(param);
    }
	/**
	 * 更新营销审核状态
	 * @param promotionEditId 营销审核ID
	 * @param dataState 状态
	 * @param oldDataState 修改前的状态
	 * @return
	 */
	@RequestMapping(value = "updatePromotionEditState.json", name = "更新营销审核状态")
    @ResponseBody
	public HtmlJsonReBean updatePromotionEditState(String promotionEditId ,Integer dataState ,Integer oldDataState){
		if(StringUtils.isBlank(promotionEditId)){
    		logger.error(CODE+".updatePromotionEditState", "param is null");
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
    	}
    	return pmPromotionEditService.updatePromotionEditState(Integer.valueOf(promotionEditId), dataState, oldDataState, null);
    }
	
	/**
	 * 更新营销审核状态（审核通过）
	 * @param promotionEditCode 编码
	 * @param memo 备注说明
	 * @return
	 */
	@RequestMapping(value = "updateMerchantPromotionEditStateApproved.json", name = "更新营销审核状态（审核通过）")
	@ResponseBody
	public HtmlJsonReBean updateMerchantPromotionEditStateApproved(HttpServletRequest request,String promotionEditCode, String memo){

		if (StringUtils.isBlank(promotionEditCode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionEditCode is null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}
		Map<String, Object> map = new HashedMap();
		map.put("memo",memo);
		map.put("promotionEditAname",userSession.getUserName());
		return pmPromotionEditService.updatePromotionEditStateByCode(getTenantCode(request), promotionEditCode,1,0,map);
	}

	/**
	 * 更新营销审核状态（审核拒绝）
	 * @param promotionEditCode 编码
	 * @param memo 备注
	 * @return
	 */
	@RequestMapping(value = "updateMerchantPromotionEditStateRefuse.json", name = "更新营销审核状态（审核拒绝）")
	@ResponseBody
	public HtmlJsonReBean updateMerchantPromotionEditStateRefuse(HttpServletRequest request,String promotionEditCode, String memo){

		if (StringUtils.isBlank(promotionEditCode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionEditCode is null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}
		Map<String, Object> map = new HashedMap();
		map.put("memo",memo);
		map.put("promotionEditAname",userSession.getUserName());
		return pmPromotionEditService.updatePromotionEditStateByCode(getTenantCode(request), promotionEditCode,2,0,map);
	}

	/**
	 * 更新营销审核状态（重新提交审核）
	 * @param promotionEditCode 编码
	 * @param memo 备注
	 * @return
	 */
	@RequestMapping(value = "updatePromotionEditStateReSubmit.json", name = "更新营销审核状态（重新提交审核）")
	@ResponseBody
	public HtmlJsonReBean updatePromotionEditStateReSubmit(HttpServletRequest request,String promotionEditCode, String memo){
		if(StringUtils.isBlank(promotionEditCode)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "promotionEditCode is null");
		}
		Map<String, Object> map = new HashedMap();
		map.put("memo",memo);
		return pmPromotionEditService.updatePromotionEditStateByCode(getTenantCode(request), promotionEditCode,0,2,map);
	}

	
}
