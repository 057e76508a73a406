/*
 * tests the online-service endpoints in two rounds. In the admin round, a service and its config
 * are saved, paged, changed in state, registered and deleted. In the member round, a service
 * belongs to the signed-in member, and another member's delete leaves it in place. Its configs are
 * found by a given member code or, when none is given, by the member code kept in the Redis
 * settings hash for tenant 00000000.
 */
package cn.com.qj.bff.controller.ocs;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class OcserviceConTest extends StandInTest {
    private static final String BASE = "/web/ocs/ocservice/";

    @Test
    void serviceRound() throws Exception {
        String code = "OCS-" + UUID.randomUUID();
        // save answers with the service code it was given.
        assertEquals(code, json(BASE + "saveOcservice.json", Map.of("ocserviceCode", code)).getString("dataObj"));
        json(BASE + "saveOcserviceConf.json", Map.of("ocserviceCode", code));

        // the page nests the service's configs in ocsOcserviceConfReDomainList, and the first of
        // them is the config just saved.
        JSONObject service = json(BASE + "queryOcservicePage.json", Map.of("ocserviceCode", code)).getJSONArray("list").getJSONObject(0);
        JSONObject conf = service.getJSONArray("ocsOcserviceConfReDomainList").getJSONObject(0);
        assertEquals(code, conf.getString("ocserviceCode"));
        String id = service.getString("ocserviceId");
        assertEquals(code, json(BASE + "getOcservice.json", Map.of("ocserviceId", id)).getString("ocserviceCode"));

        // without ocserviceId the state update fails with "error".
        assertEquals("error", json(BASE + "updateOcserviceState.json", Map.of("dataState", "1")).getString("sysRecode"));
        // the state moves from the old state 0 to 1, as the read below confirms.
        json(BASE + "updateOcserviceState.json", Map.of("ocserviceId", id, "dataState", "1", "oldDataState", "0"));
        assertEquals(1, json(BASE + "getOcservice.json", Map.of("ocserviceId", id)).getIntValue("dataState"));
        assertEquals("success", json(BASE + "registerXiaoneng.json", Map.of("siteid", code)).getString("sysRecode"));

        // the config is deleted before its service. Afterwards, the config page for the code has a
        // total of 0.
        json(BASE + "deleteOcserviceConf.json", Map.of("ocserviceConfId", conf.getString("ocserviceConfId")));
        json(BASE + "deleteOcservice.json", Map.of("ocserviceId", id));
        assertNull(call(BASE + "getOcservice.json", Map.of("ocserviceId", id)));
        assertEquals(0, json(BASE + "queryOcserviceConfPage.json", Map.of("ocserviceCode", code)).getIntValue("total"));
    }

    @Test
    void memberServiceAndItsConfigs() throws Exception {
        String member = "OCS-M-" + UUID.randomUUID();
        String code = "OCS-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member));
        // without paramStr the save fails.
        assertEquals("error", json(BASE + "saveOcserviceMember.json", token, Map.of()).getString("sysRecode"));
        // the service is passed as a JSON string in paramStr, and its member is taken from the
        // token.
        json(BASE + "saveOcserviceMember.json", token, Map.of("paramStr", "{\"ocserviceCode\":\"" + code + "\"}"));
        // the config is saved with no token, by service code alone.
        json(BASE + "saveOcserviceConfMember.json", Map.of("ocserviceCode", code));
        JSONObject page = json(BASE + "queryOcserviceMemberPage.json", token, Map.of());
        assertEquals(1, page.getIntValue("total"));
        assertEquals(member, page.getJSONArray("list").getJSONObject(0).getString("memberCode"));
        // another member can't delete it
        String other = signIn(Map.of("userPcode", "OCS-other"));
        // the other member's delete has no assertion of its own. The owner's total staying at 1
        // shows it changed nothing.
        json(BASE + "deleteOcserviceMember.json", other, Map.of("ocserviceId", page.getJSONArray("list").getJSONObject(0).getString("ocserviceId")));
        assertEquals(1, json(BASE + "queryOcserviceMemberPage.json", token, Map.of()).getIntValue("total"));

        // the member's configs: by the member given, else by the member of the setting in the cache
        assertEquals(code, json(BASE + "queryOcserviceConfPageByMember.json", Map.of("memberCcode", member))
                .getJSONArray("list").getJSONObject(0).getString("ocserviceCode"));
        // the test connects to Redis on localhost at the default port. The field names the
        // tenant's setting that the lookup reads when no member is passed.
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("DdFalgSetting-key", "00000000-Ocservice-memberCcode", member);
            try {
                assertEquals(code, json(BASE + "queryOcserviceConfPageByMember.json", Map.of())
                        .getJSONArray("list").getJSONObject(0).getString("ocserviceCode"));
            } finally {
                // the field is removed in finally, so later runs don't find this member as the
                // default.
                jedis.hdel("DdFalgSetting-key", "00000000-Ocservice-memberCcode");
            }
        }
    }
}
