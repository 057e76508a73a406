/*
 * Shared order operations that the concrete order controllers call: placing orders, reading and
 * listing orders, state changes, freight and coupon lookups. Most methods put the request's tenant
 * on the query and delegate to the order services. For updates they build a PostParamMap and send
 * it through htmlIBaseService. Before an order is placed, the code works out whom it is for and
 * which company, department and salesperson own it. It combines the login session, the customer
 * relation and the submitted order to do so. The sync methods poll an order or batch up to
 * SYNC_TIMES times, sleeping SYNC_WAIT ms after each miss, which blocks the request thread for
 * about five seconds of sleep before a timeout.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.dd.DdFalgSettingReDomain;
import cn.com.qj.bff.domain.oc.OcContractDomain;
import cn.com.qj.bff.domain.oc.OcContractGoodsDomain;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcPackageDomain;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.PackageExpressDomain;
import cn.com.qj.bff.domain.oc.SkuDomain;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmContractGoodsDomain;
import cn.com.qj.bff.domain.pm.PmUserCouponReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.dd.DdFalgSettingService;
import cn.com.qj.bff.service.oc.OcContractEngineService;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.oc.OcContractSubService;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 订单接口的公共部分: 下单、查询、状态流转、同步等待、运费与优惠券
 */
public class ContractComCon extends SpringmvcController {

	/**
	 * Prefix for log entries and for the error code of the "still processing" answers, which
	 * differ from the generic error code.
	 */
	private static String CODE = "oc.contractcom.con";

	/** 同步等待时查询订单的次数 */
	private static final int SYNC_TIMES = 10;

	/** 同步等待时两次查询之间的间隔(毫秒) */
	private static final long SYNC_WAIT = 500L;

	@Autowired
	private OcService ocService;
	@Autowired
	private OcContractService ocContractService;
	@Autowired
	private OcContractEngineService ocContractEngineService;
	@Autowired
	private OcContractSubService ocContractSubService;
	@Autowired
	private OrgCompanyService orgCompanyService;
	@Autowired
	private OrgEmployeeService orgEmployeeService;
	@Autowired
	private CtCustrelService ctCustrelService;
	@Autowired
	private UserService userService;
	@Autowired
	private DdFalgSettingService ddFalgSettingService;

	@Override
	protected String getContext() {
		return "contractcom";
	}

	/**
	 * 下单(会员): 订单json -> 订单, memberBcode为代下单的会员
	 */
	protected HtmlJsonReBean createOrder(HttpServletRequest request, String orderDomainStr, String contractType,
			String memberBcode, String contractProperty) {
		// Plain ordering path: no exchange-rate lookup for the member.
		return createOrder(request, orderDomainStr, contractType, memberBcode, contractProperty, false);
	}

	/**
	 * 下单(会员), 订单按会员的汇率配置计价
	 */
	protected HtmlJsonReBean createOrderRule(HttpServletRequest request, String orderDomainStr, String contractType,
			String memberBcode, String contractProperty) {
		return createOrder(request, orderDomainStr, contractType, memberBcode, contractProperty, true);
	}

	/**
	 * Parses the order list, requires a login, resolves the member and ownership, then overrides
	 * ownership with fields from the first order. It stamps every order with the current channel
	 * and hands off to the rule or plain order service. Missing input returns the generic error
	 * code with the message null.
	 */
	private HtmlJsonReBean createOrder(HttpServletRequest request, String orderDomainStr, String contractType,
			String memberBcode, String contractProperty, boolean rule) {
		if (StringUtils.isBlank(orderDomainStr)) {
			logger.error(CODE + ".createOrder", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The JSON must be an array of orders; an empty array is rejected just like a blank
		// string.
		List<OrderDomain> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(orderDomainStr, OrderDomain.class);
		if (ListUtil.isEmpty(orderDomainList)) {
			logger.error(CODE + ".createOrder", "orderDomainStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".createOrder", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
		}
		OrgUserBean orgUserBean;
		// Ordering for a member passes the request's company code, so the staff user's own
		// employee record in that company can supply ownership. Self-orders pass no company, so
		// the bean starts empty.
		if (StringUtils.isNotBlank(memberBcode)) {// 代下单: memberBcode关联会员账户
			orgUserBean = getOrgUserBean(memberBcode, userSession, getCompanyCode(request), userSession.getTenantCode(), rule);
		} else {// 本人下单: userPcode关联会员账户
			orgUserBean = getOrgUserBean(userSession.getUserPcode(), userSession, null, userSession.getTenantCode(), rule);
		}
		// 订单传入的归属信息优先
		OrderDomain first = orderDomainList.get(0);
		// Only the first order's ownership is read, and it applies to the whole batch. These
		// overrides run after the customer-relation and session-company steps, so submitted values
		// win over both. Each code and name pair is replaced when the code is non-blank, so a code
		// sent without its name leaves the name null.
		if (StringUtils.isNotBlank(first.getEmployeeCode())) {
			orgUserBean.setEmployeeCode(first.getEmployeeCode());
			orgUserBean.setEmployeeName(first.getEmployeeName());
		}
		if (StringUtils.isNotBlank(first.getDepartCode())) {
			orgUserBean.setDepartCode(first.getDepartCode());
			orgUserBean.setDepartShortname(first.getDepartShortname());
		}
		if (StringUtils.isNotBlank(first.getCompanyCode())) {
			orgUserBean.setCompanyCode(first.getCompanyCode());
			orgUserBean.setCompanyShortname(first.getCompanyShortname());
		}
		for (OrderDomain orderDomain : orderDomainList) {
			// The channel comes from the request, not from the submitted JSON, so any channel the
			// client sent is replaced.
			orderDomain.setChannelCode(getNowChannel(request));
			orderDomain.setChannelName(getChannelName(orderDomain.getChannelCode(), request));
		}
		// The rule path also passes memberBcode, which is null for self-orders.
		if (rule) {
			return ocService.createOcOrderRule(orderDomainList, contractType, userSession, getProappCode(request),
					getOauthEnvCode(request), orgUserBean, contractProperty, memberBcode);
		}
		return ocService.createOcOrder(orderDomainList, contractType, userSession, getProappCode(request),
				getOauthEnvCode(request), orgUserBean, contractProperty);
	}

	/**
	 * 订单的会员与归属(公司、部门、业务专员)信息; rule时带上会员的汇率币种
	 */
	private OrgUserBean getOrgUserBean(String memberBcode, UserSession userSession, String companyCode,
			String tenantCode, boolean rule) {
		OrgUserBean orgUserBean = null;
		// Employee record of the logged-in user in that company. With no company, or no match, the
		// bean starts empty.
		if (StringUtils.isNotBlank(companyCode)) {
			orgUserBean = orgCompanyService.getEmpByUserCode(userSession.getUserCode(), companyCode, tenantCode);
		}
		if (null == orgUserBean) {
			orgUserBean = new OrgUserBean();
		}
		// memberBcode is the member the order is for: either the requested member or the user's
		// own userPcode.
		orgUserBean.setMemberBcode(memberBcode);
		// The exchange-rate currency is set only in rule mode, and only when the member's first
		// userinfo record has quality type code 1. It is then the flagSettingPro of the first
		// exchangerate flag setting; otherwise pricesetCurrency stays as it was.
		if (rule && StringUtils.isNotBlank(memberBcode)) {
			SupQueryResult<UmUserinfoReDomainBean> umUser = userService
					.queryUserinfoPage(getQueryMapParam("userinfoCode", memberBcode));
			if (null != umUser && ListUtil.isNotEmpty(umUser.getList())
					&& "1".equals(umUser.getList().get(0).getQualityQtypeCode())) {
				Map<String, Object> ddmap = new HashMap<String, Object>();
				ddmap.put("flagSettingCode", "exchangerate");
				SupQueryResult<DdFalgSettingReDomain> qflag = ddFalgSettingService.queryFalgSettingPage(ddmap);
				if (null != qflag && ListUtil.isNotEmpty(qflag.getList())) {
					orgUserBean.setPricesetCurrency(qflag.getList().get(0).getFlagSettingPro());
				}
			}
		}
		// The member's customer relation in this tenant replaces the company, department and
		// salesperson found above. All six fields are copied from the first match, including null
		// values.
		if (StringUtils.isNotBlank(memberBcode)) {
			SupQueryResult<CtCustrelReDomain> qcust = ctCustrelService
					.queryCustrelPage(getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
			if (null != qcust && ListUtil.isNotEmpty(qcust.getList())) {
				CtCustrelReDomain ctCustrelReDomain = qcust.getList().get(0);
				orgUserBean.setCustrelCode(ctCustrelReDomain.getCustrelCode());// 归属客户编码
				orgUserBean.setMemberBname(ctCustrelReDomain.getCustrelName());// 归属客户名称
				orgUserBean.setCompanyCode(ctCustrelReDomain.getCompanyCode());// 归属公司
				orgUserBean.setCompanyShortname(ctCustrelReDomain.getCompanyShortname());
				orgUserBean.setEmployeeCode(ctCustrelReDomain.getEmployeeCode());// 业务专员
				orgUserBean.setEmployeeName(ctCustrelReDomain.getEmployeeName());
				orgUserBean.setDepartCode(ctCustrelReDomain.getDepartCode());// 归属部门
				orgUserBean.setDepartShortname(ctCustrelReDomain.getDepartName());
			}
		}
		// 配置了公司用户时, 以公司用户的公司为准
		if (StringUtils.isNotBlank(userSession.getCompanyCode())
				&& !userSession.getCompanyCode().equals(orgUserBean.getCompanyCode())) {
			// Example: session company C1 and customer relation company C2 put the order under C1
			// with the session's short name, while the department and salesperson from C2 remain.
			orgUserBean.setCompanyCode(userSession.getCompanyCode());
			orgUserBean.setCompanyShortname(userSession.getCompanyShortname());
		}
		return orgUserBean;
	}

	/**
	 * 登录用户的员工信息(同 ShoppingComCon.getEmp: 按用户、会员与租户查员工)
	 */
	private OrgEmployeeReDomain getOrgEmployee(UserSession userSession) {
		if (null == userSession) {
			return null;
		}
		// Matches by user, member (userPcode) and tenant together and takes the first hit. getEmp,
		// getDep and getCom each repeat this router call.
		SupQueryResult<OrgEmployeeReDomain> qemp = orgEmployeeService.queryEmployeePage(getQueryMapParam(
				"userCode,userinfoCode,tenantCode", userSession.getUserCode(), userSession.getUserPcode(),
				userSession.getTenantCode()));
		if (null != qemp && ListUtil.isNotEmpty(qemp.getList())) {
			return qemp.getList().get(0);
		}
		return null;
	}

	/**
	 * 登录用户的员工编码
	 */
	public String getEmp(UserSession userSession) {
		OrgEmployeeReDomain orgEmployee = getOrgEmployee(userSession);
		return null == orgEmployee ? null : orgEmployee.getEmployeeCode();
	}

	/**
	 * 登录用户所在部门编码
	 */
	public String getDep(UserSession userSession) {
		OrgEmployeeReDomain orgEmployee = getOrgEmployee(userSession);
		return null == orgEmployee ? null : orgEmployee.getDepartCode();
	}

	/**
	 * 登录用户所在公司编码
	 */
	public String getCom(UserSession userSession) {
		OrgEmployeeReDomain orgEmployee = getOrgEmployee(userSession);
		if (null == orgEmployee || StringUtils.isBlank(orgEmployee.getCompanyCode())) {
			// Falls back to the session's company when the user has no employee record or the
			// record has no company.
			return null == userSession ? null : userSession.getCompanyCode();
		}
		return orgEmployee.getCompanyCode();
	}

	/**
	 * 订单换货: 换货商品json -> 订单商品
	 */
	public HtmlJsonReBean saveExContractGoodsCom(HttpServletRequest request, String orderGoodsDomainStr) {
		// Every goods line gets the request's tenant before sending, replacing any tenant given in
		// the JSON.
		List<OcContractGoodsDomain> goodsList = JsonUtil.buildNormalBinder().getJsonToList(orderGoodsDomainStr,
				OcContractGoodsDomain.class);
		// An empty list is rejected before any router call.
		if (ListUtil.isEmpty(goodsList)) {
			logger.error(CODE + ".saveExContractGoodsCom", "orderGoodsDomainStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		for (OcContractGoodsDomain ocContractGoodsDomain : goodsList) {
			ocContractGoodsDomain.setTenantCode(tenantCode);
		}
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contractGoods.saveExContractGoods");
		pmap.putParamToJson("ocContractGoodsDomainList", goodsList);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 通过ID获取订单
	 */
	public OcContractReDomain getContractCom(String contractId) {
		if (StringUtils.isBlank(contractId)) {
			logger.error(CODE + ".getContractCom", "param is null");
			return null;
		}
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.getContract");
		// Precondition: contractId is integer text; otherwise Integer.valueOf throws
		// NumberFormatException to the caller.
		pmap.putParam("contractId", Integer.valueOf(contractId));
		return htmlIBaseService.senReObject(pmap, OcContractReDomain.class);
	}

	/**
	 * 订单分页列表; memberBcode非空时只查该会员的订单
	 */
	public SupQueryResult<OcContractReDomain> queryContractPageCom(HttpServletRequest request, String memberBcode,
			Map<String, Object> param) {
		// The caller's map is changed in place. tenantCode is always set from the request,
		// replacing any given value, and memberBcode is set only when non-blank.
		if (null == param) {
			param = new HashMap<String, Object>();
		}
		param.put("tenantCode", getTenantCode(request));
		if (StringUtils.isNotBlank(memberBcode)) {
			param.put("memberBcode", memberBcode);
		}
		return ocContractService.queryContractPage(param);
	}

	/**
	 * 更新订单状态(oldDataState为当前须处的状态)
	 */
	public HtmlJsonReBean updateContractStateExtendCom(Integer contractId, Integer dataState, Integer oldDataState) {
		if (null == contractId || null == dataState) {
			logger.error(CODE + ".updateContractStateExtendCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContractState");
		pmap.putParam("contractId", contractId);
		pmap.putParam("dataState", dataState);
		// A null oldDataState is left out of the form entirely, because send skips null values.
		pmap.putParam("oldDataState", oldDataState);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 按订单号等条件获取订单详情(收货信息已解密)
	 */
	public OcContractReDomain getContractByCodeCom(HttpServletRequest request, Map<String, Object> param) {
		if (null == param || null == param.get("contractBillcode")) {
			logger.error(CODE + ".getContractByCodeCom", "contractBillcode is null");
			return null;
		}
		// The request's tenant replaces any tenant in the map, which is changed in place.
		param.put("tenantCode", getTenantCode(request));
		OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(param);
		if (null != ocContractReDomain) {
			// The address is decrypted on the returned object before it goes back to the caller.
			ocContractService.decryContractAddress(ocContractReDomain);
		}
		return ocContractReDomain;
	}

	/**
	 * 修改订单价格: 订单的应付金额(dataBmoney)改为subMoney, 备注记入订单
	 */
	public HtmlJsonReBean updateContractSubMoneyCom(Integer contractId, String subMoney, String remark) {
		BigDecimal money;
		try {
			// A null or non-numeric subMoney ends up in the catch, and only amounts of zero or
			// more pass. Example: " 12.50 " gives 12.50, while "-1" and "abc" are both rejected
			// with the same message.
			money = new BigDecimal(subMoney.trim());
		} catch (Exception e) {
			logger.error(CODE + ".updateContractSubMoneyCom", subMoney);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "金额不正确");
		}
		if (money.compareTo(BigDecimal.ZERO) < 0) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "金额不正确");
		}
		// Only the id, amount and remark are filled in for the update.
		OcContractDomain ocContractDomain = new OcContractDomain();
		ocContractDomain.setContractId(contractId);
		ocContractDomain.setDataBmoney(money);
		ocContractDomain.setContractRemark(remark);
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.contract.updateContract");
		pmap.putParamToJson("ocContractDomain", ocContractDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 同步等待订单状态: 订单到达okState(或之后)为成功, 为failState为失败, 超时为处理中
	 */
	public HtmlJsonReBean getContrant(HttpServletRequest request, String contractBillcode, Integer failState,
			Integer okState) {
		if (StringUtils.isBlank(contractBillcode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号为空");
		}
		// Single-order wait, keyed by bill code and the request's tenant.
		return waitContractState(
				getQueryMapParam("contractBillcode,tenantCode", contractBillcode, getTenantCode(request)), false,
				failState, okState);
	}

	/**
	 * 按批次号同步等待订单生成: 批次下订单都已待支付(或之后)为成功
	 */
	public HtmlJsonReBean syncContractBatchStateCom(HttpServletRequest request, String contractBbillcode) {
		// Batch wait: every order under the batch code, child orders included, must reach
		// dataState_1, and any order at dataState_no fails the wait.
		return waitContractState(getBatchMap(request, contractBbillcode), true, OcContractService.dataState_no,
				OcContractService.dataState_1);
	}

	/**
	 * 同步等待订单支付: 有分次支付单时等该单支付, 否则等订单已支付
	 */
	public HtmlJsonReBean syncContractPayStateCom(HttpServletRequest request, String contractBillcode,
			String contractSubCode) {
		if (StringUtils.isBlank(contractSubCode)) {
			// Without a sub-payment code, this waits for the order itself to reach dataState_2.
			return getContrant(request, contractBillcode, OcContractService.dataState_no, OcContractService.dataState_2);
		}
		String tenantCode = getTenantCode(request);
		// Polls the sub-payment record, and any state above 0 counts as done. There is no failure
		// state on this path, so a record that stays at 0 or is never found times out as
		// processing.
		for (int i = 0; i < SYNC_TIMES; i++) {
			OcContractSubReDomain ocContractSubReDomain = ocContractSubService.getContractSubByCode(tenantCode,
					contractSubCode);
			if (null != ocContractSubReDomain && null != ocContractSubReDomain.getDataState()
					&& ocContractSubReDomain.getDataState() > 0) {// 0: 待支付
				return new HtmlJsonReBean(ocContractSubReDomain);
			}
			// An interrupt stops the waiting early and gives the processing answer.
			if (!sleep()) {
				break;
			}
		}
		// The timeout answer carries a CODE-based error code, distinct from the generic one.
		return new HtmlJsonReBean(CODE + ".syncContractPayStateCom", "支付处理中");
	}

	/**
	 * 按批次号同步等待支付: 批次下订单都已支付为成功
	 */
	public HtmlJsonReBean syncContractBatchPayStateCom(HttpServletRequest request, String contractBbillcode) {
		// Same batch wait as for creation, but every order must reach dataState_2.
		return waitContractState(getBatchMap(request, contractBbillcode), true, OcContractService.dataState_no,
				OcContractService.dataState_2);
	}

	/**
	 * 确认订单是否已支付(只查一次)
	 */
	public HtmlJsonReBean checkContractPayCom(HttpServletRequest request, String contractBillcode) {
		OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(
				getQueryMapParam("contractBillcode,tenantCode", contractBillcode, getTenantCode(request)));
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		// Any state at or past dataState_2 counts as paid, and a null state counts as unpaid.
		if (null != ocContractReDomain.getDataState()
				&& ocContractReDomain.getDataState() >= OcContractService.dataState_2) {
			return new HtmlJsonReBean(ocContractReDomain);
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单未支付");
	}

	/**
	 * 修改已发货包裹的物流信息(物流公司与运单号记入包裹)
	 */
	public HtmlJsonReBean updateShippedPackageExpressCom(HttpServletRequest request, Integer packageId,
			PackageExpressDomain packageExpress) {
		// Only the id, tenant, express company code and bill number are filled in. packageExpress
		// must not be null.
		OcPackageDomain ocPackageDomain = new OcPackageDomain();
		ocPackageDomain.setPackageId(packageId);
		ocPackageDomain.setTenantCode(getTenantCode(request));
		ocPackageDomain.setExpressCode(packageExpress.getExpressCode());
		ocPackageDomain.setPackageBillno(packageExpress.getPackageBillno());
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("oc.package.updatePackage");
		pmap.putParamToJson("ocPackageDomain", ocPackageDomain);
		return htmlIBaseService.sendMesReBean(pmap);
	}

	/**
	 * 订单流转到下一步(签收、确认收款): 订单须处于dataState. receive为签收(true)或确认收款(false); 代客下单时
	 * 登录的是员工而非订单会员, 故不比对登录会员
	 */
	public HtmlJsonReBean sendContractNextCom(HttpServletRequest request, String contractBillcode, Integer dataState,
			boolean receive) {
		if (StringUtils.isBlank(contractBillcode)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单号为空");
		}
		String tenantCode = getTenantCode(request);
		OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(
				getQueryMapParam("contractBillcode,tenantCode", contractBillcode, tenantCode));
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		// A null dataState skips the state check. Otherwise the order must be in exactly that
		// state, not a later one.
		if (null != dataState && !dataState.equals(ocContractReDomain.getDataState())) {
			logger.error(CODE + ".sendContractNextCom.dataState",
					contractBillcode + ":" + ocContractReDomain.getDataState() + "!=" + dataState);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单状态不正确");
		}
		// The order engine moves the order on from its current state, and it gets an empty
		// parameter map.
		return ocContractEngineService.sendContractNext(contractBillcode, tenantCode, new HashMap<String, Object>());
	}

	/**
	 * 核提货码: 提货码相符时订单流转到下一步
	 */
	public HtmlJsonReBean updateContractDelcodeCom(HttpServletRequest request, String contractBillcode,
			String contractDelcode) {
		String tenantCode = getTenantCode(request);
		OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(
				getQueryMapParam("contractBillcode,tenantCode", contractBillcode, tenantCode));
		if (null == ocContractReDomain) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单不存在");
		}
		// The code is compared exactly, so an order without a code never matches. A null
		// contractDelcode argument throws NullPointerException.
		if (!contractDelcode.equals(ocContractReDomain.getContractDelcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "提货码不正确");
		}
		return ocContractEngineService.sendContractNext(contractBillcode, tenantCode, new HashMap<String, Object>());
	}

	/**
	 * 计算运费: 购物车商品(ID逗号分隔)或商品(skuIdStr: [{skuId,goodsNum}])送到areaCode的运费
	 */
	public HtmlJsonReBean calculateFreightFareCom(HttpServletRequest request, String shoppingGoodsIdStr,
			String skuIdStr, String areaCode, String memberBcode) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
		}
		List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
		if (StringUtils.isNotBlank(shoppingGoodsIdStr)) {
			// Example: "3, 7,," gives [3, 7]. Pieces are trimmed and blank ones skipped, and a
			// non-number throws here, outside the try below.
			for (String id : shoppingGoodsIdStr.split(",")) {
				if (StringUtils.isNotBlank(id)) {
					shoppingGoodsIdList.add(Integer.valueOf(id.trim()));
				}
			}
		}
		// A blank skuIdStr means there is no SKU list, so only the cart ids are priced.
		List<SkuDomain> skuIdList = StringUtils.isBlank(skuIdStr) ? null
				: JsonUtil.buildNormalBinder().getJsonToList(skuIdStr, SkuDomain.class);
		// A failure in the freight calculation comes back as the generic error with the exception
		// message.
		try {
			BigDecimal fare = getFreightFare(request, userSession, memberBcode, null, shoppingGoodsIdList, skuIdList,
					areaCode);
			return new HtmlJsonReBean(fare);
		} catch (Exception e) {
			logger.error(CODE + ".calculateFreightFareCom", e);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
	}

	/**
	 * 批量计算运费: 订单json(地址areaCode, 包裹的购物车商品或商品), 每个包裹得packageFare, 订单得运费合计freightFare
	 */
	public HtmlJsonReBean calculateFreightFareBatchCom(HttpServletRequest request, String paramStr,
			String memberBcode) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未登录");
		}
		List<OrderDomain> orderDomainList = JsonUtil.buildNormalBinder().getJsonToList(paramStr, OrderDomain.class);
		if (ListUtil.isEmpty(orderDomainList)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数为空");
		}
		try {
			// Orders are changed in place and returned as the result.
			for (OrderDomain orderDomain : orderDomainList) {
				BigDecimal freightFare = BigDecimal.ZERO;
				// With packages, each package's fare is stored as plain text and added to the
				// order total. Without packages, the order's own goods give a single fare.
				// Example: packages priced 5.00 and 8.50 give packageFare "5.00" and "8.50" and
				// freightFare 13.50.
				if (ListUtil.isNotEmpty(orderDomain.getPackageList())) {
					for (PackageDomain packageDomain : orderDomain.getPackageList()) {
						BigDecimal fare = getFreightFare(request, userSession, memberBcode, null,
								packageDomain.getShoppingGoodsIdList(), packageDomain.getSkuIdList(),
								orderDomain.getAreaCode());
						packageDomain.setPackageFare(fare.toPlainString());
						freightFare = freightFare.add(fare);
					}
				} else {
					freightFare = getFreightFare(request, userSession, memberBcode, null,
							orderDomain.getShoppingGoodsIdList(), orderDomain.getSkuIdList(), orderDomain.getAreaCode());
				}
				orderDomain.setFreightFare(freightFare);
			}
		} catch (Exception e) {
			logger.error(CODE + ".calculateFreightFareBatchCom", e);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, e.getMessage());
		}
		return new HtmlJsonReBean(orderDomainList);
	}

	/**
	 * 一组商品(购物车商品或商品)送到areaCode的运费
	 */
	private BigDecimal getFreightFare(HttpServletRequest request, UserSession userSession, String memberBcode,
			String packageCode, List<Integer> shoppingGoodsIdList, List<SkuDomain> skuIdList, String areaCode)
			throws Exception {
		// Builds a temporary order holding only the tenant, member, member name and channel, so
		// the order service can turn the goods into priced order lines. The member defaults to the
		// logged-in user's userPcode, but the member name always comes from the session. Every
		// caller here passes a null packageCode.
		OcContractDomain ocContractDomain = new OcContractDomain();
		ocContractDomain.setTenantCode(getTenantCode(request));
		ocContractDomain.setMemberBcode(StringUtils.isBlank(memberBcode) ? userSession.getUserPcode() : memberBcode);
		ocContractDomain.setMemberBname(userSession.getMerberCompname());
		ocContractDomain.setChannelCode(getNowChannel(request));
		List<OcContractGoodsDomain> goodsList = ocService.makeContractGoodsDomainList(packageCode, shoppingGoodsIdList,
				skuIdList, ocContractDomain, null);
		return ocService.getFreightFare(goodsList, areaCode, null);
	}

	/**
	 * 订单商品可用的优惠券
	 */
	public List<PmUserCouponReDomain> queryUserConByGoodsCom(HttpServletRequest request,
			String pmContractGoodsDomainListStr, String memberBcode, String contractPmode, String channelCode) {
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			return null;
		}
		List<PmContractGoodsDomain> pmContractGoodsDomainList = JsonUtil.buildNormalBinder()
				.getJsonToList(pmContractGoodsDomainListStr, PmContractGoodsDomain.class);
		if (ListUtil.isEmpty(pmContractGoodsDomainList)) {
			return null;
		}
		// The channel defaults to the request's promotion channel, and the member defaults to the
		// logged-in user, when they are not given.
		PmCheckBean pmCheckBean = ocService.getPmCheckBean(
				StringUtils.isBlank(channelCode) ? getPmChannel(request) : channelCode, getProappCode(request),
				getTenantCode(request), StringUtils.isBlank(memberBcode) ? userSession.getUserPcode() : memberBcode,
				userSession.getMerberCompname(), userSession.getUserCode(), contractPmode, userSession.getUserPhone());
		return ocService.queryUserCon(pmContractGoodsDomainList, pmCheckBean);
	}

	/**
	 * 批次号查询条件(含子订单)
	 */
	private Map<String, Object> getBatchMap(HttpServletRequest request, String contractBbillcode) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("contractBbillcode", contractBbillcode);
		map.put("tenantCode", getTenantCode(request));
		// childFlag 1 is what brings child orders into the batch query.
		map.put("childFlag", "1");
		return map;
	}

	/**
	 * 反复查询订单直到状态确定: 全部到达okState(或之后)为成功(单个订单返回订单, 批次返回列表), 有failState为失败, 超时为处理中
	 */
	private HtmlJsonReBean waitContractState(Map<String, Object> map, boolean batch, Integer failState,
			Integer okState) {
		// Each round re-reads the single order or the full batch and judges the whole list again.
		for (int i = 0; i < SYNC_TIMES; i++) {
			List<OcContractReDomain> list = new ArrayList<OcContractReDomain>();
			if (batch) {
				SupQueryResult<OcContractReDomain> qlist = ocContractService.queryContractPage(map);
				if (null != qlist && ListUtil.isNotEmpty(qlist.getList())) {
					list.addAll(qlist.getList());
				}
			} else {
				OcContractReDomain ocContractReDomain = ocContractService.getContractOneByCode(map);
				if (null != ocContractReDomain) {
					list.add(ocContractReDomain);
				}
			}
			// An empty result, such as an order not yet created, is not a failure: the loop just
			// sleeps and tries again.
			if (!list.isEmpty()) {
				boolean ok = true;
				for (OcContractReDomain ocContractReDomain : list) {
					Integer state = ocContractReDomain.getDataState();
					// A failed order ends the wait at once, even when the other orders are done.
					if (null != state && null != failState && failState.equals(state)) {
						logger.error(CODE + ".waitContractState.fail", map.toString());
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "订单已作废");
					}
					// One order below okState, or one with no state, keeps the wait going. States
					// are compared by number, so later states also count as done. Example with
					// okState 1: states [1, 2] succeed, while [1, 0] waits.
					if (null == state || state < okState) {
						ok = false;
					}
				}
				if (ok) {
					// A single-order wait returns the order, and a batch wait returns the whole
					// list.
					return batch ? new HtmlJsonReBean(list) : new HtmlJsonReBean(list.get(0));
				}
			}
			if (!sleep()) {
				break;
			}
		}
		return new HtmlJsonReBean(CODE + ".waitContractState", "订单处理中");
	}

	/**
	 * 等一会儿再查; 被中断时为false
	 */
	private boolean sleep() {
		try {
			Thread.sleep(SYNC_WAIT);
			return true;
		} catch (InterruptedException e) {
			// Restores the interrupt flag so that code further up still sees the interrupt.
			Thread.currentThread().interrupt();
			return false;
		}
	}
}
