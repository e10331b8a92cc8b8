/*
 * Connects SignCheckActivity to its layout: it finds the title texts, calendar and progress bar by
 * id into the activity's fields, and sends back-icon clicks through a debouncing listener to
 * iv_left. unbind nulls those fields, detaches the listener, and throws if called a second time.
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
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class SignCheckActivity_ViewBinding implements Unbinder {
  private SignCheckActivity target;

  private View ivLeftView;

  @UiThread
  public SignCheckActivity_ViewBinding(SignCheckActivity target) {
    // Searches the activity window's decor view, so the content view must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignCheckActivity_ViewBinding(final SignCheckActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up at bind time rather than later.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", MaterialCalendarView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Only the back icon gets a click listener; it is kept in ivLeftView so that unbind can remove
    // it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mCalendarView = null;
    target.progressBar = null;

    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
