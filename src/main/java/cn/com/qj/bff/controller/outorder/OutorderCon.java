/*
 * Builds the signed parameters for an outside ordering page, then turns that page's order callback
 * into a local order. getUnionFreeGoSignInfo puts the session user's code, the SKU and a
 * tenant-specific callback URL from the distributed cache into a map, and getSignByOrderInfo signs
 * the same fields. saveOutorder parses the returned JSON into a map and passes it to saveOrder.
 * saveOrder requires outTransId to match the session user, looks the SKU up, and asks OcService to
 * create an order with one package holding one goods line. The signing call must therefore happen
 * in the same user session as the later order call.
 */
package cn.com.qj.bff.controller.outorder;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OrderContractGoodsBean;
import cn.com.qj.bff.domain.oc.OrderDomain;
import cn.com.qj.bff.domain.oc.PackageDomain;
import cn.com.qj.bff.domain.oc.TypeBean;
import cn.com.qj.bff.domain.outorder.Md5Util;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.service.oc.OcService;
import cn.com.qj.bff.service.rs.RsSkuService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/ooc/outorder", name = "外部订单")
public class OutorderCon extends SpringmvcController {
	/**
	 * Prefix for every log key written by this controller.
	 */
	private static String CODE = "ooc.outorder.con";

	@Autowired
	private OcService ocService;
	
	@Autowired
	private RsSkuService rsSkuService;

	@Override
	protected String getContext() {
		return "outorder";
	}
	
	@RequestMapping(value = "getUnionFreeGoSignInfo.json", name = "获取示例商城联通8848手机页面下单的签名信息")
	public @ResponseBody HtmlJsonReBean getUnionFreeGoSignInfo(HttpServletRequest request, String skuNo, String callBackUrl) {
		// A blank skuNo is rejected before the session is read, so nothing is signed for an empty
		// goods id.
		if (StringUtils.isBlank(skuNo)) {
			logger.error(CODE + ".transformSignRequest.skuNo", "skuNo is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "param skuNo is null");
		}
		UserSession userSession = getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".transformSignRequest.userSession", "userSession is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "userSession is null");
		}
		HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean();
		Map<String, String> map = new HashMap<String, String>();
		// One fourteen-digit year-to-second string is used both in the returned map and in the
		// signed text, so the two always agree.
		String timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
		map.put("developerId", "YOUR_DEVELOPER_ID");
		map.put("goodsId", skuNo);
		// saveOrder later compares the callback's outTransId with this same session user code and
		// refuses the order if they differ.
		map.put("outTransId", userSession.getUserPcode());
		map.put("sourceSystemId", "0609");
		map.put("timeStamp", timestamp);
		// The URL comes straight from the cache, and whether it is signed depends on the check in
		// getSignByOrderInfo.
		String signCallBackUrl = this.getUrl(userSession.getTenantCode());
		map.put("callBackUrl", signCallBackUrl);
		try {
			// Any exception while signing is logged and turned into an error bean carrying the
			// exception, in place of the map.
			String sign = this.getSignByOrderInfo(skuNo, userSession.getUserPcode(), timestamp, signCallBackUrl);
			map.put("sign", sign);
			htmlJsonReBean.setDataObj(map);
		} catch (Exception e) {
			logger.error(CODE + ".transformSignRequest.skuNo", e);
			htmlJsonReBean = new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "get sign error", e);
		}
		return htmlJsonReBean;
	}
	
	private String getUrl(String tenantCode) {
		// The cache key is built as tenantCode followed by "-outorder-outorder"; for tenant "T1"
		// it is "T1-outorder-outorder" under the map "DdFalgSetting-key".
		String url = SupDisUtil.getMap("DdFalgSetting-key", tenantCode + "-outorder-outorder");
		return url;
	}
	
	private String getSignByOrderInfo(String skuNo, String userPcode, String timeStamp, String callBackUrl) {
		// 拼接待签名字符串
		String paramKeyValueStr = "";
		// callBackUrl is signed only when it is non-blank and starts with "http". Either way the
		// fields are joined in alphabetical key order, with the key part appended last.
		if (StringUtils.isNotBlank(callBackUrl) && callBackUrl.startsWith("http")) {
			paramKeyValueStr = "callBackUrl=".concat(callBackUrl)
					.concat("&developerId=YOUR_DEVELOPER_ID")					
					.concat("&goodsId=").concat(skuNo)				
					.concat("&outTransId=").concat(userPcode)					
					.concat("&sourceSystemId=0609")
					.concat("&timeStamp=").concat(timeStamp)
					.concat("&key=YOUR_SIGN_KEY");
		} else {
			paramKeyValueStr = "developerId=YOUR_DEVELOPER_ID"
					.concat("&goodsId=").concat(skuNo)
					.concat("&outTransId=").concat(userPcode)
					.concat("&sourceSystemId=0609")
					.concat("&timeStamp=").concat(timeStamp)
					.concat("&key=YOUR_SIGN_KEY");
		}
		// The digest of the joined text is uppercased before it is returned as the sign value.
		String sign = Md5Util.md5(paramKeyValueStr, "").toUpperCase();
		return sign;
	}
	
	@RequestMapping(value = "saveOutorder.json", name = "下单")
	public @ResponseBody HtmlJsonReBean saveOutorder(HttpServletRequest request, String outStr) {
		if (StringUtils.isBlank(outStr)) {
			logger.error(CODE + ".saveOutorder.outStr", "outStr is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		// The JSON text becomes a String-to-Object map; a null or empty map gives the same "null"
		// error as a blank input.
		Map<String, Object> map = JsonUtil .buildNormalBinder().getJsonToMap(outStr,String.class, Object.class);
		if (null != map && !map.isEmpty()) {
			return this.saveOrder(request, map);
		}
		logger.error(CODE + ".saveOutorder.map", "map is null");
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
	}
	
	private HtmlJsonReBean saveOrder(HttpServletRequest request, Map<String, Object> paramMap) {
		if (null == paramMap || paramMap.isEmpty()) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
		}
			
		String skuNo = (String) paramMap.get("goodsId");
		// The tenant is taken from the request rather than from the session and is used for both
		// the SKU query and the order settings.
		String tenantCode = this.getTenantCode(request);
		String outTransId = (String) paramMap.get("outTransId");
		if (StringUtils.isBlank(outTransId)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "outTransId is null");
		}
		if (StringUtils.isBlank(skuNo)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "goodsId is null");
		}
		// A callback whose outTransId is not the current session user's code is refused with
		// "用户变更", so the order is never created for a different user.
		if (!userSession.getUserPcode().equals(outTransId)) {
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "用户变更");
		}
		
		Map<String, Object> skuMap = new HashMap<String, Object>();
		skuMap.put("skuNo", skuNo);
		skuMap.put("tenantCode", tenantCode);
		// Only the first row of the result page is used, so the query is expected to match a
		// single SKU.
		SupQueryResult<RsSkuReDomain> qresult = rsSkuService.querySkuPage(skuMap);

		if (null != qresult && null != qresult.getList() && !qresult.getList().isEmpty()) {
			RsSkuReDomain rsSkuReDomain = qresult.getList().get(0);
			if (null == rsSkuReDomain) {
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "rsSkuReDomain is null");
			}
			
			OrderDomain orderDomain = new OrderDomain();
			String shoppingType = rsSkuReDomain.getGoodsType();
			// A SKU with no goods type is treated as type "00"; this value selects the order
			// setting, is stored as the contract type and is passed to createOcOrder.
			if (StringUtils.isBlank(shoppingType)) {
				shoppingType = "00";
			}
			Map<String, Object> map = new HashMap<String, Object>();
			// When no setting is found, the balance and pay mode stay unset on the order and are
			// left out of the response map.
			TypeBean typeBean = ocService.getOcSetting(shoppingType, tenantCode);
			if (null != typeBean) {
				orderDomain.setContractBlance(typeBean.getBlance());
				orderDomain.setContractPmode(typeBean.getPmode());
				// 结算信息
				map.put("contractBlance", typeBean.getBlance());
				map.put("contractPmode", typeBean.getPmode());
			}
			orderDomain.setContractRemark(skuNo);
			orderDomain.setContractType(shoppingType);
			orderDomain.setContractTypepro("02");
			orderDomain.setGoodsReceiptPhone((String) paramMap.get("custPhone"));
			// The outside order ids arrive under the callback keys orderCenterId and trandNo.
			orderDomain.setContractNbillcode((String) paramMap.get("orderCenterId"));
			orderDomain.setContractNbbillcode((String) paramMap.get("trandNo"));
			// A missing address part counts as empty: provinceCityArea "A" with no detailAddress
			// gives "A", and if both are missing the result is "".
			orderDomain.setGoodsReceiptArrdess((null == (String) paramMap.get("provinceCityArea") ? "" : (String) paramMap.get("provinceCityArea")) + (null == (String) paramMap.get("detailAddress") ? "" : (String) paramMap.get("detailAddress")));
			orderDomain.setGoodsReceiptMem((String) paramMap.get("custName"));
			orderDomain.setGoodsReceiptPhone((String) paramMap.get("custPhone"));
			orderDomain.setAppmanageIcode(this.getProappCode(request));
			// The order holds exactly one package, and that package holds exactly one goods line.
			List<PackageDomain> packageList = new ArrayList<PackageDomain>();
			orderDomain.setPackageList(packageList);

			PackageDomain packageDomain = new PackageDomain();
			packageList.add(packageDomain);
			List<OrderContractGoodsBean> contractGoodsList = new ArrayList<OrderContractGoodsBean>();
			packageDomain.setContractGoodsList(contractGoodsList);

			OrderContractGoodsBean ocContractGoodsDomain = new OrderContractGoodsBean();
			contractGoodsList.add(ocContractGoodsDomain);
			try {
				// All SKU properties are copied first, so the settings below override copied
				// values. A copy failure returns an error before any order is created.
				BeanUtils.copyAllPropertys(ocContractGoodsDomain, rsSkuReDomain);
			} catch (Exception e) {
				logger.error(CODE + ".saveOutorder.e", e);
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "e");
			}
			ocContractGoodsDomain.setAppmanageIcode(this.getProappCode(request));
			// Price, money and inmoney are all the SKU's pricesetNprice and the quantities are 1,
			// so a SKU priced 99 gives a line total of 99.
			ocContractGoodsDomain.setContractGoodsInmoney(rsSkuReDomain.getPricesetNprice());
			ocContractGoodsDomain.setContractGoodsMoney(rsSkuReDomain.getPricesetNprice());
			ocContractGoodsDomain.setContractGoodsPrice(rsSkuReDomain.getPricesetNprice());
			ocContractGoodsDomain.setGoodsCamount(new BigDecimal("1"));
			ocContractGoodsDomain.setGoodsNum(new BigDecimal("1"));
			ocContractGoodsDomain.setMemberBcode(userSession.getUserPcode());
			ocContractGoodsDomain.setMemberBname(userSession.getMerberCompname());

			List<OrderDomain> orderDomainList = new ArrayList<OrderDomain>();
			orderDomainList.add(orderDomain);

			// 渠道类型
			map.put("contractType", shoppingType);

			// On a null or failed result, the service's bean is returned unchanged to the caller.
			HtmlJsonReBean htmlJsonReBean = ocService.createOcOrder(orderDomainList, shoppingType, userSession, this.getProappCode(request), this.getOauthEnvCode(request), null);
			if (null != htmlJsonReBean && htmlJsonReBean.isSuccess()) {	
				// 合同金额
				map.put("dataBmoney", rsSkuReDomain.getPricesetNprice());
				// 订单 code
				map.put("contractBillcode", htmlJsonReBean.getDataObj());
			} else {
				return htmlJsonReBean;
			}
			// The success bean's data, the order code, is replaced by the map holding
			// contractBillcode, dataBmoney, contractType and, when a setting was found,
			// contractBlance and contractPmode.
			htmlJsonReBean.setDataObj(map);
			return htmlJsonReBean;
		}
		// A null or empty query result reaches here and is reported as "skuNo is null", even when
		// skuNo was given.
		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "skuNo is null");
	}
}
