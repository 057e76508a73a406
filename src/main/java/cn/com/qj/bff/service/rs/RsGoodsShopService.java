/*
 * Runs one paged query on shop-to-goods classification links. The filter map is added under the
 * key map and sent to rs.goodsShop.queryGoodsShopPage through htmlIBaseService, and the reply is
 * typed as a SupQueryResult of RsGoodsShopReDomain.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.domain.rs.RsGoodsShopReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 店铺商品分类关系服务层
 */
@Repository
public class RsGoodsShopService extends SupperFacade {

    /**
     * 分页查询店铺商品分类关系
     */
    public SupQueryResult<RsGoodsShopReDomain> queryGoodsShopPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.goodsShop.queryGoodsShopPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, RsGoodsShopReDomain.class);
    }
}
