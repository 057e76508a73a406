package com.yqbsoft.laser.service.tool.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Stand-in for the laser framework's DateUtil (the maker's library, not served).
 */
public class DateUtil {

    public static String getDateString(Date date, String pattern) {
        return null == date ? null : new SimpleDateFormat(pattern).format(date);
    }
}
