/*
 * Pages through distribution settlement settings: the caller's filter map goes under the key map
 * to sh.shsettl.queryShsettlPage, and the reply is typed as a SupQueryResult of ShShsettlReDomain.
 */
package cn.com.qj.bff.service.sh;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.sh.ShShsettlReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 分销结算设置服务层
 */
@Repository
public class ShShsettlService extends SupperFacade {
    /** 查询分销结算设置分页列表 */
    public SupQueryResult<ShShsettlReDomain> queryShsettlPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("sh.shsettl.queryShsettlPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, ShShsettlReDomain.class);
    }
}
