/*
 * Binds ColleagueActivity's five annotated views and its back-arrow click to the layout, and
 * clears them in unbind. Lookups start at the decor view and fail immediately if a required id is
 * missing or has the wrong type. The back arrow gets a debounced listener that calls iv_left.
 * Unlike ApplyAndNoticeActivity's binding, no strings are bound. mTotal is not set here because
 * init finds it in the inflated footer.
 */
package com.galdelio.eight.module.communication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;

public class ColleagueActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ColleagueActivity target;

  private View view2131558545;

  @UiThread
  public ColleagueActivity_ViewBinding(ColleagueActivity target) {
    // Convenience form: binds against the whole window's view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ColleagueActivity_ViewBinding(final ColleagueActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // The custom EaseSidebar is cast and checked like any other view.
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", EaseSidebar.class);
    target.mFloatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'mFloatingHeader'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    view2131558545 = view;
    // Debouncing stops a fast double tap from calling iv_left twice.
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
    ColleagueActivity target = this.target;
    // A second unbind throws rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mListView = null;
    target.mSidebar = null;
    target.mFloatingHeader = null;
    target.progressBar = null;

    // Removes the listener so the back arrow no longer holds the activity through the target
    // reference.
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
