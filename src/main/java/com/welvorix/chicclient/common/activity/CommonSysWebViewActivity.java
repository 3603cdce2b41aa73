/*
 * Shows a web page in the platform WebView, taking the URL and an optional title from the
 * launching intent. initView sets up the title bar, the settings and the two clients, and initData
 * loads the URL. Back presses walk the page history before the activity closes, and onDestroy
 * releases the WebView.
 */
package com.welvorix.chicclient.common.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.base.BaseActivity;
import com.pelrerel.commonlibs.config.IntentConstants;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

/**
 * 用系统WebView打开网页
 */
public class CommonSysWebViewActivity extends BaseActivity {
    @BindView(R.id.appTitleBar)
    EaseTitleBar appTitleBar;
    @BindView(R.id.pb_find_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.wv_webView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_sys_web_view;
    }

    @Override
    protected void initView() {
        appTitleBar.leftBack(this);
        String title = getIntent().getStringExtra(IntentConstants.WEB_TITLE);
        // A missing or empty title leaves the title bar's own text in place.
        if (!TextUtils.isEmpty(title)) {
            appTitleBar.setTitle(title);
        }
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                progressBar.setProgress(newProgress);
                // The bar hides once loading reaches 100 and shows again when a new load reports
                // less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);//在当前页面打开链接
                // Returning true after loading the link here keeps every link inside this WebView
                // instead of handing it to another app.
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        mWebView.loadUrl(getIntent().getStringExtra(IntentConstants.WEBURL));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key is always consumed: it goes back in history when it can and finishes
            // the activity otherwise.
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
