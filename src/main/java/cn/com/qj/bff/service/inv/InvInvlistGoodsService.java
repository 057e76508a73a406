/*
 * Pages through the goods lines of invoicing records. The condition map is sent whole under the
 * key map to the inv.invlistGoods.queryInvlistGoodsPage route through the inherited
 * htmlIBaseService, and results come back typed to InvInvlistGoodsReDomain.
 */
package cn.com.qj.bff.service.inv;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.inv.InvInvlistGoodsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 开票流水商品服务层
 */
@Repository
public class InvInvlistGoodsService extends SupperFacade {

    public SupQueryResult<InvInvlistGoodsReDomain> queryInvlistGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("inv.invlistGoods.queryInvlistGoodsPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, InvInvlistGoodsReDomain.class);
    }
}
