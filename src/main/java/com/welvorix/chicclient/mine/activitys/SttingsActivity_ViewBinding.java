/*
 * Binds SttingsActivity's title bar, version text, collect container, login button and two
 * agreement links to layout views. The button and both links are also kept in private View fields
 * and given debounced listeners. All three listeners call the activity's single onViewClicked,
 * which tells them apart by view id. unbind clears the activity's six fields, detaches the three
 * listeners, and throws if it is called again.
 */
package com.welvorix.chicclient.mine.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class SttingsActivity_ViewBinding implements Unbinder {
  private SttingsActivity target;

  /**
   * The login button's view is kept only so unbind can detach its listener; the next two fields do
   * the same for the user agreement and privacy policy links.
   */
  private View exitLoginView;

  private View userArgumentView;

  private View privacyPolicyView;

  @UiThread
  public SttingsActivity_ViewBinding(SttingsActivity target) {
    // The decor view is the lookup root, so the activity's content view must already be set or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SttingsActivity_ViewBinding(final SttingsActivity target, View source) {
    this.target = target;

    View view;
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_settings_versionName, "field 'tvVersionName'", TextView.class);
    // flMineCollect is looked up as required, so the layout has to contain it even though no
    // listener is attached to it here.
    target.flMineCollect = Utils.findRequiredViewAsType(source, R.id.fl_mine_collect, "field 'flMineCollect'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_settings_exitLogin, "field 'btnSettingsExitLogin' and method 'onViewClicked'");
    target.btnSettingsExitLogin = Utils.castView(view, R.id.btn_settings_exitLogin, "field 'btnSettingsExitLogin'", Button.class);
    exitLoginView = view;
    // The debouncing base class drops a quick second tap, so a double tap on the login button
    // reaches onViewClicked once and starts LoginActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings_userArgument, "field 'tvSettingsUserArgument' and method 'onViewClicked'");
    target.tvSettingsUserArgument = Utils.castView(view, R.id.tv_settings_userArgument, "field 'tvSettingsUserArgument'", TextView.class);
    userArgumentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_settings_privacyPolic, "field 'tvSettingsPrivacyPolic' and method 'onViewClicked'");
    target.tvSettingsPrivacyPolic = Utils.castView(view, R.id.tv_settings_privacyPolic, "field 'tvSettingsPrivacyPolic'", TextView.class);
    privacyPolicyView = view;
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
    SttingsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.tvVersionName = null;
    target.flMineCollect = null;
    target.btnSettingsExitLogin = null;
    target.tvSettingsUserArgument = null;
    target.tvSettingsPrivacyPolic = null;

    // The listeners capture target, so after the fields are cleared they are removed from each
    // view to drop the views' reference to the activity.
    exitLoginView.setOnClickListener(null);
    exitLoginView = null;
    userArgumentView.setOnClickListener(null);
    userArgumentView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
