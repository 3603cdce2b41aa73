/*
 * Receives calls from page JavaScript in native code: navigation parses a JSON string, reads its
 * type field and branches on it. jsParams and isOpenImg_js are static, so every instance shares
 * their values.
 */
package com.welvorix.chicclient.common.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelrerel.commonlibs.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * h5与Android之间交互的工具helper类  H5===JS===Android
 * 主要实现h5中JS(javascript)发送给原生去执行或者处理，之后再H5中做相应的页面跳转、功能触发之类
 */
public class JSInterchangeAndroidHelper {
    private final String TAG = getClass().getSimpleName();
    private WebView mWebView;
    private int selectIndex = 0;//选择的那个

    //传递给H5值得参数
    public static String jsParams;
    public static boolean isOpenImg_js = false;//是否开启imgBase64图片加密处理

    private Context context;

    @SuppressLint("JavascriptInterface")
    public JSInterchangeAndroidHelper(Context context, WebView mWebView) {
        this.context = context;
    }

    public JSInterchangeAndroidHelper(Context context) {
        this(context, null);
    }

    /**
     * 跳转页面
     */
    @JavascriptInterface
    public void navigation(String data) {
        // As a JavascriptInterface method, this runs on a WebView background thread, not the UI
        // thread.
        LogUtils.D(TAG, "JavascriptInterface=navigation=" + data);
        try {
            // Malformed JSON, or a payload with no type field, throws JSONException here or on the
            // next line. The catch prints it and the call returns.
            JSONObject dataJson = new JSONObject(data);
            final String type = dataJson.getString("type");
            switch (type) {
                case "share":
                case "reply":
                    break;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
