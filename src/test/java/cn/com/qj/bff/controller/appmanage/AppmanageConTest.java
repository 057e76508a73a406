/*
 * Drives the app-management web endpoints through MockMvc and checks rendered pages, JSON answers
 * and stored rows. Each test makes its codes from a random UUID so runs do not see each other's
 * rows, then reads the row back through listQuery.json to learn its generated id. The tests cover
 * an app's add, edit, state change, delete and key generation for a signed-in member. They also
 * cover the audit that moves an applied app on to state 2, and how a tenant's jar list is rebuilt
 * from a war's jar relations.
 */
package cn.com.qj.bff.controller.appmanage;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class AppmanageConTest extends StandInTest {
    /**
     * Every path below is appended to this prefix, so it must keep its trailing slash.
     */
    private static final String BASE = "/web/am/appmanage/";

    /**
     * Fetches a page with GET and decodes its body as UTF-8, so the tests can search the rendered
     * HTML for a field name or a value.
     */
    private String page(String path) throws Exception {
        return mvc.perform(get(BASE + path)).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /**
     * Answers the first row of listQuery.json for the query; callers pass a UUID-based code that
     * only one row carries, so row 0 is the one just saved.
     */
    private JSONObject first(Map<String, String> query) throws Exception {
        return json(BASE + "listQuery.json", query).getJSONArray("list").getJSONObject(0);
    }

    @Test
    void appRound() throws Exception {
        String icode = "am-" + UUID.randomUUID();
        assertTrue(page("add").contains("name=\"appmanageIcode\""));
        assertTrue(page("list").contains("listQuery.json"));
        assertEquals("success", json(BASE + "addSave.json", Map.of("appmanageName", "Shop API", "appmanageIcode", icode,
                "tenantCode", "00000000")).getString("sysRecode"));
        String id = first(Map.of("appmanageIcode", icode)).getString("appmanageId");

        assertTrue(page("edit?appmanageId=" + id).contains("value=\"Shop API\""));
        json(BASE + "editSave.json", Map.of("appmanageId", id, "appmanageName", "Shop API 2"));
        assertTrue(page("view?appmanageId=" + id).contains("<td>Shop API 2</td>"));

        // A state change must name the state it leaves: without oldDataState it is refused, and
        // with oldDataState 0 the next call moves the app to 1.
        assertEquals("error", json(BASE + "stateSave.json", Map.of("appmanageId", id, "dataState", "1")).getString("sysRecode"));
        json(BASE + "stateSave.json", Map.of("appmanageId", id, "dataState", "1", "oldDataState", "0"));
        assertEquals(1, json(BASE + "getAppmanage.json", Map.of("appmanageId", id)).getIntValue("dataState"));

        json(BASE + "delSave.json", Map.of("appmanageId", id));
        // call answers null here, since the deleted app can no longer be read back.
        assertNull(call(BASE + "getAppmanage.json", Map.of("appmanageId", id)));

        // an app id and secret key made for the signed-in member
        assertEquals("usersession is null", json(BASE + "saveAutomaticGeneration.json", Map.of()).getString("msg"));
        String member = "AM-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member, "userName", "Li"));
        json(BASE + "saveAutomaticGeneration.json", token, Map.of());
        JSONObject app = first(Map.of("memberCode", member));
        // The generated app key is 8 characters long and also serves as the icode; the secret key
        // is 32 characters long.
        assertEquals(8, app.getString("appmanageAppkey").length());
        assertEquals(app.getString("appmanageAppkey"), app.getString("appmanageIcode"));
        assertEquals(32, app.getString("appmanageSecretkey").length());
    }

    @Test
    void auditPutsOnlineOnlyAnAppThatAppliedForIt() throws Exception {
        String key = "am-" + UUID.randomUUID();
        json(BASE + "addSave.json", Map.of("appmanageName", "Shop API", "appmanageIcode", key, "tenantCode", "00000000"));
        String id = first(Map.of("appmanageIcode", key)).getString("appmanageId");
        // Changing state from 0 to 0 leaves the app unapplied, so the first audit below meets an
        // app that has not applied.
        json(BASE + "stateSave.json", Map.of("appmanageId", id, "dataState", "0", "oldDataState", "0"));
        // A security entry keyed by the app key, in state 0, for the audit to act on along with
        // the app.
        store("sm.seclist.saveSeclist", "smSeclistDomain", Map.of("seclistOcode", key, "seclistOtype", "0", "seclistUtype", "1",
                "dataState", 0));
        Map<String, String> audit = Map.of("appmanageId", id, "appmanageAppkey", key);
        // not applied for: neither the app nor its security entry changes
        assertEquals("error", json(BASE + "audit.json", audit).getString("sysRecode"));
        json(BASE + "stateSave.json", Map.of("appmanageId", id, "dataState", "1", "oldDataState", "0"));
        // Once the app is in state 1, the audit succeeds and moves it on to state 2.
        assertEquals("success", json(BASE + "audit.json", audit).getString("sysRecode"));
        assertEquals(2, json(BASE + "getAppmanage.json", Map.of("appmanageId", id)).getIntValue("dataState"));
    }

    @Test
    void jarsOfAPackageFollowTheTemplateTenant() throws Exception {
        String tenant = "AM-T-" + UUID.randomUUID();
        String jar1 = "am-jar1-" + tenant;
        String jar2 = "am-jar2-" + tenant;
        for (String jar : new String[] {jar1, jar2}) {
            // Both jars are saved under one fixed tenant code, which the test name treats as the
            // template tenant that the per-test tenant copies its apps from.
            json(BASE + "addSave.json", Map.of("appmanageIcode", jar, "appmanageName", jar, "tenantCode", "19921030048",
                    "appmanageExtappcode", "qjsoft-laser-controller-" + jar + ".version"));
        }
        // With no jar relations in the request, the save is refused.
        assertEquals("error", json(BASE + "saveJarToWarStr.json", Map.of("tenantCode", tenant)).getString("sysRecode"));
        Map<String, String> war = Map.of("tenantCode", tenant, "appwarIcode", "am-war");

        // the first jar and a copy of its app for the tenant
        json(BASE + "saveJarToWarStr.json", Map.of("tenantCode", tenant,
                "amAppwarJarReDomainList", "[{\"appwarIcode\":\"am-war\",\"appmanageIcode\":\"" + jar1 + "\"}]"));
        JSONArray apps = json(BASE + "jarListQueryStrToWarIcode.json", war).getJSONArray("list");
        assertEquals(jar1, apps.getJSONObject(0).getString("appmanageIcode"));
        assertEquals(tenant, apps.getJSONObject(0).getString("tenantCode"));

        // the second replaces it: the first jar and its app leave the tenant
        json(BASE + "saveJarToWarStr.json", Map.of("tenantCode", tenant,
                "amAppwarJarReDomainList", "[{\"appwarIcode\":\"am-war\",\"appmanageIcode\":\"" + jar2 + "\"}]"));
        // jarListQueryStr lists the tenant's apps; the size of 1 shows that jar1's copy was
        // removed, not merely joined by jar2's.
        apps = json(BASE + "jarListQueryStr.json", Map.of("tenantCode", tenant)).getJSONArray("list");
        assertEquals(1, apps.size());
        assertEquals(jar2, apps.getJSONObject(0).getString("appmanageIcode"));
        assertEquals(jar2, json(BASE + "jarListQueryStrToWarIcode.json", war).getJSONArray("list").getJSONObject(0).getString("appmanageIcode"));
    }
}
