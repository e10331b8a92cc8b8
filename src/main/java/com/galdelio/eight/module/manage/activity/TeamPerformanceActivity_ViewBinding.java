/*
 * Connects TeamPerformanceActivity's title, expandable list and spinner fields to its layout,
 * routes back-button clicks to iv_left, and reverses both on unbind. The decor-view constructor
 * needs the content view to be set already, and unbind throws if it is called twice.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class TeamPerformanceActivity_ViewBinding implements Unbinder {
  private TeamPerformanceActivity target;

  private View viewIvLeft;

  @UiThread
  public TeamPerformanceActivity_ViewBinding(TeamPerformanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamPerformanceActivity_ViewBinding(final TeamPerformanceActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a mismatched view type makes these lookups throw, so all three views and the
    // back button must be in the layout.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mExListView = Utils.findRequiredViewAsType(source, R.id.expandable_listView, "field 'mExListView'", ExpandableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    viewIvLeft = view;
    // Clicks are debounced, so a fast double tap does not call iv_left twice.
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
    TeamPerformanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mExListView = null;
    target.progressBar = null;

    // The listener is detached so the view no longer calls into the cleared target.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
