package cn.com.qj.bff.controller.lingxi;

import cn.com.qj.bff.StandInTest;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class LingxiSendConTest extends StandInTest {
    private static final String BASE = "/web/lingxi/lingxiSend/";

    @Test
    void chatRound() throws Exception {
        String member = "LX-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member));
        Map<String, String> page = Map.of("pageIndex", "1", "pageSize", "10", "traceNo", "TR-" + member);
        // no chat token in the cache nor from the vendor
        assertEquals("灵犀token为空", json(BASE + "getMessageList.json", token, page).getString("msg"));

        store("busdata.busSendLingxi.saveLingxiToken", "lingxiToken", Map.of("memberBCode", member, "tenantCode", "00000000", "sku", "LX-S1"));
        assertEquals(member, json(BASE + "getLingxiToken.json", token, Map.of("skuCode", "LX-S1"))
                .getJSONObject("dataObj").getString("memberBCode"));
        assertEquals(member, json(BASE + "visitIndex.json", token, Map.of("skuCode", "LX-S1", "externalUserId", "E1"))
                .getJSONObject("dataObj").getString("visitorNick"));

        store("busdata.busSendLingxi.saveMessage", "message", Map.of("token", "TK-" + member, "traceNo", "TR-" + member, "content", "hello"));
        DisUtil.set("lingxi:" + member, "TK-" + member);
        try {
            assertEquals("hello", json(BASE + "getMessageList.json", token, page).getJSONObject("dataObj").getString("content"));
        } finally {
            DisUtil.del("lingxi:" + member);
        }
    }
}
