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

/**
 * Binds the JobEditorActivity form from a root view: the progress bar, title, company name, title
 * and job-number inputs, and the level and department labels. Four views send their taps to
 * onClickView: the right header text, the level label, the department label and the left icon.
 * These four are kept in fields so that unbind can detach their listeners, and unbind also nulls
 * the activity's fields. Both input fields are checked to be FilterEmojiEditText. Construction
 * must follow setContentView, and unbind may run once.
 */
public class JobEditorActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind's null check on it prevents a second clear.
   */
  private JobEditorActivity target;

  /**
   * These four views are held only so that unbind can remove the click listeners installed on
   * them.
   */
  private View ivLeftView;
  private View tvDepartmentView;
  private View tvLevelView;
  private View tvRightView;

  @UiThread
  public JobEditorActivity_ViewBinding(JobEditorActivity target) {
    // The decor view is the lookup root, so every id may be anywhere in the window's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobEditorActivity_ViewBinding(final JobEditorActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // This one lookup both assigns mRight and attaches the click handler; castView requires a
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
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyName'", TextView.class);
    // The title input must be a FilterEmojiEditText; a plain EditText under et_titles throws at
    // bind time.
    target.mTitles = Utils.findRequiredViewAsType(source, R.id.et_titles, "field 'mTitles'", FilterEmojiEditText.class);
    // The level label is both a field and a click target, and it shares the single onClickView
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'mLevel' and method 'onClickView'");
    target.mLevel = Utils.castView(view, R.id.tv_level, "field 'mLevel'", TextView.class);
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The department label likewise feeds both mDepartment and the shared handler, so onClickView
    // must tell the views apart by id.
    view = Utils.findRequiredView(source, R.id.tv_department, "field 'mDepartment' and method 'onClickView'");
    target.mDepartment = Utils.castView(view, R.id.tv_department, "field 'mDepartment'", TextView.class);
    tvDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The job-number input is also typed as FilterEmojiEditText.
    target.mJobNumber = Utils.findRequiredViewAsType(source, R.id.et_job_number, "field 'mJobNumber'", FilterEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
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
    JobEditorActivity target = this.target;
    // A second unbind throws instead of calling methods on the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mCenter = null;
    target.mRight = null;
    target.mCompanyName = null;
    target.mTitles = null;
    target.mLevel = null;
    target.mDepartment = null;
    target.mJobNumber = null;

    // All four listeners are detached so that no anonymous handler keeps the activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvDepartmentView.setOnClickListener(null);
    tvDepartmentView = null;
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
  }
}
