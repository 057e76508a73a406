/*
 * Tests the business role's promotion controller. A business signs in with its own channel held in
 * the cache and saves a full reduction, which takes that channel. It sees the promotion on its
 * page while another business does not, and then the shared change round runs.
 */
package cn.com.qj.bff.controller.promotion;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PromotionBusConTest extends PromotionTest {
    private static final String BASE = "/web/pm/promotionbus/";

    /** a signed-in business of its own channel */
    private String business(String member) {
        // One hash maps the member to its channel code; the other gives that channel's name, which
        // the saved promotion carries.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("DisChannel-memberCode", member + "-0-00000000", "{\"channelCode\":\"CH-" + member + "\"}");
            jedis.hset("DisChannel-channelCode", "CH-" + member + "-00000000", "{\"channelCode\":\"CH-" + member + "\",\"channelName\":\"Bus channel\"}");
        }
        return signIn(Map.of("userPcode", member, "merberCompname", "Bus"));
    }

    @Test
    void fullReductionRound() throws Exception {
        // The random member code gives each run its own channel entries and promotions.
        String member = "PI-B" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String token = business(member);
        // saved without a channel, it takes the business's, which its page asks
        JSONObject saved = save(BASE, "savePromotionFullSub.json", token, PARAM, BASE);
        assertEquals("CH-" + member, saved.getString("channelCode"));
        assertEquals("Bus channel", saved.getString("channelName"));
        assertEquals(1, listed(BASE + "queryPromotionPageFullSub.json", token, saved));
        // A second business, with its own channel, lists none of the first one's promotions.
        assertEquals(0, listed(BASE + "queryPromotionPageFullSub.json", business(member + "-other"), saved));
        assertEquals("param is null", json(BASE + "savePromotionFullSub.json", token, Map.of()).getString("msg"));
        changeAndReadBack(BASE, token, saved);
    }
}
