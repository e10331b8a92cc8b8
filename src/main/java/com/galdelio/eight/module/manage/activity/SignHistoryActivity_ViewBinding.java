/*
 * Wires SignHistoryActivity's annotated fields to views in its layout, resolves its sign string
 * and routes back-button clicks to iv_left. unbind undoes the view wiring. The one-argument
 * constructor binds against the window's decor view, so the content view must already be set, and
 * unbind may run only once.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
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

public class SignHistoryActivity_ViewBinding implements Unbinder {
  private SignHistoryActivity target;

  /**
   * Kept so that unbind can remove the back-button listener.
   */
  private View viewIvLeft;

  @UiThread
  public SignHistoryActivity_ViewBinding(SignHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignHistoryActivity_ViewBinding(final SignHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, so the layout
    // must contain all six views and the back button.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mNotWork = Utils.findRequiredViewAsType(source, R.id.rl_not_work, "field 'mNotWork'", RelativeLayout.class);
    target.mTVNotWork = Utils.findRequiredViewAsType(source, R.id.tv_not_work, "field 'mTVNotWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    viewIvLeft = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap does not call iv_left twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left();
      }
    });

    Context context = source.getContext();
    // The string is read once here, and unbind does not clear it.
    target.strSign = context.getResources().getString(R.string.sign);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHistoryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mListView = null;
    target.progressBar = null;
    target.mNotWork = null;
    target.mTVNotWork = null;

    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
  }
}
