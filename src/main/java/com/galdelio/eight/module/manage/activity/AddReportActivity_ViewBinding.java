/*
 * Connects AddReportActivity to its layout. Each view id is looked up in the source view and
 * written into the activity's field. Eight clickable views get debounced listeners, all calling
 * the activity's onClickView, and five strings are loaded from resources. Views bound only as
 * fields, such as the layout containers, the edit texts, the second radio button and the upload
 * picture, get no listener here. unbind reverses all of this: it clears each bound field and
 * removes the listeners from the eight saved views, and it may run only once.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;

public class AddReportActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private AddReportActivity target;

  /**
   * Kept so that unbind can remove the listeners without looking the views up again.
   */
  private View mRightView;
  private View mTodayView;
  private View mDateView;
  private View mStartTimeView;
  private View mEndTimeView;
  private View mDeleteView;
  private View mUploadAttachmentView;
  private View mLeftView;

  @UiThread
  public AddReportActivity_ViewBinding(AddReportActivity target) {
    // Searches from the window's decor view, so it has to run after the activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddReportActivity_ViewBinding(final AddReportActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is not in the layout, with the field name in the message.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    mRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The today radio button routes its clicks through onClickView, while mRepair on the next line
    // is bound as a field only and gets no listener here.
    view = Utils.findRequiredView(source, R.id.rb_today, "field 'mToday' and method 'onClickView'");
    target.mToday = Utils.castView(view, R.id.rb_today, "field 'mToday'", RadioButton.class);
    mTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRepair = Utils.findRequiredViewAsType(source, R.id.rb_repair, "field 'mRepair'", RadioButton.class);
    // The date view and the two time views each get both a field and a click handler, while the
    // LinearLayouts around them are bound as plain fields.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'mDate' and method 'onClickView'");
    target.mDate = Utils.castView(view, R.id.tv_date, "field 'mDate'", TextView.class);
    mDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLLDate = Utils.findRequiredViewAsType(source, R.id.ll_date, "field 'mLLDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mStartTime' and method 'onClickView'");
    target.mStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    mStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLLStart = Utils.findRequiredViewAsType(source, R.id.ll_start_time, "field 'mLLStart'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime' and method 'onClickView'");
    target.mEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    mEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mLLEnd = Utils.findRequiredViewAsType(source, R.id.ll_end_time, "field 'mLLEnd'", LinearLayout.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.et_work_summary, "field 'mSummary'", FilterEmojiEditText.class);
    target.mPlan = Utils.findRequiredViewAsType(source, R.id.et_work_plan, "field 'mPlan'", FilterEmojiEditText.class);
    target.mProblem = Utils.findRequiredViewAsType(source, R.id.et_work_problem, "field 'mProblem'", FilterEmojiEditText.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'mFeedback'", FilterEmojiEditText.class);
    target.mUploadPic = Utils.findRequiredViewAsType(source, R.id.iv_upload_pic, "field 'mUploadPic'", ImageView.class);
    // The delete icon gets a listener, while mUploadPic just above is bound as a field only.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mDelete' and method 'onClickView'");
    target.mDelete = Utils.castView(view, R.id.iv_delete, "field 'mDelete'", ImageView.class);
    mDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The attachment icon is both a field and a click source, so unbind must clear the field and
    // also remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_upload_attachment, "field 'mUploadAttachment' and method 'onClickView'");
    target.mUploadAttachment = Utils.castView(view, R.id.iv_upload_attachment, "field 'mUploadAttachment'", ImageView.class);
    mUploadAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_left is bound only for its click; no field receives it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Five strings are loaded once, at bind time, from the source view's resources.
    target.save = res.getString(R.string.save);
    target.add = res.getString(R.string.add);
    target.daily = res.getString(R.string.daily_report);
    target.weekly = res.getString(R.string.weekly_report);
    target.monthly = res.getString(R.string.monthly_report);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddReportActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mToday = null;
    target.mRepair = null;
    target.mDate = null;
    target.mLLDate = null;
    target.mStartTime = null;
    target.mLLStart = null;
    target.mEndTime = null;
    target.mLLEnd = null;
    target.mSummary = null;
    target.mPlan = null;
    target.mProblem = null;
    target.mFeedback = null;
    target.mUploadPic = null;
    target.mDelete = null;
    target.progressBar = null;
    target.mUploadAttachment = null;

    // Each saved view has its listener removed and is then dropped, so the listeners that capture
    // the activity no longer stay attached to the views.
    mRightView.setOnClickListener(null);
    mRightView = null;
    mTodayView.setOnClickListener(null);
    mTodayView = null;
    mDateView.setOnClickListener(null);
    mDateView = null;
    mStartTimeView.setOnClickListener(null);
    mStartTimeView = null;
    mEndTimeView.setOnClickListener(null);
    mEndTimeView = null;
    mDeleteView.setOnClickListener(null);
    mDeleteView = null;
    mUploadAttachmentView.setOnClickListener(null);
    mUploadAttachmentView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
