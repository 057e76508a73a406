package com.yqbsoft.laser.service.tool.json;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * Stand-in for the laser framework's JSON object (the maker's library, not served): a fastjson object.
 */
public class JSONObject extends com.alibaba.fastjson.JSONObject {
    private static final long serialVersionUID = 1L;

    public JSONObject() {
    }

    public JSONObject(Map<String, Object> map) {
        super(map);
    }

    public static JSONObject json2object(String json) {
        return new JSONObject(JSON.parseObject(json));
    }
}
