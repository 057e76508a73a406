package cn.com.qj.bff.controller.promotion;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** The store's controller has saves and pages only; reads, states and deletes go through the platform's. */
class PromotionStoreConTest extends PromotionTest {
    private static final String BASE = "/web/pm/promotionstore/";
    private static final String PLAT = "/web/pm/promotionplat/";

    @Test
    void fullReductionRound() throws Exception {
        String store = "PI-S" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String token = signIn(Map.of("userPcode", store, "merberCompname", "Store"));
        // It is read back through the platform's controller, since the store's has no read.
        JSONObject saved = save(BASE, "savePromotionFullSub.json", token, PARAM, PLAT);
        // The store is stamped as memberCcode and memberCname, not memberCode.
        assertEquals(store, saved.getString("memberCcode"));
        assertEquals("Store", saved.getString("memberCname"));
        // on the store's page (origin 1, its store code), not on another store's; one of another origin not
        assertEquals(1, listed(BASE + "queryPromotionPageFullSub.json", token, saved));
        assertEquals(0, listed(BASE + "queryPromotionPageFullSub.json", token, save(BASE, "savePromotionFullSub.json", token, "{\"promotionOrgin\":0}", PLAT)));
        // A store signed in under another code does not see this promotion.
        assertEquals(0, listed(BASE + "queryPromotionPageFullSub.json", signIn(Map.of("userPcode", store + "-other")), saved));
        assertEquals("param is null", json(BASE + "savePromotionFullSub.json", token, Map.of()).getString("msg"));
        // States, updates and the delete go through the platform's controller too.
        changeAndReadBack(PLAT, token, saved);
    }
}
