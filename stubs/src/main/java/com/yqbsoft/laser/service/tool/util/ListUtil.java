package com.yqbsoft.laser.service.tool.util;

import java.util.Collection;

/**
 * Stand-in for the laser framework's ListUtil (the maker's library, not served): the members this program calls.
 */
public class ListUtil {

    public static boolean isEmpty(Collection<?> list) {
        return null == list || list.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> list) {
        return !isEmpty(list);
    }
}
