package com.yqbsoft.laser.service.tool.util;

/**
 * Stand-in for the laser framework's StringUtils (the maker's library, not served): the members this program calls.
 */
public class StringUtils {

    /** null, or text of nothing but spaces; other objects by their text */
    public static boolean isBlank(Object str) {
        return null == str || str.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object str) {
        return !isBlank(str);
    }

    public static boolean isEmpty(String str) {
        return null == str || str.isEmpty();
    }

    /** true when any of the strings is blank */
    public static boolean hasBlank(String[] strs) {
        if (null == strs) {
            return true;
        }
        for (String str : strs) {
            if (isBlank(str)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isNumeric(String str) {
        return isNotBlank(str) && str.chars().allMatch(Character::isDigit);
    }

    /** pads str on the left with c up to len characters */
    public static String fillLeft(String str, char c, int len) {
        String s = null == str ? "" : str;
        StringBuilder sb = new StringBuilder();
        for (int i = s.length(); i < len; i++) {
            sb.append(c);
        }
        return sb.append(s).toString();
    }
}
