/*
 * Connects LoginActivity's annotated fields and its onViewClicked handler to the views under a
 * given root. The constructor looks up every required view and assigns it to the matching field.
 * It gives the four clickable views a DebouncingOnClickListener that forwards to onViewClicked and
 * keeps each of those views so unbind can detach it later. unbind clears every field and listener,
 * and calling it a second time throws.
 */
package com.welvorix.chicclient.mains;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvorix.chicclient.R;
import com.pelrerel.commonlibs.widget.EaseTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor; a null value here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View topImageClickView;
  private View getCodeClickView;
  private View loginRegClickView;
  private View emailLoginClickView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set
    // before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.etbAppTitleBar = Utils.findRequiredViewAsType(source, R.id.etb_appTitleBar, "field 'etbAppTitleBar'", EaseTitleBar.class);
    View view;
    // The description string names the field and method in the error raised if the id is missing
    // from the layout or the view is not the expected type.
    view = Utils.findRequiredView(source, R.id.iv_login_topImage, "field 'ivLoginTopImage' and method 'onViewClicked'");
    target.ivLoginTopImage = Utils.castView(view, R.id.iv_login_topImage, "field 'ivLoginTopImage'", ImageView.class);
    topImageClickView = view;
    // The debouncing listener ignores a click that follows another too closely, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'etLoginPhone'", EditText.class);
    target.llLoginPhone = Utils.findRequiredViewAsType(source, R.id.ll_login_phone, "field 'llLoginPhone'", LinearLayout.class);
    target.etPhoneCode = Utils.findRequiredViewAsType(source, R.id.et_login_phone_code, "field 'etPhoneCode'", EditText.class);
    // Same pattern for the get-code label, which is both a bound field and a click source.
    view = Utils.findRequiredView(source, R.id.tv_login_phone_getCode, "field 'tvPhoneGetCode' and method 'onViewClicked'");
    target.tvPhoneGetCode = Utils.castView(view, R.id.tv_login_phone_getCode, "field 'tvPhoneGetCode'", TextView.class);
    getCodeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_loginReg, "field 'btnLoginLoginReg' and method 'onViewClicked'");
    target.btnLoginLoginReg = Utils.castView(view, R.id.btn_login_loginReg, "field 'btnLoginLoginReg'", Button.class);
    loginRegClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_emailLogin, "field 'tvLoginEmailLogin' and method 'onViewClicked'");
    target.tvLoginEmailLogin = Utils.castView(view, R.id.tv_login_emailLogin, "field 'tvLoginEmailLogin'", TextView.class);
    emailLoginClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that take no clicks need only a lookup and a type check.
    target.clLoginPhoneCode = Utils.findRequiredViewAsType(source, R.id.cl_login_phone_code, "field 'clLoginPhoneCode'", ConstraintLayout.class);
    target.etLoginEmail = Utils.findRequiredViewAsType(source, R.id.et_login_email, "field 'etLoginEmail'", EditText.class);
    target.etLoginEmailPassword = Utils.findRequiredViewAsType(source, R.id.et_login_email_password, "field 'etLoginEmailPassword'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and then nulled before anything else, so a second call hits
    // the null check and throws IllegalStateException.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etbAppTitleBar = null;
    target.ivLoginTopImage = null;
    target.etLoginPhone = null;
    target.llLoginPhone = null;
    target.etPhoneCode = null;
    target.tvPhoneGetCode = null;
    target.btnLoginLoginReg = null;
    target.tvLoginEmailLogin = null;
    target.clLoginPhoneCode = null;
    target.etLoginEmail = null;
    target.etLoginEmailPassword = null;

    // Removing the listeners drops the views' references to the activity along with the stored
    // view references.
    topImageClickView.setOnClickListener(null);
    topImageClickView = null;
    getCodeClickView.setOnClickListener(null);
    getCodeClickView = null;
    loginRegClickView.setOnClickListener(null);
    loginRegClickView = null;
    emailLoginClickView.setOnClickListener(null);
    emailLoginClickView = null;
  }
}
