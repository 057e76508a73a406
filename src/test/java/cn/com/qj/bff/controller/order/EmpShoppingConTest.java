/*
 * Tests the cart an employee keeps for a member: every request carries the employee's token and
 * names the member in memberBcode. given() stores a member whose parent code is the signed-in
 * employee's userPcode, an employee record for the same user and company, and a SKU. Every test
 * must call given() first, because the helpers read its fields. The tests follow cart lines
 * through add, count, settle, delete and ordering. They also check that a member under another
 * account stays hidden and that the addShoppingGoodss variant needs an employee assigned to the
 * member.
 */
package cn.com.qj.bff.controller.order;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** an employee fills the cart of a member */
class EmpShoppingConTest extends CartTest {
    private static final String BASE = "/web/oc/empshopping/";

    /**
     * Set by given(): the per-test code, which is also the SKU code that keys the cart lines.
     */
    private String code;
    private String member;
    private String token;
    private String skuId;

    /** a member, the employee serving it (signed in) and a SKU, as the platform's services hold them */
    private void given() {
        code = "ES-" + UUID.randomUUID();
        member = "ES-M-" + code;
        // userinfoParentCode is the employee's userPcode from signIn below; the test with a second
        // account shows that this tie is what lets the employee see the member's cart.
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userinfoCode", member, "userCode", "m-" + code,
                "userinfoCompname", "Member M", "userinfoParentCode", "ES-E-" + code, "tenantCode", "00000000"));
        store("org.employee.saveEmployee", "orgEmployeeDomain", Map.of("userCode", "e-" + code, "companyCode", "C-" + code,
                "employeeCode", "EMP-" + code, "tenantCode", "00000000"));
        token = signIn(Map.of("userPcode", "ES-E-" + code, "userCode", "e-" + code, "userName", "Emp", "companyCode", "C-" + code));
        skuId = sku(code, "SHOP-" + code, true, 1).getString("skuId");
    }

    /**
     * Counts the member's cart lines, not pieces: two adds of one SKU still count as 1.
     */
    private long count() throws Exception {
        return json(BASE + "shoppingList.json", token, Map.of("memberBcode", member)).getLongValue("total");
    }

    @Test
    void memberCartRound() throws Exception {
        given();
        // Without memberBcode the add does not go through, and its msg is the text null.
        assertEquals("null", json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "2")).getString("msg"));
        json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "2", "memberBcode", member));
        json(BASE + "addShoppingGoodsCode.json", token, Map.of("memberBcode", member,
                "goodsBeanStr", "[{\"skuCode\":\"" + code + "\",\"goodsNum\":1}]"));
        // lines maps the page's lines by SKU code; the adds of 2 by id and 1 by code merged into
        // one line of 3.
        JSONObject line = lines(BASE + "queryShoppingPage.json", token, Map.of("memberBcode", member, "noCheckPm", "1")).get(code);
        assertEquals(3, line.getIntValue("goodsCamount"));
        assertEquals(member, line.getString("memberBcode"));
        assertEquals("Member M", line.getString("memberBname"));
        assertEquals("e-" + code, line.getString("userCode"));
        assertEquals("EMP-" + code, line.getString("employeeCode"));
        assertEquals(1, count());

        String id = line.getString("shoppingGoodsId");
        json(BASE + "updateShoppingGoodsNum.json", token, Map.of("shoppingGoodsId", id, "amount", "4"));
        Map<String, String> settle = Map.of("shoppingGoodsIdStr", "[" + id + "]", "memberBcode", member);
        // Settling the line once its amount is 4 gives 40, so each piece costs 10 here.
        assertEquals(40, packages(call(BASE + "queryShoppingToContract.json", token, settle)).get(0).getIntValue("sumMoney"));
        json(BASE + "updateShoppingGoodsCheckState.json", token, Map.of("shoppingGoodsIdStr", id, "checkState", "1", "memberBcode", member));
        // checkState 1 takes the line out of the sum, so the same settle answers 0.
        assertEquals(0, packages(call(BASE + "queryShoppingToContract.json", token, settle)).get(0).getIntValue("sumMoney"));
        // Settling by SKU code, outside the cart, still carries the member on the answer.
        Object direct = call(BASE + "queryToContractCode.json", token, Map.of("skuCode", code, "goodsNum", "2", "memberBcode", member));
        assertEquals(member, ((JSONArray) direct).getJSONObject(0).getString("memberBcode"));

        json(BASE + "deleteShoppingGoods.json", token, Map.of("shoppingGoodsId", id));
        assertEquals(0, count());
    }

    @Test
    void theOrderPlacedForTheMemberTakesItsLinesOutOfTheCart() throws Exception {
        given();
        json(BASE + "addShoppingGoods.json", token, Map.of("skuId", skuId, "goodsNum", "2", "memberBcode", member));
        String id = lines(BASE + "queryShoppingPage.json", token, Map.of("memberBcode", member, "noCheckPm", "1")).get(code)
                .getString("shoppingGoodsId");
        // The package names the cart line in shoppingGoodsIdList, and saving the contract takes
        // that line out of the cart.
        json("/web/oc/empcontract/saveContract.json", token, Map.of("memberBcode", member, "orderDomainStr", "[{\"packageList\":[{"
                + "\"shoppingGoodsIdList\":[" + id + "],\"contractGoodsList\":[{\"skuCode\":\"" + code + "\",\"goodsCamount\":2,\"pricesetNprice\":10}]}]}]"));
        assertEquals(0, count());
        assertEquals(1, json("/web/oc/empcontract/queryContract.json", token, Map.of("memberBcode", member)).getLongValue("total"));
    }

    @Test
    void theCartOfAnotherAccountsMemberIsNotShown() throws Exception {
        given();
        String other = "ES-O-" + code;
        // A second member, whose parent is another signed-in account rather than the employee.
        store("um.user.saveUserinfo", "umUserinfoDomain", Map.of("userinfoCode", other, "userinfoParentCode", "ES-P-" + code,
                "tenantCode", "00000000"));
        String parent = signIn(Map.of("userPcode", "ES-P-" + code, "userCode", "p-" + code));
        json(BASE + "addShoppingGoods.json", parent, Map.of("skuId", skuId, "goodsNum", "2", "memberBcode", other));
        Map<String, String> page = Map.of("memberBcode", other, "noCheckPm", "1");
        assertEquals(1, lines(BASE + "queryShoppingPage.json", parent, page).size());
        // The employee asks for the same member's page and gets no lines.
        assertTrue(lines(BASE + "queryShoppingPage.json", token, page).isEmpty());
    }

    @Test
    void aMemberNoEmployeeServesIsRefused() throws Exception {
        given();
        Map<String, String> add = Map.of("skuId", skuId, "goodsNum", "1", "memberBcode", member);
        // Before any employee is assigned to the member, addShoppingGoodss refuses and adds
        // nothing.
        assertEquals("未分配，请联系客服", json(BASE + "addShoppingGoodss.json", token, add).getString("msg"));
        assertEquals(0, count());
        // Assigning the employee's code to the member lets the same add through.
        store("ct.custrelEmp.saveCustrelEmp", "ctCustrelEmpDomain", Map.of("userinfoCode", member, "employeeCode", "EMP-" + code,
                "tenantCode", "00000000"));
        json(BASE + "addShoppingGoodss.json", token, add);
        assertEquals(1, count());
    }
}
