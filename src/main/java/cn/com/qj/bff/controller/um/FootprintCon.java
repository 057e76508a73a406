/*
 * Exposes JSON endpoints under /web/um/footprint that record, read, change and delete a signed-in
 * user's footprints, passing storage to UmFootprintService and SKU lookup to RsSkuService. Most
 * endpoints take the current user from getUserSession and act on a stored footprint only when its
 * userinfoCode equals the session's user pcode. getFootprint doubles as that ownership check for
 * deleteFootprint and updateFootprintState. saveFootprint either inserts a footprint or updates
 * the one already stored for the same user, type and target, after matching the SKU's channel
 * against the site's buying channel. Failures are logged under keys prefixed with CODE and
 * answered with an error bean or null.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.bean.DisChannel;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmFootprintDomain;
import cn.com.qj.bff.domain.um.UmFootprintReDomain;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmFootprintService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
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
@RequestMapping(value = "/web/um/footprint", name = "用户足迹信息")
public class FootprintCon extends SpringmvcController {

	/**
	 * Prefix for the logger keys written by the endpoints, e.g. "um.footprint.con" plus
	 * ".saveFootprint.param".
	 */
	private static String CODE = "um.footprint.con";

	@Autowired
	private UmFootprintService umFootprintService;

	@Autowired
	private RsSkuService rsSkuService;

	@Override
	protected String getContext() {
		return "footprint";
	}

	/**
	 * 增加用户足迹信息
	 * 
	 * @param request
	 * @param umFootprintDomain
	 * @return
	 */
	@RequestMapping(value = "saveFootprint.json", name = "增加用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean saveFootprint(HttpServletRequest request, UmFootprintDomain umFootprintDomain) {
		if (null == umFootprintDomain) {
			logger.error("EXCEPTION:"+CODE + ".saveFootprint.param", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("EXCEPTION:"+CODE + ".saveFootprint.UserSession", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Query for an existing footprint of this user and target: exact matching (fuzzy false) on
		// type, tenant and the user's pcode; type "0" matches on footprintOpcode, any other type
		// on footprintOpcont.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("footprintType", umFootprintDomain.getFootprintType());
		param.put("tenantCode", getTenantCode(request));
	
		param.put("fuzzy",false);
		param.put("userinfoCode",userSession.getUserPcode());
		// A null footprintType makes this equals call throw NullPointerException before any of the
		// checks below run.
		if (umFootprintDomain.getFootprintType().equals("0")) {
			param.put("footprintOpcode", umFootprintDomain.getFootprintOpcode());
		}else {
			param.put("footprintOpcont", umFootprintDomain.getFootprintOpcont());
		}
		// The SKU is looked up by footprintOpcode for every type, but only type "0" footprints
		// must have a SKU with a channel; other types may carry a null chan.
		Map<String, Object> paramSku = new HashMap<String, Object>();
		paramSku.put("skuCode", umFootprintDomain.getFootprintOpcode());
		paramSku.put("tenantCode", getTenantCode(request));
		
		RsSkuReDomain sku = rsSkuService.getSkuByCode(paramSku);
		String chan = null == sku ? null : sku.getChannelCode();
		
		// For type "0" footprints the SKU must exist and have a non-blank channel; other types
		// pass this check even with no SKU.
		if(umFootprintDomain.getFootprintType().equals("0") && StringUtils.isBlank(chan)) {
			logger.error("EXCEPTION:"+CODE + ".saveFootprint.channel.null", "UserSession is null");
			return new HtmlJsonReBean("error", "商品渠道为空");
		}
		
		// yi is the site's channel for the QUA_BUY type, read from the request; every type needs
		// it, and it becomes the saved footprint's channelCode.
		String yi=BaseInterUtil.getChannelCodeByType(request,BaseInterUtil.QUA_BUY);
		if(StringUtils.isBlank(yi)) {
			logger.error("EXCEPTION:"+CODE + ".saveFootprint.tginfoChannel.null", "UserSession is null");
			return new HtmlJsonReBean("error", "渠道信息异常");
		}
		
		
		// A SKU whose channel differs from the site's is not recorded, e.g. chan "C1" with yi "C2"
		// ends here; the reply is a no-argument HtmlJsonReBean rather than the error form used
		// above.
		if(null != chan && !chan.equals(yi)) {
			logger.error("EXCEPTION:"+CODE + ".saveFootprint.channel.notSame", "saveFootprint 商品渠道和站点渠道不一致");
			return new HtmlJsonReBean();
		}
		
		String proappCode = getProappCode(request);
		SupQueryResult<UmFootprintReDomain> footprintList = umFootprintService.queryFootprintPage(param);
		JsonUtil.buildNormalBinder().toJson(footprintList);
		
		// No match: owner, tenant, environment and channel fields are filled from the session,
		// request and SKU, then inserted. A match: only the first row's id and tenant go to
		// updateFootprint, so the stored record is updated instead of duplicated.
		if (ListUtil.isEmpty(footprintList.getList())) {
			umFootprintDomain.setProappCode(proappCode);
			umFootprintDomain.setOauthEnvCode(getOauthEnvCode(request));
			umFootprintDomain.setChannelCode(yi);
			umFootprintDomain.setChannelName(null == sku ? null : sku.getChannelName());
			umFootprintDomain.setUserCode(userSession.getUserCode());
			umFootprintDomain.setUserinfoCode(userSession.getUserPcode());
			umFootprintDomain.setUserName(userSession.getMerberCompname());
			umFootprintDomain.setTenantCode(getTenantCode(request));
			return umFootprintService.saveFootprint(umFootprintDomain);
		}else {
			// A matched row without an id cannot be updated and yields an error bean.
			if (null == footprintList.getList().get(0).getFootprintId()) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
			}
			UmFootprintReDomain umFootprintReDomain=new UmFootprintReDomain();
			umFootprintReDomain.setFootprintId(footprintList.getList().get(0).getFootprintId());
			umFootprintReDomain.setTenantCode(footprintList.getList().get(0).getTenantCode());
			return umFootprintService.updateFootprint(umFootprintReDomain);
		}

	}

	/**
	 * 获取用户足迹信息信息
	 * 
	 * @param request
	 * @param footprintId
	 * @return
	 */
	@RequestMapping(value = "getFootprint.json", name = "获取用户足迹信息信息")
	@ResponseBody
	public UmFootprintReDomain getFootprint(HttpServletRequest request, Integer footprintId) {
		// StringUtils.isBlank receives the Integer itself, so a missing footprintId is rejected
		// before the service call.
		if (StringUtils.isBlank(footprintId)) {
			logger.error(CODE + ".getFootprint", "param is null");
			return null;
		}
		UmFootprintReDomain umFootprintReDomain = umFootprintService.getFootprint(footprintId);
		if (null == umFootprintReDomain) {
			return null;
		}
		// Null is returned both with no session and when the footprint belongs to another user,
		// which lets deleteFootprint and updateFootprintState treat a null result as a refusal.
		UserSession userSession = getUserSession(request);
		if (null == userSession || !umFootprintReDomain.getUserinfoCode().equals(userSession.getUserPcode())) {
			logger.error(CODE + ".getFootprint.user", "user is null");
			return null;
		}
		return umFootprintReDomain;
	}

	/**
	 * 更新用户足迹信息
	 * 
	 * @param request
	 * @param umFootprintDomain
	 * @return
	 */
	@RequestMapping(value = "updateFootprint.json", name = "更新用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean updateFootprint(HttpServletRequest request, UmFootprintDomain umFootprintDomain) {
		if (null == umFootprintDomain) {
			logger.error(CODE + ".updateFootprint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".updateFootprint", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Owner and tenant fields sent by the client are overwritten with the session's values
		// before the update.
		umFootprintDomain.setUserCode(userSession.getUserCode());
		umFootprintDomain.setUserinfoCode(userSession.getUserPcode());
		umFootprintDomain.setUserName(userSession.getMerberCompname());
		umFootprintDomain.setTenantCode(getTenantCode(request));
		return umFootprintService.updateFootprint(umFootprintDomain);
	}

	/**
	 * 删除用户足迹信息
	 * 
	 * @param request
	 * @param footprintId
	 * @return
	 */
	@RequestMapping(value = "deleteFootprint.json", name = "删除用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean deleteFootprint(HttpServletRequest request, Integer footprintId) {
		if (StringUtils.isBlank(footprintId)) {
			logger.error(CODE + ".deleteFootprint", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// Ownership check through getFootprint; the delete runs only when the record exists and
		// belongs to the session user.
		if (null == this.getFootprint(request, footprintId)) {
			logger.error(CODE + ".deleteFootprint.user", "user is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
		}
		return umFootprintService.deleteFootprint(footprintId);
	}

	/**
	 * 通过CODE删除用户足迹信息
	 * 
	 * @param request
	 * @param footprintCode
	 * @return
	 */
	@RequestMapping(value = "deleteFootprintByCode.json", name = "通过CODE删除用户足迹信息")
	@ResponseBody
	public HtmlJsonReBean deleteFootprintByCode(HttpServletRequest request, String footprintCode) {
		if (StringUtils.isBlank(footprintCode)) {
			logger.error(CODE + ".deleteFootprintByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".deleteFootprintByCode.userSession", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The lookup uses the session's tenant code while the delete uses the request's tenant
		// code; the delete runs only for an existing record owned by the session user.
		UmFootprintReDomain footprintByCode = umFootprintService.getFootprintByCode(userSession.getTenantCode(),
				footprintCode);
		if (null != footprintByCode && footprintByCode.getUserinfoCode().equals(userSession.getUserPcode())) {
			return umFootprintService.deleteFootprintByCode(getTenantCode(request), footprintCode);
		}
		logger.error(CODE + ".deleteFootprintByCode.footprintByCode", "param is null");
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
	}

	/**
	 * 通过CODE批量删除用户足迹信息，未传CODE时删除当前用户全部足迹
	 * 
	 * @param request
	 * @param footprintCodeStr
	 * @return
	 */
	@RequestMapping(value = "deleteFootprintByCodeStr.json", name = "通过CODE删除用户足迹信息-批量删除")
	@ResponseBody
	public HtmlJsonReBean deleteFootprintByCodeStr(HttpServletRequest request, String footprintCodeStr) {
		HtmlJsonReBean rg = null;
		UserSession userSession = getUserSession(request);
		if (null == userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE + ".userSession.userPcode", "userSession/userPcode is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// A blank or missing code string deletes every footprint of the current user in the
		// request's tenant.
		if (StringUtils.isBlank(footprintCodeStr)) {
			rg = umFootprintService.deleteFootprintByUserinfoCode(getTenantCode(request), userSession.getUserPcode());
			return rg;
		}

		// Codes are checked and deleted one at a time; the first missing or foreign code stops the
		// loop with an error, and deletions already done stay done. On success the result of the
		// last delete is returned, e.g. "A,B" returns the bean from deleting B.
		List<String> footprintCodeList = getCodeList(footprintCodeStr);
		for (String footprintCode : footprintCodeList) {
			UmFootprintReDomain footprintByCode = umFootprintService.getFootprintByCode(userSession.getTenantCode(),
					footprintCode);
			if (null != footprintByCode && footprintByCode.getUserinfoCode().equals(userSession.getUserPcode())) {
				rg =umFootprintService.deleteFootprintByCode(getTenantCode(request), footprintCode);
				continue;
			}
			logger.error(CODE + ".deleteFootprintByCodeStr.footprintByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return rg;
	}

	/**
	 * 通过字符串获取code集合
	 * 
	 * @param codeText
	 * @return
	 */
	private List<String> getCodeList(String codeText) {
		// Returns null for null or empty input, otherwise the comma-separated parts in order;
		// String.split drops trailing empty parts, so "a,b," gives [a, b] while "a,,b" keeps an
		// empty middle code.
		List<String> codeList = null;
		if (null == codeText || codeText.length() <= 0) {
			return codeList;
		}
		String[] codeStr = codeText.split(",");
		codeList = new ArrayList<String>();
		for (String code : codeStr) {
			codeList.add(code);
		}
		return codeList;
	}

	/**
	 * 用户查询用户足迹信息分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryFootprintPage.json", name = "用户查询用户足迹信息分页列表")
	@ResponseBody
	public SupQueryResult<UmFootprintReDomain> queryFootprintPage(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryFootprintPage", "UserSession is null");
			return null;
		}
		// The user's own list is restricted to the session user's pcode, ordered and matched
		// fuzzily; a null param map is passed to the service unchanged.
		if (null != param) {
			param.put("userinfoCode", userSession.getUserPcode());
			param.put("order", true);
			param.put("fuzzy",true);
		}
		return umFootprintService.queryFootprintPage(param);
	}

	/**
	 * 平台查询用户足迹信息分页列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = "queryFootprintPagePlat.json", name = "查询用户足迹信息分页列表")
	@ResponseBody
	public SupQueryResult<UmFootprintReDomain> queryFootprintPagePlat(HttpServletRequest request) {
		Map<String, Object> param = assemMapParam(request);
		// Platform view: rows are keyed by the request's merchant code, sorted by newest
		// modification first, and narrowed to the site's QUA_BUY channel only when one is set.
		if (null != param) {
			param.put("order", true);
			param.put("userinfoCode",getMerchantCode(request));
			param.put("orderStr", "GMT_MODIFIED desc");	
			String typeText=BaseInterUtil.QUA_BUY;
			String channelCodeByType = BaseInterUtil.getChannelCodeByType(request, typeText);
			if (StringUtils.isNotBlank(channelCodeByType)) {
				param.put("channelCode", channelCodeByType);
			}
		}
		return umFootprintService.queryFootprintPage(param);
	}

	/**
	 * 获取通道
	 * @param request
	 * @return
	 */
	public String getCompanyChannel(HttpServletRequest request) {
		UserSession userSession = getUserSession(request);
		String channelCode = "";
		String userinfoCode = "";
		// Buyer accounts resolve the channel through their parent code and company accounts
		// through their own pcode; any other quality leaves userinfoCode empty, so the method
		// returns an empty string.
		if ("buy".equals(userSession.getUserinfoQuality())) {
			userinfoCode = userSession.getUserinfoParentCode();
		}
		if ("company".equals(userSession.getUserinfoQuality())) {
			userinfoCode = userSession.getUserPcode();
		}
		if (StringUtils.isBlank(userinfoCode) || StringUtils.isBlank(userSession.getUserPcode())) {
			return channelCode;
		}
		String tenantCode = getTenantCode(request);
		// Cached member channel keyed by userinfoCode, "-0-" and tenant, e.g. "U1-0-T1" for user
		// U1 in tenant T1; a cache miss returns null, unlike the empty string returned above.
		DisChannel disChannel = (DisChannel) SupDisUtil.getMapJson("DisChannel-memberCode",
				userinfoCode + "-0-" + tenantCode, DisChannel.class);
		if (null == disChannel) {
			logger.error(CODE + ".find.childFlagstr", " is null" + userinfoCode);
			return null;
		}
		// 小程序环境不取站点渠道，直接使用会员渠道
		if (!"wechatmini".equals(getOauthEnvCode(request))) {
			channelCode = getTginfoChannel(request);
		}
		// The member channel is the fallback when the site channel is blank or was skipped in the
		// mini-program environment.
		if (StringUtils.isBlank(channelCode)) {
			channelCode = disChannel.getChannelCode();
		}
		return channelCode;
	}

	/**
	 * 更新用户足迹信息状态
	 * 
	 * @param request
	 * @param footprintId
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	@RequestMapping(value = "updateFootprintState.json", name = "更新用户足迹信息状态")
	@ResponseBody
	public HtmlJsonReBean updateFootprintState(HttpServletRequest request, String footprintId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(footprintId)) {
			logger.error(CODE + ".updateFootprintState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// footprintId arrives as text and Integer.valueOf throws NumberFormatException for
		// non-numeric input; the ownership check runs before dataState and oldDataState are passed
		// on to the service.
		if (null == this.getFootprint(request, Integer.valueOf(footprintId))) {
			logger.error(CODE + ".updateFootprintState.user", "user is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "user");
		}
		return umFootprintService.updateFootprintState(Integer.valueOf(footprintId), dataState, oldDataState);
	}
}
