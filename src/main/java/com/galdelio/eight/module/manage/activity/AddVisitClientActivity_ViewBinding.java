/*
 * Connects an AddVisitClientActivity's annotated fields to the views and resources of its layout,
 * and later disconnects them. The constructor looks up each required view under a root view and
 * assigns it into the activity's fields. Each clickable view gets a debouncing listener that
 * forwards to the activity's single onClickView handler, which tells the views apart by id. Those
 * clickable views are also kept in fields of this object so that unbind can detach their
 * listeners. A binding is used once: unbind clears the target and the view references, and throws
 * if it is called again.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;
import com.galdelio.eight.common.view.ScrollDisabledListView;

public class AddVisitClientActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is also how a second unbind is
   * detected.
   */
  private AddVisitClientActivity target;

  /**
   * The clickable views are held here so that unbind can remove their listeners later.
   */
  private View view2131558764;

  private View view2131558591;

  private View view2131558592;

  private View view2131558576;

  private View view2131558578;

  private View view2131558597;

  private View view2131558545;

  /**
   * Uses the activity's window decor view as the lookup root, so the layout must already be set
   * with setContentView before this runs, or the required lookups fail.
   */
  @UiThread
  public AddVisitClientActivity_ViewBinding(AddVisitClientActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVisitClientActivity_ViewBinding(final AddVisitClientActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field or method if
    // the id is not found under source. A layout change that drops one of these ids therefore
    // fails here at bind time, not later with a null view.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // For a view that is both a field and a click target, the raw View is fetched first and then
    // cast, because the same object is stored again for listener cleanup.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    view2131558764 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap on this view reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'mCompanyName' and method 'onClickView'");
    target.mCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'mCompanyName'", TextView.class);
    view2131558591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visit_objective, "field 'mObjective' and method 'onClickView'");
    target.mObjective = Utils.castView(view, R.id.tv_visit_objective, "field 'mObjective'", TextView.class);
    view2131558592 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mReceiver = Utils.findRequiredViewAsType(source, R.id.et_receiver, "field 'mReceiver'", FilterEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'mStartTime' and method 'onClickView'");
    target.mStartTime = Utils.castView(view, R.id.tv_start_time, "field 'mStartTime'", TextView.class);
    view2131558576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'mEndTime' and method 'onClickView'");
    target.mEndTime = Utils.castView(view, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    view2131558578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", FilterEmojiEditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_visit_content, "field 'mContent'", FilterEmojiEditText.class);
    target.mSummary = Utils.findRequiredViewAsType(source, R.id.et_summary, "field 'mSummary'", FilterEmojiEditText.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mRemarks'", FilterEmojiEditText.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ScrollDisabledListView.class);
    target.mFeedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'mFeedback'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_feedback_add, "field 'mAdd' and method 'onClickView'");
    target.mAdd = Utils.castView(view, R.id.tv_feedback_add, "field 'mAdd'", TextView.class);
    view2131558597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mFeedbackTitle = Utils.findRequiredViewAsType(source, R.id.tv_feedback_title, "field 'mFeedbackTitle'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The view at iv_left gets only a click listener and no activity field. That is why it appears
    // in the listener cleanup but not in the field cleanup.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The colour and strings are read once, from the source view's context; unbind leaves them in
    // place because they hold no view.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.black = ContextCompat.getColor(context, R.color.black);
    target.delete = res.getString(R.string.delete);
    target.add = res.getString(R.string.add);
    target.save = res.getString(R.string.save);
    target.record = res.getString(R.string.visiting_record);
    target.noData = res.getString(R.string.no_data);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVisitClientActivity target = this.target;
    // Target is cleared before anything else, so a repeated call finds null and throws instead of
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mCompanyName = null;
    target.mObjective = null;
    target.mReceiver = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mAddress = null;
    target.mContent = null;
    target.mSummary = null;
    target.mRemarks = null;
    target.mListView = null;
    target.mFeedback = null;
    target.mAdd = null;
    target.mFeedbackTitle = null;
    target.progressBar = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which reach
    // the activity through target.
    view2131558764.setOnClickListener(null);
    view2131558764 = null;
    view2131558591.setOnClickListener(null);
    view2131558591 = null;
    view2131558592.setOnClickListener(null);
    view2131558592 = null;
    view2131558576.setOnClickListener(null);
    view2131558576 = null;
    view2131558578.setOnClickListener(null);
    view2131558578 = null;
    view2131558597.setOnClickListener(null);
    view2131558597 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
