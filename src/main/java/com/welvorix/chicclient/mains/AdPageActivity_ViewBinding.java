/*
 * Binds AdPageActivity's ad image and countdown label from a root view and sends clicks on both
 * through debounced listeners to onViewClicked. It keeps the two views so unbind can detach those
 * listeners and clear the activity's fields.
 */
package com.welvorix.chicclient.mains;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;

public class AdPageActivity_ViewBinding implements Unbinder {
  private AdPageActivity target;

  private View ivAadContentClickView;

  private View tvAdTimeClickView;

  @UiThread
  public AdPageActivity_ViewBinding(AdPageActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdPageActivity_ViewBinding(final AdPageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_ad_content, "field 'ivAadContent' and method 'onViewClicked'");
    target.ivAadContent = Utils.castView(view, R.id.iv_ad_content, "field 'ivAadContent'", ImageView.class);
    ivAadContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ad_time, "field 'tvAdTime' and method 'onViewClicked'");
    target.tvAdTime = Utils.castView(view, R.id.tv_ad_time, "field 'tvAdTime'", TextView.class);
    tvAdTimeClickView = view;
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
    AdPageActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAadContent = null;
    target.tvAdTime = null;

    // Removing the listeners stops the views from keeping this binding and its activity reachable.
    ivAadContentClickView.setOnClickListener(null);
    ivAadContentClickView = null;
    tvAdTimeClickView.setOnClickListener(null);
    tvAdTimeClickView = null;
  }
}
