package cn.com.qj.bff.controller.fc;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class InvestigateConTest extends StandInTest {
    private static final String BASE = "/web/fc/investigate/";

    private JSONObject find(String name) throws Exception {
        JSONObject page = json(BASE + "queryInvestigatePage.json", Map.of("investigateName", name));
        return page.getIntValue("total") == 0 ? null : page.getJSONArray("list").getJSONObject(0);
    }

    @Test
    void investigationRound() throws Exception {
        String name = "Farm-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", "INV-U1", "userName", "Li", "userPhone", "13800000001"));
        // the investigation is kept for the user, with the platform as the other side; its order finds no goods of its code
        JSONObject saved = json(BASE + "saveInvestigate.json", token, Map.of("investigateName", name, "investigateAamt", "100"));
        assertEquals("商品不存在", saved.getString("msg"));
        JSONObject found = find(name);
        assertEquals("INV-U1", found.getString("memberBcode"));
        assertEquals("平台", found.getString("memberName"));
        String id = found.getString("investigateId");

        // from PC: kept as sent, answered with its code
        String code = json(BASE + "saveInvestigateToPC.json", Map.of("investigateName", "PC-" + name)).getString("dataObj");
        assertEquals(code, find("PC-" + name).getString("investigateCode"));

        assertEquals(name, json(BASE + "getInvestigate.json", Map.of("investigateId", id)).getString("investigateName"));
        assertNull(call(BASE + "getInvestigate.json", Map.of()));
        json(BASE + "updateInvestigateState.json", Map.of("investigateId", id, "dataState", "2"));
        assertEquals(2, json(BASE + "getInvestigate.json", Map.of("investigateId", id)).getIntValue("dataState"));

        assertEquals("error", json(BASE + "deleteInvestigate.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteInvestigate.json", Map.of("investigateId", id));
        assertNull(find(name));
    }
}
