/*
 * Hashes the UTF-8 bytes of a string with MD5 and writes the 16-byte digest as hex.
 */
package com.dalbelix.android.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {

    /**
     * 32位小写md5
     */
    public static String getMd5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // %02x treats a byte as unsigned and pads it: -1 gives ff and 10 gives 0a, so 16
                // bytes make 32 characters.
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
