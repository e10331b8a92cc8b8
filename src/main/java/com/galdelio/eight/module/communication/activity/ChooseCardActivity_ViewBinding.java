/*
 * Binds ChooseCardActivity's views into its fields when the activity is created, and sends clicks
 * on the back icon to onClickView. Unbind must be called exactly once.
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
import com.galdelio.eight.module.communication.hyphenate.EaseSidebar;

/**
 * Binds ChooseCardActivity's title, contact list, sidebar and floating letter, and the back click.
 */
public class ChooseCardActivity_ViewBinding implements Unbinder {
  private ChooseCardActivity target;

  private View ivLeftView;

  @UiThread
  public ChooseCardActivity_ViewBinding(ChooseCardActivity target) {
    // Uses the decor view as the source, so the activity must have set its layout first; a missing
    // id or a view of the wrong type throws here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCardActivity_ViewBinding(final ChooseCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mSidebar = Utils.findRequiredViewAsType(source, R.id.sidebar, "field 'mSidebar'", EaseSidebar.class);
    target.mFloating = Utils.findRequiredViewAsType(source, R.id.floating_header, "field 'mFloating'", TextView.class);
    // The back icon has no field; it is kept here only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    // The debouncing listener drops a click that comes right after another, so a double tap runs
    // onClickView once.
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
    ChooseCardActivity target = this.target;
    // Clearing the target first makes a second unbind throw, rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mListView = null;
    target.mSidebar = null;
    target.mFloating = null;

    // The listener holds the activity, so removing it keeps a lingering view from holding the
    // activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
