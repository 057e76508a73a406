/*
 * Pages through two kinds of product-app data, menus and environments, with one method each. Both
 * put the caller's filter map under the key map, but they call separate route prefixes,
 * tm.proappMenu and tm.proappEnv, and read the reply into different element types.
 */
package cn.com.qj.bff.service.tm;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.tm.TmProappEnvReDomain;
import cn.com.qj.bff.domain.tm.TmProappMenuReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 产品服务层
 */
@Repository
public class TmProappService extends SupperFacade {
    /** 查询产品菜单分页列表 */
    public SupQueryResult<TmProappMenuReDomain> queryProappMenuPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("tm.proappMenu.queryProappMenuPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, TmProappMenuReDomain.class);
    }

    /** 查询产品环境分页列表 */
    public SupQueryResult<TmProappEnvReDomain> queryProappEnvPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("tm.proappEnv.queryProappEnvPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, TmProappEnvReDomain.class);
    }
}
