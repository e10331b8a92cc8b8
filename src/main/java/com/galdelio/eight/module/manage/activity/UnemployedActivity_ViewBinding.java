/*
 * Binds an UnemployedActivity's title, list and progress bar. A tap on iv_left calls the
 * activity's no-argument OnClick. unbind nulls those fields and removes the listener, and allows
 * one call.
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

public class UnemployedActivity_ViewBinding implements Unbinder {
  private UnemployedActivity target;

  private View ivLeftView;

  @UiThread
  public UnemployedActivity_ViewBinding(UnemployedActivity target) {
    // The decor view is the lookup root, so this needs the layout to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnemployedActivity_ViewBinding(final UnemployedActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The bound method is OnClick, with a capital O and no parameters. The description string
    // shows this name in the error if iv_left is missing.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the target method takes no arguments.
        target.OnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnemployedActivity target = this.target;
    // Fails on a second call, since target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mListView = null;
    target.progressBar = null;

    // The listener references the activity, so it is detached here.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
