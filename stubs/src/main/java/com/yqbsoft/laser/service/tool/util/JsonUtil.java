package com.yqbsoft.laser.service.tool.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the laser framework's JsonUtil (the maker's library, not served): JSON through fastjson.
 * The normal binder writes every field, the others leave out null values.
 */
public class JsonUtil {
    private final SerializerFeature[] features;

    private JsonUtil(SerializerFeature... features) {
        this.features = features;
    }

    public static JsonUtil buildNormalBinder() {
        return new JsonUtil(SerializerFeature.WriteMapNullValue);
    }

    public static JsonUtil buildNonDefaultBinder() {
        return new JsonUtil();
    }

    public static JsonUtil buildNonNullBinder() {
        return new JsonUtil();
    }

    public static JsonUtil buildNonEmptyBinder() {
        return new JsonUtil();
    }

    public String toJson(Object object) {
        return null == object ? null : JSON.toJSONString(object, features);
    }

    /** the object as fastjson's tree: a JSONObject for a bean or map, a JSONArray for a list (callers log it) */
    public Object jsonObject(Object object) {
        return JSON.toJSON(object);
    }

    public <T> T getJsonToObject(String json, Class<T> clazz) {
        return StringUtils.isBlank(json) ? null : JSON.parseObject(json, clazz);
    }

    public <T> List<T> getJsonToList(String json, Class<T> clazz) {
        return StringUtils.isBlank(json) ? null : JSON.parseArray(json, clazz);
    }

    public <K, V> Map<K, V> getJsonToMap(String json, Class<K> keyClass, Class<V> valueClass) {
        return StringUtils.isBlank(json) ? null : JSON.parseObject(json, new TypeReference<Map<K, V>>(keyClass, valueClass) {});
    }

    /** a JSON object's entries as text */
    public static Map<String, String> getJsonToMap(String json) {
        return StringUtils.isBlank(json) ? null : JSON.parseObject(json, new TypeReference<Map<String, String>>() {});
    }

    public <V> List<Map<String, V>> getJsonToListByMap(String json, Class<V> valueClass) {
        return StringUtils.isBlank(json) ? null : JSON.parseObject(json, new TypeReference<List<Map<String, V>>>(valueClass) {});
    }
}
