/*
 * Checks the user-warehouse endpoints under BASE. The first test covers a row joined with its
 * user's info, a batch save that replaces a warehouse's users, and attaching a new warehouse with
 * an address. The second covers distributor warehouses: one row per department of the signed-in
 * app, and binding a warehouse in place of the department's current one. Codes carry a random UUID
 * so each run's rows are its own.
 */
package cn.com.qj.bff.controller.wh;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class UserwhConTest extends StandInTest {
    private static final String BASE = "/web/wh/userwh/";

    @Test
    void userwhRound() throws Exception {
        String u = UUID.randomUUID().toString();
        // Seeds user info under the userCode, so that page rows for this user carry it in
        // umUserinfoReDomainBean.
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userCode", "WU-" + u, "userinfoCompname", "Li shop"));
        String code = json(BASE + "saveUserwh.json", Map.of("userCode", "WU-" + u, "warehouseCode", "WH-" + u)).getString("dataObj");

        JSONObject page = json(BASE + "queryUserwhPage.json", Map.of("warehouseCode", "WH-" + u, "page", "1", "rows", "10"));
        assertEquals(1, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("list").getJSONObject(0);
        assertEquals(code, row.getString("userwhCode"));
        // The row's user info list holds the seeded company name.
        assertEquals("Li shop", row.getJSONArray("umUserinfoReDomainBean").getJSONObject(0).getString("userinfoCompname"));
        String id = row.getString("userwhId");

        // This update sets memberName on the user warehouse.
        json(BASE + "updateUserwhAndUserinfo.json", Map.of("userwhId", id, "memberName", "Li"));
        json(BASE + "updateUserwhState.json", Map.of("userwhId", id, "dataState", "1", "oldDataState", "0"));
        JSONObject userwh = json(BASE + "getUserwh.json", Map.of("userwhId", id));
        assertEquals("Li", userwh.getString("memberName"));
        assertEquals(1, userwh.getIntValue("dataState"));

        // a batch for a warehouse takes the place of its users
        String batch = "[{\"warehouseCode\":\"WH-" + u + "\",\"userCode\":\"A\"},{\"warehouseCode\":\"WH-" + u + "\",\"userCode\":\"B\"}]";
        // The batch's two entries are returned as two new rows.
        assertEquals(2, json(BASE + "saveUserwhs.json", Map.of("paramStr", batch)).getJSONArray("dataObj").size());
        // The old row for the warehouse is gone after the batch.
        assertNull(call(BASE + "getUserwh.json", Map.of("userwhId", id)));
        JSONArray list = json(BASE + "queryUserwhPage.json", Map.of("warehouseCode", "WH-" + u)).getJSONArray("list");
        assertEquals(2, list.size());
        id = list.getJSONObject(0).getString("userwhId");

        // a new warehouse and its address for a user's warehouse
        json(BASE + "updateUserwhAddr.json", Map.of("paramStr", "{\"userwhId\":" + id
                + ",\"whWarehouseDomain\":{\"warehouseName\":\"N-" + u + "\",\"warehouseAddr\":\"1 Road\"}}"));
        userwh = json(BASE + "getUserwh.json", Map.of("userwhId", id));
        assertEquals("N-" + u, userwh.getString("warehouseName"));
        assertEquals("1 Road", userwh.getJSONObject("whWarehouseDomain").getString("warehouseAddr"));

        // A delete that has no userwhId is refused.
        assertEquals("error", json(BASE + "deleteUserwh.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteUserwh.json", Map.of("userwhId", id));
        assertNull(call(BASE + "getUserwh.json", Map.of("userwhId", id)));
    }

    @Test
    void distributorWarehouses() throws Exception {
        String u = UUID.randomUUID().toString();
        // The session's appmanageIcode is what the retail page uses to find the departments, E and
        // W below.
        String token = signIn(Map.of("userPcode", "WU-" + u, "appmanageIcode", "APP-" + u));
        store("org.depart.saveDepart", "orgDepartDomain", Map.of("departCode", "E-" + u, "departName", "East",
                "appmanageIcode", "APP-" + u, "tenantCode", "00000000"));
        store("org.depart.saveDepart", "orgDepartDomain", Map.of("departCode", "W-" + u, "departName", "West",
                "appmanageIcode", "APP-" + u, "tenantCode", "00000000"));
        // E's first warehouse, WH1, is saved as bound, and its second, WH2, as unbound.
        String bound = json(BASE + "saveUserwh.json", Map.of("departCode", "E-" + u, "userwhNumtype", "BIND",
                "warehouseCode", "WH1-" + u)).getString("dataObj");
        String other = json(BASE + "saveUserwh.json", Map.of("departCode", "E-" + u, "warehouseCode", "WH2-" + u)).getString("dataObj");

        // Without a token the retail page yields nothing.
        assertNull(call(BASE + "queryUserwhPageForRetail.json", Map.of()));
        // one row per department: its bound warehouse, or the department alone
        JSONObject page = json(BASE + "queryUserwhPageForRetail.json", token, Map.of());
        assertEquals(2, page.getIntValue("total"));
        JSONArray list = page.getJSONArray("list");
        assertEquals(bound, list.getJSONObject(0).getString("userwhCode"));
        // W has no warehouse, so its row has no userwh code but still shows the department name.
        assertNull(list.getJSONObject(1).getString("userwhCode"));
        assertEquals("West", list.getJSONObject(1).getString("departName"));

        // binding another warehouse of the department unbinds the first
        assertEquals("部门异常", json(BASE + "updateUserwhAndAddr.json", Map.of("paramStr", "{\"warehouseCode\":\"WH2-" + u + "\"}")).getString("msg"));
        // WH2 is bound for department E with scope "S".
        json(BASE + "updateUserwhAndAddr.json", Map.of("paramStr", "{\"departCode\":\"E-" + u + "\",\"warehouseCode\":\"WH2-" + u
                + "\",\"userwhScope\":\"S\"}"));
        JSONObject now = json(BASE + "queryUserwhPageForRetail.json", token, Map.of()).getJSONArray("list").getJSONObject(0);
        // E's row now shows WH2's code and scope.
        assertEquals(other, now.getString("userwhCode"));
        assertEquals("S", now.getString("userwhScope"));
        JSONObject first = json(BASE + "queryUserwhPage.json", Map.of("userwhCode", bound)).getJSONArray("list").getJSONObject(0);
        // The previously bound WH1 now has userwhNumtype "-1".
        assertEquals("-1", first.getString("userwhNumtype"));
    }
}
