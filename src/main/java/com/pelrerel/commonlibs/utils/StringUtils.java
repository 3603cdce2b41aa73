/*
 * Null-safe emptiness checks: for "  ", isEmpty returns false but isBlank returns true.
 */
package com.pelrerel.commonlibs.utils;

public class StringUtils {
    //null 或 ""
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    //null 或只有空白字符
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
