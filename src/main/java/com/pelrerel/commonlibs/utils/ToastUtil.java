/*
 * Shows short and long Toast messages using the application context from MyApplication.
 * ToastCenter, ToastBottow and ToastDefult do nothing unless Constant.LOG_PRINT is true. The
 * showToastPass variants show any non-empty message and log it. The shared static toast is reused
 * by the center and bottom methods and replaced by the others. The ...Can methods create a
 * separate toast and return it.
 */
package com.pelrerel.commonlibs.utils;

import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.pelrerel.commonlibs.base.MyApplication;

/**
 * 使用单例Toast专门显示日志进行调试
 */
public class ToastUtil {
    /**
     * Last toast assigned by a method; ToastCenter and ToastBottow update this same object's text
     * instead of creating a new one.
     */
    private static Toast toast;

    public static void ToastCenter(String msg){
        if (!Constant.LOG_PRINT)
            return;
        if (toast == null){
            toast = Toast.makeText(MyApplication.getInstance(),msg, Toast.LENGTH_SHORT);
        }else {
            toast.setText(msg);
        }
        // Gravity is set again on every call because the shared toast may still carry the bottom
        // gravity set by ToastBottow.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void ToastBottow(String msg){
        if (!Constant.LOG_PRINT)
            return;
        if (toast == null){
            toast = Toast.makeText(MyApplication.getInstance(),msg, Toast.LENGTH_SHORT);
        }else {
            toast.setText(msg);
        }
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.show();
    }

    public static void ToastDefult(String msg){
        if (!Constant.LOG_PRINT)
            return;
        // Always creates a new toast and stores it, so a later ToastCenter reuses this one.
        toast = Toast.makeText(MyApplication.getInstance(),msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    /**
     * @param rsult
     */
    public static void showToastPass(String rsult) {
        // Empty text returns without showing or logging anything.
        if (TextUtils.isEmpty(rsult))
            return;
        toast = Toast.makeText(MyApplication.getInstance(), rsult, Toast.LENGTH_SHORT);
        toast.show();
        LogUtils.D("showToastPass", "showToastPass+----rsult=" + rsult);
    }

    /**
     * @param rsult
     * @param type  唯一区别
     */
    public static void showToastPass(String rsult, String type) {
        if (TextUtils.isEmpty(rsult))
            return;
        toast = Toast.makeText(MyApplication.getInstance(), rsult, Toast.LENGTH_SHORT);
        toast.show();
        LogUtils.D("showToastPass", "showToastPass+----rsult=" + rsult);
    }

    /**
     * Returns the newly shown toast, or null for empty text; the shared field is left untouched.
     */
    public static Toast showToastPassCan(String rsult) {
        if (TextUtils.isEmpty(rsult))
            return null;
        Toast toast = Toast.makeText(MyApplication.getInstance(), rsult, Toast.LENGTH_SHORT);
        toast.show();
        LogUtils.D("showToastPass", "showToastPass+----rsult=" + rsult);
        return toast;
    }

    public static Toast showLongToastPassCan(String rsult) {
        if (TextUtils.isEmpty(rsult))
            return null;
        Toast toast = Toast.makeText(MyApplication.getInstance(), rsult, Toast.LENGTH_LONG);
        toast.show();
        LogUtils.D("showToastPass", "showToastPass+----rsult=" + rsult);
        return toast;
    }

    /**
     * 时间较长的
     */
    public static void showLongToastPass(String rsult) {
        if (TextUtils.isEmpty(rsult))
            return;
        // Long duration, and no log line, unlike the other showToastPass variants.
        toast = Toast.makeText(MyApplication.getInstance(), rsult + "", Toast.LENGTH_LONG);
        toast.show();
    }

}
