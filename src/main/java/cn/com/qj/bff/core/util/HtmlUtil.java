/*
 * Static helpers for request parameter maps: one flattens servlet parameter arrays into single
 * values, and one rewrites numeric date or time values in place as formatted strings.
 */
package cn.com.qj.bff.core.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数工具
 */
public class HtmlUtil {

    /**
     * 把request.getParameterMap()转成单值Map: 一个值的取其值, 多个值的以逗号连接
     */
    public static Map<String, Object> tranMap(Map<String, String[]> parameterMap) {
        Map<String, Object> map = new HashMap<String, Object>();
        if (null == parameterMap) {
            // A null input yields an empty mutable map, never null.
            return map;
        }
        for (Map.Entry<String, String[]> entry : parameterMap.entrySet()) {
            String[] values = entry.getValue();
            // Keys with a null or empty value array are left out of the result.
            if (null == values || values.length == 0) {
                continue;
            }
            // Example: {"a":["1"],"b":["x","y"]} becomes {"a":"1","b":"x,y"}.
            map.put(entry.getKey(), values.length == 1 ? values[0] : String.join(",", values));
        }
        return map;
    }

    /**
     * 条件中的日期(键名含date或time, 值为毫秒数)写成 yyyy-MM-dd HH:mm:ss
     */
    public static void makeDate(Map<String, Object> map) {
        if (null == map) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            // The key is lowercased only for matching, so "startDate" and "updateTime" both match;
            // the stored key keeps its case.
            String key = entry.getKey().toLowerCase();
            // Only Number values are changed, so a string such as "2020" under a date key is left
            // as is; setValue changes no map structure, so iteration continues.
            if ((key.contains("date") || key.contains("time")) && entry.getValue() instanceof Number) {
                entry.setValue(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(((Number) entry.getValue()).longValue())));
            }
        }
    }
}
