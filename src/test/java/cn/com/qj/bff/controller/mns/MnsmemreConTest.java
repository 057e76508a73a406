/*
 * covers recharges of an SMS fee package. Saving needs a signed-in user and an existing package.
 * The recharge record takes the user and the package's cycle, then an order is placed for goods
 * whose code is the recharge code. The first save keeps the record but its order fails. The later
 * save, with matching goods, returns a bill code whose order carries the recharge amount.
 */
package cn.com.qj.bff.controller.mns;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class MnsmemreConTest extends StandInTest {
    private static final String BASE = "/web/mns/mnsmemre/";

    @Test
    void smsRechargeRound() throws Exception {
        String fee = "FEE-" + UUID.randomUUID();
        store("mns.mnsfee.saveMnsfee", "mnsMnsfeeDomain", Map.of("mnsfeeCode", fee, "mnsfeeCyc", "12", "mnsfeeType", "1",
                "tenantCode", "00000000"));
        Map<String, String> form = Map.of("mnsfeeCode", fee, "mnsfeeName", "Basic", "mnsfeeAmt", "20");
        // without a token the session check fails first, before any package lookup.
        assertEquals("usersession is null", json(BASE + "saveMnsmemre.json", form).getString("msg"));
        String token = signIn(Map.of("userPcode", "MR-U1", "userName", "Sun"));
        // an unknown fee code gives the template-missing message.
        assertEquals("该模板不存在！！", json(BASE + "saveMnsmemre.json", token, Map.of("mnsfeeCode", "FEE-none")).getString("msg"));
        // the recharge is kept with the package's cycle and type; its order finds no goods of its code
        assertEquals("商品不存在", json(BASE + "saveMnsmemre.json", token, form).getString("msg"));
        // the order failed, yet the recharge record was kept, so the page shows exactly one.
        JSONObject page = json(BASE + "queryMnsmemrePage.json", Map.of("mnsfeeCode", fee));
        assertEquals(1, page.getIntValue("total"));
        JSONObject found = page.getJSONArray("list").getJSONObject(0);
        assertEquals("MR-U1", found.getString("memberCode"));
        // the cycle 12 comes from the fee package, not from the form.
        assertEquals("12", found.getString("mnsfeeCyc"));
        String id = found.getString("mnsmemreId");

        // the member name is the signed-in user's name, Sun.
        assertEquals("Sun", json(BASE + "getMnsmemre.json", Map.of("mnsmemreId", id)).getString("memberName"));
        json(BASE + "updateMnsmemreState.json", Map.of("mnsmemreId", id, "dataState", "2"));
        assertEquals(2, json(BASE + "getMnsmemre.json", Map.of("mnsmemreId", id)).getIntValue("dataState"));
        json(BASE + "deleteMnsmemre.json", Map.of("mnsmemreId", id));
        assertNull(call(BASE + "getMnsmemre.json", Map.of("mnsmemreId", id)));

        // with goods of the recharge's code at its amount the order is placed
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", "MR-" + fee, "tenantCode", "00000000"));
        // the SKU's price of 20 equals the form's mnsfeeAmt. Its code equals the recharge code set
        // below.
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", "MR-" + fee, "goodsCode", "MR-" + fee, "tenantCode", "00000000",
                "dataOpbillstate", 1, "goodsSupplynum", 1, "pricesetNprice", 20));
        // the form is copied because Map.of gives an unmodifiable map. The copy adds a recharge
        // code equal to the goods and SKU code.
        Map<String, String> coded = new HashMap<>(form);
        coded.put("mnsmemreCode", "MR-" + fee);
        String billcode = json(BASE + "saveMnsmemre.json", token, coded).getJSONObject("dataObj").getJSONObject("contractBillcode")
                .getJSONArray("contractBillcodeList").getString(0);
        JSONObject order = json("/web/oc/empcontract/getContractByCode.json", Map.of("contractBillcode", billcode));
        assertEquals(20, order.getIntValue("dataBmoney"));
        // the order's contractNbillcode is the recharge code, which is also the code of the goods
        // ordered.
        assertEquals("MR-" + fee, order.getString("contractNbillcode"));
    }
}
