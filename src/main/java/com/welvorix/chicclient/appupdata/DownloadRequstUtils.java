/*
 * Runs one blocking OkHttp GET for a download URL using BaseRequest's shared client. It keeps the
 * last Call so cancalRequest can abort it. The Response is returned with its body unread for the
 * caller to stream.
 */
package com.welvorix.chicclient.appupdata;

import android.content.Context;
import android.text.TextUtils;

import com.pelrerel.commonlibs.network.BaseRequest;
import com.pelrerel.commonlibs.utils.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载请求帮助类
 */
public class DownloadRequstUtils {
    private static final String TAG = "DownloadRequstUtils";
    private OkHttpClient okHttpClient=null;
    private Call newCall;
    public DownloadRequstUtils(){
        this.okHttpClient =BaseRequest.getInstance().getOkHttpClient();
    }

    /**
     * @param context 上下文
     * @param url       下载链接
     * @return
     */
    public Response downloadFile(Context context, String url) throws IOException {
        // A null or empty URL or a null context returns null rather than throwing, so callers must
        // handle a null Response.
        if (url==null){
            return null;
        }
        if (context==null||TextUtils.isEmpty(url)){
            return null;
        }
        LogUtils.D(TAG,"downloadFile=url===" + url);
        Request request = new Request.Builder()
                .tag(url)
                 .get()
                .url(url)
                .build();
        // If the constructor got no client, it is fetched again here.
        if (this.okHttpClient==null){
            this.okHttpClient =BaseRequest.getInstance().getOkHttpClient();
        }
        // Each call overwrites newCall, so cancalRequest affects only the most recent request.
        newCall = okHttpClient.newCall(request);
        // execute() blocks, so it must run off the main thread. Non-2xx responses are still
        // returned, while network failures throw IOException.
        return newCall.execute();

    }

    public void  cancalRequest(){
        // Nothing is cancelled if no request has been made yet.
        if (newCall!=null)
        newCall.cancel();
    }
}
