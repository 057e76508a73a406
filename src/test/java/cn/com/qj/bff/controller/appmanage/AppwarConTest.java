/*
 * Exercises the package (appwar) endpoints under /web/am/appwar/. One test walks a package and one
 * of its jars through save, page query, update, state change and delete. The other gives a fresh
 * tenant a package, with its jar and app, set up under tenant 00000010, then deletes it again.
 * Codes built from a UUID keep each test's rows apart from those of other tests.
 */
package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class AppwarConTest extends StandInTest {
    private static final String BASE = "/web/am/appwar/";

    @Test
    void packageAndJarsRound() throws Exception {
        String icode = "paas/aw-" + UUID.randomUUID();
        json(BASE + "saveAppwar.json", Map.of("appwarIcode", icode, "appwarType", "2", "tenantCode", "00000000"));
        // The package is found by its icode on page 1 with 10 rows, and its appwarId drives the
        // later calls.
        JSONObject war = json(BASE + "queryAppwarPage.json", Map.of("appwarIcode", icode, "page", "1", "rows", "10"))
                .getJSONArray("list").getJSONObject(0);
        String id = war.getString("appwarId");

        json(BASE + "updateAppwar.json", Map.of("appwarId", id, "appwarType", "1"));
        // The state change names the old state 0 and the new state 1; getAppwar then shows both
        // the new type and the new state.
        json(BASE + "updateAppwarState.json", Map.of("appwarId", id, "dataState", "1", "oldDataState", "0"));
        JSONObject read = json(BASE + "getAppwar.json", Map.of("appwarId", id));
        assertEquals("1", read.getString("appwarType"));
        assertEquals(1, read.getIntValue("dataState"));

        json(BASE + "saveAppwarjar.json", Map.of("appwarIcode", icode, "appmanageIcode", "aw-jar", "tenantCode", "00000000"));
        // The jar saved under the package's icode is its only row; deleting it by appwarJarId
        // leaves the jar page total at 0.
        JSONObject jar = json(BASE + "queryAppwarjarPage.json", Map.of("appwarIcode", icode, "page", "1", "rows", "10"))
                .getJSONArray("list").getJSONObject(0);
        assertEquals("aw-jar", jar.getString("appmanageIcode"));
        json(BASE + "deleteAppwarjar.json", Map.of("appwarJarId", jar.getString("appwarJarId")));
        assertEquals(0, json(BASE + "queryAppwarjarPage.json", Map.of("appwarIcode", icode)).getIntValue("total"));

        // Deleting with no appwarId answers sysRecode error; after deleting with the id, getAppwar
        // answers an empty body, read as null.
        assertEquals("error", json(BASE + "deleteAppwar.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteAppwar.json", Map.of("appwarId", id));
        assertNull(call(BASE + "getAppwar.json", Map.of("appwarId", id)));
    }

    @Test
    void aTenantTakesPackagesWithTheirJarsAndAppsFromTheTemplate() throws Exception {
        String tenant = "AW-T-" + UUID.randomUUID();
        String icode = "paas/aw-tpl-" + tenant;
        String app = "aw-app-" + tenant;
        // Package, jar and app are set up only under tenant 00000010; the new tenant gets them
        // solely through saveAppwarListStr.
        json(BASE + "saveAppwar.json", Map.of("appwarIcode", icode, "appwarType", "2", "tenantCode", "00000010"));
        json(BASE + "saveAppwarjar.json", Map.of("appwarIcode", icode, "appmanageIcode", app, "tenantCode", "00000010"));
        json("/web/am/appmanage/addSave.json", Map.of("appmanageIcode", app, "tenantCode", "00000010"));

        json(BASE + "saveAppwarListStr.json", Map.of("tenantCode", tenant,
                "appwarDomainListStr", "[{\"appwarIcode\":\"" + icode + "\",\"appwarType\":\"2\"}]"));
        // queryAppwarNames answers a bare JSON array, so the result of call is cast to JSONArray;
        // the name comes back without the paas/ prefix of the icode.
        JSONArray names = (JSONArray) call(BASE + "queryAppwarNames.json", Map.of("tenantCode", tenant));
        assertEquals("aw-tpl-" + tenant, names.getJSONObject(0).getString("appwarIcode"));
        Map<String, String> ofTenant = Map.of("tenantCode", tenant);
        // The tenant's jar page names the app from tenant 00000010, and the tenant's app list
        // holds exactly one app.
        assertEquals(app, json(BASE + "queryAppwarjarPageStr.json", ofTenant).getJSONArray("list").getJSONObject(0).getString("appmanageIcode"));
        assertEquals(1, json("/web/am/appmanage/jarListQueryStr.json", ofTenant).getIntValue("total"));

        // deleting the tenant's package takes its jars and the apps no other jar uses
        String id = names.getJSONObject(0).getString("appwarId");
        // deleteAppwarStr by the tenant's appwarId must leave the tenant no packages, no jars and
        // no apps, since no other jar of the tenant uses the app.
        json(BASE + "deleteAppwarStr.json", Map.of("appwarId", id));
        assertEquals(0, json(BASE + "queryAppwarPageStr.json", ofTenant).getIntValue("total"));
        assertEquals(0, json(BASE + "queryAppwarjarPageStr.json", ofTenant).getIntValue("total"));
        assertEquals(0, json("/web/am/appmanage/jarListQueryStr.json", ofTenant).getIntValue("total"));
    }
}
