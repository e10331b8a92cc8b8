/*
 * Connects ReportDetailActivity's annotated fields to views found under a root view, and undoes
 * that later. The constructor looks up each view by id and casts it to the field's type, routes
 * clicks on the picture and the back arrow to onClickView through debouncing listeners, and loads
 * the four string fields from resources. unbind nulls every view field and detaches both
 * listeners; it can succeed only once, and a second call throws IllegalStateException. The string
 * fields are not reset by unbind.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets this to null, which marks the bindings as cleared.
   */
  private ReportDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the picture view.
   */
  private View view2131558588;

  /**
   * Kept only so that unbind can remove the click listener from the back arrow.
   */
  private View view2131558545;

  @UiThread
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails when the id is missing from the layout or the view has another
    // type, instead of leaving the field null.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    target.mLLDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLLDate'", LinearLayout.class);
    target.mStart = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStart'", TextView.class);
    target.mLLStart = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'mLLStart'", LinearLayout.class);
    target.mEnd = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEnd'", TextView.class);
    target.mLLEnd = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLLEnd'", LinearLayout.class);
    target.mETSummary = Utils.findRequiredViewAsType(source, R.id.et_work_summary, "field 'mETSummary'", EditText.class);
    target.mTVSummary = Utils.findRequiredViewAsType(source, R.id.tv_work_summary, "field 'mTVSummary'", TextView.class);
    target.mETPlan = Utils.findRequiredViewAsType(source, R.id.et_work_plan, "field 'mETPlan'", EditText.class);
    target.mTVPlan = Utils.findRequiredViewAsType(source, R.id.tv_work_plan, "field 'mTVPlan'", TextView.class);
    target.mETProblem = Utils.findRequiredViewAsType(source, R.id.et_work_problem, "field 'mETProblem'", EditText.class);
    target.mTVProblem = Utils.findRequiredViewAsType(source, R.id.tv_work_problem, "field 'mTVProblem'", TextView.class);
    target.mETFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mETFeedback'", EditText.class);
    target.mTVFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'mTVFeedback'", TextView.class);
    // One lookup serves both the field and the click target, so onClickView receives the same
    // ImageView that init loads pictures into.
    view = Utils.findRequiredView(source, R.id.iv_upload_pic, "field 'mUploadPic' and method 'onClickView'");
    target.mUploadPic = Utils.castView(view, R.id.iv_upload_pic, "field 'mUploadPic'", ImageView.class);
    view2131558588 = view;
    // A debouncing listener passes on only the first of several rapid taps, so a double tap does
    // not open two viewers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'mDelete'", ImageView.class);
    target.mUploadAttachment = Utils.findRequiredViewAsType(source, R.id.iv_upload_attachment, "field 'mUploadAttachment'", ImageView.class);
    target.mLLReport = Utils.findRequiredViewAsType(source, R.id.ll_report_state, "field 'mLLReport'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The back arrow is looked up only to receive a click listener; no field keeps it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The strings come from the root view's context resources; init compares sign against daily,
    // weekly and monthly from here.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.edit = res.getString(R.string.edit);
    target.daily = res.getString(R.string.daily_report);
    target.weekly = res.getString(R.string.weekly_report);
    target.monthly = res.getString(R.string.monthly_report);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on the views already set
    // to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mDate = null;
    target.mLLDate = null;
    target.mStart = null;
    target.mLLStart = null;
    target.mEnd = null;
    target.mLLEnd = null;
    target.mETSummary = null;
    target.mTVSummary = null;
    target.mETPlan = null;
    target.mTVPlan = null;
    target.mETProblem = null;
    target.mTVProblem = null;
    target.mETFeedback = null;
    target.mTVFeedback = null;
    target.mUploadPic = null;
    target.mDelete = null;
    target.mUploadAttachment = null;
    target.mLLReport = null;
    target.progressBar = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131558588.setOnClickListener(null);
    view2131558588 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
