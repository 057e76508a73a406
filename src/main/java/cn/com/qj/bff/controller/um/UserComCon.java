/*
 * Shared base for user-management controllers. It registers or updates user records after
 * duplicate and verification-code checks, files qualification applications, and raises a one-line
 * deposit order when the chosen quality asks for one. It also saves groups and their members, and
 * pages user-info queries, with an optional Excel export. Most methods take the tenant, session,
 * channel and app codes from the request through inherited helpers, and hand persistence to the
 * injected services. Callers must keep the order of steps: checkAndCodeVerification and
 * checkAndCodeVerifications run every duplicate check before the code check and then call
 * saveUserStoreCommon, and saveUserinfoapplyCom saves the application before saveOrder runs. The
 * protected cover* methods each rewrite one export row map in place, turning raw state codes into
 * display labels.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.common.enumc.MemQua;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.sc.ScShopdeReDomain;
import cn.com.qj.bff.domain.um.ExcelExportTemplate;
import cn.com.qj.bff.domain.um.UmGroupDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmGroupMemDomain;
import cn.com.qj.bff.domain.um.UmGroupReDomain;
import cn.com.qj.bff.domain.um.UmQualityReDomain;
import cn.com.qj.bff.domain.um.UmUserDomainBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoQuaReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.um.UmUserinfoapplyDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyQuaDomain;
import cn.com.qj.bff.domain.um.UmUserinfoapplyReDomain;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.service.sc.ScShopdeService;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UmUserinfoQuaService;
import cn.com.qj.bff.service.um.UserBaseService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvnNewController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.DateUtil;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Abstract, so only subclasses expose these methods as endpoints. The service fields are filled by
 * Spring's field injection and are shared by every request the controller instance serves, so no
 * method keeps per-request state in a field.
 */
public abstract class UserComCon extends SpringmvnNewController {
	/**
	 * Prefix for log keys and for the code field of several error beans, e.g. CODE+".loginIn.no"
	 * for duplicate-value rejections.
	 */
	private static String CODE = "um.userCom.con";
	/**
	 * Protected so subclasses can call the user service directly; it does the user, user-info and
	 * application queries and writes here.
	 */
	@Autowired
	protected UserService userService;
	/**
	 * Used only by check, to test whether a shop name is already taken within the tenant.
	 */
	@Autowired
	private ScShopdeService scShopdeService;
	/**
	 * Supplies checkExecuteRandomValidity for phone and email codes, and getQuality for
	 * qualification settings.
	 */
	@Autowired
	private UserBaseService userBaseService;
	/**
	 * Reads order-type settings and creates the deposit order in saveOrder.
	 */
	@Autowired
	private OcService ocService;
	/**
	 * Queries, saves and updates groups, and lists group members for queryUserinfoPageByGroupCode.
	 */
	@Autowired
	private UmGroupService umGroupService;
	/**
	 * Gives the per-user quality rows that buildUserinfo attaches to each user-info row.
	 */
	@Autowired
	private UmUserinfoQuaService umUserinfoQuaService;
	/**
	 * 分页查询
	 * @param request
	 * @return
	 */
	public SupQueryResult<UmUserinfoapplyReDomain> queryUserOtherPage(HttpServletRequest request,boolean ifUser,String userinfoQuality) {
		// A session whose parent code is not blank is required; without one the method logs and
		// returns null rather than an empty page.
		UserSession userSession = getUserSession(request);
		if (null==userSession || StringUtils.isBlank(userSession.getUserPcode())) {
			logger.error(CODE+".queryUserApplyPageByToAudit", "userSession is null");
			return null;
		}
		// assemMapParam turns the request parameters into the query map. If it returns null, the
		// extra filters are skipped and the service gets null.
		Map<String, Object> param = assemMapParam(request);
		if(null!=param){
			param.put("order", true);
			param.put("fuzzy", true);
			// With ifUser true, results are limited to applications whose parent is the caller's
			// own parent code. With false, the key is still put with a null value.
			param.put("userinfoParentCode", ifUser?userSession.getUserPcode():null);
			param.put("qualityCode", userinfoQuality);
			param.put("tenantCode", getTenantCode(request));
		}
		return userService.queryUserinfoapplyPage(param);
	}
	/**
	 * 校验并且验证码校验通过后操作商铺
	 * @param request
	 * @return
	 */
	public HtmlJsonReBean checkAndCodeVerification(HttpServletRequest request,UmUserDomainBean umUserDomainBean,String code,String userinfoQuality) {
		// The bean and the code must both be present. Otherwise the bean carries a parameter-empty
		// message and nothing is queried.
		if (null==umUserDomainBean || StringUtils.isBlank(code)) {
			return new HtmlJsonReBean(CODE+".saveUserForAG","参数为空");
		}
		String tenantCode = getTenantCode(request);
		String userPhone = umUserDomainBean.getUserPhone();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userinfoPhone", userPhone);
		map.put("tenantCode", tenantCode);
		// First duplicate check: any user-info record in the tenant with the same phone rejects
		// the request.
		List<UmUserinfoReDomainBean> umUserList = userService.queryUserinfoPage(map).getList();
		if (ListUtil.isNotEmpty(umUserList)) {
			return new HtmlJsonReBean(CODE+".loginIn.no","手机号已存在");
		}
		// The one map is reused for every lookup. Each criterion is removed after use, so the next
		// query filters only by the tenant plus its own key.
		map.remove("userinfoPhone");
		// The user name is checked against user accounts, not user-info records, and only when one
		// is given.
		if(null != umUserDomainBean.getUserName()) {
			String userName = umUserDomainBean.getUserName();
			map.put("userName", userName);
			List<UmUserReDomainBean> userList = userService.queryUserPage(map).getList();
			if (ListUtil.isNotEmpty(userList)) {
				return new HtmlJsonReBean(CODE+".loginIn.no","用户名已存在");
			}
			map.remove("userName");
		}
		// The company-name check returns only for user-info types 1 and 2, each with its own
		// duplicate message. A match with any other type lets the flow go on.
		if (null != umUserDomainBean.getUserinfoCompname()) {
			map.put("userinfoCompname", umUserDomainBean.getUserinfoCompname());
			umUserList = userService.queryUserinfoPage(map).getList();
			if (ListUtil.isNotEmpty(umUserList)) {
				if(1==umUserDomainBean.getUserinfoType()) return new HtmlJsonReBean(CODE+".loginIn.no","姓名已存在");
				if(2==umUserDomainBean.getUserinfoType()) return new HtmlJsonReBean(CODE+".loginIn.no","公司名已存在");
			}
		}
		String proappCode = getProappCode(request);
		// The code is already known to be non-blank, so only a blank phone skips this check. Type
		// "0" is the channel used for phone codes; the email variant uses "4".
		if(StringUtils.isNotBlank(code) && StringUtils.isNotBlank(userPhone)) {
			Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("0", userPhone, code, proappCode, tenantCode, false);
			// The result map carries a Boolean under "flag" and the reason under "message". A
			// false flag is returned as an error bean with that message.
			if (!(boolean) result_code.get("flag")) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,result_code.get("message").toString());
			}
		}
		// Phone sign-ups hang under the tenant's member code with a fixed platform parent name.
		// saveUserStoreCommon gets false, so it keeps this parent.
		umUserDomainBean.setUserinfoParentCode(getTeananMemberCode(request));
		umUserDomainBean.setUserinfoParentName("平台");
		return saveUserStoreCommon(request, umUserDomainBean, userinfoQuality,false);
	}
	/**
	 * 校验并且验证码校验通过后操作商铺-邮箱
	 * @param request
	 * @return
	 */
	public HtmlJsonReBean checkAndCodeVerifications(HttpServletRequest request,UmUserDomainBean umUserDomainBean,String code,String userinfoQuality) {
		// Same flow as the phone variant, but keyed on email. It also checks the phone, and each
		// query result is null-checked before its list is read.
		if (null==umUserDomainBean || StringUtils.isBlank(code)) {
			return new HtmlJsonReBean(CODE+".saveUserForAG","参数为空");
		}
		String tenantCode = getTenantCode(request);
		String userPhone = umUserDomainBean.getUserPhone();
		String userinfoEmail = umUserDomainBean.getUserinfoEmail();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("tenantCode", tenantCode);
		map.put("userinfoEmail", userinfoEmail);
		// Email goes first, so an address already in use stops the request before the phone, name
		// and company checks run.
		SupQueryResult<UmUserinfoReDomainBean> umUserList = userService.queryUserinfoPage(map);
		if (null != umUserList && ListUtil.isNotEmpty(umUserList.getList())) {
			return new HtmlJsonReBean(CODE+".loginIn.no","邮箱已存在");
		}
		map.remove("userinfoEmail");
		map.put("userinfoPhone", userPhone);
		SupQueryResult<UmUserinfoReDomainBean> umUserLists = userService.queryUserinfoPage(map);
		if (null != umUserLists && ListUtil.isNotEmpty(umUserLists.getList())) {
			return new HtmlJsonReBean(CODE+".loginIn.no","手机号已存在");
		}
		map.remove("userinfoPhone");
		if(null != umUserDomainBean.getUserName()) {
			String userName = umUserDomainBean.getUserName();
			map.put("userName", userName);
			SupQueryResult<UmUserReDomainBean> userList = userService.queryUserPage(map);
			if (null != userList && ListUtil.isNotEmpty(userList.getList())) {
				return new HtmlJsonReBean(CODE+".loginIn.no","用户名已存在");
			}
			map.remove("userName");
		}
		if (null != umUserDomainBean.getUserinfoCompname()) {
			map.put("userinfoCompname", umUserDomainBean.getUserinfoCompname());
			umUserList = userService.queryUserinfoPage(map);
			if (null != umUserList && ListUtil.isNotEmpty(umUserList.getList())) {
				if(1==umUserDomainBean.getUserinfoType()) return new HtmlJsonReBean(CODE+".loginIn.no","姓名已存在");
				if(2==umUserDomainBean.getUserinfoType()) return new HtmlJsonReBean(CODE+".loginIn.no","公司名已存在");
			}
		}
		String proappCode = getProappCode(request);
		if(StringUtils.isNotBlank(code)) {
			// Type "4" checks the code sent to the email address; the phone is not used here.
			Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("4", userinfoEmail, code, proappCode, tenantCode, false);
			if (!(boolean) result_code.get("flag")) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,result_code.get("message").toString());
			}
		}
		// Unlike the phone flow, no parent is set here, so the parent is whatever the incoming
		// bean already carries.
		return saveUserStoreCommon(request, umUserDomainBean, userinfoQuality,false);
	}
	/**
	 * 三种开通经销商不同校验，一样处理,适用于同事账号
	 * @param request
	 * @param umUserDomainBean
	 * @param userinfoQuality
	 * @return
	 */
	public HtmlJsonReBean saveUserStoreCommon(HttpServletRequest request,UmUserDomainBean umUserDomainBean,String userinfoQuality,Boolean boo) {
		// A null request or bean gives an error bean with an empty message.
		if (null==umUserDomainBean || null == request) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
		}
		// boo true means the caller is a logged-in dealer. The new record's parent becomes the
		// session's parent code and member company name. With false, the session is not read at
		// all.
		if(boo) {
			UserSession userSession = getUserSession(request);
			if (null==userSession || StringUtils.isBlank(userSession.getUserPcode())) {
				logger.error(CODE+".saveUserStore", "userSession is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
			}
			/**
			 * 当前经销商的默认门店为经销商code
			 */
			umUserDomainBean.setUserinfoParentCode(userSession.getUserPcode());
			umUserDomainBean.setUserinfoParentName(userSession.getMerberCompname());
		}
		// Tenant, user type 0 and the given quality always overwrite what the client sent.
		umUserDomainBean.setTenantCode(getTenantCode(request));
		umUserDomainBean.setUserType(0);
		umUserDomainBean.setUserinfoQuality(userinfoQuality);
		// A blank company name falls back to the phone, so the record always shows some display
		// name when a phone is given.
		if(StringUtils.isBlank(umUserDomainBean.getUserinfoCompname())) {
			umUserDomainBean.setUserinfoCompname(umUserDomainBean.getUserPhone());
		}
		// A user-info code present means an existing record is being extended; no code means a new
		// one is opened through sendOpenUserinfo.
		if(StringUtils.isNotBlank(umUserDomainBean.getUserinfoCode())) {
			UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(umUserDomainBean.getUserinfoCode(), getTenantCode(request));
			if(null!=umUserinfoReDomainBean) {
				try {
				String qua=umUserinfoReDomainBean.getUserinfoQuality();
				// Qualities are stored as a comma-joined string. For example, existing "A,B" plus
				// "C" becomes "A,B,C". The test is a substring match, so existing "AB" with new
				// "A" counts as present and stays "AB".
				if(StringUtils.isBlank(qua)) {
					qua=userinfoQuality;
				}else if(!qua.contains(userinfoQuality)) {
					qua+=","+userinfoQuality;
				}
				// The stored type is saved first because the property copy below can overwrite it
				// with the incoming bean's value.
				Integer useinfoType=umUserinfoReDomainBean.getUserinfoType();
				BeanUtils.copyAllPropertys(umUserinfoReDomainBean, umUserDomainBean);
				// The merged quality and the original type are set after the copy, so they win
				// over whatever was copied in.
				umUserinfoReDomainBean.setUserinfoQuality(qua);
				umUserinfoReDomainBean.setUserinfoType(useinfoType);
				}catch(Exception e) {
					
				}
			}
			return userService.updateUserinfo(umUserinfoReDomainBean);
		}else {
			return userService.sendOpenUserinfo(umUserDomainBean);
		}
	}
	/**
	 * 某领域下的用户列表
	 * @param request
	 * @return
	 */
	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoByCommon(HttpServletRequest request){
		Map<String, Object> param = assemMapParam(request);
		if(null!=param){
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return userService.queryUserinfoPage(param);
	}
	/**
	 * 更新待审核的申请的状态
	 * @param request
	 * @param memo
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	public HtmlJsonReBean updateUserinfoapplyStateCommon(HttpServletRequest request,
			Integer userinfoapplyId,String memo,Integer dataState,Integer oldDataState){
		// The application id is required; a null id is logged and answered with an error bean.
		if (null==userinfoapplyId) {
			logger.error(CODE+".updateUserinfoapplyState","param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		// Only a session is needed here; its parent code may be blank.
		UserSession userSession = getUserSession(request);
		if (null==userSession) {
			logger.error(CODE+".updateUserinfoapplyState","userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"登录信息错误");
		}
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("memo", memo);
		// Only the move from state 1 to state 0 re-assigns the parent, to the acting session's
		// company name and parent code. For example, dataState 0 with oldDataState 1 adds both
		// parent keys; 2 with 1 adds neither.
		if(0==dataState && 1==oldDataState) {
			map.put("userinfoParentName", userSession.getMerberCompname());
			map.put("userinfoParentCode", userSession.getUserPcode());
		}
		// Every state change records who made it and when, as a "yyyy-MM-dd HH:mm:ss" timestamp
		// taken at call time.
		map.put("userinfoapplyUser", userSession.getUserPcode());
		map.put("userinfoapplyUname", userSession.getUserName());
		map.put("userinfoapplyDate", DateUtil.getDateString(new Date(), "yyyy-MM-dd HH:mm:ss"));
		// Both the new and the old state go to the service, together with the memo and audit
		// fields.
		return userService.updateUserinfoapplyUserState(userinfoapplyId, dataState, oldDataState,map);
	}
	
	/**
	 * Splits a comma-separated id list, e.g. "3,5,8" gives [3, 5, 8]. Trailing commas are dropped
	 * by split, so "1,2," gives [1, 2]. Pieces are not trimmed, so "1, 2" or "1,,2" throws
	 * NumberFormatException, and a null string throws NullPointerException.
	 */
	protected List<Integer> getIdList(String idStr){
		String idArrly[] = idStr.split(",");
		List<Integer> idList = new ArrayList<Integer>();
		for (String id : idArrly) {
			idList.add(Integer.parseInt(id));
		}
		return idList;
	}
	/**
	 * 个人信息验证重复项
	 * @param request
	 * @param userinfoCompname
	 * @param userPhone
	 * @param shopdeName
	 * @param userEmial
	 * @return
	 */
	public HtmlJsonReBean check(HttpServletRequest request,String userinfoCompname,String userPhone,String shopdeName,String userEmial) {
		// param is never cleared between checks. The phone query therefore also carries the
		// company name if one was given, and the email query carries both earlier keys.
		Map<String, Object> param = new HashMap<String, Object>();
		param.put("tenantCode", getTenantCode(request));
		// Each check runs only for a non-blank argument, and the first hit returns that value's
		// duplicate message.
		if (StringUtils.isNotBlank(userinfoCompname)) {
			param.put("userinfoCompname", userinfoCompname);
			SupQueryResult<UmUserinfoReDomainBean> userinfoResult = userService.queryUserinfoPage(param);
			if (null != userinfoResult && ListUtil.isNotEmpty(userinfoResult.getList())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"已存在");
			}
		}
		if (StringUtils.isNotBlank(userPhone)) {
			param.put("userPhone", userPhone);
			SupQueryResult<UmUserReDomainBean> userResult = userService.queryUserPage(param);
			if (null != userResult && ListUtil.isNotEmpty(userResult.getList())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"登陆手机号已经注册");
			}
		}
		if (StringUtils.isNotBlank(userEmial)) {
			// The key is spelled "userEmial" because that is the name the user query reads.
			param.put("userEmial", userEmial);
			SupQueryResult<UmUserReDomainBean> userResult = userService.queryUserPage(param);
			if (null != userResult && ListUtil.isNotEmpty(userResult.getList())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"邮箱已经注册");
			}
		}
		// Shop names are looked up in a fresh map holding only the tenant and the name, so earlier
		// keys do not narrow this search.
		if (StringUtils.isNotBlank(shopdeName)) {
			Map<String, Object> paramStrs = new HashMap<String, Object>();
			paramStrs.put("tenantCode", getTenantCode(request));
			paramStrs.put("shopdeName", shopdeName);
			SupQueryResult<ScShopdeReDomain> ShopdeResult = scShopdeService.queryShopdePage(paramStrs);
			if (null!= ShopdeResult && ListUtil.isNotEmpty(ShopdeResult.getList())) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"商铺已存在");
			}
		}
		// No duplicate found: a default bean is returned.
		return new HtmlJsonReBean();
	}
	/**
	 * Parses the JSON into a user bean and attaches exactly one application of type 1 for the
	 * given member quality. Every non-blank field among company name, corporation, phone,
	 * certificate number and the two certificate URLs becomes a key/value pair, keyed by its field
	 * name. Parse failure gives null after logging.
	 */
	public UmUserDomainBean getUmUserDomainBean(String userinfojson ,MemQua memQua) {
		UmUserDomainBean umUserDomainBean = (UmUserDomainBean) JsonUtil.buildNormalBinder()
				.getJsonToObject(userinfojson, UmUserDomainBean.class);
		if (null == umUserDomainBean) {
			logger.error(CODE+".getUmUserDomainBean.umUserDomainBean", "umUserDomainBean is null");
			return null;
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(1);
		umUserinfoapplyDomain.setQualityCode(memQua.getCode());
		umUserinfoapplyDomain.setQualityName(memQua.getName());
		List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList = new ArrayList<UmUserinfoapplyQuaDomain>();
		if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCompname())) {
			UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoCompname");
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCompname());
			umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
		}
		if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCorp())) {
			UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoCorp");
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCorp());
			umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
		}
		if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoPhone())) {
			UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoPhone");
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoPhone());
			umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
		}
		if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCertNo())) {
			UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoCertNo");
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCertNo());
			umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
		}
		
		// Certificate 2 is added before certificate 1, so the pair list follows this fixed order,
		// not the numeric one.
		if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCert2Url())) {
			UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoCert2Url");
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert2Url());
			umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
		}
		
		if (StringUtils.isNotBlank(umUserDomainBean.getUserinfoCert1Url())) {
			UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain = new UmUserinfoapplyQuaDomain();
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaKey("userinfoCert1Url");
			umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule(umUserDomainBean.getUserinfoCert1Url());
			umUserinfoapplyQuaList.add(umUserinfoapplyQuaDomain);
		}
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<UmUserinfoapplyDomain>();
		umUserinfoapplyDomain.setUmUserinfoapplyQuaList(umUserinfoapplyQuaList);
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
		return umUserDomainBean;
	}

	/**
	 * Same parse and single type-1 application as above, but with no key/value qualification pairs
	 * attached.
	 */
	public UmUserDomainBean getUmUserDomainBean(UserSession userSession,String userinfojson ,MemQua memQua) {
		UmUserDomainBean umUserDomainBean = (UmUserDomainBean) JsonUtil.buildNormalBinder()
				.getJsonToObject(userinfojson, UmUserDomainBean.class);
		if (null == umUserDomainBean) {
			logger.error(CODE+".getUmUserDomainBean.umUserDomainBean", "umUserDomainBean is null");
			return null;
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(1);
		umUserinfoapplyDomain.setQualityCode(memQua.getCode());
		umUserinfoapplyDomain.setQualityName(memQua.getName());
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<UmUserinfoapplyDomain>();
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);
		return umUserDomainBean;
	}
	/**
	 * Like the overload above, but it also sets the parent code from userinfoCode1 before
	 * attaching the single application.
	 */
	public UmUserDomainBean getUmUserDomainBean1(UserSession userSession,String userinfojson ,MemQua memQua,String userinfoCode1) {
		UmUserDomainBean umUserDomainBean = (UmUserDomainBean) JsonUtil.buildNormalBinder()
				.getJsonToObject(userinfojson, UmUserDomainBean.class);
		if (null == umUserDomainBean) {
			logger.error(CODE+".getUmUserDomainBean.umUserDomainBean", "umUserDomainBean is null");
			return null;
		}
		UmUserinfoapplyDomain umUserinfoapplyDomain = new UmUserinfoapplyDomain();
		umUserinfoapplyDomain.setUserinfoapplyType(1);
		umUserinfoapplyDomain.setQualityCode(memQua.getCode());
		umUserinfoapplyDomain.setQualityName(memQua.getName());
		umUserDomainBean.setUserinfoParentCode(userinfoCode1);
		List<UmUserinfoapplyDomain> umUserinfoapplyDomainList = new ArrayList<UmUserinfoapplyDomain>();
		umUserinfoapplyDomainList.add(umUserinfoapplyDomain);
		umUserDomainBean.setUmUserinfoapplyDomainList(umUserinfoapplyDomainList);;
		return umUserDomainBean;
	}
	/**
	 * Edits go through saveUserinfoApply, so they are filed as an application, not written to the
	 * record directly. The target is always the session's own parent code, so callers can only
	 * edit their own record through this overload.
	 */
	public HtmlJsonReBean updateUserCommon(HttpServletRequest request,UmUserDomainBean umUserDomainBean,String userinfoQuality) {
		if (null==umUserDomainBean || null == request) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
		}
		UserSession userSession2 = getUserSession(request);
		if (null==userSession2 || StringUtils.isBlank(userSession2.getUserPcode())) {
			logger.error(CODE+".saveUserGroup", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
		}
		umUserDomainBean.setTenantCode(getTenantCode(request));
		umUserDomainBean.setUserType(0);
		umUserDomainBean.setUserinfoQuality(userinfoQuality);
		umUserDomainBean.setUserinfoCode(userSession2.getUserPcode());
		return userService.saveUserinfoApply(umUserDomainBean);
	}
	/**
	 * Same as the overload above, except the target code comes from the caller. A session with a
	 * parent code is still required.
	 */
	public HtmlJsonReBean updateUserCommon(HttpServletRequest request,String userinfoCode,UmUserDomainBean umUserDomainBean,String userinfoQuality) {
		if (null==umUserDomainBean || null == request) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
		}
		UserSession userSession2 = getUserSession(request);
		if (null==userSession2 || StringUtils.isBlank(userSession2.getUserPcode())) {
			logger.error(CODE+".saveUserGroup", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
		}
		umUserDomainBean.setTenantCode(getTenantCode(request));
		umUserDomainBean.setUserType(0);
		umUserDomainBean.setUserinfoQuality(userinfoQuality);
		umUserDomainBean.setUserinfoCode(userinfoCode);
		return userService.saveUserinfoApply(umUserDomainBean);
	}
	/**
	 * Copies the bean's parent code and name into the channel code and name before filing, so the
	 * channel follows the parent given in the request.
	 */
	public HtmlJsonReBean updateUserCommonByChannelcode(HttpServletRequest request,
			UmUserDomainBean umUserDomainBean,String userinfoQuality) {
		if (null==umUserDomainBean || null == request) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
		}
		UserSession userSession2 = getUserSession(request);
		if (null==userSession2 || StringUtils.isBlank(userSession2.getUserPcode())) {
			logger.error(CODE+".saveUserGroup", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"");
		}
		String tenantCode = getTenantCode(request);
		umUserDomainBean.setTenantCode(tenantCode);
		umUserDomainBean.setUserType(0);
		umUserDomainBean.setUserinfoQuality(userinfoQuality);
		umUserDomainBean.setUserinfoCode(userSession2.getUserPcode());
		umUserDomainBean.setUserinfoChannelcode(umUserDomainBean.getUserinfoParentCode());
		umUserDomainBean.setUserinfoChannelname(umUserDomainBean.getUserinfoParentName());
		return userService.saveUserinfoApply(umUserDomainBean);
	}
	
	/**
	 * 开通资质流程
	 * @param request
	 * @param umUserinfoapplyDomain
	 * @return
	 */
	public HtmlJsonReBean saveUserinfoapplyCom(HttpServletRequest request,
			UmUserinfoapplyDomain umUserinfoapplyDomain,String qualityCode,boolean ifUpdateUserInfoDataSate) {
		// A null application returns null, not an error bean, so callers must handle both.
		if (null==umUserinfoapplyDomain) {
			return null;
		}
		// Id and code are cleared so the service receives no existing id or code from the client.
		umUserinfoapplyDomain.setUserinfoapplyId(null);
		umUserinfoapplyDomain.setUserinfoapplyCode(null);
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		// With a session, the caller's own parent code replaces any user-info code in the request.
		// Without one, the code sent by the client is used.
		if (null!=userSession) {
			umUserinfoapplyDomain.setUserinfoCode(userSession.getUserPcode());
		}
		
		UmUserinfoReDomainBean userinfoByCode = userService.getUserinfoByCode(umUserinfoapplyDomain.getUserinfoCode(), tenantCode);
		if (null==userinfoByCode) {
			logger.error(CODE+".saveUserinfoapplyCom.userinfoByCode");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"无数据");
		}
		umUserinfoapplyDomain.setUserinfoType(userinfoByCode.getUserinfoType());
		// The login account is found by the record's phone. If none exists, the application goes
		// out without a user code.
		UmUserReDomainBean user = userService.getUserByUserPhone(userinfoByCode.getUserinfoPhone(), tenantCode);
		if (null != user) {
			umUserinfoapplyDomain.setUserCode(user.getUserCode());			
		}
		umUserinfoapplyDomain.setTenantCode(tenantCode);
		// Application type is 0 when the record is in data state 2, and 2 for any other state.
		if(2==userinfoByCode.getDataState()) {
			umUserinfoapplyDomain.setUserinfoapplyType(0);
		}else {
			umUserinfoapplyDomain.setUserinfoapplyType(2);
		}
		umUserinfoapplyDomain.setUserinfoCode(userinfoByCode.getUserinfoCode());
		umUserinfoapplyDomain.setUserinfoCompname(userinfoByCode.getUserinfoCompname());
		umUserinfoapplyDomain.setUserinfoPhone(userinfoByCode.getUserinfoPhone());
		umUserinfoapplyDomain.setQualityCode(qualityCode);
		// The quality's settings (role, deposit flag, amount) are required. A missing quality
		// stops the flow before any state is changed.
		UmQualityReDomain quality = userBaseService.getQuality(tenantCode, umUserinfoapplyDomain.getQualityCode());
		if (null==quality) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"操作失败");
		}
		umUserinfoapplyDomain.setRoleCode(quality.getQualityRole());
		if (ListUtil.isNotEmpty(umUserinfoapplyDomain.getUmUserinfoapplyQuaList())) {
			// Every qualification pair is stamped with the application type as text, e.g. "0" or
			// "2", so each pair matches its header.
			for (UmUserinfoapplyQuaDomain umUserinfoapplyQuaDomain : umUserinfoapplyDomain.getUmUserinfoapplyQuaList()) {
				umUserinfoapplyQuaDomain.setUserinfoapplyQuaVaule1(String.valueOf(umUserinfoapplyDomain.getUserinfoapplyType()));
			}
		}
		// When asked, the user-info record is moved to state 4 from its current state. This runs
		// before the application is saved, whatever that save returns.
		if(ifUpdateUserInfoDataSate){
			userService.updateUserinfoState(userinfoByCode.getUserinfoId(), 4, userinfoByCode.getDataState(), null);
		}
		umUserinfoapplyDomain.setQualityDeposit(quality.getQualityDeposit());
		umUserinfoapplyDomain.setQualityAmt(quality.getQualityAmt());
		HtmlJsonReBean htmlJsonReBean = userService.saveUpdateUserinfoapply(umUserinfoapplyDomain);
		if (null!=htmlJsonReBean && htmlJsonReBean.isSuccess()) {
			// A deposit flag of 1 means a deposit is owed. The save result's data holds the new
			// application code, which becomes the order's bill code, and the application is then
			// moved from state 0 to 3. The bean returned is then the order's result, not the
			// save's.
			if ( 1==quality.getQualityDeposit()) {
				String code = htmlJsonReBean.getDataObj().toString();
				htmlJsonReBean = saveOrder(request, quality, code, userinfoByCode);
				userService.updateUserinfoapplyUserStateByCode(tenantCode, code, 3, 0, null);
			}
		}else {
			return htmlJsonReBean;
		}
		return htmlJsonReBean;
	}
	/**
	 * Builds one order holding one package with one goods line: a single unit of the quality's
	 * deposit. The goods and SKU codes are set to the application code so the order can be matched
	 * back to it.
	 */
	private HtmlJsonReBean saveOrder(HttpServletRequest request, UmQualityReDomain quality
		,String code ,UmUserinfoReDomainBean userinfo) {
		if (null==quality) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		String tenantCode = getTenantCode(request);
		OrderDomain orderDomain = new OrderDomain();
		String shoppingType = "11";
		Map<String, Object> map = new HashMap<String, Object>();
		// Balance and payment mode come from the order settings for this shopping type. If there
		// are none, both are left unset and also kept out of the result map.
		TypeBean typeBean = ocService.getOcSetting(shoppingType, tenantCode);
		if (null!=typeBean) {
			orderDomain.setContractBlance(typeBean.getBlance());
			orderDomain.setContractPmode(typeBean.getPmode());
			map.put("contractBlance", typeBean.getBlance());
			map.put("contractPmode", typeBean.getPmode());
		}
		orderDomain.setChannelCode(getNowChannel(request));
		orderDomain.setChannelName(getChannelName(orderDomain.getChannelCode(),request));
		orderDomain.setContractType(shoppingType);
		orderDomain.setGoodsReceiptMem(userinfo.getUserinfoCompname());
		orderDomain.setGoodsReceiptPhone("");
		orderDomain.setContractNbillcode(code);
		orderDomain.setContractTypepro("07");
		List<PackageDomain> packageList = new ArrayList<PackageDomain>();
		orderDomain.setPackageList(packageList);
		PackageDomain packageDomain = new PackageDomain();
		packageList.add(packageDomain);
		// The tenant's member code is the seller, on both the package and the line, and is reused
		// as the name. The applicant's record is set as the buyer.
		String memberCode = getTeananMemberCode(request);
		packageDomain.setMemberCode(memberCode);
		packageDomain.setMemberName(memberCode);
		List<OrderContractGoodsBean> contractGoodsList = new ArrayList<OrderContractGoodsBean>();
		packageDomain.setContractGoodsList(contractGoodsList);
		OrderContractGoodsBean ocContractGoodsDomain = new OrderContractGoodsBean();
		contractGoodsList.add(ocContractGoodsDomain);
		ocContractGoodsDomain.setAppmanageIcode(getProappCode(request));
		// Price, money, in-money and preset price all equal the quality amount, and quantity is 1,
		// so the order total equals that amount.
		ocContractGoodsDomain.setContractGoodsInmoney(quality.getQualityAmt());
		ocContractGoodsDomain.setContractGoodsMoney(quality.getQualityAmt());
		ocContractGoodsDomain.setContractGoodsPrice(quality.getQualityAmt());
		ocContractGoodsDomain.setPricesetNprice(quality.getQualityAmt());
		ocContractGoodsDomain.setGoodsCamount(new BigDecimal("1"));
		ocContractGoodsDomain.setGoodsNum(new BigDecimal("1"));
		ocContractGoodsDomain.setGoodsName(quality.getQualityName()+"保证金");
		ocContractGoodsDomain.setGoodsNo(code);
		ocContractGoodsDomain.setGoodsCode(code);
		ocContractGoodsDomain.setSkuCode(code);
		ocContractGoodsDomain.setSkuNo(code);
		ocContractGoodsDomain.setSkuName(quality.getQualityName()+"保证金");
		ocContractGoodsDomain.setMemberBcode(userinfo.getUserinfoCode());
		ocContractGoodsDomain.setMemberBname(userinfo.getUserinfoCompname());
		ocContractGoodsDomain.setMemberCode(memberCode);
		ocContractGoodsDomain.setMemberName(memberCode);
		UserSession userSession = getUserSession(request);
		List<OrderDomain> orderDomainList = new ArrayList<OrderDomain>();
		orderDomainList.add(orderDomain);
		map.put("contractType", shoppingType);
		HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList, shoppingType, userSession,
				getProappCode(request), getOauthEnvCode(request), null);
		// On success the returned data is swapped for a map holding the settings, the contract
		// type, the amount under "dataBmoney" and the created bill code under "contractBillcode".
		// On failure the service's bean is returned unchanged.
		if(null!=htmlJsonReBean && htmlJsonReBean.isSuccess()) {
			map.put("dataBmoney", quality.getQualityAmt());
			map.put("contractBillcode", htmlJsonReBean.getDataObj());
			htmlJsonReBean.setDataObj(map);
			return htmlJsonReBean;
		}
		return htmlJsonReBean;
	}
	public HtmlJsonReBean saveGroup(HttpServletRequest request,UmGroupDomain umGroupDomain) {
		UserSession session = getUserSession(request);
		if (null==session) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"session is null");
		}
		// Tenant, user code and user name all come from the session, not from the request.
		umGroupDomain.setTenantCode(session.getTenantCode());
		umGroupDomain.setUserCode(session.getUserCode());
		umGroupDomain.setUserName(session.getUserName());
		Map<String, Object> maps = new HashMap<String, Object>();
		maps.put("groupName", umGroupDomain.getGroupName());
		maps.put("groupType", umGroupDomain.getGroupType());
		maps.put("tenantCode", session.getTenantCode());
		// A group with the same name and type in the tenant rejects the save. The type is checked
		// before it is defaulted below, so a blank type is compared as given.
		SupQueryResult<UmGroupReDomain> umGroupResult = umGroupService.queryGroupPage(maps);
		if (ListUtil.isNotEmpty(umGroupResult.getList())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"该组名已存在！");
		}
		// makeUmGroup must succeed before the save. A mismatched member list stops it here.
		if (!makeUmGroup(umGroupDomain)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"操作失败！");
		}
		if (StringUtils.isEmpty(umGroupDomain.getGroupType())) {
			umGroupDomain.setGroupType("0");
		}
		return umGroupService.saveGroup(umGroupDomain);
	}
	/**
	 * Only groups of sort "2" carry members. Names and codes are comma lists that must split to
	 * the same count. For example, codes "a,b,c" and names "x,y,z" give three member rows, while
	 * the group's own code and name fields keep only the first two, "a,b" and "x,y". Any other
	 * sort is returned untouched as true.
	 */
	private Boolean makeUmGroup(UmGroupDomain umGroupDomain) {
		if ("2".equals(umGroupDomain.getGroupSort())) {
			if (StringUtils.isBlank(umGroupDomain.getMemberSname()) || StringUtils.isBlank(umGroupDomain.getMemberScode())) {
				logger.error(CODE+".saveGroupByAG", "memberSname is null");
				return false;
			}
			String[] nameSplit = umGroupDomain.getMemberSname().split(",");
			String[] codeSplit = umGroupDomain.getMemberScode().split(",");
			if (nameSplit.length!=codeSplit.length) {
				logger.error(CODE+"saveGroupByAG.所属用户Name代码参数对应不齐");
				return false;
			}
			List<UmGroupMemDomain> umGroupMemDomainList = new ArrayList<UmGroupMemDomain>();
			String codeStr = "";
			String memberStr = "";
			for (int i = 0 ; i<nameSplit.length ; i++) {
				UmGroupMemDomain umGroupMemDomain = new UmGroupMemDomain();
				umGroupMemDomain.setMemberScode(codeSplit[i]);
				umGroupMemDomain.setMemberSname(nameSplit[i]);
				umGroupMemDomainList.add(umGroupMemDomain);
				// Only the first two entries go into the summary fields; the full list is kept in
				// the member rows.
				if (i<2) {
					if (StringUtils.isNotBlank(codeStr)) {
						codeStr += ",";
					}
					codeStr += codeSplit[i];
					if (StringUtils.isNotBlank(memberStr)) {
						memberStr += ",";
					}
					memberStr += nameSplit[i];
				}
			}
			umGroupDomain.setUmGroupMemDomainList(umGroupMemDomainList);
			umGroupDomain.setMemberScode(codeStr);
			umGroupDomain.setMemberSname(memberStr);
		}
		return true;
	}
	/**
	 * Unlike saveGroup, the tenant is read from the request and no duplicate-name check is made
	 * before the update.
	 */
	public HtmlJsonReBean updateGroup(HttpServletRequest request,UmGroupDomain umGroupDomain) {
		if (null == umGroupDomain) {
			logger.error(CODE+".updateGroupByAG", "umGroupReDomain is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"umGroupReDomain is null");
		}
		UserSession session = getUserSession(request);
		String tenantCode = getTenantCode(request);
		umGroupDomain.setTenantCode(tenantCode);
		umGroupDomain.setUserCode(session.getUserCode());
		umGroupDomain.setUserName(session.getUserName());
		if (!makeUmGroup(umGroupDomain)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"操作失败");
		}
		return umGroupService.updateGroup(umGroupDomain);
	}
	
	/**
	 * 根据组code查询组人员
	 * @param request
	 * @param groupCode
	 * @return
	 */
	public SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageByGroupCode(HttpServletRequest request,String groupCode){
		// Exact matching (fuzzy false) on the group code. The same map, paging keys included, is
		// reused for the user-info query.
		Map<String, Object> param = assemMapParam(request);
		param.put("order", true);
		param.put("fuzzy", false);
		param.put("groupCode", groupCode);
		
		SupQueryResult<UmGroupListReDomain> umGroupListReDomainSupQueryResult = umGroupService.queryGroupListPage(param);
		List<UmGroupListReDomain> umGroupList = umGroupListReDomainSupQueryResult.getList();
		// A group with no members gives null, not an empty page.
		if(ListUtil.isEmpty(umGroupList)){
			return null;
		}
		/** 用户编码 */
		StringBuffer infoCodeStr = new StringBuffer();
		for(UmGroupListReDomain umGroup : umGroupList){
			infoCodeStr.append(umGroup.getUserinfoCode()+",");
		}
		// The member codes are joined with commas and the trailing comma is cut, e.g. "U1,U2,"
		// becomes "U1,U2", which is then used as the userinfoCode filter.
		String infoCode = infoCodeStr.substring(0, infoCodeStr.length()-1);
		param.put("userinfoCode", infoCode);
		return userService.queryUserinfoPage(param);
	}
	protected SupQueryResult<UmUserinfoReDomainBean> queryUserinfoPageComes(HttpServletRequest request,String fileName, Map<String, Object> param) {
		// Both options are read as Strings. Export runs only when exportFlag parses as true under
		// Boolean.valueOf, so "TRUE" works and anything else, or a missing key, falls back to a
		// normal query.
		String exportFlag =
				null != param && null != param.get("exportFlag") ? (String) param.get("exportFlag") : "false";
		String excelTemplate =
				null != param && null != param.get("excelTemplate") ? (String) param.get("excelTemplate") : "";
		Boolean flag = Boolean.valueOf(exportFlag);
		if (flag) {
			if (StringUtils.isBlank(fileName)) {
				fileName = "门店列表";
			}
			UserSession userSession = getUserSession(request);
			String userCode = null == userSession ? "" : userSession.getUserCode();

			Map<String, Object> infoMap = new HashMap<String, Object>();
			// The template name picks the column header map. "dentist"/"dentistre" and
			// "clinic"/"clinicer" share headers, and an unknown name puts no header map at all.
			if ("inFoPg".equals(excelTemplate)) {
				infoMap.put("headMap", ExcelExportTemplate.covertOrderUserInFoPgHeadExcelParam());
			} else if ("inFoApplicationPg".equals(excelTemplate)) {
				infoMap.put("headMap", ExcelExportTemplate.covertOrderUserInFoApplicationPgHeadExcelParam());
			} else if ("retailers".equals(excelTemplate)) {
				infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailersExcelParam());
			} else if ("retailerShop".equals(excelTemplate)) {
				infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerShopExcelParam());
			} else if ("retailerApplication".equals(excelTemplate)) {
				infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerApplicationExcelParam());
			} else if ("dentist".equals(excelTemplate)){
				infoMap.put("headMap", ExcelExportTemplate.covertOrderDentistExcelParam());
			}else if ("dentistre".equals(excelTemplate)){
				infoMap.put("headMap", ExcelExportTemplate.covertOrderDentistExcelParam());
			}else if ("realise".equals(excelTemplate)){
				infoMap.put("headMap", ExcelExportTemplate.covertOrderRetailerExcelParam());
			}else if ("clinic".equals(excelTemplate)){
				infoMap.put("headMap", ExcelExportTemplate.covertOrderClinicExcelParam());
			}else if ("clinicer".equals(excelTemplate)){
				infoMap.put("headMap", ExcelExportTemplate.covertOrderClinicExcelParam());
			}else if ("staff".equals(excelTemplate)){
				infoMap.put("headMap", ExcelExportTemplate.covertOrderStaffExcelParam());
			}
			infoMap.put("userCode", userCode);
			infoMap.put("fileName", fileName);
			logger.info(CODE + ".queryContractPageComes.1111", param + "=:=" + infoMap);
			// Export failures are only logged. The export branch always returns null, so callers
			// get no page data when exporting.
			try {
				exportComExcel(request, param, infoMap, "um.user.queryUserinfoPage", excelTemplate);
			} catch (Exception e) {
				logger.error(CODE + ".queryContractPageComes.exportExcel", "导出异常！", e);
			}
			return null;
		} else {
			return buildUserinfo(param);
		}
	}
	public SupQueryResult<UmUserinfoReDomainBean> buildUserinfo(Map<String, Object> param) {
		// Each returned user-info row is given its quality rows, one extra query per row. The same
		// cparam map is reused, its two keys overwritten on every pass.
		SupQueryResult<UmUserinfoReDomainBean> supUserinfo = userService.queryUserinfoPage(param);
		if (null != supUserinfo && !ListUtil.isEmpty(supUserinfo.getList())) {
			Map<String, Object> cparam = new HashMap<>();
			for (UmUserinfoReDomainBean umUserinfoReDomainBean : supUserinfo.getList()
			) {
				cparam.put("tenantCode", umUserinfoReDomainBean.getTenantCode());
				cparam.put("userinfoCode", umUserinfoReDomainBean.getUserinfoCode());
				SupQueryResult<UmUserinfoQuaReDomain> supQua = umUserinfoQuaService.queryUserinfoQuaPage(cparam);
				if (null != supQua && ListUtil.isNotEmpty(supQua.getList())) {

					umUserinfoReDomainBean.setUmUserinfoQuaDomainList(supQua.getList());
				}
			}
			return supUserinfo;
		} else {
			logger.error("supUserinfo=================>", supUserinfo);
			// An empty or null result is logged and gives null, not an empty page.
			return null;
		}
	}
	protected Map<String,Object> coverDentistState(Map<String,Object> map){
		// contractDepositdate falls back to gmtModified when missing; contractValidate is always
		// overwritten with gmtCreate.
		if (null == map.get("contractDepositdate")){
			map.put("contractDepositdate",map.get("gmtModified"));
		}
		map.put("contractValidate",map.get("gmtCreate"));
		// The code is parsed to an integer and back, so "01" matches case "1". A missing value
		// becomes 8888 and lands in the default, which gives the unknown label followed by "null".
		// A non-numeric value throws NumberFormatException.
		String qualityQtypeName = String.valueOf(null==map.get("qualityQtypeName")?8888:Integer.valueOf(map.get("qualityQtypeName").toString()));
		switch (qualityQtypeName) {
			case "1":
				map.put("qualityQtypeName", "牙医");
				break;
			case "2":
				map.put("qualityQtypeName", "护士");
				break;
			case "3":
				map.put("qualityQtypeName", "前台");
				break;
			case "4":
				map.put("qualityQtypeName", "KOL牙医");
				break;
			default:
				map.put("qualityQtypeName", "未知状态:"+ map.get("qualityQtypeName"));
		}
		return map;
	}

	protected Map<String,Object> coverClinicState(Map<String,Object> map){
		// The equals calls compare with Integer 1 and 2, so a type stored as a Long or a String
		// matches neither and the map is returned unchanged. Type 2 copies the parent name to
		// "yg", type 1 copies it to "fx".
		if (map.get("userinfoType").equals(2)){
			String fx =(String) map.get(" ");
			String yg =(String) map.get("userinfoParentName");
			map.put("yg",yg);
		}else if (map.get("userinfoType").equals(1)){
			String yg =(String) map.get(" ");
			String fx =(String) map.get("userinfoParentName");
			map.put("fx",fx);
		}
		return map;
	}
	protected Map<String,Object> coverOrderState(Map<String,Object> map){
		if (null == map.get("contractDepositdate")){
			map.put("contractDepositdate",map.get("gmtModified"));
		}
		map.put("contractValidate",map.get("gmtCreate"));
		// Order states -1 to 4 map to fixed labels. A missing state becomes 8888 and takes the
		// unknown-state label.
		Integer dataState = null==map.get("dataState")?8888:Integer.valueOf(map.get("dataState").toString());
		switch (dataState) {
			case -1:
				map.put("dataState", "已取消");
				break;
			case 0:
				map.put("dataState", "处理中");
				break;
			case 1:
				map.put("dataState", "待付款");
				break;
			case 2:
				map.put("dataState", "待处理");
				break;
			case 3:
				map.put("dataState", "待收货");
				break;
			case 4:
				map.put("dataState", "已完成");
				break;
			default:
				map.put("dataState", "未知状态:"+ map.get("dataState"));
		}
		return map;
	}
	protected Map<String,Object> coverUserState(Map<String,Object> map){
		if (null == map.get("contractDepositdate")){
			map.put("contractDepositdate",map.get("gmtModified"));
		}
		map.put("contractValidate",map.get("gmtCreate"));
		// Each missing address part is replaced by one space before joining. For example, province
		// "P", no city, area "A" and address "X" give "P AX".
		String provinceName = String.valueOf(null==(String)map.get("provinceName")?" ":(String)map.get("provinceName"));
		String cityName = String.valueOf(null==(String)map.get("cityName")?" ":(String)map.get("cityName"));
		String areaName = String.valueOf(null==(String)map.get("areaName")?" ":(String)map.get("areaName"));
		String companyAddress = String.valueOf(null==(String)map.get("companyAddress")?" ":(String)map.get("companyAddress"));
		String address = provinceName + cityName + areaName + companyAddress;
		map.put("address",address);
		Integer dataState = null==map.get("dataState")?8888:Integer.valueOf(map.get("dataState").toString());
		// -1 gets the stopped label, 0 through 4 all share the enabled label, and anything else
		// takes the unknown-state label.
		switch (dataState) {
			case -1:
				map.put("dataState", "停用");
				break;
			case 0:
				map.put("dataState", "启用");
				break;
			case 1:
				map.put("dataState", "启用");
				break;
			case 2:
				map.put("dataState", "启用");
				break;
			case 3:
				map.put("dataState", "启用");
				break;
			case 4:
				map.put("dataState", "启用");
				break;
			default:
				map.put("dataState", "未知状态:"+ map.get("dataState"));
		}
		// userinfoOrder is cast to Integer; a value of 1 or more sets xd to "是", while a missing
		// value or a value below 1 sets "否".
		if(null != map.get("userinfoOrder") && ((Integer) map.get("userinfoOrder")) >=1){
			String xd = "是";
			map.put("xd",xd);
		}else{
			String xd = "否";
			map.put("xd",xd);
		}
		// gcm depends only on whether userinfoLoginf is present, not on its value.
		if (map.get("userinfoLoginf") != null){
			String gcm = "已入驻";
			map.put("gcm",gcm);
		}else if (map.get("userinfoLoginf") == null){
			String gcm = "未入驻";
			map.put("gcm",gcm);
		}
		return map;
	};
	protected Map<String,Object> coverRetailersState(Map<String,Object> map){
		if (null == map.get("contractDepositdate")){
			map.put("contractDepositdate",map.get("gmtModified"));
		}
		map.put("contractValidate",map.get("gmtCreate"));
		map.put("contractValidate",map.get("gmtCreate"));
		String provinceName = String.valueOf(null==(String)map.get("provinceName")?" ":(String)map.get("provinceName"));
		String cityName = String.valueOf(null==(String)map.get("cityName")?" ":(String)map.get("cityName"));
		String areaName = String.valueOf(null==(String)map.get("areaName")?" ":(String)map.get("areaName"));
		String companyAddress = String.valueOf(null==(String)map.get("companyAddress")?" ":(String)map.get("companyAddress"));
		String address = provinceName + cityName + areaName + companyAddress;
		map.put("address",address);
		// Only a "usertype" of the String "0" copies the user phone into "ct"; the key is
		// lower-case here.
		if ("0".equals((String)map.get("usertype"))){
			String ct = (String)map.get("userPhone");
			map.put("ct",ct);
		};
		Integer dataState = null==map.get("dataState")?8888:Integer.valueOf(map.get("dataState").toString());
		switch (dataState) {
			case -1:
				map.put("dataState", "停用");
				break;
			case 0:
				map.put("dataState", "启用");
				break;
			case 1:
				map.put("dataState", "启用");
				break;
			case 2:
				map.put("dataState", "启用");
				break;
			case 3:
				map.put("dataState", "启用");
				break;
			case 4:
				map.put("dataState", "启用");
				break;
			default:
				map.put("dataState", "未知状态:"+ map.get("dataState"));
		}
		return map;
	}
	protected Map<String,Object> coverinFoApplicationPgState(Map<String,Object> map){
		if (null == map.get("contractDepositdate")){
			map.put("contractDepositdate",map.get("gmtModified"));
		}
		map.put("contractValidate",map.get("gmtCreate"));
		String address = (String)map.get("provinceName")+(String)map.get("cityName")+(String)map.get("areaName")+(String)map.get("companyAddress");
		map.put("address",address);
		// The test-sync code -1, 0 or 1 maps to the not-assigned, pending or assigned label; a
		// missing code becomes 8888 and takes the unknown label.
		Integer userinfoTestsync = null==map.get("userinfoTestsync")?8888:Integer.valueOf(map.get("userinfoTestsync").toString());
		switch (userinfoTestsync) {
			case -1:
				map.put("userinfoTestsync", "\u00a0不分配");
				break;
			case 0:
				map.put("userinfoTestsync", "待分配");
				break;
			case 1:
				map.put("userinfoTestsync", "已分配");
				break;
			default:
				map.put("userinfoTestsync", "未知状态:"+ map.get("userinfoTestsync"));
		}
		Integer dataState = null==map.get("dataState")?8888:Integer.valueOf(map.get("dataState").toString());
		// Application rows use audit labels: 1 pending, 2 approved, 3 rejected. No -1 or 0 case
		// exists here, unlike the user-row converters.
		switch (dataState) {
			case 1:
				map.put("dataState", "待审核");
				break;
			case 2:
				map.put("dataState", "审核成功");
				break;
			case 3:
				map.put("dataState", "审核失败");
				break;
			default:
				map.put("dataState", "未知状态:"+ map.get("dataState"));
		}
		return map;
	}
	protected Map<String,Object> coverRetailerShopState(Map<String,Object> map){
		if (null == map.get("contractDepositdate")){
			map.put("contractDepositdate",map.get("gmtModified"));
		}
		map.put("contractValidate",map.get("gmtCreate"));
		String address = (String)map.get("provinceName")+(String)map.get("cityName")+(String)map.get("areaName")+(String)map.get("companyAddress");
		map.put("address",address);
		// xd is "否" only when userinfoOrder is present and reads "0" as text. A missing value or
		// any other value gives "是", the reverse of coverUserState's missing-value default.
		if (null != map.get("userinfoOrder") && "0".equals(String.valueOf(map.get("userinfoOrder")))){
			String xd = "否";
			map.put("xd",xd);
		}else {
			String xd = "是";
			map.put("xd",xd);
		};
		if (map.get("userinfoLoginf") != null){
			String gcm = "已入驻";
			map.put("gcm",gcm);
		}else if (map.get("userinfoLoginf") == null){
			String gcm = "未入驻";
			map.put("gcm",gcm);
		}
		return map;
	}
	protected Map<String,Object> coverRretailerApplicationState(Map<String,Object> map){
		if (null == map.get("contractDepositdate")){
			map.put("contractDepositdate",map.get("gmtModified"));
		}
		map.put("contractValidate",map.get("gmtCreate"));
		String address = (String)map.get("provinceName")+(String)map.get("cityName")+(String)map.get("areaName")+(String)map.get("companyAddress");
		map.put("address",address);
		// Same audit labels as the info-application converter: 1 pending, 2 approved, 3 rejected.
		Integer dataState = null==map.get("dataState")?8888:Integer.valueOf(map.get("dataState").toString());
		switch (dataState) {
			case 1:
				map.put("dataState", "待审核");
				break;
			case 2:
				map.put("dataState", "审核成功");
				break;
			case 3:
				map.put("dataState", "审核失败");
				break;
			default:
				map.put("dataState", "未知状态:"+ map.get("dataState"));
		}
		return map;
	}
	public HtmlJsonReBean updateCheckAndCodeVerification(HttpServletRequest request,UmUserinfoDomainBean umUserDomainBean,String code,String userinfoQuality) {
		String tenantCode = getTenantCode(request);
		// This update flow needs an email: it must exist both on a user-info record
		// (userinfoEmail) and on a login account (userEmial) in the tenant before the code is
		// checked.
		if(StringUtils.isBlank(umUserDomainBean.getUserinfoEmail())) {
			return new HtmlJsonReBean(CODE+".updateCheckAndCodeVerification","邮箱为空");
		}
			String userinfoEmail = umUserDomainBean.getUserinfoEmail();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("tenantCode", tenantCode);
			map.put("userinfoEmail", userinfoEmail);
			List<UmUserinfoReDomainBean> umUserList = userService.queryUserinfoPage(map).getList();
			if (ListUtil.isEmpty(umUserList)) {
				return new HtmlJsonReBean(CODE+".umUserList","邮箱不存在");
			}
			map.remove("userinfoEmail");
			map.put("userEmial", userinfoEmail);
			List<UmUserReDomainBean> userList = userService.queryUserPage(map).getList();
			if (ListUtil.isEmpty(userList)) {
				return new HtmlJsonReBean(CODE+".updateCheckAndCodeVerification.userList","邮箱不存在");
			}else {
			// The app code and the code must both be non-blank before the email code (type "4") is
			// checked.
			String proappCode = getProappCode(request);
			if (StringUtils.isBlank(proappCode)) {
				return new HtmlJsonReBean(CODE+".updateCheckAndCodeVerification","验证码为空");
			}
			if(StringUtils.isBlank(code)) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"验证码为空");
			}
			if(StringUtils.isNotBlank(userinfoEmail)) {
				Map<String, Object> result_code = userBaseService.checkExecuteRandomValidity("4", userinfoEmail, code, proappCode, tenantCode, false);
				if (!(boolean) result_code.get("flag")) {
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,result_code.get("message").toString());
				}
			}
			// Only after the code passes is the bean written through updateUserinfo. Its quality
			// argument is not applied.
			return userService.updateUserinfo(umUserDomainBean);
		}
	}
}
