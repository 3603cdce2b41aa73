/*
 * Reads the installed version name from PackageManager, and returns an empty string if the app's
 * own package cannot be found.
 */
package com.pelrerel.commonlibs.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {
    //当前安装的版本名
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
