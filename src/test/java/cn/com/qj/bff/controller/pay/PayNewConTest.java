/*
 * Drives the new pay controller for one signed-in buyer, in four steps. First a single order
 * becomes a trade that the bank channel confirms. Then two orders of one purchase are paid as one
 * batch trade, and a part of the first order is paid as its own trade. Last, the bank's notice of
 * the first trade is relayed to a local engine. Trade numbers carry from step to step, so the
 * calls must keep this order.
 */
package cn.com.qj.bff.controller.pay;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PayNewConTest extends PayTestBase {
    private static final String BASE = "/web/pte/paynew/";

    @Test
    void payThroughTheNewServiceThenConfirm() throws Exception {
        String token = buyer();
        String order = order("PN-C" + id, "PN-C" + id, 10);
        // Without a contractBillcode the call answers no data at all.
        assertNull(call(BASE + "saveOrderToPay.json", token, Map.of()));
        JSONObject pay = json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", order));
        String trade = pay.getString("ptradeSeqno");
        assertEquals(trade, pay.getJSONObject("bankHtmlForm").getString("ptradeSeqno"));
        assertEquals("bestpay", pay.getJSONObject("ptePtfchannelReDomain").getString("fchannelCode"));
        // Asking again for the same unpaid order answers the trade already opened, not a new one.
        assertEquals(trade, json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", order)).getString("ptradeSeqno"));
        // Part of this commit is paid from the buyer's account, which needs the pay password, so
        // the commit is refused with this message.
        assertEquals("密码为空", commitWithAccount(BASE, token, trade).getString("msg"));
        JSONObject form = commit(BASE, token, trade, 10).getJSONObject("dataObj");
        assertEquals(trade, form.getString("ptradeSeqno"));
        assertEquals(order, form.getString("businessOrder"));

        // two orders of one purchase: one trade over their sum, which each of them then pays
        order("PN-Ba" + id, "PN-B" + id, 3);
        String second = order("PN-Bb" + id, "PN-B" + id, 4);
        JSONObject batch = json(BASE + "saveOrderToBatchPay.json", token, Map.of("contractBbillcode", "PN-B" + id));
        assertEquals(7, batch.getIntValue("orderMoney"));
        String batchTrade = batch.getString("ptradeSeqno");
        assertEquals(batchTrade, commit(BASE, token, batchTrade, 7).getJSONObject("dataObj").getString("ptradeSeqno"));
        // After the batch trade, paying the second order alone answers the batch trade that
        // already covers it.
        assertEquals(batchTrade, json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", second)).getString("ptradeSeqno"));

        JSONObject part = json(BASE + "saveOrderSubToPay.json", token, Map.of("contractBillcode", order, "contractSubCode", part(order, 4)));
        assertEquals(4, part.getIntValue("orderMoney"));
        assertNotEquals(trade, part.getString("ptradeSeqno"));
        assertEquals(part.getString("ptradeSeqno"), commit(BASE, token, part.getString("ptradeSeqno"), 4).getJSONObject("dataObj").getString("ptradeSeqno"));

        // The relayed notice of the first trade reaches the engine exactly once.
        assertEquals(1, notice(BASE, trade).size());
    }
}
