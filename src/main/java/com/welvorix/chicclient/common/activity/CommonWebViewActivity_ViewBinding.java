/*
 * Connects CommonWebViewActivity to its views. The constructor finds the title bar, progress bar
 * and web container FrameLayout by id under a root view and assigns them to the activity's fields,
 * which initView then uses, and unbind sets them back to null. With one argument the window's
 * decor view is the root.
 */
package com.welvorix.chicclient.common.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
  private CommonWebViewActivity target;

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup fail, with the quoted field name
    // in the error.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.pb_find_progressbar, "field 'mProgress'", ProgressBar.class);
    target.mWebContainer = Utils.findRequiredViewAsType(source, R.id.fl_find_container, "field 'mWebContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewActivity target = this.target;
    // target is cleared before the fields, so any second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.mProgress = null;
    target.mWebContainer = null;
  }
}
