/*
 * Forwards approval-workflow task and process-definition calls to the backend through
 * SupperFacade's htmlIBaseService. Each method builds a PostParamMap named by the remote api code,
 * adds its arguments, and returns the HtmlJsonReBean reply unchanged. Map arguments go out as one
 * JSON parameter called map, while claimTask sends its three strings as separate parameters.
 */
package cn.com.qj.bff.service.act;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 审批流程服务层
 */
@Repository
public class ActCommonService extends SupperFacade {

    /**
     * 查询任务
     */
    public HtmlJsonReBean queryTask(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("act.task.queryTask");
        // The whole filter map goes as one JSON value named map; queryHiTaskInst, saveTask,
        // getTask, getPng and getProcdefList send theirs the same way.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询所有任务(含历史)
     */
    public HtmlJsonReBean queryHiTaskInst(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("act.task.queryHiTaskInst");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 领取任务
     */
    public HtmlJsonReBean claimTask(String taskId, String userName, String tenantCode) {
        // Unlike the other methods, the three arguments go as separate plain parameters rather
        // than one JSON map.
        PostParamMap<String, Object> pmap = new PostParamMap("act.task.claimTask");
        pmap.putParam("taskId", taskId);
        pmap.putParam("userName", userName);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 任务审核
     */
    public HtmlJsonReBean saveTask(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("act.task.saveTask");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询任务详情
     */
    public HtmlJsonReBean getTask(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("act.task.getTask");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取流程图片
     */
    public HtmlJsonReBean getPng(Map<String, Object> map) {
        // The process-definition calls use act.procdef api codes, and the image reply still
        // arrives wrapped in an HtmlJsonReBean.
        PostParamMap<String, Object> pmap = new PostParamMap("act.procdef.getPng");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 获取流程集
     */
    public HtmlJsonReBean getProcdefList(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("act.procdef.getProcdefList");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
