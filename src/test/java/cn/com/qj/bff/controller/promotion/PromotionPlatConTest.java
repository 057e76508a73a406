/*
 * Tests the platform's full-reduction promotions through the promotionplat endpoints, using the
 * save, listed and changeAndReadBack helpers of PromotionTest. It checks what a saved promotion
 * carries and which list pages show it. It also checks that the buyer-side page totals across
 * pages, and that a batch save keeps each promotion under its own code.
 */
package cn.com.qj.bff.controller.promotion;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PromotionPlatConTest extends PromotionTest {
    private static final String BASE = "/web/pm/promotionplat/";

    @Test
    void fullReductionRound() throws Exception {
        String token = signIn(Map.of("userPcode", "PI-P1", "merberCompname", "Plat"));
        JSONObject saved = save(BASE, "savePromotionFullSub.json", token, PARAM, BASE);
        // The saved promotion takes the signed-in userPcode as its memberCode.
        assertEquals("0002", saved.getString("pbCode"));
        assertEquals("PI-P1", saved.getString("memberCode"));
        // the platform's own (origin 0) on the page of its kind only; one of another origin not
        assertEquals(1, listed(BASE + "queryPromotionPageFullSub.json", token, saved));
        // A promotion saved with promotionOrgin 2 does not appear on this page.
        assertEquals(0, listed(BASE + "queryPromotionPageFullSub.json", token, save(BASE, "savePromotionFullSub.json", token, "{\"promotionOrgin\":2}", BASE)));
        assertEquals(0, listed(BASE + "queryPromotionPageFullSubRoll.json", token, saved));
        assertEquals("param is null", json(BASE + "savePromotionFullSub.json", token, Map.of()).getString("msg"));
        changeAndReadBack(BASE, token, saved);
    }

    @Test
    void theBuyersPageCountsThePromotionsOfEveryPage() throws Exception {
        String name = "PI-C-" + UUID.randomUUID();
        // Three promotions share one name, each on its own SKU, so the name query below matches
        // all three.
        for (int i = 1; i <= 3; i++) {
            store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", name + i, "channelCode", "00000000", "tenantCode", "00000000"));
            store("pm.PmPromotion.savePromotion", "pmPromotionDomain", Map.of("promotionName", name, "promotionOrgin", 0,
                    "dataState", 4, "couponOnceNums", 10, "couponOnceNumd", 1, "tenantCode", "00000000", "pmPromotionRangeList",
                    List.of(Map.of("skuCode", name + i, "discountAmount", 1, "discountAmount1", 8))));
        }
        // Page 1 with 2 rows shows two promotions, while total still counts the third.
        JSONObject page = json(BASE + "queryPromotionPageForC.json", Map.of("promotionName", name, "page", "1", "rows", "2"));
        assertEquals(2, page.getJSONArray("list").size());
        assertEquals(3, page.getIntValue("total"));
    }

    @Test
    void batchSaveKeepsEach() throws Exception {
        String token = signIn(Map.of("userPcode", "PI-P1"));
        // dataObj holds the new codes in the order the promotions were sent, so index 1 is 200-30.
        JSONArray codes = json(BASE + "savePromotionFullSubStr.json", token, Map.of("paramStr",
                "[{\"promotionName\":\"100-10\"},{\"promotionName\":\"200-30\"}]")).getJSONArray("dataObj");
        assertEquals("200-30", json(BASE + "getPromotionByCode.json", token, Map.of("promotionCode", codes.getString(1))).getString("promotionName"));
        assertEquals(1, json(BASE + "queryPromotionPageFullSub.json", token, Map.of("promotionCode", codes.getString(0))).getIntValue("total"));
    }
}
