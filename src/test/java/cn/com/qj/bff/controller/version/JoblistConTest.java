/*
 * Runs the job-list endpoints under BASE through save, page, get, update, state change and delete
 * in a single round, with no sign-in needed. The job code is unique per run, so the page filtered
 * by that code finds exactly one row.
 */
package cn.com.qj.bff.controller.version;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class JoblistConTest extends StandInTest {
    private static final String BASE = "/web/ve/Joblist/";

    @Test
    void joblistRound() throws Exception {
        String code = "JOB-" + UUID.randomUUID();
        // The save returns the jobCode it was given as dataObj.
        assertEquals(code, json(BASE + "saveJoblist.json", Map.of("jobCode", code)).getString("dataObj"));

        // The page is requested with page 1 and 10 rows.
        JSONObject page = json(BASE + "queryJoblistPage.json", Map.of("jobCode", code, "page", "1", "rows", "10"));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("jobId");
        assertEquals(code, json(BASE + "getJoblist.json", Map.of("jobId", id)).getString("jobCode"));

        json(BASE + "updateJoblist.json", Map.of("jobId", id, "jobCode", code + "b"));
        // The state change is sent with both the new dataState and the old one.
        json(BASE + "updateJoblistState.json", Map.of("jobId", id, "dataState", "1", "oldDataState", "0"));
        JSONObject job = json(BASE + "getJoblist.json", Map.of("jobId", id));
        assertEquals(code + "b", job.getString("jobCode"));
        assertEquals(1, job.getIntValue("dataState"));

        // A state change that has no jobId is refused.
        assertEquals("error", json(BASE + "updateJoblistState.json", Map.of("dataState", "0")).getString("sysRecode"));
        json(BASE + "deleteJoblist.json", Map.of("jobId", id));
        // After the delete, the get returns nothing.
        assertNull(call(BASE + "getJoblist.json", Map.of("jobId", id)));
    }
}
