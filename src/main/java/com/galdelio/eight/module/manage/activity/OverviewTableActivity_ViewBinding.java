/*
 * Binds an OverviewTableActivity's title, list, progress bar and four column text views to its
 * fields. Taps on iv_left and iv_change go to onClickView. Neither clickable view is stored as an
 * activity field, so their references live only in ivLeftView and ivChangeView. unbind nulls the
 * fields, drops both listeners, and may be called only once.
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

public class OverviewTableActivity_ViewBinding implements Unbinder {
  private OverviewTableActivity target;

  private View ivLeftView;

  private View ivChangeView;

  @UiThread
  public OverviewTableActivity_ViewBinding(OverviewTableActivity target) {
    // Looks views up from the decor view, which requires the layout to have been set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverviewTableActivity_ViewBinding(final OverviewTableActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    // tv_one through tv_four map in order to mOne through mFour. Each one must be a TextView.
    target.mOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mOne'", TextView.class);
    target.mTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'mTwo'", TextView.class);
    target.mThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'mThree'", TextView.class);
    target.mFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'mFour'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // iv_change shares onClickView with iv_left. The activity tells the two apart by the view id
    // passed in.
    view = Utils.findRequiredView(source, R.id.iv_change, "method 'onClickView'");
    ivChangeView = view;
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
    OverviewTableActivity target = this.target;
    // A null target means this binding was already cleared, so the call fails instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mListView = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mFour = null;
    target.progressBar = null;

    // Both listeners are removed because they reference the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
  }
}
