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
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.service.pay.PayNewService;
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

@Controller
@RequestMapping(value = "/web/pte/paynew", name = "用户支付服务")
public class PayNewCon extends SpringmvcController {

    /**
     * Prefix for every log key and error code built in this controller, e.g.
     * "pte.pay.con.paymentCommit.paywd".
     */
    private static String CODE = "pte.pay.con";

    // 交易
    @Autowired
    private PtePtradeNewService ptePtradeNewService;

    // 订单
    @Autowired
    OcContractService ocContractService;

    // 支付
    @Autowired
    PayNewService payNewService;

    // 用户
    @Autowired
    UserService userService;

    // 接口路由
    @Value("${router.url}")
    private String routerUrl;

    @Override
    protected String getContext() {
	// Context name this controller reports to the SpringmvcController base class.
	return "pay";
    }

    /**
     * 分次支付下单
     * 
     * @param request
     * @param contractBillcode
     *            订单编码
     * @param contractSubCode
     *            订单分账编码
     */
    @RequestMapping(value = "saveOrderSubToPay.json", name = "分次支付下单")
    @ResponseBody
    public PayInfo saveOrderSubToPay(HttpServletRequest request, String contractBillcode, String contractSubCode) {
	// Both codes are required; a missing code gives a null body rather than an HtmlJsonReBean
	// error.
	if (StringUtils.isBlank(contractBillcode) || StringUtils.isBlank(contractSubCode)) {
	    logger.error(CODE + ".saveOrderSubToPay.contractBillcode", "contractBillcode contractSubCode is null");
	    return null;
	}
	// The same auth environment code drives both the channel lookup and the wap_type that
	// getEnvMap sends for signing.
	String oauthEnvCode = getOauthEnvCode(request);
	if (StringUtils.isBlank(oauthEnvCode)) {
	    logger.error(CODE + ".saveOrderSubToPay.oauthEnvCode", "oauthEnvCode is null");
	    return null;
	}

	UserSession userSession = getUserSession(request);
	if (null == userSession) {
	    logger.error(CODE + ".saveOrderSubToPay.userSession", "userSession is null");
	    return null;
	}

	// 调用支付服务 签名参数
	Map<String, Object> envmap = getEnvMap(request);

	// Unlike saveOrderToPay, no channel is preselected here; the sub-payment is created with the
	// user's Pcode, and the channel list is attached afterwards so the client can choose one.
	PayInfo payInfo = payNewService.saveSubPay(envmap, userSession.getUserPcode(), contractBillcode, contractSubCode, oauthEnvCode, getTenantCode(request));
	if (null == payInfo)
	    return null;
	// Channels are fetched for business type "PAY" and the user's Ocode; the list is attached even
	// if empty.
	List<PayChannel> payChannelList = payNewService.getPayChannel(userSession, oauthEnvCode, getTenantCode(request), "PAY", getTginfoCode(request), getNowChannel(request), getProappCode(request),userSession.getUserOcode());
	payInfo.setPayChannelList(payChannelList);
	return payInfo;
    }

    /**
     * 支付下单入口
     * 
     * @param request
     * @param contractBillcode
     *            订单编码
     * @return
     */
    @RequestMapping(value = "saveOrderToPay.json", name = "支付下单")
    @ResponseBody
    public PayInfo saveOrderToPay(HttpServletRequest request, String contractBillcode) {
	if (StringUtils.isBlank(contractBillcode)) {
	    logger.error(CODE + ".saveOrderToPay.contractBillcode", "contractBillcode is null");
	    return null;
	}
	String oauthEnvCode = getOauthEnvCode(request);
	if (StringUtils.isBlank(oauthEnvCode)) {
	    logger.error(CODE + ".saveOrderToPay.oauthEnvCode", "oauthEnvCode is null");
	    return null;
	}
	UserSession userSession = getUserSession(request);
	if (null == userSession) {
	    logger.error(CODE + ".saveOrderToPay.userSession", "userSession is null");
	    return null;
	}

	// 调用支付服务 签名参数
	Map<String, Object> envmap = getEnvMap(request);

	// 查询最佳支付方式
	Map<String, PtePtfchannelReDomain> channelMap = payNewService.queryChannel(oauthEnvCode, getTenantCode(request), "PAY", userSession, getTginfoCode(request), getNowChannel(request), getProappCode(request));
	// Only the "bestpay" entry is used, so a map without that key ends the request with a null
	// body and no log line.
	if (null == channelMap || channelMap.isEmpty() || null == channelMap.get("bestpay")) {
	    return null;
	}
	// The preselected best channel goes to savePay together with the signing map built above.
	PayInfo payInfo = payNewService.savePay(envmap, userSession.getUserPcode(), contractBillcode, oauthEnvCode, getTenantCode(request), channelMap.get("bestpay"));
	if (null == payInfo) {
	    logger.error(CODE + ".saveOrderToPay.payInfo", "payInfo is null");
	    return null;
	}
	return payInfo;
    }

    /**
     * Builds the parameter map that the payment service signs. Later sources overwrite earlier
     * ones: the request, then the cached app environment, then the cached tginfo, then the
     * session.
     */
    private Map<String, Object> getEnvMap(HttpServletRequest request) {
	Map<String, Object> envmap = new HashMap<String, Object>();
	String proappCode = getProappCode(request);
	String oauthEnvCode = getOauthEnvCode(request);
	// An "app" environment is narrowed to "ios" or "android" from markers in the User-Agent;
	// without a match it stays "app".
	if ("app".equals(oauthEnvCode)) {// app
	    String userAgent = request.getHeader("User-Agent");
	    if (StringUtils.isNotBlank(userAgent)) {
		if (userAgent.contains("qj-ios")) {
		    oauthEnvCode = "ios";
		}else if (userAgent.contains("qj-android")) {
		    oauthEnvCode = "android";
		}
	    }
	}

	envmap.put("client_ip", getClientIp(request));
	envmap.put("wap_type", oauthEnvCode);
	envmap.put("wap_name", proappCode);
	envmap.put("appType", request.getParameter("appType"));
	envmap.put("productNo", request.getParameter("productNo"));
	// The request parameter sessionKey is stored under the map key "seesionKey", so readers of
	// this map must use that spelling.
	envmap.put("seesionKey", request.getParameter("sessionKey"));

	// Cache key is "tenant-proappCode". The environment domain becomes wap_url, and its
	// description replaces the proapp code in wap_name only when it is non-blank.
	TmProappEnv tmProappEnv = (TmProappEnv) SupDisUtil.getMapJson("TmProappEnv-tenant-ProappCode", getTenantCode(request) + "-" + proappCode, TmProappEnv.class);
	if (null != tmProappEnv) {
	    envmap.put("wap_url", tmProappEnv.getProappEnvDomain());
	    if (StringUtils.isNotBlank(tmProappEnv.getProappEnvDes()))
		envmap.put("wap_name", tmProappEnv.getProappEnvDes());
	}
	// This cache key puts tginfo first ("tginfo-tenant"). When found, its company URL sets
	// return_url and overwrites any wap_url from the app environment.
	CmsTginfo cmsTginfo = (CmsTginfo) SupDisUtil.getMapJson("cms_tginfo_cache", getTginfoCode(request) + "-" + getTenantCode(request), CmsTginfo.class);
	if (null != cmsTginfo) {
	    envmap.put("return_url", cmsTginfo.getTginfoCompanyurl());
	    envmap.put("wap_url", cmsTginfo.getTginfoCompanyurl());
	}
	// Without a session the user keys are simply absent from the map; callers that reach here have
	// already checked for a session.
	UserSession userSession = getUserSession(request);
	if (null != userSession) {
	    envmap.put("userOcode", userSession.getUserOcode());
	    envmap.put("openId", userSession.getOpenId());
	    String oauthEncCode = getOauthEnvCode(request);
	    // On wechat with no openId in the session, the stored user record's openid is used
	    // instead; if that lookup returns null, the session's blank openId stays in the map.
	    if ("wechat".equals(oauthEncCode) && StringUtils.isBlank(userSession.getOpenId())) {
		UmUserReDomainBean umUserReDomainBean = userService.getUserByUserCode(userSession.getUserCode(), userSession.getTenantCode());
		if (null != umUserReDomainBean) {
		    envmap.put("openId", umUserReDomainBean.getUserOpenid());
		}
	    }
	}
	return envmap;
    }

    /**
     * 批量支付下单
     * 
     * @param request
     * @param contractBbillcode
     *            合并订单编码
     * @param contractBillcodeStr
     *            支付订单编码
     * @return
     */
    @RequestMapping(value = "saveOrderToBatchPay.json", name = "批量支付下单")
    @ResponseBody
    public PayInfo saveOrderToBatchPay(HttpServletRequest request, String contractBbillcode, String contractBillcodeStr) {

	// Only the merged order code is required; contractBillcodeStr may be blank and is passed
	// through as-is.
	if (StringUtils.isBlank(contractBbillcode)) {
	    logger.error(CODE + ".saveOrderToBatchPay.contractBbillcode", "contractBbillcode is null");
	    return null;
	}
	String oauthEnvCode = getOauthEnvCode(request);
	if (StringUtils.isBlank(oauthEnvCode)) {
	    logger.error(CODE + ".saveOrderToBatchPay.oauthEnvCode", "oauthEnvCode is null");
	    return null;
	}
	UserSession userSession = getUserSession(request);
	if (null == userSession) {
	    logger.error(CODE + ".saveOrderToBatchPay.userSession", "userSession is null");
	    return null;
	}
	// 调用支付服务 签名参数
	Map<String, Object> envmap = getEnvMap(request);

	// 查询最佳支付方式
	Map<String, PtePtfchannelReDomain> channelMap = payNewService.queryChannel(oauthEnvCode, getTenantCode(request), "PAY", userSession, getTginfoCode(request), getNowChannel(request), getProappCode(request));
	if (null == channelMap || channelMap.isEmpty() || null == channelMap.get("bestpay")) {
	    return null;
	}
	// The merged code, the optional list of order codes and the best channel go to saveBatchPay.
	PayInfo payInfo = payNewService.saveBatchPay(envmap, userSession.getUserPcode(), contractBbillcode, oauthEnvCode, getTenantCode(request), contractBillcodeStr, channelMap.get("bestpay"));
	if (null == payInfo)
	    return null;
	return payInfo;
    }

    /**
     * Runs the same tail-substring extraction as mockQj on a sample notify URL and prints the
     * result.
     */
    public static void main(String[] args) {
	String notify_urlStr = "http://wewer/00000025/";
	String tenantCode = notify_urlStr.substring(notify_urlStr.length() - 9, notify_urlStr.length() - 1);
	System.out.println(tenantCode);
    }

    /**
     * 支付 mock 页面
     * 
     * @param request
     * @param response
     */
    @RequestMapping(value = "mockQj.json", name = "支付mock（云帆支付）")
    public void mockQj(HttpServletRequest request, HttpServletResponse response) {
	// All page data comes from the request's query parameters; tenantCode is overridden below
	// whenever notify_url is present.
	Map<String, Object> map = getQueryMapParams(request);
	Object out_trade_no = map.get("out_trade_no");
	Object tenantCode = map.get("tenantCode");
	Object notify_url = map.get("notify_url");
	Object return_url = map.get("return_url");
	if (null != notify_url) {
	    // 租户编码取自通知地址末尾，如 http://wewer/00000025/
	    String notify_urlStr = String.valueOf(notify_url);
	    // Takes the eight characters just before the last character of notify_url, so the URL must
	    // end with one trailing character after the tenant code. A URL shorter than nine
	    // characters throws StringIndexOutOfBoundsException.
	    tenantCode = notify_urlStr.substring(notify_urlStr.length() - 9, notify_urlStr.length() - 1);
	}

	// Read-only fields shown on the page; it is a HashMap, so they render in hash order, not the
	// order they are put here.
	Map<String, Object> mapRead = new HashMap<String, Object>();
	mapRead.put("商户账户", map.get("seller_account_name"));
	mapRead.put("费用", map.get("total_fee"));
	mapRead.put("描述", map.get("subject"));
	mapRead.put("商户ID", map.get("seller_id"));
	mapRead.put("合作ID", map.get("partner"));
	mapRead.put("E-mail", map.get("seller_email"));
	mapRead.put("流水号", out_trade_no);

	StringBuffer html = new StringBuffer();
	html.append("<!DOCTYPE html>\n");
	html.append("<html>");
	html.append("<head>\n");
	html.append("<meta charset=\"utf-8\">\n");
	html.append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, minimum-scale=1, user-scalable=no\">\n");
	html.append("<title>云帆支付</title>\n");
	html.append("</head>\n");
	html.append("<style type=\"text/css\">                \n");
	html.append("*{                                       \n");
	html.append("\tpadding:0;                             \n");
	html.append("\tmargin:0;                              \n");
	html.append("\tfont-family: '微软雅黑';               \n");
	html.append("\tfont-size:13px;                        \n");
	html.append("}\t                                       \n");
	html.append("ul li{                                   \n");
	html.append("\tlist-style: none;                      \n");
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
	html.append("\twidth:90%;                             \n");
	html.append("\tmargin:0 5%;                           \n");
	html.append("}                                        \n");
	html.append(".pay-ul {                                \n");
	html.append("\tmargin-top:30px;                       \n");
	html.append("}                                        \n");
	html.append(".pay-ul li{                              \n");
	html.append("\tmargin:12px 0;                         \n");
	html.append("}                                        \n");
	html.append(".pay-ul label{                           \n");
	html.append("\twidth:6rem;                            \n");
	html.append("\tdisplay:block;                         \n");
	html.append("\tline-height:35px;                      \n");
	html.append("\ttext-align: right;                     \n");
	html.append("}                                        \n");
	html.append(".pay-ul input{                           \n");
	html.append("\tpadding:8px 3px;                       \n");
	html.append("\twidth:100%;                            \n");
	html.append("\tborder:1px solid #e0e0e0;              \n");
	html.append("\tborder-radius:2px;                     \n");
	html.append("}                                        \n");
	html.append(".pay-ul .pay-btn {                       \n");
	html.append("\tmargin-top:20px;                       \n");
	html.append("}                                        \n");
	html.append(".pay-btn input{                          \n");
	html.append("\twidth:80%;                             \n");
	html.append("\tcursor: pointer;                       \n");
	html.append("\tborder:0;                              \n");
	html.append("\tborder-radius:3px;                     \n");
	html.append("\toutline: none                          \n");
	html.append("}                                        \n");
	html.append(".pay-btn input[type=\"submit\"]{         \n");
	html.append("\tcolor:#fff;                            \n");
	html.append("\tbackground:#e52222;                    \n");
	html.append("\tmargin:0 5% 0 15%;                     \n");
	html.append("}                                        \n");
	html.append(".pay-btn input[type=\"button\"]{         \n");
	html.append("\tcolor:#fff;                            \n");
	html.append("\tbackground:#999;                       \n");
	html.append("\tmargin:0 15% 0 5%;                     \n");
	html.append("}                                        \n");
	html.append("</style>                                 \n");
	html.append("<body>\n");
	html.append("<ul class=\"auto pay-ul\">\n");
	String htmlStr = null;
	for (Map.Entry<String, Object> entry : mapRead.entrySet()) {
	    htmlStr = "<li class=\"t-box\">";
	    // Values are HTML-escaped before going into the attribute. Each of these seven parameters
	    // must be present, since toString is called on every value.
	    htmlStr += "<label>" + entry.getKey() + "：</label><div class=\"t-box-flex1\"><input type=\"text\" value=\"" + escapeHtml(entry.getValue().toString()) + "\" readonly=\"true\"/></div><br/>\n";
	    htmlStr += "</li>";
	    html.append(htmlStr);
	}
	Map<String, Object> mapModify = new HashMap<String, Object>();
	// The funds serial number defaults to the current time in milliseconds and stays editable; its
	// input id trade_no is what the page script reads.
	mapModify.put("资金流水号", System.currentTimeMillis());
	for (Map.Entry<String, Object> entry : mapModify.entrySet()) {
	    htmlStr = "<li class=\"t-box\">";
	    htmlStr += "<label>" + entry.getKey() + "：</label><div class=\"t-box-flex1\"><input id=\"trade_no\" type=\"text\" value=\"" + entry.getValue().toString() + "\"/></div><br/>\n";
	    htmlStr += "</li>";
	    html.append(htmlStr);
	}
	html.append("<li class=\"t-box pay-btn\" >\n");
	// Each button calls the page's ajax function with the status string it sends as trade_status.
	html.append("<div class=\"t-box-flex1\"><input type=\"submit\" value=\"成功\" onclick=\"ajax('TRADE_SUCCESS');\"></div>\n");
	html.append("<div class=\"t-box-flex1\"><input type=\"button\" value=\"失败\" onclick=\"ajax('TRADE_FAULURE');\"></div>\n");
	html.append("</li>\n");
	html.append("</ul>\n");
	html.append("</body>\n");
	html.append("<script>\n");
	html.append("var xhr = new XMLHttpRequest();\n");
	html.append("var formData = new FormData();\n");
	// out_trade_no, notify_url and tenantCode go through escapeJs because they land inside
	// single-quoted JS literals. All three must be non-null here, since toString is called on
	// each.
	html.append("formData.append('out_trade_no', '#{out_trade_no}');\n".replace("#{out_trade_no}", escapeJs(out_trade_no.toString())));
	html.append("formData.append('notify_url', '#{notify_url}');\n".replace("#{notify_url}", escapeJs(notify_url.toString())));
	html.append("formData.append('tenantCode', '#{tenantCode}');\n".replace("#{tenantCode}", escapeJs(tenantCode.toString())));
	html.append("formData.append('exterface', 'trade_status_sync');\n");
	html.append("xhr.withCredentials = true;\n");
	html.append("function ajax(trade_status) {\n");
	html.append("formData.append('trade_status', trade_status);\n");
	html.append("formData.append('trade_no', document.getElementById('trade_no').value);\n");
	// The status form is posted straight to notify_url, the same address mockQjNotify relays to.
	html.append("xhr.open('POST', '#{commitUrl}');\n".replace("#{commitUrl}", escapeJs(notify_url.toString())));
	html.append("xhr.send(formData);\n");
	html.append("xhr.onreadystatechange = function () {\n");
	html.append("if (xhr.readyState==4 && xhr.status==200) {\n");
	// After a 200 reply the page navigates to return_url. safeReturnUrl turns any other scheme
	// into an empty string, and location.href = '' just reloads the current page.
	html.append("location.href = '#{return_url}';\n".replace("#{return_url}", escapeJs(safeReturnUrl(return_url.toString()))));
	html.append("} else {console.log(xhr.readyState + '--' + xhr.status); }\n");
	html.append("}\n");
	html.append("}\n");
	html.append("</script>\n");
	html.append("</html>");
	try {
	    // The page is written as a raw string; no content type is set in this method.
	    response.getWriter().print(html.toString());
	} catch (IOException e) {
	    logger.error(CODE + ".mockQj.print.ex", e);
	}
    }

    /** 转义 HTML 属性值 */
    private static String escapeHtml(String value) {
	// '&' is replaced first so the entities added by later replacements are not escaped again;
	// e.g. <a&b> becomes &lt;a&amp;b&gt;.
	return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** 仅保留 http/https 及站内跳转地址 */
    private static String safeReturnUrl(String url) {
	String trimmed = url.trim();
	String lower = trimmed.toLowerCase();
	if (lower.startsWith("http://") || lower.startsWith("https://") || trimmed.startsWith("/")) {
	    return trimmed;
	}
	return "";
    }

    /** 转义单引号 JS 字符串内容 */
    private static String escapeJs(String value) {
	// Backslash is doubled first so the backslashes added later stay single. < and > become \x3c
	// and \x3e so a value containing </script> cannot end the script block; e.g. it's becomes
	// it\'s.
	return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("<", "\\x3c").replace(">", "\\x3e").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * 支付确认 已经下单的 流水号
     * 
     * @param payCommitStr
     *            支付方式列表（JSON）
     * @param ptradeSeqno
     *            交易流水
     * @param paywd
     *            密码
     * @param contractBlance
     *            结算周期
     */

    @RequestMapping(value = "paymentCommit.json", name = "支付确认")
    @ResponseBody
    public HtmlJsonReBean paymentCommit(HttpServletRequest request, String payCommitStr, String ptradeSeqno, String paywd, String contractBlance) {

	// Logs every input except paywd, at error level.
	logger.error(CODE + ".paymentCommit =====支付确认=====", "payCommitStr:" + payCommitStr + ",ptradeSeqno:" + ptradeSeqno + ",contractBlance:" + contractBlance);

	// Both the trade serial number and the commit JSON are required, each answered with a coded
	// HtmlJsonReBean error.
	if (StringUtils.isBlank(ptradeSeqno) || StringUtils.isBlank(payCommitStr)) {
	    logger.error(CODE + ".paymentCommit.param", "param is null");
	    return new HtmlJsonReBean(CODE + ".paymentCommit.null", "数据为空");
	}
	String oauthEnvCode = getOauthEnvCode(request);
	if (StringUtils.isBlank(oauthEnvCode)) {
	    logger.error(CODE + ".paymentCommit.oauthEnvCode", "oauthEnvCode is null");
	    return new HtmlJsonReBean(CODE + ".paymentCommit.oauthEnvCode", "数据为空");
	}
	UserSession userSession = getUserSession(request);
	if (null == userSession) {
	    logger.error(CODE + ".paymentCommit.userSession", "userSession is null");
	    return new HtmlJsonReBean(CODE + ".paymentCommit.userSession", "数据为空");
	}

	// payCommitStr is a JSON array of PayCommit; an empty or unparsable list gives a null body.
	List<PayCommit> payCommitList = JsonUtil.buildNormalBinder().getJsonToList(payCommitStr, PayCommit.class);
	String tenantCode = getTenantCode(request);
	if (null == payCommitList || payCommitList.isEmpty())
	    return null;

	Map<String, Object> ptemap = new HashMap<String, Object>();
	ptemap.put("ptradeSeqno", ptradeSeqno);
	ptemap.put("tenantCode", tenantCode);
	// The trade is looked up by serial number within the request's tenant.
	PtePtradeReDomain ptePtradeReDomain = ptePtradeNewService.getPtradeByCode(ptemap);
	if (null == ptePtradeReDomain) {
	    logger.error(CODE + ".paymentCommit.ptePtradeReDomain", ptemap.toString());
	    return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtradeReDomain", "支付流水一次");
	}
	String userPcode = userSession.getUserPcode();
	// Only the user who opened the trade may confirm it; userPcode must be non-null here or equals
	// throws.
	if (!userPcode.equals(ptePtradeReDomain.getOpuserCode())) {
	    logger.error(CODE + ".paymentCommit.ptePtradeReDomain.userPcode", ptemap.toString());
	    return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtradeReDomain", "不是当前登录用户");
	}
	// The channel map is keyed by channel code; each commit's fchannelCode is looked up in it
	// below.
	Map<String, PtePtfchannelReDomain> channelMap = payNewService.queryChannel(oauthEnvCode, tenantCode, "PAY", userSession, getTginfoCode(request), getNowChannel(request), getProappCode(request));
	if (null == channelMap || channelMap.isEmpty()) {
	    // 支付方式不支持
	    return null;
	}

	List<PtePtradeParticipantDomain> ptradeParticipantList = new ArrayList<PtePtradeParticipantDomain>();
	PtePtfchannelReDomain ptePtfchannelReDomain = null;
	// Ends up holding the model of the last non-zero commit's channel, and that value is sent with
	// the trade.
	String fchannelMode = "0";

	// flag starts true and is cleared by any BANK commit that qualifies below. accountPay is set
	// by any BUY_B commit. Either one makes a password required.
	boolean flag = true;// 是否调用密码接口,默认调用
	boolean accountPay = false;// 是否含账户扣款
	BigDecimal orderMount = BigDecimal.ZERO; // 用户分摊金额
	List<OcContractSettlDomain> settllist = new ArrayList<OcContractSettlDomain>();
	// Read from the trade's business order.
	String contractBillcode = ptePtradeReDomain.getBusinessOrder();
	if (StringUtils.isBlank(contractBillcode)) {
	    contractBillcode = ptePtradeReDomain.getBusinessOrder();
	}
	// One participant and one settlement row are built for each commit with a non-zero amount.
	for (PayCommit payCommit : payCommitList) {

	    if (null == payCommit.getOrderAmount())
		payCommit.setOrderAmount(BigDecimal.ZERO);
	    // Null amounts count as zero, and zero-amount commits are skipped entirely, adding nothing
	    // to the total or the lists.
	    if (BigDecimal.ZERO.compareTo(payCommit.getOrderAmount()) == 0) {
		// 如果是0 不 下单
		continue;
	    }
	    // Running total that must equal the trade's order amount at check 2.
	    orderMount = orderMount.add(payCommit.getOrderAmount());

	    ptePtfchannelReDomain = channelMap.get(payCommit.getFchannelCode());
	    // One unknown channel code rejects the whole commit, even if other commits matched.
	    if (null == ptePtfchannelReDomain) {
		return new HtmlJsonReBean(CODE + ".paymentCommit.ptePtfchannelReDomain", "数据为空");
	    }

	    PtePtradeParticipantDomain ptePtradeParticipantDomain = new PtePtradeParticipantDomain();
	    try {
		// Channel properties are copied first, then the commit's own properties, so the commit
		// wins on any property both have.
		BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, ptePtfchannelReDomain);
		BeanUtils.copyAllPropertys(ptePtradeParticipantDomain, payCommit);
		ptePtradeParticipantDomain.setFchannelClassifyCode(ptePtfchannelReDomain.getFchannelType());
		ptePtradeParticipantDomain.setPtePtradeType("0");// 交易方式
		fchannelMode = ptePtfchannelReDomain.getFchannelModel();
		String balance = null;// 结算周期
		// Account (BUY_B) channels need an account id, mark the payment as account-funded and
		// settle as "VD"; every other channel settles as "CAS".
		if ("BUY_B".equals(ptePtfchannelReDomain.getDicActorCode())) {
		    if (StringUtils.isBlank(payCommit.getFaccountId())) {
			return new HtmlJsonReBean(CODE + ".paymentCommit.getFaccountId", "账户信息为空");
		    }
		    if (StringUtils.isNotBlank(ptePtfchannelReDomain.getFundIntype()))
			ptePtradeParticipantDomain.setFundType(ptePtfchannelReDomain.getFundIntype());
		    ptePtradeParticipantDomain.setOpuserCode(userSession.getUserPcode());
		    accountPay = true;
		    balance = "VD";// vd预存
		} else {
		    balance = "CAS";// 银行卡
		}
		// The settlement row carries the commit amount and the trade serial number; see make.
		settllist.add(make(payCommit, balance, ptradeSeqno));
	    } catch (Exception e) {
		logger.error(CODE + ".paymentCommit.e", e);
		return new HtmlJsonReBean(CODE + ".paymentCommit.e", "数据为空");
	    }
	    // 银行卡0 账户支付不检查密码
	    if (StringUtils.isBlank(ptePtfchannelReDomain.getPtfchannelAmt())) {
		// This writes "0" into the shared channel object from the map, so the BANK check below
		// treats a blank amount as "0".
		ptePtfchannelReDomain.setPtfchannelAmt("0");
	    }
	    if ("BANK".equals(ptePtfchannelReDomain.getDicActorCode())) {
		// A positive BANK amount on a channel whose amount is "0" turns the password check off for
		// the rest of the loop; no later commit sets it back on.
		if (BigDecimal.ZERO.compareTo(payCommit.getOrderAmount()) == -1 && "0".equals(ptePtfchannelReDomain.getPtfchannelAmt())) {
		    flag = false;
		}
	    }
	    ptradeParticipantList.add(ptePtradeParticipantDomain);
	}
	// If every commit was zero, nothing is paid and an error is returned.
	if (ListUtil.isEmpty(ptradeParticipantList)) {
	    return new HtmlJsonReBean(CODE + ".paymentCommit.ptradeParticipantList", "数据为空");
	}
	// 1、校验密码
	if (flag || accountPay) {
	    if (StringUtils.isBlank(paywd)) {
		return new HtmlJsonReBean(CODE + ".paymentCommit.paywd", "密码为空");
	    }
	    Map<String, Object> map = userService.queryCheckPaywd(userSession.getUserCode(), tenantCode, paywd, getProappCode(request));
	    // The service map must carry a Boolean "flag"; on failure its "message" is returned, or a
	    // fixed text when the map is null.
	    if (null == map || !(Boolean) map.get("flag")) {
		String msg = null == map ? "密码不正确" : (String) map.get("message");
		return new HtmlJsonReBean(CODE + ".paymentCommit.paywd", msg);
	    }
	}
	// 2、校验金额
	if (null != ptePtradeReDomain && null != ptePtradeReDomain.getOrderOamount() && ptePtradeReDomain.getOrderOamount().compareTo(orderMount) != 0) {
	    // 金额不一致，不予支付下单
	    return new HtmlJsonReBean(CODE + ".paymentCommit.mount", "金额不一致");
	}
	// 3、异步分账配置
	saveSettlList(settllist, ptePtradeReDomain.getBusinessOrderno(), tenantCode, ptePtradeReDomain, contractBlance);
	// 4、支付下单
	PtradeBean ptradeBean = new PtradeBean();
	// The participant list and the auth environment are sent as the trade's payment mode.
	ptradeBean.setPtradeSeqno(ptradeSeqno);
	ptradeBean.setPartList(ptradeParticipantList);
	ptradeBean.setTenantCode(tenantCode);
	ptradeBean.setFchannelMode(fchannelMode);
	ptradeBean.setFchannelPmodeCode(oauthEnvCode);
	// A bank form from the trade service is returned directly, tagged with the business order.
	BankHtmlForm bankHtmlForm = ptePtradeNewService.sendParticipantByPtrade(ptradeBean);
	if (null != bankHtmlForm) {
	    bankHtmlForm.setBusinessOrder(ptePtradeReDomain.getBusinessOrder());
	} else {
	    // Fallback: with no bank form, the order is placed with the payment service. A
	    // single-order trade, where businessOrder equals businessOrderno, uses savePay; otherwise
	    // saveBatchPay runs with no order code list. Both use the channel of the last non-zero
	    // commit.
	    Map<String, Object> envmap = getEnvMap(request);
	    // 调取银行
	    PayInfo payInfo = null;
	    if (ptePtradeReDomain.getBusinessOrder().equals(ptePtradeReDomain.getBusinessOrderno())) {
		payInfo = payNewService.savePay(envmap, userSession.getUserPcode(), ptePtradeReDomain.getBusinessOrder(), oauthEnvCode, tenantCode, ptePtfchannelReDomain);
	    } else {
		payInfo = payNewService.saveBatchPay(envmap, userSession.getUserPcode(), ptePtradeReDomain.getBusinessOrder(), oauthEnvCode, tenantCode, null, ptePtfchannelReDomain);
	    }

	    if (null != payInfo) {
		bankHtmlForm = payInfo.getBankHtmlForm();
		bankHtmlForm.setBusinessOrder(ptePtradeReDomain.getBusinessOrder());
	    }
	}
	logger.error(CODE + ".paymentCommit =====支付确认.end=====");
	// The result is wrapped even when bankHtmlForm is still null, e.g. when the fallback returned
	// no PayInfo.
	return new HtmlJsonReBean(bankHtmlForm);
    }

    /** 固定个数的线程池 */
    private static final ExecutorService pool = Executors.newFixedThreadPool(100);

    /**
     * 账户收款 异步分账
     * 
     * @param settllist
     * @param contractBillcode
     * @param tenantCode
     * @param ptePtradeReDomain
     * @param contractBlance
     */
    private void saveSettlList(final List<OcContractSettlDomain> settllist, final String contractBillcode, final String tenantCode, final PtePtradeReDomain ptePtradeReDomain, final String contractBlance) {
	// The task runs on the static pool shared by every request. The caller does not wait, so
	// failures inside never reach the HTTP response.
	pool.execute(new Runnable() {
	    @Override
	    public void run() {
		// Any value other than "2" or "3" (null included) writes contract settlement rows; "2" and
		// "3" write sublist rows for the order's split part instead.
		if (!"2".equals(contractBlance) && !"3".equals(contractBlance)) {
		    // The rows are copied into a new list, so the loop below works on that list and a null
		    // list is treated as empty.
		    List<OcContractSettlDomain> newSettllist = new ArrayList<OcContractSettlDomain>();
		    if (ListUtil.isNotEmpty(settllist))
			newSettllist.addAll(settllist);
		    // 查询分账
		    Map<String, OcContractSettlDomain> settlmap = payNewService.queryContractSettl(contractBillcode, tenantCode);
		    for (OcContractSettlDomain ocContractSettlDomain : newSettllist) {
			ocContractSettlDomain.setTenantCode(tenantCode);
			ocContractSettlDomain.setContractBillcode(contractBillcode);
			ocContractSettlDomain.setMemberBcode(ptePtradeReDomain.getOpuserCode());
			ocContractSettlDomain.setMemberBname(ptePtradeReDomain.getOpuserName());
			ocContractSettlDomain.setMemberCode(ptePtradeReDomain.getMerchantCode());
			if (null != settlmap && !settlmap.isEmpty()) {
			    // Two commits with the same period both pick up the same existing settlement id.
			    OcContractSettlDomain oldOcContractSettlDomain = settlmap.get(ocContractSettlDomain.getContractSettlBlance());
			    if (null != oldOcContractSettlDomain) {
				ocContractSettlDomain.setContractSettlId(oldOcContractSettlDomain.getContractSettlId());
				ocContractSettlDomain.setAppmanageIcode(oldOcContractSettlDomain.getAppmanageIcode());
				ocContractSettlDomain.setContractSettlBillcode(oldOcContractSettlDomain.getContractSettlBillcode());
			    }
			}
		    }
		    // Saves all rows in one batch call after each row has been stamped with tenant, order,
		    // buyer and merchant.
		    payNewService.saveContractSettlBatch(newSettllist);

		} else {
		    List<OcContractSublistDomain> ocContractSublistDomainList = new ArrayList<OcContractSublistDomain>();
		    // Without a split part for this order, nothing is saved.
		    OcContractSubReDomain ocContractSubReDomain = payNewService.getContractSub(tenantCode, contractBillcode);
		    if (null == ocContractSubReDomain) {
			return;
		    }

		    // One sublist row per settlement row: money, serial number and memo are copied over,
		    // and member, appmanage code and sub code come from the split part.
		    for (OcContractSettlDomain ocContractSettlDomain : settllist) {
			OcContractSublistDomain ocContractSublistDomain = new OcContractSublistDomain();
			ocContractSublistDomain.setContractSublistGmoney(ocContractSettlDomain.getContractSettlGmoney());
			ocContractSublistDomain.setContractSublistPmoney(ocContractSettlDomain.getContractSettlPmoney());
			ocContractSublistDomain.setContractSublistOpemo(ocContractSettlDomain.getContractSettlOpemo());
			ocContractSublistDomain.setContractSublistOpno(ocContractSettlDomain.getContractSettlOpno());
			ocContractSublistDomain.setTenantCode(tenantCode);
			ocContractSublistDomain.setContractBillcode(contractBillcode);
			ocContractSublistDomain.setMemberName(ocContractSubReDomain.getMemberName());
			ocContractSublistDomain.setMemberCode(ocContractSubReDomain.getMemberCode());
			ocContractSublistDomain.setAppmanageIcode(ocContractSubReDomain.getAppmanageIcode());
			ocContractSublistDomain.setContractSubCode(ocContractSubReDomain.getContractSubCode());
			ocContractSublistDomainList.add(ocContractSublistDomain);
		    }
		    payNewService.saveContractSublistBatch(ocContractSublistDomainList);

		}
	    }
	});
    }

    /**
     * Maps one commit to a settlement row with the given period; a null commit gives null.
     */
    private OcContractSettlDomain make(PayCommit payCommit, String balance, String ptradeSeqno) {
	if (null == payCommit)
	    return null;
	OcContractSettlDomain ocContractSettlDomain = new OcContractSettlDomain();
	// 结算周期
	ocContractSettlDomain.setContractSettlBlance(balance);
	// 结算类型
	ocContractSettlDomain.setContractSettlType("0");
	// 支付方式
	ocContractSettlDomain.setContractPmode("0");
	// Gross and paid money are both the commit amount.
	ocContractSettlDomain.setContractSettlGmoney(payCommit.getOrderAmount());
	// 对应金额
	ocContractSettlDomain.setContractSettlPmoney(payCommit.getOrderAmount());
	// The trade serial number is stored as the settlement's operation number.
	ocContractSettlDomain.setContractSettlOpno(ptradeSeqno);
	// Memo is the channel code, with the channel name in brackets when it is non-blank; e.g. code
	// X and name Y give "X(Y)".
	ocContractSettlDomain.setContractSettlOpemo(payCommit.getFchannelCode() + (StringUtils.isNotBlank(payCommit.getFchannelName()) ? "(" + payCommit.getFchannelName() + ")" : ""));
	return ocContractSettlDomain;
    }

    /**
     * 支付 mock 异步通知
     * 
     * @param request
     * @return
     */
    @ResponseBody
    @RequestMapping(value = "mockQjNotify.json", name = "支付mock（云帆支付）异步通知支付结果")
    public String mockQjNotify(HttpServletRequest request) {
	// trade_status, trade_no, out_trade_no and tenantCode must all be present; toString on a
	// missing one throws before anything is sent.
	Map<String, Object> map = getQueryMapParams(request);
	Map<String, String> params = new HashMap<String, String>();
	params.put("trade_status", map.get("trade_status").toString());
	params.put("trade_no", map.get("trade_no").toString());
	params.put("out_trade_no", map.get("out_trade_no").toString());
	params.put("tenantCode", map.get("tenantCode").toString());
	params.put("exterface", "trade_status_sync");

	// notify_url must be a String parameter; it is the target of the forwarded notification.
	String notifyUrl = (String) map.get("notify_url");
	String result;
	try {
	    // 通知只发往平台(接口路由所在的主机)
	    if (!new URL(notifyUrl).getHost().equals(new URL(routerUrl).getHost())) {
	        // A null or malformed notify_url makes the URL constructor throw
	        // MalformedURLException, which is an IOException and is caught below with the same
	        // "发送失败" reply.
	        return "发送失败";
	    }
	    // The parameters are posted as a form with two 100000 arguments for the request limits.
	    result = WebUtils.doPost(notifyUrl, params, 100000, 100000);
	} catch (IOException e) {
	    logger.error(CODE + ".mockQjNotify.ex", e);
	    return "发送失败";
	}
	// Only the literal reply "null" counts as success and is answered with "ok"; any other reply
	// is logged and returned unchanged.
	if ("null".equals(result)) {
	    return "ok";
	} else {
	    logger.info(CODE + ".mockQjNotify.post.failure", result);
	    return result;
	}
    }

}
