/*
 * Exercises the environment (appwarPro) and team endpoints under /web/am/appwarPro/. One test
 * walks an environment through save, query, update, state change and delete. The other builds a
 * two-member team from stored users, reads it as a signed-in member and checks that the team's
 * last member cannot be removed.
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

class AppwarProConTest extends StandInTest {
    private static final String BASE = "/web/am/appwarPro/";

    @Test
    void environmentRound() throws Exception {
        String appkey = "ap-" + UUID.randomUUID();
        // No tenantCode is sent, yet the saved environment reads back with tenant 00000000.
        json(BASE + "saveAppwarPro.json", Map.of("appwarIcode", "paas/ap-war", "appwarAppkey", appkey, "envType", "test"));
        JSONObject env = json(BASE + "queryAppwarProPageStr.json", Map.of("appwarAppkey", appkey)).getJSONArray("list").getJSONObject(0);
        assertEquals("00000000", env.getString("tenantCode"));
        String id = env.getString("appwarProId");

        json(BASE + "updateAppwarPro.json", Map.of("appwarProId", id, "envType", "prod"));
        // The state and read calls pass the environment's appwarProId in a parameter named
        // appwarId.
        json(BASE + "updateAppwarProState.json", Map.of("appwarId", id, "dataState", "1", "oldDataState", "0"));
        JSONObject read = json(BASE + "getAppwarPro.json", Map.of("appwarId", id));
        assertEquals("prod", read.getString("envType"));
        assertEquals(1, read.getIntValue("dataState"));
        // the environments in state 0 leave it out
        assertEquals(0, json(BASE + "queryAppwarProPageStr.json", Map.of("appwarAppkey", appkey, "dataState", "0")).getIntValue("total"));
        assertEquals(1, json(BASE + "queryAppwarProPageStr.json", Map.of("appwarAppkey", appkey, "dataState", "1")).getIntValue("total"));

        // deleteAppwarPro with no id answers sysRecode error; deleteAppwarProStr with the id
        // removes the record, so getAppwarPro then answers an empty body.
        assertEquals("error", json(BASE + "deleteAppwarPro.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteAppwarProStr.json", Map.of("appwarId", id));
        assertNull(call(BASE + "getAppwarPro.json", Map.of("appwarId", id)));
    }

    @Test
    void teamRoundKeepsItsLastMember() throws Exception {
        String team = "AP-T-" + UUID.randomUUID();
        String one = "ap-u1-" + team;
        String two = "ap-u2-" + team;
        // The users are stored first, and the team rows later show their userNames as
        // departContacts.
        store("mu.muser.saveMuser", "muMuserDomainBean", Map.of("userCode", one, "userName", "One", "tenantCode", "00000000"));
        store("mu.muser.saveMuser", "muMuserDomainBean", Map.of("userCode", two, "userName", "Two", "tenantCode", "00000000"));
        // updateAmDepart without departList is refused; with it, both users join the team whose
        // code is sent as each row's tenantCode.
        assertEquals("error", json(BASE + "updateAmDepart.json", Map.of()).getString("sysRecode"));
        json(BASE + "updateAmDepart.json", Map.of("departList", "[{\"tenantCode\":\"" + team + "\",\"userCode\":\"" + one
                + "\"},{\"tenantCode\":\"" + team + "\",\"userCode\":\"" + two + "\"}]"));
        assertEquals("Two", json(BASE + "queryAmDepartUserList.json", Map.of("userCode", two)).getJSONArray("list").getJSONObject(0).getString("userName"));

        // the signed-in member sees his team with each member's name
        String token = signIn(Map.of("userPcode", "AP-P1", "userCode", one));
        // With an empty form, the team is found from the session's userCode; the rows must come in
        // the order the members were listed, each with its departContacts name.
        JSONArray members = json(BASE + "queryAmDepart.json", token, Map.of()).getJSONArray("list");
        assertEquals(2, members.size());
        assertEquals("One", members.getJSONObject(0).getString("departContacts"));
        assertEquals("Two", members.getJSONObject(1).getString("departContacts"));

        // Removing the second member succeeds; removing the remaining one is refused with the
        // message that a team's only member cannot be deleted, so one member stays.
        json(BASE + "deleteDepart.json", Map.of("departId", members.getJSONObject(1).getString("departId"), "tenantCode", team));
        assertEquals("该团队唯一成员不允许删除", json(BASE + "deleteDepart.json",
                Map.of("departId", members.getJSONObject(0).getString("departId"), "tenantCode", team)).getString("msg"));
        assertEquals(1, json(BASE + "queryAmDepart.json", token, Map.of()).getIntValue("total"));
    }
}
