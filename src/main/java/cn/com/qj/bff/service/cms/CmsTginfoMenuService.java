/*
 * Gives read-only access to site menu entries through a fetch by id and a paged query. Each call
 * is sent as a named cms.tginfoMenu route through the inherited htmlIBaseService, using a newly
 * built PostParamMap. Single reads are typed by passing CmsTginfoMenuReDomain.class, and the paged
 * query wraps the same type in a SupQueryResult.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cms.CmsTginfoMenuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 站点栏目服务层
 */
@Repository
public class CmsTginfoMenuService extends SupperFacade {

    /**
     * 通过id获取站点栏目
     */
    public CmsTginfoMenuReDomain getTginfoMenu(Integer tginfoMenuId) {
        PostParamMap<String, Object> pmap = new PostParamMap("cms.tginfoMenu.getTginfoMenu");
        pmap.putParam("tginfoMenuId", tginfoMenuId);
        return this.htmlIBaseService.senReObject(pmap, CmsTginfoMenuReDomain.class);
    }

    /**
     * 分页查询站点栏目
     */
    public SupQueryResult<CmsTginfoMenuReDomain> queryTginfoMenuPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("cms.tginfoMenu.queryTginfoMenuPage");
        // The filter map is added whole under the key map, not entry by entry.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, CmsTginfoMenuReDomain.class);
    }
}
