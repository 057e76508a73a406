package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/** job 25: an employee fills the cart of a member */
class EmpShoppingConTest extends StandInTest {
    private static final String BASE = "/web/oc/empshopping/";

    private String code;
    private String member;
    private String token;
    private String skuId;

    /** a member, the employee serving it (signed in) and a SKU, as the platform's services hold them */
    private void given() {
        code = "ES-" + UUID.randomUUID();
        member = "ES-M-" + code;
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userinfoCode", member, "userCode", "m-" + code,
                "userinfoCompname", "Member M", "tenantCode", "00000000"));
        store("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("userCode", "e-" + code, "companyCode", "C-" + code,
                "employeeCode", "EMP-" + code, "tenantCode", "00000000"));
        token = signIn(Map.of("userPcode", "ES-E-" + code, "userCode", "e-" + code, "userName", "Emp", "companyCode", "C-" + code));
        Map<String, Object> sku = new HashMap<>(Map.of("goodsCode", "G-" + code, "memberCode", "SHOP-" + code,
                "channelCode", "00000000", "goodsType", "00", "tenantCode", "00000000", "dataOpbillstate", 1));
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", sku);
        sku.putAll(Map.of("skuCode", code, "skuNo", "NO-" + code, "goodsSupplynum", 10, "pricesetNprice", 10, "pricesetRefrice", 0));
        store("rs.sku.saveSku", "rsSkuDomain", sku);
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.getSkuByCode");
        pmap.putParamToJson("map", Map.of("skuCode", code));
        skuId = ((JSONObject) htmlIBaseService.sendMesReBean(pmap).getDataObj()).getString("skuId");
    }

    private static JSONObject sentLine(JSONObject added) {
        return added.getJSONObject("dataObj").getJSONArray("ocShoppingGoodsDomainList").getJSONObject(0);
    }

    @Test
    void memberCartRound() throws Exception {
        given();
        assertEquals("null", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "2")).getString("msg"));
        JSONObject line = sentLine(json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "2", "memberBcode", member)));
        assertEquals(member, line.getString("memberBcode"));
        assertEquals("Member M", line.getString("memberBname"));
        assertEquals("e-" + code, line.getString("userCode"));
        assertEquals("EMP-" + code, line.getString("employeeCode"));
        assertEquals(member, sentLine(json(BASE + "addShoppingGoodsCode.json", token, Map.of("memberBcode", member,
                "goodsBeanStr", "[{\"skuCode\":\"" + code + "\",\"goodsNum\":1}]"))).getString("memberBcode"));

        // the platform keeps the line as the member's cart line
        String id = String.valueOf(ThreadLocalRandom.current().nextInt(1_000_000, Integer.MAX_VALUE));
        line.put("shoppingGoodsId", id);
        line.put("shoppingpackageList", List.of(Map.of("shoppingGoodsList", List.of(new HashMap<>(line)))));
        store("oc.shopping.saveShoppingGoods", "ocShoppingGoodsDomain", line);
        JSONObject page = json(BASE + "queryShoppingPage.json", token, Map.of("memberBcode", member, "noCheckPm", "1"));
        JSONArray lines = page.getJSONArray("list").getJSONObject(0).getJSONArray("shoppingpackageList").getJSONObject(0)
                .getJSONArray("shoppingGoodsList");
        assertEquals(id, lines.getJSONObject(0).getString("shoppingGoodsId"));
        assertEquals(2, lines.getJSONObject(0).getIntValue("goodsCamount"));
        assertEquals(1, json(BASE + "shoppingList.json", token, Map.of("memberBcode", member)).getIntValue("total"));

        assertEquals("success", json(BASE + "updateShoppingGoodsNum.json", token, Map.of("shoppingGoodsId", id, "amount", "3")).getString("sysRecode"));
        assertEquals("success", json(BASE + "updateShoppingGoodsCheckState.json", token,
                Map.of("shoppingGoodsIdStr", id, "checkState", "1", "memberBcode", member)).getString("sysRecode"));
        JSONObject pack = ((JSONArray) call(BASE + "queryShoppingToContract.json", token, Map.of("shoppingGoodsIdStr", "[" + id + "]",
                "memberBcode", member))).getJSONObject(0).getJSONArray("shoppingpackageList").getJSONObject(0);
        assertEquals(20, pack.getIntValue("sumMoney"));
        Object direct = call(BASE + "queryToContractCode.json", token, Map.of("skuCode", code, "goodsNum", "2", "memberBcode", member));
        assertEquals(member, ((JSONArray) direct).getJSONObject(0).getString("memberBcode"));

        assertEquals("success", json(BASE + "deleteShoppingGoods.json", token, Map.of("shoppingGoodsId", id)).getString("sysRecode"));
    }

    @Test
    void aMemberNoEmployeeServesIsRefused() throws Exception {
        given();
        Map<String, String> add = Map.of("skuId", skuId, "goodsNum", "1", "memberBcode", member);
        assertEquals("未分配，请联系客服", json(BASE + "addShoppingGoodss.json", token, add).getString("msg"));
        store("ct.custrelEmp.saveCustrelEmp", "ctCustrelEmpDomain", Map.of("userinfoCode", member, "employeeCode", "EMP-" + code,
                "tenantCode", "00000000"));
        assertEquals("success", json(BASE + "addShoppingGoodss.json", token, add).getString("sysRecode"));
    }
}
