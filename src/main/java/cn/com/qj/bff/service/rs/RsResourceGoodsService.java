/*
 * Looks up goods records by code in two forms, pages through them, and prices a list of goods for
 * a user and channel, all through routes under rs.resourceGoods. getResourceGoodsByCode takes its
 * lookup keys inside one map. getResourceGoodsByCodeStr takes goodsCode and tenantCode as separate
 * parameters sent under those exact keys.
 */
package cn.com.qj.bff.service.rs;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.common.send.SupperFacade;
import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.domain.rs.RsResourceGoodsReDomain;

import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.util.List;
import java.util.Map;

import org.springframework.stereotype.Repository;

/**
 * 商品服务层
 */
@Repository
public class RsResourceGoodsService extends SupperFacade {

    /**
     * 通过条件(goodsCode, tenantCode, ...)获取商品
     */
    public RsResourceGoodsReDomain getResourceGoodsByCode(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoodsByCode");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 通过商品代码获取商品
     */
    public RsResourceGoodsReDomain getResourceGoodsByCodeStr(String goodsCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getResourceGoodsByCodeStr");
        // Each code is put as its own key rather than wrapped in a map; apart from the route, that
        // is the only difference from getResourceGoodsByCode.
        pmap.putParam("goodsCode", goodsCode);
        pmap.putParam("tenantCode", tenantCode);
        return this.htmlIBaseService.senReObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 分页查询商品
     */
    public SupQueryResult<RsResourceGoodsReDomain> queryResourceGoodsPage(Map<String, Object> map) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.queryResourceGoodsPage");
        pmap.putParamToJson("map", map);
        return this.htmlIBaseService.sendReSupObject(pmap, RsResourceGoodsReDomain.class);
    }

    /**
     * 购物车(订单)商品按用户、渠道取会员价, 应答带价格的商品列表
     */
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public List<Map<String, Object>> getShoppGoodMemPriceReBean(List<Map<String, Object>> goodsMapList,
            UserSession userSession, String channelCode, String tenantCode) {
        PostParamMap<String, Object> pmap = new PostParamMap("rs.resourceGoods.getShoppGoodMemPriceReBean");
        // The goods list and the whole user session go through putParamToJson, while the channel
        // and tenant codes stay plain parameters.
        pmap.putParamToJson("goodsMapList", goodsMapList);
        pmap.putParamToJson("userSession", userSession);
        pmap.putParam("channelCode", channelCode);
        pmap.putParam("tenantCode", tenantCode);
        // getForList is given the raw Map.class. The raw List cast, covered by the
        // SuppressWarnings annotation, therefore yields a list of string-keyed maps without any
        // check of their entries.
        return (List) this.htmlIBaseService.getForList(pmap, Map.class);
    }
}
