/*
 * Checks the points settings endpoints under BASE for one member. It covers saving with a session,
 * reading by id and by code, switching state on and off, a rule preview, the signed-in C-side
 * read, and delete. The second test covers the add-or-update call: it requires a ratio and a
 * limit, adds only when a session is present, and updates by pointsId without one.
 */
package cn.com.qj.bff.controller.upm;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class UpmpointsConTest extends StandInTest {
    private static final String BASE = "/web/upm/upmpoints/";

    @Test
    void pointsRound() throws Exception {
        String member = "UPM-" + UUID.randomUUID();
        // The member is passed as the parent code too.
        String token = signIn(Map.of("userPcode", member, "userinfoParentCode", member));
        Map<String, String> points = Map.of("pointsRatio", "10", "pointsLimit", "50", "memberMcode", member);
        // Without a token the save is refused.
        assertEquals("error", json(BASE + "saveUpmpoints.json", points).getString("sysRecode"));
        String code = json(BASE + "saveUpmpoints.json", token, points).getString("dataObj");

        JSONObject found = json(BASE + "queryUpmpointsPage.json", Map.of("memberMcode", member)).getJSONArray("list").getJSONObject(0);
        assertEquals(code, found.getString("pointsCode"));
        // A new setting is given upointsType "0".
        assertEquals("0", found.getString("upointsType"));
        String id = found.getString("pointsId");
        // The setting's memberCode is the member that saved it.
        assertEquals(member, json(BASE + "getUpmpoints.json", Map.of("pointsId", id)).getString("memberCode"));
        assertEquals(id, json(BASE + "getPointsByCode.json", Map.of("pointsCode", code)).getString("pointsId"));

        // This call takes only the id and sets dataState to 1. The stop call at the next step sets
        // it back to 0.
        json(BASE + "updateUpmpointsState.json", Map.of("pointsId", id));
        assertEquals(1, json(BASE + "getUpmpoints.json", Map.of("pointsId", id)).getIntValue("dataState"));
        json(BASE + "stoppedUpmpointsState.json", Map.of("pointsId", id));
        assertEquals(0, json(BASE + "getUpmpoints.json", Map.of("pointsId", id)).getIntValue("dataState"));

        // rule preview and the C side: the setting with its rules
        store("upm.pointsRule.savePointsRule", "upmPointsRuleDomain", Map.of("memberMcode", member, "upointsType", "0", "tenantCode", "00000000"));
        JSONObject preview = json(BASE + "getRulePreview.json", Map.of("memberMcode", member));
        // The preview returns the setting's ratio of 10 together with the member's rule list.
        assertEquals(10, preview.getIntValue("pointsRatio"));
        assertEquals(member, preview.getJSONArray("pointsRuleRatioList").getJSONObject(0).getString("memberMcode"));
        assertEquals(1, json(BASE + "queryUpmpointsForC.json", token, Map.of()).getJSONArray("upmPointsRuleReDomains").size());
        // Without a token the C-side read yields null.
        assertNull(call(BASE + "queryUpmpointsForC.json", Map.of()));

        json(BASE + "deleteUpmpoints.json", Map.of("pointsId", id));
        assertNull(call(BASE + "getUpmpoints.json", Map.of("pointsId", id)));
    }

    @Test
    void addOrUpdateNeedsRatioAndLimitAndAddsOnlyForASession() throws Exception {
        String member = "UPM-" + UUID.randomUUID();
        // A body carrying only one of the two required fields is refused with a message of its own
        // before anything else is checked.
        assertEquals("比例不能为空", json(BASE + "addorupdateUpmpoints.json", Map.of("pointsRatio", "10")).getString("msg"));
        assertEquals("积分不能为空", json(BASE + "addorupdateUpmpoints.json", Map.of("pointsLimit", "50")).getString("msg"));
        Map<String, String> points = Map.of("pointsRatio", "10", "pointsLimit", "50", "memberMcode", member);
        // Both fields are present but there is neither a session nor a pointsId, so nothing is
        // added.
        assertEquals("error", json(BASE + "addorupdateUpmpoints.json", points).getString("sysRecode"));

        // With a session and no pointsId the call adds a setting and returns its code.
        String code = json(BASE + "addorupdateUpmpoints.json", signIn(Map.of("userPcode", member)), points).getString("dataObj");
        String id = json(BASE + "getPointsByCode.json", Map.of("pointsCode", code)).getString("pointsId");
        // Given a pointsId, the call updates that setting without a session.
        json(BASE + "addorupdateUpmpoints.json", Map.of("pointsId", id, "pointsRatio", "20", "pointsLimit", "60"));
        JSONObject updated = json(BASE + "getUpmpoints.json", Map.of("pointsId", id));
        assertEquals(20, updated.getIntValue("pointsRatio"));
        // The total is still 1, which shows the update changed the setting rather than adding one.
        assertEquals(1, json(BASE + "queryUpmpointsPage.json", Map.of("memberMcode", member)).getIntValue("total"));
    }
}
