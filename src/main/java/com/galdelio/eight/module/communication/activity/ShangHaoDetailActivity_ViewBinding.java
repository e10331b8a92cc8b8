/*
 * Connects a ShangHaoDetailActivity to its layout. The constructor looks up five TextViews by id
 * and stores them in the activity's package-visible fields. It also routes back-icon taps to the
 * activity's onClick through a debouncing listener. unbind reverses this by nulling those fields
 * and detaching the listener, and it may run only once per binding.
 */
package com.galdelio.eight.module.communication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ShangHaoDetailActivity_ViewBinding implements Unbinder {
  private ShangHaoDetailActivity target;

  private View ivLeftView;

  @UiThread
  public ShangHaoDetailActivity_ViewBinding(ShangHaoDetailActivity target) {
    // The one-argument form binds against the window's decor view, so it works only after
    // setContentView has installed the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangHaoDetailActivity_ViewBinding(final ShangHaoDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message. A layout change therefore fails at bind time rather than as a later
    // null pointer.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_company_introduction, "field 'mIntroduction'", TextView.class);
    target.mIndustry = Utils.findRequiredViewAsType(source, R.id.tv_company_industry, "field 'mIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    // The clicked view is kept in a field so unbind can remove its listener afterwards.
    ivLeftView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangHaoDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mCompany = null;
    target.mIntroduction = null;
    target.mIndustry = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
