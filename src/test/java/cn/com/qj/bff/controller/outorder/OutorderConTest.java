/*
 * Tests the outside-order endpoints under /web/ooc/outorder/: one builds signing data for a goods
 * number, the other places an order from a JSON outStr. The sign test rebuilds the expected MD5
 * over the name=value pairs plus the key and compares it with the answer, and shows that the
 * call-back address comes from the tenant setting in Redis. The order test checks the refusals for
 * a missing or foreign outTransId and for an unknown goods number, then reads the placed order
 * back.
 */
package cn.com.qj.bff.controller.outorder;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import redis.clients.jedis.Jedis;

import static org.junit.jupiter.api.Assertions.assertEquals;

class OutorderConTest extends StandInTest {
    private static final String BASE = "/web/ooc/outorder/";

    /**
     * BigInteger with signum 1 reads the digest as a positive number, and %032X pads it to 32
     * upper-case hex digits so leading zero bytes are kept.
     */
    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032X", new BigInteger(1, digest));
    }

    @Test
    void signInformation() throws Exception {
        String user = "OO-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", user));
        // Each missing input has its own message: no skuNo with a session, and no session with a
        // skuNo.
        assertEquals("param skuNo is null", json(BASE + "getUnionFreeGoSignInfo.json", token, Map.of()).getString("msg"));
        assertEquals("userSession is null", json(BASE + "getUnionFreeGoSignInfo.json", Map.of("skuNo", "OO-NO1")).getString("msg"));

        // the call-back address signed is the one of the tenant's settings that the answer carries
        JSONObject sign;
        try (Jedis jedis = new Jedis("127.0.0.1", 6379)) {
            // The setting wins over the callBackUrl the request sends; the hdel in finally keeps
            // it away from the next request.
            jedis.hset("DdFalgSetting-key", "00000000-outorder-outorder", "http://shop.example/back");
            try {
                sign = json(BASE + "getUnionFreeGoSignInfo.json", token,
                        Map.of("skuNo", "OO-NO1", "callBackUrl", "http://other.example/back")).getJSONObject("dataObj");
            } finally {
                jedis.hdel("DdFalgSetting-key", "00000000-outorder-outorder");
            }
        }
        // outTransId is the signed-in user's code.
        assertEquals(user, sign.getString("outTransId"));
        assertEquals("http://shop.example/back", sign.getString("callBackUrl"));
        // The signed text lists the pairs in alphabetical order of name, joined by &, with the key
        // appended last.
        assertEquals(md5("callBackUrl=http://shop.example/back&developerId=YOUR_DEVELOPER_ID&goodsId=OO-NO1&outTransId="
                + user + "&sourceSystemId=0609&timeStamp=" + sign.getString("timeStamp") + "&key=YOUR_SIGN_KEY"), sign.getString("sign"));
        // without a call-back address the address is left out of the signed text
        sign = json(BASE + "getUnionFreeGoSignInfo.json", token, Map.of("skuNo", "OO-NO1")).getJSONObject("dataObj");
        // The same text without the callBackUrl pair; timeStamp is taken from the answer because
        // it changes with each call.
        assertEquals(md5("developerId=YOUR_DEVELOPER_ID&goodsId=OO-NO1&outTransId=" + user + "&sourceSystemId=0609&timeStamp="
                + sign.getString("timeStamp") + "&key=YOUR_SIGN_KEY"), sign.getString("sign"));
    }

    @Test
    void theOrderIsPlacedOnlyForTheSignedUserAndGoodsOfThePlatform() throws Exception {
        String user = "OO-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", user, "userCode", user));
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", "OO-G-" + user, "tenantCode", "00000000"));
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuNo", "OO-NO-" + user, "skuCode", "OO-S-" + user, "goodsCode", "OO-G-" + user,
                "tenantCode", "00000000", "dataOpbillstate", 1, "goodsSupplynum", 10, "pricesetNprice", 15));
        // A missing outTransId is refused first, one that differs from the signed-in user is
        // refused with the user-changed message, and a goodsId matching no SKU gives skuNo is
        // null.
        assertEquals("outTransId is null", json(BASE + "saveOutorder.json", token, Map.of("outStr", "{\"goodsId\":\"OO-NO1\"}")).getString("msg"));
        assertEquals("用户变更", json(BASE + "saveOutorder.json", token,
                Map.of("outStr", "{\"goodsId\":\"OO-NO1\",\"outTransId\":\"someone else\"}")).getString("msg"));
        assertEquals("skuNo is null", json(BASE + "saveOutorder.json", token,
                Map.of("outStr", "{\"goodsId\":\"OO-NO-" + user + "-2\",\"outTransId\":\"" + user + "\"}")).getString("msg"));
        // placed and kept: one of the SKU at its price, for the signed user
        String billcode = json(BASE + "saveOutorder.json", token, Map.of("outStr", "{\"goodsId\":\"OO-NO-" + user
                + "\",\"outTransId\":\"" + user + "\"}")).getJSONObject("dataObj").getJSONObject("contractBillcode")
                .getJSONArray("contractBillcodeList").getString(0);
        // Read back without a token; one unit of the SKU priced 15 gives dataBmoney 15.
        JSONObject order = json("/web/oc/empcontract/getContractByCode.json", Map.of("contractBillcode", billcode));
        assertEquals(user, order.getString("memberBcode"));
        assertEquals(15, order.getIntValue("dataBmoney"));
        assertEquals("OO-S-" + user, order.getJSONArray("goodsList").getJSONObject(0).getString("skuCode"));
    }
}
