/*
 * Connects a ForgetPasswordActivity to its layout through ButterKnife: the constructor looks up
 * each required view under a root view, stores it in the activity's fields, hooks three clickable
 * views to the activity's single onClick, and fills the activity's string fields from resources.
 * unbind undoes the view part, so it runs once, after the constructor, when the activity no longer
 * needs its views.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, the binding counts as cleared.
   */
  private ForgetPasswordActivity target;

  /**
   * The three clickable views are kept here only so that unbind can detach their listeners.
   */
  private View viewTvRight;

  private View viewBtnCheckCode;

  private View viewIvLeft;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so every id below must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // tv_right is both a field and a click source, so it is looked up once as a plain View and
    // then cast; the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    viewTvRight = view;
    // Every click source goes to the same target.onClick, which has to tell them apart by view id;
    // DebouncingOnClickListener drops a click that closely follows another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mETCheckCode'", EditText.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETPassword'", EditText.class);
    target.mETConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mETConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_check_code, "field 'mBTNCheckCode' and method 'onClick'");
    target.mBTNCheckCode = Utils.castView(view, R.id.btn_check_code, "field 'mBTNCheckCode'", Button.class);
    viewBtnCheckCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_left gets no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Strings are read once here from the source view's resources; unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mForget = res.getString(R.string.forget_password);
    target.mOk = res.getString(R.string.ok);
    target.mCheckCode = res.getString(R.string.check_code);
    target.mNotNull = res.getString(R.string.cant_be_null);
    target.mNonstandard = res.getString(R.string.nonstandard);
    target.mPWDNotRight = res.getString(R.string.password_not_right);
    target.mNotEqual = res.getString(R.string.password_not_equal);
    target.mPhoneNotRight = res.getString(R.string.phone_not_right);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind throws here instead of reaching the listener fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mETPhone = null;
    target.mETCheckCode = null;
    target.mETPassword = null;
    target.mETConfirmPassword = null;
    target.mBTNCheckCode = null;
    target.progressBar = null;

    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnCheckCode.setOnClickListener(null);
    viewBtnCheckCode = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
