/*
 * Binds the title text of a PersonalPerformanceActivity and forwards taps on iv_left to its
 * onClickView. unbind clears the title field and the listener, and may run once.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class PersonalPerformanceActivity_ViewBinding implements Unbinder {
  private PersonalPerformanceActivity target;

  private View ivLeftView;

  @UiThread
  public PersonalPerformanceActivity_ViewBinding(PersonalPerformanceActivity target) {
    // The search root is the window's decor view, so this must follow setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalPerformanceActivity_ViewBinding(final PersonalPerformanceActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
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
    PersonalPerformanceActivity target = this.target;
    // Throws if this binding has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;

    // Detaching the listener drops its reference to the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
