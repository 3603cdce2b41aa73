/*
 * Fills MyCollectActivity's title bar, tab layout and view pager fields from its layout and clears
 * them again on unbind. No click listeners are installed, so there are no extra View fields to
 * release.
 */
package com.welvorix.chicclient.mine.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.google.android.material.tabs.TabLayout;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.pelrerel.commonlibs.widget.viewpager.CustomerSlideViewPager;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // The lookup root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectActivity_ViewBinding(MyCollectActivity target, View source) {
    this.target = target;

    // Each lookup throws if the view is missing or is of another type.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tl_collect_tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.cvp_collect_viewpager, "field 'viewPager'", CustomerSlideViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectActivity target = this.target;
    // unbind works only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
