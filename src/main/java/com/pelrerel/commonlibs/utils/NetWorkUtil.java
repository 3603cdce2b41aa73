/*
 * Checks connectivity through ConnectivityManager, treating the absence of an active network as
 * unavailable. isOpenNoNetWork is a process-wide flag that this class neither reads nor writes.
 */
package com.pelrerel.commonlibs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {
    //无网络页面是否正在显示
    public static boolean isOpenNoNetWork = false;
    private final Context context;

    public NetWorkUtil(Context context) {
        this.context = context;
    }

    public boolean isNetWorkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
