/*
 * Sends calls to the platform API router as a form POST and turns its JSON answer into the shapes
 * callers want. send builds the body (the method, then each non-null parameter, with objects as
 * JSON text), posts it, and turns connection or parse failures into a failure answer instead of an
 * exception. dataJson keeps only the dataObj of a successful answer, as JSON text. The typed
 * helpers parse that text as one object, a list or a page. One HttpClient is shared by every call,
 * sync and async.
 */
package cn.com.qj.bff.common.send;

import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;

import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 平台API路由的客户端: 表单POST, method为API代码, 其余为参数(对象以JSON文本);
 * 应答为 {"success":…, "dataObj":…, "errorCode":…, "msg":…}
 */
@Component
public class HtmlIBaseService {
    private static final Logger logger = LoggerFactory.getLogger(HtmlIBaseService.class);

    /**
     * One client is reused for all calls, including those run in the background by
     * sendMesReBeanInAsync.
     */
    private final HttpClient httpClient = HttpClient.newHttpClient();

    @Value("${router.url}")
    private String routerUrl;

    /** 调用路由, 返回应答; 连不上或应答不是JSON时返回失败应答 */
    private JSONObject send(PostParamMap<?, ?> pmap) {
        // Example: apiCode oc.contract.getContract with contractId 5 gives the body
        // method=oc.contract.getContract&contractId=5. Null values are dropped entirely, and keys
        // and values are URL-encoded as UTF-8.
        StringJoiner form = new StringJoiner("&");
        form.add("method=" + encode(pmap.getApiCode()));
        for (Map.Entry<?, ?> entry : pmap.entrySet()) {
            if (null == entry.getValue()) {
                continue;
            }
            Object value = entry.getValue();
            // Strings, numbers and booleans go as plain text, while lists and domain objects are
            // serialised to JSON. A value already turned into JSON text by putParamToJson is a
            // String, so it is sent unchanged rather than quoted again.
            String text = value instanceof String || value instanceof Number || value instanceof Boolean
                    ? String.valueOf(value) : JSON.toJSONString(value);
            form.add(encode(String.valueOf(entry.getKey())) + "=" + encode(text));
        }
        try {
            HttpRequest request = HttpRequest.newBuilder(URI.create(routerUrl))
                    .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
                    .POST(HttpRequest.BodyPublishers.ofString(form.toString())).build();
            // Blocks the calling thread until the whole body has been read as UTF-8.
            String body = httpClient.send(request, HttpResponse.BodyHandlers.ofString(StandardCharsets.UTF_8)).body();
            return JSON.parseObject(body);
        } catch (Exception e) {
            logger.error("htmlIBaseService.send " + pmap.getApiCode(), e);
            JSONObject error = new JSONObject();
            error.put("success", false);
            error.put("errorCode", HtmlJsonReBean.ERRORCODE);
            error.put("msg", e.getMessage());
            return error;
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }

    /** 应答的dataObj的JSON文本; 失败或无数据时为null */
    private String dataJson(PostParamMap<?, ?> pmap) {
        JSONObject answer = send(pmap);
        // A failed answer and a successful one without dataObj both give null, so callers of
        // dataJson cannot tell them apart.
        Object dataObj = answer.getBooleanValue("success") ? answer.get("dataObj") : null;
        if (null == dataObj) {
            return null;
        }
        // A dataObj that is already text passes through as is; a parsed object or array is written
        // back to text for the typed parsers below.
        return dataObj instanceof String ? (String) dataObj : JSON.toJSONString(dataObj);
    }

    public HtmlJsonReBean sendMesReBean(PostParamMap<?, ?> pmap) {
        JSONObject answer = send(pmap);
        if (!answer.getBooleanValue("success")) {
            String errorCode = answer.getString("errorCode");
            // Router error codes are passed through, and a missing one falls back to the generic
            // code.
            return new HtmlJsonReBean(null == errorCode ? HtmlJsonReBean.ERRORCODE : errorCode, answer.getString("msg"));
        }
        // On success the raw dataObj is wrapped without conversion, together with the router's
        // msg.
        HtmlJsonReBean htmlJsonReBean = new HtmlJsonReBean(answer.get("dataObj"));
        htmlJsonReBean.setMsg(answer.getString("msg"));
        return htmlJsonReBean;
    }

    public void sendMesReBeanInAsync(PostParamMap<?, ?> pmap) {
        // Fire-and-forget on the common ForkJoin pool: the answer, including any failure answer,
        // is discarded.
        CompletableFuture.runAsync(() -> send(pmap));
    }

    public String sendMesReJson(PostParamMap<?, ?> pmap) {
        return dataJson(pmap);
    }

    public <T> T senReObject(PostParamMap<?, ?> pmap, Class<T> clazz) {
        String json = dataJson(pmap);
        if (null == json || json.isEmpty()) {
            return null;
        }
        // For a String target, text that is not a JSON object or array is returned as is instead
        // of being parsed as JSON.
        if (clazz == String.class && !json.startsWith("{") && !json.startsWith("[")) {
            return clazz.cast(json);
        }
        return JSON.parseObject(json, clazz);
    }

    public <T> List<T> getForList(PostParamMap<?, ?> pmap, Class<T> clazz) {
        String json = dataJson(pmap);
        // 应答不是列表(一条记录或无): 无列表
        return null == json || !json.startsWith("[") ? null : JSON.parseArray(json, clazz);
    }

    public <T> SupQueryResult<T> sendReSupObject(PostParamMap<?, ?> pmap, Class<T> clazz) {
        String json = dataJson(pmap);
        SupQueryResult<T> result = new SupQueryResult<T>();
        // No data gives an empty result object, not null.
        if (null == json) {
            return result;
        }
        if (json.startsWith("[")) {
            // 未分页的应答: 全部即一页
            result.setList(JSON.parseArray(json, clazz));
            result.setTotal(result.getList().size());
            return result;
        }
        // Otherwise dataObj is read as a page holding list and total. A missing list stays null
        // and a missing total reads as 0.
        JSONObject page = JSON.parseObject(json);
        List<T> list = null == page.getJSONArray("list") ? null : page.getJSONArray("list").toJavaList(clazz);
        result.setList(list);
        result.setTotal(page.getLongValue("total"));
        return result;
    }
}
