/*
 * Shopping-cart support for SpringMVC controllers: it turns request and session data into calls on
 * OcShoppingService and the SKU, freight, user and promotion services, and shapes what comes back
 * for the pages. Add-to-cart paths resolve a UserSession, optionally switching to a sub-account
 * through getUserSession(memberBcode, userSession), wrap the goods in GoodsBean objects, and pass
 * them to saveShoppingBean, which builds every cart line before one batch insert. Cart listings
 * load carts, flag each line's delivery range through checkGoodsAddressRangeNew, apply promotion
 * checks and recompute package totals. Checkout-preview paths (queryShoppingToContract*,
 * queryToContract*) build order previews from cart ids, codes or a single SKU. The injected
 * services are the only shared state; freight caches and lookup maps live for one call.
 */
package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ct.CtCustrelEmpReDomain;
import cn.com.qj.bff.domain.ct.CtCustrelReDomain;
import cn.com.qj.bff.domain.oc.GoodsBean;
import cn.com.qj.bff.domain.oc.GoodsNumDomain;
import cn.com.qj.bff.domain.oc.OcNvrReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDTO;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsDomain;
import cn.com.qj.bff.domain.oc.OcShoppingGoodsReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingReDomain;
import cn.com.qj.bff.domain.oc.OcShoppingpackgeDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.org.OrgEmployeeReDomain;
import cn.com.qj.bff.domain.org.OrgUserBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.um.UmGroupListReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wl.WlFreightExpReDomain;
import cn.com.qj.bff.domain.wl.WlFreightExpallReDomain;
import cn.com.qj.bff.service.ct.CtCustrelService;
import cn.com.qj.bff.service.es.SearchengineService;
import cn.com.qj.bff.service.oc.OcConstants;
import cn.com.qj.bff.service.oc.OcNvrService;
import cn.com.qj.bff.service.oc.OcShoppingService;
import cn.com.qj.bff.service.org.OrgCompanyService;
import cn.com.qj.bff.service.org.OrgEmployeeService;
import cn.com.qj.bff.service.pm.PmPromotionService;
import cn.com.qj.bff.service.rs.RsClasstreeService;
import cn.com.qj.bff.service.rs.RsResourceGoodsService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.service.um.UmGroupService;
import cn.com.qj.bff.service.um.UmQualityQtypeSkuService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.service.upm.UpmUpointsService;
import cn.com.qj.bff.service.wl.WlFreightTemService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.esb.core.ApiException;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.MapUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * @Description: 购物车接口
 */
public class ShoppingComCon extends SpringmvcController {

	/**
	 * Prefix for every log key written here, for example CODE + ".saveShoppingCom", so log lines
	 * can be traced back to this class.
	 */
	private static String CODE = "oc.shoppingcom.con";

	/**
	 * Collaborators injected by Spring; each public method below is a thin rule layer around one
	 * or more of these services.
	 */
	@Autowired
	private OrgCompanyService orgCompanyService;
	@Autowired
	private OrgEmployeeService orgEmployeeService;
	@Autowired
	private OcShoppingService ocShoppingService;
	@Autowired
	private RsSkuService rsSkuService;
	@Autowired
	private RsResourceGoodsService rsResourceGoodsService;
	@Autowired
	private PmPromotionService pmPromotionService;
	@Autowired
	private CtCustrelService ctCustrelService;
	@Autowired
	private UpmUpointsService upmUpointsService;
	@Autowired
	private OcNvrService ocNvrService;
	@Autowired
	private UmQualityQtypeSkuService umQualityQtypeSkuService;
	@Autowired
	private UserService userService;
	@Autowired
	private WlFreightTemService wlFreightTemService;
	@Autowired
	private RsClasstreeService rsClasstreeService;
	@Autowired
	private SearchengineService searchengineService;
	@Autowired
	UmGroupService umGroupService;

	@Override
	protected String getContext() {
		// Context name handed back to the SpringmvcController base class.
		return "shoppingcom";
	}

	/**
	 * 获取商品信息
	 * 
	 * @return
	 */
	public RsSkuReDomain getRsByNo(String skuNo, String memberCcode, String channelCode, String tenantCode, String goodsType) {
		// Asks only for the first page of SKUs that match the number, member, channel, tenant and
		// goods type together.
		SupQueryResult<RsSkuReDomain> qrs = rsSkuService.querySkuOnePage(
				getQueryMapParam("skuNo,memberCcode,channelCode,tenantCode,goodsType", skuNo, memberCcode, channelCode, tenantCode, goodsType));
		if (null != qrs && !ListUtil.isEmpty(qrs.getList())) {
			// With no goods type requested, the first SKU whose goodsType is none of "24" to "29"
			// wins; for rows typed "26" then "0" the "0" row is returned. If every row has one of
			// those types, or a goods type was given, the first row is returned. With no rows at
			// all the result is null.
			if (StringUtils.isBlank(goodsType)) {
				for (RsSkuReDomain rsSkuReDomain : qrs.getList()) {
					if (!"24".equals(rsSkuReDomain.getGoodsType()) && !"25".equals(rsSkuReDomain.getGoodsType())
							&& !"26".equals(rsSkuReDomain.getGoodsType()) && !"27".equals(rsSkuReDomain.getGoodsType())
							&& !"28".equals(rsSkuReDomain.getGoodsType()) && !"29".equals(rsSkuReDomain.getGoodsType())) {
						return rsSkuReDomain;
					}
				}
			}
			return qrs.getList().get(0);
		}
		return null;
	}

	/**
	 * 查询商品, 分页接口
	 *
	 * @param map
	 * @return
	 */
	public List<RsSkuReDomain> getRsByNo(Map<String, Object> map) {
		// Returns null rather than an empty list when the page has no rows, so callers must check
		// for null before iterating.
		SupQueryResult<RsSkuReDomain> rsSkuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
		if (ListUtil.isNotEmpty(rsSkuReDomainSupQueryResult.getList())) {
			return rsSkuReDomainSupQueryResult.getList();
		}
		return null;
	}
	/**
	 * 根据skuNos获取商品信息
	 * @param skuNoStr
	 * @param channelCode
	 * @param tenantCode
	 * @return
	 */
	public  List<RsSkuReDomain> findRsSkuByNo(String skuNoStr,String channelCode,String tenantCode){
		// Delegates the lookup to the search engine service with the same three arguments.
		return searchengineService.findReSkuListBySkuNo(skuNoStr, channelCode, tenantCode);
	}

	/**
	 * 根据编码获取商品信息
	 *
	 * @param
	 * @return
	 */
	public RsSkuReDomain getRsByCode(String skuCode, String tenantCode) {

		// Single SKU lookup keyed by SKU code and tenant; whatever the service returns, null
		// included, is passed straight through.
		RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuByCode(getQueryMapParam("skuCode,tenantCode",skuCode, tenantCode));

		return rsSkuReDomain;
	}
	/**
	 * 获取员工编码
	 * @param userSession
	 * @return
	 */
	public String getEmp(UserSession userSession){
		// Without a session there is no user to match, so no employee code can be found.
		if(null==userSession) return null;
		 // Matches employees on the session's user code, its parent code (sent as userinfoCode)
		 // and the tenant; only the first match counts, and null is returned when nothing matches.
		 SupQueryResult<OrgEmployeeReDomain> qemp=orgEmployeeService.queryEmployeePage(getQueryMapParam("userCode,userinfoCode,tenantCode",
				 userSession.getUserCode(),userSession.getUserPcode(),userSession.getTenantCode()));
		 if (null != qemp && !ListUtil.isEmpty(qemp.getList())) {
			 return qemp.getList().get(0).getEmployeeCode();
		 }
		return null;
	}

	public HtmlJsonReBean saveShoppingCom(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
		// A null domain gets an error bean whose message is the literal text "null", the same
		// convention the other save and update methods here use.
		if (null == ocShoppingDomain) {
			logger.error(CODE + ".saveShoppingCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant always comes from the request, so any tenant already set on the domain is
		// overwritten before the save.
		ocShoppingDomain.setTenantCode(getTenantCode(request));
		return ocShoppingService.saveShopping(ocShoppingDomain);
	}

	public OcShoppingReDomain getShoppingCom(String shoppingId) {
		if (StringUtils.isBlank(shoppingId)) {
			logger.error(CODE + ".getShoppingCom", "param is null");
			return null;
		}
		// The id string is parsed with Integer.valueOf, so a non-numeric id throws
		// NumberFormatException instead of returning an error bean.
		return ocShoppingService.getShopping(Integer.valueOf(shoppingId));
	}

	public HtmlJsonReBean updateShoppingCom(HttpServletRequest request, OcShoppingDomain ocShoppingDomain) {
		if (null == ocShoppingDomain) {
			logger.error(CODE + ".updateShoppingCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// As with saving, the request's tenant replaces whatever tenant the domain carried.
		ocShoppingDomain.setTenantCode(getTenantCode(request));
		return ocShoppingService.updateShopping(ocShoppingDomain);
	}

	public HtmlJsonReBean deleteShoppingCom(String shoppingId) {
		if (StringUtils.isBlank(shoppingId)) {
			logger.error(CODE + ".deleteShoppingCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = null;
		// Accepts a comma-separated list of cart ids; for "5,7" two deletes run, one per id.
		String[] shoppingIdS = shoppingId.split(",");
		if (null != shoppingIdS && shoppingIdS.length > 0) {
			for (int i = 0; i < shoppingIdS.length; i++) {
				// Each id is deleted in its own service call and the variable is overwritten each
				// time, so only the result of the last id ("7" in the example above) is returned
				// to the caller.
				htmlJsonReBean = ocShoppingService.deleteShopping(Integer.valueOf(shoppingIdS[i]));
			}
			return htmlJsonReBean;
		} else {
			// Reached when the split yields no parts, which happens for input made only of commas
			// such as ",", since String.split drops trailing empty strings.
			logger.error(CODE + ".deleteShopping1", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
	}

	public SupQueryResult<Integer> wishListsCom(HttpServletRequest request, Map<String, Object> param) {
		// Only the count is reported: the total comes from the goods page query, and when the
		// query returns null or an empty list the total is set to 0.
		SupQueryResult<Integer> number = new SupQueryResult<Integer>();
		SupQueryResult<OcShoppingGoodsReDomain> ocShoppingGoodsReDomainSupQueryResult = ocShoppingService.queryShoppingGoodsPage(param);
		if (null != ocShoppingGoodsReDomainSupQueryResult && !ListUtil.isEmpty(ocShoppingGoodsReDomainSupQueryResult.getList())) {
			number.setTotal(ocShoppingGoodsReDomainSupQueryResult.getTotal());
			return number;
		}
		number.setTotal(0L);
		return number;
	}

	public SupQueryResult<Integer> shoppingListCom(HttpServletRequest request, Map<String, Object> param) {
		// Same count logic as wishListsCom; which goods are counted depends only on the filters
		// the caller puts in param.
		SupQueryResult<Integer> number = new SupQueryResult<Integer>();
		SupQueryResult<OcShoppingGoodsReDomain> ocShoppingGoodsReDomainSupQueryResult = ocShoppingService.queryShoppingGoodsPage(param);
		if (null != ocShoppingGoodsReDomainSupQueryResult && !ListUtil.isEmpty(ocShoppingGoodsReDomainSupQueryResult.getList())) {
			number.setTotal(ocShoppingGoodsReDomainSupQueryResult.getTotal());
			return number;
		}
		number.setTotal(0L);
		return number;
	}

	/**
	 * @param request
	 * @param param   查询参数
	 * @return
	 */
	public SupQueryResult<OcShoppingReDomain> queryShoppingPageCom(HttpServletRequest request, Map<String, Object> param, String memberBcode) {
		// Public entry for the cart listing; all the work is in queryShopping.
		return queryShopping(request, param, memberBcode);
	}

	public SupQueryResult<OcShoppingReDomain> queryShoppingPageComNew(HttpServletRequest request, Map<String, Object> param, String memberBcode) {
		// Public entry for the cart listing that groups goods by top category; all the work is in
		// queryShoppingNew.
		return queryShoppingNew(request, param, memberBcode);
	}

	protected PmCheckBean getPmCheckBean(HttpServletRequest request, UserSession userSession, String contractPmode) {
		// Returns null without a request; without a session the user fields are sent as null and
		// the phone as an empty string.
		if (null == request) return null;
		String userPhone = "";
		if (null != userSession) {
			userPhone = userSession.getUserPhone();
		}
		return ocShoppingService.getPmCheckBean(getPmChannel(request), getProappCode(request), getTenantCode(request)
				, (null == userSession ? null : userSession.getUserPcode()),
				(null == userSession ? null : userSession.getMerberCompname())
				, (null == userSession ? null : userSession.getUserCode()), contractPmode, userPhone);
	}

	/**
	 * 查询购物车
	 *
	 * @param request
	 * @param memberBcode 当购物车购买对象是子账号时，需要传参，是子账号的memberCode(用户编码)
	 * @return
	 */
	private SupQueryResult<OcShoppingReDomain> queryShopping(HttpServletRequest request, Map<String, Object> param, String memberBcode) {
		// Reads the session first, but the address keys below are stripped from param even when
		// the method later returns null for a missing session.
		UserSession userSession = getUserSession(request);
		String areaCode = null;
		String cityCode = null;
		String provinceCode = null;
		String rodeCode = null;
		// Road, area, city and province codes are removed from param so they are not sent to
		// queryShoppingPage as filters; they are kept only for the delivery-range check.
		if (null != param.get("roadCode")) {
			rodeCode = param.get("roadCode").toString();
			param.remove("roadCode");
		}
		if (null != param.get("areaCode")) {
			areaCode = param.get("areaCode").toString();
			param.remove("areaCode");
		}
		if (null != param.get("cityCode")) {
			cityCode = param.get("cityCode").toString();
			param.remove("cityCode");
		}
		if (null != param.get("provinceCode")) {
			provinceCode = param.get("provinceCode").toString();
			param.remove("provinceCode");
		}
		if (null == userSession) {
			logger.error("EXCEPTION:" + CODE + ".queryShopping.UserSession", "UserSession is null");
			return null;
		}
		// For a sub-account purchase the session is replaced with the sub-account's session; if
		// memberBcode is not a child of the logged-in user, getUserSession returns null and the
		// listing returns null.
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			if (null == userSession) return null;
		}
		// fcodeMap goes to the service with the query and is later read by SKU code as the freight
		// template code. SKUs that have no entry get a null template, which
		// checkGoodsAddressRangeNew treats as deliverable.
		Map<String, String> fcodeMap = new HashMap<>();
		SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = ocShoppingService.queryShoppingPage(param, fcodeMap);
		if (null == ocShoppingReDomainSupQueryResult || ListUtil.isEmpty(ocShoppingReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".queryShopping.", "ocShoppingReDomainSupQueryResult is null" + param);
			return null;
		}
		List<OcShoppingReDomain> ocShoppingReDomainList = ocShoppingReDomainSupQueryResult.getRows();
		// The promotion check bean is built from the resolved session, which may be a
		// sub-account's, and from the caller's contractPmode.
		PmCheckBean pmCheckBean = getPmCheckBean(request, userSession, (String)param.get("contractPmode"));
		// The range check runs only when an area, city or province code is given; a road code on
		// its own does not trigger it.
		if (StringUtils.isNotBlank(areaCode) || StringUtils.isNotBlank(cityCode) || StringUtils.isNotBlank(provinceCode)) {
			try {
				checkOcShoppingAddressRange(ocShoppingReDomainSupQueryResult.getRows(),areaCode,cityCode,provinceCode,
						rodeCode,userSession.getTenantCode(),fcodeMap);
			} catch (Exception e){
				logger.error(CODE + ".checkOcShoppingAddressRange =====校验配送范围.ex=====",e);
			}
		}
		ocShoppingReDomainList = ocShoppingReDomainSupQueryResult.getList();
		// The state check runs only when notCheck is the string "false"; a Boolean false would not
		// equal the String, so the check would be skipped.
		if (null != param.get("notCheck") && "false".equals(param.get("notCheck"))) {
			// This runs before the totals loop, so goods it unticks (check set to 1) drop out of
			// sumMoney and sumNum below.
			checkOcShoppingState(ocShoppingReDomainList, getTenantCode(request), getMerchantCode(request));
		}
		// Any non-null noCheckPm value, whatever it is, skips the seckill and points promotion
		// check.
		if (null == param.get("noCheckPm")) { // 是否进行秒杀和积分判断
			ocShoppingReDomainList = ocShoppingService.checkPromotionForShoppingList(ocShoppingReDomainList, pmCheckBean);
		}
		ocShoppingReDomainSupQueryResult.setRows(ocShoppingReDomainList);
		logger.error("queryShoppingPage.ocShoppingReDomainList2", JsonUtil.buildNormalBinder().toJson(ocShoppingReDomainList));
		if (ListUtil.isNotEmpty(ocShoppingReDomainList)) {
			for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
				if (ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())) {
					for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()) {
						// Totals are rebuilt from zero for each package; sumWeight is not touched
						// here, unlike makeShoppingDomainList.
						BigDecimal sumMoney = BigDecimal.ZERO;
						BigDecimal sunNum = BigDecimal.ZERO;
						if (ListUtil.isNotEmpty(ocShoppingpackgeDomain.getShoppingGoodsList())) {
							for (OcShoppingGoodsDomain ocShoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
								// Only goods whose check flag is null or 0 are counted; any other
								// value skips the line.
								if (ocShoppingGoodsDomain.getShoppingGoodsCheck() != null && 0 != ocShoppingGoodsDomain.getShoppingGoodsCheck()) {
									continue;
								}
								// Money is unit price times quantity. For lines at 10 × 2 (check
								// 0) and 5 × 3 (check 1), sumMoney is 20 and sunNum is 2.
								sumMoney = sumMoney.add(ocShoppingGoodsDomain.getPricesetNprice().multiply(ocShoppingGoodsDomain.getGoodsCamount()));
								sunNum = sunNum.add(ocShoppingGoodsDomain.getGoodsCamount());
							}
						}
						ocShoppingpackgeDomain.setSumMoney(sumMoney);
						ocShoppingpackgeDomain.setSumNum(sunNum);
					}
				}
			}
			ocShoppingReDomainSupQueryResult.setRows(ocShoppingReDomainList);
		}
		logger.error("queryShoppingPage.ocShoppingReDomainList3", JsonUtil.buildNormalBinder().toJson(ocShoppingReDomainList));
		return ocShoppingReDomainSupQueryResult;
	}

	/**
	 * Variant used by the checkout previews: each goods line supplies its own freightTemCode,
	 * whereas the overload below looks the code up by SKU.
	 */
	private void checkOcShoppingAddressRange(List<OcShoppingReDomain> ocShoppingReDomainList,String areaCode,String cityCode,String provinceCode,String rodeCode,String tenantCode) {
		Long dateStart = System.currentTimeMillis();
		// freightMap is shared across every line in this call, so a template's delivery areas
		// found once are reused for later lines with the same template.
		Map<String,Object> freightMap = new HashMap<>();
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
					// In range gives FLAG_ADDRESS_RANGE_0, out of range gives
					// FLAG_ADDRESS_RANGE_1; each line of every package is overwritten.
					if (checkGoodsAddressRangeNew(ocShoppingGoodsDomain.getFreightTemCode(),areaCode,cityCode,provinceCode,rodeCode,tenantCode,freightMap)) {
						ocShoppingGoodsDomain.setFlagAddressRange(OrderConstants.FLAG_ADDRESS_RANGE_0);
					} else {
						ocShoppingGoodsDomain.setFlagAddressRange(OrderConstants.FLAG_ADDRESS_RANGE_1);
					}
				}
			}
		}
	}

	/**
	 * Variant used by the cart listing: the template code for each line is fcode.get(skuCode), so
	 * lines whose SKU is missing from fcode get a null template and are treated as deliverable.
	 */
	private void checkOcShoppingAddressRange(List<OcShoppingReDomain> ocShoppingReDomainList,String areaCode,String cityCode,String provinceCode,String rodeCode,String tenantCode,Map<String,String> fcode) {
		logger.error(CODE + ".checkOcShoppingAddressRange =====校验配送范围=====","areaCode:" + areaCode);
		Long dateStart = System.currentTimeMillis();
		// A null or empty fcode is replaced by an empty map so the lookups below return null
		// instead of failing on a null map.
		if (MapUtil.isEmpty(fcode)) {
			fcode = new HashMap<>();
		}
		// Per-call cache of delivery-area lists keyed by template code, filled inside
		// checkGoodsAddressRangeNew.
		Map<String,Object> freightMap = new HashMap<>();
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
					// Same flag rule as the other overload; checkOcShoppingState later unticks
					// goods whose flag is the string "1".
					if (checkGoodsAddressRangeNew(fcode.get(ocShoppingGoodsDomain.getSkuCode()),areaCode,cityCode,provinceCode,rodeCode,tenantCode,freightMap)) {
						ocShoppingGoodsDomain.setFlagAddressRange(OrderConstants.FLAG_ADDRESS_RANGE_0);
					} else {
						ocShoppingGoodsDomain.setFlagAddressRange(OrderConstants.FLAG_ADDRESS_RANGE_1);
					}
				}
			}
		}
		// Logs the elapsed milliseconds of the whole range pass.
		logger.error(CODE + ".checkOcShoppingAddressRange =====校验配送范围.time:=====",(System.currentTimeMillis() - dateStart));
	}

	/**
	 * Unlike queryShopping, this path does not strip address keys or check delivery ranges; it
	 * member-prices and groups goods, applies promotions if settings allow, then recomputes
	 * totals.
	 */
	private SupQueryResult<OcShoppingReDomain> queryShoppingNew(HttpServletRequest request, Map<String, Object> param, String memberBcode) {
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryShopping.UserSession", "UserSession is null");
			return null;
		}
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			if (null == userSession) return null;
		}
		// Uses the single-argument service query, so no freight template map is collected here.
		SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = ocShoppingService.queryShoppingPage(param);
		if (null == ocShoppingReDomainSupQueryResult || ListUtil.isEmpty(ocShoppingReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".queryShopping.", "ocShoppingReDomainSupQueryResult is null" + param);
			return null;
		}
		// Each package's goods are replaced by member-priced copies and grouped by top category
		// before promotions run.
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainSupQueryResult.getRows()) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				makeShowShoppingDomainListNew(shoppingpackage, userSession);
			}
		}

		// The settings are read for the shopping type of the first cart only, so every cart in the
		// page is treated by that one setting.
		TypeBean typeBean = ocShoppingService.getOcSetting(ocShoppingReDomainSupQueryResult.getList().get(0).getShoppingType(), tenantCode);
		List<OcShoppingReDomain> ocShoppingReDomainList = ocShoppingReDomainSupQueryResult.getRows();
		//校验秒杀商品或积分商品
		if (ocShoppingService.checkPm(typeBean)) {
			PmCheckBean pmCheckBean = getPmCheckBean(request, userSession, (String)param.get("contractPmode"));
			ocShoppingReDomainList = ocShoppingService.checkPromotionForShoppingList(ocShoppingReDomainList, pmCheckBean);
			ocShoppingReDomainSupQueryResult.setRows(ocShoppingReDomainList);
		}
		// Totals are computed last, so they reflect any price or check changes made by member
		// pricing and the promotion check.
		makeOcShoppingReDomain(ocShoppingReDomainSupQueryResult.getRows(), userSession);
		return ocShoppingReDomainSupQueryResult;
	}

	/**
	 * For packages whose pbCode is "0022", every goods line is set to check state 1 both in
	 * storage, through the service, and on the in-memory domain.
	 */
	private void makeOcShoppingSoReDomain(List<OcShoppingReDomain> ocShoppingReDomainList, String memberCode) {
		if (ListUtil.isNotEmpty(ocShoppingReDomainList)) {
			for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
				if (ListUtil.isNotEmpty(ocShoppingReDomain.getShoppingpackageList())) {
					for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingReDomain.getShoppingpackageList()) {
						// pbCode is compared directly, so a package with a null pbCode would throw
						// here; the constant sits on the right of equals.
						if (ocShoppingpackgeDomain.getPbCode().equals("0022")) {
							List<OcShoppingGoodsDomain> shoppingGoodsList = ocShoppingpackgeDomain.getShoppingGoodsList();
							for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingGoodsList) {
								// One service call per goods line; the id is sent as a string, the
								// form updateShoppingGoodsListCheckState also takes for comma
								// lists.
								ocShoppingService.updateShoppingGoodsListCheckState(memberCode, ocShoppingReDomain.getShoppingCode(),
										ocShoppingGoodsDomain.getShoppingGoodsId().toString(), 1);
								ocShoppingGoodsDomain.setShoppingGoodsCheck(1);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Unticks goods that cannot be bought: a line is marked with check 1 when its address flag is
	 * "1" or its data state is non-zero.
	 */
	private void checkOcShoppingState(List<OcShoppingReDomain> ocShoppingReDomainList, String tenantCode, String memberCode) {
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			// Carts with no shopping code are left as they are.
			if (StringUtils.isBlank(ocShoppingReDomain.getShoppingCode())) continue;
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				if (ListUtil.isNotEmpty(shoppingpackage.getShoppingGoodsList())) {
					for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
						// Lines that are null or have no shopping code are skipped, so only
						// persisted cart lines are unticked.
						if (null != ocShoppingGoodsDomain && StringUtils.isNotBlank(ocShoppingGoodsDomain.getShoppingCode())) {
							if ("1".equals(ocShoppingGoodsDomain.getFlagAddressRange())) {
								ocShoppingGoodsDomain.setShoppingGoodsCheck(1);
							}
							// Any non-zero dataState unticks the line; with both rules met the
							// flag is simply set to 1 twice.
							if (0 != ocShoppingGoodsDomain.getDataState().intValue()) {
								ocShoppingGoodsDomain.setShoppingGoodsCheck(1);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Recomputes sums for every package in every cart; each package needs a non-null goods list.
	 */
	private void makeOcShoppingReDomain(List<OcShoppingReDomain> ocShoppingReDomainList, UserSession userSession) {
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				makeShoppingDomainList(shoppingpackage, userSession);
			}
		}
	}

	/**
	 * The goods are round-tripped through JSON into plain maps because the member-price service
	 * works on maps, then mapped back into OcShoppingGoodsDomain.
	 */
	private void makeShowShoppingDomainList(OcShoppingpackgeDomain shoppingpackage, UserSession userSession) {
		List<Map<String, Object>> objmapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(shoppingpackage.getShoppingGoodsList()), Object.class);
		List<Map<String, Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList, userSession, shoppingpackage.getChannelCode(), shoppingpackage.getTenantCode());
		// When the price service returns nothing, the package keeps its original goods unchanged.
		if (ListUtil.isEmpty(list)) {
			return;
		}
		List<OcShoppingGoodsDomain> rsShoppingDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(list), OcShoppingGoodsDomain.class);
		// The original list is replaced only if the conversion back produced at least one line.
		if (ListUtil.isNotEmpty(rsShoppingDomainList)) {
			shoppingpackage.setShoppingGoodsList(rsShoppingDomainList);
		}
	}

	/**
	 * Resets the four package totals, then adds every ticked line (check null or 0).
	 */
	private void makeShoppingDomainList(OcShoppingpackgeDomain shoppingpackage, UserSession userSession) {
		shoppingpackage.setSumMoney(BigDecimal.ZERO);
		shoppingpackage.setSumNum(BigDecimal.ZERO);
		shoppingpackage.setSumWeight(BigDecimal.ZERO);
		shoppingpackage.setSumRefMoney(BigDecimal.ZERO);
		for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
			// Missing amount, weight, price and reference price are set to zero on the goods
			// themselves, and this happens before the tick check, so unticked lines are
			// zero-filled too.
			if (null == ocShoppingGoodsDomain.getGoodsCamount()) {
				ocShoppingGoodsDomain.setGoodsCamount(BigDecimal.ZERO);
			}
			if (null == ocShoppingGoodsDomain.getGoodsCweight()) {
				ocShoppingGoodsDomain.setGoodsCweight(BigDecimal.ZERO);
			}
			if (null == ocShoppingGoodsDomain.getPricesetNprice()) {
				ocShoppingGoodsDomain.setPricesetNprice(BigDecimal.ZERO);
			}
			if (null == ocShoppingGoodsDomain.getPricesetRefrice()) {
				ocShoppingGoodsDomain.setPricesetRefrice(BigDecimal.ZERO);
			}
			if (null != ocShoppingGoodsDomain.getShoppingGoodsCheck() && 0 != ocShoppingGoodsDomain.getShoppingGoodsCheck()) {
				continue;
			}
			// Example: price 12.5, amount 2, weight 1.5, reference price 15 gives sumMoney 25,
			// sumNum 2, sumWeight 1.5 and sumRefMoney 30. Weight is added once per line, not
			// multiplied by the amount.
			shoppingpackage.setSumMoney(shoppingpackage.getSumMoney().add(ocShoppingGoodsDomain.getPricesetNprice().multiply(ocShoppingGoodsDomain.getGoodsCamount())));
			shoppingpackage.setSumNum(shoppingpackage.getSumNum().add(ocShoppingGoodsDomain.getGoodsCamount()));
			shoppingpackage.setSumWeight(shoppingpackage.getSumWeight().add(ocShoppingGoodsDomain.getGoodsCweight()));
			shoppingpackage.setSumRefMoney(shoppingpackage.getSumRefMoney().add(ocShoppingGoodsDomain.getPricesetRefrice().multiply(ocShoppingGoodsDomain.getGoodsCamount())));
		}
	}

	/**
	 * 更新购物车促销参数
	 *
	 * @param request
	 * @param shoppingGoodsId
	 * @param promotionCode
	 * @return
	 */
	public HtmlJsonReBean updateShoppingGoodsPmInfoCom(HttpServletRequest request, String shoppingGoodsId, String promotionCode) {
		// Both the goods id and the promotion code are required; the id must be numeric or
		// Integer.valueOf throws.
		if (StringUtils.isBlank(shoppingGoodsId) || StringUtils.isBlank(promotionCode)) {
			logger.error(CODE + ".updateShoppingGoodsPmInfo", " param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数不能为空");
		}
		return ocShoppingService.updateShoppingGoodsPmInfo(Integer.valueOf(shoppingGoodsId), promotionCode);
	}

	/**
	 * Each listed goods line must exist and belong to the request's merchant code before any state
	 * changes; the first missing or foreign line stops the whole request.
	 */
	public HtmlJsonReBean updateShoppingGoodsCheckStateCom(HttpServletRequest request, String shoppingGoodsIdStr, String shoppingCode, Integer checkState) {
		String memberCode = getMerchantCode(request);
		if (StringUtils.isBlank(shoppingGoodsIdStr)) {
			logger.error(CODE + ".updateShoppingGoodsCheckStateCom", " shoppingGoodsIdStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "数据为空");
		}
		// The escaped comma is a plain comma in regex terms, so "3,4" yields "3" and "4".
		String[] shoppingGoodsIdS = shoppingGoodsIdStr.split("\\,");
		for (String shoppingGoodsId : shoppingGoodsIdS) {
			OcShoppingGoodsReDomain ocShoppingGoodsReDomain = ocShoppingService.getShoppingGoods(Integer.valueOf(shoppingGoodsId));
			if (null == ocShoppingGoodsReDomain) {
				logger.error(CODE + ".updateShoppingGoodsCheckStateCom.shoppingGoodsId", shoppingGoodsId);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "error");
			}
			// Ownership compares the request's merchant code with the goods line's memberBcode;
			// for a line owned by another member, nothing is updated.
			if (!memberCode.equals(ocShoppingGoodsReDomain.getMemberBcode())) {
				logger.error(CODE + ".updateShoppingGoodsCheckStateCom.memberCode", shoppingGoodsId + "=" + memberCode + "=" + ocShoppingGoodsReDomain.getMemberBcode());
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户信息有误");
			}
		}
		// All ids passed the checks, so the original comma string is forwarded in one call.
		return ocShoppingService.updateShoppingGoodsListCheckState(memberCode, shoppingCode, shoppingGoodsIdStr, checkState);
	}

	/**
	 * Takes the member code from the memberBcode request parameter instead of the request's
	 * merchant code, and forwards the ids without loading each goods line first.
	 */
	public HtmlJsonReBean updateShoppingGoodsCheckStateComCrm(HttpServletRequest request
			, String shoppingGoodsIdStr, String shoppingCode, Integer checkState) {
		Map<String, Object> param = assemMapParam(request);
		String memberCode = null;
		if (null == param.get("memberBcode")) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "memberBcod不能为空");
		}
		memberCode = param.get("memberBcode").toString();
		return ocShoppingService.updateShoppingGoodsListCheckState(memberCode
				, shoppingCode, shoppingGoodsIdStr, checkState);
	}


	/**
	 * 更新购物车物品数量
	 *
	 * @param request
	 * @param shoppingGoodsId
	 * @param amount
	 * @param goodWeight
	 * @return
	 */
	public HtmlJsonReBean updateShoppingGoodsNumCom(HttpServletRequest request, Integer shoppingGoodsId, BigDecimal amount, BigDecimal goodWeight) {
		// Either a new amount or a new weight is enough; only when both are null is the call
		// rejected.
		if (StringUtils.isBlank(shoppingGoodsId) || (null == amount && null == goodWeight)) {
			logger.error("EXCEPTION:" + CODE + ".updateShoppingGoodsNum.param", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return ocShoppingService.updateShoppingGoodsNum(shoppingGoodsId, amount, goodWeight);
	}

	public HtmlJsonReBean updateShoppingGoodsNumComByCode(String shoppingGoodsCode, BigDecimal amount, BigDecimal goodWeight, String tenantCode) {
		// Requires a tenant and at least one of amount or weight before forwarding.
		if (StringUtils.isBlank(tenantCode) || (null == amount && null == goodWeight) || StringUtils.isBlank(tenantCode)) {
			logger.error("EXCEPTION:" + CODE + ".updateShoppingGoodsNumComByCode.param", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return ocShoppingService.updateShoppingGoodsNumByCode(shoppingGoodsCode, amount, goodWeight, tenantCode);
	}

	public HtmlJsonReBean updateShoppingGoodsNumByCodeAndCheckLimit(String shoppingGoodsCode, BigDecimal amount, BigDecimal goodWeight
			, String tenantCode, Integer countsLimit) {
		// Same parameter rule as updateShoppingGoodsNumComByCode; countsLimit goes to the service
		// unchanged, including null.
		if (StringUtils.isBlank(tenantCode) || (null == amount && null == goodWeight) || StringUtils.isBlank(tenantCode)) {
			logger.error("EXCEPTION:" + CODE + ".updateShoppingGoodsNumByCodeAndCheckLimit.param", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return ocShoppingService.updateShoppingGoodsNumByCodeAndCheckLimit(shoppingGoodsCode,amount,goodWeight,tenantCode,countsLimit);
	}


	/**
	 * 修改购物车状态
	 *
	 * @param dataState
	 * @param oldDataState
	 * @return
	 */
	public HtmlJsonReBean updateShoppingStateCom(String shoppingId, Integer dataState, Integer oldDataState) {
		// The cart id must be numeric; the target and previous data states go to the service as
		// given.
		if (StringUtils.isBlank(shoppingId)) {
			logger.error(CODE + ".updateShoppingState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		return ocShoppingService.updateShoppingState(Integer.valueOf(shoppingId), dataState, oldDataState);
	}

	public HtmlJsonReBean saveContractByOcShoppingCom(HttpServletRequest request, OcShoppingDomain ocShoppingDomain, String contractTypepro) {
		if (null == ocShoppingDomain) {
			logger.error(CODE + ".saveContractByOcShopping", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The tenant comes from the request; contractTypepro goes to the service unchanged.
		ocShoppingDomain.setTenantCode(getTenantCode(request));
		return ocShoppingService.saveContractByOcShopping(ocShoppingDomain, contractTypepro);
	}

	public HtmlJsonReBean insertShoppingGoodsCom(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		if (null == ocShoppingGoodsDomain) {
			logger.error(CODE + ".insertShoppingGoods", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// A session is required because it supplies the default buyer.
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".insertShoppingGoods", "UserSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// When the caller names no buyer, the session's parent user code and company name become
		// the line's memberBcode and memberBname.
		if (StringUtils.isBlank(ocShoppingGoodsDomain.getMemberBcode())) {
			ocShoppingGoodsDomain.setMemberBcode(userSession.getUserPcode());
			ocShoppingGoodsDomain.setMemberBname(userSession.getMerberCompname());
		}
		ocShoppingGoodsDomain.setTenantCode(getTenantCode(request));
		return ocShoppingService.insertShoppingGoods(ocShoppingGoodsDomain);
	}

	public HtmlJsonReBean addShoppingGoodsBySpecCom(HttpServletRequest request, String goodsCode, String specStr, String memberBcode) {
		// Both a goods code and a spec string are required; specStr must be a JSON array of
		// strings, because it is parsed into the spec list.
		if (StringUtils.isBlank(specStr) || StringUtils.isBlank(goodsCode)) {
			logger.error(CODE + ".addShoppingGoodsBySpecCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		String tenantCode = getTenantCode(request);
		UserSession userSession = getUserSession(request);
		// For a sub-account the session may become null here; the own-goods check below then is
		// skipped and pricing gets a null session.
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
		}
		List<String> spcList = JsonUtil.buildNormalBinder().getJsonToList(specStr, String.class);
		RsSkuReDomain rsSkuReDomain = rsSkuService.getSkuBySpec(spcList, goodsCode, tenantCode);
		// No SKU for the given specs is reported with the same insufficient-stock wording as the
		// stock check below.
		if (null == rsSkuReDomain) {
			logger.error(CODE + ".addShoppingGoodsBySpecCom", specStr.toString() + "-" + goodsCode + "-" + tenantCode);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品库存不足");
		}
		// A buyer cannot add a SKU whose memberCode is their own parent user code.
		if (null != userSession && rsSkuReDomain.getMemberCode().equals(userSession.getUserPcode())) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "不能购买自己商品");
		}
		// Needs dataOpbillstate 1 and supply minus one whose intValue is at least 0. intValue
		// truncates toward zero, so a supply of 0.5 gives -0.5, then 0, and passes, while a supply
		// of 0 gives -1 and fails.
		if (1 == rsSkuReDomain.getDataOpbillstate() && null != rsSkuReDomain.getGoodsSupplynum() && (rsSkuReDomain.getGoodsSupplynum().subtract(new BigDecimal(1)).intValue() >= 0)) {
			// The SKU returned to the page carries the member price for this session, channel and
			// tenant.
			rsSkuReDomain = rsSkuService.getSkuMemPriceReBean(rsSkuReDomain, userSession, rsSkuReDomain.getChannelCode(), rsSkuReDomain.getTenantCode());
			return new HtmlJsonReBean(rsSkuReDomain);
		} else {
			logger.error(CODE + ".addShoppingGoodsBySpecCom", specStr.toString() + "-" + goodsCode + "-" + tenantCode);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品库存不足！");
		}
	}

	/**
	 * 加入购物车
	 *
	 * @param request
	 * @param skuId
	 * @param shoppingGoodsPm
	 * @param goodsNum
	 * @param goodsWeght
	 * @param userSession
	 * @param orgUserBean
	 * @return
	 */
	protected HtmlJsonReBean saveShopping(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght,
										  UserSession userSession, OrgUserBean orgUserBean) {
		// A missing SKU id gets an error bean, but a missing session returns null, so callers must
		// handle both.
		if (null == skuId) {
			logger.error("EXCEPTION:" + CODE + ".saveShopping", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
		}
		if (null == userSession) {
			logger.error("EXCEPTION:" + CODE + ".makeOcShoppingDomain.UserSession", "UserSession is null");
			return null;
		}
		// Whole quantities only: 2.5 is rejected, while 2.00 and null pass.
		if (!isIntegerValue(goodsNum)) {
			logger.error("EXCEPTION:" + CODE + ".saveShopping.goodsNum",goodsNum);
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品数量不能是为小数");
		}
		String channelCode = getNowChannel(request);
		if (StringUtils.isBlank(channelCode)) {
			// When no current channel is known, the channelCode request parameter is used; if that
			// is absent too, string concatenation yields the text "null".
			Map<String, Object> param = assemMapParam(request);
			channelCode = param.get("channelCode") + "";
		}
		GoodsBean goodsBean = new GoodsBean();
		goodsBean.setChannelCode(channelCode);
		goodsBean.setGoodsNum(goodsNum);
		goodsBean.setGoodsWeght(goodsWeght);
		goodsBean.setProappCode(getProappCode(request));
		goodsBean.setSkuId(skuId);
		goodsBean.setShoppingGoodsPm(shoppingGoodsPm);
		List<GoodsBean> goodsBeanList = new ArrayList<>();
		goodsBeanList.add(goodsBean);
		// One-element list so single and batch adds share saveShoppingBean.
		return saveShoppingBean(request, goodsBeanList, userSession, orgUserBean);
	}

	/**
	 * 判断bigdecimal 是否为整数
	 *
	 * @param bd
	 * @return
	 */
	private static boolean isIntegerValue(BigDecimal bd) {
		// Null counts as whole so optional quantities pass; otherwise toBigIntegerExact throws
		// ArithmeticException on any non-zero fraction, which is turned into false.
		if (null == bd) {
			return true;
		}
		boolean ret = true;
		try {
			bd.toBigIntegerExact();
		} catch (ArithmeticException ex) {
			ret = false;
		}
		return ret;
	}

	/**
	 * 加入购物车
	 *
	 * @param skuId
	 * @param shoppingGoodsPm
	 * @param goodsNum
	 * @param goodsWeght
	 * @return
	 */
	protected HtmlJsonReBean saveShoppings(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght,
										   UserSession userSession, OrgUserBean orgUserBean) {
		// Same as saveShopping except there is no whole-number check on goodsNum and no fallback
		// when the current channel is blank.
		if (null == skuId) {
			logger.error(CODE + ".saveShopping", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
		}
		if (null == userSession) {
			logger.error(CODE + ".makeOcShoppingDomain.UserSession", "UserSession is null");
			return null;
		}
		GoodsBean goodsBean = new GoodsBean();
		goodsBean.setChannelCode(getNowChannel(request));
		goodsBean.setGoodsNum(goodsNum);
		goodsBean.setGoodsWeght(goodsWeght);
		goodsBean.setProappCode(getProappCode(request));
		goodsBean.setSkuId(skuId);
		goodsBean.setShoppingGoodsPm(shoppingGoodsPm);
		List<GoodsBean> goodsBeanList = new ArrayList<>();
		goodsBeanList.add(goodsBean);
		return saveShoppingBean(request, goodsBeanList, userSession, orgUserBean);
	}

	/**
	 * 公用加入购物车方法
	 *
	 * @param request
	 * @param goodsBeanList
	 * @param userSession
	 * @param orgUserBean
	 * @return
	 */
	private HtmlJsonReBean saveShoppingBean(HttpServletRequest request, List<GoodsBean> goodsBeanList, UserSession userSession, OrgUserBean orgUserBean) {
		// An empty list or missing session is rejected before any cart line is built.
		if (ListUtil.isEmpty(goodsBeanList) || null == userSession) {
			logger.error("EXCEPTION:" + CODE + ".saveShopping", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
		}
		List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<>();
		try {
			// Every line is built before anything is inserted, so one bad goods bean aborts the
			// whole batch with nothing saved.
			for (GoodsBean goodsBean : goodsBeanList) {
				// Each bean becomes a cart line through the service with the "shop" source; a null
				// result aborts the batch.
				OcShoppingGoodsDomain ocShoppingGoodsDomain = ocShoppingService.createShoppingGoodsDomain(userSession, goodsBean, orgUserBean, "shop");
				if (null == ocShoppingGoodsDomain) {
					logger.error("EXCEPTION:" + CODE + ".saveShopping", "ocShoppingGoodsDomain is null");
					return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品数据异常！");
				}
				shoppingGoodsList.add(ocShoppingGoodsDomain);
				// A line whose flagAddCar equals FLAG_ADD_CAR_1 cannot go into the cart and fails
				// the whole batch, even though it was already added to the pending list.
				if(ocShoppingGoodsDomain.getFlagAddCar() != null){
					if (OcConstants.FLAG_ADD_CAR_1.intValue() == ocShoppingGoodsDomain.getFlagAddCar().intValue()) {
						logger.error("EXCEPTION:" + CODE + ".createShoppingGoodsDomain =====不可加入购物车=====","goodsCode:" + ocShoppingGoodsDomain.getSkuNo());
						return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "不可加入购物车！");
					}

				}
			}
		} catch (Exception e) {
			logger.error("EXCEPTION:" + CODE + ".saveShopping.ex", e);
			// An exception becomes a bean whose first argument is CODE + ".saveContract.ex" and
			// whose message is the exception message.
			return new HtmlJsonReBean(CODE + ".saveContract.ex", e.getMessage());
		}
		// Only a fully built list reaches the batch insert.
		return saveShoppingDomain(request, shoppingGoodsList);
	}

	/* 校验用户限购数量 */
	public boolean checkUserGoodsLimitNumBySku(String tenantCode, Integer skuId, Integer goodsNum, String memberBcode) {
		// Checks whether buying goodsNum more of a SKU stays within its per-user limit.
		logger.error(CODE + ".checkUserGoodsLimitNumBySku =====校验商品限购数量=====");
		try {
			RsSkuReDomain rsSkuReDomain = rsSkuService.getSku(skuId);
			// An unknown SKU id is allowed through.
			if (rsSkuReDomain == null) return true;
			// Counts orders of this SKU by this member made since the SKU's limit start date.
			List<Map> arrayList = queryUserContractGoodsNum(tenantCode, rsSkuReDomain.getSkuNo(), memberBcode, rsSkuReDomain.getCountsLimitDate());
			return checkUserGoodsLimitNumNew(rsSkuReDomain.getSkuNo(), rsSkuReDomain.getCountsLimit(), goodsNum, arrayList);
		} catch (Exception e) {
			logger.error(CODE + ".checkUserGoodsLimitNumBySku =====校验商品限购数.ex=====", e);
		}
		return true;
	}

	public boolean checkUserGoodsLimitNumNew(String skuNo, Integer countsLimit, Integer goodsNum, List<Map> arrayList) {
		// A null or zero limit means unlimited, and a null quantity is also allowed.
		if (countsLimit != null && countsLimit != 0) {
			if (goodsNum == null) return true;
		} else {
			return true;
		}
		BigDecimal goodsNumRe = BigDecimal.ZERO;
		BigDecimal goodsNumFinal = BigDecimal.ZERO;
		String memberBcode = null;
		if (ListUtil.isNotEmpty(arrayList)) {
			// The already-ordered amount is taken from the first row whose SKU_NO matches and that
			// has goodsNum and MEMBER_BCODE; with no such row it stays 0.
			for (Map<String, Object> map : arrayList) {
				if (null == map.get("SKU_NO") || null == map.get("goodsNum") || null == map.get("MEMBER_BCODE"))
					continue;
				if (!skuNo.equals(map.get("SKU_NO").toString())) continue;
				goodsNumRe = new BigDecimal(map.get("goodsNum").toString());
				memberBcode = map.get("MEMBER_BCODE").toString();
				break;
			}
		}
		goodsNumFinal = goodsNumRe.add(new BigDecimal(goodsNum));
		// Rejects only when ordered plus requested is strictly above the limit: limit 5 with 3
		// ordered allows 2 (total 5) but not 3 (total 6).
		if (goodsNumFinal.compareTo(new BigDecimal(countsLimit)) == 1) {
			logger.error(CODE + ".checkUserGoodsLimitNumNew ====超限购====", "memberBcode:" + memberBcode + ","
					+ "skuNo:" + skuNo + "," + "countsLimit:" + countsLimit + "," + "goodsNum:" + goodsNum + "," + "goodsNumRe:" + goodsNumRe);
			return false;
		}
		return true;
	}

	public List<Map> queryUserContractGoodsNum(String tenantCode, String skuNo, String memberBcode, Date gmtCreateStart) {
		Map<String, Object> params = new HashMap<>();
		params.put("tenantCode", tenantCode);
		// SKU, member and start date are added as filters only when present, so omitting them
		// widens the count.
		if (StringUtils.isNotBlank(skuNo)) params.put("skuNo", skuNo);
		if (StringUtils.isNotBlank(memberBcode)) params.put("memberBcode", memberBcode);
		if (gmtCreateStart != null) params.put("gmtCreateStart", gmtCreateStart);
		// The count covers the fixed list of data states "0,1,2,3,5".
		params.put("dataStateStr", "0,1,2,3,5");
		// The raw rows go back unchanged, null or empty included; checkUserGoodsLimitNumNew reads
		// the SKU_NO, goodsNum and MEMBER_BCODE keys.
		List<Map> arrayList = ocShoppingService.queryUserContractGoodsNumM(params);
		if (ListUtil.isEmpty(arrayList)) {
			logger.error(CODE + ".queryUserContractGoodsNum =====查询商品下单统计=====", params);
		} else {
			logger.error(CODE + ".queryUserContractGoodsNum =====查询商品下单统计=====", arrayList.size());
		}
		return arrayList;
	}

	private HtmlJsonReBean saveShoppingDomain(HttpServletRequest request, List<OcShoppingGoodsDomain> shoppingGoodsList) {
		// An empty list yields a message that the goods are off the shelf or out of stock.
		if (ListUtil.isEmpty(shoppingGoodsList)) {
			logger.error("EXCEPTION:" + CODE + ".saveShoppingDomain", "shoppingGoodsList is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品已下架或库存不足");
		}
		// All lines go to storage in one batch call, and its result is returned as is.
		HtmlJsonReBean htmlJsonReBean = ocShoppingService.insertBatchShoppingGoods(shoppingGoodsList);
		return htmlJsonReBean;
	}

	/**
	 * 加入购物车（需已分配客户）
	 *
	 * @param request
	 * @param skuId
	 * @param shoppingGoodsPm
	 * @param goodsNum
	 * @param goodsWeght
	 * @param memberBcode     子账号userinfoCode，如果是子账号购物，需要传参
	 * @return
	 */
	public HtmlJsonReBean addShoppingGoodsCustCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght,
												  String memberBcode) {
		//查询是否分配了客户
		String userinfoCode = getUserInfo(request).getUserInfoCode();
		// A sub-account code, when given, replaces the logged-in user's code for the customer
		// check.
		if (StringUtils.isNotBlank(memberBcode)) {
			userinfoCode = memberBcode;
		}
		String tenantCode = getTenantCode(request);
		Map<String, Object> pMap = new HashMap<>();
		pMap.put("userinfoCode", userinfoCode);
		pMap.put("tenantCode", tenantCode);
		// Goods are added only if at least one employee relation exists for this user and tenant;
		// otherwise the reply asks the buyer to contact support.
		List<CtCustrelEmpReDomain> ctCustrelEmpReDomainsList = ctCustrelService.queryCustrelEmpPage(pMap).getList();
		if (ListUtil.isNotEmpty(ctCustrelEmpReDomainsList)) {
			UserSession userSession = getUserSession(request);
			OrgUserBean orgUserBean = null;
			// For a sub-account the session is switched and an OrgUserBean is built with the
			// customer relation of the sub-account.
			if (StringUtils.isNotBlank(memberBcode)) {
				userSession = getUserSession(memberBcode, userSession);
				orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());

			}
			return saveShopping(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, userSession, orgUserBean);
		}
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "未分配，请联系客服");
	}

	/**
	 * Builds a session acting for a sub-account; memberBcode must name a user whose parent code
	 * equals the logged-in session's userPcode, otherwise null is returned.
	 */
	private UserSession getUserSession(String memberBcode, UserSession userSession) {
		if (StringUtils.isBlank(memberBcode) || null == userSession) {
			return null;
		}
		UmUserinfoReDomainBean umUserinfoReDomainBean = userService.getUserinfoByCode(memberBcode, userSession.getTenantCode());
		// Example: with session userPcode "P1", a sub-account whose userinfoParentCode is "P1"
		// passes, while one under "P2" gets null.
		if (null == umUserinfoReDomainBean || null == userSession.getUserPcode()
				|| !userSession.getUserPcode().equals(umUserinfoReDomainBean.getUserinfoParentCode())) return null;
		UserSession reuserSession = new UserSession();
		try {
			// Parent session fields are copied first and then the sub-account's fields over them;
			// the logged-in userCode is restored, and userPcode becomes the sub-account's code.
			BeanUtils.copyAllPropertys(reuserSession, userSession);
			BeanUtils.copyAllPropertys(reuserSession, umUserinfoReDomainBean);
			reuserSession.setUserCode(userSession.getUserCode());
			reuserSession.setUserPcode(umUserinfoReDomainBean.getUserinfoCode());
			reuserSession.setMerberCompname(umUserinfoReDomainBean.getUserinfoCompname());
		} catch (Exception e) {
		}
		// Set again outside the try so the company name is present even if a copy above threw
		// before reaching it.
		reuserSession.setMerberCompname(umUserinfoReDomainBean.getUserinfoCompname());

		// The first group found for the sub-account supplies the session's group code and name;
		// with no group they keep whatever the copy set.
		SupQueryResult<UmGroupListReDomain> qmem = umGroupService.queryGroupListPage(
				getQueryMapParam("userinfoCode,tenantCode", umUserinfoReDomainBean.getUserinfoCode(), umUserinfoReDomainBean.getTenantCode()));
		if (null != qmem && ListUtil.isNotEmpty(qmem.getList())) {
			reuserSession.setGroupCode(qmem.getList().get(0).getGroupCode());
			reuserSession.setGroupName(qmem.getList().get(0).getGroupName());
		}
		return reuserSession;
	}

	/**
	 * 加入购物车 批量
	 *
	 * @param request
	 * @param memberBcode     子账号userinfoCode，如果是子账号购物，需要传参
	 * @return
	 */
	public HtmlJsonReBean addShoppingGoodsComBean(HttpServletRequest request, List<GoodsBean> goodsBeanList, String memberBcode) {
		// Batch add; with memberBcode set, goods are added for the sub-account with its employee
		// and customer data.
		UserSession userSession = getUserSession(request);
		OrgUserBean orgUserBean = null;
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());
		}
		// Missing sessions and empty lists are rejected inside saveShoppingBean.
		return saveShoppingBean(request, goodsBeanList, userSession, orgUserBean);
	}

	/**
	 * 加入购物车
	 *
	 * @param request
	 * @param skuId
	 * @param shoppingGoodsPm
	 * @param goodsNum
	 * @param goodsWeght
	 * @param memberBcode     子账号userinfoCode，如果是子账号购物，需要传参
	 * @return
	 */
	public HtmlJsonReBean addShoppingGoodsCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght,
											  String memberBcode) {
		// Single-SKU add, including the whole-number check of saveShopping, for the user or a
		// named sub-account.
		UserSession userSession = getUserSession(request);
		OrgUserBean orgUserBean = null;
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());
		}
		return saveShopping(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, userSession, orgUserBean);
	}


	/**
	 * 校验配送范围
	 *
	 * @param freightTemCode
	 * @param areaCode
	 * @param tenantCode
	 * @return
	 */
	public boolean checkGoodsAddressRange(String freightTemCode, String areaCode, String tenantCode) {
		// Simple delivery check: true when any delivery-area row of the template matches the area
		// code sent with a trailing comma.
		logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围=====");
		Long dateStart = System.currentTimeMillis();
		Map<String, Object> mapFreight = new HashMap<>();
		mapFreight.put("tenantCode", tenantCode);
		mapFreight.put("freightExpCode", freightTemCode);
		// The area is sent as areaCode + ","; how the freight service matches it is up to that
		// service.
		mapFreight.put("freightExpallArea", areaCode + ",");
		logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.params=====", mapFreight);
		SupQueryResult<WlFreightExpallReDomain> freightQueryResult = wlFreightTemService.queryFreightExpallPage(mapFreight);
		logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.time:=====", (System.currentTimeMillis() - dateStart));
		// The query result is read without a null check; any row at all means deliverable.
		if (ListUtil.isNotEmpty(freightQueryResult.getList())) {
			return true;
		}
		return false;
	}


	/**
	 * 校验配送范围(系统内+缓存）
	 *
	 * @param freightTemCode
	 * @param areaCode
	 * @param cityCode
	 * @param provinceCode
	 * @param tenantCode
	 * @param rodeCode
	 * @param remot
	 * @return
	 */
	public boolean checkGoodsAddressRangeNew(String freightTemCode, String areaCode, String cityCode, String provinceCode, String rodeCode, String tenantCode, Map<String, Object> freightMap, boolean remot) {
		// A line with no freight template is treated as deliverable everywhere.
		if (StringUtils.isBlank(freightTemCode)) { //运费模板编码为空
			logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.运费模板 null=====");
			return true;
		}
		List<WlFreightExpallReDomain> wlFreightExpallReDomainList = null;

		String areaCodeStr = null;
		// Codes are wrapped in commas so they match whole entries: in ",110000,110100," the code
		// "1101" becomes ",1101," and does not match the partial "110100".
		if (StringUtils.isNotBlank(areaCode)) {
			areaCodeStr = "," + areaCode + ",";
		}
		String cityCodeStr = null;
		if (StringUtils.isNotBlank(cityCode)) {
			cityCodeStr = "," + cityCode + ",";
		}
		String provinceCodeStr = null;
		if (StringUtils.isNotBlank(provinceCode)) {
			provinceCodeStr = "," + provinceCode + ",";
		}
		String rodeCodeStr = null;
		if (StringUtils.isNotBlank(rodeCode)) {
			rodeCodeStr = "," + rodeCode + ",";
		}
		Map<String, Object> mapFreight = new HashMap<>();
		mapFreight.put("tenantCode", tenantCode);
		mapFreight.put("freightExpCode", freightTemCode);

		// The template itself must exist; with no template row the goods are out of range.
		SupQueryResult<WlFreightExpReDomain> wlFreightExpReDomainSupQueryResult = wlFreightTemService.queryFreightExpPage(mapFreight);

		WlFreightExpReDomain wlFreightExpReDomain = null;
		if (null == wlFreightExpReDomainSupQueryResult || ListUtil.isEmpty(wlFreightExpReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".checkGoodsAddressRange =====.查询运费模板 is null=====", wlFreightExpReDomainSupQueryResult);
			return false;
		} else {
			wlFreightExpReDomain = wlFreightExpReDomainSupQueryResult.getList().get(0);
		}
		// The per-call freightMap is checked first; an empty list stored there does not count as a
		// hit, so that template is looked up again.
		if (null != freightMap.get(freightTemCode) && ListUtil.isNotEmpty( (List<WlFreightExpallReDomain>)freightMap.get(freightTemCode))) {
			wlFreightExpallReDomainList = (List<WlFreightExpallReDomain>) freightMap.get(freightTemCode);
		} else {
			String json = "";
			// The cache entry key is tenantCode + "-" + freightTemCode; DisUtil.getRemotMap is
			// used when remot is true, DisUtil.getMap otherwise.
			if (remot) {
				json = DisUtil.getRemotMap("cache_freight_exp_all", tenantCode + "-" + freightTemCode);
			} else {
				json = DisUtil.getMap("cache_freight_exp_all", tenantCode + "-" + freightTemCode);
			}
			if (StringUtils.isNotBlank(json)) {
				wlFreightExpallReDomainList = JsonUtil.buildNormalBinder().getJsonToList(json, WlFreightExpallReDomain.class);
			}
			// If the cache had nothing usable, the delivery areas are queried from the freight
			// service.
			if (ListUtil.isEmpty(wlFreightExpallReDomainList)) {
				SupQueryResult<WlFreightExpallReDomain> freightQueryResultNew = wlFreightTemService.queryFreightExpallPage(mapFreight);
				if (null != freightQueryResultNew && ListUtil.isNotEmpty(freightQueryResultNew.getList())) {
					wlFreightExpallReDomainList = freightQueryResultNew.getList();
				} else {
					// 没有配送范围且由商家承担运费时视为可配送
					if (ListUtil.isEmpty(wlFreightExpallReDomainList) && wlFreightExpReDomain.getFreightExpPayer().equals("shop")) {
						return true;
					}
				}
			}
			// The found list, even if empty or null, is stored for the rest of this call.
			freightMap.put(freightTemCode, wlFreightExpallReDomainList);
		}
		if (ListUtil.isNotEmpty(wlFreightExpallReDomainList)) {
			// Area, road, city and province codes are tried in that order against each area row;
			// the first whole-entry match returns true.
			for (WlFreightExpallReDomain wlFreightExpallReDomain : wlFreightExpallReDomainList) {
				if (StringUtils.isNotBlank(wlFreightExpallReDomain.getFreightExpallArea())) {
					String areaCodeAllStr = "," + wlFreightExpallReDomain.getFreightExpallArea() + ",";
					if (StringUtils.isNotBlank(areaCodeStr)) if (areaCodeAllStr.contains(areaCodeStr)) return true;
					if (StringUtils.isNotBlank(rodeCodeStr)) if (areaCodeAllStr.contains(rodeCodeStr)) return true;
					if (StringUtils.isNotBlank(cityCodeStr)) if (areaCodeAllStr.contains(cityCodeStr)) return true;
					if (StringUtils.isNotBlank(provinceCodeStr))
						if (areaCodeAllStr.contains(provinceCodeStr)) return true;
				}
			}
			// Area rows exist but none matched, so the goods are out of range.
			return false;
		}
		logger.error(CODE + ".checkGoodsAddressRange =====校验配送范围.查询运费模板 query is null=====", "freightTemCode:" + freightTemCode);
		// No area rows for a template with a payer other than "shop" also means out of range.
		return false;
	}

	public boolean checkGoodsAddressRangeNew(String freightTemCode,String areaCode,String cityCode,String provinceCode,String rodeCode,String tenantCode,Map<String,Object> freightMap){
		// The seven-argument form reads the cache with DisUtil.getRemotMap.
		return checkGoodsAddressRangeNew(freightTemCode,areaCode,cityCode,provinceCode,rodeCode,tenantCode,freightMap,true);
	}

	/**
	 * 加入购物车
	 *
	 * @param request
	 * @param memberBcode     子账号userinfoCode，如果是子账号购物，需要传参
	 * @return
	 */
	public HtmlJsonReBean addShoppingGoodsComs(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght,
											   String memberBcode) {
		// Same as addShoppingGoodsCom but goes through saveShoppings, so fractional quantities are
		// accepted and no channel fallback applies.
		UserSession userSession = getUserSession(request);
		OrgUserBean orgUserBean = null;
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());
		}
		return saveShoppings(request, skuId, shoppingGoodsPm, goodsNum, goodsWeght, userSession, orgUserBean);
	}

	private OrgUserBean getOrgUserBean(String memberBcode, String userCode, String companyCode, String tenantCode) {
		// No bean without a user code and tenant.
		if (StringUtils.isBlank(userCode) || StringUtils.isBlank(tenantCode)) return null;
		// The employee record for the user and company is used when found; otherwise an empty bean
		// still carries the member code below.
		OrgUserBean orgUserBean = orgCompanyService.getEmpByUserCode(userCode, companyCode, tenantCode);
		if (null == orgUserBean) {
			orgUserBean = new OrgUserBean();
		}
		orgUserBean.setMemberBcode(memberBcode);
		// The first customer relation of the sub-account, if any, supplies custrelCode.
		if (StringUtils.isNotBlank(memberBcode)) {
			SupQueryResult<CtCustrelReDomain> qcust = ctCustrelService.queryCustrelPage(
					getQueryMapParam("userinfoCode,tenantCode", memberBcode, tenantCode));
			if (null != qcust && ListUtil.isNotEmpty(qcust.getList())) {
				orgUserBean.setCustrelCode(qcust.getList().get(0).getCustrelCode());
			}
		}
		return orgUserBean;
	}

	/**
	 * 购物车商品添加重构
	 *
	 * @param request
	 * @param goodsBeanStr
	 * @return
	 */
	private HtmlJsonReBean saveShoppingSkuCodeCom(HttpServletRequest request, String goodsBeanStr, String memberBcode) {
		// goodsBeanStr must be a JSON array of GoodsBean; it is parsed before the session is
		// checked.
		if (StringUtils.isBlank(goodsBeanStr)) {
			logger.error(CODE + ".saveShoppingSkuCodeCom", "goodsBeanStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "参数异常");
		}
		List<GoodsBean> skuCodeList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanStr, GoodsBean.class);
		UserSession userSession = getUserSession(request);
		// A missing session returns null, not an error bean.
		if (null == userSession) {
			logger.error(CODE + ".saveShoppingSkuCodeCom.UserSession", "UserSession is null");
			return null;
		}
		OrgUserBean orgUserBean = null;
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());
		}
		return saveShoppingBean(request, skuCodeList, userSession, orgUserBean);
	}

	/**
	 * 购物车商品添加重构
	 *
	 * @param request
	 * @param memberBcode  子账号userinfoCode，如果是子账号购物，需要传参
	 * @return
	 */
	public HtmlJsonReBean addShoppingGoodsCodeCom(HttpServletRequest request, String goodsBeanStr, String memberBcode) {
		// Public entry; all the logic is in saveShoppingSkuCodeCom.
		return saveShoppingSkuCodeCom(request, goodsBeanStr, memberBcode);
	}

	public OcShoppingGoodsReDomain getShoppingGoodsCom(String shoppingGoodsId) {
		if (StringUtils.isBlank(shoppingGoodsId)) {
			logger.error(CODE + ".getShoppingGoodsCom", "param is null");
			return null;
		}
		// The id must be numeric; a blank id returns null.
		return ocShoppingService.getShoppingGoods(Integer.valueOf(shoppingGoodsId));
	}

	/**
	 * 修改购物车商品
	 *
	 * @param request
	 * @param ocShoppingGoodsDomain
	 * @return
	 */
	public HtmlJsonReBean updateShoppingGoodsCom(HttpServletRequest request, OcShoppingGoodsDomain ocShoppingGoodsDomain) {
		if (null == ocShoppingGoodsDomain) {
			logger.error(CODE + ".updateShoppingGoodsCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The request's tenant overwrites the one on the domain before the update.
		ocShoppingGoodsDomain.setTenantCode(getTenantCode(request));
		return ocShoppingService.updateShoppingGoods(ocShoppingGoodsDomain);
	}

	public HtmlJsonReBean deleteShoppingGoodsCom(HttpServletRequest request, String shoppingGoodsId) {
		if (StringUtils.isBlank(shoppingGoodsId)) {
			logger.error(CODE + ".deleteShoppingGoodsCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = null;
		// Unlike deleteShoppingCom, all ids go to the service in one batch call; a non-numeric
		// part throws before anything is deleted.
		String[] shoppingGoodsIdS = shoppingGoodsId.split(",");
		if (null != shoppingGoodsIdS && shoppingGoodsIdS.length > 0) {
			List<Integer> idList = new ArrayList<>();
			for (String string : shoppingGoodsIdS) {
				idList.add(Integer.valueOf(string));
			}
			htmlJsonReBean = ocShoppingService.deleteShoppingGoodsBatch(idList);
			return htmlJsonReBean;
		} else {
			// Reached for input made only of commas, where split returns an empty array.
			logger.error(CODE + ".deleteShoppingGoodsCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
	}

	public HtmlJsonReBean deleteShoppingGoodsComByCode(HttpServletRequest request, String shoppingGoodsCode) {
		if (StringUtils.isBlank(shoppingGoodsCode)) {
			logger.error(CODE + ".deleteShoppingGoodsComByCode", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		HtmlJsonReBean htmlJsonReBean = null;
		String[] shoppingGoodsCodeS = shoppingGoodsCode.split(",");
		if (null != shoppingGoodsCodeS && shoppingGoodsCodeS.length > 0) {
			// Codes are passed as text, without parsing, and deleted in one batch for the
			// request's tenant.
			List<String> codeList = new ArrayList<>();
			for (String string : shoppingGoodsCodeS) {
				codeList.add(string);
			}
			htmlJsonReBean = ocShoppingService.deleteShoppingGoodsBatchByCode(codeList, getTenantCode(request));
			return htmlJsonReBean;
		} else {
			logger.error(CODE + ".deleteShoppingGoodsCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
	}

	/**
	 * 批量删除购物车商品
	 *
	 * @param shoppingGoodsIdStr
	 * @return
	 */
	public HtmlJsonReBean deleteShoppingGoodsBatchCom(String shoppingGoodsIdStr, Map<String, Object> map) {
		if (StringUtils.isBlank(shoppingGoodsIdStr)) {
			logger.error(CODE + ".deleteShoppingGoodsBatchCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// shoppingGoodsIdStr must be a JSON array of integers such as [3,4].
		List<Integer> shoppingGoodsIdList = JsonUtil.buildNormalBinder().getJsonToList(shoppingGoodsIdStr, Integer.class);
		List<Integer> shoppingGoodsIdListStr = new ArrayList<>();
		for (Integer shoppingGoodsId : shoppingGoodsIdList) {
			// The caller's map is reused as the filter, with shoppingGoodsId set per id; the last
			// id stays in the map afterwards.
			map.put("shoppingGoodsId", shoppingGoodsId);
			SupQueryResult<OcShoppingGoodsReDomain> ocShoppingGoodsReDomainSupQueryResult = ocShoppingService.queryShoppingGoodsPage(map);
			// Only ids that the page query still returns under the caller's other filters are
			// deleted; the rest are dropped without an error.
			if (ListUtil.isNotEmpty(ocShoppingGoodsReDomainSupQueryResult.getList())) {
				shoppingGoodsIdListStr.add(shoppingGoodsId);
			}
		}
		return ocShoppingService.deleteShoppingGoodsBatch(shoppingGoodsIdListStr);
	}

	public void sendShoppingBigData(List<OcShoppingGoodsDomain> shoppingGoodsList) {
		// The goods JSON is wrapped in an envelope whose paasLabel is "orderPayment".
		String value = "{\"paasLabel\":\"orderPayment\",\"message\":" + JsonUtil.buildNormalBinder().toJson(shoppingGoodsList) + "}";
		PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("kafka.adapter.sendProducerInfo");
		pmap.putParam("topic", "paas_business");	//主题
		pmap.putParam("value", value);	//消息内容
		// Sent to the Kafka adapter asynchronously on topic "paas_business"; no result comes back.
		htmlIBaseService.sendMesReBeanInAsync(pmap);
	}

	public HtmlJsonReBean updateShoppingGoodsNumBatchCom(String goodsListStr) {
		if (StringUtils.isBlank(goodsListStr)) {
			logger.error(CODE + ".updateShoppingGoodsNumBatchCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// goodsListStr must be a JSON array of GoodsNumDomain, all updated in one service call.
		List<GoodsNumDomain> goodsList = JsonUtil.buildNormalBinder().getJsonToList(goodsListStr, GoodsNumDomain.class);
		return ocShoppingService.updateShoppingGoodsNumBatch(goodsList);
	}

	public SupQueryResult<OcShoppingGoodsReDomain> queryShoppingGoodsPageCom(HttpServletRequest request, Map<String, Object> param) {
		return ocShoppingService.queryShoppingGoodsPage(param);
	}

	public HtmlJsonReBean updateShoppingGoodsStateCom(String shoppingGoodsId, Integer dataState, Integer oldDataState) {
		if (StringUtils.isBlank(shoppingGoodsId)) {
			logger.error(CODE + ".updateShoppingGoodsStateCom", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The goods id must be numeric; both states go to the service as given.
		return ocShoppingService.updateShoppingGoodsState(Integer.valueOf(shoppingGoodsId), dataState, oldDataState);
	}

	public List<OcShoppingReDomain> queryShoppingToContractCom(HttpServletRequest request, String shoppingGoodsIdStr, String memberBcode, String contractPmode) {
		if (StringUtils.isBlank(shoppingGoodsIdStr)) {
			logger.error(CODE + ".queryShoppingToContractCom", "param is null");
			return null;
		}
		// Request parameters are read here for the address codes used near the end.
		Map<String, Object> param = assemMapParam(request);
		logger.error(CODE + ".queryShoppingToContractCom =====查询购物车=====", param);
		// shoppingGoodsIdStr must be a JSON array of integer goods ids.
		List<Integer> shoppingGoodsIdList = JsonUtil.buildNormalBinder().getJsonToList(shoppingGoodsIdStr, Integer.class);
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryShoppingToContractCom.UserSession", "UserSession is null");
			return null;
		}
		// Switching to a sub-account can leave userSession null, in which case the ownership check
		// below cannot proceed.
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
		}
		List<OcShoppingReDomain> ocShoppingReDomainList = ocShoppingService.queryShoppingToContract(shoppingGoodsIdList, getOauthEnvCode(request));
		if (ListUtil.isEmpty(ocShoppingReDomainList)) {
			return null;
		}
		// Every returned cart must belong to the session's parent user code; one foreign cart
		// makes the whole result null.
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			if (!ocShoppingReDomain.getMemberBcode().equals(userSession.getUserPcode())) {
				logger.error(CODE + ".queryShoppingToContractCom.getMemberBcode", "getMemberBcode is null");
				return null;
			}
		}
		// Goods class by goods id, saved before member pricing rebuilds the goods from JSON, so it
		// can be restored on lines that come back without one.
		Map<Integer, String> tempMap = new HashMap<>();
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				//查询商品的会员价格信息
				makeShowShoppingDomainList(shoppingpackage, userSession);
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
					tempMap.put(ocShoppingGoodsDomain.getShoppingGoodsId(), ocShoppingGoodsDomain.getGoodsClass());
				}
			}
		}
		// Promotions are applied next, and totals are recomputed after them, so the sums use
		// whatever prices and checks makePm leaves.
		ocShoppingReDomainList = ocShoppingService.makePm(ocShoppingReDomainList,null,getPmCheckBean(request, userSession, contractPmode));
		getPmCheckBean(request, userSession, null);
		makeOcShoppingReDomain(ocShoppingReDomainList, userSession);
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
					// Only a blank goods class is filled from the saved map; a class set during
					// pricing or promotion is kept.
					if (StringUtils.isBlank(ocShoppingGoodsDomain.getGoodsClass())) {
						ocShoppingGoodsDomain.setGoodsClass(tempMap.get(ocShoppingGoodsDomain.getShoppingGoodsId()));
					}
				}
			}
		}
		String areaCode = null;
		String cityCode = null;
		String provinceCode = null;
		String rodeCode = null;
		// Address codes come from the request parameters, not from the method arguments.
		if (null != param.get("areaCode")) {
			areaCode = param.get("areaCode").toString();
			param.remove("areaCode");
		}
		if (null != param.get("cityCode")) {
			cityCode = param.get("cityCode").toString();
			param.remove("cityCode");
		}
		if (null != param.get("provinceCode")) {
			provinceCode = param.get("provinceCode").toString();
			param.remove("provinceCode");
		}
		if (null != param.get("roadCode")) {
			rodeCode = param.get("roadCode").toString();
			param.remove("roadCode");
		}
		// Here each line's own freightTemCode drives the check; errors are logged and the preview
		// is still returned.
		if (StringUtils.isNotBlank(areaCode) || StringUtils.isNotBlank(cityCode) || StringUtils.isNotBlank(provinceCode)) {
			try {
				checkOcShoppingAddressRange(ocShoppingReDomainList,areaCode,cityCode,provinceCode,rodeCode,userSession.getTenantCode());
			} catch (Exception e){
				logger.error(CODE + ".checkOcShoppingAddressRange =====校验配送范围.ex=====",e);
			}
		}
		return ocShoppingReDomainList;

	}
	/**
	 * 购物车商品封装
	 * @param shoppingGoodsIdStr
	 * @param memberBcode
	 * @return
	 */
	public List<OcShoppingReDomain> queryShoppingToContractComPlus(HttpServletRequest request, String shoppingGoodsIdStr, String memberBcode, String contractPmode) {
		// Checkout preview from chosen cart lines, either by goods codes (request parameter
		// shoppingGoodsCodeStr) or by goods ids (shoppingGoodsIdStr); each entry also carries the
		// promotion the buyer picked.
		if (StringUtils.isBlank(shoppingGoodsIdStr)) {
			logger.error(CODE + ".queryShoppingToContractCom", "param is null");
			return null;
		}
		Map<String, Object> param = assemMapParam(request);
		boolean codeFlag = false;
		List<OcShoppingGoodsDTO> ocShoppingGoodsDTOs = null;
		// A non-blank shoppingGoodsCodeStr switches to code mode, and shoppingGoodsIdStr is then
		// only checked for blankness.
		if (null != param.get("shoppingGoodsCodeStr") && StringUtils.isNotBlank(param.get("shoppingGoodsCodeStr").toString())) {
			ocShoppingGoodsDTOs = JsonUtil.buildNormalBinder().getJsonToList(param.get("shoppingGoodsCodeStr")
					.toString(), OcShoppingGoodsDTO.class);
			codeFlag = true;
		} else {
			ocShoppingGoodsDTOs = JsonUtil.buildNormalBinder().getJsonToList(shoppingGoodsIdStr, OcShoppingGoodsDTO.class);
		}
		if (ListUtil.isEmpty(ocShoppingGoodsDTOs)) {
			logger.error(CODE + ".queryShoppingToContractCom", "param is ocShoppingGoodsDomains null");
			return null;
		}
		// pmMap holds the picked promotion per goods code, or per goods id as text in id mode.
		Map<String, String> pmMap = new HashMap<>();
		List<Integer> shoppingGoodsIdList = new ArrayList<Integer>();
		StringBuilder codeStringBuilder = new StringBuilder();
		for (OcShoppingGoodsDTO ocShoppingGoodsDomain : ocShoppingGoodsDTOs) {
			if (codeFlag) {
				codeStringBuilder.append(ocShoppingGoodsDomain.getShoppingGoodsCode()).append(",");
				pmMap.put(ocShoppingGoodsDomain.getShoppingGoodsCode(), ocShoppingGoodsDomain.getShoppingGoodsPm());
			} else {
				shoppingGoodsIdList.add(ocShoppingGoodsDomain.getShoppingGoodsId());
				pmMap.put(ocShoppingGoodsDomain.getShoppingGoodsId().toString(), ocShoppingGoodsDomain.getShoppingGoodsPm());
			}
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryShoppingToContractCom.UserSession", "UserSession is null");
			return null;
		}
		List<OcShoppingReDomain> ocShoppingReDomainList = null;
		if (codeFlag) {
			if (StringUtils.isBlank(codeStringBuilder.toString())) {
				logger.error(CODE + ".queryShoppingToContract", "ocShoppingReDomainSupQueryResult is null");
				return null;
			}
			// Removes the trailing comma, so codes A and B become "A,B".
			codeStringBuilder.deleteCharAt(codeStringBuilder.length() -1);
			Map<String,Object> param1 = new HashMap<>();
			// In code mode carts are loaded by tenant, the session's parent user code and the
			// joined codes.
			param1.put("tenantCode",userSession.getTenantCode());
			param1.put("memberBcode",userSession.getUserPcode());
			param1.put("shoppingGoodsCode",codeStringBuilder.toString());
			SupQueryResult<OcShoppingReDomain> ocShoppingReDomainSupQueryResult = queryShoppingPage(param1);
			if (null == ocShoppingReDomainSupQueryResult || ListUtil.isEmpty(ocShoppingReDomainSupQueryResult.getList())) {
				logger.error(CODE + ".queryShoppingToContract.ocShoppingReDomainSupQueryResult is null",param1);
				return null;
			}
			ocShoppingReDomainList = ocShoppingReDomainSupQueryResult.getList();
		} else {
			// In id mode carts come from queryShoppingToContract with the request's environment
			// code.
			ocShoppingReDomainList = ocShoppingService.queryShoppingToContract(shoppingGoodsIdList, getOauthEnvCode(request));
		}

		if (ListUtil.isEmpty(ocShoppingReDomainList)) {
			return null;
		}
		// Every cart must belong to the session's parent user code; one mismatch returns null.
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			if (!ocShoppingReDomain.getMemberBcode().equals(userSession.getUserPcode())) {
				logger.error(CODE + ".queryShoppingToContractCom.getMemberBcode", "getMemberBcode is null");
				return null;
			}
		}
		List<String> skuCodeList = new ArrayList<>();
		Map<String,String> fcodeMap = new HashMap<>();
		Map<Integer, String> tempMap = new HashMap<>();
		logger.error(CODE + ".queryShoppingToContractCom.codeFlag", codeFlag);
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
					tempMap.put(ocShoppingGoodsDomain.getShoppingGoodsId(), ocShoppingGoodsDomain.getGoodsClass());
					String pm = null;
					if (codeFlag) {
						pm = pmMap.get(ocShoppingGoodsDomain.getShoppingGoodsCode());
					} else {
						pm = pmMap.get(ocShoppingGoodsDomain.getShoppingGoodsId().toString());
					}
					// Lines with no picked promotion get "-" as their promotion.
					if (StringUtils.isNotBlank(pm)) {
						ocShoppingGoodsDomain.setShoppingGoodsPm(pm);
					} else ocShoppingGoodsDomain.setShoppingGoodsPm("-");
					if (StringUtils.isNotBlank(ocShoppingGoodsDomain.getSkuCode())){
						skuCodeList.add(ocShoppingGoodsDomain.getSkuCode());
					}
				}
			}
		}
		// In id mode the freight template of each SKU is fetched from the search engine by SKU
		// code; in code mode lines keep the template they already carry.
		if (!codeFlag && ListUtil.isNotEmpty(skuCodeList)) {
			List<RsSkuReDomain> reSkuListBySkuNo = searchengineService.findReSkuListBySkuCode(String.join(",",skuCodeList), getTenantCode(request));
			if (ListUtil.isNotEmpty(reSkuListBySkuNo)) {
				for (RsSkuReDomain rsSkuReDomain : reSkuListBySkuNo) {
					if (StringUtils.isNotBlank(rsSkuReDomain.getFreightTemCode())) {
						fcodeMap.put(rsSkuReDomain.getSkuCode(),rsSkuReDomain.getFreightTemCode());
					}
				}
			}
		}
		// Promotions are applied after the picked promotions are set on each line.
		ocShoppingReDomainList = ocShoppingService.makePm(ocShoppingReDomainList,null,getPmCheckBean(request, userSession, contractPmode));
		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
					if (StringUtils.isBlank(ocShoppingGoodsDomain.getGoodsClass())) {
						ocShoppingGoodsDomain.setGoodsClass(tempMap.get(ocShoppingGoodsDomain.getShoppingGoodsId()));
					}
					// Lines whose SKU has no template in the search results get a null template,
					// which the range check treats as deliverable.
					if (!codeFlag && StringUtils.isNotBlank(ocShoppingGoodsDomain.getSkuCode())) {
						ocShoppingGoodsDomain.setFreightTemCode(fcodeMap.get(ocShoppingGoodsDomain.getSkuCode()));
					}
				}
			}
		}
		String areaCode = null;
		String cityCode = null;
		String provinceCode = null;
		String rodeCode = null;
		if (null != param.get("areaCode")) {
			areaCode = param.get("areaCode").toString();
			param.remove("areaCode");
		}
		if (null != param.get("cityCode")) {
			cityCode = param.get("cityCode").toString();
			param.remove("cityCode");
		}
		if (null != param.get("provinceCode")) {
			provinceCode = param.get("provinceCode").toString();
			param.remove("provinceCode");
		}
		if (null != param.get("roadCode")) {
			rodeCode = param.get("roadCode").toString();
			param.remove("roadCode");
		}
		// The range check uses the templates set above; its errors are logged and ignored.
		if (StringUtils.isNotBlank(areaCode) || StringUtils.isNotBlank(cityCode) || StringUtils.isNotBlank(provinceCode)) {
			try {
				checkOcShoppingAddressRange(ocShoppingReDomainList,areaCode,cityCode,provinceCode,rodeCode,userSession.getTenantCode());
			} catch (Exception e){
				logger.error(CODE + ".checkOcShoppingAddressRange =====校验配送范围.ex=====",e);
			}
		}

		for (OcShoppingReDomain ocShoppingReDomain : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain shoppingpackage : ocShoppingReDomain.getShoppingpackageList()) {
				if (ListUtil.isNotEmpty(shoppingpackage.getShoppingGoodsList())) {
					for (OcShoppingGoodsDomain ocShoppingGoodsDomain : shoppingpackage.getShoppingGoodsList()) {
						// Any line with dataState 2 aborts the preview with an off-the-shelf
						// message, and dataState 3 with an out-of-stock message; these run after
						// the range check.
						if (2 == ocShoppingGoodsDomain.getDataState().intValue()) {
							throw new ApiException("商品已下架");
						}
						if (3 == ocShoppingGoodsDomain.getDataState().intValue()) {
							throw new ApiException("库存不足");
						}
					}
				}
			}
		}
		return ocShoppingReDomainList;
	}

	/**
	 * Buy-now preview by SKU code without a cart line: one GoodsBean carries quantity, promotion,
	 * shopping type, bill code and price type.
	 */
	public List<OcShoppingReDomain> queryToContractCodeCom(HttpServletRequest request, String skuCode, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght
			, String shoppingType, String contractNbillcode, String pricesetType, String memberBcode, String contractPmode) throws Exception {
		if (StringUtils.isBlank(skuCode)) {
			logger.error(CODE + ".queryToContractCodeCom", "param is null");
			return null;
		}

		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryToContractCodeCom.UserSession", "UserSession is null");
			return null;
		}
		OrgUserBean orgUserBean = null;
		// For a sub-account both the session and the OrgUserBean change before the domain is
		// built.
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());
		}
		GoodsBean goodsBean = new GoodsBean();
		goodsBean.setChannelCode(getNowChannel(request));
		goodsBean.setGoodsNum(goodsNum);
		goodsBean.setGoodsWeght(goodsWeght);
		goodsBean.setProappCode(getProappCode(request));
		goodsBean.setSkuCode(skuCode);
		goodsBean.setContractNbillcode(contractNbillcode);
		goodsBean.setPricesetType(pricesetType);
		goodsBean.setShoppingType(shoppingType);
		goodsBean.setShoppingGoodsPm(shoppingGoodsPm);

		// The service builds the order-shaped domain, and queryToContractDomain prices it with no
		// activity id.
		OcShoppingDomain ocShoppingDomain = ocShoppingService.makeOcShoppingDomain(userSession, goodsBean, orgUserBean);

		return ocShoppingService.queryToContractDomain(ocShoppingDomain, null, getPmCheckBean(request, userSession, contractPmode));
	}

	public List<OcShoppingReDomain> queryToContractCodeListCom(HttpServletRequest request, String goodsBeanStr, String memberBcode,String contractPmode) throws Exception {
		if (StringUtils.isBlank(goodsBeanStr)) {
			logger.error(CODE + ".queryToContractCodeList", "param is null");
			return null;
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".queryToContractCodeList.UserSession", "UserSession is null");
			return null;
		}
		OrgUserBean orgUserBean = null;
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());
		}
		// goodsBeanStr must be a JSON array of GoodsBean; an empty parse returns null.
		List<GoodsBean> skuCodeList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanStr, GoodsBean.class);
		if (ListUtil.isEmpty(skuCodeList)) {
			logger.error(CODE + ".queryToContractCodeList.skuCodeList", "skuCodeList is null");
			return null;
		}
		// Each bean gets the request's tenant before the domains are built.
		skuCodeList.stream().forEach(p -> p.setTenantCode(getTenantCode(request)));
		List<OcShoppingDomain> ocShoppingDomainList = ocShoppingService.makeOcShoppingDomainList(userSession, skuCodeList, orgUserBean);
		return ocShoppingService.queryToContractDomainList(ocShoppingDomainList, null, getPmCheckBean(request, userSession, contractPmode));
	}

	/**
	 * 单商品下单查询
	 *
	 * @param request
	 * @param skuId
	 * @param shoppingGoodsPm
	 * @param goodsNum
	 * @param goodsWeght
	 * @param memberBcode
	 * @return
	 */
	public List<OcShoppingReDomain> queryToContractCom(HttpServletRequest request, Integer skuId, String shoppingGoodsPm, BigDecimal goodsNum, BigDecimal goodsWeght
			, String memberBcode, String contractPmode) throws Exception {
		// Single-SKU order preview; an activityId request parameter turns it into an activity
		// purchase.
		Map<String, Object> assemMapParam = assemMapParam(request);
		logger.error("EXCEPTION:" + CODE + ".queryToContractCom params is", assemMapParam);
		String activityId = null;
		if(MapUtil.isNotEmpty(assemMapParam)){
			activityId = null == assemMapParam.get("activityId") ? null : assemMapParam.get("activityId").toString();
		}
		if (null == skuId) {
			logger.error("EXCEPTION:" + CODE + ".queryToContract.skuId", "skuId is null");
			return null;
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error("EXCEPTION:" + CODE + ".makeOcShoppingDomain.UserSession", "UserSession is null");
			return null;
		}
		// A fractional quantity returns null here, where saveShopping would return an error bean.
		if (!isIntegerValue(goodsNum)) {
			logger.error("EXCEPTION:" + CODE + ".makeOcShoppingDomain.goodsNum",goodsNum);
			return null;
		}
		OrgUserBean orgUserBean = null;
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
			orgUserBean = getOrgUserBean(memberBcode, userSession.getUserCode(), getCompanyCode(request), userSession.getTenantCode());
		}

		String channelCode = getNowChannel(request);
		if (StringUtils.isBlank(channelCode)) {
			Map<String, Object> param = assemMapParam(request);
			// Falls back to the channelCode request parameter; when absent the text "null" is
			// used.
			channelCode = param.get("channelCode") + "";
		}

		GoodsBean goodsBean = new GoodsBean();
		goodsBean.setChannelCode(channelCode);
		goodsBean.setGoodsNum(goodsNum);
		goodsBean.setGoodsWeght(goodsWeght);
		goodsBean.setProappCode(getProappCode(request));
		goodsBean.setSkuId(skuId);
		goodsBean.setShoppingGoodsPm(shoppingGoodsPm);

		// The area code is passed on the goods bean for the service to use.
		if(null != assemMapParam.get("areaCode")){
			goodsBean.setAreaCode(assemMapParam.get("areaCode").toString());
		}
		// With an activity id, that id replaces the promotion and the shopping type becomes "26".
		if (StringUtils.isNotBlank(activityId)) {
			goodsBean.setShoppingGoodsPm(activityId);
			goodsBean.setShoppingType("26");
		}
		goodsBean.setFlagCheckAddCar("true");
		OcShoppingDomain ocShoppingDomain = ocShoppingService.makeOcShoppingDomain(userSession, goodsBean, orgUserBean);
		PmCheckBean pmCheckBean = getPmCheckBean(request, userSession, contractPmode);
		// The check bean is used with buy type "2"; it is non-null here because a request is
		// present.
		pmCheckBean.setBuyType("2");
		List<OcShoppingReDomain> ocShoppingReDomainList = ocShoppingService.queryToContractDomain(ocShoppingDomain, activityId,pmCheckBean);
		//商品配送范围校验 begin
		for (OcShoppingDomain ocShoppingDomain1 : ocShoppingReDomainList) {
			for (OcShoppingpackgeDomain ocShoppingpackgeDomain : ocShoppingDomain1.getShoppingpackageList()) {
				for (OcShoppingGoodsDomain shoppingGoodsDomain : ocShoppingpackgeDomain.getShoppingGoodsList()) {
					// Lines the service left without an address flag default to
					// FLAG_ADDRESS_RANGE_0.
					if (StringUtils.isBlank(shoppingGoodsDomain.getFlagAddressRange())) {
						logger.error("EXCEPTION:" + CODE + ".makeOcShoppingDomain.getFlagAddressRange is null");
						shoppingGoodsDomain.setFlagAddressRange(OrderConstants.FLAG_ADDRESS_RANGE_0);
					}
				}
			}
		}
		//商品配送范围校验 end
		return ocShoppingReDomainList;
	}

	public List<RsSkuReDomain> queryToNvrGo(HttpServletRequest request, String goodsSpec, String memberCode) {
		// The map is reused across three queries: bomCode is sent first, then goodsSpec,
		// memberCode and goodsOrigin, then goodsCode.
		Map<String, Object> map = new HashMap<>();
		map.put("tenantCode", getTenantCode(request));
		map.put("bomCode", goodsSpec);
		SupQueryResult<OcNvrReDomain> ocNvrReDomainSupQueryResult = ocNvrService.querynvrPage(map);
		if (null == ocNvrReDomainSupQueryResult || ListUtil.isEmpty(ocNvrReDomainSupQueryResult.getList())) {
			logger.error(CODE + ".queryToNvrGo", "ocNvrReDomainSupQueryResult is null");
			return null;
		}
		map.remove("bomCode");
		List<RsResourceGoodsReDomain> list = new ArrayList<>();
		for (OcNvrReDomain ocNvrReDomain : ocNvrReDomainSupQueryResult.getList()) {
			// Each BOM row's bomCode1 selects resource goods of the given member with goodsOrigin
			// "13".
			map.put("goodsSpec", ocNvrReDomain.getBomCode1());
			map.put("memberCode", memberCode);
			map.put("goodsOrigin", "13");
			SupQueryResult<RsResourceGoodsReDomain> goodsReDomainSupQueryResult = rsResourceGoodsService.queryResourceGoodsPage(map);
			if (null != goodsReDomainSupQueryResult && ListUtil.isNotEmpty(goodsReDomainSupQueryResult.getList())) {
				for (RsResourceGoodsReDomain reDomain : goodsReDomainSupQueryResult.getList()) {
					// The BOM row's goodsNum is carried in the goods' mschannelCode field so it
					// can be read in the SKU loop below.
					reDomain.setMschannelCode(ocNvrReDomain.getGoodsNum().toString());
					list.add(reDomain);
				}
			}
		}
		if (ListUtil.isEmpty(list)) {
			logger.error(CODE + ".queryToNvrGo", "list is null");
			return null;
		}
		// goodsSpec and memberCode are removed, but tenantCode and goodsOrigin stay as filters for
		// the SKU query.
		map.remove("goodsSpec");
		map.remove("memberCode");
		List<RsSkuReDomain> skuList = new ArrayList<>();
		for (RsResourceGoodsReDomain goodsReDomain : list) {
			map.put("goodsCode", goodsReDomain.getGoodsCode());
			SupQueryResult<RsSkuReDomain> skuReDomainSupQueryResult = rsSkuService.querySkuPage(map);
			if (null != skuReDomainSupQueryResult && ListUtil.isNotEmpty(skuReDomainSupQueryResult.getList())) {
				for (RsSkuReDomain sku : skuReDomainSupQueryResult.getList()) {
					// Every SKU of a goods gets that goods' BOM quantity as goodsTopnum; a BOM
					// goodsNum of 3 gives goodsTopnum 3.
					sku.setGoodsTopnum(new BigDecimal(goodsReDomain.getMschannelCode()));
					skuList.add(sku);
				}
			}
		}
		return skuList;
	}

	public SupQueryResult<OcShoppingReDomain> queryShoppingPage(Map<String, Object> param) {
		return ocShoppingService.queryShoppingPage(param);
	}

	public String checkOcContractGoodsDomainQuality(String goodsBeanStr, HttpServletRequest request, String memberBcode) {

		// goodsBeanStr must be a JSON array of GoodsBean; null is returned when every SKU passes,
		// otherwise a message.
		List<GoodsBean> skuCodeList = JsonUtil.buildNormalBinder().getJsonToList(goodsBeanStr, GoodsBean.class);
		if (ListUtil.isEmpty(skuCodeList)) {
			logger.error(CODE + ".queryToContractCodeList.skuCodeList", "skuCodeList is null");
			return "参数错误";
		}
		UserSession userSession = getUserSession(request);
		if (StringUtils.isNotBlank(memberBcode)) {
			userSession = getUserSession(memberBcode, userSession);
		}
		// Qualifications come from the user info of the session's parent code, which is the
		// sub-account's code when memberBcode is given.
		UmUserinfoReDomainBean userinfo = userService.getUserinfoByCode(userSession.getUserPcode(), userSession.getTenantCode());
		if(null==userinfo) return "为获取用户信息";
		String qualityQtypeCodes=userinfo.getQualityQtypeCode();
		for (GoodsBean goodsBean : skuCodeList) {
			RsSkuReDomain sku = rsSkuService.getSku(goodsBean.getSkuId());
			// Each SKU's goods number is checked against the user's qualification codes; the first
			// failure returns the upgrade message.
			Boolean falg=umQualityQtypeSkuService.checkOcContractGoodsDomainQuality(sku.getGoodsNo(), qualityQtypeCodes, userSession.getTenantCode());
			if(!falg) return "您不具备购买该商品的资质，请进行升级";
		}
		return null;
	}
	
	
    public static void main(String[] args) {
    	System.out.println();
	}

    /**
     * Member-prices the package like makeShowShoppingDomainList, then sorts the goods into three
     * lists by the root of their category tree and stores them as JSON on the package.
     */
    private void makeShowShoppingDomainListNew(OcShoppingpackgeDomain shoppingpackage, UserSession userSession) {
        List<Map<String, Object>> objmapList = JsonUtil.buildNormalBinder().getJsonToListByMap(JsonUtil.buildNormalBinder().toJson(shoppingpackage.getShoppingGoodsList()), Object.class);
        List<Map<String, Object>> list = rsResourceGoodsService.getShoppGoodMemPriceReBean(objmapList, userSession, shoppingpackage.getChannelCode(), shoppingpackage.getTenantCode());
        if (ListUtil.isEmpty(list)) {
            return;
        }
        List<OcShoppingGoodsDomain> rsShoppingDomainList = JsonUtil.buildNormalBinder().getJsonToList(JsonUtil.buildNormalBinder().toJson(list), OcShoppingGoodsDomain.class);
        if (ListUtil.isNotEmpty(rsShoppingDomainList)) {
            ArrayList<OcShoppingGoodsDomain> ling = new ArrayList();
            ArrayList<OcShoppingGoodsDomain> hao = new ArrayList();
            ArrayList<OcShoppingGoodsDomain> ji = new ArrayList();
            Iterator iterator = rsShoppingDomainList.iterator();

            // 按顶级类目将商品分组
            while(iterator.hasNext()) {
                OcShoppingGoodsDomain rsResourceGoodsReDomain = (OcShoppingGoodsDomain)iterator.next();
                // Goods without a category code are left out of every group but stay in the
                // package's goods list.
                if(null == rsResourceGoodsReDomain.getClasstreeCode() || "".equals(rsResourceGoodsReDomain.getClasstreeCode())){
                    continue;
                }
                String classtreeCode = rsResourceGoodsReDomain.getClasstreeCode();
				// A new map per goods, so removing channelCode for one goods does not affect the
				// next.
				Map<String, Object> classMap = new HashMap<>();
				classMap.put("tenantCode", rsResourceGoodsReDomain.getTenantCode());
				if(StringUtils.isNotBlank(rsResourceGoodsReDomain.getChannelCode())) {
					classMap.put("channelCode", rsResourceGoodsReDomain.getChannelCode());
				}
				classMap.put("memberCode", rsResourceGoodsReDomain.getMemberCode());
				StringBuilder classtreeFullName = new StringBuilder();
				// Walks parents until "-1"; a blank parent code is treated as "-1".
				while (!"-1".equals(classtreeCode)){
					classMap.put("classtreeCode", classtreeCode);
					RsClasstreeReDomain classtree = rsClasstreeService.getClasstreeByCode(classMap);
					if (null == classtree) {
						// When the lookup with a channel finds nothing, the channel filter is
						// dropped for the rest of this goods' walk and a page query is tried.
						classMap.remove("channelCode");
						SupQueryResult<RsClasstreeReDomain> queryResult = rsClasstreeService.queryClasstreePage(classMap);
						if (null == queryResult || ListUtil.isEmpty(queryResult.getList())) {
							// If the category is still not found, the whole method returns: no
							// groups are stored and the package keeps its original goods list.
							return;
						}
						classtree = queryResult.getList().get(0);
						if (null == classtree) {
							return;
						}
					}
					// Codes are inserted at the front, so leaf C under B under root A gives
					// ",A,B,C".
					classtreeFullName.insert(0, "," + classtree.getClasstreeCode());
					classtreeCode = classtree.getClasstreeParentcode();
					if (StringUtils.isBlank(classtreeCode)) {
						classtreeCode = "-1";
					}
				}
				String fullName=classtreeFullName.toString();
				logger.error("classtreeFullName------------------------------------------------"+classtreeFullName);
				// Splitting ",A,B,C" on commas gives an empty first part, so index 1 holds the
				// root code A.
				String topClasstreeCode= fullName.trim().split(",")[1];
				logger.error( "topClasstreeCode------------------------------------------------"+topClasstreeCode);
				// Roots that match none of the three fixed codes are not grouped.
				if("2021032700000010".equals(topClasstreeCode)){
                    ling.add(rsResourceGoodsReDomain);
                }else if("2021032700000040".equals(topClasstreeCode)){
                    hao.add(rsResourceGoodsReDomain);
                }else if("2021032700000001".equals(topClasstreeCode)){
                    ji.add(rsResourceGoodsReDomain);
                }
            }
            String linJson=JsonUtil.buildNormalBinder().toJson(ling);
            String haoJson=JsonUtil.buildNormalBinder().toJson(hao);
            String jiJson=JsonUtil.buildNormalBinder().toJson(ji);
            // The three JSON lists are stored in the package's areaCode, areaName and
            // warehouseName fields, in that order.
            shoppingpackage.setAreaCode(linJson);
            shoppingpackage.setAreaName(haoJson);
            shoppingpackage.setWarehouseName(jiJson);
            // The full member-priced list is kept on the package alongside the grouped copies.
            shoppingpackage.setShoppingGoodsList(rsShoppingDomainList);
        }
    }
    
    /**
     * Batch add like saveShoppingBean but without its empty-list, session and flagAddCar checks;
     * an empty list still ends in saveShoppingDomain's error.
     */
    public HtmlJsonReBean saveShoppingDomainExt(HttpServletRequest request,List<GoodsBean> goodsBeanList,UserSession userSession,OrgUserBean orgUserBean ) {
	    List<OcShoppingGoodsDomain> shoppingGoodsList = new ArrayList<>();
        try {
            for (GoodsBean goodsBean : goodsBeanList) {
                OcShoppingGoodsDomain ocShoppingGoodsDomain = ocShoppingService.createShoppingGoodsDomain(userSession, goodsBean, orgUserBean, "shop");
                if (null == ocShoppingGoodsDomain) {
                    logger.error(CODE + ".saveShopping", "ocShoppingGoodsDomain is null");
                    return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "商品数据异常！");
                }
                shoppingGoodsList.add(ocShoppingGoodsDomain);
            }
        } catch (Exception e) {
            logger.error(CODE + ".saveOrder.ex",e);
            // Exceptions are reported with the CODE + ".saveContract.ex" code and the exception
            // message.
            return new HtmlJsonReBean(CODE+".saveContract.ex",e.getMessage());
        }
        return  saveShoppingDomain(request,shoppingGoodsList);
    }
}
