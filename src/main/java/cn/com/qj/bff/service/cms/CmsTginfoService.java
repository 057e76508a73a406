/*
 * Pages site records by sending the caller's query map as one request to the remote API
 * cms.tginfo.queryTginfoPage and reading the reply as CmsTginfoReDomain rows.
 */
package cn.com.qj.bff.service.cms;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.cms.CmsTginfoReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 站点服务层
 */
@Repository
public class CmsTginfoService extends SupperFacade {

    /**
     * 分页查询站点
     */
    public SupQueryResult<CmsTginfoReDomain> queryTginfoPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("cms.tginfo.queryTginfoPage");
        // The whole query map is the only parameter, under the name map, so any filter or paging
        // keys must travel inside it.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, CmsTginfoReDomain.class);
    }
}
