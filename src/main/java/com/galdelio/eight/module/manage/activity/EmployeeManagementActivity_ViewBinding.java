/*
 * Binds the EmployeeManagementActivity title, list, progress bar, error panel and error text from
 * a root view into the activity's fields. It routes taps on the left icon to onClickView. The icon
 * view is kept so that unbind can detach its listener after nulling the fields. Every id must
 * exist with the expected widget type, or construction throws.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class EmployeeManagementActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; null signals that the bindings were already cleared.
   */
  private EmployeeManagementActivity target;

  private View ivLeftView;

  @UiThread
  public EmployeeManagementActivity_ViewBinding(EmployeeManagementActivity target) {
    // The decor view serves as the root, so this form needs setContentView to have run already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeManagementActivity_ViewBinding(final EmployeeManagementActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The error container must be a LinearLayout and the error message a TextView, since each type
    // is checked at lookup.
    target.mLLError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLLError'", LinearLayout.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    // The left icon is bound only as a click target, with no field.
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
    EmployeeManagementActivity target = this.target;
    // A second unbind throws rather than touching ivLeftView after it has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mListView = null;
    target.progressBar = null;
    target.mLLError = null;
    target.mError = null;

    // Removing the listener drops the handler's reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
