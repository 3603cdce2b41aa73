/*
 * Connects the two views of the user agreement screen, a title bar and a content text view, to
 * fields of UserArgumentAcivity, and clears them again on unbind.
 */
package com.welvorix.chicclient.mine.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class UserArgumentAcivity_ViewBinding implements Unbinder {
  private UserArgumentAcivity target;

  @UiThread
  public UserArgumentAcivity_ViewBinding(UserArgumentAcivity target) {
    // Uses the window's decor view as the lookup root, so the whole activity layout is searched
    // for both view ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserArgumentAcivity_ViewBinding(UserArgumentAcivity target, View source) {
    this.target = target;

    target.appTitleBar = Utils.findRequiredViewAsType(source, R.id.appTitleBar, "field 'appTitleBar'", EaseTitleBar.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_userArgument_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserArgumentAcivity target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appTitleBar = null;
    target.tvContent = null;
  }
}
