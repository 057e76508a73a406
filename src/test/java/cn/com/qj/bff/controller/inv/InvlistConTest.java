package cn.com.qj.bff.controller.inv;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class InvlistConTest extends StandInTest {
    private static final String BASE = "/web/inv/invlist/";

    @Test
    void invoiceOfAnOrderRound() throws Exception {
        String id = UUID.randomUUID().toString();
        String member = "IV-P-" + id;
        String token = signIn(Map.of("userPcode", member, "userCode", "iv-" + id, "userName", "Li"));
        store("oc.contract.saveContract", "ocContractDomain", Map.of("contractBillcode", "IV-C-" + id, "tenantCode", "00000000",
                "memberBcode", member, "dataState", 2, "goodsList", List.of(Map.of("skuCode", "IV-SKU", "goodsName", "Tea",
                        "goodsNum", 2, "contractGoodsPrice", 10, "contractGoodsMoney", 20))));
        String invoice = "{\"invlistOptype\":\"OcContract\",\"invlistOpamt\":20,\"invlistName\":\"Tea\","
                + "\"invUserinvDomain\":{\"userinvName\":\"Li Co\",\"userinvUadd\":\"1 Lake Road\"}";
        assertEquals("参数错误", json(BASE + "saveInvlist.json", token, Map.of("paramStr", invoice + "}")).getString("msg"));

        String code = json(BASE + "saveInvlist.json", token,
                Map.of("paramStr", invoice + ",\"invlistOpcode\":\"IV-C-" + id + "\"}")).getString("dataObj");
        JSONObject saved = json(BASE + "queryInvlistPage.json", Map.of("invlistOpcode", "IV-C-" + id)).getJSONArray("list").getJSONObject(0);
        assertEquals(code, saved.getString("invlistCode"));
        assertEquals(member, saved.getString("memberCode"));
        // the buyer's invoice title is saved with it, the order's goods are the invoice's goods
        assertEquals("Li Co", saved.getJSONObject("invUserinvDomain").getString("userinvName"));
        assertEquals(member, saved.getJSONObject("invUserinvDomain").getString("memberCode"));
        assertEquals("Tea", saved.getJSONArray("invInvlistGoodsDomainList").getJSONObject(0).getString("goodsName"));

        String invlistId = saved.getString("invlistId");
        assertEquals("error", json(BASE + "updateInvlistStateOrd.json", Map.of("dataState", "1")).getString("sysRecode"));
        json(BASE + "updateInvlistStateOrd.json", Map.of("invlistId", invlistId, "dataState", "1", "oldDataState", "0"));
        assertEquals(1, json(BASE + "getInvlistOrd.json", Map.of("invlistId", invlistId)).getIntValue("dataState"));
        JSONObject mine = json(BASE + "queryInvlistPageTowap.json", token, Map.of("dataState", "1")).getJSONArray("list").getJSONObject(0);
        assertEquals(code, mine.getString("invlistCode"));

        // an order from the invoice, at the fee of the invoice settings: no goods of the invoice's code here
        store("inv.invset.saveInvset", "invInvsetDomain", Map.of("invsetOpamt", 5, "tenantCode", "00000000"));
        assertEquals("商品不存在", json(BASE + "fcSaveOrder.json", token, Map.of("invlistCode", code)).getString("msg"));
    }
}
