/*
 * takes a message-notice config through its whole life: create, page lookup, state, template and
 * memo updates, a cache query, a template lookup by bus type, and delete. One random suffix ties
 * together the config code, bus type and template codes of a run. That way the page and template
 * queries find only this run's records.
 */
package cn.com.qj.bff.controller.mns;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MnsconfigConTest extends StandInTest {
    private static final String BASE = "/web/mns/mnsconfig/";

    @Test
    void mnsconfigRound() throws Exception {
        String u = UUID.randomUUID().toString();
        String code = json(BASE + "saveMnsconfig.json", Map.of("mnsconfigCode", "MC-" + u, "mnsconfigBustype", "BT-" + u,
                "mnschannelCode", "0006", "mnstemplateCode", "T1-" + u)).getString("dataObj");
        // save answers with the config code in dataObj.
        assertEquals("MC-" + u, code);

        JSONObject page = json(BASE + "queryMnsconfigPage.json", Map.of("mnsconfigCode", code, "page", "1", "rows", "10"));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("mnsconfigId");
        assertEquals("BT-" + u, json(BASE + "getMnsconfig.json", Map.of("mnsconfigId", id)).getString("mnsconfigBustype"));

        // the state moves from the old state 0 to 1.
        json(BASE + "updateMnsconfigState.json", Map.of("mnsconfigId", id, "dataState", "1", "oldDataState", "0"));
        json(BASE + "updateMnsconfigTemplate.json", Map.of("mnsconfigId", id, "mnstemplateCode", "T2-" + u));
        // without a config code the memo update fails with "error". The next call, which names the
        // code, stores the memo.
        assertEquals("error", json(BASE + "updateMnsConfigMemo.json", Map.of("memo", "Shop")).getString("sysRecode"));
        json(BASE + "updateMnsConfigMemo.json", Map.of("mnsconfigCode", code, "memo", "Shop"));
        JSONObject config = json(BASE + "getMnsconfig.json", Map.of("mnsconfigId", id));
        assertEquals(1, config.getIntValue("dataState"));
        assertEquals("T2-" + u, config.getString("mnstemplateCode"));
        assertEquals("Shop", config.getString("memo"));
        assertEquals("success", json(BASE + "queryMnsconfigCache.json", Map.of()).getString("sysRecode"));

        // the templates of the bus type's configs
        store("mns.mnstemplate.saveMnstemplate", "mnsMnstemplateDomain", Map.of("mnstemplateCode", "T2-" + u, "tenantCode", "00000000"));
        // template T2 is found through the bus type, because the template update pointed the
        // config at T2.
        JSONObject templates = json(BASE + "queryMnstemplateTPage.json", Map.of("mnsconfigBustype", "BT-" + u));
        assertEquals("T2-" + u, templates.getJSONArray("list").getJSONObject(0).getString("mnstemplateCode"));
        // with no bus type given, the test expects no data.
        assertNull(call(BASE + "queryMnstemplateTPage.json", Map.of()));

        json(BASE + "deleteMnsconfig.json", Map.of("mnsconfigId", id));
        // after the delete, the config id no longer gives any data.
        assertNull(call(BASE + "getMnsconfig.json", Map.of("mnsconfigId", id)));
    }
}
