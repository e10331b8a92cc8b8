/*
 * Binds a ReportActivity's day, week and month tabs, list, swipe-refresh container, progress bar
 * and right icon. Five views are routed to onClickView. It also reads the daily, weekly and
 * monthly report strings into the activity. The tab and icon views serve as both fields and click
 * sources, and each is also kept here for unbind. unbind nulls the view fields and detaches all
 * five listeners, but it leaves the three strings as set.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.SwipeRefresh;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  /**
   * This field and the next four hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View tvDayView;

  private View tvWeekView;

  private View tvMonthView;

  private View ivRightView;

  private View ivLeftView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // tv_day, tv_week and tv_month are each looked up once for both the field and the listener.
    // They all share onClickView, so the activity distinguishes them by id.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'mDay' and method 'onClickView'");
    target.mDay = Utils.castView(view, R.id.tv_day, "field 'mDay'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "field 'mWeek' and method 'onClickView'");
    target.mWeek = Utils.castView(view, R.id.tv_week, "field 'mWeek'", TextView.class);
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'mMonth' and method 'onClickView'");
    target.mMonth = Utils.castView(view, R.id.tv_month, "field 'mMonth'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // swipe_refresh must be a SwipeRefresh view, or this typed lookup fails.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefresh.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_right is an ImageView here and also goes to onClickView.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.iv_right, "field 'mRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_left has no field. Its only reference is ivLeftView.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The report strings are read from the resources of the source view's context. This happens
    // after the views are bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.daily = res.getString(R.string.daily_report);
    target.weekly = res.getString(R.string.weekly_report);
    target.monthly = res.getString(R.string.monthly_report);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity target = this.target;
    // A repeated unbind throws, because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDay = null;
    target.mWeek = null;
    target.mMonth = null;
    target.mListView = null;
    target.swipeRefresh = null;
    target.progressBar = null;
    target.mRight = null;

    // Each listener holds the activity, so all five are detached.
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
