/*
 * Drives the workflow endpoints under /web/act/actCommon/ against records placed in the router the
 * tests start. One test claims a task, approves it and reads it back with its history; the other
 * stores process definitions and reads the diagram data and the full list. Each test builds its
 * keys from a fresh UUID, so records left by other tests do not match its queries.
 */
package cn.com.qj.bff.controller.activiti;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ActCommonConTest extends StandInTest {
    private static final String BASE = "/web/act/actCommon/";

    @Test
    void taskIsClaimedAndApprovedInPlace() throws Exception {
        // The UUID key serves as businessKey and as the task id suffix, so queries by it find only
        // this run's task.
        String key = "ACT-" + UUID.randomUUID();
        store("act.task.addTask", "task", Map.of("taskId", "T-" + key, "businessKey", key, "tenantCode", "00000000"));
        String token = signIn(Map.of("userPcode", key, "userName", "Wang"));

        // Claiming with no taskId must answer an empty body, read as null, while an unknown taskId
        // answers sysRecode error.
        assertNull(call(BASE + "claimTask.json", token, Map.of()));
        assertEquals("error", json(BASE + "claimTask.json", token, Map.of("taskId", "T-none")).getString("sysRecode"));
        json(BASE + "claimTask.json", token, Map.of("taskId", "T-" + key));
        // The claim writes the session's userName, Wang, as assignee, not its userPcode, and
        // exactly one task carries this businessKey.
        JSONArray tasks = json(BASE + "queryTask.json", Map.of("businessKey", key)).getJSONArray("dataObj");
        assertEquals(1, tasks.size());
        assertEquals("Wang", tasks.getJSONObject(0).getString("assignee"));

        // Approving with pass 1 adds one history entry, and getTask still finds the task with the
        // comment and the assignee kept.
        json(BASE + "saveTask.json", token, Map.of("taskId", "T-" + key, "comment", "ok", "pass", "1"));
        assertEquals(1, json(BASE + "queryHiTaskInst.json", Map.of("businessKey", key)).getJSONArray("dataObj").size());
        JSONObject task = json(BASE + "getTask.json", Map.of("taskId", "T-" + key)).getJSONObject("dataObj");
        assertEquals("ok", task.getString("comment"));
        assertEquals("Wang", task.getString("assignee"));
    }

    @Test
    void everyProcessDefinitionIsListed() throws Exception {
        String key = "ACT-" + UUID.randomUUID();
        // Two definitions share the key as prefix; only the first has a png, which getPng returns
        // by procdefKey.
        store("act.procdef.saveProcdef", "procdef", Map.of("procdefKey", key, "png", "iVBOR", "tenantCode", "00000000"));
        store("act.procdef.saveProcdef", "procdef", Map.of("procdefKey", key + "-2", "tenantCode", "00000000"));
        assertEquals("iVBOR", json(BASE + "getPng.json", Map.of("procdefKey", key)).getJSONObject("dataObj").getString("png"));
        // getProcdefList takes no filter, so it lists definitions of other tests as well; counting
        // those that start with key finds both of these.
        JSONArray all = json(BASE + "getProcdefList.json", Map.of()).getJSONArray("dataObj");
        assertEquals(2, all.stream().filter(p -> ((JSONObject) p).getString("procdefKey").startsWith(key)).count());
    }
}
