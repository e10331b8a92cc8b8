/*
 * Binds a ServiceUpgradeActivity's views, click handlers and nine strings through Butter Knife.
 * The constructor finds each required view by id under the source view and assigns typed fields on
 * the activity. It attaches one debounced listener per clickable view, which forwards the tapped
 * view to onClickView. Each clickable view is also kept here so unbind can detach it. unbind is
 * valid once: it clears the activity's view fields and the listeners, then refuses further calls.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ServiceUpgradeActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is detected.
   */
  private ServiceUpgradeActivity target;

  /**
   * tv_right is both a field on the activity (mRight) and a click source; the six views below are
   * click sources only.
   */
  private View tvRightView;

  private View ivLeftView;

  private View ivTimeMinusView;

  private View ivTimePlusView;

  private View ivNumMinusView;

  private View ivNumPlusView;

  private View tvRechargeCardView;

  /**
   * Convenience form that searches the activity's whole window through its decor view.
   */
  @UiThread
  public ServiceUpgradeActivity_ViewBinding(ServiceUpgradeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceUpgradeActivity_ViewBinding(final ServiceUpgradeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes binding throw rather than leave a null field.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // Looked up once as a plain View and then cast, so the same object serves as the field and as
    // the listener holder.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Display-only fields with no click handling; each id must still be present or binding throws.
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_service_company, "field 'mCompany'", TextView.class);
    target.mAuthNum = Utils.findRequiredViewAsType(source, R.id.tv_auth_number, "field 'mAuthNum'", TextView.class);
    target.mOwnNum = Utils.findRequiredViewAsType(source, R.id.tv_own_number, "field 'mOwnNum'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mNum'", TextView.class);
    target.mUpgradeInfo = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_info, "field 'mUpgradeInfo'", TextView.class);
    // From here on each view only forwards clicks; all seven clickable views share onClickView,
    // which receives the tapped view.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The minus and plus controls for time and for number are four separate views, each with its
    // own listener instance.
    view = Utils.findRequiredView(source, R.id.iv_time_minus, "method 'onClickView'");
    ivTimeMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_time_plus, "method 'onClickView'");
    ivTimePlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_num_minus, "method 'onClickView'");
    ivNumMinusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_num_plus, "method 'onClickView'");
    ivNumPlusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_card, "method 'onClickView'");
    tvRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Resource strings are read once from the source view's context and copied into the activity's
    // fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mUpgrade = res.getString(R.string.service_upgrade);
    target.mHistory = res.getString(R.string.history);
    target.mUpgradeNum = res.getString(R.string.choose_upgrade_num);
    target.mPeople = res.getString(R.string.people);
    target.mServiceTime = res.getString(R.string.service_time);
    target.mUpgradeMoney = res.getString(R.string.upgrade_money);
    target.mYuan = res.getString(R.string.yuan);
    target.mYear = res.getString(R.string.year);
    target.mNotNull = res.getString(R.string.cant_be_null);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceUpgradeActivity target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the nine string fields keep their values after unbind.
    target.progressBar = null;
    target.mCenter = null;
    target.mRight = null;
    target.mCompany = null;
    target.mAuthNum = null;
    target.mOwnNum = null;
    target.mTime = null;
    target.mNum = null;
    target.mUpgradeInfo = null;

    // Each listener is removed before its holder is dropped, so the views no longer reference the
    // activity through those listeners.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivTimeMinusView.setOnClickListener(null);
    ivTimeMinusView = null;
    ivTimePlusView.setOnClickListener(null);
    ivTimePlusView = null;
    ivNumMinusView.setOnClickListener(null);
    ivNumMinusView = null;
    ivNumPlusView.setOnClickListener(null);
    ivNumPlusView = null;
    tvRechargeCardView.setOnClickListener(null);
    tvRechargeCardView = null;
  }
}
