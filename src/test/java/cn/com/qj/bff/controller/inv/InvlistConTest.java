/*
 * Checks invoices for two kinds of source: an order and a shipment. INVOICE is the shared JSON
 * body of an invoice, and each test adds the source's type or code in front of it. For an order,
 * the invoice takes its goods from the order's goods and can be moved through states and listed
 * for its member. It can also place a fee order for goods of its own code, at the fee set in the
 * invoice settings. For a shipment, the invoice takes its goods from the shipment held by the
 * shipping service.
 */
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
    /**
     * The fields are written without braces, so each caller opens the object, puts its own fields
     * first and closes it. The buyer's invoice title sits under invUserinvDomain.
     */
    private static final String INVOICE = "\"invlistOpamt\":20,\"invlistName\":\"Tea\","
            + "\"invUserinvDomain\":{\"userinvName\":\"Li Co\",\"userinvUadd\":\"1 Lake Road\"}";

    /** goods of the platform: a SKU of the code at the price */
    private void sku(String code, int price) {
        // Stores goods and one SKU under the same code, with a supply of 10.
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", code, "tenantCode", "00000000"));
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", code, "goodsCode", code, "tenantCode", "00000000",
                "dataOpbillstate", 1, "goodsSupplynum", 10, "pricesetNprice", price));
    }

    @Test
    void invoiceOfAnOrderRound() throws Exception {
        String id = UUID.randomUUID().toString();
        String member = "IV-P-" + id;
        String token = signIn(Map.of("userPcode", member, "userCode", "iv-" + id, "userName", "Li"));
        sku("IV-S-" + id, 10);
        // An order of 2 pieces at 10 is placed for the signed-in member. Its first billcode
        // becomes the invoice's invlistOpcode.
        String billcode = json("/web/oc/empcontract/saveContract.json", token, Map.of("orderDomainStr", "[{\"packageList\":"
                + "[{\"contractGoodsList\":[{\"skuCode\":\"IV-S-" + id + "\",\"goodsCamount\":2,\"pricesetNprice\":10}]}]}]"))
                .getJSONObject("dataObj").getJSONArray("contractBillcodeList").getString(0);
        String invoice = "{\"invlistOptype\":\"OcContract\"," + INVOICE;
        // Without an invlistOpcode, the save is refused with this message.
        assertEquals("参数错误", json(BASE + "saveInvlist.json", token, Map.of("paramStr", invoice + "}")).getString("msg"));

        String code = json(BASE + "saveInvlist.json", token,
                Map.of("paramStr", invoice + ",\"invlistOpcode\":\"" + billcode + "\"}")).getString("dataObj");
        JSONObject saved = json(BASE + "queryInvlistPage.json", Map.of("invlistOpcode", billcode)).getJSONArray("list").getJSONObject(0);
        assertEquals(code, saved.getString("invlistCode"));
        // The invoice's memberCode is the token's userPcode.
        assertEquals(member, saved.getString("memberCode"));
        // the buyer's invoice title is saved with it
        assertEquals("Li Co", saved.getJSONObject("invUserinvDomain").getString("userinvName"));
        assertEquals(member, saved.getJSONObject("invUserinvDomain").getString("memberCode"));

        String invlistId = saved.getString("invlistId");
        // another member can't delete it: it is read below
        json(BASE + "deleteInvlistForAt.json", signIn(Map.of("userPcode", "IV-other")), Map.of("invlistId", invlistId));
        // Without an invlistId, the state update answers error.
        assertEquals("error", json(BASE + "updateInvlistStateOrd.json", Map.of("dataState", "1")).getString("sysRecode"));
        json(BASE + "updateInvlistStateOrd.json", Map.of("invlistId", invlistId, "dataState", "1", "oldDataState", "0"));
        JSONObject read = json(BASE + "getInvlistOrd.json", Map.of("invlistId", invlistId));
        assertEquals(1, read.getIntValue("dataState"));
        // the order's goods are the invoice's goods
        JSONObject goods = read.getJSONArray("invInvlistGoodsReDomainList").getJSONObject(0);
        assertEquals("IV-S-" + id, goods.getString("skuCode"));
        // The goodsNum of 2 is the goodsCamount of the order placed above.
        assertEquals(2, goods.getIntValue("goodsNum"));
        // The member is new in this run, so its list of invoices in state 1 holds only this
        // invoice.
        JSONObject mine = json(BASE + "queryInvlistPageTowap.json", token, Map.of("dataState", "1")).getJSONArray("list").getJSONObject(0);
        assertEquals(code, mine.getString("invlistCode"));

        // an order from the invoice, at the fee of the invoice settings, for goods of the invoice's code
        store("inv.invset.saveInvset", "invInvsetDomain", Map.of("invsetOpamt", 5, "tenantCode", "00000000"));
        // Before sku(code, 5), no goods carry the invoice's code, so no fee order is placed.
        assertEquals("商品不存在", json(BASE + "fcSaveOrder.json", token, Map.of("invlistCode", code)).getString("msg"));
        sku(code, 5);
        String fee = json(BASE + "fcSaveOrder.json", token, Map.of("invlistCode", code)).getJSONObject("dataObj")
                .getJSONObject("contractBillcode").getJSONArray("contractBillcodeList").getString(0);
        JSONObject order = json("/web/oc/empcontract/getContractByCode.json", Map.of("contractBillcode", fee));
        assertEquals(code, order.getString("contractNbillcode"));
        // The dataBmoney of 5 is the invsetOpamt stored above, which is also the SKU price given
        // to sku.
        assertEquals(5, order.getIntValue("dataBmoney"));
    }

    @Test
    void invoiceOfAShipmentHasItsGoods() throws Exception {
        String id = UUID.randomUUID().toString();
        String token = signIn(Map.of("userPcode", "IV-P-" + id, "userCode", "iv-" + id, "userName", "Li"));
        // the shipment as the shipping service holds it, with its goods
        store("sg.sendgoods.saveSendgoods", "sgSendgoodsDomain", Map.of("sendgoodsCode", "IV-SG-" + id, "tenantCode", "00000000",
                "sgSendgoodsGoodsReDomainList", List.of(Map.of("skuCode", "IV-SKU", "skuName", "Tea 1kg", "goodsNum", 3))));
        // An invlistOpcode with no stored shipment is refused with this message.
        assertEquals("发货单不能为空", json(BASE + "saveSgSendgoodsInvlist.json", token,
                Map.of("paramStr", "{\"invlistOpcode\":\"IV-none\"," + INVOICE + "}")).getString("msg"));

        json(BASE + "saveSgSendgoodsInvlist.json", token, Map.of("paramStr", "{\"invlistOpcode\":\"IV-SG-" + id + "\"," + INVOICE + "}"));
        // The member is new in this run, so the token's invoice list holds only the invoice just
        // saved.
        String invlistId = json(BASE + "queryInvlistPageTowap.json", token, Map.of()).getJSONArray("list").getJSONObject(0).getString("invlistId");
        JSONObject read = json(BASE + "getSgSendgoodsInvlist.json", Map.of("invlistId", invlistId));
        // The body sends no invlistOptype, so the save sets SgSendgoods itself.
        assertEquals("SgSendgoods", read.getString("invlistOptype"));
        assertEquals("Tea 1kg", read.getJSONArray("invInvlistGoodsReDomainList").getJSONObject(0).getString("skuName"));
    }
}
