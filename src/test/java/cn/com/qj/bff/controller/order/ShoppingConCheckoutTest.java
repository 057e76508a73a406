package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** job 24: the settlement pages and the order from the cart */
class ShoppingConCheckoutTest extends StandInTest {
    private static final String BASE = "/web/oc/shopping/";

    /** a SKU (price 10, 10 in stock) of the shop with its goods, as the rs service holds them, with the skuId it gave */
    private Map<String, Object> sku(String code, String shop) {
        Map<String, Object> sku = new HashMap<>(Map.of("goodsCode", "G-" + code, "goodsName", "Tea", "memberCode", shop,
                "channelCode", "00000000", "goodsType", "00", "tenantCode", "00000000", "dataOpbillstate", 1));
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", sku);
        sku.putAll(Map.of("skuCode", code, "skuNo", "NO-" + code, "goodsSupplynum", 10, "pricesetNprice", 10, "pricesetRefrice", 0));
        store("rs.sku.saveSku", "rsSkuDomain", sku);
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.getSkuByCode");
        pmap.putParamToJson("map", Map.of("skuCode", code));
        sku.put("skuId", ((JSONObject) htmlIBaseService.sendMesReBean(pmap).getDataObj()).getIntValue("skuId"));
        return sku;
    }

    private static JSONObject firstPackage(Object answer) {
        return ((JSONArray) answer).getJSONObject(0).getJSONArray("shoppingpackageList").getJSONObject(0);
    }

    @Test
    void settlementAndOrderFromTheCart() throws Exception {
        String code = "SCO-" + UUID.randomUUID();
        String user = "SCO-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", "sco-u", "merberCompname", "Li"));
        Map<String, Object> sku = sku(code, "SHOP-" + code);

        assertNull(call(BASE + "queryToContractCode.json", token, Map.of("goodsNum", "2")));
        assertNull(call(BASE + "queryToContractCode.json", Map.of("skuCode", code, "goodsNum", "2")));
        Object direct = call(BASE + "queryToContractCode.json", token, Map.of("skuCode", code, "goodsNum", "2"));
        assertEquals(user, ((JSONArray) direct).getJSONObject(0).getString("memberBcode"));
        JSONObject line = firstPackage(direct).getJSONArray("shoppingGoodsList").getJSONObject(0);
        assertEquals(code, line.getString("skuCode"));
        assertEquals(2, line.getIntValue("goodsCamount"));
        assertEquals(20, firstPackage(direct).getIntValue("goodsMoney"));

        // a cart line of the user, and the SKU in the search index, as the platform holds them
        String lineCode = "SG-" + code;
        Map<String, Object> cartLine = new HashMap<>(sku);
        cartLine.putAll(Map.of("shoppingGoodsId", ThreadLocalRandom.current().nextInt(1_000_000, Integer.MAX_VALUE),
                "shoppingGoodsCode", lineCode, "memberBcode", user, "goodsCamount", 3, "dataState", 0));
        // the line as the cart answers it for the settlement: in its shopping's package
        cartLine.put("shoppingpackageList", List.of(Map.of("shoppingGoodsList", List.of(new HashMap<>(cartLine)))));
        store("oc.shopping.saveShoppingGoods", "ocShoppingGoodsDomain", cartLine);
        String byId = "[{\"shoppingGoodsId\":" + cartLine.get("shoppingGoodsId") + "}]";
        assertEquals(30, ((JSONArray) call(BASE + "queryShoppingToContract.json", token, Map.of("shoppingGoodsIdStr", byId)))
                .getJSONObject(0).getIntValue("goodsMoney"));
        assertNull(call(BASE + "queryShoppingToContract.json", signIn(Map.of("userPcode", "SCO-other")), Map.of("shoppingGoodsIdStr", byId)));
        String index = store("es.searchengine.saveSearchengine", "returnBean",
                Map.of("bizType", "sku", "tenantCode", "00000000", "sourcelist", List.of(sku)));
        try {
            Object cart = call(BASE + "queryShoppingToContract.json", token, Map.of("shoppingGoodsIdStr", "[]",
                    "shoppingGoodsCodeStr", "[{\"shoppingGoodsCode\":\"" + lineCode + "\"}]"));
            JSONObject cartGoods = firstPackage(cart).getJSONArray("shoppingGoodsList").getJSONObject(0);
            assertEquals(lineCode, cartGoods.getString("shoppingGoodsCode"));
            assertEquals(3, cartGoods.getIntValue("goodsCamount"));
        } finally {
            store("es.searchengine.deleteSearchengine", "returnBean", Map.of("searchengineCode", index));
        }

        String shoppingCode = "SCO-S-" + UUID.randomUUID();
        JSONObject order = json(BASE + "saveContractByOcShopping.json", token, Map.of("shoppingCode", shoppingCode,
                "contractTypepro", "00", "goodsReceiptMem", "Li", "goodsReceiptPhone", "13800000000",
                "shoppingpackageList[0].shoppingGoodsList[0].shoppingGoodsCode", lineCode,
                "shoppingpackageList[0].shoppingGoodsList[0].goodsCamount", "3"));
        assertEquals("success", order.getString("sysRecode"));
        assertEquals(shoppingCode, order.getString("dataObj"));
    }

    @Test
    void settlementTakesTheActivityPriceAndTheGroupingOfTheSettings() throws Exception {
        String code = "SCO-" + UUID.randomUUID();
        String user = "SCO-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", "sco-u"));
        String skuId = String.valueOf(sku(code, "SHOP-A-" + code).get("skuId"));
        sku(code + "-2", "SHOP-B-" + code);
        // a seckill of the promotion service at 8 instead of 10
        String activity = "ACT-" + code;
        String activityCode = store("busdata.busPmPromotion.saveActivity", "activitySkuInfoDTO", Map.of("activityId", activity,
                "activityName", "Tea day", "activityPrice", 8, "activityType", "SECKILL", "isLimitFlag", "N",
                "leftInventory", 50, "userinfoCode", user, "channelCode", "00000000"));
        try {
            JSONObject pack = firstPackage(call(BASE + "queryToContract.json", token,
                    Map.of("skuId", skuId, "goodsNum", "2", "activityId", activity)));
            assertEquals(activity, pack.getString("promotionCode"));
            assertEquals(16, pack.getIntValue("sumMoney"));
            assertEquals(10, pack.getJSONArray("shoppingGoodsList").getJSONObject(0).getIntValue("pricesetMakeprice"));
        } finally {
            store("busdata.busPmPromotion.deleteActivity", "activitySkuInfoDTO", Map.of("busPmPromotionCode", activityCode));
        }

        // goods of two shops: one settlement each, or one together when the settings group by tenant
        Map<String, String> twoShops = Map.of("goodsBeanStr",
                "[{\"skuCode\":\"" + code + "\",\"goodsNum\":1},{\"skuCode\":\"" + code + "-2\",\"goodsNum\":1}]");
        assertEquals(2, ((JSONArray) call(BASE + "queryToContractCodeList.json", token, twoShops)).size());
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("DdFalgSetting-key", "00000000-shopping-shoppingkey", "tenantCode");
            try {
                JSONArray together = (JSONArray) call(BASE + "queryToContractCodeList.json", token, twoShops);
                assertEquals(1, together.size());
                assertEquals(20, together.getJSONObject(0).getIntValue("goodsMoney"));
            } finally {
                jedis.hdel("DdFalgSetting-key", "00000000-shopping-shoppingkey");
            }
        }
    }
}
