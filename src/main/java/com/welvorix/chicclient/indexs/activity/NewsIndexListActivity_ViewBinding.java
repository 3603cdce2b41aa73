/*
 * Finds the activity's title bar and pull-to-refresh list in a view tree and assigns them to its
 * fields, then clears those fields on unbind.
 */
package com.welvorix.chicclient.indexs.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class NewsIndexListActivity_ViewBinding implements Unbinder {
  private NewsIndexListActivity target;

  @UiThread
  public NewsIndexListActivity_ViewBinding(NewsIndexListActivity target) {
    // Searches the whole window through the decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsIndexListActivity_ViewBinding(NewsIndexListActivity target, View source) {
    this.target = target;

    target.appTitleBar =
        Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.mPullLoadMoreRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsIndexListActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.mPullLoadMoreRecyclerView = null;
  }
}
