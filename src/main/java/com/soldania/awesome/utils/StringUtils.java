package com.soldania.awesome.utils;

/**
 * String checks.
 */
public class StringUtils {

    /**
     * A mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isMobile(String s) {
        return s != null && s.matches("1[3-9]\\d{9}");
    }

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
