/*
 * Checks the shop endpoints under BASE end to end through the base test's HTTP helpers. In the
 * first test a signed-in merchant creates two shops, lists them, disables one, reads their logos
 * through the user-info cache, then updates and deletes one. The second test checks that a shop
 * cannot be renamed to another shop's name. Each test builds a fresh member code from a random
 * UUID so that totals such as "2 shops" count only its own rows. Steps run in order, and later
 * calls use the codes and ids returned by earlier ones.
 */
package cn.com.qj.bff.controller.sc;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ShopdeConTest extends StandInTest {
    private static final String BASE = "/web/sc/shopde/";

    @Test
    void shopRound() throws Exception {
        // The UUID suffix makes the member unique per run, so the page total below can be asserted
        // as exactly 2.
        String member = "SC-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member, "userName", "Shop"));
        // The call carries no token, so the save is refused with sysRecode "error" and adds no
        // shop to the count.
        assertEquals("error", json(BASE + "saveShopde.json", Map.of("shopdeName", "A-" + member)).getString("sysRecode"));
        // The save returns the new shop code in dataObj, and that code is matched against the
        // first listed row.
        String code = json(BASE + "saveShopde.json", token, Map.of("shopdeName", "A-" + member)).getString("dataObj");
        json(BASE + "saveShopde.json", token, Map.of("shopdeName", "B-" + member));

        JSONObject page = json(BASE + "queryShopdePageByMerchant.json", token, Map.of());
        assertEquals(2, page.getIntValue("total"));
        // Index 0 is expected to be shop A, the first one saved, so this assertion depends on the
        // page's order.
        JSONObject shop = page.getJSONArray("list").getJSONObject(0);
        assertEquals(code, shop.getString("shopdeCode"));
        String id = shop.getString("shopdeId");
        // a disabled shop is not on the bidding PC page
        String other = page.getJSONArray("list").getJSONObject(1).getString("shopdeId");
        // Setting dataState to "1" is the disabling step. It needs no token; only the shop id is
        // sent.
        json(BASE + "updateShopdeState.json", Map.of("shopdeId", other, "dataState", "1"));
        JSONArray bidding = json(BASE + "queryScShopdePageByAgPc.json", Map.of("memberCode", member)).getJSONArray("list");
        assertEquals(1, bidding.size());
        assertEquals(code, bidding.getJSONObject(0).getString("shopdeCode"));

        // with goods: the merchant's logo comes from its user info and is kept in the cache; by merchant: read from it
        String cacheKey = "UmUserinfo-" + member + "-00000000";
        // Seeds the merchant's user info with a logo for this member and tenant. The shop queries
        // below take shopdeLogo from this record, not from the shop row.
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userinfoCode", member, "tenantCode", "00000000",
                "userinfoLogo", "logo1.png"));
        // The finally block removes the cache key even when an assertion fails, so no stale logo
        // is left behind for later runs.
        try {
            JSONArray withGoods = json(BASE + "queryShopdePageAndGoods.json", Map.of("memberCode", member)).getJSONArray("list");
            assertEquals("logo1.png", withGoods.getJSONObject(0).getString("shopdeLogo"));
            // The key holds the logo after the query, which shows that the with-goods query wrote
            // the user info into the cache.
            assertTrue(DisUtil.getRemot(cacheKey).contains("logo1.png"));
            // Overwriting the cached value with a different logo makes the next assertion prove
            // that the by-merchant query reads the cache rather than the stored user info.
            DisUtil.set(cacheKey, "{\"userinfoLogo\":\"cached.png\"}");
            assertEquals("cached.png", json(BASE + "queryShopdeByMerchant.json", Map.of("memberCode", member))
                    .getJSONArray("list").getJSONObject(1).getString("shopdeLogo"));
        } finally {
            DisUtil.del(cacheKey);
        }
        // Without a memberCode the by-merchant query yields no data at all.
        assertNull(call(BASE + "queryShopdeByMerchant.json", Map.of()));

        // Here the merchant update sets the shop's own logo. The read that follows expects that
        // logo back instead of the merchant's.
        assertEquals("success", json(BASE + "updateShopdeByMerchant.json", token,
                Map.of("shopdeId", id, "shopdeName", "A-" + member, "shopdeLogo", "own.png")).getString("sysRecode"));
        assertEquals("own.png", json(BASE + "getShopde.json", Map.of("shopdeId", id)).getString("shopdeLogo"));
        json(BASE + "deleteShopde.json", Map.of("shopdeId", id));
        // After the delete, getShopde returns nothing for the same id.
        assertNull(call(BASE + "getShopde.json", Map.of("shopdeId", id)));
    }

    @Test
    void renamingToAnotherShopsNameIsRefused() throws Exception {
        String member = "SC-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member));
        json(BASE + "saveShopde.json", token, Map.of("shopdeName", "A-" + member));
        json(BASE + "saveShopde.json", token, Map.of("shopdeName", "B-" + member));
        // The name filter picks out shop A, and its id is the one renamed below.
        String id = json(BASE + "queryShopdePage.json", Map.of("memberCode", member, "shopdeName", "A-" + member))
                .getJSONArray("list").getJSONObject(0).getString("shopdeId");

        // Renaming A to the name B already holds is refused with the "shop already exists"
        // message.
        assertEquals("店铺已存在", json(BASE + "updateShopdeByMerchant.json", token,
                Map.of("shopdeId", id, "shopdeName", "B-" + member)).getString("msg"));
        // A name that no other shop holds is accepted.
        json(BASE + "updateShopdeByMerchant.json", token, Map.of("shopdeId", id, "shopdeName", "C-" + member));
        JSONObject shop = json(BASE + "getShopde.json", Map.of("shopdeId", id));
        assertEquals("C-" + member, shop.getString("shopdeName"));
        // The company-url field is expected to hold the signed-in member code after the rename, so
        // the update must not clear it.
        assertEquals(member, shop.getString("shopdeCompanyurl"));
    }
}
