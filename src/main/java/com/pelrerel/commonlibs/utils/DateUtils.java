/*
 * Formats dates, creating a new SimpleDateFormat on each call so that the non-thread-safe class is
 * never shared.
 */
package com.pelrerel.commonlibs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    //日期格式化为 yyyy-MM-dd
    public static String formatTimeToStr(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
