/*
 * Runs a coupon batch through the promotion-in controller: save, page, editor page, state change,
 * update and delete. A random code keeps the page totals to the records of this run.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PromotionInConTest extends StandInTest {
    private static final String BASE = "/web/pm/promotionIn/";

    @Test
    void couponBatchRound() throws Exception {
        String code = "PI-IN-" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        // A save answers sysRecode success.
        assertEquals("success", json(BASE + "savePromotionIn.json", Map.of("promotionCode", code, "promotionName", "Coupon 10",
                "pbCode", "0004", "activationMode", "1", "channelCode", "00000000")).getString("sysRecode"));
        // handed out by hand (activation mode 2): not in the page
        json(BASE + "savePromotionIn.json", Map.of("promotionCode", code, "activationMode", "2", "channelCode", "00000000"));

        JSONObject page = json(BASE + "queryPromotionInPage.json", Map.of("promotionCode", code));
        // The page counts 1 because the record of activation mode 2 is left out.
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("promotionInId");
        // The editor page, filtered by mode 1, shows promotionName under title.
        assertEquals("Coupon 10", json(BASE + "queryEditorPromotionInPage.json", Map.of("promotionCode", code, "activationMode", "1"))
                .getJSONArray("list").getJSONObject(0).getString("title"));

        json(BASE + "updatePromotionInState.json", Map.of("promotionInId", id, "dataState", "1", "oldDataState", "0"));
        assertEquals(1, json(BASE + "getPromotionIn.json", Map.of("promotionInId", id)).getIntValue("dataState"));
        // Without a promotionInId the state change answers error.
        assertEquals("error", json(BASE + "updatePromotionInState.json", Map.of("dataState", "2")).getString("sysRecode"));
        json(BASE + "updatePromotionIn.json", Map.of("promotionInId", id, "promotionName", "Coupon 20"));
        assertEquals("Coupon 20", json(BASE + "getPromotionIn.json", Map.of("promotionInId", id)).getString("promotionName"));

        json(BASE + "deletePromotionIn.json", Map.of("promotionInId", id));
        assertNull(call(BASE + "getPromotionIn.json", Map.of("promotionInId", id)));
        // A get without any id also answers nothing.
        assertNull(call(BASE + "getPromotionIn.json", Map.of()));
    }
}
