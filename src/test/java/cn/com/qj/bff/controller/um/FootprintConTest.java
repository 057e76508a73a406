/*
 * Checks the footprint endpoints under /web/um/footprint/: a signed-in user's view of a SKU is
 * recorded, listed by page and platform page, has its state changed and is deleted by code. Two
 * SKUs are seeded, one of the site's channel 00000000 and one of another channel, and only the
 * first must show up. Owner checks are covered too: calls without a token or by another user
 * answer error.
 */
package cn.com.qj.bff.controller.um;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class FootprintConTest extends StandInTest {
    private static final String BASE = "/web/um/footprint/";

    @Test
    void footprintRound() throws Exception {
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "FP-S1", "channelCode", "00000000", "tenantCode", "00000000"));
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "FP-S2", "channelCode", "other", "tenantCode", "00000000"));
        String token = signIn(Map.of("userPcode", "FP-U1", "userCode", "fp-u1", "merberCompname", "Li"));
        Map<String, String> look = Map.of("footprintType", "0", "footprintOpcode", "FP-S1");

        // Without a token the footprint is refused.
        assertEquals("error", json(BASE + "saveFootprint.json", look).getString("sysRecode"));
        assertEquals("success", json(BASE + "saveFootprint.json", token, look).getString("sysRecode"));
        // goods of another channel than the site's are not recorded
        json(BASE + "saveFootprint.json", token, Map.of("footprintType", "0", "footprintOpcode", "FP-S2"));

        JSONObject page = json(BASE + "queryFootprintPage.json", token, Map.of());
        // Only the FP-S1 view counts; the other channel's SKU adds nothing to the total of one.
        assertEquals(1, page.getIntValue("total"));
        JSONObject footprint = page.getJSONArray("list").getJSONObject(0);
        // The record carries the lower-case userCode given at sign-in, not the userPcode.
        assertEquals("fp-u1", footprint.getString("userCode"));
        assertEquals(1, json(BASE + "queryFootprintPagePlat.json", token, Map.of()).getIntValue("total"));

        Map<String, String> state = Map.of("footprintId", footprint.getString("footprintId"), "dataState", "1");
        // Changing the state fails both without a token and for another user, leaving it to the
        // owner.
        assertEquals("error", json(BASE + "updateFootprintState.json", state).getString("sysRecode"));
        String other = signIn(Map.of("userPcode", "FP-U2"));
        assertEquals("error", json(BASE + "updateFootprintState.json", other, state).getString("sysRecode"));
        json(BASE + "updateFootprintState.json", token, state);
        assertEquals(1, json(BASE + "getFootprint.json", token, Map.of("footprintId", footprint.getString("footprintId")))
                .getIntValue("dataState"));

        // Deletes by the footprint's code, so the owner's page total drops from one to zero.
        json(BASE + "deleteFootprintByCodeStr.json", token, Map.of("footprintCodeStr", footprint.getString("footprintCode")));
        assertEquals(0, json(BASE + "queryFootprintPage.json", token, Map.of()).getIntValue("total"));
    }
}
