/*
 * Checks user download requests built from a download definition, which mfile stores in the file
 * service. A request copies the definition's file name and merges its own conditions with the
 * definition's operation into usermfileWhere. A user may file one request per definition each day
 * unless the latest one failed, and queryUsermfileStateByUser answers the user's latest request.
 * The second test uses a goods export template, whose conditions are filled with the member's
 * shelf goods and channel. The user file list endpoints get their own round of save, query, state
 * change and delete.
 */
package cn.com.qj.bff.controller.file;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class UsermfileConTest extends StandInTest {
    private static final String BASE = "/web/fm/usermfile/";

    /** a download definition of the platform; answers its code */
    private String mfile() {
        String code = "FM-" + UUID.randomUUID();
        // mfileOpcode is the JSON that a request's conditions are merged with. mfileQcon is a
        // Quartz cron expression that fires daily at 02:00.
        store("fm.mfile.saveMfile", "fmMfileDomain", Map.of("mfileCode", code, "tenantCode", "00000000",
                "menuCode", "M-" + code, "mfileQcon", "0 0 2 * * ?", "mfileOpcode", "{\"api\":\"oc.contract.query\"}",
                "mfileUrl", "http://f/x", "mfileUrlname", "orders.xls"));
        return code;
    }

    @Test
    void downloadRequestsOneADayAndTheirLists() throws Exception {
        String mfileCode = mfile();
        String user = "fm-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", "P-" + user, "userCode", user));
        // Without an mfileCode, the request is refused with this message.
        assertEquals("mfileCode is null", json(BASE + "saveUsermfileByMfileCode.json", token, Map.of()).getString("msg"));
        String code = json(BASE + "saveUsermfileByMfileCode.json", token,
                Map.of("mfileCode", mfileCode, "usermfileWhere", "{\"contractState\":\"1\"}")).getString("dataObj");
        JSONObject saved = json(BASE + "queryUsermfilePage.json", Map.of("userCode", user)).getJSONArray("list").getJSONObject(0);
        assertEquals(code, saved.getString("usermfileCode"));
        assertEquals("orders.xls", saved.getString("usermfileUrlname"));
        // The stored conditions are the contractState that was sent plus the api field from the
        // definition's mfileOpcode.
        assertEquals(Map.of("contractState", "1", "api", "oc.contract.query"), JSON.parseObject(saved.getString("usermfileWhere")));

        // a second request the same day is refused, unless the first one failed; the latest is the user's state
        assertEquals("当日已经提交过导出申请", json(BASE + "saveUsermfileByMfileCode.json", token, Map.of("mfileCode", mfileCode))
                .getString("msg"));
        String id = saved.getString("usermfileId");
        // Setting the first request to -1 lets the next request on the same day through, and that
        // request becomes the user's latest.
        json(BASE + "updateUsermfileState.json", Map.of("usermfileId", id, "dataState", "-1"));
        assertEquals(-1, json(BASE + "getUsermfile.json", Map.of("usermfileId", id)).getIntValue("dataState"));
        String latest = json(BASE + "saveUsermfileByMfileCode.json", token, Map.of("mfileCode", mfileCode)).getString("dataObj");
        assertEquals(latest, json(BASE + "queryUsermfileStateByUser.json", token, Map.of()).getString("usermfileCode"));
        // Without a token there is no user, and call answers null.
        assertNull(call(BASE + "queryUsermfileStateByUser.json", Map.of()));

        String listCode = "FL-" + user;
        // saveUsermfileList answers the list code it was given.
        assertEquals(listCode, json(BASE + "saveUsermfileList.json", Map.of("usermfileListCode", listCode)).getString("dataObj"));
        String listId = json(BASE + "queryUsermfileListPage.json", Map.of("usermfileListCode", listCode))
                .getJSONArray("list").getJSONObject(0).getString("usermfileListId");
        json(BASE + "updateUsermfileListState.json", Map.of("usermfileListId", listId, "dataState", "1"));
        assertEquals(1, json(BASE + "getUsermfileList.json", Map.of("usermfileListId", listId)).getIntValue("dataState"));
        json(BASE + "deleteUsermfileList.json", Map.of("usermfileListId", listId));
        // After the delete, the read has no data, and call gives null.
        assertNull(call(BASE + "getUsermfileList.json", Map.of("usermfileListId", listId)));
    }

    @Test
    void goodsExportFindsTheShelfGoods() throws Exception {
        String mfileCode = mfile();
        String member = "FMM-" + UUID.randomUUID();
        String token = signIn(Map.of("userPcode", member, "userCode", "u-" + member));
        // A channel of the member, and a shelf good of class GC1 in that channel, are stored for
        // the export conditions to find.
        store("dis.channel.saveChannel", "disChannelDomain", Map.of("channelCode", "CH-" + member, "memberCode", member,
                "tenantCode", "00000000"));
        store("rs.goodsShop.saveGoodsShop", "rsGoodsShopDomain", Map.of("goodsCode", "G-" + member, "goodsClassCode", "GC1",
                "channelCode", "CH-" + member, "memberCode", member, "tenantCode", "00000000"));
        // With excelTemplate set to goodsApplication and goodsClassCode set to GC1, the request
        // looks up the member's shelf goods of that class. It then adds their goods code and
        // channel code to usermfileWhere.
        json(BASE + "saveUsermfileByMfileCode.json", token, Map.of("mfileCode", mfileCode,
                "usermfileWhere", "{\"excelTemplate\":\"goodsApplication\",\"goodsClassCode\":\"GC1\"}"));
        JSONObject where = JSON.parseObject(json(BASE + "queryUsermfileStateByUser.json", token, Map.of()).getString("usermfileWhere"));
        assertEquals("G-" + member, where.getString("goodsCode"));
        assertEquals("CH-" + member, where.getString("channelCode"));
    }
}
