/*
 * Binds the LeaveActivity form from a root view: the progress bar, title, right header text, the
 * leave-type, start-time and end-time labels, and the reason input. Six views send their taps to
 * onClickView: the right text, the left icon, the leave-history row and the three rows for type,
 * start time and end time. Only the right text is also a field; the other five are bound solely as
 * click targets. All six are kept here so that unbind can clear their listeners. Construct once
 * after the layout is set, and unbind once.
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
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;

public class LeaveActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; its null value is what makes a repeated unbind throw.
   */
  private LeaveActivity target;

  private View tvRightView;

  private View ivLeftView;

  private View llLeaveHistoryView;

  /**
   * The type, start and end rows are the tap targets, while mType, mStartTime and mEndTime are
   * separate labels, presumably inside those rows.
   */
  private View rlLeaveTypeView;

  private View rlStartTimeView;

  private View rlEndTimeView;

  @UiThread
  public LeaveActivity_ViewBinding(LeaveActivity target) {
    // The window's decor view is the root, so this requires setContentView to have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaveActivity_ViewBinding(final LeaveActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // A single lookup fills mRight and attaches the handler; castView requires tv_right to be a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // These three labels are bound as fields only and have no click handlers of their own.
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_leave_type, "field 'mType'", TextView.class);
    target.mStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    // The reason input must be a FilterEmojiEditText or the lookup throws.
    target.mReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mReason'", FilterEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The history row has no field; it exists here only to be clickable.
    view = Utils.findRequiredView(source, R.id.ll_leave_history, "method 'onClickView'");
    llLeaveHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Leave-type taps come through this row rather than the mType label, and onClickView receives
    // the row view.
    view = Utils.findRequiredView(source, R.id.rl_leave_type, "method 'onClickView'");
    rlLeaveTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The start-time and end-time rows each have their own listener, and both end up in the shared
    // onClickView, which must distinguish them by id.
    view = Utils.findRequiredView(source, R.id.rl_start_time, "method 'onClickView'");
    rlStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_end_time, "method 'onClickView'");
    rlEndTimeView = view;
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
    LeaveActivity target = this.target;
    // A second unbind throws here instead of touching the six nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mCenter = null;
    target.mRight = null;
    target.mType = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mReason = null;

    // Each of the six listeners is cleared so that none keeps a reference to the activity after
    // unbinding.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llLeaveHistoryView.setOnClickListener(null);
    llLeaveHistoryView = null;
    rlLeaveTypeView.setOnClickListener(null);
    rlLeaveTypeView = null;
    rlStartTimeView.setOnClickListener(null);
    rlStartTimeView = null;
    rlEndTimeView.setOnClickListener(null);
    rlEndTimeView = null;
  }
}
