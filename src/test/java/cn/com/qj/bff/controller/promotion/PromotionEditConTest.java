/*
 * Takes promotion edits through their approval. An editor saves two edits; an approver approves
 * one and refuses the other, and the refused one is submitted again. Both are then deleted. The
 * editor's page lists only that editor's edits, and the approver's page shows each JSON detail by
 * its sku or target.
 */
package cn.com.qj.bff.controller.promotion;

import cn.com.qj.bff.StandInTest;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class PromotionEditConTest extends StandInTest {
    private static final String BASE = "/web/pm/promotionEdit/";
    /**
     * Three details: the first two values are JSON holding a skuNo and a targetCode, and the third
     * is plain text.
     */
    private static final String EDIT = "{\"promotionName\":\"100-10\",\"promotionEditlistList\":[{\"promotionEditlistNvalue\":\"{\\\"skuNo\\\":\\\"PI-SKU1\\\",\\\"price\\\":9}\"},"
            + "{\"promotionEditlistNvalue\":\"{\\\"targetCode\\\":\\\"VIP\\\"}\"},{\"promotionEditlistNvalue\":\"9.90\"}]}";

    private JSONObject edit(String id) throws Exception {
        // The read is made without a token, so it works whichever user is signed in.
        return json(BASE + "getPromotionEdit.json", Map.of("promotionEditId", id));
    }

    @Test
    void approvalRound() throws Exception {
        String user = "pi-e" + ThreadLocalRandom.current().nextInt(1_000_000_000);
        String token = signIn(Map.of("userCode", user, "userName", "Editor"));
        // The save answers the new edit's code as dataObj.
        String first = json(BASE + "savePromotionEdit.json", token, Map.of("pmPromotionEditDomainStr", EDIT)).getString("dataObj");
        String second = json(BASE + "savePromotionEdit.json", token, Map.of("pmPromotionEditDomainStr", EDIT)).getString("dataObj");
        // A save without pmPromotionEditDomainStr answers this message.
        assertEquals("pmPromotionEditDomainStr is null", json(BASE + "savePromotionEdit.json", token, Map.of()).getString("msg"));

        JSONArray mine = json(BASE + "queryPromotionEditPageByCode.json", token, Map.of()).getJSONArray("list");
        // The random user code makes the page list exactly these two edits; the test takes its
        // first row to be the first save.
        assertEquals(2, mine.size());
        String firstId = mine.getJSONObject(0).getString("promotionEditId");
        String secondId = mine.getJSONObject(1).getString("promotionEditId");
        JSONObject waiting = edit(firstId);
        assertEquals(first, waiting.getString("promotionEditCode"));
        assertEquals("100-10", waiting.getString("promotionName"));
        // A new edit waits in state 0.
        assertEquals(Integer.valueOf(0), waiting.getInteger("dataState"));
        // the approver's page shows the sku or target of a detail given as JSON
        JSONArray details = json(BASE + "queryPromotionEditPage.json", Map.of("userCode", user)).getJSONArray("list")
                .getJSONObject(0).getJSONArray("promotionEditlistList");
        assertEquals("PI-SKU1", details.getJSONObject(0).getString("promotionEditlistNvalue"));
        assertEquals("VIP", details.getJSONObject(1).getString("promotionEditlistNvalue"));
        assertEquals("9.90", details.getJSONObject(2).getString("promotionEditlistNvalue"));

        // approved and refused with the approver and the memo
        String approver = signIn(Map.of("userCode", "pi-approver", "userName", "Wang"));
        // Approval moves an edit to state 1 and refusal to state 2; each stores the approver's
        // userName and the memo.
        json(BASE + "updateMerchantPromotionEditStateApproved.json", approver, Map.of("promotionEditCode", first, "memo", "fine"));
        json(BASE + "updateMerchantPromotionEditStateRefuse.json", approver, Map.of("promotionEditCode", second, "memo", "too deep"));
        JSONObject approved = edit(firstId);
        assertEquals(1, approved.getIntValue("dataState"));
        assertEquals("Wang", approved.getString("promotionEditAname"));
        assertEquals("fine", approved.getString("memo"));
        JSONObject refused = edit(secondId);
        assertEquals(2, refused.getIntValue("dataState"));
        assertEquals("too deep", refused.getString("memo"));
        // a refused record is not waiting: approving it fails and leaves it refused
        assertEquals("error", json(BASE + "updateMerchantPromotionEditStateApproved.json", approver, Map.of("promotionEditCode", second)).getString("sysRecode"));
        assertEquals(2, edit(secondId).getIntValue("dataState"));
        // Without a token the approval answers this message before any state check.
        assertEquals("userSession is null", json(BASE + "updateMerchantPromotionEditStateApproved.json", Map.of("promotionEditCode", second)).getString("msg"));
        // Without a promotionEditCode the refusal answers this message.
        assertEquals("promotionEditCode is null", json(BASE + "updateMerchantPromotionEditStateRefuse.json", approver, Map.of()).getString("msg"));
        // submitted again with a memo: waiting, the last approver kept
        json(BASE + "updatePromotionEditStateReSubmit.json", token, Map.of("promotionEditCode", second, "memo", "10 off"));
        JSONObject again = edit(secondId);
        assertEquals(Integer.valueOf(0), again.getInteger("dataState"));
        assertEquals("10 off", again.getString("memo"));
        // Resubmitting keeps promotionEditAname from the earlier refusal.
        assertEquals("Wang", again.getString("promotionEditAname"));

        json(BASE + "deletePromotionEdit.json", Map.of("promotionEditId", firstId));
        json(BASE + "deletePromotionEdit.json", Map.of("promotionEditId", secondId));
        assertNull(call(BASE + "getPromotionEdit.json", Map.of("promotionEditId", firstId)));
        // Once both are deleted, the editor's page totals 0.
        assertEquals(0, json(BASE + "queryPromotionEditPageByCode.json", token, Map.of()).getIntValue("total"));
    }
}
