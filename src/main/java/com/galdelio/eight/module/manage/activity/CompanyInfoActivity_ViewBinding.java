/*
 * Fills CompanyInfoActivity's nine view fields from its layout and sends taps on iv_left to
 * onClickView; unbind reverses both. Each field lookup fails at bind time if its id is absent or
 * its view has the wrong type, and the message names the field. unbind may run only once. It
 * clears the target reference first, then the fields, and finally detaches and drops the
 * back-arrow listener.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class CompanyInfoActivity_ViewBinding implements Unbinder {
  private CompanyInfoActivity target;

  /**
   * The target has no field for iv_left, so this reference is kept only to remove its listener in
   * unbind.
   */
  private View mLeftView;

  @UiThread
  public CompanyInfoActivity_ViewBinding(CompanyInfoActivity target) {
    // Lookups start at the decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyInfoActivity_ViewBinding(final CompanyInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mCompanyCode = Utils.findRequiredViewAsType(source, R.id.tv_company_code, "field 'mCompanyCode'", TextView.class);
    target.mCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'mCompanyTime'", TextView.class);
    target.mCompanyAddress = Utils.findRequiredViewAsType(source, R.id.tv_company_address, "field 'mCompanyAddress'", TextView.class);
    target.mCompanyScope = Utils.findRequiredViewAsType(source, R.id.tv_company_scope, "field 'mCompanyScope'", TextView.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.tv_charge, "field 'mCharge'", TextView.class);
    target.mChargePhone = Utils.findRequiredViewAsType(source, R.id.tv_charge_phone, "field 'mChargePhone'", TextView.class);
    target.mCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'mCompanyInfo'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Only a click handler is attached here. The debouncing wrapper ignores a tap that lands while
    // an earlier one is still pending.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    mLeftView = view;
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
    CompanyInfoActivity target = this.target;
    // target also serves as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mCompanyCode = null;
    target.mCompanyTime = null;
    target.mCompanyAddress = null;
    target.mCompanyScope = null;
    target.mCharge = null;
    target.mChargePhone = null;
    target.mCompanyInfo = null;
    target.progressBar = null;

    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
