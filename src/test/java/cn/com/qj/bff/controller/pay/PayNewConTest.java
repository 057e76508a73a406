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
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

class PayNewConTest extends StandInTest {
    private static final String BASE = "/web/pte/paynew/";
    private static final String CHANNEL = "[{\"fchannelCode\":\"bestpay\",\"fchannelName\":\"Best\",\"fchannelType\":\"101\","
            + "\"fchannelModel\":\"0\",\"dicActorCode\":\"BANK\",\"ptfchannelAmt\":\"0\"}]";

    private void order(String code, String bbillcode, String user, int money, String trade) {
        Map<String, Object> contract = new HashMap<>(Map.of("contractBillcode", code, "contractBbillcode", bbillcode,
                "tenantCode", "00000000", "memberBcode", user, "memberCode", "PN-S1", "dataState", 1, "dataBmoney", money,
                "contractMoney", money));
        contract.put("goodsList", List.of(Map.of("goodsName", "Tea", "goodsCamount", 1, "skuNo", "PN-SKU", "pricesetNprice", money)));
        if (null != trade) {
            contract.put("ptradeSeqno", trade);
        }
        store("oc.contract.saveContract", "ocContractDomain", contract);
    }

    @Test
    void payThroughTheNewServiceRound() throws Exception {
        String id = UUID.randomUUID().toString().substring(0, 8);
        String user = "PN-U" + id, order = "PN-C" + id, trade = "PN-T" + id, sub = "PN-SUB" + id;
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("PtePtfchannel_dr_key", "pc-" + user + "-00000000-PAY", CHANNEL);
        }
        String token = signIn(Map.of("userPcode", user, "userCode", "pn-u" + id));
        store("pte.ptrade.savePtrade", "ptePtradeDomain", Map.of("ptradeSeqno", trade, "tenantCode", "00000000",
                "opuserCode", user, "businessOrder", order, "businessOrderno", order, "orderAmount", 10,
                "orderOamount", 10, "fchannelPmodeCode", "pc", "dataState", 0));
        order(order, order, user, 10, trade);
        store("oc.contractSub.saveContractSub", "ocContractSubDomain", Map.of("contractSubCode", sub,
                "contractBillcode", order, "tenantCode", "00000000", "memberBcode", user, "dataState", 0, "contractSubGmoney", 4));

        assertNull(call(BASE + "saveOrderToPay.json", token, Map.of()));
        JSONObject pay = json(BASE + "saveOrderToPay.json", token, Map.of("contractBillcode", order));
        assertEquals(trade, pay.getString("ptradeSeqno"));
        assertNotNull(pay.getJSONObject("bankHtmlForm"));
        assertEquals("bestpay", pay.getJSONObject("ptePtfchannelReDomain").getString("fchannelCode"));

        // two orders of one purchase are paid together: one trade over their sum
        order("PN-Ba" + id, "PN-B" + id, user, 3, null);
        order("PN-Bb" + id, "PN-B" + id, user, 4, null);
        JSONObject batch = json(BASE + "saveOrderToBatchPay.json", token, Map.of("contractBbillcode", "PN-B" + id));
        assertEquals("PN-B" + id, batch.getString("contractBbillcode"));
        assertEquals(7, batch.getIntValue("orderMoney"));

        JSONObject part = json(BASE + "saveOrderSubToPay.json", token, Map.of("contractBillcode", order, "contractSubCode", sub));
        assertEquals(4, part.getIntValue("orderMoney"));
        assertEquals("bestpay", part.getJSONArray("payChannelList").getJSONObject(0).getString("fchannelCode"));

        JSONObject commit = json(BASE + "paymentCommit.json", token, Map.of("ptradeSeqno", trade,
                "payCommitStr", "[{\"fchannelCode\":\"bestpay\",\"orderAmount\":10}]"));
        assertEquals(order, commit.getJSONObject("dataObj").getString("businessOrder"));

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
            String answer = mvc.perform(post(BASE + "mockQjNotify.json").param("out_trade_no", trade).param("trade_no", "B" + id)
                    .param("trade_status", "TRADE_SUCCESS").param("tenantCode", "00000000")
                    .param("notify_url", "http://127.0.0.1:" + engine.getAddress().getPort() + "/pte/notify/bestpay/00000000/"))
                    .andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
            assertEquals("ok", answer);
        } finally {
            engine.stop(0);
        }
        assertEquals(1, notices.size());
    }
}
