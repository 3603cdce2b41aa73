/*
 * Binds the title bar and the pull-to-load list of the show-room list screen from its layout into
 * the activity's fields, and nulls them on unbind. The one-argument constructor searches the
 * window's decor view. No listeners are set, so unbind only clears fields, and a second call
 * throws.
 */
package com.welvorix.chicclient.showrooms.activitys;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

public class ShowRoomListActivity_ViewBinding implements Unbinder {
  private ShowRoomListActivity target;

  @UiThread
  public ShowRoomListActivity_ViewBinding(ShowRoomListActivity target) {
    // Must run after the content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowRoomListActivity_ViewBinding(ShowRoomListActivity target, View source) {
    this.target = target;

    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.mPullLoadMoreRecyclerView = Utils.findRequiredViewAsType(source, R.id.pullLoadMoreRecyclerView, "field 'mPullLoadMoreRecyclerView'", PullLoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowRoomListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.mPullLoadMoreRecyclerView = null;
  }
}
