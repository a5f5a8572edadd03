/*
 * Turns a string into the hex MD5 of its UTF-8 bytes, a fixed 32-character name usable for any
 * key.
 */
package cn.lannenia.wlweather.digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes a string (a url) into a key for caches and file names.
 */
public final class DigestUtil {
    private DigestUtil() {
    }

    /**
     * The MD5 of the string's UTF-8 bytes as 32 lowercase hex digits; null for null.
     */
    public static String hash(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, and %02x pads to two
                // digits: byte -1 becomes "ff" and byte 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support MD5, so this branch is reached only on a broken
            // runtime.
            throw new IllegalStateException(e);
        }
    }
}
