package com.yqbsoft.laser.service.tool.util;

import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for the laser framework's EmptyUtil (the maker's library, not served).
 */
public class EmptyUtil {

    /** null, blank text, or an empty collection or map */
    public static boolean isEmpty(Object object) {
        if (object instanceof Collection) {
            return ((Collection<?>) object).isEmpty();
        }
        if (object instanceof Map) {
            return ((Map<?, ?>) object).isEmpty();
        }
        return StringUtils.isBlank(object);
    }
}
