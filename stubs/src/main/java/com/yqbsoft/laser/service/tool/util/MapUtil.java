package com.yqbsoft.laser.service.tool.util;

import java.util.Map;

/**
 * Stand-in for the laser framework's MapUtil (the maker's library, not served): the members this program calls.
 */
public class MapUtil {

    public static boolean isEmpty(Map<?, ?> map) {
        return null == map || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
