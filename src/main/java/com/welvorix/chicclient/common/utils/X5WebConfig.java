/*
 * Prepares an X5 web view for an in-app page and starts the load. JavaScript and DOM storage are
 * switched on, and a bridge object built from the activity is exposed to page scripts. Loading
 * progress drives the progress bar, links stay inside the same view, and any given cookies are
 * written for the URL before it is requested. The short overload is the same call with no cookies.
 */
package com.welvorix.chicclient.common.utils;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;

import com.pelrerel.commonlibs.widget.webview.X5WebView;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * X5 web view 的通用设置：开启js及与h5交互的接口、进度条跟随加载、链接在本页打开、写入cookie后加载url
 */
public class X5WebConfig {

    public static void initX5WebView(X5WebView webView, ProgressBar progressBar, Activity activity, String url) {
        // Passing null skips the whole cookie step.
        initX5WebView(webView, progressBar, activity, url, null);
    }

    public static void initX5WebView(X5WebView webView, final ProgressBar progressBar, Activity activity, String url, List<String> cookies) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Page scripts reach the helper only under this global name, so pages must use exactly the
        // same name.
        webView.addJavascriptInterface(new JSInterchangeAndroidHelper(activity), "__wmsy_jsapi");
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar hides at 100 and shows again once a new load reports less, so it
                // reappears for each navigation.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link here and returning true keeps navigation inside this view
                // instead of handing it to another app.
                view.loadUrl(url);//在当前web view中打开
                return true;
            }
        });
        // A null or empty list writes nothing, leaving any cookies already stored for the URL as
        // they are.
        if (cookies != null && !cookies.isEmpty()) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (String cookie : cookies) {
                cookieManager.setCookie(url, cookie);
            }
            // The cookies are written and flushed before loadUrl below, so the first request for
            // url carries them.
            cookieManager.flush();
        }
        webView.loadUrl(url);
    }
}
