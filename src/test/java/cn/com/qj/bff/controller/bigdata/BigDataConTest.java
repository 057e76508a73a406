/*
 * Checks the behaviour-report and data-upload endpoints under BASE. A report is built only while a
 * flag field is set in a Redis hash on the local server, so the test sets the field around the
 * call and removes it in a finally block. The built report must carry the signed-in user, and it
 * is then looked for among the messages sent on topic paas_behavior. An upload is accepted when
 * its token is the MD5 of the data with a salt, and it answers distinct codes for a bad token or a
 * missing topic.
 */
package cn.com.qj.bff.controller.bigdata;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;

import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.tool.util.MD5Util;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class BigDataConTest extends StandInTest {
    private static final String BASE = "/web/bd/bigdata/";
    /**
     * This is the field of the Redis hash DdFalgSetting-key whose value switches the behaviour
     * report on.
     */
    private static final String FLAG = "00000000-bigdata-bigdataflag";

    @Test
    void behaviourReportAndUpload() throws Exception {
        // A random user code lets reported match this run's message and no older one.
        String user = "bd-" + UUID.randomUUID();
        String token = signIn(Map.of("userCode", user, "userName", "Li"));
        // An empty request is refused with this message.
        assertEquals(" param is null", json(BASE + "userBigdataBehavior.json", token, Map.of()).getString("msg"));
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("DdFalgSetting-key", FLAG, "true");
            try {
                // The report takes userCode, loginName and tenantCode from the signed-in session,
                // since paramStr sends only proappCode.
                JSONObject report = json(BASE + "userBigdataBehavior.json", token, Map.of("paramStr", "{\"proappCode\":\"p1\"}"))
                        .getJSONObject("dataObj");
                assertEquals(user, report.getString("userCode"));
                assertEquals("Li", report.getString("loginName"));
                assertEquals("00000000", report.getString("tenantCode"));
            } finally {
                // Removing the field in finally leaves the flag closed even when an assertion
                // above fails.
                jedis.hdel("DdFalgSetting-key", FLAG);
            }
        }
        assertTrue(reported(user), "the report reaches the router as a message of topic paas_behavior");

        String data = "{\"goodsCode\":\"G1\"}";
        // The sign is the 32-character MD5 of the data followed by the salt. A matching sign is
        // answered with code 100.
        String sign = MD5Util.generate32md5(data + "THIRD_PARTY_SIGN_SALT_PLACEHOLDER");
        assertEquals("100", json(BASE + "uploadData.json", Map.of("data", data, "topic", "t1", "token", sign))
                .getJSONObject("dataObj").getString("code"));
    }

    @Test
    void closedFlagAndBadUploadsAreRefused() throws Exception {
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // Deleting the field closes the flag, whatever an earlier test left behind.
            jedis.hdel("DdFalgSetting-key", FLAG);
        }
        assertEquals(" bigdataflag is close", json(BASE + "userBigdataBehavior.json", Map.of("paramStr", "{\"userCode\":\"u\"}"))
                .getString("msg"));
        assertEquals("101", json(BASE + "uploadData.json", Map.of("data", "x", "topic", "t1", "token", "bad"))
                .getJSONObject("dataObj").getString("code"));
        // With both a missing topic and a bad token, the answer is 103 rather than 101, so the
        // topic is checked before the token.
        assertEquals("103", json(BASE + "uploadData.json", Map.of("data", "x", "token", "bad"))
                .getJSONObject("dataObj").getString("code"));
    }

    /** the asynchronous message with this user has reached the router (waits up to 5 s) */
    private boolean reported(String user) throws InterruptedException {
        // The query asks the kafka adapter what was sent on the topic. It polls 50 times with a
        // 100 ms pause after each try, which gives the 5 s limit.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("kafka.adapter.querySendProducerInfo");
        pmap.putParam("topic", "paas_behavior");
        for (int i = 0; i < 50; i++) {
            List<JSONObject> sent = htmlIBaseService.getForList(pmap, JSONObject.class);
            // Each message's value is turned into text and searched for the user code. A null list
            // counts as nothing sent yet.
            if (null != sent && sent.stream().anyMatch(m -> String.valueOf(m.get("value")).contains(user))) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
