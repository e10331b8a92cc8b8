/*
 * Binds the views of ClientInfoDetailActivity's layout into its fields and routes taps on four of
 * them to its onClickView; unbind undoes all of it. The constructor finds each id under the given
 * root view, casts the view to the field's type and stores it. For each of the four clickable
 * views it also keeps a private reference, so that unbind can detach the listener later. unbind
 * may be called at most once. After that call the target's fields and the kept views are all null.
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
import com.galdelio.eight.common.view.ScrollDisabledListView;

public class ClientInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null also marks the bindings as
   * already cleared.
   */
  private ClientInfoDetailActivity target;

  /**
   * These views are kept only so unbind can remove their click listeners. The target has no field
   * for iv_left, so mLeftView is the only reference to that view here.
   */
  private View mRightView;

  private View mVisitNumView;

  private View mAddCustomerView;

  private View mLeftView;

  @UiThread
  public ClientInfoDetailActivity_ViewBinding(ClientInfoDetailActivity target) {
    // Uses the window's decor view as the root for every lookup, so ids are searched across the
    // whole activity layout. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClientInfoDetailActivity_ViewBinding(final ClientInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // The view is looked up untyped first so that the same object can be cast into the field and
    // also given a listener. The description string goes into the failure message if the id is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    mRightView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still pending. It
    // forwards the clicked view to onClickView, so the activity can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mRecorder = Utils.findRequiredViewAsType(source, R.id.tv_recorder, "field 'mRecorder'", TextView.class);
    target.mScope = Utils.findRequiredViewAsType(source, R.id.tv_business_scope, "field 'mScope'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'mInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_visit_num, "field 'mVisitNum' and method 'onClickView'");
    target.mVisitNum = Utils.castView(view, R.id.tv_visit_num, "field 'mVisitNum'", TextView.class);
    mVisitNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ScrollDisabledListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_customer, "field 'mAddCustomer' and method 'onClickView'");
    target.mAddCustomer = Utils.castView(view, R.id.tv_add_customer, "field 'mAddCustomer'", TextView.class);
    mAddCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_left only gets a click handler and is not stored on the target.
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
    ClientInfoDetailActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mCompany = null;
    target.mTime = null;
    target.mRecorder = null;
    target.mScope = null;
    target.mAddress = null;
    target.mInfo = null;
    target.mVisitNum = null;
    target.mListView = null;
    target.mAddCustomer = null;
    target.progressBar = null;

    // Each listener is cleared before its reference is dropped, so the view no longer holds the
    // anonymous listener, which captures the activity.
    mRightView.setOnClickListener(null);
    mRightView = null;
    mVisitNumView.setOnClickListener(null);
    mVisitNumView = null;
    mAddCustomerView.setOnClickListener(null);
    mAddCustomerView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
