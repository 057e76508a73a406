package platform.router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * Stand-in for the platform's API router and the services behind it (um, oc, pm, pte, rs, ...), which can't be
 * had here. A small HTTP server that keeps records in memory, one table per "sys.resource" of the API code
 * "sys.resource.op", by generic rules; no answer is written for any one API code.
 * <ul>
 * <li>save* / add*: every JSON object param (or array of them) is stored, resourceId and resourceCode filled where
 * absent; answers the new code (a list for a batch).</li>
 * <li>get* / find* / check*: the first record whose fields equal every scalar param and every entry of a JSON
 * object param (and whose field is one of the values of a "&lt;field&gt;List" array param), or null; dataState
 * (one state) and dataStateStr ("1,4") take the records in those states (a record that keeps no state is not
 * filtered by them). Paging and sort keys, and keys that no record of the table has, are not filters of these reads.</li>
 * <li>query* / list*: the same filter; a *Page code answers {"list":[…],"total":n} cut by page/rows, others the
 * list.</li>
 * <li>update*State*: matched records take the dataState param (oldDataState, when given, must be their state) and
 * the fields of a "map" param; none matched is a failure.
 * update*: each JSON object param (or array of them) is merged into the record with its id or code. delete* / del*: matched records
 * go (a write that names no field matches nothing).</li>
 * <li>anything else: the call is kept in a log of its own API code, which no read of the table sees, and
 * answered as success with no data.</li>
 * </ul>
 * Where the platform's service does more than keep records, the API code is served by a small handler of this
 * package (one class an area, registered in the constructor), which the generic rules don't override.
 * Start: {@code java ... platform.router.RouterStandIn [port]} (8090 when not given).
 */
public class RouterStandIn {
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "page", "rows", "order", "fuzzy", "sort", "startRow", "orderStr", "pageSize", "pageNo"));

    private final Map<String, List<JSONObject>> tables = new ConcurrentHashMap<>();
    private final Map<String, Function<Map<String, Object>, Object>> services = new HashMap<>();
    private final AtomicInteger sequence = new AtomicInteger();
    private HttpServer server;

    public RouterStandIn() {
        UserServices.register(this);
        CartServices.register(this);
        OrderServices.register(this);
        PromotionServices.register(this);
        TradeServices.register(this);
        // the message queue keeps each message of its topic
        serve("kafka.adapter.sendProducerInfo", params -> table("kafka.adapter").add(new JSONObject(params)));
    }

    /** the API code is served by this work instead of the generic rules */
    void serve(String apiCode, Function<Map<String, Object>, Object> work) {
        services.put(apiCode, work);
    }

    /** the records of a table ("sys.resource") */
    List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, t -> new ArrayList<>());
    }

    /** a new number of this stand-in, for ids and codes */
    int nextId() {
        return sequence.incrementAndGet();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        RouterStandIn router = new RouterStandIn();
        router.start(port);
        System.out.println("router stand-in listening on http://127.0.0.1:" + router.getPort() + "/api");
    }

    /** starts on the port (0: any free one) of the loopback address */
    public void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            Map<String, Object> params = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String method = (String) params.remove("method");
            answer.put("success", true);
            answer.put("dataObj", call(method, params));
        } catch (Exception e) {
            answer.put("success", false);
            answer.put("errorCode", "router.error");
            answer.put("msg", String.valueOf(e.getMessage()));
        }
        byte[] body = JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json;charset=UTF-8");
        // one request a connection: the client never reuses one that the server has let go
        exchange.getResponseHeaders().add("Connection", "close");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** form fields; a value that is JSON text of an object or array is read as such */
    private static Map<String, Object> parse(String form) {
        Map<String, Object> params = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            String text = value.trim();
            params.put(key, text.startsWith("{") || text.startsWith("[") ? JSON.parse(text) : value);
        }
        return params;
    }

    synchronized Object call(String method, Map<String, Object> params) {
        if (null == method || method.split("\\.").length < 3) {
            throw new IllegalArgumentException("no API code: " + method);
        }
        if (services.containsKey(method)) {
            return services.get(method).apply(params);
        }
        String table = method.substring(0, method.lastIndexOf('.'));
        String resource = table.substring(table.lastIndexOf('.') + 1);
        String op = method.substring(method.lastIndexOf('.') + 1);
        List<JSONObject> records = table(table);
        Set<String> columns = records.stream().flatMap(r -> r.keySet().stream()).collect(Collectors.toSet());
        if (op.startsWith("save") || op.startsWith("add")) {
            return save(records, resource, params);
        }
        if (op.startsWith("get") || op.startsWith("find") || op.startsWith("check")) {
            return records.stream().filter(r -> matches(r, params, columns)).findFirst().orElse(null);
        }
        if (op.startsWith("query") || op.startsWith("list")) {
            List<JSONObject> found = records.stream().filter(r -> matches(r, params, columns)).collect(Collectors.toList());
            return op.endsWith("Page") ? page(found, params) : found;
        }
        if (op.startsWith("update") && op.contains("State")) {
            Map<String, Object> filter = new LinkedHashMap<>(params);
            Object fields = filter.remove("map");
            List<JSONObject> found = records.stream().filter(r -> matches(r, filter, null)).collect(Collectors.toList());
            if (found.isEmpty()) {
                throw new IllegalArgumentException("no record of " + table + " in the state to change");
            }
            found.forEach(r -> r.put("dataState", params.get("dataState")));
            if (fields instanceof JSONObject) {
                found.forEach(r -> r.putAll((JSONObject) fields));
            }
            return found.size();
        }
        if (op.startsWith("update")) {
            return update(records, resource, params);
        }
        if (op.startsWith("delete") || op.startsWith("del")) {
            int before = records.size();
            records.removeIf(r -> matches(r, params, null));
            return before - records.size();
        }
        table(method).add(new JSONObject(params));
        return null;
    }

    private Object save(List<JSONObject> records, String resource, Map<String, Object> params) {
        List<Object> codes = new ArrayList<>();
        boolean batch = false;
        for (Object value : params.values()) {
            if (value instanceof JSONObject) {
                codes.add(store(records, resource, (JSONObject) value));
            } else if (value instanceof JSONArray) {
                batch = true;
                for (Object item : (JSONArray) value) {
                    if (item instanceof JSONObject) {
                        codes.add(store(records, resource, (JSONObject) item));
                    }
                }
            }
        }
        return batch || codes.size() > 1 ? codes : codes.isEmpty() ? null : codes.get(0);
    }

    private Object store(List<JSONObject> records, String resource, JSONObject record) {
        int id = nextId();
        record.putIfAbsent(resource + "Id", id);
        record.putIfAbsent(resource + "Code", resource + id);
        records.add(record);
        return record.get(resource + "Code");
    }

    private Object update(List<JSONObject> records, String resource, Map<String, Object> params) {
        List<JSONObject> changeList = new ArrayList<>();
        for (Object value : params.values()) {
            if (value instanceof JSONObject) {
                changeList.add((JSONObject) value);
            } else if (value instanceof JSONArray) {
                ((JSONArray) value).stream().filter(v -> v instanceof JSONObject).forEach(v -> changeList.add((JSONObject) v));
            }
        }
        int updated = 0;
        for (JSONObject changes : changeList) {
            for (JSONObject record : records) {
                if (same(record, changes, resource + "Id") || same(record, changes, resource + "Code")) {
                    record.putAll(changes);
                    updated++;
                }
            }
        }
        return updated;
    }

    private static boolean same(JSONObject record, JSONObject changes, String key) {
        return null != changes.get(key) && equal(record.get(key), changes.get(key));
    }

    /**
     * every scalar param and every scalar entry of a JSON object param equals the record's field, and the field
     * named by a "<field>List" array param is one of its values. For reads only the params that are columns of
     * the table count (none: every record), and dataState / dataStateStr name the states read (of the records that
     * keep one); for writes (columns null) every param counts, and a write that names no field matches nothing.
     */
    private static boolean matches(JSONObject record, Map<String, Object> params, Set<String> columns) {
        int[] applied = {0};
        return matches(record, params, columns, applied) && (null != columns || applied[0] > 0);
    }

    private static boolean matches(JSONObject record, Map<String, Object> params, Set<String> columns, int[] applied) {
        for (Map.Entry<String, Object> param : params.entrySet()) {
            String key = param.getKey();
            Object value = param.getValue();
            if (value instanceof JSONObject) {
                if (!matches(record, (JSONObject) value, columns, applied)) {
                    return false;
                }
            } else if ("oldDataState".equals(key)) {
                if (!isBlank(value) && null != record.get("dataState") && !equal(record.get("dataState"), value)) {
                    return false;
                }
            } else if (value instanceof JSONArray) {
                String field = key.endsWith("List") ? key.substring(0, key.length() - 4) : null;
                if (null != field && (null == columns || columns.contains(field))) {
                    applied[0]++;
                    if (((JSONArray) value).stream().noneMatch(v -> null != v && equal(record.get(field), v))) {
                        return false;
                    }
                }
            } else if (null != columns && key.matches("dataState(Str)?") && !isBlank(value)) {
                Object state = record.get("dataState");
                if (null != state && Arrays.stream(value.toString().split(",")).noneMatch(s -> equal(state, s.trim()))) {
                    return false;
                }
            } else if (!"dataState".equals(key) && (null == columns || columns.contains(key))
                    && !NOT_FILTERS.contains(key) && !isBlank(value)) {
                applied[0]++;
                if (!equal(record.get(key), value)) {
                    return false;
                }
            }
        }
        return true;
    }

    /** the records whose field (and tenantCode, when given) equal the params' */
    static List<JSONObject> own(List<JSONObject> records, Map<String, Object> params, String field) {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject r : records) {
            if (null != params.get(field) && Objects.equals(String.valueOf(r.get(field)), String.valueOf(params.get(field)))
                    && (null == params.get("tenantCode") || Objects.equals(r.get("tenantCode"), params.get("tenantCode")))) {
                found.add(r);
            }
        }
        return found;
    }

    private static boolean isBlank(Object value) {
        return null == value || value.toString().trim().isEmpty();
    }

    private static boolean equal(Object field, Object value) {
        if (null == field) {
            return false;
        }
        if (field instanceof JSONObject || field instanceof JSONArray) {
            return false;
        }
        String a = field.toString();
        String b = value.toString();
        if (a.equals(b)) {
            return true;
        }
        try {
            return new BigDecimal(a).compareTo(new BigDecimal(b)) == 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** the page of the found records that the params (page, rows) ask for: {"list","total"} */
    static JSONObject page(List<JSONObject> found, Map<String, Object> params) {
        Map<String, Object> all = new LinkedHashMap<>(params);
        params.values().stream().filter(v -> v instanceof JSONObject).forEach(v -> all.putAll((JSONObject) v));
        int rows = intOf(all.get("rows"), found.size());
        int page = intOf(all.get("page"), 1);
        int from = Math.min(found.size(), Math.max(0, (page - 1) * rows));
        JSONObject result = new JSONObject();
        result.put("list", found.subList(from, Math.min(found.size(), from + rows)));
        result.put("total", found.size());
        return result;
    }

    private static int intOf(Object value, int otherwise) {
        try {
            return null == value ? otherwise : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
