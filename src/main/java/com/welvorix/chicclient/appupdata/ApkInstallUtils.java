/*
 * Opens an APK file with the system package installer through an ACTION_VIEW intent.
 */
package com.welvorix.chicclient.appupdata;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 下载完成后调起系统安装器安装apk
 */
public class ApkInstallUtils {

    public void update(Context context, String apkPath) {
        File apkFile = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the given context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//7.0以上需要通过FileProvider提供content uri
            // The authority is the package name plus .fileprovider and must match a FileProvider
            // declared for the app. The read grant lets the installer open the content URI.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
