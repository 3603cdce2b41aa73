/*
 * Binds FeedBackActivity's title bar, title text, content field and submit button to their layout
 * views, and sends submit clicks to the activity's onViewClicked. The constructor fills the four
 * fields and keeps the button in submitView, so unbind can later remove its listener. unbind
 * clears all four fields and may be called only once.
 */
package com.welvorix.chicclient.mine.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View submitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must be inflated before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.tvFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'tvFeedbackTitle'", TextView.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit' and method 'onViewClicked'");
    target.btnFeedbackSubmit = Utils.castView(view, R.id.btn_feedback_submit, "field 'btnFeedbackSubmit'", Button.class);
    submitView = view;
    // A debounced listener forwards to onViewClicked, so a quick double tap on submit reaches the
    // activity once instead of starting two feedback requests.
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
    FeedBackActivity target = this.target;
    // A second unbind finds target already null and throws an IllegalStateException instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.tvFeedbackTitle = null;
    target.etFeedbackContent = null;
    target.btnFeedbackSubmit = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
