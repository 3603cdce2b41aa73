/*
 * Binds MainActivity's two view fields by id, looking them up from the window decor view unless
 * another root view is given, and unbind sets them back to null. A second unbind call throws
 * because target is cleared by the first.
 */
package com.welvorix.chicclient;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.flHomeContent = Utils.findRequiredViewAsType(source, R.id.fl_home_content, "field 'flHomeContent'", FrameLayout.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a repeated unbind: target is set to null just below, so any later call ends
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flHomeContent = null;
    target.tabHome = null;
  }
}
