/*
 * Status-bar helpers that act on an activity's window.
 */
package com.pelrerel.commonlibs.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：沉浸、深色文字、颜色
 */
public class StatusBarUtil {
    //内容根布局是否给状态栏留出位置
    public static void setRootViewFitsSystemWindows(Activity activity, boolean fitSystemWindows) {
        // The content's first child exists only after setContentView, so call this afterwards.
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.getChildAt(0).setFitsSystemWindows(fitSystemWindows);
    }

    //透明状态栏，内容延伸到状态栏下
    public static void setTranslucentStatus(Activity activity) {
        Window window = activity.getWindow();
        // Clearing the translucent flag and enabling bar backgrounds makes the window draw the bar
        // itself, so the transparent color set below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // This replaces all visibility flags, so any light-status-bar flag set earlier is dropped;
        // call setStatusBarDarkTheme after this method.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * 状态栏文字图标用深色（dark=true）或浅色；系统不支持（6.0以下）时返回false
     */
    public static boolean setStatusBarDarkTheme(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reading the current flags and toggling only the light-status-bar bit keeps other flags,
        // such as the layout ones, intact.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
