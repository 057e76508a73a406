package com.yqbsoft.laser.service.suppercore.cache.dis;

import com.alibaba.fastjson.JSON;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import java.util.List;

/**
 * Stand-in for the laser framework's service-side cache (the maker's library, not served): the same Redis as
 * DisUtil; the *Json members read JSON text kept in a Redis hash.
 */
public class SupDisUtil {

    public static String getRemot(String key) {
        return DisUtil.getRemot(key);
    }

    public static String getMap(String mapName, String key) {
        return DisUtil.getMap(mapName, key);
    }

    public static String getRemotMap(String mapName, String key) {
        return DisUtil.getMap(mapName, key);
    }

    public static <T> T getMapJson(String mapName, String key, Class<T> clazz) {
        String json = DisUtil.getMap(mapName, key);
        return null == json ? null : JSON.parseObject(json, clazz);
    }

    public static <T> List<T> getMapListJson(String mapName, String key, Class<T> clazz) {
        String json = DisUtil.getMap(mapName, key);
        return null == json ? null : JSON.parseArray(json, clazz);
    }
}
