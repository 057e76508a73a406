package platform.router;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * Part of the router stand-in ({@link RouterStandIn}): the cart's services (oc.shopping, and pm's check of the
 * carts), for the API codes that this program calls, where they do more than keep one record.
 * The cart's lines are the records of table "oc.shoppingGoods", each with its shoppingGoodsId and shoppingGoodsCode.
 */
final class CartServices {
    private static final String LINES = "oc.shoppingGoods";

    private CartServices() {
    }

    static void register(RouterStandIn router) {
        router.serve("oc.shopping.insertBatchShoppingGoods", params -> addLines(router, params));
        router.serve("oc.shopping.insertShoppingGoods", params -> addLines(router, params));
        // plain reads and writes of the lines
        for (String op : Arrays.asList("getShoppingGoods", "updateShoppingGoods", "updateShoppingGoodsState")) {
            router.serve("oc.shopping." + op, params -> router.call(LINES + "." + op, params));
        }
        router.serve("oc.shopping.queryShoppingGoodsPage", params -> {
            // the settlement by line codes asks for several codes at once, joined by commas
            Object map = params.get("map");
            if (map instanceof JSONObject && null != ((JSONObject) map).get("shoppingGoodsCode")) {
                JSONObject query = (JSONObject) map;
                String codes = query.remove("shoppingGoodsCode").toString();
                query.put("shoppingGoodsCodeList", new JSONArray(Arrays.asList((Object[]) codes.split(","))));
            }
            return router.call(LINES + ".queryShoppingGoodsPage", params);
        });
        router.serve("oc.shopping.updateShoppingGoodsNum", params -> change(router, "shoppingGoodsId",
                List.of(params.get("shoppingGoodsId")), numbers(params.get("amount"), params.get("goodWeight"))));
        router.serve("oc.shopping.updateShoppingGoodsNumByCode", params -> change(router, "shoppingGoodsCode",
                List.of(params.get("shoppingGoodsCode")), numbers(params.get("amount"), params.get("goodWeight"))));
        router.serve("oc.shopping.updateShoppingGoodsNumBatch", params -> {
            int changed = 0;
            for (Object goods : (JSONArray) params.get("goodsList")) {
                JSONObject number = (JSONObject) goods;
                changed += change(router, "shoppingGoodsId", List.of(number.get("shoppingGoodsId")),
                        numbers(number.get("goodsNum"), number.get("goodsWeight")));
            }
            return changed;
        });
        router.serve("oc.shopping.updateShoppingGoodsListCheckState", params -> {
            // the member's lines among those named
            List<JSONObject> named = lines(router, "shoppingGoodsId", Arrays.asList(String.valueOf(
                    params.get("shoppingGoodsIdStr")).split(","))).stream()
                    .filter(line -> same(line.get("memberBcode"), params.get("memberCode"))).collect(Collectors.toList());
            named.forEach(line -> line.put("shoppingGoodsCheck", params.get("checkState")));
            return named.size();
        });
        router.serve("oc.shopping.updateShoppingGoodsPmInfo", params -> change(router, "shoppingGoodsId",
                List.of(params.get("shoppingGoodsId")), Map.of("shoppingGoodsPm", params.get("promotionCode"))));
        router.serve("oc.shopping.deleteShoppingGoodsBatch", params -> delete(router, "shoppingGoodsId",
                (JSONArray) params.get("idList")));
        router.serve("oc.shopping.deleteShoppingGoodsBatchByCode", params -> delete(router, "shoppingGoodsCode",
                (JSONArray) params.get("codeList")));
        router.serve("oc.shopping.queryShoppingToContract", params -> carts(lines(router, "shoppingGoodsId",
                (JSONArray) params.get("shoppingGoodsIdList"))));
        router.serve("oc.shopping.saveContractByOcShopping", params -> order(router, params));
        router.serve("pm.PmPromotion.checkPromotionForShoppingList", params -> checkPromotions(router,
                (JSONArray) params.get("ocShoppingDomainList")));
        // the search index that the cart reads its goods from
        router.serve("es.searchengine.find", params -> search(router, (JSONObject) params.get("searchDomain")));
        router.serve("um.qualityQtypeSku.checkOcContractGoodsDomainQuality", params -> qualified(router,
                params.get("goodsNo"), params.get("qualityQtypeCodes"), params.get("tenantCode")));
        // an order's goods, for the user of the session and the quality types of the user's info
        router.serve("um.qualityQtypeSku.checkGoodsQuality", params -> {
            JSONObject session = (JSONObject) params.get("userSession");
            JSONObject userinfo = (JSONObject) router.call("um.user.getUserinfoByCode", Map.of("userinfoCode",
                    session.getString("userPcode"), "tenantCode", params.get("tenantCode")));
            Object held = null == userinfo ? null : userinfo.get("qualityQtypeCode");
            for (Object contract : (JSONArray) params.get("json")) {
                for (Object pack : Objects.requireNonNullElse(((JSONObject) contract).getJSONArray("packageList"), new JSONArray())) {
                    for (Object goods : ((JSONObject) pack).getJSONArray("contractGoodsList")) {
                        if (!qualified(router, ((JSONObject) goods).get("goodsNo"), held, params.get("tenantCode"))) {
                            return "您不具备购买该商品的资质，请进行升级";
                        }
                    }
                }
            }
            return null;
        });
    }

    /** goods that need a quality type (its kept records name them) are for users holding one of them (held: a,b) */
    private static boolean qualified(RouterStandIn router, Object goodsNo, Object held, Object tenantCode) {
        List<String> types = Arrays.asList(String.valueOf(held).split(","));
        List<JSONObject> needed = router.table("um.qualityQtypeSku").stream().filter(r -> same(r.get("goodsNo"), goodsNo)
                && same(r.get("tenantCode"), tenantCode)).collect(Collectors.toList());
        return needed.isEmpty() || needed.stream().anyMatch(r -> types.contains(String.valueOf(r.get("qualityQtypeCode"))));
    }

    /** the search index's items (the sourcelist of its records of that bizType and tenant) that the query admits */
    private static JSONObject search(RouterStandIn router, JSONObject query) {
        JSONArray found = new JSONArray();
        router.table("es.searchengine").stream().filter(index -> same(index.get("bizType"), query.get("bizType"))
                && same(index.get("tenantCode"), query.get("tenantCode"))).forEach(index -> index.getJSONArray("sourcelist")
                .stream().filter(item -> admits(query, (JSONObject) item)).forEach(found::add));
        JSONObject answer = new JSONObject();
        answer.put("sourcelist", found);
        return answer;
    }

    /** each accurate query ("field.keyword" with a value or values) on a field of the item admits its value */
    private static boolean admits(JSONObject query, JSONObject item) {
        for (Object condition : Objects.requireNonNullElse(query.getJSONArray("accurateQueryList"), new JSONArray())) {
            JSONObject accurate = (JSONObject) condition;
            String field = accurate.getString("accurateField").replace(".keyword", "");
            List<Object> values = Objects.requireNonNullElse(accurate.getJSONArray("accurateFieldValues"),
                    Arrays.asList(accurate.get("accurateFieldValue")));
            if (item.containsKey(field) && values.stream().noneMatch(v -> same(item.get(field), v))) {
                return false;
            }
        }
        return true;
    }

    /** takes the cart lines whose field (shoppingGoodsId or shoppingGoodsCode) is one of the values out of the cart */
    static void removeLines(RouterStandIn router, String field, Collection<?> values) {
        router.table(LINES).removeAll(lines(router, field, values));
    }

    /** removes the lines named; answers how many went */
    private static int delete(RouterStandIn router, String field, Collection<?> values) {
        int before = router.table(LINES).size();
        removeLines(router, field, values);
        return before - router.table(LINES).size();
    }

    /** the cart lines whose field is one of the values */
    private static List<JSONObject> lines(RouterStandIn router, String field, Collection<?> values) {
        return router.table(LINES).stream().filter(line -> null != values && values.stream()
                .anyMatch(v -> same(line.get(field), v))).collect(Collectors.toList());
    }

    private static boolean same(Object field, Object value) {
        return null != field && null != value && field.toString().equals(value.toString());
    }

    /** the line's number (and weight) as asked, the ones not given left out */
    private static Map<String, Object> numbers(Object amount, Object weight) {
        Map<String, Object> changes = new LinkedHashMap<>();
        changes.put("goodsCamount", amount);
        changes.put("goodsCweight", weight);
        changes.values().removeIf(v -> null == v || v.toString().isEmpty());
        return changes;
    }

    /** the changes into the lines whose field is one of the values; answers how many changed */
    private static int change(RouterStandIn router, String field, Collection<?> values, Map<String, Object> changes) {
        List<JSONObject> found = lines(router, field, values);
        found.forEach(line -> line.putAll(changes));
        return found.size();
    }

    /**
     * keeps each line sent (object params, or arrays of them) in its buyer's cart: a SKU the buyer has in the cart
     * already adds to that line's number, any other is a new line; answers the lines' codes
     */
    private static List<Object> addLines(RouterStandIn router, Map<String, Object> params) {
        List<Object> codes = new ArrayList<>();
        for (Object value : params.values()) {
            for (Object item : value instanceof JSONArray ? (JSONArray) value : List.of(value)) {
                if (!(item instanceof JSONObject)) {
                    continue;
                }
                JSONObject line = (JSONObject) item;
                JSONObject kept = router.table(LINES).stream().filter(l -> same(l.get("memberBcode"), line.get("memberBcode"))
                        && same(l.get("skuCode"), line.get("skuCode")) && same(l.get("tenantCode"), line.get("tenantCode")))
                        .findFirst().orElse(null);
                if (null == kept) {
                    line.remove("shoppingGoodsId");
                    line.remove("shoppingGoodsCode");
                    codes.add(router.call(LINES + ".saveShoppingGoods", Map.of("ocShoppingGoodsDomain", line)));
                } else {
                    kept.put("goodsCamount", decimal(kept, "goodsCamount").add(decimal(line, "goodsCamount")));
                    codes.add(kept.get("shoppingGoodsCode"));
                }
            }
        }
        return codes;
    }

    private static BigDecimal decimal(JSONObject record, String field) {
        BigDecimal value = record.getBigDecimal(field);
        return null == value ? BigDecimal.ZERO : value;
    }

    /**
     * the lines grouped as the cart answers them: a cart (with one package) for each goods type, seller, channel,
     * buyer and tenant, its code made of them, with the lines' number and money
     */
    private static List<JSONObject> carts(List<JSONObject> lines) {
        Map<String, JSONObject> carts = new LinkedHashMap<>();
        for (JSONObject kept : lines) {
            JSONObject line = (JSONObject) kept.clone();
            String key = line.get("goodsType") + "-" + line.get("memberCode") + "-" + line.get("channelCode") + "-"
                    + line.get("memberBcode") + "-" + line.get("tenantCode");
            line.put("shoppingCode", key);
            line.put("shoppingpackgeCode", key);
            JSONObject cart = carts.computeIfAbsent(key, k -> {
                JSONObject pack = (JSONObject) line.clone();
                pack.put("shoppingGoodsList", new JSONArray());
                JSONObject first = (JSONObject) line.clone();
                first.put("shoppingpackageList", new JSONArray(List.of(pack)));
                return first;
            });
            cart.getJSONArray("shoppingpackageList").getJSONObject(0).getJSONArray("shoppingGoodsList").add(line);
        }
        for (JSONObject cart : carts.values()) {
            JSONObject pack = cart.getJSONArray("shoppingpackageList").getJSONObject(0);
            sum(pack, pack.getJSONArray("shoppingGoodsList"));
            cart.put("shoppingCamount", pack.get("goodsNum"));
            cart.put("goodsMoney", pack.get("goodsMoney"));
        }
        return new ArrayList<>(carts.values());
    }

    /** the package's number and money: those of its lines */
    private static void sum(JSONObject pack, List<Object> lines) {
        BigDecimal num = BigDecimal.ZERO;
        BigDecimal money = BigDecimal.ZERO;
        for (Object item : lines) {
            JSONObject line = (JSONObject) item;
            num = num.add(decimal(line, "goodsCamount"));
            money = money.add(decimal(line, "goodsCamount").multiply(decimal(line, "pricesetNprice")));
        }
        pack.put("goodsNum", num);
        pack.put("goodsMoney", money);
    }

    /**
     * pm's check of the carts: each line takes the kept promotion in force that applies to its goods (the one the
     * line chose, where it applies), and a package's lines of each promotion are a package of that promotion, under
     * the package's code; with no promotion the carts are answered as they came
     */
    private static JSONArray checkPromotions(RouterStandIn router, JSONArray carts) {
        Date now = new Date();
        List<JSONObject> inForce = router.table("pm.PmPromotion").stream().filter(p -> Arrays.asList("1", "4")
                .contains(String.valueOf(p.get("dataState"))) && !now.before(Objects.requireNonNullElse(
                p.getDate("promotionBegintime"), now)) && !now.after(Objects.requireNonNullElse(p.getDate("promotionEndtime"), now)))
                .collect(Collectors.toList());
        for (Object item : null == carts || inForce.isEmpty() ? new JSONArray() : carts) {
            JSONObject cart = (JSONObject) item;
            JSONArray packs = new JSONArray();
            for (Object packItem : Objects.requireNonNullElse(cart.getJSONArray("shoppingpackageList"), new JSONArray())) {
                JSONObject pack = (JSONObject) packItem;
                Map<Object, JSONObject> byPromotion = new LinkedHashMap<>();
                for (Object lineItem : Objects.requireNonNullElse(pack.getJSONArray("shoppingGoodsList"), new JSONArray())) {
                    JSONObject line = (JSONObject) lineItem;
                    List<JSONObject> applying = inForce.stream().filter(p -> applies(p, line)).collect(Collectors.toList());
                    JSONObject promotion = applying.stream().filter(p -> same(p.get("promotionCode"), line.get("shoppingGoodsPm")))
                            .findFirst().orElse(applying.isEmpty() ? null : applying.get(0));
                    JSONObject part = byPromotion.computeIfAbsent(null == promotion ? "" : promotion.get("promotionCode"), k -> {
                        JSONObject copy = (JSONObject) pack.clone();
                        copy.put("shoppingGoodsList", new JSONArray());
                        if (null != promotion) {
                            Arrays.asList("promotionCode", "promotionName", "pbCode", "pbName")
                                    .forEach(field -> copy.put(field, promotion.get(field)));
                        }
                        return copy;
                    });
                    if (null != promotion) {
                        line.put("shoppingGoodsPm", promotion.get("promotionCode"));
                    }
                    part.getJSONArray("shoppingGoodsList").add(line);
                }
                if (byPromotion.size() > 1) {
                    byPromotion.values().forEach(part -> sum(part, part.getJSONArray("shoppingGoodsList")));
                }
                packs.addAll(byPromotion.isEmpty() ? List.of(pack) : byPromotion.values());
            }
            cart.put("shoppingpackageList", packs);
        }
        return carts;
    }

    /** the promotion's range names the line's SKU or goods; one with no range is for all goods of its seller */
    private static boolean applies(JSONObject promotion, JSONObject line) {
        JSONArray ranges = promotion.getJSONArray("pmPromotionRangeList");
        if (null == ranges || ranges.isEmpty()) {
            return same(promotion.get("memberCcode"), line.get("memberCode"));
        }
        return ranges.stream().map(r -> (JSONObject) r).anyMatch(r -> Arrays.asList(line.get("skuCode"),
                line.get("goodsCode"), line.get("skuNo")).stream().anyMatch(c -> same(r.get("rangeCode"), c) || same(r.get("skuCode"), c)));
    }

    /**
     * an order (an oc.contract record) of the cart's lines named in the shopping's packages (by id or code), with
     * their goods and money, for their buyer, with the shopping's own fields (receiver, ...); the lines leave the
     * cart; answers the order's code
     */
    private static Object order(RouterStandIn router, Map<String, Object> params) {
        JSONObject shopping = (JSONObject) params.get("ocShoppingDomain");
        List<Object> ids = new ArrayList<>();
        List<Object> codes = new ArrayList<>();
        for (Object pack : shopping.getJSONArray("shoppingpackageList")) {
            for (Object line : ((JSONObject) pack).getJSONArray("shoppingGoodsList")) {
                ids.add(((JSONObject) line).get("shoppingGoodsId"));
                codes.add(((JSONObject) line).get("shoppingGoodsCode"));
            }
        }
        List<JSONObject> named = lines(router, "shoppingGoodsId", ids);
        lines(router, "shoppingGoodsCode", codes).stream().filter(l -> !named.contains(l)).forEach(named::add);
        if (named.isEmpty()) {
            throw new IllegalArgumentException("购物车数据为空");
        }
        // one order of one cart: the lines of the first cart named
        JSONObject cart = carts(named).get(0);
        JSONArray goodsList = cart.getJSONArray("shoppingpackageList").getJSONObject(0).getJSONArray("shoppingGoodsList");
        JSONObject order = new JSONObject();
        shopping.forEach((field, value) -> {
            if (!(value instanceof JSONArray || value instanceof JSONObject)) {
                order.put(field, value);
            }
        });
        Arrays.asList("memberBcode", "memberBname", "memberCode", "memberName", "channelCode", "tenantCode", "shoppingCode")
                .forEach(field -> order.put(field, cart.get(field)));
        order.put("contractTypepro", params.get("contractTypepro"));
        order.put("dataState", 0);
        for (Object goods : goodsList) {
            JSONObject line = (JSONObject) goods;
            line.put("contractGoodsPrice", line.get("pricesetNprice"));
            line.put("contractGoodsMoney", decimal(line, "goodsCamount").multiply(decimal(line, "pricesetNprice")));
        }
        order.put("goodsList", goodsList);
        order.put("goodsNum", cart.get("shoppingCamount"));
        order.put("contractMoney", cart.get("goodsMoney"));
        order.put("dataBmoney", cart.get("goodsMoney"));
        JSONObject kept = OrderServices.keepOrders(router, List.of(order)).get(0);
        removeLines(router, "shoppingGoodsId", goodsList.stream().map(l -> ((JSONObject) l).get("shoppingGoodsId"))
                .collect(Collectors.toList()));
        return kept.get("contractBillcode");
    }
}
