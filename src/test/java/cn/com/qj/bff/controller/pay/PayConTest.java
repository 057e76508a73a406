/*
 * Tests payment under /web/pte/pay/ using PayTestBase's buyer, order, part, commit and notice
 * helpers and its id field. The first test opens a trade for a whole order, for a part of it and
 * for two orders of one purchase, commits each with the matching amount, then drives the mock bank
 * page and its notice. The second test checks the refusals of paymentCommit.
 */
package cn.com.qj.bff.controller.pay;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PayConTest extends PayTestBase {
    private static final String BASE = "/web/pte/pay/";

    @Test
    void payAnOrderWholeInPartsAndInABatchThenConfirm() throws Exception {
        String token = buyer();
        String order = order("PC-C" + id, "PC-C" + id, 10);
        // With no contractBillcode no trade is opened and the data is null.
        assertNull(call(BASE + "saveOrderToPay.json", token, Map.of()));
        JSONObject pay = json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", order));
        String trade = pay.getString("ptradeSeqno");
        assertEquals(10, pay.getIntValue("orderMoney"));
        assertEquals("bestpay", pay.getJSONArray("payChannelList").getJSONObject(0).getString("fchannelCode"));
        // Asking again for the same order returns the same ptradeSeqno, so no second trade is
        // opened.
        assertEquals(trade, json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", order)).getString("ptradeSeqno"));
        // Commits the trade with 10, equal to orderMoney; the form echoes the trade and the
        // order's bill code as businessOrder.
        JSONObject form = commit(BASE, token, trade, 10).getJSONObject("dataObj");
        assertEquals(trade, form.getString("ptradeSeqno"));
        assertEquals(order, form.getString("businessOrder"));

        // A part of 4 gets a trade of its own, different from the whole order's.
        JSONObject part = json(BASE + "saveOrderSubToPay.json", token, Map.of("contractBillcode", order, "contractSubCode", part(order, 4)));
        assertEquals(4, part.getIntValue("orderMoney"));
        assertNotEquals(trade, part.getString("ptradeSeqno"));
        assertEquals(part.getString("ptradeSeqno"), commit(BASE, token, part.getString("ptradeSeqno"), 4).getJSONObject("dataObj").getString("ptradeSeqno"));

        // two orders of one purchase: one trade over their sum, written on both
        order("PC-Ba" + id, "PC-B" + id, 3);
        order("PC-Bb" + id, "PC-B" + id, 4);
        // Batch pay by the shared purchase code sums 3 plus 4 into one trade of 7, and
        // queryReceipt by that trade lists both orders.
        JSONObject batch = json(BASE + "saveOrderToBatchPay.json", token, Map.of("contractBbillcode", "PC-B" + id));
        assertEquals(7, batch.getIntValue("orderMoney"));
        String batchTrade = batch.getString("ptradeSeqno");
        assertEquals(batchTrade, commit(BASE, token, batchTrade, 7).getJSONObject("dataObj").getString("ptradeSeqno"));
        assertEquals(2, json("/web/pte/payback/queryReceipt.json", Map.of("ptradeSeqno", batchTrade)).getJSONObject("dataObj")
                .getJSONArray("list").size());

        // the mock bank: its page, then its notice
        String page = text(BASE + "mockQj.json", Map.of("out_trade_no", trade, "notify_url", "http://127.0.0.1/pte/notify/bestpay/00000000/",
                "return_url", "http://127.0.0.1/back", "total_fee", "10", "subject", "Tea", "seller_account_name", "Shop",
                "seller_id", "S1", "partner", "P1", "seller_email", "shop@example.com"));
        // The page's script carries the out_trade_no passed in.
        assertTrue(page.contains("formData.append('out_trade_no', '" + trade + "')"));
        // notice yields exactly one message for the trade, reporting TRADE_SUCCESS.
        List<String> notices = notice(BASE, trade);
        assertEquals(1, notices.size());
        assertTrue(notices.get(0).contains("out_trade_no=" + trade) && notices.get(0).contains("trade_status=TRADE_SUCCESS"));
    }

    @Test
    void commitIsRefusedForAnUnknownOrAnotherUsersTradeAWrongAmountAnUnknownChannelOrNoPayPassword() throws Exception {
        String token = buyer();
        String trade = json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", order("PC-C" + id, "PC-C" + id, 10)))
                .getString("ptradeSeqno");
        // A trade that does not exist is refused.
        assertEquals("支付流水一次", commit(BASE, token, "PC-NONE" + id, 10).getString("msg"));
        // An account channel without a password is refused.
        assertEquals("密码为空", json(BASE + "paymentCommit.json", token, Map.of("ptradeSeqno", trade,
                "payCommitStr", "[{\"fchannelCode\":\"account\",\"faccountId\":\"F1\",\"orderAmount\":10}]")).getString("msg"));
        // a part paid by the bank does not spare the account's part its password
        assertEquals("密码为空", commitWithAccount(BASE, token, trade).getString("msg"));
        // 9 against the trade's 10 is refused as an amount mismatch.
        assertEquals("金额不一致", commit(BASE, token, trade, 9).getString("msg"));
        // An unknown channel code gives this error code, and no payCommitStr at all gives the one
        // ending in null.
        assertEquals("pte.pay.con.paymentCommit.ptePtfchannelReDomain", json(BASE + "paymentCommit.json", token,
                Map.of("ptradeSeqno", trade, "payCommitStr", "[{\"fchannelCode\":\"card\",\"orderAmount\":10}]")).getString("errorCode"));
        assertEquals("pte.pay.con.paymentCommit.null", json(BASE + "paymentCommit.json", token, Map.of("ptradeSeqno", trade)).getString("errorCode"));
        // A second buyer committing the first buyer's trade is refused as not the signed-in user.
        assertEquals("不是当前登录用户", commit(BASE, buyer(), trade, 10).getString("msg"));
    }
}
