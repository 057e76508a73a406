/*
 * Forwards online customer service records and their configuration records to remote APIs. The
 * service record has save, get, update, delete, paged query and state change, while the
 * configuration has save, update, delete and paged query. Each method wraps its arguments in a
 * PostParamMap named by an ocs API code and sends it through the inherited htmlIBaseService. A
 * further method passes a registration map on to a separate registration API.
 */
package cn.com.qj.bff.service.ocs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.ocs.OcsOcserviceConfDomain;
import cn.com.qj.bff.domain.ocs.OcsOcserviceConfReDomain;
import cn.com.qj.bff.domain.ocs.OcsOcserviceDomain;
import cn.com.qj.bff.domain.ocs.OcsOcserviceReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 在线客服服务服务层
 */
@Repository
public class OcsOcserviceService extends SupperFacade {

    /**
     * 新增在线客服服务
     */
    public HtmlJsonReBean saveOcservice(OcsOcserviceDomain ocsOcserviceDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocservice.saveOcservice");
        pmap.putParamToJson("ocsOcserviceDomain", ocsOcserviceDomain);
        // The domain object is sent through putParamToJson under the key ocsOcserviceDomain;
        // updateOcservice uses the same key.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取在线客服服务
     */
    public OcsOcserviceReDomain getOcservice(Integer ocserviceId) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocservice.getOcservice");
        pmap.putParam("ocserviceId", ocserviceId);
        // senReObject converts the reply to OcsOcserviceReDomain; the id is not checked before
        // sending.
        return this.htmlIBaseService.senReObject(pmap, OcsOcserviceReDomain.class);
    }

    /**
     * 更新在线客服服务
     */
    public HtmlJsonReBean updateOcservice(OcsOcserviceDomain ocsOcserviceDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocservice.updateOcservice");
        pmap.putParamToJson("ocsOcserviceDomain", ocsOcserviceDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除在线客服服务
     */
    public HtmlJsonReBean deleteOcservice(Integer ocserviceId) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocservice.deleteOcservice");
        pmap.putParam("ocserviceId", ocserviceId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询在线客服服务
     */
    public SupQueryResult<OcsOcserviceReDomain> queryOcservicePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocservice.queryOcservicePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, OcsOcserviceReDomain.class);
    }

    /**
     * 通过id修改在线客服服务状态
     */
    public HtmlJsonReBean updateOcserviceState(Integer ocserviceId, Integer dataState, Integer oldDataState) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocservice.updateOcserviceState");
        pmap.putParam("ocserviceId", ocserviceId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        // New and prior states go in as separate parameters next to the id.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 新增在线客服服务配置
     */
    public HtmlJsonReBean saveOcserviceConf(OcsOcserviceConfDomain ocsOcserviceConfDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocserviceConf.saveOcserviceConf");
        pmap.putParamToJson("ocsOcserviceConfDomain", ocsOcserviceConfDomain);
        // Configuration records use their own API codes under ocs.ocserviceConf and the key
        // ocsOcserviceConfDomain, apart from the service record calls above.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新在线客服服务配置
     */
    public HtmlJsonReBean updateOcserviceConf(OcsOcserviceConfDomain ocsOcserviceConfDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocserviceConf.updateOcserviceConf");
        pmap.putParamToJson("ocsOcserviceConfDomain", ocsOcserviceConfDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除在线客服服务配置
     */
    public HtmlJsonReBean deleteOcserviceConf(Integer ocserviceConfId) {
        // Deletes by configuration id, sent under ocserviceConfId, not the service id.
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocserviceConf.deleteOcserviceConf");
        pmap.putParam("ocserviceConfId", ocserviceConfId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询在线客服服务配置
     */
    public SupQueryResult<OcsOcserviceConfReDomain> queryOcserviceConfPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.ocserviceConf.queryOcserviceConfPage");
        pmap.putParamToJson("map", map);
        // Paged results are mapped to OcsOcserviceConfReDomain; filter and paging keys travel
        // inside the caller's map.
        return this.htmlIBaseService.sendReSupObject(pmap, OcsOcserviceConfReDomain.class);
    }

    /**
     * 注册小能客服
     */
    public HtmlJsonReBean registerXiaoneng(Map<String, Object> map) {
        // The registration data is sent as one map under the key map, and the bean reply is
        // returned to the caller without inspection.
        PostParamMap<String, Object> pmap = new PostParamMap("ocs.xiaoneng.registerXiaoneng");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
