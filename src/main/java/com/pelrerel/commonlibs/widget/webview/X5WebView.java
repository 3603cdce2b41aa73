/*
 * X5 SDK WebView offering only the inflation constructor, so it is built from XML layouts.
 */
package com.pelrerel.commonlibs.widget.webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * App 通用的 X5 web view（设置见 X5WebConfig）
 */
public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
