package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PromotionBusConTest extends StandInTest {
    private static final String BASE = "/web/pm/promotionbus/";

    @Test
    void fullReductionAndCouponRound() throws Exception {
        int id = ThreadLocalRandom.current().nextInt(100_000_000, 1_000_000_000);
        String channel = "PI-CH-" + id;
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("DisChannel-memberCode", "PI-B" + id + "-0-00000000", "{\"channelCode\":\"" + channel + "\"}");
            jedis.hset("DisChannel-channelCode", channel + "-00000000", "{\"channelCode\":\"" + channel + "\",\"channelName\":\"Bus channel\"}");
        }
        String token = signIn(Map.of("userPcode", "PI-B" + id, "merberCompname", "Bus"));
        JSONObject sent = json(BASE + "savePromotionFullSub.json", token, Map.of("paramStr", "{\"promotionName\":\"100-10\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain");
        assertEquals("0002", sent.getString("pbCode"));
        assertEquals("PI-B" + id, sent.getString("memberCode"));
        // a coupon without a channel takes the business's channel
        sent = json(BASE + "savePromotionFullSubRoll.json", token, Map.of("paramStr", "{\"promotionName\":\"coupon 10\"}"))
                .getJSONObject("dataObj").getJSONObject("pmPromotionDomain");
        assertEquals("0004", sent.getString("pbCode"));
        assertEquals(channel, sent.getString("channelCode"));
        assertEquals("Bus channel", sent.getString("channelName"));
        assertEquals("param is null", json(BASE + "savePromotionFullSubRoll.json", token, Map.of()).getString("msg"));

        // as the platform's promotion service holds them; the business sees those of its channel only
        for (String record : new String[] {"\"promotionId\":" + id + ",\"promotionCode\":\"PI-BF-" + id + "\",\"pbCode\":\"0002\"",
                "\"promotionId\":" + (id + 1) + ",\"promotionCode\":\"PI-BC-" + id + "\",\"pbCode\":\"0004\"",
                "\"promotionId\":" + (id + 2) + ",\"promotionCode\":\"PI-BO-" + id + "\",\"pbCode\":\"0002\",\"channelCode\":\"other\""}) {
            store("pm.PmPromotion.savePromotion", "pmPromotionDomain",
                    JSON.parseObject("{\"channelCode\":\"" + channel + "\",\"tenantCode\":\"00000000\"," + record + "}"));
        }
        JSONObject page = json(BASE + "queryPromotionPageFullSub.json", token, Map.of());
        assertEquals(1, page.getIntValue("total"));
        assertEquals("PI-BF-" + id, page.getJSONArray("list").getJSONObject(0).getString("promotionCode"));
        assertEquals(1, json(BASE + "queryPromotionPageFullSubRoll.json", token, Map.of()).getIntValue("total"));
        assertEquals("PI-BF-" + id, json(BASE + "getPromotion.json", token, Map.of("promotionId", "" + id)).getString("promotionCode"));
        assertEquals(id + 1, json(BASE + "getPromotionByCode.json", token, Map.of("promotionCode", "PI-BC-" + id)).getIntValue("promotionId"));
        assertNull(call(BASE + "getPromotionByCode.json", token, Map.of()));

        assertEquals(1, json(BASE + "updatePromotionStateStart.json", Map.of("promotionId", "" + id)).getJSONObject("dataObj").getIntValue("dataState"));
        assertEquals(2, json(BASE + "updatePromotionStateStop.json", Map.of("promotionId", "" + id)).getJSONObject("dataObj").getIntValue("dataState"));
        assertEquals("success", json(BASE + "updatePromotion.json", token, Map.of("paramStr", "{\"promotionCode\":\"PI-BF-" + id + "\",\"promotionName\":\"100-20\"}")).getString("sysRecode"));
        assertEquals("success", json(BASE + "deletePromotion.json", Map.of("promotionId", "" + id)).getString("sysRecode"));
        assertEquals("param is null", json(BASE + "updatePromotionStateStart.json", Map.of()).getString("msg"));
    }
}
