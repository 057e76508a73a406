/*
 * Checks training records. Saving one as a signed-in user keeps it with the user's userPcode as
 * the member and orders goods whose SKU code is the record's code, at trainuserAamt. The record is
 * sent whole as the JSON text paramStr, with an entry domain nested inside. It is then found by
 * name, read back with the entry held in the service joined to it, moved to state 2, and deleted.
 */
package cn.com.qj.bff.controller.fc;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class TrainuserConTest extends StandInTest {
    private static final String BASE = "/web/fc/trainuser/";

    @Test
    void trainingRecordRound() throws Exception {
        String name = "Baking-" + UUID.randomUUID();
        String code = "TR-" + name;
        String token = signIn(Map.of("userPcode", "TR-U1", "userName", "Wang"));
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", Map.of("goodsCode", code, "tenantCode", "00000000"));
        // The SKU's price of 30 is the record's trainuserAamt, and the order's dataBmoney is
        // checked to be 30.
        store("rs.sku.saveSku", "rsSkuDomain", Map.of("skuCode", code, "goodsCode", code, "tenantCode", "00000000",
                "dataOpbillstate", 1, "goodsSupplynum", 5, "pricesetNprice", 30));
        // With no paramStr, the save answers error.
        assertEquals("error", json(BASE + "saveTrainuser.json", token, Map.of()).getString("sysRecode"));
        String paramStr = "{\"trainuserCode\":\"" + code + "\",\"traintemName\":\"" + name + "\",\"trainuserAamt\":30,"
                + "\"fcTrainuserEntryDomain\":{\"areaCode\":\"330100\",\"addressDetail\":\"2 Lake Road\"}}";
        // the record is kept for the user, and its order placed
        String billcode = json(BASE + "saveTrainuser.json", token, Map.of("paramStr", paramStr)).getJSONObject("dataObj")
                .getJSONObject("contractBillcode").getJSONArray("contractBillcodeList").getString(0);
        JSONObject order = json("/web/oc/empcontract/getContractByCode.json", Map.of("contractBillcode", billcode));
        assertEquals(code, order.getString("contractNbillcode"));
        assertEquals(30, order.getIntValue("dataBmoney"));
        JSONObject page = json(BASE + "queryTrainuserPage.json", Map.of("traintemName", name));
        assertEquals(1, page.getIntValue("total"));
        JSONObject found = page.getJSONArray("list").getJSONObject(0);
        assertEquals("TR-U1", found.getString("memberBcode"));
        String id = found.getString("trainuserId");

        // reading it joins its entry, as the platform keeps it
        String entry = store("fc.trainuserEntry.saveTrainuserEntry", "fcTrainuserEntryDomain",
                Map.of("trainuserCode", code, "tenantCode", "00000000"));
        JSONObject read = json(BASE + "getTrainuser.json", Map.of("trainuserId", id));
        assertEquals(entry, read.getJSONObject("fcTrainuserEntryDomain").getString("trainuserEntryCode"));

        json(BASE + "updateTrainuserState.json", Map.of("trainuserId", id, "dataState", "2"));
        assertEquals(2, json(BASE + "getTrainuser.json", Map.of("trainuserId", id)).getIntValue("dataState"));
        json(BASE + "deleteTrainuser.json", Map.of("trainuserId", id));
        // After the delete, the name's page query counts 0.
        assertEquals(0, json(BASE + "queryTrainuserPage.json", Map.of("traintemName", name)).getIntValue("total"));
    }
}
