/*
 * Connects CommonSysWebViewActivity to its views. The constructor looks up the title bar, progress
 * bar and WebView by id under a root view and assigns them to the activity's fields, and unbind
 * clears those fields again. The one-argument constructor uses the window's decor view as that
 * root.
 */
package com.welvorix.chicclient.common.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class CommonSysWebViewActivity_ViewBinding implements Unbinder {
  private CommonSysWebViewActivity target;

  @UiThread
  public CommonSysWebViewActivity_ViewBinding(CommonSysWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonSysWebViewActivity_ViewBinding(CommonSysWebViewActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type; the quoted field name
    // labels that error.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_find_progressbar, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonSysWebViewActivity target = this.target;
    // A second unbind call throws, since target is set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.progressBar = null;
    target.mWebView = null;
  }
}
