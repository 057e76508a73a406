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
 * promotionCode, which pm.PmPromotion's gets, pages and deletes read by the generic rules; a state change of a
 * promotion or of an approval (pm.promotionEdit) takes the memo and the details of the call with it.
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
        router.serve(SEND + "sendSavePromotion", p -> save(router, (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendSavePromotionBatch", p -> ((JSONArray) p.get("pmPromotionDomainList")).stream()
                .map(d -> save(router, (JSONObject) d)).collect(Collectors.toList()));
        router.serve(SEND + "sendUpdatePromotion", p -> update(promotions, (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendUpdatePromotionStr", p -> update(promotions, (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendUpdatePromotionRangelist", p -> ranges(promotions, (JSONObject) p.get("pmPromotionDomain")));
        router.serve(SEND + "sendUpdatePromotionState", p -> state(promotions, "promotion", p));
        router.serve(SEND + "sendUpdatePromotionStateByCode", p -> state(promotions, "promotion", p));
        router.serve(SEND + "deletePromotion", p -> router.call(TABLE + ".deletePromotion", p));
        router.serve("pm.promotionEdit.updatePromotionEditState", p -> state(edits, "promotionEdit", p));
        router.serve("pm.promotionEdit.updatePromotionEditStateByCode", p -> state(edits, "promotionEdit", p));
    }

    /** keeps a new promotion: a new promotionId, its code (a new one when not given), state new (0); answers the code */
    private static Object save(RouterStandIn router, JSONObject promotion) {
        int id = router.nextId();
        promotion.put("promotionId", id);
        promotion.putIfAbsent("promotionCode", "PM" + id);
        promotion.put("dataState", 0);
        promotion.remove("delPmPromotionRangeList");
        router.table(TABLE).add(promotion);
        return promotion.get("promotionCode");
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
     * the record named (by "&lt;name&gt;Id", else "&lt;name&gt;Code") takes dataState, when it is in oldDataState (a
     * record kept without a state is in any); the call's memo and the entries of its map param go with the state
     */
    private static Object state(List<JSONObject> records, String name, Map<String, Object> params) {
        JSONObject record = find(records, name, params);
        Object old = params.get("oldDataState");
        if (null != old && !old.toString().isEmpty() && null != record.get("dataState")
                && !old.toString().equals(record.get("dataState").toString())) {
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
