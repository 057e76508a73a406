package cn.com.qj.bff.controller.order;

import cn.com.qj.bff.StandInTest;
import cn.com.qj.bff.common.send.PostParamMap;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** the cart's tests: SKUs as the platform holds them, and the lines that the cart page shows */
abstract class CartTest extends StandInTest {

    /**
     * a SKU of the shop (price 10, 10 in stock, on the shelf when onShelf is 1) with its goods, as the rs service
     * holds them (without tenant: the SKU names none); answers the SKU as kept, with its skuId
     */
    protected JSONObject sku(String code, String shop, boolean tenant, int onShelf) {
        // A mutable copy, so the same map can become the SKU record once the goods are stored.
        Map<String, Object> goods = new HashMap<>(Map.of("goodsCode", "G-" + code, "goodsName", "Tea", "memberCode", shop,
                "channelCode", "00000000", "goodsType", "00", "tenantCode", "00000000", "dataOpbillstate", onShelf));
        store("rs.resourceGoods.saveResourceGoods", "rsResourceGoodsDomain", goods);
        // The tenant is removed only after the goods are saved, so the goods always keep it.
        if (!tenant) {
            goods.remove("tenantCode");
        }
        goods.putAll(Map.of("skuCode", code, "skuNo", "NO-" + code, "goodsNo", "GN-" + code, "goodsSupplynum", 10,
                "pricesetNprice", 10, "pricesetRefrice", 0));
        store("rs.sku.saveSku", "rsSkuDomain", goods);
        PostParamMap<String, Object> pmap = new PostParamMap<>("rs.sku.getSkuByCode");
        pmap.putParamToJson("map", Map.of("skuCode", code));
        // Read back by code, so the answer includes the skuId the service gave the SKU.
        return (JSONObject) htmlIBaseService.sendMesReBean(pmap).getDataObj();
    }

    /** the lines of every cart and package of the cart page (none for an empty cart), by SKU code */
    protected Map<String, JSONObject> lines(String page, String token, Map<String, String> form) throws Exception {
        Map<String, JSONObject> lines = new HashMap<>();
        for (JSONObject pack : packages(json(page, token, form))) {
            // If a SKU appears in several packages, only its last line is kept.
            pack.getJSONArray("shoppingGoodsList").forEach(line -> lines.put(((JSONObject) line).getString("skuCode"), (JSONObject) line));
        }
        return lines;
    }

    /** the packages of every cart of a page ({list}) or of a settlement (a list of carts) */
    protected static List<JSONObject> packages(Object carts) {
        List<JSONObject> packages = new ArrayList<>();
        // A page wraps its carts in "list", while a settlement is the list itself. Anything that
        // is not a list gives no packages.
        Object list = carts instanceof JSONObject ? ((JSONObject) carts).get("list") : carts;
        if (list instanceof List) {
            ((List<?>) list).forEach(cart -> ((JSONObject) cart).getJSONArray("shoppingpackageList")
                    .forEach(pack -> packages.add((JSONObject) pack)));
        }
        return packages;
    }
}
