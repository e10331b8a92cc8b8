/*
 * Binds LoginActivity's phone and password fields, three icon buttons and the progress bar. Taps
 * on the icons, the register text, the login button and the forgot-password text all go to the
 * single onClickView, which must branch on the view id. The constructor fails with the quoted
 * description if any view is missing or of the wrong type, then copies four message strings from
 * resources. unbind clears the six view fields and the six listeners and may run only once.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there stops a second call.
   */
  private LoginActivity target;

  /**
   * This and the five view fields below are kept only so unbind can detach each listener.
   */
  private View viewIvClearNum;

  private View viewIvClearPwd;

  private View viewIvShowPwd;

  private View viewTvRegister;

  private View viewBtnLogin;

  private View viewTvForgetPassword;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // With no explicit root, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETPassword'", EditText.class);
    // The clear-number icon is both a field and a click source; the clear-password and
    // show-password icons below follow the same pattern.
    view = Utils.findRequiredView(source, R.id.iv_clear_num, "field 'mClearNum' and method 'onClickView'");
    target.mClearNum = Utils.castView(view, R.id.iv_clear_num, "field 'mClearNum'", ImageView.class);
    viewIvClearNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_pwd, "field 'mClearPwd' and method 'onClickView'");
    target.mClearPwd = Utils.castView(view, R.id.iv_clear_pwd, "field 'mClearPwd'", ImageView.class);
    viewIvClearPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_pwd, "field 'mShowPassword' and method 'onClickView'");
    target.mShowPassword = Utils.castView(view, R.id.iv_show_pwd, "field 'mShowPassword'", ImageView.class);
    viewIvShowPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The progress bar is a field only and gets no click listener.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Register, login and forgot-password are click sources only and get no field in the activity.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClickView'");
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClickView'");
    viewBtnLogin = view;
    // Debouncing keeps a fast double tap on login from reaching onClickView twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onClickView'");
    viewTvForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // These strings are copied into the activity once, at bind time.
    target.mNotNull = res.getString(R.string.cant_be_null);
    target.mPhoneNotRight = res.getString(R.string.phone_not_right);
    target.mLoginFailed = res.getString(R.string.Login_failed);
    target.mNetworkIsNot = res.getString(R.string.network_isnot_available);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A repeated unbind throws instead of acting on views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the four string fields keep their values.
    target.mETPhone = null;
    target.mETPassword = null;
    target.mClearNum = null;
    target.mClearPwd = null;
    target.mShowPassword = null;
    target.progressBar = null;

    // Detaching every listener stops the views from keeping the activity reachable after unbind.
    viewIvClearNum.setOnClickListener(null);
    viewIvClearNum = null;
    viewIvClearPwd.setOnClickListener(null);
    viewIvClearPwd = null;
    viewIvShowPwd.setOnClickListener(null);
    viewIvShowPwd = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgetPassword.setOnClickListener(null);
    viewTvForgetPassword = null;
  }
}
