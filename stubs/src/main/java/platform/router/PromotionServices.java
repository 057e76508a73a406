package platform.router;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Part of the router stand-in ({@link RouterStandIn}): pm's promotion services (pm.channelsendBase,
 * pm.PmPromotion), for the API codes that this program calls, where they do more than keep one record. The
 * channel-send facade writes the promotions of pm's own table "pm.PmPromotion", keyed by promotionId and
 * promotionCode, which pm.PmPromotion's gets, pages and deletes read by the generic rules. A new promotion or
 * approval (pm.promotionEdit) is new (state 0); a state change takes the memo and the details of the call with it.
 */
final class PromotionServices {
    /** pm's promotion table */
    static final String TABLE = "pm.PmPromotion";
    private static final String SEND = "pm.channelsendBase.";

    private PromotionServices() {
    }

    static void register(RouterStandIn router) {
        List<JSONObject> promotions = router.table(TABLE);
        List<JSONObject> edits = router.table("pm.promotionEdit");
        router.serve(SEND + "sendSavePromotion", p -> save(router, promotions, "promotion", (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendSavePromotionBatch", p -> ((JSONArray) p.get("pmPromotionDomainList")).stream()
                .map(d -> save(router, promotions, "promotion", (JSONObject) d)).collect(Collectors.toList()));
        router.serve(SEND + "sendUpdatePromotion", p -> update(promotions, (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendUpdatePromotionStr", p -> update(promotions, (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendUpdatePromotionRangelist", p -> ranges(promotions, (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendUpdatePromotionState", p -> state(promotions, "promotion", p));
        router.serve(SEND + "sendUpdatePromotionStateByCode", p -> state(promotions, "promotion", p));
        router.serve(SEND + "deletePromotion", p -> router.call(TABLE + ".deletePromotion", p));
        router.serve("pm.promotionEdit.savePromotionEdit", p -> save(router, edits, "promotionEdit", (JSONObject) p.get("pmPromotionEditDomain")));
        router.serve("pm.promotionEdit.updatePromotionEditState", p -> state(edits, "promotionEdit", p));
        router.serve("pm.promotionEdit.updatePromotionEditStateByCode", p -> state(edits, "promotionEdit", p));
    }

    /** keeps a new record (promotion, approval): a new "&lt;name&gt;Id", its code (a new one when not given), state new (0); answers the code */
    private static Object save(RouterStandIn router, List<JSONObject> records, String name, JSONObject record) {
        int id = router.nextId();
        record.put(name + "Id", id);
        record.putIfAbsent(name + "Code", name + id);
        record.put("dataState", 0);
        record.remove("delPmPromotionRangeList");
        records.add(record);
        return record.get(name + "Code");
    }

    /** merges the change into the promotion that it names */
    private static Object update(List<JSONObject> promotions, JSONObject change) {
        JSONObject promotion = find(promotions, "promotion", change);
        change.remove("delPmPromotionRangeList");
        promotion.putAll(change);
        return null;
    }

    /** the promotion named takes the ranges of pmPromotionRangeList and loses those of delPmPromotionRangeList (by rangeCode) */
    private static Object ranges(List<JSONObject> promotions, JSONObject change) {
        JSONObject promotion = find(promotions, "promotion", change);
        JSONArray added = null == change.getJSONArray("pmPromotionRangeList") ? new JSONArray() : change.getJSONArray("pmPromotionRangeList");
        JSONArray ranges = null == promotion.getJSONArray("pmPromotionRangeList") ? new JSONArray() : promotion.getJSONArray("pmPromotionRangeList");
        Set<Object> gone = added.stream().map(r -> ((JSONObject) r).get("rangeCode")).collect(Collectors.toSet());
        if (null != change.getJSONArray("delPmPromotionRangeList")) {
            change.getJSONArray("delPmPromotionRangeList").forEach(r -> gone.add(((JSONObject) r).get("rangeCode")));
        }
        ranges.removeIf(r -> gone.contains(((JSONObject) r).get("rangeCode")));
        ranges.addAll(added);
        promotion.put("pmPromotionRangeList", ranges);
        return null;
    }

    /**
     * the record named (by "&lt;name&gt;Id", else "&lt;name&gt;Code") takes dataState, when it is in oldDataState; the
     * call's memo and the entries of its map param go with the state
     */
    private static Object state(List<JSONObject> records, String name, Map<String, Object> params) {
        JSONObject record = find(records, name, params);
        Object old = params.get("oldDataState");
        if (null != old && !old.toString().isEmpty() && !old.toString().equals(String.valueOf(record.get("dataState")))) {
            throw new IllegalStateException(name + " " + record.get(name + "Code") + " is in state " + record.get("dataState") + ", not " + old);
        }
        record.put("dataState", Integer.valueOf(String.valueOf(params.get("dataState"))));
        if (null != params.get("memo")) {
            record.put("memo", params.get("memo"));
        }
        if (params.get("map") instanceof JSONObject) {
            record.putAll((JSONObject) params.get("map"));
        }
        return 1;
    }

    /** the record that the params' "&lt;name&gt;Id" (else "&lt;name&gt;Code") names; none is an error */
    private static JSONObject find(List<JSONObject> records, String name, Map<String, Object> params) {
        String key = null != params.get(name + "Id") ? name + "Id" : name + "Code";
        Object value = params.get(key);
        return records.stream().filter(r -> null != value && value.toString().equals(String.valueOf(r.get(key))))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no " + name + " of " + key + " " + value));
    }
}
