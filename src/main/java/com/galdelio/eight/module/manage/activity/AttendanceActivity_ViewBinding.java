/*
 * Binds the AttendanceActivity header, list, progress bar and not-working panel from a root view
 * into the activity's fields. Taps on the right text and the left icon both go to onClickView. The
 * right text view and the left icon view are kept so that unbind can clear their listeners. unbind
 * then nulls every field. The pair must be used in order: construct once after the layout is set,
 * then unbind once.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class AttendanceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs; a null value makes any later unbind throw.
   */
  private AttendanceActivity target;

  private View tvRightView;

  private View ivLeftView;

  @UiThread
  public AttendanceActivity_ViewBinding(AttendanceActivity target) {
    // Uses the decor view as the root, so the single-argument form works only after
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttendanceActivity_ViewBinding(final AttendanceActivity target, View source) {
    this.target = target;

    View view;
    // Here tv_right must be a TextView; castView throws if the layout uses another widget type for
    // that id.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // mNotWork is typed as RelativeLayout, so any other widget type under rl_not_work fails at
    // bind time.
    target.mNotWork = Utils.findRequiredViewAsType(source, R.id.rl_not_work, "field 'mNotWork'", RelativeLayout.class);
    // The left icon binds only a click handler and no field, so the view is tracked here alone.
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
    AttendanceActivity target = this.target;
    // This guards against double unbinding, which would otherwise call setOnClickListener on views
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRight = null;
    target.mCenter = null;
    target.mListView = null;
    target.progressBar = null;
    target.mNotWork = null;

    // Removing the listeners drops their captured reference to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
