/*
 * Wires a RegisterActivity's views and strings into its fields with Butter Knife, and undoes that
 * wiring later. The constructor looks up each required view by id in the source tree and keeps
 * each view that has a click handler, so the listener can be detached later. It routes those
 * views' clicks to the activity's onClickView and reads three strings from resources. unbind must
 * run once, after binding; it nulls the activity's view fields and removes the listeners.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private RegisterActivity target;

  private View viewBtnCheckCode;

  private View viewBtnRegister;

  private View viewTvAlreadyRegister;

  /**
   * Binds against the window's decor view, so lookups cover the whole activity layout.
   */
  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given type; the quoted text names the
    // field in that error message.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mETPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mETPhone'", EditText.class);
    target.mETCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'mETCheckCode'", EditText.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_check_code, "field 'mBTNCheckCode' and method 'onClickView'");
    target.mBTNCheckCode = Utils.castView(view, R.id.btn_check_code, "field 'mBTNCheckCode'", Button.class);
    // Kept only so unbind can detach this listener.
    viewBtnCheckCode = view;
    // Debounced, so a burst of taps does not run onClickView several times at once; the handler
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // This view has no field on the activity; it is held here only for its listener.
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onClickView'");
    viewBtnRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_register, "method 'onClickView'");
    viewTvAlreadyRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The strings come from the source view's context and are read once, at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPhoneNotRight = res.getString(R.string.phone_not_right);
    target.mNotRight = res.getString(R.string.password_not_right);
    target.mCheckCode = res.getString(R.string.check_code);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the guard above.
    this.target = null;

    target.progressBar = null;
    target.mETPhone = null;
    target.mETCheckCode = null;
    target.mETPassword = null;
    target.mBTNCheckCode = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    viewBtnCheckCode.setOnClickListener(null);
    viewBtnCheckCode = null;
    viewBtnRegister.setOnClickListener(null);
    viewBtnRegister = null;
    viewTvAlreadyRegister.setOnClickListener(null);
    viewTvAlreadyRegister = null;
  }
}
