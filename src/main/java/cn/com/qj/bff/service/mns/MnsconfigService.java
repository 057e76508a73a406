/*
 * Wraps remote calls for message configuration records: save, fetch by id, update, delete, paged
 * query, state change, a signature update driven by a map, and a cache load. Every method packs
 * its arguments into a PostParamMap named by an mns.mnsconfig API code and hands it to the
 * inherited htmlIBaseService. The class therefore holds no state of its own and adds no checks on
 * its inputs.
 */
package cn.com.qj.bff.service.mns;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.mns.MnsMnsconfigDomainBean;
import cn.com.qj.bff.domain.mns.MnsMnsconfigReDomainBean;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 消息配置管理服务层
 */
@Repository
public class MnsconfigService extends SupperFacade {

    /**
     * 新增消息配置管理
     */
    public HtmlJsonReBean saveMnsconfig(MnsMnsconfigDomainBean mnsMnsconfigDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.saveMnsconfig");
        pmap.putParamToJson("mnsMnsconfigDomainBean", mnsMnsconfigDomainBean);
        // The result is whatever HtmlJsonReBean sendMesReBean produces for the reply; nothing here
        // inspects it, so success handling is the caller's job.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取消息配置管理
     */
    public MnsMnsconfigReDomainBean getMnsconfig(Integer mnsconfigId) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.getMnsconfig");
        pmap.putParam("mnsconfigId", mnsconfigId);
        return this.htmlIBaseService.senReObject(pmap, MnsMnsconfigReDomainBean.class);
    }

    /**
     * 更新消息配置管理
     */
    public HtmlJsonReBean updateMnsconfig(MnsMnsconfigDomainBean mnsMnsconfigDomainBean) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.updateMnsconfig");
        pmap.putParamToJson("mnsMnsconfigDomainBean", mnsMnsconfigDomainBean);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除消息配置管理
     */
    public HtmlJsonReBean deleteMnsconfig(Integer mnsconfigId) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.deleteMnsconfig");
        pmap.putParam("mnsconfigId", mnsconfigId);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询消息配置管理
     */
    public SupQueryResult<MnsMnsconfigReDomainBean> queryMnsconfigPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.queryMnsconfigPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, MnsMnsconfigReDomainBean.class);
    }

    /**
     * 通过id修改消息配置管理状态
     */
    public HtmlJsonReBean updateMnsconfigState(Integer mnsconfigId, Integer dataState, Integer oldDataState) {
        // The id, the new state and the prior state go in as three separate parameters; no extra
        // map is sent here.
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.updateMnsconfigState");
        pmap.putParam("mnsconfigId", mnsconfigId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 按消息配置编码更新模板签名
     */
    public HtmlJsonReBean updateMnsConfigMemo(Map<String, Object> map) {
        // Everything this update needs travels inside the caller's map, because no other parameter
        // is added.
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.updateMnsConfigMemo");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 短信配置加载到缓存
     */
    public HtmlJsonReBean queryMnsconfigCache() {
        // Only the API code is sent, with no tenant or id, so the call cannot be narrowed to one
        // record from here.
        PostParamMap<String, Object> pmap = new PostParamMap("mns.mnsconfig.queryMnsconfigCache");
        return this.htmlIBaseService.sendMesReBean(pmap);
    }
}
