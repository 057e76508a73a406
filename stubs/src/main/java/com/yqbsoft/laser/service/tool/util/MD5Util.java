package com.yqbsoft.laser.service.tool.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stand-in for the laser framework's MD5Util (the maker's library, not served).
 */
public class MD5Util {

    /** the MD5 of the UTF-8 text, 32 lower-case hex digits */
    public static String generate32md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
