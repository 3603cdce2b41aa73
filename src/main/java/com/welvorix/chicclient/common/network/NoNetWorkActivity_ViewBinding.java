/*
 * Connects NoNetWorkActivity's annotated fields to the views in its layout and routes taps on the
 * rl_no_network container to onViewClicked. The one-argument constructor binds against the
 * window's decor view. unbind clears the fields and the click listener, and a second unbind throws
 * IllegalStateException.
 */
package com.welvorix.chicclient.common.network;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;

public class NoNetWorkActivity_ViewBinding implements Unbinder {
  private NoNetWorkActivity target;

  private View rlNoNetworkView;

  @UiThread
  public NoNetWorkActivity_ViewBinding(NoNetWorkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoNetWorkActivity_ViewBinding(final NoNetWorkActivity target, View source) {
    this.target = target;

    View view;
    target.ivNoNetwork = Utils.findRequiredViewAsType(source, R.id.iv_no_network, "field 'ivNoNetwork'", ImageView.class);
    target.btnLoginReload = Utils.findRequiredViewAsType(source, R.id.btn_login_reload, "field 'btnLoginReload'", Button.class);
    // One lookup serves both the field and the click listener; the description names both, for the
    // error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.rl_no_network, "field 'rlNoNetwork' and method 'onViewClicked'");
    target.rlNoNetwork = Utils.castView(view, R.id.rl_no_network, "field 'rlNoNetwork'", RelativeLayout.class);
    rlNoNetworkView = view;
    // The debouncing listener drops taps that follow each other too closely, so a double tap runs
    // one connectivity check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoNetWorkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.ivNoNetwork = null;
    target.btnLoginReload = null;
    target.rlNoNetwork = null;

    // Removing the listener stops the view from keeping a reference to the activity.
    rlNoNetworkView.setOnClickListener(null);
    rlNoNetworkView = null;
  }
}
