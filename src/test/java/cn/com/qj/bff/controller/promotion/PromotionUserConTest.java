/*
 * Tests the seller's promotion controller in two parts. Promotion codes are always owned by the
 * signed-in seller, and another seller does not see them. A query by sku finds started full
 * reductions by their range type and range terms.
 */
package cn.com.qj.bff.controller.promotion;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PromotionUserConTest extends PromotionTest {
    private static final String BASE = "/web/pm/promotionuser/";

    @Test
    void promotionCodeRound() throws Exception {
        String member = "PI-U" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String token = signIn(Map.of("userPcode", member, "merberCompname", "Seller"));
        // a promotion code always belongs to the signed-in seller
        JSONObject saved = save(BASE, "savePromotionCode.json", token, PARAM.replace("{", "{\"memberCode\":\"x\","), BASE);
        // The memberCode x that replace put into the param is not kept; the saved promotion has
        // the seller's code.
        assertEquals(member, saved.getString("memberCode"));
        assertEquals(1, listed(BASE + "queryPromotionPageCode.json", token, saved));
        // Another seller's page lists none of this seller's codes.
        assertEquals(0, listed(BASE + "queryPromotionPageCode.json", signIn(Map.of("userPcode", member + "-other")), saved));
        assertEquals("param is null", json(BASE + "savePromotionCode.json", token, Map.of()).getString("msg"));
        changeAndReadBack(BASE, token, saved);
    }

    /** a started full reduction of the seller's, of these range fields; answers its id */
    private int started(String token, String fields) throws Exception {
        // The range fields are wrapped in braces to form paramStr.
        JSONObject saved = save(BASE, "savePromotionFullSub.json", token, "{" + fields + "}", BASE);
        json(BASE + "updatePromotionStateStart.json", token, Map.of("promotionId", saved.getString("promotionId")));
        return saved.getIntValue("promotionId");
    }

    @Test
    void promotionsOfASkuFollowTheirRange() throws Exception {
        String token = signIn(Map.of("userPcode", "PI-U" + ThreadLocalRandom.current().nextInt(1_000_000_000)));
        // Range type 0 has no range list.
        int all = started(token, "\"rangeType\":0");
        // Type 5 is a sku range; the term = matches only PI-SKU1, while the term != below matches
        // every other sku.
        int only = started(token, "\"rangeType\":5,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-SKU1\",\"pprlTerm\":\"=\"}]");
        int other = started(token, "\"rangeType\":5,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-SKU2\"}]");
        int except = started(token, "\"rangeType\":5,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-SKU1\",\"pprlTerm\":\"!=\"}]");
        int brand = started(token, "\"rangeType\":3,\"pmPromotionRangeList\":[{\"rangeCode\":\"PI-BR1\"}]");

        // For PI-SKU1 with brand PI-BR1, the answer holds the all-range, the = PI-SKU1 and the
        // brand promotion; the PI-SKU2 and != PI-SKU1 ones are left out. Comparing lists also
        // asserts the order in which they were started.
        assertEquals(List.of(all, only, brand), ids(call(BASE + "queryPromotionPageBySkuBean.json", token,
                Map.of("skuNo", "PI-SKU1", "brandCode", "PI-BR1"))));
        // For PI-SKU2 with brand PI-BR2, the answer holds the all-range, the PI-SKU2 and the !=
        // PI-SKU1 promotion; the = PI-SKU1 and PI-BR1 ones are left out.
        assertEquals(List.of(all, other, except), ids(call(BASE + "queryPromotionPageBySkuBean.json", token,
                Map.of("skuNo", "PI-SKU2", "brandCode", "PI-BR2"))));
    }

    private static List<Integer> ids(Object promotions) {
        // The query answers a JSON array; promotionId is read from each element in the answer's
        // order.
        return ((JSONArray) promotions).stream().map(p -> ((JSONObject) p).getIntValue("promotionId")).collect(Collectors.toList());
    }
}
