/*
 * Connects the work-and-rest activity's layout to the activity's fields. The two-argument
 * constructor looks up each required view by id under a root view and stores it in the activity.
 * For clickable views it attaches a debouncing listener that forwards to the single
 * target.onClickView handler, which must tell the views apart by the view it receives. The
 * constructor also reads colors and strings from resources into the activity. It keeps the target
 * and every clickable view so that unbind can detach the listeners and clear the fields, and
 * unbind may run only once.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;

public class WorkAndRestActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released, and a second unbind throws.
   */
  private WorkAndRestActivity target;

  /**
   * These references exist only so unbind can remove the click listeners. For the row and back
   * views they are the only references, since the activity holds no field for them.
   */
  private View tvRightView;
  private View tvOneTimeView;
  private View tvTwoTimeView;
  private View tvThreeTimeView;
  private View tvCompanyAddressView;
  private View ivLeftView;
  private View rlOneWorkTimeView;
  private View rlOneOffDutyView;
  private View rlTwoWorkTimeView;
  private View rlTwoOffDutyView;
  private View rlThreeWorkTimeView;
  private View rlThreeOffDutyView;
  private View rlRepeatView;
  private View rlSeriousLateView;

  @UiThread
  public WorkAndRestActivity_ViewBinding(WorkAndRestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkAndRestActivity_ViewBinding(final WorkAndRestActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // A view that is both a field and a click target is looked up once and then cast into the
    // field. It is also kept in its tracking field so that its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    // Every clickable view gets its own listener instance, and each one forwards the clicked view
    // to target.onClickView. The debouncing base drops a click that arrives while an earlier
    // debounced click is still pending, so rapid double taps produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'mRepeat'", TextView.class);
    target.switchWorkLater = Utils.findRequiredViewAsType(source, R.id.switch_work_later, "field 'switchWorkLater'", Switch.class);
    target.switchNoSign = Utils.findRequiredViewAsType(source, R.id.switch_no_sign, "field 'switchNoSign'", Switch.class);
    target.switchFlexTime = Utils.findRequiredViewAsType(source, R.id.switch_flex_time, "field 'switchFlexTime'", Switch.class);
    target.mSeriousLate = Utils.findRequiredViewAsType(source, R.id.et_serious_late, "field 'mSeriousLate'", TextView.class);
    // The three time views are wired the same way as the right view: they become fields in the
    // activity and also forward their clicks to onClickView.
    view = Utils.findRequiredView(source, R.id.tv_one_time, "field 'mOneTime' and method 'onClickView'");
    target.mOneTime = Utils.castView(view, R.id.tv_one_time, "field 'mOneTime'", TextView.class);
    tvOneTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_two_time, "field 'mTwoTime' and method 'onClickView'");
    target.mTwoTime = Utils.castView(view, R.id.tv_two_time, "field 'mTwoTime'", TextView.class);
    tvTwoTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_three_time, "field 'mThreeTime' and method 'onClickView'");
    target.mThreeTime = Utils.castView(view, R.id.tv_three_time, "field 'mThreeTime'", TextView.class);
    tvThreeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mOneWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_one_work_time, "field 'mOneWorkTime'", TextView.class);
    target.mOneOffDuty = Utils.findRequiredViewAsType(source, R.id.tv_one_off_duty, "field 'mOneOffDuty'", TextView.class);
    target.mTwoWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_two_work_time, "field 'mTwoWorkTime'", TextView.class);
    target.mTwoOffDuty = Utils.findRequiredViewAsType(source, R.id.tv_two_off_duty, "field 'mTwoOffDuty'", TextView.class);
    target.mThreeWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_three_work_time, "field 'mThreeWorkTime'", TextView.class);
    target.mThreeOffDuty = Utils.findRequiredViewAsType(source, R.id.tv_three_off_duty, "field 'mThreeOffDuty'", TextView.class);
    target.llOneTime = Utils.findRequiredViewAsType(source, R.id.ll_one_time, "field 'llOneTime'", LinearLayout.class);
    target.llTwoTime = Utils.findRequiredViewAsType(source, R.id.ll_two_time, "field 'llTwoTime'", LinearLayout.class);
    target.llThreeTime = Utils.findRequiredViewAsType(source, R.id.ll_three_time, "field 'llThreeTime'", LinearLayout.class);
    // The remarks and range inputs are bound as the emoji-filtering edit text type, so the layout
    // must declare that class for these ids or the cast fails.
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mRemarks'", FilterEmojiEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_company_address, "field 'mCompanyAddress' and method 'onClickView'");
    target.mCompanyAddress = Utils.castView(view, R.id.tv_company_address, "field 'mCompanyAddress'", TextView.class);
    tvCompanyAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRange = Utils.findRequiredViewAsType(source, R.id.et_range, "field 'mRange'", FilterEmojiEditText.class);
    // From here on, the views are bound only for their clicks. The activity gets no field for
    // them, so onClickView has to identify them through the view's id.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_work_time, "method 'onClickView'");
    rlOneWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_one_off_duty, "method 'onClickView'");
    rlOneOffDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two_work_time, "method 'onClickView'");
    rlTwoWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_two_off_duty, "method 'onClickView'");
    rlTwoOffDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_work_time, "method 'onClickView'");
    rlThreeWorkTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_three_off_duty, "method 'onClickView'");
    rlThreeOffDutyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repeat, "method 'onClickView'");
    rlRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_serious_late, "method 'onClickView'");
    rlSeriousLateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Colors and strings come from the root view's context. For the one-argument constructor that
    // is the activity's window context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // The values are resolved once, when binding happens, and stored as plain ints and strings. A
    // later configuration change is not reflected unless the binding is done again.
    target.orange = ContextCompat.getColor(context, R.color.orange);
    target.black = ContextCompat.getColor(context, R.color.black);
    target.mSave = res.getString(R.string.save);
    target.mRestManage = res.getString(R.string.rest_management);
    target.monday = res.getString(R.string.monday);
    target.tuesday = res.getString(R.string.tuesday);
    target.wednesday = res.getString(R.string.wednesday);
    target.thursday = res.getString(R.string.thursday);
    target.friday = res.getString(R.string.friday);
    target.saturday = res.getString(R.string.saturday);
    target.sunday = res.getString(R.string.sunday);
    // The day and repeat labels are loaded together so that the activity can build or compare
    // repeat descriptions without reading resources again.
    target.everyday = res.getString(R.string.everyday);
    target.workDay = res.getString(R.string.legal_working_day);
    target.holiday = res.getString(R.string.legal_holidays);
    target.mondayToFriday = res.getString(R.string.monday_to_friday);
    target.custom = res.getString(R.string.custom);
    target.week = res.getString(R.string.week);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the rest of the method can
    // still reach the activity's fields. The null check makes a second call fail instead of
    // silently doing nothing.
    WorkAndRestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view fields drops the activity's references to the layout. After this, any
    // activity code that touches these fields gets null.
    target.mCenter = null;
    target.mRight = null;
    target.mRepeat = null;
    target.switchWorkLater = null;
    target.switchNoSign = null;
    target.switchFlexTime = null;
    target.mSeriousLate = null;
    target.mOneTime = null;
    target.mTwoTime = null;
    target.mThreeTime = null;
    target.mOneWorkTime = null;
    target.mOneOffDuty = null;
    target.mTwoWorkTime = null;
    target.mTwoOffDuty = null;
    target.mThreeWorkTime = null;
    target.mThreeOffDuty = null;
    target.llOneTime = null;
    target.llTwoTime = null;
    target.llThreeTime = null;
    target.mRemarks = null;
    target.progressBar = null;
    target.mCompanyAddress = null;
    target.mRange = null;

    // Each listener is removed before its reference is dropped, so the views can no longer call
    // back into the activity. These fields cannot be null here, because the constructor either set
    // every one or threw.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOneTimeView.setOnClickListener(null);
    tvOneTimeView = null;
    tvTwoTimeView.setOnClickListener(null);
    tvTwoTimeView = null;
    tvThreeTimeView.setOnClickListener(null);
    tvThreeTimeView = null;
    tvCompanyAddressView.setOnClickListener(null);
    tvCompanyAddressView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlOneWorkTimeView.setOnClickListener(null);
    rlOneWorkTimeView = null;
    rlOneOffDutyView.setOnClickListener(null);
    rlOneOffDutyView = null;
    rlTwoWorkTimeView.setOnClickListener(null);
    rlTwoWorkTimeView = null;
    rlTwoOffDutyView.setOnClickListener(null);
    rlTwoOffDutyView = null;
    rlThreeWorkTimeView.setOnClickListener(null);
    rlThreeWorkTimeView = null;
    rlThreeOffDutyView.setOnClickListener(null);
    rlThreeOffDutyView = null;
    rlRepeatView.setOnClickListener(null);
    rlRepeatView = null;
    rlSeriousLateView.setOnClickListener(null);
    rlSeriousLateView = null;
  }
}
