/*
 * Wires CreateCompanyActivity to its layout. The constructor looks up each annotated view by id
 * and assigns it to the matching activity field. It also attaches click listeners that forward to
 * onClickView and fills the string fields from resources. Each view that gets a listener is also
 * kept in a field here, so that unbind can later remove the activity's view references and detach
 * the listeners; unbind may run only once per binding.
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

public class CreateCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, and its null value is what marks the bindings as already released.
   */
  private CreateCompanyActivity target;

  private View view2131558764;

  private View view2131558545;

  private View view2131558643;

  private View view2131558641;

  @UiThread
  public CreateCompanyActivity_ViewBinding(CreateCompanyActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateCompanyActivity_ViewBinding(final CreateCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once, cast for mRight, and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    view2131558764 = view;
    // The debouncing listener filters out rapid repeat taps before calling onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Each lookup uses the required variant, so a layout missing one of these ids fails at bind
    // time, with the field name in the message.
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mCompanyName'", EditText.class);
    target.mCompanyTime = Utils.findRequiredViewAsType(source, R.id.tv_company_time, "field 'mCompanyTime'", TextView.class);
    target.mRegisteredAddress = Utils.findRequiredViewAsType(source, R.id.et_registered_address, "field 'mRegisteredAddress'", EditText.class);
    target.mBusinessScope = Utils.findRequiredViewAsType(source, R.id.tv_business_scope, "field 'mBusinessScope'", TextView.class);
    target.mCharge = Utils.findRequiredViewAsType(source, R.id.et_person_in_charge, "field 'mCharge'", EditText.class);
    target.mChargePhone = Utils.findRequiredViewAsType(source, R.id.et_charge_phone, "field 'mChargePhone'", EditText.class);
    target.mCompanyInfo = Utils.findRequiredViewAsType(source, R.id.et_company_info, "field 'mCompanyInfo'", EditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_left, ll_business_scope and ll_company_time only need listeners. They are not stored on
    // the activity, only here so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_scope, "method 'onClickView'");
    view2131558643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_company_time, "method 'onClickView'");
    view2131558641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The strings are read from the resources of the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mCreate = res.getString(R.string.create_company);
    target.mSave = res.getString(R.string.save);
    target.mAdd = res.getString(R.string.add);
    target.mNotNull = res.getString(R.string.cant_be_null);
    target.mNo = res.getString(R.string.nonstandard);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateCompanyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mCompanyName = null;
    target.mCompanyTime = null;
    target.mRegisteredAddress = null;
    target.mBusinessScope = null;
    target.mCharge = null;
    target.mChargePhone = null;
    target.mCompanyInfo = null;
    target.progressBar = null;

    // Removing the listeners drops the views' references back to the activity through target.
    view2131558764.setOnClickListener(null);
    view2131558764 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
    view2131558643.setOnClickListener(null);
    view2131558643 = null;
    view2131558641.setOnClickListener(null);
    view2131558641 = null;
  }
}
