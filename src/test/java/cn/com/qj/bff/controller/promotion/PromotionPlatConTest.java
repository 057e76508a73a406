package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PromotionPlatConTest extends StandInTest {
    private static final String BASE = "/web/pm/promotionplat/";

    @Test
    void fullReductionAndCouponRound() throws Exception {
        String token = signIn(Map.of("userPcode", "PI-P1", "merberCompname", "Plat"));
        // saved through the platform's channel-sending service, completed with tenant, kind and the signed-in member
        JSONObject sent = json(BASE + "savePromotionFullSub.json", token, Map.of("paramStr", "{\"promotionName\":\"100-10\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain");
        assertEquals("0002", sent.getString("pbCode"));
        assertEquals("PI-P1", sent.getString("memberCode"));
        assertEquals("00000000", sent.getString("tenantCode"));
        sent = json(BASE + "savePromotionFullSubRoll.json", token, Map.of("paramStr", "{\"promotionName\":\"coupon 10\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain");
        assertEquals("0004", sent.getString("pbCode"));
        assertEquals("param is null", json(BASE + "savePromotionFullSub.json", token, Map.of()).getString("msg"));

        // as the platform's promotion service holds them
        int id = ThreadLocalRandom.current().nextInt(100_000_000, 1_000_000_000);
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject("{\"promotionId\":" + id
                + ",\"promotionCode\":\"PI-PF-" + id + "\",\"pbCode\":\"0002\",\"promotionOrgin\":0,\"tenantCode\":\"00000000\"}"));
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject("{\"promotionId\":" + (id + 1)
                + ",\"promotionCode\":\"PI-PC-" + id + "\",\"pbCode\":\"0004\",\"promotionOrgin\":0,\"tenantCode\":\"00000000\"}"));
        assertEquals(1, json(BASE + "queryPromotionPageFullSub.json", Map.of("promotionCode", "PI-PF-" + id)).getIntValue("total"));
        assertEquals(0, json(BASE + "queryPromotionPageFullSub.json", Map.of("promotionCode", "PI-PC-" + id)).getIntValue("total"));
        assertEquals(1, json(BASE + "queryPromotionPageFullSubRoll.json", Map.of("promotionCode", "PI-PC-" + id)).getIntValue("total"));
        assertEquals("PI-PF-" + id, json(BASE + "getPromotion.json", Map.of("promotionId", "" + id)).getString("promotionCode"));
        assertEquals(id + 1, json(BASE + "getPromotionByCode.json", Map.of("promotionCode", "PI-PC-" + id)).getIntValue("promotionId"));
        assertNull(call(BASE + "getPromotion.json", Map.of()));

        // start: new(0) -> started(1); stop: started(1) -> stopped(2)
        JSONObject state = json(BASE + "updatePromotionStateStart.json", Map.of("promotionId", "" + id)).getJSONObject("dataObj");
        assertEquals(1, state.getIntValue("dataState"));
        assertEquals(0, state.getIntValue("oldDataState"));
        state = json(BASE + "updatePromotionStateStop.json", Map.of("promotionId", "" + id)).getJSONObject("dataObj");
        assertEquals(2, state.getIntValue("dataState"));
        assertEquals(1, state.getIntValue("oldDataState"));
        assertEquals("success", json(BASE + "updatePromotion.json", Map.of("paramStr", "{\"promotionId\":" + id + ",\"promotionName\":\"100-20\"}")).getString("sysRecode"));
        assertEquals("error", json(BASE + "updatePromotion.json", Map.of("paramStr", "{\"promotionName\":\"100-20\"}")).getString("sysRecode"));
        assertEquals("success", json(BASE + "deletePromotion.json", Map.of("promotionId", "" + id)).getString("sysRecode"));
        assertEquals("promotionId is null", json(BASE + "deletePromotion.json", Map.of()).getString("msg"));
    }
}
