/*
 * Checks investigations on their endpoints. Saving or updating one as a signed-in user keeps it
 * with that user as the member and places an order for goods whose SKU code is the investigation's
 * code, at the amount sent. find looks an investigation up by its name, and order reads back the
 * first order an answer names, so each save is checked both as a record and as an order. The test
 * also covers a PC save, a save with no matching goods, a state change and a delete.
 */
package cn.com.qj.bff.controller.fc;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class InvestigateConTest extends StandInTest {
    private static final String BASE = "/web/fc/investigate/";

    private JSONObject find(String name) throws Exception {
        JSONObject page = json(BASE + "queryInvestigatePage.json", Map.of("investigateName", name));
        // A total of 0 gives null, which lets the test assert the deletion. Otherwise the first
        // row is returned.
        return page.getIntValue("total") == 0 ? null : page.getJSONArray("list").getJSONObject(0);
    }

    /** the order that the answer names, read back */
    private JSONObject order(JSONObject answer) throws Exception {
        // The billcode sits at dataObj, then contractBillcode, then the first entry of
        // contractBillcodeList. An answer without that path throws here.
        String billcode = answer.getJSONObject("dataObj").getJSONObject("contractBillcode").getJSONArray("contractBillcodeList").getString(0);
        return json("/web/oc/empcontract/getContractByCode.json", Map.of("contractBillcode", billcode));
    }

    @Test
    void investigationRound() throws Exception {
        String name = "Farm-" + UUID.randomUUID();
        String code = "INV-" + name;
        String token = signIn(Map.of("userPcode", "INV-U1", "userName", "Li", "userPhone", "13800000001"));
        // goods of the investigation's code at its amount
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", code, "tenantCode", "00000000"));
        // The SKU's price of 100 equals the investigateAamt sent below, and the order's dataBmoney
        // is checked to be 100.
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", code, "goodsCode", code, "tenantCode", "00000000",
                "dataOpbillstate", 1, "goodsSupplynum", 5, "pricesetNprice", 100));
        // kept for the user, with the platform as the other side, and its order placed
        JSONObject order = order(json(BASE + "saveInvestigate.json", token,
                Map.of("investigateCode", code, "investigateName", name, "investigateAamt", "100")));
        assertEquals(code, order.getString("contractNbillcode"));
        assertEquals(100, order.getIntValue("dataBmoney"));
        JSONObject found = find(name);
        // The member is the token's userPcode, which the request itself does not send.
        assertEquals("INV-U1", found.getString("memberBcode"));
        assertEquals("平台", found.getString("memberName"));
        String id = found.getString("investigateId");
        // an update is kept and ordered too
        JSONObject updated = json(BASE + "updateInvestigate.json", token, Map.of("investigateId", id, "investigateMemo", "boots", "investigateAamt", "100"));
        assertEquals(code, order(updated).getString("contractNbillcode"));
        assertEquals("boots", json(BASE + "getInvestigate.json", Map.of("investigateId", id)).getString("investigateMemo"));
        // no goods of its code: no order
        assertEquals("商品不存在", json(BASE + "saveInvestigate.json", token, Map.of("investigateName", "Other-" + name, "investigateAamt", "100")).getString("msg"));

        // from PC: kept as sent, answered with its code
        String pc = json(BASE + "saveInvestigateToPC.json", Map.of("investigateName", "PC-" + name)).getString("dataObj");
        assertEquals(pc, find("PC-" + name).getString("investigateCode"));

        // A read without an id has no data, and call answers null.
        assertNull(call(BASE + "getInvestigate.json", Map.of()));
        json(BASE + "updateInvestigateState.json", Map.of("investigateId", id, "dataState", "2"));
        assertEquals(2, json(BASE + "getInvestigate.json", Map.of("investigateId", id)).getIntValue("dataState"));

        // Without an investigateId, the delete answers error.
        assertEquals("error", json(BASE + "deleteInvestigate.json", Map.of()).getString("sysRecode"));
        json(BASE + "deleteInvestigate.json", Map.of("investigateId", id));
        // find answers null once the page query's total is 0.
        assertNull(find(name));
    }
}
