/*
 * Binds CompanyManageActivity's annotated view fields and its back-arrow click, and clears them
 * again in unbind. The constructor looks up each required view under the given root and stores it
 * in the activity, and unbind nulls those fields and removes the click listener.
 */
package com.galdelio.eight.module.manage.activity;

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

public class CompanyManageActivity_ViewBinding implements Unbinder {
  private CompanyManageActivity target;

  private View view2131558545;

  @UiThread
  public CompanyManageActivity_ViewBinding(CompanyManageActivity target) {
    // With no root given, the window's decor view is searched, so every bound id must be in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyManageActivity_ViewBinding(final CompanyManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, with the
    // quoted field name in the message.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", EaseSidebar.class);
    target.mFloatingHeader = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'mFloatingHeader'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    view2131558545 = view;
    // The debouncing listener drops rapid repeat clicks before it calls iv_left.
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
    CompanyManageActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mListView = null;
    target.mSidebar = null;
    target.mFloatingHeader = null;
    target.progressBar = null;

    // The stored view is kept only so its listener can be removed here.
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
