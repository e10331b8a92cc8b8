/*
 * Binds ChangePasswordActivity's title, its three password fields and its progress bar. Taps on
 * the back icon and the commit button go to onClickView, and four message strings are copied from
 * resources into the activity. Every lookup happens in the constructor and fails with the quoted
 * description if the view is absent or of the wrong type. unbind clears the view fields and both
 * listeners and throws if called again; the string fields are left as they are.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a null target is how a repeated unbind is detected.
   */
  private ChangePasswordActivity target;

  private View viewIvLeft;

  private View viewBtnCommit;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mPassword'", EditText.class);
    target.mNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'mNewPassword'", EditText.class);
    target.mConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mConfirmPassword'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The back icon and the commit button are click targets only, not fields, so they are kept
    // here just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClickView'");
    viewBtnCommit = view;
    // Both buttons call the same onClickView, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The four strings are read once, at bind time.
    target.mChangePWD = res.getString(R.string.change_password);
    target.mError = res.getString(R.string.password_error);
    target.mNotRight = res.getString(R.string.password_not_right);
    target.mNotEqual = res.getString(R.string.password_not_equal);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else is what makes a second call hit the check above.
    this.target = null;

    target.mCenter = null;
    target.mPassword = null;
    target.mNewPassword = null;
    target.mConfirmPassword = null;
    target.progressBar = null;

    // Removing the listener breaks the reference from the view back to the activity.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
