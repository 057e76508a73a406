/*
 * Takes an area through save, page query, read, state change, a copy for the current tenant, and
 * delete. The area is found by its area code, and the id that the page answers drives the later
 * calls. The tenant copy needs a province with the area's province code, so the test saves that
 * province between the refused call and the successful one.
 */
package cn.com.qj.bff.controller.basicsetting;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class AreaConTest extends StandInTest {
    private static final String BASE = "/web/bs/area/";

    @Test
    void areaRound() throws Exception {
        json(BASE + "saveArea.json", Map.of("areaCode", "A3301", "areaName", "杭州", "provinceCode", "P34"));
        JSONObject page = json(BASE + "queryAreaPage.json", Map.of("areaCode", "A3301"));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("areaId");
        assertEquals("杭州", json(BASE + "getArea.json", Map.of("areaId", id)).getString("areaName"));
        // A read without an id has no data, which call answers as null.
        assertNull(call(BASE + "getArea.json", Map.of()));
        json(BASE + "updateAreaState.json", Map.of("areaId", id, "dataState", "2"));
        assertEquals(2, json(BASE + "getArea.json", Map.of("areaId", id)).getIntValue("dataState"));

        // saving for the current tenant needs the area's province somewhere
        assertEquals("没有数据1", json(BASE + "saveAreaByTenantCode.json", Map.of("areaId", id)).getString("dataObj"));
        json("/web/bs/province/saveProvince.json", Map.of("provinceCode", "P34", "provinceName", "江苏"));
        assertEquals("success", json(BASE + "saveAreaByTenantCode.json", Map.of("areaId", id)).getString("sysRecode"));
        // Two areas with this name are now counted: the one saved first and the one saved for the
        // tenant.
        assertEquals(2, json(BASE + "queryAreaPageByTenantCode.json", Map.of("areaName", "杭州")).getIntValue("total"));

        json(BASE + "deleteArea.json", Map.of("areaId", id));
        // Only the first area is deleted by its id, so the tenant's copy keeps the total at 1.
        assertEquals(1, json(BASE + "queryAreaPage.json", Map.of("areaName", "杭州")).getIntValue("total"));
    }
}
