/*
 * Parameter map for one router call: the API code is fixed at construction and each entry becomes
 * one form field. putParamToJson stores a value already as JSON text, so HtmlIBaseService.send
 * forwards it without converting it again.
 */
package cn.com.qj.bff.common.send;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;

/**
 * 发往平台API路由的参数: API代码加各参数, 对象参数以JSON文本发送
 */
public class PostParamMap<K, V> extends HashMap<K, V> {
    private static final long serialVersionUID = 1L;

    private final String apiCode;

    public PostParamMap(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void putParam(K key, V value) {
        put(key, value);
    }

    @SuppressWarnings("unchecked")
    public void putParamToJson(K key, Object value) {
        put(key, (V) (null == value ? null : JSON.toJSONString(value)));
    }
}
