/*
 * Callback for file downloads in which every hook is a no-op by default.
 * FilesUtils.writeVideoToFiles calls these hooks on the main thread.
 */
package com.pelrerel.commonlibs.interfaces;

import android.content.Context;

/**
 * 下载回调，按需重写
 */
public abstract class DownloadCallback {
    public void onFinish(Context context, String fileName, String filePath) {
    }

    //progress 为百分比 0-100
    public void onProgress(int progress) {
    }

    public void onError(Exception e, String path) {
    }

    //重新下载
    public void reStart() {
    }
}
