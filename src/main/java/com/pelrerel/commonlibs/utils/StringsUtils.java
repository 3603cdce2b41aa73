/*
 * Converts counts, durations, timestamps and prices into display strings, and hashes strings to
 * MD5 hex. Counts go from numberFormatString through numbersFormat to formatNum, which picks a
 * Chinese magnitude unit and keeps at most one decimal. The time helpers take either milliseconds
 * or seconds; the seconds versions multiply by 1000L before building a Date. Nothing is stored
 * between calls, and each call builds its own formatter.
 */
package com.pelrerel.commonlibs.utils;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 数量、时间、价格等字符串的格式化转化
 */
public class StringsUtils {
    private static final String TAG = "StringsUtils";

    /**
     * 数量格式化 保留一位小数
     */
    public static String numberFormatString(String numberStr) {
        if (!TextUtils.isEmpty(numberStr)) {
            // Integer.parseInt throws NumberFormatException on non-numeric or out-of-int-range
            // text; only null or empty returns "0". A negative string such as "-5" is not clamped
            // and comes back as "-5".
            int number = Integer.parseInt(numberStr);
            return numbersFormat(number);
        } else {
            return "0";
        }
    }

    /**
     * 数量格式化 保留一位小数
     */
    public static String numberFormatString(int number) {
        if (number < 0) {
            return "0";
        } else {
            return numbersFormat(number);
        }
    }

    /**
     * Thresholds are tested from largest to smallest so that each number takes the biggest unit it
     * reaches. For example, 25000 gives 2.5, shown as "2.5万"; 10000 gives 1.0, shown as "1万"; 9999
     * is returned as plain "9999".
     */
    public static String numbersFormat(int number) {
        if (number >= 100000000) {
            float f = number / 100000000F;
            return formatNum(f) + "亿";
        } else if (number >= 10000000) {
            float f = number / 10000000F;
            return formatNum(f) + "千万";
        } else if (number >= 1000000) {
            float f = number / 1000000F;
            return formatNum(f) + "百万";
        } else if (number >= 10000) {
            float f = number / 10000F;
            return formatNum(f) + "万";
        } else {
            return String.valueOf(number);
        }
    }

    /**
     * A whole value is cast to long so no decimal point is printed (3.0 gives "3"). Other values
     * go through DecimalFormat "0.0", which rounds half-even, so 2.25 gives "2.2".
     */
    public static String formatNum(float f) {
        DecimalFormat df = new DecimalFormat("0.0");
        //取余，是否是整数
        if (f % 1 == 0) {
            return (long) f + "";
        } else {
            return df.format(f);
        }
    }

    /**
     * Works like formatNum but keeps two decimals through String.format in the default locale:
     * 3.14159 gives "3.14" and 2.0 gives "2".
     */
    public static String formatNumRund(float f) {
        if (f % 1 == 0) {
            return (long) f + "";
        } else {
            return String.format("%.2f", f);
        }
    }
    public static String formatNumRund(double d) {
        if (d % 1 == 0) {
            return (long) d + "";
        } else {
            return String.format("%.2f", d);
        }
    }
    /**
     * 只留一位小数点
     * @param f
     */
    public static String formatNumForOne(float f) {
        // Same result as formatNum for every input.
        DecimalFormat df = new DecimalFormat("0.0");
        //取余，是否是整数
        if (f % 1 == 0) {
            return (long) f + "";
        } else {
            return df.format(f);
        }
    }

    /**
     * 毫秒数格式化为 mm:ss
     */
    public static String formatTimeToString(long millis) {
        if (millis <= 0) {
            return "00:00";
        } else {
            // Minutes are not wrapped into hours, so 3,725,000 ms gives 62 minutes and 5 seconds,
            // shown as "62:05".
            return String.format("%02d:%02d", millis / 60000, millis / 1000 % 60);
        }
    }

    /**
     * 时间格式化为毫秒
     */
    public static long formatStrToTime(String timeString) {
        if (TextUtils.isEmpty(timeString))
            return 0;
        // Text without a colon returns 0 rather than being parsed.
        if (timeString.contains(":")) {
            long timeMillis = 0;
            String[] split = timeString.split(":");
            if (split != null && split.length >= 2) {
                // Only the first two fields are read, so "01:02:03" counts as 1 min 2 s. "02:30"
                // gives 120000 + 30000 = 150000. Non-numeric parts throw NumberFormatException.
                int timeM = Integer.parseInt(split[0]) * 60 * 1000;
                int timeS = Integer.parseInt(split[1]) * 1000;
                timeMillis = timeM + timeS;
            }
            return timeMillis;
        } else
            return 0;
    }

    /**
     * @param time  单位为毫秒
     */
    public static String timeToString(final long time) {
        if (time <= 0) {
            return "";
        } else {
            // The input is read as epoch milliseconds and formatted in the device's default time
            // zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            Date date = new Date(time);
            return sdf.format(date);
        }
    }

    public static String timeToStringforS(final long time) {
        if (time <= 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
            // The input is read as seconds; the 1000L literal keeps the multiplication in long.
            Date date = new Date(time * 1000L);
            return sdf.format(date);
        }
    }

    /**
     * @param time  单位为毫秒
     */
    public static String timeToString2(final long time) {
        if (time <= 0) {
            return "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date date = new Date(time);
            String result = sdf.format(date);
            LogUtils.D(TAG, "timeToString2=" + result);
            return result;
        }
    }

    /**
     * @param time    单位为秒
     * @param pattern 时间显示类型，为空时使用默认格式
     */
    public static String parseTimeToStr(final long time, String pattern) {
        if (time <= 0) {
            return "";
        } else {
            if (TextUtils.isEmpty(pattern)) {
                // An empty pattern falls back to a date-plus-minutes Chinese format.
                pattern = "yyyy年MM月dd日 HH:mm";
            }
            SimpleDateFormat sdf = new SimpleDateFormat(pattern);
            Date date = new Date(time * 1000L);
            String result = sdf.format(date);
            LogUtils.D(TAG, "parseTimeToStr=" + result);
            return result;
        }
    }

    /**
     * 价格为 0 时显示“免费”，否则原样返回
     */
    public static String voidForPrice(final String price) {
        if (TextUtils.isEmpty(price)) {
            return "";
        } else if ("0".equals(price) || TextUtils.equals("0.0", price) || TextUtils.equals("0.00", price)) {
            return "免费";
        } else {
            return price;
        }
    }


    /**
     * Uses the same zero test as voidForPrice but returns a flag; empty input is false.
     */
    public static boolean isVoidForPrice(final String price) {
        if (TextUtils.isEmpty(price)) {
            return false;
        } else if ("0".equals(price) || TextUtils.equals("0.0", price) || TextUtils.equals("0.00", price)) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * MD5不可逆加密 32位小写
     */
    public static String get32MD5Str(String str){
        if(TextUtils.isEmpty(str)){
            // Null or empty input is returned as is, not hashed.
            return str;
        }
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            System.out.println("NoSuchAlgorithmException caught!");
            // Returns null when the platform offers no MD5 digest.
            return null;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        byte[] byteArray = messageDigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < byteArray.length; i++) {
            // Each byte is masked to 0..255 and left-padded to two hex digits, so 0x0A becomes
            // "0a" and the 16-byte digest becomes 32 lowercase characters.
            if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
            else
                md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
        }
        return md5StrBuff.toString();
    }
}
