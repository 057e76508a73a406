/*
 * runs one round of the lottery-entry endpoints. A signed-in user buys an entry by placing an
 * order for goods that carry the lottery's own code. The entry, as stored after payment, is then
 * read back for its owner, found by name, paged, changed in state and deleted. Order matters here:
 * the goods and SKU must exist before an entry can be bought, and the entry record must exist
 * before the info lookup returns a count.
 */
package cn.com.qj.bff.controller.lt;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class LtuserConTest extends StandInTest {
    private static final String BASE = "/web/lt/ltuser/";

    @Test
    void lotteryRound() throws Exception {
        String ltinfo = "LT-" + UUID.randomUUID();
        // the lottery costs 5, the same amount the order carries later.
        store("lt.ltinfo.saveLtinfo", "ltLtinfoDomain", Map.of("ltinfoCode", ltinfo, "ltinfoName", "Draw " + ltinfo,
                "ltinfoMoney", 5, "tenantCode", "00000000", "dataState", 1));
        String token = signIn(Map.of("userPcode", "LT-U1", "merberCompname", "Zhao"));
        // a missing lottery code and an unknown one both fail with "error", before any order is
        // made.
        assertEquals("error", json(BASE + "saveLtuser.json", token, Map.of()).getString("sysRecode"));
        assertEquals("error", json(BASE + "saveLtuser.json", token, Map.of("ltinfoCode", "LT-none")).getString("sysRecode"));
        // an entry is bought as an order of the lottery's goods
        assertEquals("商品不存在", json(BASE + "saveLtuser.json", token, Map.of("ltinfoCode", ltinfo)).getString("msg"));
        // the goods and SKU are stored under the lottery code itself, because that is the code the
        // order looks up (price 5, 5 in stock).
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", ltinfo, "tenantCode", "00000000"));
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", ltinfo, "goodsCode", ltinfo, "tenantCode", "00000000",
                "dataOpbillstate", 1, "goodsSupplynum", 5, "pricesetNprice", 5));
        // the bill code is the first entry of contractBillcodeList inside
        // dataObj.contractBillcode.
        String billcode = json(BASE + "saveLtuser.json", token, Map.of("ltinfoCode", ltinfo)).getJSONObject("dataObj")
                .getJSONObject("contractBillcode").getJSONArray("contractBillcodeList").getString(0);
        JSONObject order = json("/web/oc/empcontract/getContractByCode.json", Map.of("contractBillcode", billcode));
        assertEquals("LT-U1", order.getString("memberBcode"));
        // the amount 5 matches both the lottery money and the SKU price stored above.
        assertEquals(5, order.getIntValue("dataBmoney"));

        // the user's entry as the platform keeps it once paid
        store("lt.ltuser.saveLtuser", "ltLtuserDomain", Map.of("ltinfoCode", ltinfo, "memberBcode", "LT-U1",
                "ltuserNum", 3, "tenantCode", "00000000"));
        assertEquals(3, json(BASE + "getLtuserInfo.json", token, Map.of("ltinfoCode", ltinfo)).getIntValue("ltuserNum"));
        // a lookup by the lottery's name finds the same lottery and the same user's count of 3.
        JSONObject byName = json(BASE + "getLtuserInfo.json", token, Map.of("ltinfoName", "Draw " + ltinfo));
        assertEquals(ltinfo, byName.getString("ltinfoCode"));
        assertEquals(3, byName.getIntValue("ltuserNum"));
        String other = signIn(Map.of("userPcode", "LT-U2"));
        // another user's token still finds the lottery, but no entry number comes back for that
        // user.
        assertNull(json(BASE + "getLtuserInfo.json", other, Map.of("ltinfoCode", ltinfo)).get("ltuserNum"));
        // with no token at all, the test expects no data.
        assertNull(call(BASE + "getLtuserInfo.json", Map.of("ltinfoCode", ltinfo)));

        JSONObject page = json(BASE + "queryLtuserPage.json", Map.of("ltinfoCode", ltinfo));
        assertEquals(1, page.getIntValue("total"));
        String id = page.getJSONArray("list").getJSONObject(0).getString("ltuserId");
        assertEquals("LT-U1", json(BASE + "getLtuser.json", Map.of("ltuserId", id)).getString("memberBcode"));
        // dataState is sent as the text "2" and read back as the integer 2.
        json(BASE + "updateLtuserState.json", Map.of("ltuserId", id, "dataState", "2"));
        assertEquals(2, json(BASE + "getLtuser.json", Map.of("ltuserId", id)).getIntValue("dataState"));
        json(BASE + "deleteLtuser.json", Map.of("ltuserId", id));
        // after the delete, the id no longer gives any data.
        assertNull(call(BASE + "getLtuser.json", Map.of("ltuserId", id)));
    }
}
