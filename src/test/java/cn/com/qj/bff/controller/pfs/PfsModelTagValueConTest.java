/*
 * Exercises the model-tag-value controller in two tests. The first takes one template through
 * save, page, list, get, a state change, an update and a delete. The second finds the template
 * that a member's site menus point to. Codes are made unique with random UUIDs, so records left by
 * other runs don't change the totals asserted here.
 */
package cn.com.qj.bff.controller.pfs;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PfsModelTagValueConTest extends StandInTest {
    private static final String BASE = "/web/pfs/pfsmodeltagvalue/";

    @Test
    void templateRound() throws Exception {
        String code = "MTV-" + UUID.randomUUID();
        json(BASE + "savePfsModelTagValue.json", Map.of("modelTagvalueCode", code, "channelCode", "00000000"));
        // The random code makes the page filter match only this record, so its total is 1.
        JSONObject page = json(BASE + "queryPfsModelTagValuePage.json", Map.of("modelTagvalueCode", code));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("modelTagvalueId");
        assertEquals(1, json(BASE + "queryPfsModelTagValueList.json", Map.of("modelTagvalueCode", code)).getIntValue("total"));
        assertEquals(code, json(BASE + "getPfsModelTagValue.json", Map.of("modelTagvalueId", id)).getString("modelTagvalueCode"));

        // The call passes both the new state, 1, and the state it moves from, 0; the read that
        // follows proves the change held.
        json(BASE + "updatePfsModelTagValueState.json", Map.of("modelTagvalueId", id, "dataState", "1", "oldDataState", "0"));
        assertEquals(1, json(BASE + "getPfsModelTagValue.json", Map.of("modelTagvalueId", id)).getIntValue("dataState"));
        // Without a modelTagvalueId the update answers sysRecode error.
        assertEquals("error", json(BASE + "updatePfsModelTagValueDomain.json", Map.of("channelCode", "CH2")).getString("sysRecode"));
        // the update answers the record as it is now
        String updated = json(BASE + "updatePfsModelTagValueDomain.json", Map.of("modelTagvalueId", id, "channelCode", "CH2")).getString("dataObj");
        assertEquals("CH2", JSON.parseObject(updated).getString("channelCode"));

        json(BASE + "deletePfsModelTagValue.json", Map.of("modelTagvalueId", id));
        // After the delete, a get by the same id answers nothing.
        assertNull(call(BASE + "getPfsModelTagValue.json", Map.of("modelTagvalueId", id)));
    }

    @Test
    void bestTemplateOfASite() throws Exception {
        String member = "MTV-M-" + UUID.randomUUID();
        String code = "MTV-" + UUID.randomUUID();
        json(BASE + "savePfsModelTagValue.json", Map.of("modelTagvalueCode", code));
        // The site info's tginfoCode is what ties the two menus below to this member.
        store("cms.tginfo.saveTginfo", "cmsTginfoDomain", Map.of("tginfoCode", "TG-" + member, "proappCode", "097",
                "memberCode", member, "tenantCode", "00000000"));
        // The id is drawn from 1,000,000 up to just under Integer.MAX_VALUE, so the stopped menu's
        // id of one less stays positive. For example, 1,000,000 gives 999,999.
        int inForce = ThreadLocalRandom.current().nextInt(1_000_000, Integer.MAX_VALUE);
        store("cms.tginfoMenu.saveTginfoMenu", "cmsTginfoMenuDomain", Map.of("tginfoMenuId", inForce, "tginfoCode", "TG-" + member,
                "menuOpcode", "index2" + member, "menuIndexCode", code, "tenantCode", "00000000", "dataState", 2));
        int stopped = inForce - 1;
        store("cms.tginfoMenu.saveTginfoMenu", "cmsTginfoMenuDomain", Map.of("tginfoMenuId", stopped, "tginfoCode", "TG-" + member,
                "menuIndexCode", code, "tenantCode", "00000000", "dataState", 1));

        // by the member's site menus
        assertEquals(code, json(BASE + "getPfsModelTagValueByTginfo.json", Map.of("memberCode", member)).getString("modelTagvalueCode"));
        // by one menu: only a menu in force (state 2) gives its template
        assertEquals(code, json(BASE + "getPfsModelTagValueByTginfo.json", Map.of("memberCode", member, "tginfoMenuId", "" + inForce))
                .getString("modelTagvalueCode"));
        // A menu in state 1 gives no template, so the answer has no modelTagvalueCode.
        assertNull(json(BASE + "getPfsModelTagValueByTginfo.json", Map.of("memberCode", member, "tginfoMenuId", "" + stopped))
                .getString("modelTagvalueCode"));
    }
}
