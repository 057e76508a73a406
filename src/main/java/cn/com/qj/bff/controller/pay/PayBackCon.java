/*
 * Answers payment callback and status requests by looking up contracts through OcContractService.
 * getBankReturn takes the tenant and order code from the URL path, fetches the contract and
 * returns the plain string built by createHtml. getOrderPayState takes the tenant from the request
 * and reports success only when the contract's data state is 2. queryAuthCode and queryReceipt
 * pass the assembled request parameters and the request's tenant to the service and wrap a
 * non-empty result map.
 */
package cn.com.qj.bff.controller.pay;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.oc.OcContractReDomain;
import cn.com.qj.bff.service.oc.OcContractService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value = "/web/pte/payback", name ="银行通知回调")
public class PayBackCon extends SpringmvcController {
	private static String CODE = "pte.payback.con";

	@Autowired
	private OcContractService ocContractService;
	/**
	* 此方法描述的是： 支付下单通知
	* @param request
	* @param response
	* @param fchannelCode
	* @param tenantCode
	* @param fchannelPmode
	* @param businessOrderno
	* @return
	*/
	@RequestMapping(value = "http/get/{fchannelCode}/{tenantCode}/{fchannelPmode}/{businessOrderno}", method = RequestMethod.GET, name="支付下单通知")
	public @ResponseBody String getBankReturn(HttpServletRequest request , HttpServletResponse response,
			@PathVariable ("fchannelCode") String fchannelCode, 
			@PathVariable ("tenantCode") String tenantCode, 
			@PathVariable ("fchannelPmode") String fchannelPmode, 
			@PathVariable ("businessOrderno") String businessOrderno) {
		
		Map<String, Object> map  = new HashMap<String, Object>();
		// The tenant and order code come only from the path, so the lookup depends on the URL
		// alone.
		map.put("tenantCode", tenantCode);
		map.put("contractBillcode",businessOrderno);
		OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
		// A missing contract is only logged; createHtml then falls back to its defaults instead of
		// returning an error.
		if(null == ocContractReDomain){
			logger.info(CODE+".getBankReturn.null", map.toString());
		}
		return createHtml(ocContractReDomain);
	}
	/**
	 * 订单支付状态查询
	* @param request
	* @param response
	* @param contractBillcode
	* @return
	 */
	@RequestMapping(value = "order.json", name="订单支付状态查询")
	public @ResponseBody HtmlJsonReBean getOrderPayState(HttpServletRequest request , HttpServletResponse response,String contractBillcode) {
		Map<String, Object> map  = new HashMap<String, Object>();
		map.put("tenantCode", this.getTenantCode(request));
		map.put("contractBillcode", contractBillcode);
		OcContractReDomain ocContractReDomain = ocContractService.getContractByCode(map);
		// Unlike the callback, a missing contract here is returned as an error with the "数据为空"
		// message.
		if(null == ocContractReDomain){
			logger.error(CODE+".getBankReturn.null", map.toString());
			return new HtmlJsonReBean(CODE+".getBankReturn.null","数据为空");
		}
		Integer datastate = ocContractReDomain.getDataState();
		// The null check runs before the comparison so unboxing cannot fail; a null state or any
		// state other than 2 gives "支付未完成".
		if(null!=datastate && 2 == datastate){
			return new HtmlJsonReBean();
		}
		return new HtmlJsonReBean(CODE+".getBankReturn.datastate","支付未完成");
	}
	private String  createHtml(OcContractReDomain ocContractReDomain){
		// With no contract the output is just "0", because both codes stay empty.
		Integer datastate = 0;
		String contractBillcode = "";
		String tenantCode = "";
		if(null!=ocContractReDomain){
			datastate = ocContractReDomain.getDataState();
			contractBillcode = ocContractReDomain.getContractBillcode();
			tenantCode = ocContractReDomain.getTenantCode();
		}
		// The three parts are joined with no separator: state 2, bill code "C1" and tenant "T"
		// give "2C1T", and a null field of a found contract prints as "null".
		String html = datastate+contractBillcode+tenantCode;
		return html;
	}


	/**
	* 此方法描述的是：获取验证码
	* @param request
	* @param response
	* @return: HtmlJsonReBean
	 */
	@RequestMapping(value = "queryAuthCode.json", name="获取会单号的验证码")
	public @ResponseBody HtmlJsonReBean queryAuthCode(HttpServletRequest request , HttpServletResponse response) {
		logger.debug(CODE+".queryAuthCode.json", "============================================获取会单号的验证码============================================");
		// The assembled parameters go to the service unchanged; the local map exists only to
		// appear in the error log.
		Map<String, Object> param=assemMapParam(request);
		
		Map<String, Object> map  = new HashMap<String, Object>();
		String tenantCode=this.getTenantCode(request);
		map.put("tenantCode", tenantCode);
		Map<String,Object> returnMap=ocContractService.queryAuthCode(param,tenantCode);
		// The service result is used without a null check, and an empty map is reported as "数据为空".
		if(returnMap.isEmpty()){
			logger.error(CODE+".queryAuthCode.null", map.toString());
			return new HtmlJsonReBean(CODE+".queryAuthCode.null","数据为空");
		}
		return new HtmlJsonReBean(returnMap);
	}
	/**
	* 此方法描述的是： 分页获取回单
	* @param request
	* @param response
	* @return: HtmlJsonReBean
	 */
	@RequestMapping(value = "queryReceipt.json", name="分页获取回单")
	public @ResponseBody HtmlJsonReBean queryReceipt(HttpServletRequest request , HttpServletResponse response) {
		logger.debug(CODE+".queryReceipt.json", "============================================获取会单号的验证码============================================");
		Map<String, Object> param=assemMapParam(request);
		
		Map<String, Object> map  = new HashMap<String, Object>();
		String tenantCode=this.getTenantCode(request);
		map.put("tenantCode", tenantCode);
		// Built the same way as queryAuthCode, and an empty result likewise gives a "数据为空" error.
		Map<String,Object> returnMap=ocContractService.queryReceipt(param,tenantCode);
		if(returnMap.isEmpty()){
			logger.error(CODE+".queryReceipt.null", map.toString());
			return new HtmlJsonReBean(CODE+".queryReceipt.null","数据为空");
		}
		return new HtmlJsonReBean(returnMap);
	}
	
	@Override
	protected String getContext() {
		return "payback";
	}

}
