package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PromotionUserConTest extends StandInTest {
    private static final String BASE = "/web/pm/promotionuser/";

    private int hold(String member, String fields) {
        int id = ThreadLocalRandom.current().nextInt(100_000_000, 1_000_000_000);
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject("{\"promotionId\":" + id
                + ",\"promotionCode\":\"PI-U-" + id + "\",\"promotionOrgin\":0,\"tenantCode\":\"00000000\",\"memberCode\":\""
                + member + "\"," + fields + "}"));
        return id;
    }

    @Test
    void fullReductionAndCouponRound() throws Exception {
        String member = "PI-U" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String token = signIn(Map.of("userPcode", member, "merberCompname", "Seller"));
        JSONObject sent = json(BASE + "savePromotionFullSub.json", token, Map.of("paramStr", "{\"promotionName\":\"100-10\",\"memberCode\":\"x\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain");
        assertEquals("0002", sent.getString("pbCode"));
        assertEquals("x", sent.getString("memberCode"));
        // a promotion code always belongs to the signed-in seller
        sent = json(BASE + "savePromotionCode.json", token, Map.of("paramStr", "{\"promotionName\":\"code\",\"memberCode\":\"x\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain");
        assertEquals(member, sent.getString("memberCode"));
        assertEquals("0004", json(BASE + "savePromotionFullSubRoll.json", token, Map.of("paramStr", "{\"promotionName\":\"coupon\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain").getString("pbCode"));
        assertEquals("param is null", json(BASE + "savePromotionFullSubRoll.json", token, Map.of()).getString("msg"));

        int id = hold(member, "\"pbCode\":\"0002\"");
        hold(member, "\"pbCode\":\"0004\"");
        hold("other", "\"pbCode\":\"0002\"");
        JSONObject page = json(BASE + "queryPromotionPageFullSub.json", token, Map.of());
        assertEquals(1, page.getIntValue("total"));
        assertEquals(id, page.getJSONArray("list").getJSONObject(0).getIntValue("promotionId"));
        assertEquals(1, json(BASE + "queryPromotionPageFullSubRoll.json", token, Map.of()).getIntValue("total"));
        assertEquals(id, json(BASE + "getPromotionByCode.json", token, Map.of("promotionCode", "PI-U-" + id)).getIntValue("promotionId"));
        assertEquals("PI-U-" + id, json(BASE + "getPromotion.json", token, Map.of("promotionId", "" + id)).getString("promotionCode"));

        assertEquals(1, json(BASE + "updatePromotionStateStart.json", Map.of("promotionId", "" + id)).getJSONObject("dataObj").getIntValue("dataState"));
        assertEquals(2, json(BASE + "updatePromotionStateStop.json", Map.of("promotionId", "" + id)).getJSONObject("dataObj").getIntValue("dataState"));
        assertEquals("error", json(BASE + "updatePromotionState.json", Map.of("dataState", "1")).getString("sysRecode"));
        // the update keeps the promotion the signed-in seller's
        assertEquals(member, json(BASE + "updatePromotion.json", token, Map.of("paramStr", "{\"promotionId\":" + id + "}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain").getString("memberCode"));
        assertEquals("success", json(BASE + "deletePromotion.json", Map.of("promotionId", "" + id)).getString("sysRecode"));
        assertNull(call(BASE + "getPromotion.json", token, Map.of()));
    }

    @Test
    void promotionsOfASkuFollowTheirRange() throws Exception {
        String member = "PI-U" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String token = signIn(Map.of("userPcode", member));
        int all = hold(member, "\"rangeType\":0");
        int only = hold(member, "\"rangeType\":5,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-SKU1\",\"pprlTerm\":\"=\"}]");
        int other = hold(member, "\"rangeType\":5,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-SKU2\"}]");
        int except = hold(member, "\"rangeType\":5,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-SKU1\",\"pprlTerm\":\"!=\"}]");
        int brand = hold(member, "\"rangeType\":3,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-BR1\"}]");

        assertEquals(List.of(all, only, brand), ids(call(BASE + "queryPromotionPageBySkuBean.json", token,
                Map.of("skuNo", "PI-SKU1", "brandCode", "PI-BR1"))));
        assertEquals(List.of(all, other, except), ids(call(BASE + "queryPromotionPageBySkuBean.json", token,
                Map.of("skuNo", "PI-SKU2", "brandCode", "PI-BR2"))));
    }

    private static List<Integer> ids(Object promotions) {
        return ((JSONArray) promotions).stream().map(p -> ((JSONObject) p).getIntValue("promotionId")).collect(Collectors.toList());
    }
}
