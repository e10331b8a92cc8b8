/*
 * Attaches an OrganizationalActivity's progress bar, title, right icon and swipe-menu list to its
 * fields. Taps on iv_left and iv_right go to onClick. A single constructor pass does the lookups
 * and wiring, keeping the two clickable views. unbind reverses this exactly once.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.swipe.SwipeMenuListView;

public class OrganizationalActivity_ViewBinding implements Unbinder {
  private OrganizationalActivity target;

  private View ivLeftView;
  private View ivRightView;

  @UiThread
  public OrganizationalActivity_ViewBinding(OrganizationalActivity target) {
    // The decor view spans the whole window, so the layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationalActivity_ViewBinding(final OrganizationalActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // The same view is used for the mRight field and for the onClick listener. If it is absent,
    // the error mentions both.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.iv_right, "field 'mRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The listView id must resolve to a SwipeMenuListView here, not just any ListView, or the
    // typed lookup fails.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", SwipeMenuListView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationalActivity target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mCenter = null;
    target.mRight = null;
    target.mListView = null;

    // Listeners are detached so the views no longer keep the activity reachable.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
