/*
 * Tests the signed-in user's own cart through the shopping endpoints. Lines are found by SKU code
 * through the lines helper, and money is read from the packages of the cart page. One test covers
 * adding by id and by code, amount and check-state updates, a line's promotion, batch updates and
 * deletes, and the refusal of another user. The others check stock and amount refusals, the
 * promotion groups shown on the page, quality checks on goods, and freight ranges read from a
 * Redis cache entry. Each test builds its codes from a random UUID, and the freight test needs a
 * local Redis.
 */
package cn.com.qj.bff.controller.order;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** the user's cart */
class ShoppingConTest extends CartTest {
    private static final String BASE = "/web/oc/shopping/";
    /**
     * noCheckPm 1 leaves promotion grouping out of the cart page: with it, all lines of one shop
     * fall in a single package, as the promotion test shows.
     */
    private static final Map<String, String> NO_PM = Map.of("noCheckPm", "1");

    /**
     * Counts the user's cart lines, not pieces.
     */
    private long count(String token) throws Exception {
        return json(BASE + "shoppingList.json", token, Map.of()).getLongValue("total");
    }

    @Test
    void cartRound() throws Exception {
        String code = "SC-" + UUID.randomUUID();
        String user = "SC-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", "sc-u", "userName", "Li", "merberCompname", "Li"));
        String tea = sku(code, "SHOP-" + code, true, 1).getString("skuId");
        // a SKU that names no tenant: the line takes the tenant of the settings (CommonApolloConstant)
        String noTenant = sku(code + "-2", "SHOP-" + code, false, 1).getString("skuId");

        // An add with no skuId is refused as a parameter error.
        assertEquals("参数异常", json(BASE + "addShoppingGoods.json", token, Map.of("goodsNum", "1")).getString("msg"));
        assertEquals("加入购物车成功", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", noTenant, "goodsNum", "3")).getString("msg"));
        json(BASE + "addShoppingGoodsByCode.json", token, Map.of("skuCode", code, "goodsNum", "2"));
        // the same SKU again adds to its line
        json(BASE + "addShoppingGoods.json", token, Map.of("skuId", tea, "goodsNum", "1"));
        Map<String, JSONObject> lines = lines(BASE + "queryShoppingPage.json", token, NO_PM);
        // The first SKU has 3: 2 added by code and 1 by id land on one line.
        assertEquals(3, lines.get(code).getIntValue("goodsCamount"));
        assertEquals(3, lines.get(code + "-2").getIntValue("goodsCamount"));
        assertEquals("00000000", lines.get(code + "-2").getString("tenantCode"));
        // Both lines sit in one shop's package: 3 + 3 pieces at 10 each make 60.
        assertEquals(60, packages(json(BASE + "queryShoppingPage.json", token, NO_PM)).get(0).getIntValue("sumMoney"));
        // Without noCheckPm the page still holds the same lines.
        assertEquals(lines.keySet(), lines(BASE + "queryShoppingPage.json", token, Map.of()).keySet());
        assertEquals(2, count(token));

        String id = lines.get(code).getString("shoppingGoodsId");
        String otherId = lines.get(code + "-2").getString("shoppingGoodsId");
        json(BASE + "updateShoppingGoodsNum.json", token, Map.of("shoppingGoodsId", id, "amount", "4"));
        // A line can be updated by its shoppingGoodsCode as well as by its id.
        json(BASE + "updateShoppingGoodsNum.json", token, Map.of("shoppingGoodsCode", lines.get(code + "-2")
                .getString("shoppingGoodsCode"), "amount", "1"));
        // checkState 1 marks the second line as unchecked.
        json(BASE + "updateShoppingGoodsCheckState.json", token, Map.of("shoppingGoodsIdStr", otherId, "checkState", "1"));
        json(BASE + "updateShoppingGoodsPmInfo.json", token, Map.of("shoppingGoodsId", id, "promotionCode", "PM-" + code));
        lines = lines(BASE + "queryShoppingPage.json", token, NO_PM);
        assertEquals(4, lines.get(code).getIntValue("goodsCamount"));
        assertEquals("PM-" + code, lines.get(code).getString("shoppingGoodsPm"));
        assertEquals(1, lines.get(code + "-2").getIntValue("goodsCamount"));
        assertEquals(1, lines.get(code + "-2").getIntValue("shoppingGoodsCheck"));
        // the unchecked line counts for nothing
        assertEquals(40, packages(json(BASE + "queryShoppingPage.json", token, NO_PM)).get(0).getIntValue("sumMoney"));
        // The batch update sets the amount to 5 outright rather than adding 5 to 4.
        json(BASE + "updateShoppingGoodsNumBatch.json", token, Map.of("goodsListStr", "[{\"shoppingGoodsId\":" + id + ",\"goodsNum\":5}]"));
        assertEquals(5, lines(BASE + "queryShoppingPage.json", token, NO_PM).get(code).getIntValue("goodsCamount"));
        String other = signIn(Map.of("userPcode", "SC-other-" + UUID.randomUUID()));
        // A different signed-in user cannot change the check state of this line.
        assertEquals("用户信息有误", json(BASE + "updateShoppingGoodsCheckState.json", other, Map.of("shoppingGoodsIdStr", id, "checkState", "1")).getString("msg"));

        json(BASE + "deleteShoppingGoods.json", token, Map.of("shoppingGoodsId", id));
        // Deleting by id leaves only the second SKU's line.
        assertEquals(List.of(code + "-2"), List.copyOf(lines(BASE + "queryShoppingPage.json", token, NO_PM).keySet()));
        // The batch delete takes its ids as a JSON array string.
        json(BASE + "deleteShoppingGoodsBatch.json", token, Map.of("shoppingGoodsIdStr", "[" + otherId + "]"));
        assertEquals(0, count(token));
    }

    @Test
    void addingBeyondWhatTheShopHasIsRefused() throws Exception {
        String code = "SC-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", "SC-U-" + UUID.randomUUID(), "userCode", "sc-u"));
        String skuId = sku(code, "SHOP-" + code, true, 1).getString("skuId");
        // The SKU made with 0 as the last argument is refused as off shelf below.
        String offShelf = sku(code + "-off", "SHOP-" + code, true, 0).getString("skuId");

        // Each refusal is checked in turn: a fractional amount, the off-shelf SKU, then 11 against
        // the 10 in stock.
        assertEquals("商品数量不能是为小数", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "1.5")).getString("msg"));
        assertEquals("商品已下架！", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", offShelf, "goodsNum", "1")).getString("msg"));
        assertEquals("商品库存不足！", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "11")).getString("msg"));
        // 8 in the cart already: 3 more are beyond the 10 the shop has, 2 more are not
        json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "8"));
        // 8 + 3 = 11 is beyond 10, while 8 + 2 = 10 fits, so the line ends at exactly 10.
        assertEquals("加购数量超库存", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "3")).getString("msg"));
        assertEquals("加入购物车成功", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "2")).getString("msg"));
        assertEquals(10, lines(BASE + "queryShoppingPage.json", token, NO_PM).get(code).getIntValue("goodsCamount"));
    }

    @Test
    void thePageShowsThePromotionsInForceForTheGoods() throws Exception {
        String code = "SC-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", "SC-U-" + UUID.randomUUID()));
        // Two SKUs of one shop, each with one piece in the cart.
        for (String sku : List.of(code, code + "-2")) {
            json(BASE + "addShoppingGoods.json", token, Map.of("skuId", sku(sku, "SHOP-" + code, true, 1).getString("skuId"), "goodsNum", "1"));
        }
        // as pm keeps them: one in force for the first SKU; for the second one over and one not started
        String promotion = "{\"tenantCode\":\"00000000\",\"pbCode\":\"0002\",\"promotionCode\":\"PM-%s\",\"dataState\":%d,"
                + "\"promotionEndtime\":\"%s\",\"pmPromotionRangeList\":[{\"rangeCode\":\"%s\"}]}";
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject(String.format(promotion, code, 1, "2099-01-01 00:00:00", code)));
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject(String.format(promotion, "over", 1, "2020-01-01 00:00:00", code + "-2")));
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject(String.format(promotion, "new", 0, "2099-01-01 00:00:00", code + "-2")));

        // Without noCheckPm the goods split into two packages. The first carries the promotion in
        // force on the first SKU; the second carries none, since neither promotion on the second
        // SKU is in force.
        List<JSONObject> packages = packages(json(BASE + "queryShoppingPage.json", token, Map.of()));
        assertEquals(2, packages.size());
        assertEquals("PM-" + code, packages.get(0).getString("promotionCode"));
        assertEquals(code, packages.get(0).getJSONArray("shoppingGoodsList").getJSONObject(0).getString("skuCode"));
        assertNull(packages.get(1).getString("promotionCode"));
        // With noCheckPm the same goods make a single package.
        assertEquals(1, packages(json(BASE + "queryShoppingPage.json", token, NO_PM)).size());
    }

    @Test
    void goodsThatNeedAQualityAreForUsersHoldingIt() throws Exception {
        String code = "SC-" + UUID.randomUUID();
        String user = "SC-U-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user));
        // The user holds the quality Q-code.
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userinfoCode", user, "tenantCode", "00000000", "qualityQtypeCode", "Q-" + code));
        String free = sku(code, "SHOP-" + code, true, 1).getString("skuId");
        String held = sku(code + "-held", "SHOP-" + code, true, 1).getString("skuId");
        String notHeld = sku(code + "-not", "SHOP-" + code, true, 1).getString("skuId");
        // Quality needs are keyed by goods number: the -held goods need the user's quality, and
        // the -not goods need another one.
        store("um.qualityQtypeSku.saveQualityQtypeSku", "umQualityQtypeSkuDomain", Map.of("goodsNo", "GN-" + code + "-held",
                "qualityQtypeCode", "Q-" + code, "tenantCode", "00000000"));
        store("um.qualityQtypeSku.saveQualityQtypeSku", "umQualityQtypeSkuDomain", Map.of("goodsNo", "GN-" + code + "-not",
                "qualityQtypeCode", "Q-other", "tenantCode", "00000000"));

        String goods = "[{\"skuId\":" + free + "},{\"skuId\":" + held + "}]";
        // The free SKU needs no quality and the held one is covered, so dataObj is null; the
        // not-held SKU answers the refusal text.
        assertNull(json(BASE + "checkGoodsQuality.json", token, Map.of("goodsBeanStr", goods)).get("dataObj"));
        assertEquals("您不具备购买该商品的资质，请进行升级", json(BASE + "checkGoodsQuality.json", token,
                Map.of("goodsBeanStr", "[{\"skuId\":" + notHeld + "}]")).get("dataObj"));
    }

    @Test
    void theGoodsAddressIsCheckedAgainstTheFreightTemplate() throws Exception {
        String template = "SC-T-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", "SC-U-" + UUID.randomUUID()));
        store("wl.freightExp.saveFreightExp", "wlFreightExpDomain",
                Map.of("freightExpCode", template, "freightExpPayer", "buyer", "tenantCode", "00000000"));
        // Opens Redis to put the template's areas where the range check reads them, under the
        // field tenant-template.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // The template's area list holds only 330000 and 330100.
            jedis.hset("cache_freight_exp_all", "00000000-" + template, "[{\"freightExpallArea\":\"330000,330100\"}]");
            try {
                // 330100 is in the area list and answers TRUE; 110100 is not and answers FALSE.
                assertEquals(Boolean.TRUE, json(BASE + "checkGoodsAddressRange.json", token,
                        Map.of("freightTemCode", template, "cityCode", "330100")).get("dataObj"));
                assertEquals(Boolean.FALSE, json(BASE + "checkGoodsAddressRange.json", token,
                        Map.of("freightTemCode", template, "cityCode", "110100")).get("dataObj"));
                // the cart page marks a line whose template leaves out the address
                store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", "G-" + template,
                        "memberCode", "SHOP", "channelCode", "00000000", "tenantCode", "00000000", "dataOpbillstate", 1,
                        "freightTemCode", template));
                // An on-shelf SKU with 10 in stock whose goods use the template; it is added by
                // code below.
                store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", template, "goodsCode", "G-" + template, "memberCode", "SHOP",
                        "channelCode", "00000000", "tenantCode", "00000000", "dataOpbillstate", 1, "goodsSupplynum", 10,
                        "pricesetNprice", 10));
                json(BASE + "addShoppingGoodsByCode.json", token, Map.of("skuCode", template, "goodsNum", "1"));
                // With city 110100 outside the template, the line's flagAddressRange is 1.
                assertEquals("1", lines(BASE + "queryShoppingPage.json", token, Map.of("noCheckPm", "1", "cityCode", "110100"))
                        .get(template).getString("flagAddressRange"));
            } finally {
                // Removes the cache entry even when an assertion fails, so no other test reads
                // this template's areas.
                jedis.hdel("cache_freight_exp_all", "00000000-" + template);
            }
        }
        // Without freightTemCode the check answers a missing-parameter message.
        assertEquals("参数缺失", json(BASE + "checkGoodsAddressRange.json", token, Map.of("cityCode", "330100")).getString("msg"));
    }
}
