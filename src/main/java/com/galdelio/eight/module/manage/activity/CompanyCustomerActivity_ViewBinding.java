/*
 * Binds the CompanyCustomerActivity form: a title, nine edit fields, a recorder label, a time
 * label and a progress bar, all looked up under one root view. Three views get click handlers that
 * all go to onClickView: the right header text, the time label and the left icon. Those three are
 * held here so that unbind can clear their listeners, and unbind also nulls every form field. Each
 * lookup throws if the id is missing or the widget has the wrong type, so the layout must contain
 * every one of these ids. Construct once after setContentView, and unbind once.
 */
package com.galdelio.eight.module.manage.activity;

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

public class CompanyCustomerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; a null value is what marks the bindings as cleared.
   */
  private CompanyCustomerActivity target;

  private View ivLeftView;

  /**
   * Kept so unbind can detach the time label's click listener.
   */
  private View tvTimeView;

  private View tvRightView;

  @UiThread
  public CompanyCustomerActivity_ViewBinding(CompanyCustomerActivity target) {
    // The window's decor view is the search root, so the ids may sit anywhere in the activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCustomerActivity_ViewBinding(final CompanyCustomerActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // One lookup both fills mRight and attaches the click handler; castView requires a TextView at
    // tv_right.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // All of these input fields must be EditText instances, since findRequiredViewAsType checks
    // the type of each one.
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone'", EditText.class);
    target.mPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'mPost'", EditText.class);
    target.mQQ = Utils.findRequiredViewAsType(source, R.id.et_qq, "field 'mQQ'", EditText.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEmail'", EditText.class);
    target.mWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'mWechat'", EditText.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'mNum'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", EditText.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mRemarks'", EditText.class);
    target.mRecorder = Utils.findRequiredViewAsType(source, R.id.tv_recorder, "field 'mRecorder'", TextView.class);
    // The time label is both a field and a click target, so the one view feeds mTime and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTime' and method 'onClickView'");
    target.mTime = Utils.castView(view, R.id.tv_time, "field 'mTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The progress bar is bound only as a field, with no click handling.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The left icon has no field and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCustomerActivity target = this.target;
    // This guard makes a second unbind fail loudly instead of hitting the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mName = null;
    target.mPhone = null;
    target.mPost = null;
    target.mQQ = null;
    target.mEmail = null;
    target.mWechat = null;
    target.mNum = null;
    target.mAddress = null;
    target.mRemarks = null;
    target.mRecorder = null;
    target.mTime = null;
    target.progressBar = null;

    // Listeners are cleared in the same way for all three click views so that none keeps the
    // activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
