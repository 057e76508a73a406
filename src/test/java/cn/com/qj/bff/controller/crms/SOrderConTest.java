/*
 * Checks the service-order endpoints end to end. An order placed for a member is charged to the
 * recharge account of the organisation named in that member's depName quality, and a returned
 * piece is paid back to it. What the order needs is first stored straight into the platform's
 * services. The recharge helper then reads the balance from the crms service itself rather than
 * through the web layer.
 */
package cn.com.qj.bff.controller.crms;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SOrderConTest extends StandInTest {
    private static final String BASE = "/web/crms/sorder/";

    /** the recharge account of the member's care organisation, as the crms service holds it */
    private JSONObject recharge(String org) {
        // Asks the crms service directly by the organisation's code and casts its dataObj, so the
        // test sees the balance the order endpoints changed.
        PostParamMap<String, Object> pmap = new PostParamMap<String, Object>("crms.urecharge.getURecharge");
        pmap.putParam("userinfoCode", org);
        return (JSONObject) htmlIBaseService.sendMesReBean(pmap).getDataObj();
    }

    @Test
    void serviceOrderRound() throws Exception {
        String id = UUID.randomUUID().toString();
        String member = "SO-M-" + id;
        String org = "SO-ORG-" + id;
        // Links the member to its organisation: the member's depName quality holds the
        // organisation's code.
        store("um.userinfoQua.saveUserinfoQua", "umUserinfoQuaDomain", Map.of("userinfoCode", member, "tenantCode", "00000000",
                "userinfoQuaKey", "depName", "userinfoQuaVaule1", org));
        store("crms.urecharge.saveURecharge", "crmsURechargeDomain", Map.of("userinfoCode", org, "rechargeAllmoney", 1000));
        String token = signIn(Map.of("userPcode", "SO-P-" + id, "userCode", "so-" + id));
        String order = "[{\"goodsLogmoney\":0,\"packageList\":[{\"goodsNum\":2,\"goodsMoney\":200,\"goodsPmoney\":180,"
                + "\"memberCode\":\"SO-SHOP\",\"contractGoodsList\":[{\"skuCode\":\"SO-SKU\",\"goodsCamount\":2,\"pricesetNprice\":100}]}]}]";
        // Without memberBcode the same order is refused.
        assertEquals("error", json(BASE + "saveSOrder.json", token, Map.of("orderDomainStr", order)).getString("sysRecode"));

        String code = json(BASE + "saveSOrder.json", token, Map.of("orderDomainStr", order, "memberBcode", member))
                .getJSONObject("dataObj").getString("contractBbillcode");
        JSONObject saved = json(BASE + "querySOrderPage.json", Map.of("memberBcode", member)).getJSONArray("list").getJSONObject(0);
        assertEquals(code, saved.getString("sorderCode"));
        // contractMoney is the package's paid price of 180, and goodsPmoney comes back as the 20
        // taken off the list price of 200 (200 - 180).
        assertEquals(180, saved.getIntValue("contractMoney"));
        assertEquals(20, saved.getIntValue("goodsPmoney"));
        // getSOrder reads the same order by its id. Next, the balance is 1000 - 180 = 820.
        assertEquals(code, json(BASE + "getSOrder.json", Map.of("sorderId", saved.getString("sorderId"))).getString("sorderCode"));
        // the order is paid from the organisation's recharge; its goods are on its goods page
        assertEquals(820, recharge(org).getIntValue("rechargeAllmoney"));
        JSONObject goods = json(BASE + "querySOrderGoodsPage.json", Map.of("corderCode", code)).getJSONArray("list").getJSONObject(0);
        assertEquals("SO-SKU", goods.getString("skuCode"));

        // one piece of the line goes back: its price goes back to the recharge
        goods.put("contractGoodsRefnum", 1);
        // The line is posted back with contractGoodsRefnum 1 as the number of pieces to return.
        json(BASE + "returnOrderGoods.json", Map.of("orderGoodsDomainStr", "[" + goods.toJSONString() + "]"));
        assertEquals(1, json(BASE + "querySOrderGoodsPage.json", Map.of("corderCode", code)).getJSONArray("list")
                .getJSONObject(0).getIntValue("contractGoodsRefnum"));
        // One piece at pricesetNprice 100 is paid back, so 820 + 100 = 920, and the recharge
        // records this order's code.
        assertEquals(920, recharge(org).getIntValue("rechargeAllmoney"));
        assertEquals(code, recharge(org).getString("orderCode"));
    }
}
