/*
 * Binds OpportunityDetailActivity's views, click handlers, colors and strings to its fields using
 * ButterKnife's Utils helpers. The constructor looks up each required view under the source view
 * and assigns it to the matching activity field. Five clickable views get debouncing listeners
 * that all forward to target.onClickView, and those views are also kept in this object's fields.
 * The constructor then fills the color and string fields from resources. unbind undoes this by
 * nulling the activity's view fields and detaching the five listeners, and it may run only once.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class OpportunityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind knows the bindings
   * were already released.
   */
  private OpportunityDetailActivity target;

  /**
   * This and the next four fields keep the views that received click listeners (tv_right, tv_type,
   * iv_client, tv_status and iv_left) so unbind can detach them.
   */
  private View view2131558545;

  private View view2131558764;

  private View view2131558737;

  private View view2131558743;

  private View view2131558739;

  @UiThread
  public OpportunityDetailActivity_ViewBinding(OpportunityDetailActivity target) {
    // The window's decor view is the lookup root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpportunityDetailActivity_ViewBinding(final OpportunityDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong class makes the lookup fail instead of leaving a null
    // field, and the quoted text names the field in that failure message.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // Lookup and cast are split here because the same View is also stored in a field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    view2131558764 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so a double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, R.id.et_opportunity_name, "field 'mName'", EditText.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mOwner = Utils.findRequiredViewAsType(source, R.id.tv_owner, "field 'mOwner'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'mType' and method 'onClickView'");
    target.mType = Utils.castView(view, R.id.tv_type, "field 'mType'", TextView.class);
    view2131558737 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mDetail = Utils.findRequiredViewAsType(source, R.id.et_detail, "field 'mDetail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_client, "field 'mClient' and method 'onClickView'");
    target.mClient = Utils.castView(view, R.id.iv_client, "field 'mClient'", ImageView.class);
    view2131558739 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mClientName = Utils.findRequiredViewAsType(source, R.id.tv_client_name, "field 'mClientName'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'mStatus' and method 'onClickView'");
    target.mStatus = Utils.castView(view, R.id.tv_status, "field 'mStatus'", TextView.class);
    view2131558743 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRLStatus = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'mRLStatus'", RelativeLayout.class);
    target.mFailTime = Utils.findRequiredViewAsType(source, R.id.tv_fail_time, "field 'mFailTime'", TextView.class);
    target.mFailReason = Utils.findRequiredViewAsType(source, R.id.et_fail_reason, "field 'mFailReason'", EditText.class);
    target.mLLFail = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'mLLFail'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_left has a click handler but no field, so this object's field is the only reference kept
    // to it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Colors and strings are resolved once, from the source view's context, when binding happens.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Stored as resolved ARGB ints. ContextCompat picks the color lookup that suits the device's
    // API level.
    target.black = ContextCompat.getColor(context, R.color.black);
    target.blue = ContextCompat.getColor(context, R.color.blue);
    target.noData = res.getString(R.string.no_data);
    target.edit = res.getString(R.string.edit);
    target.save = res.getString(R.string.save);
    target.opporManage = res.getString(R.string.opportunity_management);
    target.develop = res.getString(R.string.develop);
    target.intention = res.getString(R.string.intention);
    target.signed = res.getString(R.string.signed);
    target.payed = res.getString(R.string.payed);
    target.fail = res.getString(R.string.fail);
    target.unFail = res.getString(R.string.un_fail);
    target.oppor = res.getString(R.string.opportunity);
    target.add = res.getString(R.string.add);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityDetailActivity target = this.target;
    // A second unbind call fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so the guard above holds even if a later step
    // throws.
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mName = null;
    target.mTime = null;
    target.mOwner = null;
    target.mType = null;
    target.mDetail = null;
    target.mClient = null;
    target.mClientName = null;
    target.mMoney = null;
    target.mStatus = null;
    target.mRLStatus = null;
    target.mFailTime = null;
    target.mFailReason = null;
    target.mLLFail = null;
    target.progressBar = null;

    // Each listener is an anonymous class that captures target. Removing it stops the views from
    // keeping the activity reachable after unbind.
    view2131558764.setOnClickListener(null);
    view2131558764 = null;
    view2131558737.setOnClickListener(null);
    view2131558737 = null;
    view2131558739.setOnClickListener(null);
    view2131558739 = null;
    view2131558743.setOnClickListener(null);
    view2131558743 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
