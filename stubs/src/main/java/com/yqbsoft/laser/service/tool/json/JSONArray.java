package com.yqbsoft.laser.service.tool.json;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

/**
 * Stand-in for the laser framework's JSON array (the maker's library, not served): a list of JSON objects.
 */
public class JSONArray extends ArrayList<JSONObject> {
    private static final long serialVersionUID = 1L;

    public static JSONArray json2array(String json) {
        JSONArray array = new JSONArray();
        if (!com.yqbsoft.laser.service.tool.util.StringUtils.isBlank(json)) {
            JSON.parseArray(json).forEach(item -> array.add(new JSONObject(JSON.parseObject(JSON.toJSONString(item)))));
        }
        return array;
    }
}
