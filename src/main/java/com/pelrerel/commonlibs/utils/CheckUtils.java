/*
 * Format checks built on String.matches, which requires the whole string to fit the pattern; null
 * input throws.
 */
package com.pelrerel.commonlibs.utils;

/**
 * 输入格式校验
 */
public class CheckUtils {
    //大陆11位手机号：1开头，第二位3-9
    public static boolean isMobileNO(String mobile) {
        return mobile.matches("1[3-9]\\d{9}");
    }

    public static boolean isEmailFormat(String email) {
        return email.matches("[\\w.%+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}");
    }
}
