package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/** A promotion written through a role's controller and read back through the program, as the roles' tests share it. */
abstract class PromotionTest extends StandInTest {
    /** a promotion of one range, R1 */
    static final String PARAM = "{\"promotionName\":\"100-10\",\"pmPromotionRangeList\":[{\"rangeCode\":\"R1\"}]}";

    /** saves the promotion through base + op; answers it as read back by the code that the save answered, through reads */
    JSONObject save(String base, String op, String token, String paramStr, String reads) throws Exception {
        // The save answers the new promotion's code in dataObj.
        String code = json(base + op, token, Map.of("paramStr", paramStr)).getString("dataObj");
        // The read goes through reads, because some role controllers have no getPromotionByCode.
        return json(reads + "getPromotionByCode.json", token, Map.of("promotionCode", code));
    }

    /** how many of the promotion's code the page lists to the signed-in user */
    int listed(String page, String token, JSONObject promotion) throws Exception {
        // Each save makes a new code, so this is 1 when the page shows the promotion and 0 when it
        // doesn't.
        return json(page, token, Map.of("promotionCode", promotion.getString("promotionCode"))).getIntValue("total");
    }

    /** the new promotion started, stopped, updated, its ranges changed and deleted through base, each read back by id */
    void changeAndReadBack(String base, String token, JSONObject promotion) throws Exception {
        String id = promotion.getString("promotionId");
        Map<String, String> byId = Map.of("promotionId", id);
        // A new promotion is state 0; getInteger makes a missing state fail instead of reading as
        // 0.
        assertEquals(Integer.valueOf(0), promotion.getInteger("dataState"));
        assertEquals(promotion.getString("promotionCode"), json(base + "getPromotion.json", token, byId).getString("promotionCode"));
        // States move 0 new, then 1 started, then 2 stopped.
        json(base + "updatePromotionStateStart.json", token, byId);
        assertEquals(1, json(base + "getPromotion.json", token, byId).getIntValue("dataState"));
        // started, it is no longer new: a second start fails and leaves it started
        assertEquals("error", json(base + "updatePromotionStateStart.json", token, byId).getString("sysRecode"));
        json(base + "updatePromotionStateStop.json", token, byId);
        assertEquals(2, json(base + "getPromotion.json", token, byId).getIntValue("dataState"));
        // The id goes into the JSON unquoted, so it must be numeric.
        json(base + "updatePromotion.json", token, Map.of("paramStr", "{\"promotionId\":" + id + ",\"promotionName\":\"100-20\"}"));
        assertEquals("100-20", json(base + "getPromotion.json", token, byId).getString("promotionName"));
        // One call adds R2 and removes R1; leaving R2 alone assumes the promotion was saved with
        // PARAM's single range R1.
        json(base + "updateDelPromotionRangelist.json", token, Map.of("paramStr", "{\"promotionId\":" + id
                + ",\"pmPromotionRangeList\":[{\"rangeCode\":\"R2\"}],\"delPmPromotionRangeList\":[{\"rangeCode\":\"R1\"}]}"));
        JSONArray ranges = json(base + "getPromotion.json", token, byId).getJSONArray("pmPromotionRangeList");
        assertEquals(1, ranges.size());
        assertEquals("R2", ranges.getJSONObject(0).getString("rangeCode"));
        json(base + "deletePromotion.json", token, byId);
        // Once deleted, reading it by id answers nothing.
        assertNull(call(base + "getPromotion.json", token, byId));
    }
}
