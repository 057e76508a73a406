package platform.router;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the order engine's and the order records' services
 * (oc.contractEngine, oc.contract, inv, crms), for the API codes that this program calls, where they do more than
 * keep one record.
 */
final class OrderServices {
    private OrderServices() {
    }

    static void register(RouterStandIn router) {
    }

    /** keeps each order (an oc.contract record, its contractId and contractBillcode filled); answers them */
    static List<JSONObject> keepOrders(RouterStandIn router, List<JSONObject> orders) {
        for (JSONObject order : orders) {
            router.call("oc.contract.saveContract", Map.of("ocContractDomain", order));
            order.putIfAbsent("contractBillcode", order.get("contractCode"));
        }
        return orders;
    }
}
