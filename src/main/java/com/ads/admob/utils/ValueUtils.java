/*
 * Lenient converters for loosely typed JSON values.
 */
package com.ads.admob.utils;

public class ValueUtils {

    /**
     * null 为空字符串
     */
    public static String getString(Object value) {
        return value == null ? "" : value.toString();
    }

    /**
     * 数字转为int，其他为 defaultValue
     */
    public static int getInt(Object value, int defaultValue) {
        // Only Number instances convert: getInt(3.9, 0) gives 3 by truncation, and getInt("5", 0)
        // gives 0 because a String is not a Number.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }
}
