/*
 * Reads category tree entries, either one by code or a page by filter, by sending the caller's map
 * under the key map to routes under rs.classtree.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsClasstreeReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 类目树服务层
 */
@Repository
public class RsClasstreeService extends SupperFacade {

    /**
     * 通过类目代码获取类目
     */
    public RsClasstreeReDomain getClasstreeByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.classtree.getClasstreeByCode");
        // Whatever keys the caller puts into the map are sent as they are; this method does not
        // check that a category code is present.
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, RsClasstreeReDomain.class);
    }

    /**
     * 分页查询类目
     */
    public SupQueryResult<RsClasstreeReDomain> queryClasstreePage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.classtree.queryClasstreePage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, RsClasstreeReDomain.class);
    }
}
