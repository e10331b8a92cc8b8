/*
 * Wires ApplyAndNoticeActivity's annotated fields and its back-arrow click to the inflated layout,
 * and undoes this in unbind. The constructor looks up each view under the source root and attaches
 * a debounced listener that calls iv_left. It also resolves the two strings from resources at bind
 * time. unbind nulls the fields and removes the listener, and calling it twice throws.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

/**
 * Instance that ButterKnife.bind(activity) creates; it holds the target until unbind.
 */
public class ApplyAndNoticeActivity_ViewBinding implements Unbinder {
  private ApplyAndNoticeActivity target;

  /**
   * Keeps the clicked view so unbind can remove its listener.
   */
  private View view2131558545;

  @UiThread
  public ApplyAndNoticeActivity_ViewBinding(ApplyAndNoticeActivity target) {
    // Uses the window's decor view as the root, so all lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyAndNoticeActivity_ViewBinding(final ApplyAndNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is missing or the view has another type, naming the
    // field in the message.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mError'", TextView.class);
    target.mLLError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mLLError'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    view2131558545 = view;
    // DebouncingOnClickListener drops clicks that arrive while a previous one is still being
    // handled, so a double tap finishes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // Strings are copied into the activity's fields here, so they are ready when init runs right
    // after bind.
    target.notice = res.getString(R.string.notice);
    target.noNotice = res.getString(R.string.no_notice);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyAndNoticeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of acting on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mError = null;
    target.mLLError = null;
    target.mListView = null;

    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
