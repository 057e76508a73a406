/*
 * Forwards three customer-service requests to LingxiLingxiSendService: fetching a token, opening
 * the chat page and listing messages. Each call adds the tenant code from the request and the
 * session user's pcode. The service's HtmlJsonReBean is returned unchanged.
 */
package cn.com.qj.bff.controller.lingxi;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.lingxi.LingxiLingxiSendService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
* 灵犀客服
*/
@Controller
@RequestMapping(value="/web/lingxi/lingxiSend" , name="灵犀客服")
public class LingxiSendCon extends SpringmvcController {
	
	
	@Autowired
	LingxiLingxiSendService lingxiLingxiSendService;
	
	private static String CODE = "lingxi.lingxiSend.con";

	 /**
	  * Supplies the context name that the SpringmvcController base class asks for; here
	  * "lingxiSend".
	  */
	 @Override
	protected String getContext() {
		return "lingxiSend";
	}
	 
	 
	 /**
	  * 获取灵犀客服token
	  */
	 @RequestMapping(value = "getLingxiToken.json", name = "获取灵犀客服token")
		@ResponseBody
	public HtmlJsonReBean getLingxiToken(HttpServletRequest request ,String skuCode ){
	    	String tenantCode=getTenantCode(request);
	    	// The session is dereferenced for the user pcode, so the endpoint expects a logged-in
	    	// user.
	    	UserSession userSession=getUserSession(request);
	    	
	        return lingxiLingxiSendService.getLingxiToken(skuCode, tenantCode, userSession.getUserPcode());
		
	}
	 
	 /**
	  * 访问灵犀会话页面
	  */
	 @RequestMapping(value = "visitIndex.json", name = "访问灵犀会话页")
		@ResponseBody
	public HtmlJsonReBean visitIndex(HttpServletRequest request, String skuCode, String visitorNick, String externalUserId){
	    	String tenantCode=getTenantCode(request);
	    	UserSession userSession=getUserSession(request);
	    	
	        // Only skuCode, tenant, user pcode and externalUserId are passed to the service.
	        return lingxiLingxiSendService.visitIndex(skuCode, tenantCode, userSession.getUserPcode(), externalUserId);
		
	}
	 
	 
	 /**
	  * 获取消息列表
	  */
	 @RequestMapping(value = "getMessageList.json", name = "获取消息列表")
		@ResponseBody
		public HtmlJsonReBean getMessageList(HttpServletRequest request, Integer pageIndex, Integer pageSize, String traceNo){
	    	String tenantCode=getTenantCode(request);
	    	UserSession userSession=getUserSession(request);
	        // pageIndex and pageSize are passed as given, so null values reach the service without
	        // defaults.
	        return lingxiLingxiSendService.getMessageList(pageIndex, pageSize, traceNo, tenantCode, userSession.getUserPcode());
	}

}
