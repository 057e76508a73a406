package platform.router;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the order engine's and the order records' services
 * (oc.contractEngine, oc.contract, inv, crms; the ERP's lines of an order, an investigation's update), for the API
 * codes that this program calls, where they do more than keep one record. A handler runs the generic rule of a table
 * by the code "table.save" / "table.get" / "table.update".
 */
final class OrderServices {
    private OrderServices() {
    }

    static void register(RouterStandIn router) {
        // the engine keeps the orders as one batch and takes the cart lines named beside them out of the cart
        for (String code : new String[] {"oc.contractEngine.sendBatchContractByDel", "oc.contractEngine.sendBatchContractByDelCode"}) {
            router.serve(code, params -> {
                List<JSONObject> orders = place(router, params);
                JSONObject answer = new JSONObject();
                answer.put("success", true);
                answer.put("contractBbillcode", orders.get(0).get("contractBbillcode"));
                answer.put("contractBillcodeList", orders.stream().map(o -> o.get("contractBillcode")).toArray());
                return answer;
            });
        }
        for (String code : new String[] {"oc.shopping.sendBatchContractByDel", "oc.shopping.sendBatchContractByDelByCode"}) {
            router.serve(code, params -> place(router, params).get(0).get("contractBbillcode"));
        }
        for (String code : new String[] {"oc.shopping.sendContractByDel", "oc.shopping.sendContractByDelByCode"}) {
            router.serve(code, params -> place(router, params).get(0).get("contractBillcode"));
        }
        // the engine moves the order on to its next state
        router.serve("oc.contractEngine.sendContractNext", params -> {
            JSONObject order = (JSONObject) router.call("oc.contract.get", params);
            if (null == order || order.getIntValue("dataState") < 0) {
                throw new IllegalStateException(null == order ? "订单不存在" : "订单已作废");
            }
            order.put("dataState", order.getIntValue("dataState") + 1);
            return order.get("dataState");
        });
        // an invoice and a service order are kept with their goods lines
        for (String code : new String[] {"saveInvlist", "saveSendInvlist"}) {
            router.serve("inv.invlist." + code, withLines(router, "inv.invlist", "invInvlistGoodsDomainList", "inv.invlistGoods", "invlistCode"));
        }
        for (String code : new String[] {"saveSOrder", "saveSOrderBatch"}) {
            router.serve("crms.sorder." + code, withLines(router, "crms.sorder", "crmsSOrderGoodsDomainList", "crms.sorderGoods", "corderCode"));
        }
        // the recharge takes the money of the change (negative: paid out) into its balance
        router.serve("crms.urecharge.updateURecharge", params -> {
            JSONObject change = (JSONObject) params.get("crmsURechargeDomain");
            JSONObject recharge = (JSONObject) router.call("crms.urecharge.get", Map.of("urechargeId", change.get("urechargeId")));
            if (null != recharge) {
                BigDecimal money = change.getBigDecimal("rechargeAllmoney").add(recharge.getBigDecimal("rechargeAllmoney"));
                recharge.putAll(change);
                recharge.put("rechargeAllmoney", money);
            }
            return null == recharge ? 0 : 1;
        });
        // the ERP's logistics lines of an order number, for the invoice export
        router.serve("dms.dmsWuliu.getDmsWuliuByCode", params -> router.call("dms.dmsWuliu.query", params));
        // an update of an investigation answers its code
        router.serve("fc.investigate.updateInvestigate", params -> {
            router.call("fc.investigate.update", params);
            JSONObject investigate = (JSONObject) router.call("fc.investigate.get", params);
            return null == investigate ? null : investigate.get("investigateCode");
        });
    }

    /** keeps the orders of the call (ocContractDomainList or ocContractDomain), then takes the cart lines named out */
    private static List<JSONObject> place(RouterStandIn router, Map<String, Object> params) {
        List<JSONObject> orders = new ArrayList<>();
        Object sent = params.containsKey("ocContractDomainList") ? params.get("ocContractDomainList") : params.get("ocContractDomain");
        (sent instanceof JSONArray ? (JSONArray) sent : Collections.singletonList(sent)).forEach(o -> orders.add((JSONObject) o));
        keepOrders(router, orders);
        params.forEach((key, lines) -> {
            if (key.startsWith("shoppingGoods") && lines instanceof JSONArray && !((JSONArray) lines).isEmpty()) {
                CartServices.removeLines(router, key.substring(0, key.length() - 4), (JSONArray) lines);
            }
        });
        return orders;
    }

    /**
     * keeps the orders as one batch (contractBbillcode), each an oc.contract record with a new contractBillcode,
     * waiting for payment (dataState 1); its packages (in oc.package too) and goods (goodsList) carry the bill code.
     * Answers the orders.
     */
    static List<JSONObject> keepOrders(RouterStandIn router, List<JSONObject> orders) {
        String batch = "B" + router.nextId();
        for (JSONObject order : orders) {
            String billcode = "C" + router.nextId();
            order.put("contractBillcode", billcode);
            order.put("contractBbillcode", batch);
            order.put("dataState", 1);
            JSONArray goods = new JSONArray();
            for (Object item : lines(order, "packageList")) {
                JSONObject pack = (JSONObject) item;
                pack.put("contractBillcode", billcode);
                router.call("oc.package.save", Map.of("ocPackageDomain", pack));
                lines(pack, "contractGoodsList").forEach(g -> ((JSONObject) g).put("contractBillcode", billcode));
                goods.addAll(lines(pack, "contractGoodsList"));
            }
            if (!goods.isEmpty()) {
                order.put("goodsList", goods);
            }
            router.call("oc.contract.save", Map.of("ocContractDomain", order));
        }
        return orders;
    }

    /** the record's array under the key (none: an empty one) */
    private static JSONArray lines(JSONObject record, String key) {
        return record.get(key) instanceof JSONArray ? record.getJSONArray(key) : new JSONArray();
    }

    /**
     * a save of records with their lines: each record (of a JSON object or array param) kept by the table's generic
     * rule, its lines (listKey) apart in the lines' table, each with the record's code under link; answers as the
     * generic save
     */
    private static Function<Map<String, Object>, Object> withLines(RouterStandIn router, String table, String listKey,
            String linesTable, String link) {
        String code = table.substring(table.lastIndexOf('.') + 1) + "Code";
        return params -> {
            Object answer = router.call(table + ".save", params);
            for (Object value : params.values()) {
                for (Object item : value instanceof JSONArray ? (JSONArray) value : Collections.singletonList(value)) {
                    if (item instanceof JSONObject && ((JSONObject) item).get(listKey) instanceof JSONArray) {
                        JSONArray lines = (JSONArray) ((JSONObject) item).remove(listKey);
                        lines.forEach(l -> ((JSONObject) l).put(link, ((JSONObject) item).get(code)));
                        router.call(linesTable + ".save", Map.of(listKey, lines));
                    }
                }
            }
            return answer;
        };
    }
}
