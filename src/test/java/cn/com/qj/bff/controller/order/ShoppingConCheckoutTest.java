/*
 * Tests settlement and order placing from the signed-in user's own cart under /web/oc/shopping/.
 * Settlements are built straight from a SKU code, from chosen cart lines by id or by line code, or
 * from a batch of goods, and the tests check the money, which lines are taken, who may settle
 * them, and how an activity and a tenant setting held in Redis change the result. The order test
 * saves an order from one line, reads it back through the employee contract endpoint, and checks
 * that the line left the cart and cannot be ordered twice.
 */
package cn.com.qj.bff.controller.order;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** the settlement pages and the order from the cart */
class ShoppingConCheckoutTest extends CartTest {
    private static final String BASE = "/web/oc/shopping/";

    @Test
    void settlementAndOrderFromTheCart() throws Exception {
        String code = "SCO-" + UUID.randomUUID();
        String user = "SCO-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", "sco-u", "merberCompname", "Li"));
        JSONObject tea = sku(code, "SHOP-" + code, true, 1);
        JSONObject coffee = sku(code + "-2", "SHOP-" + code, true, 1);
        // the SKUs in the search index, as the platform holds them
        store("es.searchengine.saveSearchengine", "returnBean", Map.of("bizType", "sku", "tenantCode", "00000000",
                "sourcelist", List.of(tea, coffee)));

        // Without a token the direct settlement returns no data.
        assertNull(call(BASE + "queryToContractCode.json", Map.of("skuCode", code, "goodsNum", "2")));
        Object direct = call(BASE + "queryToContractCode.json", token, Map.of("skuCode", code, "goodsNum", "2"));
        assertEquals(user, ((JSONArray) direct).getJSONObject(0).getString("memberBcode"));
        // Two units at the price of 10 give goodsMoney 20.
        assertEquals(20, packages(direct).get(0).getIntValue("goodsMoney"));

        json(BASE + "addShoppingGoods.json", token, Map.of("skuId", tea.getString("skuId"), "goodsNum", "3"));
        json(BASE + "addShoppingGoodsCode.json", token, Map.of("goodsBeanStr", "[{\"skuCode\":\"" + code + "-2\",\"goodsNum\":1}]"));
        Map<String, JSONObject> lines = lines(BASE + "queryShoppingPage.json", token, Map.of("noCheckPm", "1"));
        // The selection is a JSON array of objects naming shoppingGoodsId, so only the tea line is
        // settled: 3 units, 30, and one line in the package.
        String byId = "[{\"shoppingGoodsId\":" + lines.get(code).getString("shoppingGoodsId") + "}]";
        Object settlement = call(BASE + "queryShoppingToContract.json", token, Map.of("shoppingGoodsIdStr", byId));
        assertEquals(30, ((JSONArray) settlement).getJSONObject(0).getIntValue("goodsMoney"));
        assertEquals(1, packages(settlement).get(0).getJSONArray("shoppingGoodsList").size());
        // Another signed-in user asking for the same line gets null, so a line is settled only for
        // its owner.
        assertNull(call(BASE + "queryShoppingToContract.json", signIn(Map.of("userPcode", "SCO-other")), Map.of("shoppingGoodsIdStr", byId)));
        String teaLine = lines.get(code).getString("shoppingGoodsCode");
        // With an empty id list the line codes choose the lines; only the coffee line, 1 unit at
        // 10, is settled.
        Object byCode = call(BASE + "queryShoppingToContract.json", token, Map.of("shoppingGoodsIdStr", "[]",
                "shoppingGoodsCodeStr", "[{\"shoppingGoodsCode\":\"" + lines.get(code + "-2").getString("shoppingGoodsCode") + "\"}]"));
        assertEquals(code + "-2", packages(byCode).get(0).getJSONArray("shoppingGoodsList").getJSONObject(0).getString("skuCode"));
        assertEquals(10, ((JSONArray) byCode).getJSONObject(0).getIntValue("goodsMoney"));

        // The order binds the tea line by its code through the nested shoppingpackageList path;
        // the receiver name and phone go in as plain form fields.
        Map<String, String> order = Map.of("contractTypepro", "00", "goodsReceiptMem", "Li", "goodsReceiptPhone", "13800000000",
                "shoppingpackageList[0].shoppingGoodsList[0].shoppingGoodsCode", teaLine);
        // dataObj of the answer is the new order's bill code, used to read the order back.
        String billcode = json(BASE + "saveContractByOcShopping.json", token, order).getString("dataObj");
        JSONObject kept = json("/web/oc/empcontract/getContractByCode.json", token, Map.of("contractBillcode", billcode));
        assertEquals(user, kept.getString("memberBcode"));
        assertEquals("Li", kept.getString("goodsReceiptMem"));
        // contractMoney 30 is the tea line's 3 units at 10.
        assertEquals(30, kept.getIntValue("contractMoney"));
        JSONObject goods = kept.getJSONArray("goodsList").getJSONObject(0);
        assertEquals(code, goods.getString("skuCode"));
        assertEquals(3, goods.getIntValue("goodsCamount"));
        // After the order only the coffee line is left in the cart.
        assertEquals(List.of(code + "-2"), List.copyOf(lines(BASE + "queryShoppingPage.json", token, Map.of("noCheckPm", "1")).keySet()));
        // the line is no longer in the cart
        assertEquals("购物车数据为空", json(BASE + "saveContractByOcShopping.json", token, order).getString("msg"));
    }

    @Test
    void settlementTakesTheActivityPriceAndTheGroupingOfTheSettings() throws Exception {
        String code = "SCO-" + UUID.randomUUID();
        String user = "SCO-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", "sco-u"));
        String skuId = sku(code, "SHOP-A-" + code, true, 1).getString("skuId");
        sku(code + "-2", "SHOP-B-" + code, true, 1);
        // a seckill of the promotion service at 8 instead of 10
        String activity = "ACT-" + code;
        // store returns the activity's code, which the finally block uses to delete the activity
        // so later calls are not priced by it.
        String activityCode = store("busdata.busPmPromotion.saveActivity", "activitySkuInfoDTO", Map.of("activityId", activity,
                "activityName", "Tea day", "activityPrice", 8, "activityType", "SECKILL", "isLimitFlag", "N",
                "leftInventory", 50, "userinfoCode", user, "channelCode", "00000000"));
        try {
            // With activityId the activity price applies: 2 units at 8 make sumMoney 16, while
            // pricesetMakeprice still shows the usual 10.
            JSONObject pack = packages(call(BASE + "queryToContract.json", token,
                    Map.of("skuId", skuId, "goodsNum", "2", "activityId", activity))).get(0);
            assertEquals(activity, pack.getString("promotionCode"));
            assertEquals(16, pack.getIntValue("sumMoney"));
            assertEquals(10, pack.getJSONArray("shoppingGoodsList").getJSONObject(0).getIntValue("pricesetMakeprice"));
        } finally {
            store("busdata.busPmPromotion.deleteActivity", "activitySkuInfoDTO", Map.of("busPmPromotionCode", activityCode));
        }

        // goods of two shops: one settlement each, or one together when the settings group by tenant
        Map<String, String> twoShops = Map.of("goodsBeanStr",
                "[{\"skuCode\":\"" + code + "\",\"goodsNum\":1},{\"skuCode\":\"" + code + "-2\",\"goodsNum\":1}]");
        // Without the setting, SKUs of two shops settle as two entries.
        assertEquals(2, ((JSONArray) call(BASE + "queryToContractCodeList.json", token, twoShops)).size());
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // Setting this hash field to tenantCode groups the goods by tenant, so both shops
            // merge into one settlement of 10 plus 10; the hdel in finally restores the default
            // grouping for later tests.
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
