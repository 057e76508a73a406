/*
 * Exposes the version-upgrade job list as JSON endpoints under /web/ve/Joblist. Each handler
 * checks its single input, logs and returns early when it is missing, and otherwise passes it
 * unchanged to VerJoblistService and returns that service's result. No state is kept between
 * requests; apart from the injected service, the only field is a log prefix.
 */
package cn.com.qj.bff.controller.version;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ve.VerJoblistDomain;
import cn.com.qj.bff.domain.ve.VerJoblistReDomain;
import cn.com.qj.bff.service.ve.VerJoblistService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping(value="/web/ve/Joblist", name="版本升级jenkins工作表")
public class JoblistCon extends SpringmvcController {

   /**
    * Log key prefix; each handler appends its own name, giving keys such as
    * ve.Joblist.con.saveJoblist.
    */
   private static String CODE = "ve.Joblist.con";
   @Autowired
   private VerJoblistService verJoblistService;
   @Override
   protected String getContext() {
		return "Joblist";
   }


   @RequestMapping(value="saveJoblist.json", name="增加版本升级jenkins工作表")
   @ResponseBody
   public HtmlJsonReBean saveJoblist(HttpServletRequest request, VerJoblistDomain verJoblistDomain) {
	      // A missing domain yields an error bean holding ERRORCODE and the text null, and the
	      // service is not called.
	      if(null == verJoblistDomain){
	   			logger.error(CODE + ".saveJoblist", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	       }
    	return verJoblistService.saveJoblist(verJoblistDomain);
   }

   @RequestMapping(value="getJoblist.json", name="获取版本升级jenkins工作表信息")
   @ResponseBody
   public VerJoblistReDomain getJoblist(Integer jobId) {
	      // Unlike the write handlers, a missing id here returns null rather than an error bean,
	      // so the client receives an empty body.
	      if(StringUtils.isBlank(jobId)){
	   			logger.error(CODE + ".getJoblist", "param is null");
	   			return null;
	       }
    	return verJoblistService.getJoblist(jobId);
   }

   @RequestMapping(value="updateJoblist.json", name="更新版本升级jenkins工作表")
   @ResponseBody
   public HtmlJsonReBean updateJoblist(HttpServletRequest request, VerJoblistDomain verJoblistDomain) {
	      if(null == verJoblistDomain){
	   			logger.error(CODE + ".updateJoblist", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	       }
    	return verJoblistService.updateJoblist(verJoblistDomain);
   }
   
   @RequestMapping(value="deleteJoblist.json", name="删除版本升级jenkins工作表")
   @ResponseBody
   public HtmlJsonReBean deleteJoblist(Integer jobId) {
	      if(StringUtils.isBlank(jobId)){
	   			logger.error(CODE + ".deleteJoblist", "param is null");
				return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
	       }
    	return verJoblistService.deleteJoblist(jobId);
   }

	@RequestMapping(value="queryJoblistPage.json", name="查询版本升级jenkins工作表分页列表")
	@ResponseBody
	public SupQueryResult<VerJoblistReDomain> queryJoblistPage(HttpServletRequest request) {
		Map<String,Object> param = assemMapParam(request);
		// Both flags are added only when assemMapParam built a map; a null map is passed to the
		// service as it is.
		if (null != param) {
			param.put("order", true);
			param.put("fuzzy", true);
		}
		return verJoblistService.queryJoblistModelPage(param);
	}

	@RequestMapping(value = "updateJoblistState.json", name = "更新版本升级jenkins工作表状态")
	@ResponseBody
	public HtmlJsonReBean updateJoblistState(String jobId, Integer dataState,Integer oldDataState) {
		// jobId arrives as text and is parsed below; Integer.valueOf throws NumberFormatException
		// for input such as 12a, and this method does not catch it.
		if (StringUtils.isBlank(jobId)) {
			logger.error(CODE + ".updateJoblistState", "param is null");
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE,"null");
		}
		return verJoblistService.updateJoblistState(Integer.valueOf(jobId), dataState,oldDataState,null);
	}

}
