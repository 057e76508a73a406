/*
 * Pages through gift-pack product links. The condition map is sent under the key map to the
 * gt.giftRel.queryGiftRelPage route via the inherited htmlIBaseService, and a SupQueryResult typed
 * to GtGiftRelReDomain is returned.
 */
package cn.com.qj.bff.service.gt;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.gt.GtGiftRelReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 礼包商品关系服务层
 */
@Repository
public class GtGiftRelService extends SupperFacade {

    public SupQueryResult<GtGiftRelReDomain> queryGiftRelPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("gt.giftRel.queryGiftRelPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, GtGiftRelReDomain.class);
    }
}
