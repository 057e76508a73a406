/*
 * Exposes JSON endpoints under /web/pte/pay that turn a contract into a payment order and confirm
 * that payment, plus a mock payment page and a relay for its result. Each order endpoint checks
 * its input, the OAuth environment code and the session, builds a client environment map through
 * getEnvMap, and asks a pay service for a PayInfo. The single-order and sub-order endpoints also
 * attach the available channels to that PayInfo. paymentCommit checks the submitted channel lines
 * against the stored trade and its total, checks the pay password when needed, and hands
 * settlement records to a shared 100-thread pool. It then sends the participants, and falls back
 * to the pay services when no bank form comes back. mockQj renders a page whose buttons post a
 * status to notify_url, and mockQjNotify forwards a status only to the router's host.
 */
package cn.com.qj.bff.controller.pay;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractSettlDomain;
import cn.com.qj.bff.domain.oc.OcContractSubReDomain;
import cn.com.qj.bff.domain.oc.OcContractSublistDomain;
import cn.com.qj.bff.domain.pay.PayChannel;
import cn.com.qj.bff.domain.pay.PayCommit;
import cn.com.qj.bff.domain.pay.PayInfo;
import cn.com.qj.bff.domain.pte.BankHtmlForm;
import cn.com.qj.bff.domain.pte.PtePtfchannelReDomain;
import cn.com.qj.bff.domain.pte.PtePtradeParticipantDomain;
import cn.com.qj.bff.domain.pte.PtePtradeReDomain;
import cn.com.qj.bff.domain.pte.PtradeBean;
import cn.com.qj.bff.domain.um.UmUserReDomainBean;
import cn.com.qj.bff.interceptor.service.BaseInterUtil;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pay.PayNewService;
import cn.com.qj.bff.service.pay.PayService;
import cn.com.qj.bff.service.pte.PtePtradeNewService;
import cn.com.qj.bff.service.um.UserService;
import cn.com.qj.bff.springmvc.SpringmvcController;
import cn.com.qj.bff.springmvc.bean.CmsTginfo;
import cn.com.qj.bff.springmvc.bean.TmProappEnv;

import com.yqbsoft.laser.service.suppercore.cache.dis.SupDisUtil;
import com.yqbsoft.laser.service.tool.util.BeanUtils;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.ListUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;
import com.yqbsoft.laser.service.tool.util.WebUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.HtmlUtils;
import org.springframework.web.util.JavaScriptUtils;

@Controller
@RequestMapping(value = "/web/pte/pay", name = "用户支付服务")
public class PayCon extends SpringmvcController {
	/**
	 * Prefix for every log key and error code this controller returns, e.g.
	 * "pte.pay.con.paymentCommit.paywd".
	 */
	private static String CODE = "pte.pay.con";
	@Autowired
	private PtePtradeNewService ptePtradeNewService;
	@Autowired
	OcContractService ocContractService;// 合同
	@Autowired
	PayNewService payNewService;// 支付
	@Autowired
	UserService userService;
	@Autowired
	PayService payService;
	/**
	 * Base router address from the router.url property; mockQjNotify only compares its host with
	 * the host of notify_url.
	 */
	@Value("${router.url}")
	private String routerUrl;
	
	
	@Override
	protected String getContext() {
		return "pay";
	}
	/**
	 * 分次支付下单接口
	 * 
	 * @param request
	 * @param contractBillcode
	 * @param contractSubCode
	 * @return
	 */
	@RequestMapping(value = "saveOrderSubToPay.json", name = "分次支付下单")
	@ResponseBody
	public PayInfo saveOrderSubToPay(HttpServletRequest request, String contractBillcode, String contractSubCode){
		// Both codes are required. This failed precondition and each one below is logged and
		// answered with a null PayInfo rather than an error bean, so callers must treat a null
		// result as failure.
		if(StringUtils.isBlank(contractBillcode) || StringUtils.isBlank(contractSubCode)){
			logger.error(CODE + ".saveOrderSubToPay.contractBillcode","contractBillcode contractSubCode is null");
			return null;
		}
		String oauthEnvCode = this.getOauthEnvCode(request);
		if (StringUtils.isBlank(oauthEnvCode)) {
			logger.error(CODE + ".saveOrderSubToPay.oauthEnvCode", "oauthEnvCode is null");
			return null;
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveOrderSubToPay.userSession", "userSession is null");
			return null;
		}
		// The env map carries client IP, platform type, site and return URLs and openId into
		// saveSubPay.
		Map<String, Object> envmap = this.getEnvMap(request);
		PayInfo payInfo = payNewService.saveSubPay(envmap, userSession.getUserPcode(), contractBillcode, contractSubCode, oauthEnvCode
				, this.getTenantCode(request));
		if(null == payInfo){
			return null;
		}
		// Channels are fetched only after an order was created, filtered by environment, tenant,
		// tginfo code, current channel, app code and the user ocode; "PAY" selects the channel
		// type.
		List<PayChannel> payChannelList = payNewService.getPayChannel(userSession, oauthEnvCode, this.getTenantCode(request), "PAY"
				, this.getTginfoCode(request),this.getNowChannel(request),this.getProappCode(request),userSession.getUserOcode());
		payInfo.setPayChannelList(payChannelList);
		return payInfo;
	}
	
	
	/**
	 * 订单下单接口 
	 * @param request
	 * @param contractBillcode
	 * @return
	 */
	@RequestMapping(value = "saveOrderToPay.json", name = "支付下单")
	@ResponseBody
	public PayInfo saveOrderToPay(HttpServletRequest request, String contractBillcode){
		// Same flow as saveOrderSubToPay but for a whole contract. It uses PayService instead of
		// PayNewService and BaseInterUtil.getChannelCode for the current channel, and here a null
		// PayInfo is also logged.
		if(StringUtils.isBlank(contractBillcode) ){
			logger.error(CODE + ".saveOrderToPay.contractBillcode","contractBillcode is null");
			return null;
		}
		String oauthEnvCode = this.getOauthEnvCode(request);
		if (StringUtils.isBlank(oauthEnvCode)) {
			logger.error(CODE + ".saveOrderToPay.oauthEnvCode", "oauthEnvCode is null");
			return null;
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveOrderToPay.userSession", "userSession is null");
			return null;
		}
		Map<String, Object> envmap = this.getEnvMap(request);
		PayInfo payInfo = payService.savePayStandard(envmap, userSession.getUserPcode(), contractBillcode, oauthEnvCode, this.getTenantCode(request));
		if(null == payInfo){
			logger.error(CODE + ".saveOrderToPay.payInfo","payInfo is null");
			return null;
		}
		List<PayChannel> payChannelList = payService.getPayChannel(userSession, oauthEnvCode, this.getTenantCode(request), "PAY"
				, this.getTginfoCode(request),BaseInterUtil.getChannelCode(request),this.getProappCode(request), userSession.getUserOcode());
		payInfo.setPayChannelList(payChannelList );
		return payInfo;
	}

	/**
	 * Builds the per-request map handed to the pay services. For the "app" environment the
	 * User-Agent decides the platform: a header containing qj-ios gives "ios", one containing
	 * qj-android gives "android", and any other header keeps "app".
	 */
	private Map<String, Object> getEnvMap(HttpServletRequest request) {
		Map<String, Object> envmap = new HashMap<String, Object>();
		String proappCode = this.getProappCode(request);
		String oauthEnvCode = this.getOauthEnvCode(request);
		if("app".equals(oauthEnvCode)){
			String userAgent = request.getHeader("User-Agent");
			if(StringUtils.isNotBlank(userAgent)){
				 if (userAgent.contains("qj-ios")) {
					 oauthEnvCode = "ios";
				 }else if (userAgent.contains("qj-android")) {
					 oauthEnvCode = "android";
				 }
			}
		}
		// The sessionKey request parameter is stored under the key "seesionKey"; appType and
		// productNo are copied under their own names and may be null.
		envmap.put("client_ip", this.getClientIp(request));
		envmap.put("wap_type",oauthEnvCode);
		envmap.put("wap_name", proappCode);
		envmap.put("appType", request.getParameter("appType"));
		envmap.put("productNo", request.getParameter("productNo"));
		envmap.put("seesionKey", request.getParameter("sessionKey"));
		
		
		// Cached app environment keyed as tenant-proapp, e.g. tenant "T1" and app "P1" look up
		// "T1-P1". Its domain becomes wap_url, and a non-blank description replaces the app code
		// as wap_name.
		TmProappEnv tmProappEnv = (TmProappEnv)SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode", this.getTenantCode(request)+"-"+proappCode, TmProappEnv.class);
		if(null!=tmProappEnv){
			envmap.put("wap_url", tmProappEnv.getProappEnvDomain());
			if(StringUtils.isNotBlank(tmProappEnv.getProappEnvDes())){
				envmap.put("wap_name", tmProappEnv.getProappEnvDes());
			}
		}
		// Looked up after the app environment, so when present the tginfo company URL overwrites
		// wap_url and also becomes return_url. This key puts the tginfo code first, e.g. "G1-T1".
		CmsTginfo cmsTginfo = (CmsTginfo)SupDisUtil.getMapJson("cms_tginfo_cache", this.getTginfoCode(request)+"-"+this.getTenantCode(request), CmsTginfo.class);
		if(null!=cmsTginfo){
			 envmap.put("return_url", cmsTginfo.getTginfoCompanyurl());
			 envmap.put("wap_url", cmsTginfo.getTginfoCompanyurl());
		}
		// Without a session the map has no userOcode or openId keys. For WeChat sessions lacking
		// an openId, the user record is read to fill it; if that lookup returns null, the blank
		// session openId stays.
		UserSession userSession = this.getUserSession(request);
		if(null != userSession){
			envmap.put("userOcode", userSession.getUserOcode());
			envmap.put("openId", userSession.getOpenId());
			String oauthEncCode = this.getOauthEnvCode(request);
			if("wechat".equals(oauthEncCode) && StringUtils.isBlank(userSession.getOpenId())){
				UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(userSession.getUserCode(),userSession.getTenantCode());
				if(null != umUserReDomainBean){
					envmap.put("openId", umUserReDomainBean.getUserOpenid());
				}
			}
		}
		return envmap;
	}
	
	
	/**
	 * Batch order for a parent bill code, with a string of child bill codes passed through
	 * unchanged. The channel map must contain a "bestpay" entry, which is the channel saveBatchPay
	 * is given; without it nothing is created. No channel list is attached to the result.
	 */
	@RequestMapping(value = "saveOrderToBatchPay.json", name = "批量支付下单")
	@ResponseBody
	public PayInfo saveOrderToBatchPay(HttpServletRequest request, String contractBbillcode, String contractBillcodeStr){
		if(StringUtils.isBlank(contractBbillcode) ){
			logger.error(CODE + ".saveOrderToBatchPay.contractBbillcode","contractBbillcode is null");
			return null;
		}
		String oauthEnvCode = this.getOauthEnvCode(request);
		if (StringUtils.isBlank(oauthEnvCode)) {
			logger.error(CODE + ".saveOrderToBatchPay.oauthEnvCode", "oauthEnvCode is null");
			return null;
		}
		UserSession userSession = this.getUserSession(request);
		if (null == userSession) {
			logger.error(CODE + ".saveOrderToBatchPay.userSession", "userSession is null");
			return null;
		}
		Map<String, Object> envmap = this.getEnvMap(request);
		Map<String, PtePtfchannelReDomain> channelMap = payNewService.queryChannel(oauthEnvCode, this.getTenantCode(request), "PAY",userSession,this.getTginfoCode(request),this.getNowChannel(request),this.getProappCode(request));
		if(null==channelMap ||channelMap.isEmpty() || null == channelMap.get("bestpay")){
			logger.error(CODE + ".saveOrderToBatchPay.queryChannel.isnull", "oauthEnvCode="+oauthEnvCode+";TenantCode="+this.getTenantCode(request)+";channelCode="+this.getNowChannel(request)+";ProappCode="+this.getProappCode(request));
			return null;
		}
		PayInfo	payInfo = payNewService.saveBatchPay(envmap, userSession.getUserPcode(), contractBbillcode, oauthEnvCode, this.getTenantCode(request), contractBillcodeStr,channelMap.get("bestpay"));
		if(null == payInfo){
			logger.error(CODE + ".saveOrderToBatchPay.saveBatchPay.isnull", "oauthEnvCode="+oauthEnvCode+";envmap="+JsonUtil.buildNormalBinder().toJson(envmap)+";TenantCode="+this.getTenantCode(request)+";channelCode="+this.getNowChannel(request)+";ProappCode="+this.getProappCode(request));
			return null;
		}
		return payInfo;
	}
	
	/**
	 * Prints the eight characters before the trailing slash of a sample notify URL, the same slice
	 * mockQj takes to derive a tenant code.
	 */
	public static void main(String[] args) {
		String notify_urlStr = "http://wewer/00000025/";
		String tenantCode = notify_urlStr.substring(notify_urlStr.length()-9,notify_urlStr.length()-1);
		System.out.println(tenantCode);
	}

	/**
	 * mock支付
	 * 
	 * @param request
	 */
	@RequestMapping(value = "mockQj.json", name = "支付mock（示例支付）")
	public void mockQj(HttpServletRequest request, HttpServletResponse response) {
		// Renders a self-contained HTML page that stands in for a payment gateway. The query
		// parameters out_trade_no, notify_url and return_url must be present, because their
		// toString calls below throw on null.
		Map<String, Object> map = this.getQueryMapParams(request);
		Object out_trade_no = map.get("out_trade_no");// 交易号
		Object tenantCode = map.get("tenantCode");// 团队号
		Object notify_url = map.get("notify_url");// 通知地址
		Object return_url = map.get("return_url");// 返回地址

		// The last path segment of notify_url is read as an eight-character tenant code: for
		// ".../ABCDEFGH/" the slice from length-9 to length-1 gives "ABCDEFGH", overriding any
		// tenantCode parameter. A URL shorter than nine characters makes substring throw.
		if(null!=notify_url){
			String notify_urlStr = String.valueOf(notify_url);
			tenantCode = notify_urlStr.substring(notify_urlStr.length()-9,notify_urlStr.length()-1);
		}
		
		// 充值数据
		Map<String, Object> mapRead = new HashMap<String, Object>();
		// Read-only fields shown on the page. As a HashMap their display order is not insertion
		// order, and every value must be non-null because the loop below calls toString on it.
		mapRead.put("商户账户", map.get("seller_account_name"));
		mapRead.put("费用", map.get("total_fee"));
		mapRead.put("描述", map.get("subject"));
		mapRead.put("商户ID", map.get("seller_id"));
		mapRead.put("合作ID", map.get("partner"));
		mapRead.put("E-mail", map.get("seller_email"));
		mapRead.put("流水号", out_trade_no);

		// The page is assembled as one string: head, fixed CSS for a flex-box label and input
		// layout, a list of fields, two buttons and an inline script.
		StringBuffer html = new StringBuffer();
		html.append("<!DOCTYPE html>\n");
		html.append("<html>");
		// 公共头信息
		html.append("<head>\n");
		html.append("<meta charset=\"utf-8\">\n");
		html.append(
				"<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">\n");
		html.append("<title>示例支付</title>\n");
		html.append("</head>\n");

		html.append("<style type=\"text/css\">                \n");
		html.append("*{                                       \n");
		html.append("	padding:0;                             \n");
		html.append("	margin:0;                              \n");
		html.append("	font-family: '微软雅黑';               \n");
		html.append("	font-size:13px;                        \n");
		html.append("}	                                       \n");
		html.append("ul li{                                   \n");
		html.append("	list-style: none;                      \n");
		html.append("}                                        \n");
		html.append(".t-box{                                  \n");
		html.append("      display: -moz-box;                 \n");
		html.append("      display:-webkit-box;               \n");
		html.append("      display: box;                      \n");
		html.append("  }                                      \n");
		html.append("  .t-box-flex1{                          \n");
		html.append("      -moz-box-flex:1;                   \n");
		html.append("      -webkit-box-flex:1;                \n");
		html.append("      box-flex:1;                        \n");
		html.append("      width:0%                           \n");
		html.append("   }                                     \n");
		html.append(".auto{                                   \n");
		html.append("	width:90%;                             \n");
		html.append("	margin:0 5%;                           \n");
		html.append("}                                        \n");
		html.append(".pay-ul {                                \n");
		html.append("	margin-top:30px;                       \n");
		html.append("}                                        \n");
		html.append(".pay-ul li{                              \n");
		html.append("	margin:12px 0;                         \n");
		html.append("}                                        \n");
		html.append(".pay-ul label{                           \n");
		html.append("	width:6rem;                            \n");
		html.append("	display:block;                         \n");
		html.append("	line-height:35px;                      \n");
		html.append("	text-align: right;                     \n");
		html.append("}                                        \n");
		html.append(".pay-ul input{                           \n");
		html.append("	padding:8px 3px;                       \n");
		html.append("	width:100%;                            \n");
		html.append("	border:1px solid #e0e0e0;              \n");
		html.append("	border-radius:2px;                     \n");
		html.append("}                                        \n");
		html.append(".pay-ul .pay-btn {                       \n");
		html.append("	margin-top:20px;                       \n");
		html.append("}                                        \n");
		html.append(".pay-btn input{                          \n");
		html.append("	width:80%;                             \n");
		html.append("	cursor: pointer;                       \n");
		html.append("	border:0;                              \n");
		html.append("	border-radius:3px;                     \n");
		html.append("	outline: none                          \n");
		html.append("}                                        \n");
		html.append(".pay-btn input[type=\"submit\"]{         \n");
		html.append("	color:#fff;                            \n");
		html.append("	background:#e52222;                    \n");
		html.append("	margin:0 5% 0 15%;                     \n");
		html.append("}                                        \n");
		html.append(".pay-btn input[type=\"button\"]{         \n");
		html.append("	color:#fff;                            \n");
		html.append("	background:#999;                       \n");
		html.append("	margin:0 15% 0 5%;                     \n");
		html.append("}                                        \n");
		html.append("</style>                                 \n");
		// body
		html.append("<body>\n");
		html.append("<ul class=\"auto pay-ul\">\n");

		// 阅读信息报文
		String htmlStr = null;
		// Values are HTML-escaped because they come from request parameters and land inside a
		// value attribute; the labels are fixed text.
		for (Map.Entry<String, Object> entry : mapRead.entrySet()) {
			htmlStr = "<li class=\"t-box\">";
			htmlStr += "<label>" + entry.getKey() + "：</label><div class=\"t-box-flex1\"><input type=\"text\" value=\""
					+ HtmlUtils.htmlEscape(entry.getValue().toString()) + "\" readonly=\"true\"/></div><br/>\n";
			htmlStr += "</li>";
			html.append(htmlStr);
		}
		// 修改信息报文
		Map<String, Object> mapModify = new HashMap<String, Object>();
		// The only editable field, prefilled with the current epoch milliseconds. The script reads
		// its id trade_no when a button is pressed.
		mapModify.put("资金流水号", System.currentTimeMillis());
		for (Map.Entry<String, Object> entry : mapModify.entrySet()) {
			htmlStr = "<li class=\"t-box\">";
			htmlStr += "<label>" + entry.getKey()
					+ "：</label><div class=\"t-box-flex1\"><input id=\"trade_no\" type=\"text\" value=\"" + entry.getValue().toString()
					+ "\"/></div><br/>\n";
			htmlStr += "</li>";
			html.append(htmlStr);
		}
		// 提交按钮
		html.append("<li class=\"t-box pay-btn\" >\n");
		// Each button calls the page's ajax function with the literal it sends as trade_status:
		// "TRADE_SUCCESS" or "TRADE_FAULURE".
		html.append(
				"<div class=\"t-box-flex1\"><input type=\"submit\" value=\"成功\" onclick=\"ajax('TRADE_SUCCESS');\"></div>\n");
		html.append(
				"<div class=\"t-box-flex1\"><input type=\"button\" value=\"失败\" onclick=\"ajax('TRADE_FAULURE');\"></div>\n");
		html.append("</li>\n");

		html.append("</ul>\n");
		html.append("</body>\n");
		// end body

		// script和ajax
		html.append("<script>\n");
		html.append("var xhr = new XMLHttpRequest();\n");
		html.append("var formData = new FormData();\n");
		// Server values are spliced into single-quoted JavaScript literals through
		// javaScriptEscape, so quotes or backslashes in them cannot end the literal. The FormData
		// object is created once, so each click appends another trade_status and trade_no to it.
		html.append("formData.append('out_trade_no', '#{out_trade_no}');\n".replace("#{out_trade_no}",
				JavaScriptUtils.javaScriptEscape(out_trade_no.toString())));
		html.append("formData.append('notify_url', '#{notify_url}');\n".replace("#{notify_url}", JavaScriptUtils.javaScriptEscape(notify_url.toString())));
		html.append("formData.append('tenantCode', '#{tenantCode}');\n".replace("#{tenantCode}", JavaScriptUtils.javaScriptEscape(tenantCode.toString())));
		html.append("formData.append('exterface', 'trade_status_sync');\n");
		html.append("xhr.withCredentials = true;\n");

		html.append("function ajax(trade_status) {\n");
		html.append("formData.append('trade_status', trade_status);\n");
		html.append("formData.append('trade_no', document.getElementById('trade_no').value);\n");
		// The form is posted to notify_url itself, not to mockQjNotify, with credentials enabled.
		// Only a 200 response navigates to return_url; any other state or status is logged to the
		// browser console.
		html.append("xhr.open('POST', '#{commitUrl}');\n".replace("#{commitUrl}", JavaScriptUtils.javaScriptEscape(notify_url.toString())));
		html.append("xhr.send(formData);\n");

		html.append("xhr.onreadystatechange = function () {\n");
		html.append("if (xhr.readyState==4 && xhr.status==200) {\n");
		html.append("location.href = '#{return_url}';\n".replace("#{return_url}", JavaScriptUtils.javaScriptEscape(return_url.toString())));
		html.append("} else {console.log(xhr.readyState + '--' + xhr.status); }\n");
		html.append("}\n");
		html.append("}\n");
		// end script和ajax
		html.append("</script>\n");
		html.append("</html>");
		// An IOException while writing the page is only logged, and the method returns normally.
		try {
			response.getWriter().print(html.toString());
		} catch (IOException e) {
			logger.error(CODE + ".mockQj.print.ex", e);
		}
	}
	
	
	
	/**
	 * 支付确认 自选支付和定金下有默认支付方式合并请求接口
	 * @param request
	 * @param payCommitStr
	 * @param ptradeSeqno
	 * @param paywd
	 * @param contractBlance
	 * @return
	 */
	@RequestMapping(value = "paymentCommit.json", name = "支付确认")
	@ResponseBody
	public HtmlJsonReBean paymentCommit(HttpServletRequest request, String payCommitStr, String ptradeSeqno, String paywd, String contractBlance){
		// Logs the inputs, leaving out the password, on entry. Both ptradeSeqno and payCommitStr
		// are required; otherwise the else branch returns an error bean.
		logger.error(CODE + ".paymentCommit =====支付确认=====","payCommitStr:"+payCommitStr+",ptradeSeqno:"+ptradeSeqno+",contractBlance:"+contractBlance);
		
		if (!StringUtils.isBlank(ptradeSeqno) && !StringUtils.isBlank(payCommitStr)) {
			String oauthEnvCode = this.getOauthEnvCode(request);
			if (StringUtils.isBlank(oauthEnvCode)) {
				logger.error(CODE + ".paymentCommit.oauthEnvCode", "oauthEnvCode is null");
				return new HtmlJsonReBean(CODE + ".paymentCommit.oauthEnvCode", "数据为空");
			}
			UserSession userSession = this.getUserSession(request);
			if (null == userSession) {
				logger.error(CODE + ".paymentCommit.userSession", "userSession is null");
				return new HtmlJsonReBean(CODE + ".paymentCommit.userSession", "数据为空");
			}
			//相关数据
			List<PayCommit> payCommitList = JsonUtil.buildNormalBinder().getJsonToList(payCommitStr, PayCommit.class);
			String tenantCode = this.getTenantCode(request);
			if(null ==payCommitList || payCommitList.isEmpty()){
				return null;
			}
			
			// 交易流水
			Map<String, Object> ptemap = new HashMap<String, Object>();
			ptemap.put("ptradeSeqno", ptradeSeqno);
			ptemap.put("tenantCode", tenantCode);
			// The trade is looked up by sequence number within the tenant; its business order,
			// order number, operator and amount drive the rest of the method.
			PtePtradeReDomain ptePtradeReDomain = ptePtradeNewService.getPtradeByCode(ptemap);
			if (null == ptePtradeReDomain) {
				logger.error(CODE + ".paymentCommit.ptePtradeReDomain", ptemap.toString());
				return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtradeReDomain", "支付流水一次");
			}
			
			String userPcode = userSession.getUserPcode();
			// Only the user recorded as the trade's operator may confirm it. A session with a null
			// userPcode throws here.
			if(!userPcode.equals(ptePtradeReDomain.getOpuserCode())){
				logger.error(CODE + ".paymentCommit.ptePtradeReDomain.userPcode", ptemap.toString());
				return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtradeReDomain", "不是当前登录用户");
			}
			
			//查询支付方式
			Map<String, PtePtfchannelReDomain> channelMap = payNewService.queryChannel(oauthEnvCode, tenantCode, "PAY",userSession,this.getTginfoCode(request),this.getNowChannel(request),this.getProappCode(request));
			if(null==channelMap ||channelMap.isEmpty()){
				return null;
			}
			
			
			// 参与数据
			List<PtePtradeParticipantDomain> ptradeParticipantList = new ArrayList<PtePtradeParticipantDomain>();
			// State built up over the loop. The last matched channel and its model are what the
			// payment call and the fallback use. flag and accountPay decide the password check,
			// and orderMount is the total compared with the trade.
			PtePtfchannelReDomain ptePtfchannelReDomain = null;
			String fchannelMode = "0";
			boolean flag = true;//是否需要校验密码
			boolean accountPay = false;//是否含账户扣款
			BigDecimal orderMount = BigDecimal.ZERO;// 金额合计
			
			List<OcContractSettlDomain> settllist = new ArrayList<OcContractSettlDomain>();
			//合同编码
			String contractBillcode = ptePtradeReDomain.getBusinessOrder();
			if(StringUtils.isBlank(contractBillcode)){
				contractBillcode = ptePtradeReDomain.getBusinessOrder();
			}
			
			for (PayCommit payCommit : payCommitList) {
				// Missing amounts count as zero, and zero lines are skipped entirely: they add no
				// participant, settlement or total, and their channel code is never checked.
				if(null == payCommit.getOrderAmount()){
					payCommit.setOrderAmount(BigDecimal.ZERO);
				}
				if(BigDecimal.ZERO.compareTo(payCommit.getOrderAmount())==0){
					continue;
				}
				orderMount = orderMount.add(payCommit.getOrderAmount());
				
				 // A non-zero line naming a channel absent from channelMap aborts the whole
				 // confirmation.
				 ptePtfchannelReDomain = channelMap.get(payCommit.getFchannelCode());
				if(null == ptePtfchannelReDomain){
					return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtfchannelReDomain", "数据为空");
				}
				PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
				// Any exception while building the participant or its settlement is logged and
				// turned into a generic error bean, ending the request.
				try {
					BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, ptePtfchannelReDomain);
					BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payCommit);
					ptePtradeParticipantDomain.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
					ptePtradeParticipantDomain.setPtePtradeType("0");//收
					fchannelMode = ptePtfchannelReDomain.getFchannelModel();
					
					//判断扣款角色
					String balance = null;
					// BUY_B channels pay from the user's account. They require faccountId, take
					// the current user as operator and force the password check. Their settlement
					// balance code is "VD"; every other actor gets "CAS".
					if("BUY_B".equals(ptePtfchannelReDomain.getDicActorCode())){//账户
						if(StringUtils.isBlank(payCommit.getFaccountId())){
							return new HtmlJsonReBean(CODE + ".paymentCommit.getFaccountId", "账户信息为空");
						}
	
						if(StringUtils.isNotBlank(ptePtfchannelReDomain.getFundIntype())){
							ptePtradeParticipantDomain.setFundType(ptePtfchannelReDomain.getFundIntype());//入账
						}
						
						ptePtradeParticipantDomain.setOpuserCode(userSession.getUserPcode());//账户操作人
						accountPay = true;
						balance = "VD";//ZXYE
					}else{
						balance = "CAS";//CASHGMONEY 
					}
					// Each settlement records this line's amount and channel under the trade
					// sequence number; the list is saved later in the background.
					OcContractSettlDomain ocContractSettlDomain = make(payCommit,balance,ptradeSeqno);
					settllist.add(ocContractSettlDomain);
				} catch (Exception e) {
					logger.error(CODE + ".paymentCommit.e",e);
					return new HtmlJsonReBean(CODE + ".paymentCommit.e", "数据为空");
				}
				
				// A blank channel amount is set to "0" on the shared channel object, and the next
				// test reads that value.
				if(StringUtils.isBlank(ptePtfchannelReDomain.getPtfchannelAmt())){
					ptePtfchannelReDomain.setPtfchannelAmt("0");
				}
				
				// A BANK line with a positive amount, on a channel whose amount is "0", switches
				// off the password requirement for the whole request unless an account line sets
				// accountPay. E.g. BANK 100 alone needs no password, while BANK 100 plus BUY_B 50
				// still does.
				if("BANK".equals(ptePtfchannelReDomain.getDicActorCode()) 
						&& BigDecimal.ZERO.compareTo(payCommit.getOrderAmount())==-1 && "0".equals(ptePtfchannelReDomain.getPtfchannelAmt())){
					flag = false;//不需要密码
				}
				ptradeParticipantList.add(ptePtradeParticipantDomain);
			}
			
			// Reached when every line had a zero amount.
			if(ListUtil.isEmpty(ptradeParticipantList)){
				return new HtmlJsonReBean(CODE + ".paymentCommit.ptradeParticipantList", "数据为空");
			}
			// The user service returns a map that must hold a Boolean "flag". Its "message" is
			// returned when the check fails, and a default text is returned when no map comes
			// back.
			if(flag || accountPay){
				//校验用户密码
				if(StringUtils.isBlank(paywd)){
					return new HtmlJsonReBean(CODE + ".paymentCommit.paywd", "密码为空");
				}
				Map<String,Object> map = userService.queryCheckPaywd(userSession.getUserCode(), tenantCode, paywd, this.getProappCode(request));
				if(null == map || !(Boolean)map.get("flag")){
					String msg = null == map ?"密码不正确":(String)map.get("message");
					return new HtmlJsonReBean(CODE + ".paymentCommit.paywd",msg);
				}
			}
			
			// 交易金额
			if(null !=ptePtradeReDomain && null != ptePtradeReDomain.getOrderOamount() && ptePtradeReDomain.getOrderOamount().compareTo(orderMount) !=0){
				return new HtmlJsonReBean(CODE + ".paymentCommit.mount", "金额不一致");
			}
			
			//保存合同结算信息（异步处理）
			saveSettlList(settllist,ptePtradeReDomain.getBusinessOrderno(),tenantCode,ptePtradeReDomain,contractBlance);
			
			//调用支付
			PtradeBean ptradeBean=new PtradeBean();
			ptradeBean.setPtradeSeqno(ptradeSeqno);
			ptradeBean.setPartList(ptradeParticipantList);
			ptradeBean.setTenantCode(tenantCode);
			ptradeBean.setFchannelMode(fchannelMode);
			ptradeBean.setFchannelPmodeCode(oauthEnvCode);
			BankHtmlForm bankHtmlForm = ptePtradeNewService.sendParticipantByPtrade(ptradeBean);
			// A null bank form from the trade service leads to the pay services. When business
			// order and business order number are equal, the order is paid as a single contract
			// through savePay; otherwise it goes through saveBatchPay with no child code string.
			if(null != bankHtmlForm){
				bankHtmlForm.setBusinessOrder(ptePtradeReDomain.getBusinessOrder());
			}else{
				Map<String, Object> envmap = this.getEnvMap(request);
				PayInfo payInfo = null;
				if(ptePtradeReDomain.getBusinessOrder().equals(ptePtradeReDomain.getBusinessOrderno())){
					payInfo = payNewService.savePay(envmap, userSession.getUserPcode(), ptePtradeReDomain.getBusinessOrder(), oauthEnvCode, tenantCode,ptePtfchannelReDomain);
				}else{
					//批量订单标志
					payInfo = payNewService.saveBatchPay(envmap, userSession.getUserPcode(), ptePtradeReDomain.getBusinessOrder(), oauthEnvCode, tenantCode, null, ptePtfchannelReDomain);
				}
				
				if(null != payInfo){
					bankHtmlForm = payInfo.getBankHtmlForm();
					bankHtmlForm.setBusinessOrder(ptePtradeReDomain.getBusinessOrder());
				}
			}
			logger.error(CODE + ".paymentCommit =====支付确认.end=====");
			// The bean wraps the bank form, which is still null when neither path produced one.
			return new HtmlJsonReBean(bankHtmlForm);
		}else {
			logger.error(CODE + ".paymentCommit.param", "param is null");
			return new HtmlJsonReBean(CODE + ".paymentCommit.null", "数据为空");
		}
	}
	
	/**
	 * One pool of 100 threads, shared by every request, for saving settlements.
	 * Executors.newFixedThreadPool queues further tasks without bound, and its threads are not
	 * daemon threads.
	 */
	private final static ExecutorService pool = Executors.newFixedThreadPool(100);
	
	//保存合同结算信息（异步处理）
	private void saveSettlList(final List<OcContractSettlDomain> settllist, final String contractBillcode, final String tenantCode,
			final PtePtradeReDomain ptePtradeReDomain,final String contractBlance) {
		// contractBlance "2" or "3" selects the sub-list branch. Each settlement becomes a
		// sub-list row carrying its money, memo and operation number, plus member, appmanageIcode
		// and sub code from the contract's sub record. If there is no sub record, nothing is
		// saved.
		pool.execute(new Runnable() {
			public void run() {
				if ("2".equals(contractBlance) || "3".equals(contractBlance)) { // 分次付款
					List<OcContractSublistDomain> ocContractSublistDomainList = new ArrayList<OcContractSublistDomain>();
					OcContractSubReDomain ocContractSubReDomain = payNewService.getContractSub(tenantCode, contractBillcode);
					if (null == ocContractSubReDomain) {
						return;
					}
					for (OcContractSettlDomain ocContractSettlDomain : settllist) {
						OcContractSublistDomain ocContractSublistDomain = new OcContractSublistDomain();
						ocContractSublistDomain.setContractSublistGmoney(ocContractSettlDomain.getContractSettlGmoney());// D_GMONEY2
						ocContractSublistDomain.setContractSublistPmoney(ocContractSettlDomain.getContractSettlPmoney());// D_PMONEY2
						ocContractSublistDomain.setContractSublistOpemo(ocContractSettlDomain.getContractSettlOpemo());// OPEMO
						ocContractSublistDomain.setContractSublistOpno(ocContractSettlDomain.getContractSettlOpno());// OPNO

						ocContractSublistDomain.setTenantCode(tenantCode);
						ocContractSublistDomain.setContractBillcode(contractBillcode);// CONTRACT_BILLCODE
						ocContractSublistDomain.setMemberName(ocContractSubReDomain.getMemberName());
						ocContractSublistDomain.setMemberCode(ocContractSubReDomain.getMemberCode());
						ocContractSublistDomain.setAppmanageIcode(ocContractSubReDomain.getAppmanageIcode());
						ocContractSublistDomain.setContractSubCode(ocContractSubReDomain.getContractSubCode());
						ocContractSublistDomainList.add(ocContractSublistDomain);
					}
					//批量
					payNewService.saveContractSublistBatch(ocContractSublistDomainList);
				} else {
					// Any other contractBlance saves the settlements themselves. They are copied
					// into a new list, but the objects are the same ones built in paymentCommit
					// and are changed in place.
					List<OcContractSettlDomain> newSettllist = new ArrayList<OcContractSettlDomain>();
					if(ListUtil.isNotEmpty(settllist)){
						newSettllist.addAll(settllist);
					}
					// Existing settlements of the contract, keyed by balance code. A new row whose
					// code ("VD" or "CAS") matches inherits that row's id, appmanageIcode and
					// settlement bill code. With no existing rows, the stamping below still
					// happens and only the matching is skipped.
					Map<String,OcContractSettlDomain> settlmap = payNewService.queryContractSettl(contractBillcode, tenantCode);
					for (OcContractSettlDomain ocContractSettlDomain : newSettllist) {
						ocContractSettlDomain.setTenantCode(tenantCode);
						ocContractSettlDomain.setContractBillcode(contractBillcode);
						// Member fields come from the trade: its operator fills the counterparty
						// code and name, and its merchant code fills the member code.
						ocContractSettlDomain.setMemberBcode(ptePtradeReDomain.getOpuserCode());// 对方编码（供应商编码）
						ocContractSettlDomain.setMemberBname(ptePtradeReDomain.getOpuserName());// 对方名称（供应商名称）
						ocContractSettlDomain.setMemberCode(ptePtradeReDomain.getMerchantCode());
						if(null == settlmap || settlmap.isEmpty()){
							continue;
						}
						OcContractSettlDomain oldOcContractSettlDomain = settlmap.get(ocContractSettlDomain.getContractSettlBlance());
						if(null != oldOcContractSettlDomain){
							ocContractSettlDomain.setContractSettlId(oldOcContractSettlDomain.getContractSettlId());
							ocContractSettlDomain.setAppmanageIcode(oldOcContractSettlDomain.getAppmanageIcode());
							ocContractSettlDomain.setContractSettlBillcode(oldOcContractSettlDomain.getContractSettlBillcode());
						}
					}
					payNewService.saveContractSettlBatch(newSettllist);
				}
			}
		});
	}
	
	/**
	 * Builds one settlement for a commit line: type and payment mode "0", the line amount as both
	 * gross and paid money, and the trade sequence as operation number. The memo is the channel
	 * code plus the name in brackets, e.g. code "C1" with name "Card" gives "C1(Card)", and a
	 * blank name gives just "C1". A null line yields null.
	 */
	private OcContractSettlDomain make(PayCommit payCommit,String balance,String ptradeSeqno){
		if(null == payCommit){
			return null;
		}
		OcContractSettlDomain ocContractSettlDomain = new OcContractSettlDomain();
		ocContractSettlDomain.setContractSettlBlance(balance);
		ocContractSettlDomain.setContractSettlType("0");
		ocContractSettlDomain.setContractPmode("0");
		ocContractSettlDomain.setContractSettlGmoney(payCommit.getOrderAmount());
		ocContractSettlDomain.setContractSettlPmoney(payCommit.getOrderAmount());
		ocContractSettlDomain.setContractSettlOpno(ptradeSeqno);// OPNO流水
		ocContractSettlDomain.setContractSettlOpemo( payCommit.getFchannelCode()+(StringUtils.isNotBlank(payCommit.getFchannelName())
				?"("+payCommit.getFchannelName()+")":""));// OPEMO
		
		return ocContractSettlDomain;
	}
	
	
	/**
	 * 异步通知mock支付
	 * 
	 * @param request
	 */
	@ResponseBody
	@RequestMapping(value = "mockQjNotify.json", name = "支付mock（示例支付）异步通知支付结果")
	public String mockQjNotify(HttpServletRequest request) {
		// Relays a mock payment result. trade_status, trade_no, out_trade_no and tenantCode must
		// all be present, since a missing one makes toString throw; exterface is fixed to
		// trade_status_sync.
		Map<String, Object> map = this.getQueryMapParams(request);
		Map<String, String> params = new HashMap<String, String>();
		params.put("trade_status", map.get("trade_status").toString());
		params.put("trade_no", map.get("trade_no").toString());
		params.put("out_trade_no", map.get("out_trade_no").toString());
		params.put("tenantCode", map.get("tenantCode").toString());
		params.put("exterface", "trade_status_sync");
		String notifyUrl = (String) map.get("notify_url");
		String result = null;
		try {
			// 通知只发往平台(接口路由所在的主机)
			if (!new URL(notifyUrl).getHost().equals(new URL(routerUrl).getHost())) {
				return "发送失败";
			}
			result = WebUtils.doPost(notifyUrl, params, 100000, 100000);
		} catch (IOException e) {
			logger.error(CODE + ".mockQjNotify.ex", e);
			return "发送失败";
		}
		// A reply body of exactly "null" is reported as "ok"; any other reply is logged and
		// returned as it came.
		if ("null".equals(result)) {
			return "ok";
		} else {
			logger.info(CODE + ".mockQjNotify.post.failure", result);
		}
		return result;

	}
	
}
