/*
 * Wires a fragment's layout into a MineFragment: the constructor looks up fourteen views by id,
 * stores each in a field of the target, and gives nine of them a click listener that forwards to
 * the target's single onViewClicked method. The binding keeps its own references to those nine
 * clickable views. This lets unbind still reach them after it has cleared the target's fields, so
 * it can detach the listeners. The constructor must run first, and unbind may be called only once
 * per instance.
 */
package com.welvorix.chicclient.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  private MineFragment target;

  /**
   * Each of these nine references exists only so unbind can remove the listener after the matching
   * target field has been set to null.
   */
  private View loginView;

  private View imagebgView;

  private View editView;

  private View avatarView;

  private View nameView;

  private View collectView;

  private View feedbackView;

  private View hotLineView;

  private View settingsView;

  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View view) {
    this.target = target;

    target.ivMineTopbg = Utils.findRequiredViewAsType(view, R.id.iv_mine_topbg, "field 'ivMineTopbg'", ImageView.class);
    // The view is found once and then cast, so the same instance serves as the field value, the
    // click source and the saved reference; the description names both the field and the method
    // for error messages.
    View view1 = Utils.findRequiredView(view, R.id.tv_mine_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view1, R.id.tv_mine_login, "field 'tvLogin'", TextView.class);
    loginView = view1;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // finished dispatching, so a fast double tap reaches the target once.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All nine listeners call the same target method, which must tell the views apart by
        // clickedView, for example by its id.
        target.onViewClicked(clickedView);
      }
    });
    target.tvMineTitle = Utils.findRequiredViewAsType(view, R.id.tv_mine_title, "field 'tvMineTitle'", TextView.class);
    View view2 = Utils.findRequiredView(view, R.id.tv_mine_imagebg, "field 'tvMineImagebg' and method 'onViewClicked'");
    target.tvMineImagebg = Utils.castView(view2, R.id.tv_mine_imagebg, "field 'tvMineImagebg'", TextView.class);
    imagebgView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view3 = Utils.findRequiredView(view, R.id.iv_mine_edit, "field 'ivMineEdit' and method 'onViewClicked'");
    target.ivMineEdit = Utils.castView(view3, R.id.iv_mine_edit, "field 'ivMineEdit'", ImageView.class);
    editView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view4 = Utils.findRequiredView(view, R.id.eiv_mine_avatar, "field 'eivMineAvatar' and method 'onViewClicked'");
    target.eivMineAvatar = Utils.castView(view4, R.id.eiv_mine_avatar, "field 'eivMineAvatar'", EaseImageView.class);
    avatarView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view5 = Utils.findRequiredView(view, R.id.tv_mine_name, "field 'tvMineName' and method 'onViewClicked'");
    target.tvMineName = Utils.castView(view5, R.id.tv_mine_name, "field 'tvMineName'", TextView.class);
    nameView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Job, company and phone are display-only and get no listener, so unbind has no saved
    // reference for them.
    target.tvMineJob = Utils.findRequiredViewAsType(view, R.id.tv_mine_job, "field 'tvMineJob'", TextView.class);
    target.tvMineCompany = Utils.findRequiredViewAsType(view, R.id.tv_mine_company, "field 'tvMineCompany'", TextView.class);
    target.tvMinePhone = Utils.findRequiredViewAsType(view, R.id.tv_mine_phone, "field 'tvMinePhone'", TextView.class);
    View view6 = Utils.findRequiredView(view, R.id.fl_mine_collect, "field 'flMineCollect' and method 'onViewClicked'");
    target.flMineCollect = Utils.castView(view6, R.id.fl_mine_collect, "field 'flMineCollect'", FrameLayout.class);
    collectView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view7 = Utils.findRequiredView(view, R.id.fl_mine_feedback, "field 'flMineFeedback' and method 'onViewClicked'");
    target.flMineFeedback = Utils.castView(view7, R.id.fl_mine_feedback, "field 'flMineFeedback'", FrameLayout.class);
    feedbackView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    View view8 = Utils.findRequiredView(view, R.id.fl_mine_hotLine, "field 'flMineHotLine' and method 'onViewClicked'");
    target.flMineHotLine = Utils.castView(view8, R.id.fl_mine_hotLine, "field 'flMineHotLine'", FrameLayout.class);
    hotLineView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The target field is spelled flSttings while the id is fl_mine_settings; both strings must
    // match the real field name for the error messages to point at it.
    View view9 = Utils.findRequiredView(view, R.id.fl_mine_settings, "field 'flSttings' and method 'onViewClicked'");
    target.flSttings = Utils.castView(view9, R.id.fl_mine_settings, "field 'flSttings'", FrameLayout.class);
    settingsView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A second unbind on the same instance lands here and throws, because the first call set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the marker before the field resets means any later unbind call reliably reports the
    // bindings as already cleared.
    this.target = null;

    target.ivMineTopbg = null;
    target.tvLogin = null;
    target.tvMineTitle = null;
    target.tvMineImagebg = null;
    target.ivMineEdit = null;
    target.eivMineAvatar = null;
    target.tvMineName = null;
    target.tvMineJob = null;
    target.tvMineCompany = null;
    target.tvMinePhone = null;
    target.flMineCollect = null;
    target.flMineFeedback = null;
    target.flMineHotLine = null;
    target.flSttings = null;

    // Setting the listener to null stops each view from holding its anonymous listener, which
    // captured the target. The view would otherwise keep the fragment reachable for as long as the
    // view lives.
    loginView.setOnClickListener(null);
    loginView = null;
    imagebgView.setOnClickListener(null);
    imagebgView = null;
    editView.setOnClickListener(null);
    editView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    hotLineView.setOnClickListener(null);
    hotLineView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
  }
}
