package platform.router;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the trade services (pte.ptrade), for the API codes that
 * this program calls, where they do more than keep one record; and the trade number written on an order or on a
 * part of one.
 */
final class TradeServices {
    private TradeServices() {
    }

    static void register(RouterStandIn router) {
        router.serve("pte.ptrade.sendSavePtrade", params -> newTrade(router, params).get("ptradeSeqno"));
        router.serve("pte.ptrade.sendSaveAutoCommit", params -> bankForm(newTrade(router, params)));
        // the participants (channels and amounts) of a kept trade: they become its own
        router.serve("pte.ptrade.sendParticipantByPtrade", params -> {
            JSONObject bean = (JSONObject) params.get("ptradeBean");
            String seqno = bean.getString("ptradeSeqno");
            JSONObject key = new JSONObject();
            key.put("ptradeSeqno", seqno);
            key.put("tenantCode", bean.get("tenantCode"));
            JSONObject trade = null == seqno || seqno.isBlank() ? null
                    : (JSONObject) router.call("pte.ptrade.getPtradeByCode", Map.of("map", key));
            if (null == trade) {
                throw new IllegalArgumentException("no trade " + seqno);
            }
            trade.put("ptradeBean", bean);
            return bankForm(trade);
        });
        router.serve("oc.contract.updateContractPtradeSeqno",
                params -> write(router.table("oc.contract"), "contractBillcode", (JSONObject) params.get("map")));
        router.serve("oc.contractSub.updateContracSubPate", params -> write(router.table("oc.contractSub"), "contractSubCode", params));
    }

    /** keeps the trade of the request (ptePtradeDomain, with its participants if any), unpaid, under a new number */
    private static JSONObject newTrade(RouterStandIn router, Map<String, Object> params) {
        JSONObject trade = (JSONObject) params.get("ptePtradeDomain");
        trade.put("ptradeSeqno", "PT" + router.nextId());
        trade.put("dataState", 0);
        router.call("pte.ptrade.savePtrade", Map.of("ptePtradeDomain", trade));
        return trade;
    }

    /** the pay form of a trade, as the trade engine answers it */
    private static JSONObject bankForm(JSONObject trade) {
        JSONObject form = new JSONObject();
        form.put("ptradeSeqno", trade.get("ptradeSeqno"));
        form.put("businessOrder", trade.get("businessOrder"));
        return form;
    }

    /** the fields go onto the records of the tenant whose key field they name; answers how many */
    private static int write(List<JSONObject> records, String key, Map<String, Object> fields) {
        List<JSONObject> found = RouterStandIn.own(records, fields, key);
        found.forEach(r -> r.putAll(fields));
        return found.size();
    }
}
