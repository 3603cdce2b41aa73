/*
 * Runtime-permission helpers. Each check collects the permissions not yet granted, requests only
 * those under its request code and returns false, or returns true when nothing is missing. The
 * activity then receives the answer in onRequestPermissionsResult and can pass grantResults to
 * verifyPermissions. The last two helpers open system settings screens so the user can change
 * things by hand.
 */
package com.pelrerel.commonlibs.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：已授权返回true，否则申请并返回false，结果在Activity的onRequestPermissionsResult里按请求码处理
 */
public class PermissionCheckUtils {
    public static final int REQUEST_CODE_STORE = 100;//存储（下载apk）
    public static final int REQUEST_CODE_PICTURE = 105;//相机和存储（头像）

    public static boolean checkStorePermission(Activity activity) {
        return checkPermissions(activity, REQUEST_CODE_STORE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean checkPicturePermission(Activity activity) {
        return checkPermissions(activity, REQUEST_CODE_PICTURE, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static boolean checkPermissions(Activity activity, int requestCode, String... permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            // Example: with CAMERA granted but both storage permissions denied,
            // checkPicturePermission requests just the two storage permissions under code 105 and
            // returns false.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        return false;
    }

    //申请结果是否全部授权
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty result array, which Android delivers when the request is interrupted, counts as
        // not granted.
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //打开本应用的详情设置页（手动开启权限）
    public static void startAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets this start from a Context that is not an Activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    //打开系统网络设置页
    public static void startSystemConnectionActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }
}
