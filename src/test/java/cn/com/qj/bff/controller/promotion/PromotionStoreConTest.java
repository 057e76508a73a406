package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The store's controller has saves and pages only; reads, states and deletes go through the other roles'. */
class PromotionStoreConTest extends StandInTest {
    private static final String BASE = "/web/pm/promotionstore/";

    @Test
    void fullReductionRound() throws Exception {
        int id = ThreadLocalRandom.current().nextInt(100_000_000, 1_000_000_000);
        String token = signIn(Map.of("userPcode", "PI-S" + id, "merberCompname", "Store"));
        JSONObject sent = json(BASE + "savePromotionFullSub.json", token, Map.of("paramStr", "{\"promotionName\":\"100-10\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain");
        assertEquals("0002", sent.getString("pbCode"));
        assertEquals("PI-S" + id, sent.getString("memberCcode"));
        assertEquals("Store", sent.getString("memberCname"));
        assertEquals("0007", json(BASE + "savePromotionSeckill.json", token, Map.of("paramStr", "{\"promotionName\":\"seckill\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain").getString("pbCode"));
        assertEquals("param is null", json(BASE + "savePromotionFullSub.json", token, Map.of()).getString("msg"));

        // as the platform's promotion service holds them: the store sees its own, pushed (origin 1) ones only
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject("{\"promotionId\":" + id
                + ",\"promotionCode\":\"PI-SF-" + id + "\",\"pbCode\":\"0002\",\"promotionOrgin\":1,\"tenantCode\":\"00000000\",\"memberCcode\":\"PI-S" + id + "\"}"));
        store("pm.PmPromotion.savePromotion", "pmPromotionDomain", JSON.parseObject("{\"promotionId\":" + (id + 1)
                + ",\"promotionCode\":\"PI-SO-" + id + "\",\"pbCode\":\"0002\",\"promotionOrgin\":1,\"tenantCode\":\"00000000\",\"memberCcode\":\"other\"}"));
        JSONObject page = json(BASE + "queryPromotionPageFullSub.json", token, Map.of());
        assertEquals(1, page.getIntValue("total"));
        assertEquals("PI-SF-" + id, page.getJSONArray("list").getJSONObject(0).getString("promotionCode"));
        assertEquals(0, json(BASE + "queryPromotionPageSeckill.json", token, Map.of()).getIntValue("total"));
    }
}
