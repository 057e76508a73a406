package cn.com.qj.bff.controller.pay;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class PayConTest extends StandInTest {
    private static final String BASE = "/web/pte/pay/";
    private static final String CHANNEL = "[{\"fchannelCode\":\"mockpay\",\"fchannelName\":\"Mock\",\"fchannelType\":\"101\","
            + "\"fchannelModel\":\"0\",\"dicActorCode\":\"BANK\",\"ptfchannelAmt\":\"0\"},"
            + "{\"fchannelCode\":\"account\",\"fchannelType\":\"101\",\"fchannelModel\":\"0\",\"dicActorCode\":\"BUY_B\"}]";

    private String id;
    private String user;
    private String order;
    private String trade;

    /** a signed-in buyer with pay channels in the cache, an order waiting for pay and its open trade at the pay engine */
    private String buyerWithOrder(String other) {
        id = UUID.randomUUID().toString().substring(0, 8);
        user = "PC-U" + id;
        order = "PC-C" + id;
        trade = "PC-T" + id;
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("PtePtfchannel_dr_key", "pc-" + user + "-00000000-PAY", CHANNEL);
            jedis.hset("PtePtfchannel_channel_dr_key", "00000000-pc-PC-P" + id + "-00000000-PAY", CHANNEL);
        }
        store("pte.ptrade.savePtrade", "ptePtradeDomain", Map.of("ptradeSeqno", trade, "tenantCode", "00000000",
                "opuserCode", null == other ? user : other, "businessOrder", order, "businessOrderno", order,
                "orderAmount", 10, "orderOamount", 10, "fchannelPmodeCode", "pc", "dataState", 0));
        Map<String, Object> contract = new HashMap<>(Map.of("contractBillcode", order, "contractBbillcode", order,
                "tenantCode", "00000000", "memberBcode", user, "memberCode", "PC-S1", "dataState", 1, "dataBmoney", 10,
                "contractMoney", 10, "ptradeSeqno", trade));
        contract.put("goodsList", List.of(Map.of("goodsName", "Tea", "goodsCamount", 1, "skuNo", "PC-SKU", "pricesetNprice", 10)));
        store("oc.contract.saveContract", "ocContractDomain", contract);
        return signIn(Map.of("userPcode", user, "userCode", "pc-u" + id, "userinfoParentCode", "PC-P" + id));
    }

    private String text(String path, Map<String, String> form) throws Exception {
        var request = post(path);
        form.forEach(request::param);
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    @Test
    void payAnOrderRound() throws Exception {
        String token = buyerWithOrder(null);
        String sub = "PC-SUB" + id;
        store("oc.contractSub.saveContractSub", "ocContractSubDomain", Map.of("contractSubCode", sub,
                "contractBillcode", order, "tenantCode", "00000000", "memberBcode", user, "dataState", 0, "contractSubGmoney", 4));

        assertNull(call(BASE + "saveOrderToPay.json", token, Map.of()));
        JSONObject pay = json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", order));
        assertEquals(trade, pay.getString("ptradeSeqno"));
        assertEquals(10, pay.getIntValue("orderMoney"));
        assertEquals("mockpay", pay.getJSONArray("payChannelList").getJSONObject(0).getString("fchannelCode"));
        assertEquals(trade, json(BASE + "saveOrderToBatchPay.json", token, Map.of("contractBbillcode", order)).getString("ptradeSeqno"));
        JSONObject part = json(BASE + "saveOrderSubToPay.json", token, Map.of("contractBillcode", order, "contractSubCode", sub));
        assertEquals(sub, part.getString("contractBillcode"));
        assertEquals(4, part.getIntValue("orderMoney"));

        JSONObject commit = json(BASE + "paymentCommit.json", token, Map.of("ptradeSeqno", trade,
                "payCommitStr", "[{\"fchannelCode\":\"mockpay\",\"orderAmount\":10}]"));
        assertEquals("success", commit.getString("sysRecode"));
        assertEquals(order, commit.getJSONObject("dataObj").getString("businessOrder"));

        // the mock bank: its page, then its notice to the pay engine's notify URL
        List<String> notices = new CopyOnWriteArrayList<>();
        HttpServer engine = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        engine.createContext("/", exchange -> {
            notices.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(200, 4);
            exchange.getResponseBody().write("null".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        engine.start();
        try {
            String notifyUrl = "http://127.0.0.1:" + engine.getAddress().getPort() + "/pte/notify/mockpay/00000000/";
            String page = text(BASE + "mockQj.json", Map.of("out_trade_no", trade, "notify_url", notifyUrl,
                    "return_url", "http://127.0.0.1/back", "total_fee", "10", "subject", "Tea", "seller_account_name", "Shop",
                    "seller_id", "S1", "partner", "P1", "seller_email", "shop@example.com"));
            assertTrue(page.contains("<title>示例支付</title>"));
            assertTrue(page.contains("formData.append('out_trade_no', '" + trade + "')"));
            assertEquals("ok", text(BASE + "mockQjNotify.json", Map.of("out_trade_no", trade, "trade_no", "BANK-" + id,
                    "trade_status", "TRADE_SUCCESS", "tenantCode", "00000000", "notify_url", notifyUrl)));
        } finally {
            engine.stop(0);
        }
        assertEquals(1, notices.size());
        assertTrue(notices.get(0).contains("out_trade_no=" + trade));
        assertTrue(notices.get(0).contains("trade_status=TRADE_SUCCESS"));
    }

    @Test
    void commitIsRefusedForAnotherUsersTradeAWrongAmountAnUnknownChannelOrNoPayPassword() throws Exception {
        String token = buyerWithOrder(null);
        assertEquals("密码为空", json(BASE + "paymentCommit.json", token, Map.of("ptradeSeqno", trade,
                "payCommitStr", "[{\"fchannelCode\":\"account\",\"faccountId\":\"F1\",\"orderAmount\":10}]")).getString("msg"));
        assertEquals("金额不一致", json(BASE + "paymentCommit.json", token, Map.of("ptradeSeqno", trade,
                "payCommitStr", "[{\"fchannelCode\":\"mockpay\",\"orderAmount\":9}]")).getString("msg"));
        assertEquals("pte.pay.con.paymentCommit.ptePtfchannelReDomain", json(BASE + "paymentCommit.json", token,
                Map.of("ptradeSeqno", trade, "payCommitStr", "[{\"fchannelCode\":\"card\",\"orderAmount\":10}]")).getString("errorCode"));
        assertEquals("pte.pay.con.paymentCommit.null", json(BASE + "paymentCommit.json", token,
                Map.of("ptradeSeqno", trade)).getString("errorCode"));

        String stranger = buyerWithOrder("PC-OTHER");
        assertEquals("不是当前登录用户", json(BASE + "paymentCommit.json", stranger, Map.of("ptradeSeqno", trade,
                "payCommitStr", "[{\"fchannelCode\":\"mockpay\",\"orderAmount\":10}]")).getString("msg"));
    }
}
