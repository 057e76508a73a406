package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** job 23: the user's cart */
class ShoppingConTest extends StandInTest {
    private static final String BASE = "/web/oc/shopping/";

    /** a SKU of the shop, with its goods, as the rs service holds them (without tenant: the SKU names none); answers its id */
    private String sku(String code, String shop, boolean tenant, int onShelf) {
        Map<String, Object> goods = new HashMap<>(Map.of("goodsCode", "G-" + code, "goodsName", "Tea", "memberCode", shop,
                "channelCode", "00000000", "goodsType", "00", "tenantCode", "00000000", "dataOpbillstate", onShelf));
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", goods);
        if (!tenant) {
            goods.remove("tenantCode");
        }
        goods.putAll(Map.of("skuCode", code, "skuNo", "NO-" + code, "goodsSupplynum", 10, "pricesetNprice", 10, "pricesetRefrice", 0));
        store("rs.sku.saveSku", "rsSkuDomain", goods);
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.getSkuByCode");
        pmap.putParamToJson("map", Map.of("skuCode", code));
        return ((JSONObject) htmlIBaseService.sendMesReBean(pmap).getDataObj()).getString("skuId");
    }

    /** the platform's cart holds lines of other members */
    private void othersLine() {
        store("oc.shopping.saveShoppingGoods", "ocShoppingGoodsDomain", Map.of("shoppingGoodsId", ThreadLocalRandom.current()
                .nextInt(1_000_000, Integer.MAX_VALUE), "memberBcode", "SC-other", "tenantCode", "00000000", "dataState", 0));
    }

    /** the platform keeps the line it was sent as a cart line with its id; answers the id */
    private String keep(JSONObject added) {
        JSONObject line = added.getJSONObject("dataObj").getJSONArray("ocShoppingGoodsDomainList").getJSONObject(0);
        String id = String.valueOf(ThreadLocalRandom.current().nextInt(1_000_000, Integer.MAX_VALUE));
        line.put("shoppingGoodsId", id);
        store("oc.shopping.saveShoppingGoods", "ocShoppingGoodsDomain", line);
        return id;
    }

    @Test
    void cartRound() throws Exception {
        String code = "SC-" + UUID.randomUUID();
        String user = "SC-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", "sc-u", "userName", "Li", "merberCompname", "Li"));
        othersLine();
        sku(code, "SHOP-" + code, true, 1);
        // a SKU that names no tenant: the line takes the tenant of the settings (CommonApolloConstant)
        String noTenantId = sku(code + "-2", "SHOP-" + code, false, 1);

        assertEquals("参数异常", json(BASE + "addShoppingGoods.json", token, Map.of("goodsNum", "1")).getString("msg"));
        JSONObject byId = json(BASE + "addShoppingGoods.json", token, Map.of("skuId", noTenantId, "goodsNum", "2"));
        assertEquals("加入购物车成功", byId.getString("msg"));
        JSONObject sent = byId.getJSONObject("dataObj").getJSONArray("ocShoppingGoodsDomainList").getJSONObject(0);
        assertEquals(user, sent.getString("memberBcode"));
        assertEquals("00000000", sent.getString("tenantCode"));
        JSONObject byCode = json(BASE + "addShoppingGoodsByCode.json", token, Map.of("skuCode", code, "goodsNum", "3"));
        assertEquals("success", byCode.getString("sysRecode"));
        String id = keep(byId);
        keep(byCode);

        JSONObject page = json(BASE + "queryShoppingPage.json", token, Map.of("noCheckPm", "1"));
        JSONObject pack = page.getJSONArray("list").getJSONObject(0).getJSONArray("shoppingpackageList").getJSONObject(0);
        JSONArray lines = pack.getJSONArray("shoppingGoodsList");
        assertEquals(2, lines.size());
        assertEquals(5, pack.getIntValue("sumNum"));
        assertEquals(50, pack.getIntValue("sumMoney"));
        assertEquals(2, json(BASE + "shoppingList.json", token, Map.of()).getIntValue("total"));

        assertEquals("success", json(BASE + "updateShoppingGoodsNum.json", token, Map.of("shoppingGoodsId", id, "amount", "4")).getString("sysRecode"));
        assertEquals("success", json(BASE + "updateShoppingGoodsCheckState.json", token, Map.of("shoppingGoodsIdStr", id, "checkState", "1")).getString("sysRecode"));
        String other = signIn(Map.of("userPcode", "SC-other-" + UUID.randomUUID()));
        assertEquals("用户信息有误", json(BASE + "updateShoppingGoodsCheckState.json", other, Map.of("shoppingGoodsIdStr", id, "checkState", "1")).getString("msg"));

        assertEquals("success", json(BASE + "deleteShoppingGoods.json", token, Map.of("shoppingGoodsId", id)).getString("sysRecode"));
    }

    @Test
    void addingBeyondWhatTheShopHasIsRefused() throws Exception {
        String code = "SC-" + UUID.randomUUID();
        String user = "SC-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", "sc-u"));
        othersLine();
        String skuId = sku(code, "SHOP-" + code, true, 1);
        String offShelf = sku(code + "-off", "SHOP-" + code, true, 0);

        assertEquals("商品数量不能是为小数", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "1.5")).getString("msg"));
        assertEquals("商品已下架！", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", offShelf, "goodsNum", "1")).getString("msg"));
        assertEquals("商品库存不足！", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "11")).getString("msg"));
        // 8 in the cart already: 3 more are beyond the 10 the shop has, 2 more are not
        keep(json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "8")));
        assertEquals("加购数量超库存", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "3")).getString("msg"));
        assertEquals("加入购物车成功", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "2")).getString("msg"));
    }

    @Test
    void theGoodsAddressIsCheckedAgainstTheFreightTemplate() throws Exception {
        String template = "SC-T-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", "SC-U-" + UUID.randomUUID()));
        store("wl.freightExp.saveFreightExp", "wlFreightExpDomain",
                Map.of("freightExpCode", template, "freightExpPayer", "buyer", "tenantCode", "00000000"));
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("cache_freight_exp_all", "00000000-" + template, "[{\"freightExpallArea\":\"330000,330100\"}]");
            try {
                assertEquals(Boolean.TRUE, json(BASE + "checkGoodsAddressRange.json", token,
                        Map.of("freightTemCode", template, "cityCode", "330100")).get("dataObj"));
                assertEquals(Boolean.FALSE, json(BASE + "checkGoodsAddressRange.json", token,
                        Map.of("freightTemCode", template, "cityCode", "110100")).get("dataObj"));
            } finally {
                jedis.hdel("cache_freight_exp_all", "00000000-" + template);
            }
        }
        assertEquals("参数缺失", json(BASE + "checkGoodsAddressRange.json", token, Map.of("cityCode", "330100")).getString("msg"));
    }
}
