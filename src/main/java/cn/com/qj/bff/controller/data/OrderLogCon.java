/*
 * Exposes the raw delivery-note log records as JSON endpoints under /web/da/orderLog. Each handler
 * checks its input and hands the work to DaOrderLogService. Save and update put the tenant code
 * resolved from the request onto the bound domain before the service call, replacing any value the
 * client bound. Get, delete and state change pass only an id. The page query forwards all request
 * parameters as a map, with ordering and fuzzy matching switched on.
 */
package cn.com.qj.bff.controller.data;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.da.DaOrderLogDomain;
import cn.com.qj.bff.domain.da.DaOrderLogReDomain;
import cn.com.qj.bff.service.da.DaOrderLogService;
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
 * 发货单原始记录表控制器
 */
@Controller
@RequestMapping(value = "/web/da/orderLog", name = "发货单原始记录表")
public class OrderLogCon extends SpringmvcController {
    /**
     * Prefix for error log messages; each handler appends its own name, for example
     * "da.orderLog.con.saveOrderLog".
     */
    private static String CODE = "da.orderLog.con";

    @Override
    protected String getContext() {
        return "orderLog";
    }

    @Autowired
    private DaOrderLogService daOrderLogService;

    @RequestMapping(value = "saveOrderLog.json", name = "增加发货单原始记录表")
    @ResponseBody
    public HtmlJsonReBean saveOrderLog(HttpServletRequest request, DaOrderLogDomain daOrderLogDomain) {
    	if (null == daOrderLogDomain) {
            this.logger.error(CODE + ".saveOrderLog", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // Overwrites any tenant code bound from the form with the one derived from the request, so
        // the record is stored under the caller's tenant.
        daOrderLogDomain.setTenantCode(getTenantCode(request));
        return this.daOrderLogService.saveOrderLog(daOrderLogDomain);
    }

    @RequestMapping(value = "getOrderLog.json", name = "获取发货单原始记录表信息")
    @ResponseBody
    public DaOrderLogReDomain getOrderLog(Integer logId) {
        // When the id is missing, this handler logs and returns null, so the client gets an empty
        // body rather than the error bean the other handlers return.
        if (StringUtils.isBlank(logId)) {
            this.logger.error(CODE + ".getOrderLog", "param is null");
            return null;
        }
        return this.daOrderLogService.getOrderLog(logId);
    }

    @RequestMapping(value = "updateOrderLog.json", name = "更新发货单原始记录表")
    @ResponseBody
    public HtmlJsonReBean updateOrderLog(HttpServletRequest request, DaOrderLogDomain daOrderLogDomain) {
    	if (null == daOrderLogDomain) {
            this.logger.error(CODE + ".updateOrderLog", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        daOrderLogDomain.setTenantCode(getTenantCode(request));
        return this.daOrderLogService.updateOrderLog(daOrderLogDomain);
    }

    @RequestMapping(value = "deleteOrderLog.json", name = "删除发货单原始记录表")
    @ResponseBody
    public HtmlJsonReBean deleteOrderLog(Integer logId) {
        if (StringUtils.isBlank(logId)) {
            this.logger.error(CODE + ".deleteOrderLog", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        return this.daOrderLogService.deleteOrderLog(logId);
    }

    @RequestMapping(value = "queryOrderLogPage.json", name = "查询发货单原始记录表分页列表")
    @ResponseBody
    public SupQueryResult<DaOrderLogReDomain> queryOrderLogPage(HttpServletRequest request) {
        Map<String, Object> param = assemMapParam(request);
        if (null != param) {
            // Both flags are put after the map is assembled, so they override request parameters
            // of the same name; nothing is added when assemMapParam yields null.
            param.put("order", Boolean.valueOf(true));
            param.put("fuzzy", Boolean.valueOf(true));
        }
        return this.daOrderLogService.queryOrderLogPage(param);
    }

    @RequestMapping(value = "updateOrderLogState.json", name = "更新发货单原始记录表状态")
    @ResponseBody
    public HtmlJsonReBean updateOrderLogState(String logId, Integer dataState, Integer oldDataState) {
        if (StringUtils.isBlank(logId)) {
            this.logger.error(CODE + ".updateOrderLogState", "param is null");
            return new HtmlJsonReBean(HtmlJsonReBean.ERRORCODE, "null");
        }
        // The id arrives as a string and is converted here, so a non-numeric value makes
        // Integer.valueOf throw NumberFormatException instead of producing an error bean. The
        // fourth service argument is always null from this endpoint.
        return this.daOrderLogService.updateOrderLogState(Integer.valueOf(logId), dataState, oldDataState, null);
    }
    
}
