/*
 * checks the Lingxi chat endpoints for a signed-in member. The message list of a trace needs a
 * chat token. The token is found either in the cache under "lingxi:" plus the member code, or as
 * the token saved for the member, and the list holds only that trace's messages. The chat page
 * gives each visit the token saved for its SKU and a new trace number.
 */
package cn.com.qj.bff.controller.lingxi;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

class LingxiSendConTest extends StandInTest {
    private static final String BASE = "/web/lingxi/lingxiSend/";

    @Test
    void messagesOfTheTraceAreListed() throws Exception {
        // a random member code keeps the records and the cache key of each run apart from those of
        // other runs.
        String member = "LX-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member));
        Map<String, String> page = Map.of("pageIndex", "1", "pageSize", "10", "traceNo", "TR-" + member);
        // no chat token in the cache nor from the vendor
        assertEquals("灵犀token为空", json(BASE + "getMessageList.json", token, page).getString("msg"));

        // two messages of the member's trace are saved here, and one of another trace after them,
        // so the list below has 2 entries and not 3.
        for (String content : new String[] {"hello", "how can I help"}) {
            store("busdata.busSendLingxi.saveMessage", "message", Map.of("token", "TK-" + member, "traceNo", "TR-" + member,
                    "content", content));
        }
        store("busdata.busSendLingxi.saveMessage", "message", Map.of("token", "TK-" + member, "traceNo", "TR-other", "content", "other"));
        // the cache key is set only after the messages are saved. It is deleted in finally, so the
        // checks after it can reach a token only through the member's saved token.
        DisUtil.set("lingxi:" + member, "TK-" + member);
        try {
            JSONArray messages = json(BASE + "getMessageList.json", token, page).getJSONArray("dataObj");
            assertEquals(2, messages.size());
            // index 1 holds the second message saved, so the list keeps the order in which the
            // messages were saved.
            assertEquals("how can I help", messages.getJSONObject(1).getString("content"));
        } finally {
            DisUtil.del("lingxi:" + member);
        }
        // the vendor's token of the member serves as well
        store("busdata.busSendLingxi.saveLingxiToken", "lingxiToken", Map.of("memberBCode", member, "tenantCode", "00000000",
                "token", "TK-" + member));
        assertEquals("TK-" + member, json(BASE + "getLingxiToken.json", token, Map.of()).getString("dataObj"));
        // with the cache key gone, both messages are still listed, now found through the member's
        // saved token.
        assertEquals(2, json(BASE + "getMessageList.json", token, page).getJSONArray("dataObj").size());
    }

    @Test
    void theChatPageOpensAVisitWithTheSkusToken() throws Exception {
        String member = "LX-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member));
        store("busdata.busSendLingxi.saveLingxiToken", "lingxiToken", Map.of("sku", "SKU-" + member, "tenantCode", "00000000",
                "token", "TK-" + member));
        Map<String, String> visit = Map.of("skuCode", "SKU-" + member, "externalUserId", "E1");
        JSONObject first = json(BASE + "visitIndex.json", token, visit).getJSONObject("dataObj");
        assertEquals("TK-" + member, first.getString("token"));
        assertEquals(member, first.getString("visitorNick"));
        // two visits of the same SKU and user get different trace numbers.
        assertNotEquals(first.getString("traceNo"), json(BASE + "visitIndex.json", token, visit).getJSONObject("dataObj").getString("traceNo"));
        // an unknown SKU has no saved token, so the visit fails with "error".
        assertEquals("error", json(BASE + "visitIndex.json", token, Map.of("skuCode", "none")).getString("sysRecode"));
    }
}
