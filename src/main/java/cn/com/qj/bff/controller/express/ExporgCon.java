/*
 * Exposes logistics interface records and express tracking lookups as JSON endpoints under
 * /web/wl/exporg, with all work delegated to WlExporgService. The CRUD handlers share one pattern:
 * reject a null domain or a blank id with an error bean, stamp the request's tenant code on saves
 * and updates, then forward the call. Tracking lookups send the express type, number and phone
 * along with the request's tenant code. queryExpressInfo and queryExpressInfoForC both go through
 * queryExpInfo and so behave the same. queryExpressInfoForCToMap first requires two addresses and
 * a phone, then calls a separate map-oriented service method.
 */
package cn.com.qj.bff.controller.express;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.wl.WlExporgDomain;
import cn.com.qj.bff.domain.wl.WlExporgReDomain;
import cn.com.qj.bff.service.wl.WlExporgService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 物流接口服务控制器
 */
@Controller
@RequestMapping(value = "/web/wl/exporg", name = "物流接口服务")
public class ExporgCon extends SpringmvcController {
    /**
     * Log prefix, combined with a handler name such as ".saveExporg" when a null or blank input is
     * logged.
     */
    private static String CODE = "wl.exporg.con";

    @Override
    protected String getContext() {
        return "exporg";
    }

    @Autowired
    private WlExporgService wlExporgService;

    @RequestMapping(value = "saveExporg.json", name = "增加物流接口服务")
    @ResponseBody
    public HtmlJsonReBean saveExporg(HttpServletRequest request, WlExporgDomain wlExporgDomain) {
    	if (null == wlExporgDomain) {
            this.logger.error(CODE + ".saveExporg", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Replaces any client-supplied tenant code with the one derived from the request before
        // saving.
        wlExporgDomain.setTenantCode(getTenantCode(request));
        return this.wlExporgService.saveExporg(wlExporgDomain);
    }

    @RequestMapping(value = "getExporg.json", name = "获取物流接口服务信息")
    @ResponseBody
    public WlExporgReDomain getExporg(Integer exporgId) {
        // Returns null rather than an error bean when the id is blank, so the client receives an
        // empty body.
        if (StringUtils.isBlank(exporgId)) {
            this.logger.error(CODE + ".getExporg", "param is null");
            return null;
        }
        return this.wlExporgService.getExporg(exporgId);
    }

    @RequestMapping(value = "updateExporg.json", name = "更新物流接口服务")
    @ResponseBody
    public HtmlJsonReBean updateExporg(HttpServletRequest request, WlExporgDomain wlExporgDomain) {
    	if (null == wlExporgDomain) {
            this.logger.error(CODE + ".updateExporg", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        wlExporgDomain.setTenantCode(getTenantCode(request));
        return this.wlExporgService.updateExporg(wlExporgDomain);
    }

    @RequestMapping(value = "deleteExporg.json", name = "删除物流接口服务")
    @ResponseBody
    public HtmlJsonReBean deleteExporg(Integer exporgId) {
        if (StringUtils.isBlank(exporgId)) {
            this.logger.error(CODE + ".deleteExporg", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.wlExporgService.deleteExporg(exporgId);
    }
    
    /**
     * 查询物流信息
     * @param request
     * @return
     */
    @RequestMapping(value = "queryExpressInfo.json", name = "查询物流信息")
    @ResponseBody
    public HtmlJsonReBean queryExpressInfo(HttpServletRequest request,String expressType,String expressNo,String phone) {
        // Delegates unchanged to the shared helper that also serves queryExpressInfoForC, so a
        // change to the lookup affects both routes.
        return queryExpInfo(request, expressType, expressNo, phone);
    }
    
    @RequestMapping(value = "queryExpressInfoForCToMap.json", name = "查询物流信息-C端")
    @ResponseBody
    public HtmlJsonReBean queryExpressInfoForCToMap(HttpServletRequest request,String expressType,String expressNo,String phone,String fromArrdess,String toArrdess) {
    	// The addresses are checked before the phone, so a request missing both gets "缺少地址".
    	// Either failed check returns an error bean without calling the service.
    	if(StringUtils.isBlank(fromArrdess) || StringUtils.isBlank(toArrdess)){
			return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "缺少地址");
		}
    	if (StringUtils.isBlank(phone)) {
    		return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "手机号为空");
		}
    	Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        // The tenant code comes from the request, not the parameters. The phone and both addresses
        // are forwarded exactly as received.
        return this.wlExporgService.queryExpInfoByPhoneToMap(expressType, expressNo, getTenantCode(request),phone,fromArrdess,toArrdess);
    }
    
    @RequestMapping(value = "queryExpressInfoForC.json", name = "查询物流信息-C端")
    @ResponseBody
    public HtmlJsonReBean queryExpressInfoForC(HttpServletRequest request,String expressType,String expressNo,String phone) {
        return queryExpInfo(request, expressType, expressNo, phone);
    }

	/**
	 * Looks up tracking by express type, number and phone for the request's tenant. Nothing is
	 * checked here, so blank values reach the service as-is.
	 */
	private HtmlJsonReBean queryExpInfo(HttpServletRequest request, String expressType, String expressNo,
			String phone) {
		Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        return this.wlExporgService.queryExpInfoByPhone(expressType, expressNo, getTenantCode(request),phone);
	}
    
    @RequestMapping(value = "updateExporgState.json", name = "更新物流接口服务状态")
    @ResponseBody
    public HtmlJsonReBean updateExporgState(String exporgId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(exporgId)) {
            this.logger.error(CODE + ".updateExporgState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Converts the string id, so non-numeric input throws NumberFormatException from
        // Integer.valueOf instead of returning an error bean.
        return this.wlExporgService.updateExporgState(Integer.valueOf(exporgId), dataState, oldDataState);
    }
    
    @RequestMapping(value = "queryExporgPage.json", name = "查询物流接口服务分页列表")
    @ResponseBody
    public SupQueryResult<WlExporgReDomain> queryExporgPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // Ordering and fuzzy matching are forced on for every page query, overriding request
            // parameters of the same name; nothing is added if the assembled map is null.
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        return this.wlExporgService.queryExporgPage(param);
    }
}
