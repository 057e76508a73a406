/*
 * Forwards user-warehouse link operations to remote wh.userwh services, and also offers a few
 * calls into other groups. Links go as JSON objects or a JSON list, and ids and states go as plain
 * values. Besides the link calls, it updates warehouse info in wh.warehouse, pages user info
 * through um.user.queryUserinfoPage, and pages departments through org.depart, all via the
 * inherited htmlIBaseService.
 */
package cn.com.qj.bff.service.wh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;
import cn.com.qj.bff.domain.org.OrgDepartReDomain;
import cn.com.qj.bff.domain.um.UmUserinfoReDomainBean;
import cn.com.qj.bff.domain.wh.WhUserwhDomain;
import cn.com.qj.bff.domain.wh.WhUserwhReDomain;
import cn.com.qj.bff.domain.wh.WhWarehouseDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 用户关联仓库同步库存服务层
 */
@Repository
public class WhUserwhService extends SupperFacade {

    /**
     * 新增用户关联仓库同步库存
     */
    public HtmlJsonReBean saveUserwh(WhUserwhDomain whUserwhDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.saveUserwh");
        // The link is serialized under whUserwhDomain, the same key updateUserwh uses.
        pmap.putParamToJson("whUserwhDomain", whUserwhDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id获取用户关联仓库同步库存
     */
    public WhUserwhReDomain getUserwh(Integer userwhId) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.getUserwh");
        pmap.putParam("userwhId", userwhId);
        // senReObject maps the reply onto WhUserwhReDomain.
        return this.htmlIBaseService.senReObject(pmap, WhUserwhReDomain.class);
    }

    /**
     * 更新用户关联仓库同步库存
     */
    public HtmlJsonReBean updateUserwh(WhUserwhDomain whUserwhDomain) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.updateUserwh");
        pmap.putParamToJson("whUserwhDomain", whUserwhDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 通过id删除用户关联仓库同步库存
     */
    public HtmlJsonReBean deleteUserwh(Integer userwhId) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.deleteUserwh");
        pmap.putParam("userwhId", userwhId);
        // Only the id is sent.
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 分页查询用户关联仓库同步库存
     */
    public SupQueryResult<WhUserwhReDomain> queryUserwhPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.queryUserwhPage");
        pmap.putParamToJson("map", map);
        // The whole filter map is sent under map, and the rows are typed as WhUserwhReDomain.
        return this.htmlIBaseService.sendReSupObject(pmap, WhUserwhReDomain.class);
    }

    /**
     * 通过id修改用户关联仓库同步库存状态
     */
    public HtmlJsonReBean updateUserwhState(Integer userwhId, Integer dataState, Integer oldDataState, Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.updateUserwhState");
        // The id and both states go as plain values, and the extra map goes as JSON.
        pmap.putParam("userwhId", userwhId);
        pmap.putParam("dataState", dataState);
        pmap.putParam("oldDataState", oldDataState);
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 批量新增用户关联仓库同步库存
     */
    public HtmlJsonReBean saveUserwhBatch(List<WhUserwhDomain> whUserwhDomainList) {
        PostParamMap<String, Object> pmap = new PostParamMap("wh.userwh.saveUserwhBatch");
        // The whole list is serialized as one JSON value under whUserwhDomainList, so the batch
        // goes out in a single request rather than one call per item.
        pmap.putParamToJson("whUserwhDomainList", whUserwhDomainList);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 更新仓库名称和出单地址
     */
    public HtmlJsonReBean updateWhwareinfo(WhWarehouseDomain whWarehouseDomain) {
        // This targets the wh.warehouse group, not wh.userwh. The warehouse object is sent under
        // whWarehouseDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("wh.warehouse.updateWhwareinfo");
        pmap.putParamToJson("whWarehouseDomain", whWarehouseDomain);
        return this.htmlIBaseService.sendMesReBean(pmap);
    }

    /**
     * 查询用户信息
     */
    public SupQueryResult<UmUserinfoReDomainBean> getUser(Map<String, Object> map) {
        // This uses the same API code and result type as UserService.queryUserinfoPage, so both
        // return the same kind of page for the same map.
        PostParamMap<String, Object> pmap = new PostParamMap("um.user.queryUserinfoPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, UmUserinfoReDomainBean.class);
    }

    /**
     * 分页查询部门
     */
    public SupQueryResult<OrgDepartReDomain> queryDepartPage(Map<String, Object> map) {
        // The filter map goes to org.depart.queryDepartPage, and the rows are typed as
        // OrgDepartReDomain.
        PostParamMap<String, Object> pmap = new PostParamMap("org.depart.queryDepartPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, OrgDepartReDomain.class);
    }
}
