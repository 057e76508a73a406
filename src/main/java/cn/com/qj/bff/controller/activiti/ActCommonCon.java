/*
 * Exposes the approval-process endpoints under /web/act/actCommon, each returning an
 * HtmlJsonReBean as the response body. Every handler turns the request into a parameter map or
 * takes a task id. When that input is missing, it stops with a null response; otherwise it hands
 * off to ActCommonService, which builds the result. The save, detail, image and process-list
 * handlers first add the request's tenant code to the map, and claiming a task also passes the
 * current user's name.
 */
package cn.com.qj.bff.controller.activiti;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.service.act.ActCommonService;
import cn.com.qj.bff.springmvc.SpringmvcController;

import com.yqbsoft.laser.service.tool.util.StringUtils;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * 审批流程管理
 *
 */
@Controller
@RequestMapping(value = "/web/act/actCommon", name = "审批流程")
public class ActCommonCon extends SpringmvcController {
    private static String CODE = "act.actCommon.con";

    @Autowired
    private ActCommonService actCommonService;

    /**
     * Returns the fixed context name actCommon to the base controller.
     */
    @Override
    protected String getContext() {
        return "actCommon";
    }

    /**
     * 查询任务
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryTask.json", name = "查询任务")
    @ResponseBody
    public HtmlJsonReBean queryTask(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        // A null map from the inherited parameter assembly ends the call with a null response, and
        // the service is never called.
        if (null == map) {
            return null;
        }
        return actCommonService.queryTask(map);
    }

    /**
     * 查询所有任务
     * 
     * @param request
     * @return
     */
    @RequestMapping(value = "queryHiTaskInst.json", name = "查询所有任务")
    @ResponseBody
    public HtmlJsonReBean queryHiTaskInst(HttpServletRequest request) {
        // Same flow as queryTask, but routed to the history-task query; neither handler adds a
        // tenant code to the map.
        Map<String, Object> map = assemMapParam(request);
        if (null == map) {
            return null;
        }
        return actCommonService.queryHiTaskInst(map);
    }

    /**
     * 领取任务
     * 
     * @param request
     * @param taskId
     * @return
     */
    @RequestMapping(value = "claimTask.json", name = "领取任务")
    @ResponseBody
    public HtmlJsonReBean claimTask(HttpServletRequest request, String taskId) {
        // Double negation: a null, empty or whitespace-only taskId yields a null response before
        // any service call.
        if (!StringUtils.isNotBlank(taskId)) {
            return null;
        }
        // The claimant is the logged-in user's name taken from the request, scoped by the
        // request's tenant code.
        return actCommonService.claimTask(taskId, getUserInfo(request).getUserName(), getTenantCode(request));
    }


    /**
     * 任务审核
     *
     * @param request
     * @return
     */
    @RequestMapping(value = "saveTask.json", name = "任务审核")
    @ResponseBody
    public HtmlJsonReBean saveTask(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        if (null == map) {
            return null;
        }
        // The put comes after assembly, so the tenant code resolved from the request replaces any
        // tenantCode value the client sent.
        map.put("tenantCode", getTenantCode(request));
        return actCommonService.saveTask(map);
    }

    /**
     * 任务详情
     * @param request
     * @return
     */
    @RequestMapping(value = "getTask.json", name = "查询任务详情")
    @ResponseBody
    public HtmlJsonReBean getTask(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        if (null == map) {
            return null;
        }
        // As in saveTask, the server-side tenant code overrides any client-supplied one.
        map.put("tenantCode", getTenantCode(request));
        return actCommonService.getTask(map);
    }


    /**
     * 获取流程图片
     * @param request
     * @return
     */
    @RequestMapping(value = "getPng.json", name = "获取图片预览")
    @ResponseBody
    public HtmlJsonReBean getPng(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        if (null == map) {
            return null;
        }
        map.put("tenantCode", getTenantCode(request));
        return actCommonService.getPng(map);
    }

    /**
     * 获取流程集
     * @param request
     * @return
     */
    @RequestMapping(value = "getProcdefList.json", name = "获取流程集")
    @ResponseBody
    public HtmlJsonReBean getProcdefList(HttpServletRequest request) {
        Map<String, Object> map = assemMapParam(request);
        if (null == map) {
            return null;
        }
        map.put("tenantCode", getTenantCode(request));
        return actCommonService.getProcdefList(map);
    }
}
