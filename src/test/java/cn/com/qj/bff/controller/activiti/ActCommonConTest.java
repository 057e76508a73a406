package cn.com.qj.bff.controller.activiti;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ActCommonConTest extends StandInTest {
    private static final String BASE = "/web/act/actCommon/";

    @Test
    void taskRound() throws Exception {
        String key = "ACT-" + UUID.randomUUID();
        store("act.task.saveTask", "task", Map.of("taskId", "T-" + key, "businessKey", key, "tenantCode", "00000000"));
        store("act.procdef.saveProcdef", "procdef", Map.of("procdefKey", key, "png", "iVBOR", "tenantCode", "00000000"));
        String token = signIn(Map.of("userPcode", key, "userName", "Wang"));

        assertEquals("T-" + key, json(BASE + "queryTask.json", Map.of("businessKey", key)).getJSONArray("dataObj").getJSONObject(0).getString("taskId"));
        assertEquals(1, json(BASE + "queryHiTaskInst.json", Map.of("businessKey", key)).getJSONArray("dataObj").size());
        assertNull(call(BASE + "claimTask.json", token, Map.of()));
        JSONObject claim = json(BASE + "claimTask.json", token, Map.of("taskId", "T-" + key)).getJSONObject("dataObj");
        assertEquals("Wang", claim.getString("userName"));
        assertEquals("success", json(BASE + "saveTask.json", token, Map.of("taskId", "T-" + key, "comment", "ok")).getString("sysRecode"));
        assertEquals(key, json(BASE + "getTask.json", Map.of("taskId", "T-" + key)).getJSONObject("dataObj").getString("businessKey"));
        assertEquals("iVBOR", json(BASE + "getPng.json", Map.of("procdefKey", key)).getJSONObject("dataObj").getString("png"));
        assertEquals(key, json(BASE + "getProcdefList.json", Map.of("procdefKey", key)).getJSONObject("dataObj").getString("procdefKey"));
    }
}
