/*
 * Tests the pay call-back endpoints under /web/pte/payback/ with two stored orders, one with
 * dataState 2 and one with dataState 1. order.json answers success for the first, a not-finished
 * message for the second and an empty-data message for an unknown bill code. The mockpay GET
 * returns a plain-text body, and the receipt and auth-code queries each find an order by its bill
 * code.
 */
package cn.com.qj.bff.controller.pay;

import cn.com.qj.bff.StandInTest;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

class PayBackConTest extends StandInTest {
    private static final String BASE = "/web/pte/payback/";

    @Test
    void bankNoticeAndOrderPayState() throws Exception {
        // Eight characters of a UUID keep the bill codes short but different on each run.
        String id = UUID.randomUUID().toString().substring(0, 8);
        String paid = "PB-P" + id, unpaid = "PB-U" + id;
        store("oc.contract.saveContract", "ocContractDomain", Map.of("contractBillcode", paid, "tenantCode", "00000000", "dataState", 2));
        store("oc.contract.saveContract", "ocContractDomain", Map.of("contractBillcode", unpaid, "tenantCode", "00000000", "dataState", 1));

        assertEquals("success", json(BASE + "order.json", Map.of("contractBillcode", paid)).getString("sysRecode"));
        assertEquals("支付未完成", json(BASE + "order.json", Map.of("contractBillcode", unpaid)).getString("msg"));
        assertEquals("数据为空", json(BASE + "order.json", Map.of("contractBillcode", "PB-NONE" + id)).getString("msg"));

        String notice = mvc.perform(get(BASE + "http/get/mockpay/00000000/pc/" + paid)).andReturn().getResponse()
                .getContentAsString(StandardCharsets.UTF_8);
        // The body is "2" followed by the bill code and then the tenant segment of the path.
        assertEquals("2" + paid + "00000000", notice);

        assertEquals(paid, json(BASE + "queryReceipt.json", Map.of("contractBillcode", paid)).getJSONObject("dataObj")
                .getJSONArray("list").getJSONObject(0).getString("contractBillcode"));
        assertEquals(unpaid, json(BASE + "queryAuthCode.json", Map.of("contractBillcode", unpaid)).getJSONObject("dataObj")
                .getJSONArray("list").getJSONObject(0).getString("contractBillcode"));
    }
}
