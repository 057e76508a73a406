/*
 * Runs a province through save, page query, read, state change and delete on the province
 * endpoints. The code that saveProvince answers selects the page row, and that row's id drives
 * every later call.
 */
package cn.com.qj.bff.controller.basicsetting;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ProvinceConTest extends StandInTest {
    private static final String BASE = "/web/bs/province/";

    @Test
    void provinceRound() throws Exception {
        String code = json(BASE + "saveProvince.json", Map.of("provinceCode", "P33", "provinceName", "浙江"))
                .getString("dataObj");
        JSONObject page = json(BASE + "queryProvincePage.json", Map.of("provinceCode", code));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("provinceId");
        assertEquals("浙江", json(BASE + "getProvince.json", Map.of("provinceId", id)).getString("provinceName"));
        // A read without an id has no data, and call answers null.
        assertNull(call(BASE + "getProvince.json", Map.of()));

        // Both the new state 1 and the old state 0 are sent, and the read that follows shows the
        // new state.
        json(BASE + "updateProvinceState.json", Map.of("provinceId", id, "dataState", "1", "oldDataState", "0"));
        assertEquals(1, json(BASE + "getProvince.json", Map.of("provinceId", id)).getIntValue("dataState"));
        // Without a provinceId, the delete answers error.
        assertEquals("error", json(BASE + "deleteProvince.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteProvince.json", Map.of("provinceId", id));
        // After the delete, the tenant-scoped page query finds no province with the code.
        assertEquals(0, json(BASE + "queryProvincePageByTenantCode.json", Map.of("provinceCode", code)).getIntValue("total"));
    }
}
