/*
 * Covers two groups of express endpoints. The first is the round of an express organisation
 * through save, page query, read, state change and delete. The second is the tracking-information
 * queries. For those, the test stores one record for a random tracking number directly in the
 * backing service, then reads it through three query endpoints with the same type, number and
 * phone. The map variant also needs a from address and a to address.
 */
package cn.com.qj.bff.controller.express;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ExporgConTest extends StandInTest {
    private static final String BASE = "/web/wl/exporg/";

    @Test
    void exporgRound() throws Exception {
        String code = "EX-" + UUID.randomUUID();
        // saveExporg answers the code it was given, and the page query then filters on that code.
        assertEquals(code, json(BASE + "saveExporg.json", Map.of("exporgCode", code)).getString("dataObj"));

        JSONObject page = json(BASE + "queryExporgPage.json", Map.of("exporgCode", code, "page", "1", "rows", "10"));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("exporgId");
        assertEquals(code, json(BASE + "getExporg.json", Map.of("exporgId", id)).getString("exporgCode"));

        // The state moves from the old state 0 to 1, and the read that follows confirms it.
        json(BASE + "updateExporgState.json", Map.of("exporgId", id, "dataState", "1", "oldDataState", "0"));
        assertEquals(1, json(BASE + "getExporg.json", Map.of("exporgId", id)).getIntValue("dataState"));

        // Without an exporgId, the delete answers error.
        assertEquals("error", json(BASE + "deleteExporg.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteExporg.json", Map.of("exporgId", id));
        assertNull(call(BASE + "getExporg.json", Map.of("exporgId", id)));
    }

    @Test
    void expressInformation() throws Exception {
        // A random tracking number limits the query to the single record stored below, so the
        // expected size of 1 holds.
        String no = "SF" + UUID.randomUUID();
        store("wl.exporg.saveExpInfo", "expInfo", Map.of("expressType", "SF", "expressNo", no, "phone", "13800000000",
                "tenantCode", "00000000", "expInfo", "signed"));
        Map<String, String> query = Map.of("expressType", "SF", "expressNo", no, "phone", "13800000000");
        JSONArray found = json(BASE + "queryExpressInfo.json", query).getJSONArray("dataObj");
        assertEquals(1, found.size());
        assertEquals("signed", found.getJSONObject(0).getString("expInfo"));
        assertEquals("signed", json(BASE + "queryExpressInfoForC.json", query).getJSONArray("dataObj").getJSONObject(0).getString("expInfo"));

        // the C side's map wants both addresses, then the phone
        String toMap = BASE + "queryExpressInfoForCToMap.json";
        // The to address is absent, so this message comes back even though a phone is sent.
        assertEquals("缺少地址", json(toMap, Map.of("expressType", "SF", "expressNo", no, "phone", "13800000000",
                "fromArrdess", "Hangzhou")).getString("msg"));
        // Both addresses are given but no phone, so the answer is the empty-phone message.
        assertEquals("手机号为空", json(toMap, Map.of("expressType", "SF", "expressNo", no, "fromArrdess", "Hangzhou",
                "toArrdess", "Ningbo")).getString("msg"));
        JSONObject map = json(toMap, Map.of("expressType", "SF", "expressNo", no, "phone", "13800000000",
                "fromArrdess", "Hangzhou", "toArrdess", "Ningbo"));
        // With all five fields, the map query gives back the stored record, just as the plain
        // queries do.
        assertEquals("signed", map.getJSONArray("dataObj").getJSONObject(0).getString("expInfo"));
    }
}
