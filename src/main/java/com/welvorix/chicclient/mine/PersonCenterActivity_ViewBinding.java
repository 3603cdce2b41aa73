/*
 * Connects a PersonCenterActivity to the views in its layout and sends clicks from five of them to
 * its onViewClicked method. The constructor looks up every required view and stores it in the
 * activity's fields. For the avatar, profession, department, job level and save views it also
 * keeps a private reference and installs a debounced click listener. unbind reverses all of this:
 * it clears the activity's fields and removes those five listeners, and it may run only once after
 * construction. Both steps are marked for the UI thread.
 */
package com.welvorix.chicclient.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class PersonCenterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PersonCenterActivity target;

  /**
   * The avatar view is kept only so unbind can detach its click listener; the other four View
   * fields do the same for the profession, department, job level and save views.
   */
  private View avatarView;

  private View professionView;

  private View departmentView;

  private View jobLevelView;

  private View saveView;

  @UiThread
  public PersonCenterActivity_ViewBinding(PersonCenterActivity target) {
    // With only an activity, the lookup root is the window's decor view, so the activity's content
    // view must already be set or the required-view lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonCenterActivity_ViewBinding(final PersonCenterActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field, saved in its
    // own field and given a listener.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not the named
    // type, so a layout missing any of these views fails here instead of leaving a null field.
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.app_titleBar, "field 'appTitleBar'", EaseTitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_person_avatar, "field 'eivMyAvatar' and method 'onViewClicked'");
    target.eivMyAvatar = Utils.castView(view, R.id.iv_person_avatar, "field 'eivMyAvatar'", EaseImageView.class);
    avatarView = view;
    // Every click goes to the one onViewClicked method with the clicked view, so the activity must
    // tell the five sources apart by view id; the debouncing base class drops a quick repeat
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The text fields and their containers from here down are bound without listeners, except the
    // ones handled below with their own View fields.
    target.ivArrowMore = Utils.findRequiredViewAsType(source, R.id.iv_arrow_more, "field 'ivArrowMore'", ImageView.class);
    target.etPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'etPersonName'", EditText.class);
    target.flPersonName = Utils.findRequiredViewAsType(source, R.id.fl_person_name, "field 'flPersonName'", FrameLayout.class);
    target.etPersonPhone = Utils.findRequiredViewAsType(source, R.id.et_person_phone, "field 'etPersonPhone'", EditText.class);
    target.flPersonPhone = Utils.findRequiredViewAsType(source, R.id.fl_person_phone, "field 'flPersonPhone'", FrameLayout.class);
    target.etPersonEmail = Utils.findRequiredViewAsType(source, R.id.et_person_email, "field 'etPersonEmail'", EditText.class);
    target.flPersonEmail = Utils.findRequiredViewAsType(source, R.id.fl_person_email, "field 'flPersonEmail'", FrameLayout.class);
    target.etPersonCompany = Utils.findRequiredViewAsType(source, R.id.et_person_company, "field 'etPersonCompany'", EditText.class);
    target.flPersonCompany = Utils.findRequiredViewAsType(source, R.id.fl_person_company, "field 'flPersonCompany'", FrameLayout.class);
    target.tvPersonProfession = Utils.findRequiredViewAsType(source, R.id.tv_person_profession, "field 'tvPersonProfession'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_person_profession, "field 'flPersonProfession' and method 'onViewClicked'");
    target.flPersonProfession = Utils.castView(view, R.id.fl_person_profession, "field 'flPersonProfession'", FrameLayout.class);
    professionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPersonDepartment = Utils.findRequiredViewAsType(source, R.id.tv_person_department, "field 'tvPersonDepartment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_person_department, "field 'flPersonDepartment' and method 'onViewClicked'");
    target.flPersonDepartment = Utils.castView(view, R.id.fl_person_department, "field 'flPersonDepartment'", FrameLayout.class);
    departmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPersonJobLevel = Utils.findRequiredViewAsType(source, R.id.tv_person_jobLevel, "field 'tvPersonJobLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_person_jobLevel, "field 'flPersonJobLevel' and method 'onViewClicked'");
    target.flPersonJobLevel = Utils.castView(view, R.id.fl_person_jobLevel, "field 'flPersonJobLevel'", FrameLayout.class);
    jobLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_person_save, "field 'btnPersonSave' and method 'onViewClicked'");
    target.btnPersonSave = Utils.castView(view, R.id.btn_person_save, "field 'btnPersonSave'", Button.class);
    saveView = view;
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
    // Copied to a local before the field is nulled, so the activity's fields can still be cleared
    // after this binding lets go of it.
    PersonCenterActivity target = this.target;
    // A second call finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.eivMyAvatar = null;
    target.ivArrowMore = null;
    target.etPersonName = null;
    target.flPersonName = null;
    target.etPersonPhone = null;
    target.flPersonPhone = null;
    target.etPersonEmail = null;
    target.flPersonEmail = null;
    target.etPersonCompany = null;
    target.flPersonCompany = null;
    target.tvPersonProfession = null;
    target.flPersonProfession = null;
    target.tvPersonDepartment = null;
    target.flPersonDepartment = null;
    target.tvPersonJobLevel = null;
    target.flPersonJobLevel = null;
    target.btnPersonSave = null;

    // Each anonymous listener captures target, so removing them drops the views' reference back to
    // the activity.
    avatarView.setOnClickListener(null);
    avatarView = null;
    professionView.setOnClickListener(null);
    professionView = null;
    departmentView.setOnClickListener(null);
    departmentView = null;
    jobLevelView.setOnClickListener(null);
    jobLevelView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
