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

import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

/** a signed-in buyer with pay channels in the cache and unpaid orders (no trade yet) as the order service keeps them */
abstract class PayTestBase extends StandInTest {
    /** a bank channel (paid without the pay password) and the buyer's account (paid with it) */
    private static final String CHANNEL = "[{\"fchannelCode\":\"bestpay\",\"fchannelName\":\"Best\",\"fchannelType\":\"101\","
            + "\"fchannelModel\":\"0\",\"dicActorCode\":\"BANK\",\"ptfchannelAmt\":\"0\"},"
            + "{\"fchannelCode\":\"account\",\"fchannelType\":\"101\",\"fchannelModel\":\"0\",\"dicActorCode\":\"BUY_B\"}]";

    protected String id;
    protected String user;

    /** a new buyer, signed in, with the pay channels; answers the token */
    protected String buyer() {
        id = UUID.randomUUID().toString().substring(0, 8);
        user = "PAY-U" + id;
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            jedis.hset("PtePtfchannel_dr_key", "pc-" + user + "-00000000-PAY", CHANNEL);
            jedis.hset("PtePtfchannel_channel_dr_key", "00000000-pc-PAY-P" + id + "-00000000-PAY", CHANNEL);
        }
        return signIn(Map.of("userPcode", user, "userCode", "pay-u" + id, "userinfoParentCode", "PAY-P" + id));
    }

    /** an unpaid order of the buyer, one of the purchase bbillcode; answers its code */
    protected String order(String code, String bbillcode, int money) {
        Map<String, Object> contract = new HashMap<>(Map.of("contractBillcode", code, "contractBbillcode", bbillcode,
                "tenantCode", "00000000", "memberBcode", user, "memberCode", "PAY-S1", "dataState", 1, "dataBmoney", money,
                "contractMoney", money));
        contract.put("goodsList", List.of(Map.of("goodsName", "Tea", "goodsCamount", 1, "skuNo", "PAY-SKU", "pricesetNprice", money)));
        store("oc.contract.saveContract", "ocContractDomain", contract);
        return code;
    }

    /** a part of the order, to be paid apart; answers its code */
    protected String part(String order, int money) {
        return store("oc.contractSub.saveContractSub", "ocContractSubDomain", Map.of("contractSubCode", "PAY-SUB" + id,
                "contractBillcode", order, "tenantCode", "00000000", "memberBcode", user, "dataState", 0, "contractSubGmoney", money));
    }

    /** confirms the trade, paid by the bank channel with the amount */
    protected JSONObject commit(String base, String token, String trade, Object amount) throws Exception {
        return json(base + "paymentCommit.json", token, Map.of("ptradeSeqno", trade,
                "payCommitStr", "[{\"fchannelCode\":\"bestpay\",\"orderAmount\":" + amount + "}]"));
    }

    /** confirms the trade of 10, paid 4 by the bank channel and 6 from the buyer's account, with no pay password */
    protected JSONObject commitWithAccount(String base, String token, String trade) throws Exception {
        return json(base + "paymentCommit.json", token, Map.of("ptradeSeqno", trade, "payCommitStr",
                "[{\"fchannelCode\":\"bestpay\",\"orderAmount\":4},{\"fchannelCode\":\"account\",\"faccountId\":\"F1\",\"orderAmount\":6}]"));
    }

    /** posts the form to the path; answers the body as text */
    protected String text(String path, Map<String, String> form) throws Exception {
        MockHttpServletRequestBuilder request = post(path);
        form.forEach(request::param);
        return mvc.perform(request).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
    }

    /** the mock bank's notice of the paid trade, through the program to a pay engine: answers what the engine got */
    protected List<String> notice(String base, String trade) throws Exception {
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
            Map<String, String> form = new HashMap<>(Map.of("out_trade_no", trade, "trade_no", "BANK-" + id,
                    "trade_status", "TRADE_SUCCESS", "tenantCode", "00000000",
                    "notify_url", "http://127.0.0.1:" + engine.getAddress().getPort() + "/pte/notify/bestpay/00000000/"));
            assertEquals("ok", text(base + "mockQjNotify.json", form));
            // only to the platform's host (the router's)
            form.put("notify_url", "http://localhost:" + engine.getAddress().getPort() + "/pte/notify/bestpay/00000000/");
            assertEquals("发送失败", text(base + "mockQjNotify.json", form));
        } finally {
            engine.stop(0);
        }
        return notices;
    }
}
