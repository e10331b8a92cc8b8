/*
 * Binds ReginaActivity's two lists and title into its fields and sends back-icon clicks to
 * onClickView, until a single unbind.
 */
package com.galdelio.eight.module.communication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ReginaActivity_ViewBinding implements Unbinder {
  private ReginaActivity target;

  private View ivLeftView;

  @UiThread
  public ReginaActivity_ViewBinding(ReginaActivity target) {
    // The decor view is searched, so the layout must be set first; a missing or wrongly typed view
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReginaActivity_ViewBinding(final ReginaActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mListView2 = Utils.findRequiredViewAsType(source, R.id.listView2, "field 'mListView2'", ListView.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // The back icon is kept only so its listener can be removed; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    // Debouncing means a double tap calls onClickView once.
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
    ReginaActivity target = this.target;
    // Unbind works only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mListView2 = null;
    target.mCenter = null;

    // The listener held the activity, so it is removed to keep the view from holding it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
