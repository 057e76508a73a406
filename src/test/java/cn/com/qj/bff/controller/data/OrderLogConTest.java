/*
 * Runs an order log through save, page query, read, update, state change and delete. The random
 * log code lets the page query find only this run's log, and the id it answers drives the later
 * calls.
 */
package cn.com.qj.bff.controller.data;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class OrderLogConTest extends StandInTest {
    private static final String BASE = "/web/da/orderLog/";

    @Test
    void orderLogRound() throws Exception {
        String code = "OL-" + UUID.randomUUID();
        // saveOrderLog answers the code it was given.
        assertEquals(code, json(BASE + "saveOrderLog.json", Map.of("logCode", code)).getString("dataObj"));

        JSONObject page = json(BASE + "queryOrderLogPage.json", Map.of("logCode", code, "page", "1", "rows", "10"));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("logId");
        JSONObject log = json(BASE + "getOrderLog.json", Map.of("logId", id));
        assertEquals(code, log.getString("logCode"));
        // The tenant code is not sent, yet the saved log carries it.
        assertEquals("00000000", log.getString("tenantCode"));

        assertEquals("success", json(BASE + "updateOrderLog.json", Map.of("logId", id, "logCode", code + "b")).getString("sysRecode"));
        json(BASE + "updateOrderLogState.json", Map.of("logId", id, "dataState", "2", "oldDataState", "0"));
        log = json(BASE + "getOrderLog.json", Map.of("logId", id));
        // The updated code is read after the state change, which shows that the state change keeps
        // the other fields.
        assertEquals(code + "b", log.getString("logCode"));
        assertEquals(2, log.getIntValue("dataState"));

        // Without a logId, the delete answers error.
        assertEquals("error", json(BASE + "deleteOrderLog.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteOrderLog.json", Map.of("logId", id));
        // After the delete, the read has no data, and call gives null.
        assertNull(call(BASE + "getOrderLog.json", Map.of("logId", id)));
    }
}
