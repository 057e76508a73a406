/*
 * Forwards create, read, update, delete, page and state calls for job-list records to remote
 * ve.job services. Each method fills a PostParamMap: records and filter maps go as JSON, and ids
 * and states go as plain values. Writes return the HtmlJsonReBean reply, reads map onto
 * VerJoblistReDomain, and the page query returns a SupQueryResult of it.
 */
package cn.com.qj.bff.service.ve;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ve.VerJoblistDomain;
import cn.com.qj.bff.domain.ve.VerJoblistReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 版本升级jenkins工作表服务层
 */
@Repository
public class VerJoblistService extends SupperFacade {

    /**
     * 新增版本升级jenkins工作表
     */
    public HtmlJsonReBean saveJoblist(VerJoblistDomain verJoblistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("ve.job.saveJoblist");
        // The record is serialized under verJoblistDomain, the same key updateJoblist uses.
        pmap.putParamToJson("verJoblistDomain", verJoblistDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取版本升级jenkins工作表
     */
    public VerJoblistReDomain getJoblist(Integer jobId) {
        PostParamMap<String, Object> pmap = new PostParamMap("ve.job.getJoblist");
        pmap.putParam("jobId", jobId);
        // The id goes as a plain value, and the reply is mapped onto VerJoblistReDomain.
        return this.htmlIBaseService.senReObject(pmap, VerJoblistReDomain.class);
    }

    /**
     * 更新版本升级jenkins工作表
     */
    public HtmlJsonReBean updateJoblist(VerJoblistDomain verJoblistDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("ve.job.updateJoblist");
        pmap.putParamToJson("verJoblistDomain", verJoblistDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除版本升级jenkins工作表
     */
    public HtmlJsonReBean deleteJoblist(Integer jobId) {
        PostParamMap<String, Object> pmap = new PostParamMap("ve.job.deleteJoblist");
        pmap.putParam("jobId", jobId);
        // Only the id is sent, and the reply bean reports the outcome.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询版本升级jenkins工作表
     */
    public SupQueryResult<VerJoblistReDomain> queryJoblistModelPage(Map<String, Object> map) {
        // The API code is ve.job.queryJoblistModelPage, which differs from the method name pattern
        // used by the other calls here.
        PostParamMap<String, Object> pmap = new PostParamMap("ve.job.queryJoblistModelPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, VerJoblistReDomain.class);
    }

    /**
     * 通过id修改版本升级jenkins工作表状态
     */
    public HtmlJsonReBean updateJoblistState(Integer jobId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("ve.job.updateJoblistState");
        // The id and both states go as plain values, and the extra map is serialized as JSON under
        // map.
        pmap.putParam("jobId", jobId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
