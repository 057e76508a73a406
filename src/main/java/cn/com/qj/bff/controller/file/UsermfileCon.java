/*
 * Spring MVC controller exposing JSON endpoints for user download requests and their list records;
 * most endpoints stamp the request's tenant code and pass straight to FmUsermfileService. The
 * substantial path is saveUsermfileByMfileCode. It finds the download definition for a code,
 * trying the tenant first and then a fixed fallback tenant. It then builds the stored query
 * conditions, optionally rebuilt by an export-template helper and merged with the definition's own
 * key/value JSON. Finally it allows one live request per user, menu and day, and schedules the
 * file two hours after the definition's next cron time. The goods template helper gathers shop
 * goods codes by walking the goods class tree through the class, channel and shop services.
 */
package cn.com.qj.bff.controller.file;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.core.util.HtmlUtil;
import cn.com.qj.bff.domain.fm.FmMfileReDomain;
import cn.com.qj.bff.domain.fm.FmUsermfileDomain;
import cn.com.qj.bff.domain.fm.FmUsermfileListDomain;
import cn.com.qj.bff.domain.fm.FmUsermfileListReDomain;
import cn.com.qj.bff.domain.fm.FmUsermfileReDomain;
import cn.com.qj.bff.domain.rs.RsGoodsShopReDomain;
import cn.com.qj.bff.service.dis.DisChannelService;
import cn.com.qj.bff.service.fm.FmMfileService;
import cn.com.qj.bff.service.fm.FmUsermfileService;
import cn.com.qj.bff.service.rs.RsGoodsClassService;
import cn.com.qj.bff.service.rs.RsGoodsShopService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.EmptyUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.support.CronSequenceGenerator;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 用户下载申请
 * 
 */
@Controller
@RequestMapping(value = "/web/fm/usermfile", name = "用户下载申请")
public class UsermfileCon extends SpringmvcController {
	/**
	 * Prefix for every log key written by this controller, followed by the method name.
	 */
	private static final String CODE = "fm.usermfile.con";

	@Autowired
	private FmUsermfileService fmUsermfileService;
	@Autowired
	private FmMfileService fmMfileService;
	@Autowired
	private DisChannelService disChannelService;
	@Autowired
	private RsGoodsShopService rsGoodsShopService;
	@Autowired
	protected RsGoodsClassService rsGoodsClassService;

	@Override
	protected String getContext() {
		return "usermfile";
	}

	/**
	 * 增加用户下载申请
	 * 
	 * @param request
	 * @param fmUsermfileDomain
	 * @return
	 */
	@RequestMapping(value = "saveUsermfile.json", name = "增加用户下载申请")
	@ResponseBody
	public HtmlJsonReBean saveUsermfile(HttpServletRequest request, FmUsermfileDomain fmUsermfileDomain) {
		if (null == fmUsermfileDomain) {
			this.logger.error(CODE + ".saveUsermfile", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Overwrites any tenantCode bound from the request parameters with the one the base
		// controller resolves for this request.
		fmUsermfileDomain.setTenantCode(this.getTenantCode(request));
		return fmUsermfileService.saveUsermfile(fmUsermfileDomain);
	}

	/**
	 * 获取用户下载申请信息
	 * 
	 * @param usermfileId
	 * @return
	 */
	@RequestMapping(value = "getUsermfile.json", name = "获取用户下载申请信息")
	@ResponseBody
	public FmUsermfileReDomain getUsermfile(Integer usermfileId) {
		// A missing id yields a null body rather than an error bean, unlike the write endpoints
		// below.
		if (StringUtils.isBlank(usermfileId)) {
			this.logger.error(CODE + ".getUsermfile", "param is null");
			return null;
		}
		return fmUsermfileService.getUsermfile(usermfileId);
	}

	/**
	 * 更新用户下载申请
	 * 
	 * @param request
	 * @param fmUsermfileDomain
	 * @return
	 */
	@RequestMapping(value = "updateUsermfile.json", name = "更新用户下载申请")
	@ResponseBody
	public HtmlJsonReBean updateUsermfile(HttpServletRequest request, FmUsermfileDomain fmUsermfileDomain) {
		if (null == fmUsermfileDomain) {
			this.logger.error(CODE + ".updateUsermfile", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		fmUsermfileDomain.setTenantCode(this.getTenantCode(request));
		return fmUsermfileService.updateUsermfile(fmUsermfileDomain);
	}

	/**
	 * 删除用户下载申请
	 * 
	 * @param usermfileId
	 * @return
	 */
	@RequestMapping(value = "deleteUsermfile.json", name = "删除用户下载申请")
	@ResponseBody
	public HtmlJsonReBean deleteUsermfile(Integer usermfileId) {
		if (StringUtils.isBlank(usermfileId)) {
			this.logger.error(CODE + ".deleteUsermfile", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return fmUsermfileService.deleteUsermfile(usermfileId);
	}

	/**
	 * 查询用户下载申请分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryUsermfilePage.json", name = "查询用户下载申请分页列表")
	@ResponseBody
	public SupQueryResult<FmUsermfileReDomain> queryUsermfilePage(HttpServletRequest request) {
		// The request parameters become the query map; the order and fuzzy flags are added only
		// when that map exists, and a null map is still passed to the service.
		Map<String, Object> param = this.assemMapParam(request);
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return fmUsermfileService.queryUsermfilePage(param);
	}

	/**
	 * 更新用户下载申请状态
	 * 
	 * @param usermfileId
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	@RequestMapping(value = "updateUsermfileState.json", name = "更新用户下载申请状态")
	@ResponseBody
	public HtmlJsonReBean updateUsermfileState(String usermfileId, Integer dataState, Integer oldDataState) {
		// The id arrives as text and is parsed with Integer.valueOf, so non-numeric input throws
		// NumberFormatException instead of returning an error bean.
		if (StringUtils.isBlank(usermfileId)) {
			this.logger.error(CODE + ".updateUsermfileState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return fmUsermfileService.updateUsermfileState(Integer.valueOf(usermfileId), dataState, oldDataState, null);
	}

	/**
	 * 增加用户下载申请
	 * 
	 * @param request
	 * @param fmUsermfileListDomain
	 * @return
	 */
	@RequestMapping(value = "saveUsermfileList.json", name = "增加用户下载申请")
	@ResponseBody
	public HtmlJsonReBean saveUsermfileList(HttpServletRequest request, FmUsermfileListDomain fmUsermfileListDomain) {
		if (null == fmUsermfileListDomain) {
			this.logger.error(CODE + ".saveUsermfile", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Same tenant stamping as saveUsermfile, applied to the list-record domain.
		fmUsermfileListDomain.setTenantCode(this.getTenantCode(request));
		return fmUsermfileService.saveUsermfileList(fmUsermfileListDomain);
	}

	/**
	 * 获取用户下载申请信息
	 * 
	 * @param usermfileListId
	 * @return
	 */
	@RequestMapping(value = "getUsermfileList.json", name = "获取用户下载申请信息")
	@ResponseBody
	public FmUsermfileListReDomain getUsermfileList(Integer usermfileListId) {
		if (StringUtils.isBlank(usermfileListId)) {
			this.logger.error(CODE + ".getUsermfile", "param is null");
			return null;
		}
		return fmUsermfileService.getUsermfileList(usermfileListId);
	}

	/**
	 * 更新用户下载申请
	 * 
	 * @param request
	 * @param fmUsermfileListDomain
	 * @return
	 */
	@RequestMapping(value = "updateUsermfileList", name = "更新用户下载申请")
	@ResponseBody
	public HtmlJsonReBean updateUsermfileList(HttpServletRequest request, FmUsermfileListDomain fmUsermfileListDomain) {
		if (null == fmUsermfileListDomain) {
			this.logger.error(CODE + ".updateUsermfile", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		fmUsermfileListDomain.setTenantCode(this.getTenantCode(request));
		return fmUsermfileService.updateUsermfileList(fmUsermfileListDomain);
	}

	/**
	 * 删除用户下载申请
	 * 
	 * @param usermfileListId
	 * @return
	 */
	@RequestMapping(value = "deleteUsermfileList.json", name = "删除用户下载申请")
	@ResponseBody
	public HtmlJsonReBean deleteUsermfileList(Integer usermfileListId) {
		// Blank id is rejected with an error bean before the service is called.
		if (StringUtils.isBlank(usermfileListId)) {
			this.logger.error(CODE + ".deleteUsermfile", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return fmUsermfileService.deleteUsermfileList(usermfileListId);
	}

	/**
	 * 查询用户下载申请分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryUsermfileListPage.json", name = "查询用户下载申请分页列表")
	@ResponseBody
	public SupQueryResult<FmUsermfileListReDomain> queryUsermfileListPage(HttpServletRequest request) {
		// Same order and fuzzy flags as queryUsermfilePage, applied to list records.
		Map<String, Object> param = this.assemMapParam(request);
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return fmUsermfileService.queryUsermfileListPage(param);
	}

	/**
	 * 更新用户下载申请状态
	 * 
	 * @param usermfileListId
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	@RequestMapping(value = "updateUsermfileListState.json", name = "更新用户下载申请状态")
	@ResponseBody
	public HtmlJsonReBean updateUsermfileListState(String usermfileListId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(usermfileListId)) {
			this.logger.error(CODE + ".updateUsermfileState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}

		// Parsed with Integer.valueOf like updateUsermfileState, so non-numeric text throws.
		return fmUsermfileService.updateUsermfileListState(Integer.valueOf(usermfileListId), dataState, oldDataState, null);
	}

	/**
	 * 保存用户下载申请
	 * 
	 * @param request
	 * @param mfileCode
	 * @param usermfileWhere
	 * @return
	 */
	@RequestMapping(value = "saveUsermfileByMfileCode.json", name = "保存用户下载申请")
	@ResponseBody
	public HtmlJsonReBean saveUsermfileByMfileCode(HttpServletRequest request, String mfileCode,String usermfileWhere) {
		String methodName = "saveUsermfileByMfileCode";
		// Milliseconds added to the next cron fire time: 7200000 ms is two hours.
		int packTime = 7200000 ;
		if (StringUtils.isBlank(mfileCode)) {
			this.logger.error(CODE + "." + methodName, "mfileCode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "mfileCode is null");
		}
		// A non-blank condition string is parsed to a map so HtmlUtil.makeDate can rewrite its
		// entries, then serialised back; a blank string is left as it is.
		if(StringUtils.isNotBlank(usermfileWhere)){
			
			Map<String, Object> whereMap = JsonUtil.buildNormalBinder().getJsonToMap(usermfileWhere, String.class,
					Object.class);
			HtmlUtil.makeDate(whereMap);
			usermfileWhere = JsonUtil.buildNormalBinder().toJson(whereMap);
		
		}
		
		FmUsermfileDomain fmUsermfileDomain = new FmUsermfileDomain();
		fmUsermfileDomain.setMfileCode(mfileCode);
		fmUsermfileDomain.setUsermfileWhere(usermfileWhere);
		// The user must be logged in; without a session no definition lookup or save happens.
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			this.logger.error(CODE + ".userSession", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "当前用户未登录!");
		}
		String tenantCode = this.getTenantCode(request);
		String userCode = userSession.getUserCode();
		// The member code stored on the request is the session user's parent code, not the user's
		// own code.
		String memberCode = userSession.getUserPcode();
		Map<String, Object> param = new HashMap<>();

		param.put("tenantCode", tenantCode);
		param.put("mfileCode", fmUsermfileDomain.getMfileCode());
		// 查询租户下载定义
		SupQueryResult<FmMfileReDomain> fmMfileReDomainSupQueryResult = fmMfileService.queryMfilePage(param);
		// When the request's tenant has no definition for this code, the same query is repeated
		// with a fixed tenant code; if that is also empty the call ends with an error.
		if (null == fmMfileReDomainSupQueryResult || ListUtil.isEmpty(fmMfileReDomainSupQueryResult.getList())) {
			// 查询平台下载定义
			param.put("tenantCode", "00000000");
			fmMfileReDomainSupQueryResult = fmMfileService.queryMfilePage(param);
			if (ListUtil.isEmpty(fmMfileReDomainSupQueryResult.getList())) {
				this.logger.error(CODE + ".fmMfileReDomainSupQueryResult.getList()", param.toString());
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "当前下载定义为空");
			}
		}
		logger.error("==============>1");
		// Only the first matching definition is used; any further matches are ignored.
		FmMfileReDomain fmMfileReDomain = fmMfileReDomainSupQueryResult.getList().get(0);
		// 判断用户当日申请次数
		String today = getDateFormat(new Date());
		// The definition's opcode JSON is held here and merged into the conditions after any
		// template rebuild.
		String fileMap = fmMfileReDomain.getMfileOpcode();
		Map<String, Object> usermfileWhereMap = null;

		// A blank condition string becomes an empty map so the later template handling and merge
		// always have a map to work on.
		if (StringUtils.isBlank(usermfileWhere)) {
			usermfileWhereMap = new HashMap<>();
		} else {
			usermfileWhereMap = (Map<String, Object>) JsonUtil.buildNormalBinder().getJsonToObject(usermfileWhere,
					Map.class);
		}
		logger.error("==============>2");
		// excelTemplate picks how the conditions are rebuilt. goodsApplication replaces them with
		// goods query parameters and fails when the class has no goods. userDealerApplication
		// replaces them with dealer query parameters. Any other value keeps the client's map
		// unchanged.
		if (null != usermfileWhereMap && !EmptyUtil.isEmpty(usermfileWhereMap.get("excelTemplate"))) {
			// 根据导出模板组装查询参数
			String excelTemplate = String.valueOf(usermfileWhereMap.get("excelTemplate"));
			switch (excelTemplate) {
			case "goodsApplication":
				usermfileWhereMap = getGoodsApplicationParam(request, usermfileWhereMap);
				if (null == usermfileWhereMap) {
					this.logger.error(CODE + "." + methodName, "goods param is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "当前分类下没有商品");
				}
				break;
			case "userDealerApplication":// 经销商导出
				usermfileWhereMap = getUserDealerApplicationParam(request, usermfileWhereMap);
				break;
			default:
				break;
			}
		}
		logger.error("==============>3");
		// Merging happens after the template rebuild, so a key in the definition's JSON overrides
		// the same key from the client; an empty "{}" object is skipped.
		if (StringUtils.isNotBlank(fileMap) && !"{}".equals(fileMap)) {
			Map<String, String> jsonToObject = (Map<String, String>) JsonUtil.buildNormalBinder().getJsonToObject(fileMap, Map.class);
			Set<String> strings = jsonToObject.keySet();
			for (String string : strings) {
				usermfileWhereMap.put(string, jsonToObject.get(string));
			}
		}
		logger.error("==============>4");
		usermfileWhere = JsonUtil.buildNormalBinder().toJson(usermfileWhereMap);

		// A fresh map asks for this user's requests under the definition's menu, ordered with one
		// row per page, so only the newest request is examined.
		param = new HashMap<>();
		param.put("tenantCode", tenantCode);
		param.put("userCode", userCode);
		param.put("menuCode", fmMfileReDomain.getMenuCode());
		param.put("order", true);
		param.put("page", "1");
		param.put("rows", 1);
		logger.error("==============>5");
		SupQueryResult<FmUsermfileReDomain> fmUsermfileReDomainSupQueryResult = fmUsermfileService.queryUsermfilePage(param);
		if (null != fmUsermfileReDomainSupQueryResult
				&& ListUtil.isNotEmpty(fmUsermfileReDomainSupQueryResult.getList())) {
			FmUsermfileReDomain fmUsermfileReDomain = fmUsermfileReDomainSupQueryResult.getList().get(0);
			String dateFormat = getDateFormat(fmUsermfileReDomain.getGmtCreate());
			// Rejects a second request on the same day unless the newest one has dataState -1.
			// Example: newest created today with dataState 0 blocks the call; the same row with
			// dataState -1 lets it through. A null create time formats as "0" and never matches
			// today.
			if (today.equals(dateFormat) && -1 != fmUsermfileReDomain.getDataState().intValue()) {
				this.logger.error(CODE + ".today...", "today is exist");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "当日已经提交过导出申请");
			}
		}
		logger.error("==============>6");
		try {
			// Copies the definition's properties onto the new request; a failed copy is only
			// logged, and the save continues with the fields set explicitly below.
			BeanUtils.copyAllPropertys(fmUsermfileDomain, fmMfileReDomain);
		} catch (Exception e) {
			logger.error("==============>7");
		}
		logger.error("==============>8");
		String cron = fmMfileReDomain.getMfileQcon();
		// The definition's mfileQcon must be a valid Spring cron expression; an invalid one makes
		// CronSequenceGenerator throw IllegalArgumentException.
		CronSequenceGenerator cronSequenceGenerator = new CronSequenceGenerator(cron);
		Date nextDate = cronSequenceGenerator.next(new Date());
		// 将获取的时间加上两个小时
		long newTime = nextDate.getTime() + packTime;
		// Example: if the cron next fires at 02:00, the request's scheduled create time becomes
		// 04:00 the same day.
		Date newDate = new Date(newTime);

		logger.error("==============>9");
		// These setters run after the property copy, so their values win over anything copied from
		// the definition.
		fmUsermfileDomain.setMemberCode(memberCode);
		fmUsermfileDomain.setUserCode(userCode);
		fmUsermfileDomain.setUsermfileUrlpath(fmMfileReDomain.getMfileUrlpath());
		fmUsermfileDomain.setUsermfileUrl(fmMfileReDomain.getMfileUrl());
		fmUsermfileDomain.setUsermfileUrlname(fmMfileReDomain.getMfileUrlname());
		fmUsermfileDomain.setUsermfileCreate(newDate);
		fmUsermfileDomain.setUsermfileWhere(usermfileWhere);
		// The tenant is set again from the request, so a definition found under the fallback
		// tenant still saves the request under the caller's tenant.
		fmUsermfileDomain.setTenantCode(this.getTenantCode(request));
		logger.error("==============>10");
		return fmUsermfileService.saveUsermfile(fmUsermfileDomain);
	}

	private Map<String, Object> getUserDealerApplicationParam(HttpServletRequest request,
			Map<String, Object> usermfileWhereMap) {
		//查询用户信息
		Map<String, Object> param = this.assemMapParam(request);
		UserSession userSession = this.getUserSession(request);
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
			param.put("userinfoQuality", "dealer");
			param.put("excelTemplate", "retailerApplication");
			// The "1,0,3" state list is a default used only when the request gives no dataState.
			if (null == param.get("dataState")) {
				param.put("dataStateStr", "1,0,3");
			}
			// Restricts the dealer query to records whose parent code is the session user's parent
			// code.
			param.put("userinfoParentCode", userSession.getUserPcode()); // 父级代码为当前用户的上级代码
		}
		return param;
	}

	/**
	 * 获取商品导出该有的参数
	 *
	 * @param request
	 * @param usermfileWhereMap
	 * @return
	 */
	private Map<String, Object> getGoodsApplicationParam(HttpServletRequest request,
			Map<String, Object> usermfileWhereMap) {
		// 获取传递过来的参数
		Map<String, Object> param = getMemberCodeQueryMapParams(request);
		// The flags are added only when the member-code query map exists.
		if(null != param){
			param.put("order", true);
			param.put("fuzzy", true);
		}
		// 获取前端传递过来的商品分类代码
		String goodsClassCode = null == usermfileWhereMap.get("goodsClassCode") ? null : (String) usermfileWhereMap.get("goodsClassCode");
		// With a class code, the goods codes found in the shop under that class become a goodsCode
		// filter. A null or empty result returns null, which the caller reports as no goods in the
		// class.
		if (StringUtils.isNotBlank(goodsClassCode)) {
			// 根据商品分类获取指定的商品
			String goodsCodeStr = queryGoodsCodeToShop(param, goodsClassCode);
			logger.info(CODE + ".getRetailerApplicationParam", "goodsCodeStr is" + goodsCodeStr);
			if (StringUtils.isNotBlank(goodsCodeStr)) {
				param.put("goodsCode", goodsCodeStr);
			} else if (StringUtils.isEmpty(goodsCodeStr)) {
				// goodsCodeStr为空时
				logger.error(CODE + ".getRetailerApplicationParam.goodsCodeStr is NULL", goodsCodeStr);
				return null;
			}

		}

		/*
		 * 如果用户没有选择商品状态那么默认为上架和下架的商品 商品状态
		 */
		// 商品状态 正常和下线
		String goodsType = null == param.get("goodsType") ? "00,30" : (String)param.get("goodsType");
		// 商品属性 01自营 11第三方自营
		String goodsPro = null == param.get("goodsPro") ? "0,11" : (String)param.get("goodsPro");
		// Defaults apply only when the request did not supply goodsType or goodsPro; goodsClass is
		// always set to the fixed list.
		param.put("goodsType", goodsType);
		param.put("goodsPro", goodsPro);
		param.put("goodsClass", "plat,bus,user");
		// 得到最后的参数集
		param.putAll(usermfileWhereMap);
		return param;
	}

	/**
	 * Produces a yyyy-MM-dd day string for same-day comparison; a new formatter per call because
	 * SimpleDateFormat is not thread-safe.
	 */
	private String getDateFormat(Date date) {
		if (null == date) {
			// The "0" sentinel can never equal a real formatted date.
			return "0";
		}
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

		return simpleDateFormat.format(date);

	}

	/**
	 * 根据用户的获取用户下载申请状态
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryUsermfileStateByUser.json", name = "用户下载申请状态")
	@ResponseBody
	public FmUsermfileReDomain queryUsermfileStateByUser(HttpServletRequest request) {
		Map<String, Object> param = this.assemMapParam(request);
		UserSession userSession = this.getUserSession(request);
		// No session yields a null body rather than an error bean.
		if (null == userSession) {
			this.logger.error(CODE + ".userSession...", "userSession is null");
			return null;
		}
		String userCode = userSession.getUserCode();
		// With the ordered query filtered to the session user, the first row of the result is
		// returned as that user's latest request.
		if(null != param){
			param.put("order", true);
			param.put("userCode", userCode);
		}
		SupQueryResult<FmUsermfileReDomain> fmUsermfileReDomainSupQueryResult = fmUsermfileService
				.queryUsermfilePage(param);

		// An empty page yields null.
		if (ListUtil.isEmpty(fmUsermfileReDomainSupQueryResult.getList())) {
			return null;
		}
		return fmUsermfileReDomainSupQueryResult.getList().get(0);
	}

	/**
	 * 根据商品分类查询货架中的商品代码，以逗号分隔
	 * 
	 * @param param
	 * @param goodsClassCode
	 * @return
	 */
	public String queryGoodsCodeToShop(Map<String, Object> param, String goodsClassCode) {
		logger.info(CODE + ".queryRsSkuPageForRetGoods", "param is=-=->" + param.toString());
		String goodsClassStr =  null;
		List<RsGoodsShopReDomain> goodsShopLists = new ArrayList<>();
		SupQueryResult<RsGoodsShopReDomain> supQueryResults = null;
		StringBuilder builder = new StringBuilder();
		// The channel code is resolved from the caller's map and reused for every class and shop
		// query below.
		String channelCode = disChannelService.queryChannelCode(param);
		logger.debug(CODE + ".queryGoodsCodeToShop.CHANNELCODE IS=====", channelCode);
		// 首先判断这个是否是最子级的
		// 首先获取子集类
		List<String> classList = rsGoodsClassService.getGoodsClassAllByPcode(goodsClassCode, "0",
				channelCode, (String) param.get("tenantCode"));
		if (ListUtil.isNotEmpty(classList)) {
			// For each child: if it has subclasses, each of those is queried; if it has none, the
			// child itself is queried. Deeper levels are not enumerated.
			for (String stClassList : classList) {
				List<String> classLi = rsGoodsClassService.getGoodsClassAllByPcode(stClassList, "0",
						channelCode, (String) param.get("tenantCode"));
				if (ListUtil.isNotEmpty(classLi)) {
					for (String st : classLi) {
						
						// The caller's map is mutated in place, so after this method it holds the
						// last queried goodsClassCode and the channelCode.
						param.put("goodsClassCode", st);
						param.put("channelCode", channelCode);
						logger.info("goodsClassCode : memberCcode =:= ", param );
						supQueryResults = rsGoodsShopService
								.queryGoodsShopPage(param);
						// A class with no shop goods is skipped and the walk continues.
						if(null == supQueryResults  || ListUtil.isEmpty(supQueryResults.getList())){
							logger.error(CODE + ".queryGoodsCodeToShop2 is null", supQueryResults);
							continue;
						}
						
						goodsShopLists = supQueryResults.getList();
						// 收集不重复的商品代码
						for (RsGoodsShopReDomain rsGoodsShopReDomain : goodsShopLists) {
							// A code is appended, followed by a comma, only if its text does not
							// already occur in the builder.
							if (!builder.toString().contains(rsGoodsShopReDomain.getGoodsCode())) {
								builder = builder.append(rsGoodsShopReDomain.getGoodsCode()).append(",");
							}
						}
						logger.info(CODE+".queryGoodsCodeToShop.BUILDER  IS-=->", builder.toString());
					}
				} 
				// Independent of the loop above; it handles a child with no subclasses by querying
				// the child class directly.
				if (ListUtil.isEmpty(classLi)){
					// 没有下级分类时按当前分类查询
					param.put("goodsClassCode", stClassList);
					param.put("channelCode", channelCode);
					logger.info("goodsClassCode1 : memberCcode1 =:= ", param );
					supQueryResults = rsGoodsShopService
							.queryGoodsShopPage(param);
					
					// An empty child result is skipped, as at the deeper level.
					if(null == supQueryResults  || ListUtil.isEmpty(supQueryResults.getList())){
						logger.error(CODE + ".queryGoodsCodeToShop1 is null", supQueryResults);
						continue;
					}
					
					goodsShopLists = supQueryResults.getList();
					// 收集不重复的商品代码
					for (RsGoodsShopReDomain rsGoodsShopReDomain : goodsShopLists) {
						if (!builder.toString().contains(rsGoodsShopReDomain.getGoodsCode())) {
							builder = builder.append(rsGoodsShopReDomain.getGoodsCode()).append(",");
						}
					}
					logger.info(CODE + ".queryGoodsCodeToShop.BUILDER2  IS-=->", builder.toString());
				}
			}
		}else if (ListUtil.isEmpty(classList)) {
			// With no subclasses at all, the given class is queried directly.
			param.put("goodsClassCode", goodsClassCode);
			param.put("channelCode", channelCode);
			logger.info("goodsClassCode2 : memberCcode2 =:= ", param );
			supQueryResults = rsGoodsShopService
					.queryGoodsShopPage(param);
			
			// Here an empty result returns null at once instead of continuing.
			if(null == supQueryResults  || ListUtil.isEmpty(supQueryResults.getList())){
				logger.error(CODE + ".queryGoodsCodeToShop is null", supQueryResults);
				return null;
			}
			
			goodsShopLists = supQueryResults.getList();
			// 收集不重复的商品代码
			for (RsGoodsShopReDomain rsGoodsShopReDomain : goodsShopLists) {
				if (!builder.toString().contains(rsGoodsShopReDomain.getGoodsCode())) {
					builder = builder.append(rsGoodsShopReDomain.getGoodsCode()).append(",");
				}
			}
			logger.info(CODE+".queryGoodsCodeToShop.BUILDER3  IS-=->", builder.toString());

		}
		// Nothing collected yields null; otherwise the trailing comma is dropped. Example: codes
		// A1 and B2 build "A1,B2," and are returned as "A1,B2".
		if (StringUtils.isEmpty(builder.toString())){
			return null;
		}
		goodsClassStr = builder.toString().substring(0, builder.toString().length() - 1);

		return goodsClassStr;
	}
}
