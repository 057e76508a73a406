package com.yqbsoft.laser.service.tool.util;

import java.security.SecureRandom;

/**
 * Stand-in for the laser framework's RandomUtils (the maker's library, not served).
 */
public class RandomUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String DIGITS = "0123456789";
    private static final String LETTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    /** length random characters: type 1 letters, type 2 digits, otherwise both */
    public static String generateRandom(int length, int type) {
        String chars = type == 1 ? LETTERS : type == 2 ? DIGITS : LETTERS + DIGITS;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
