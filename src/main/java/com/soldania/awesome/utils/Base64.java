package com.soldania.awesome.utils;

/**
 * Base64 text of image bytes for upload (standard alphabet, one line).
 */
public class Base64 {

    public static String encodeBytes(byte[] bytes) {
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
