/*
 * Binds ConversationFragment's title, error banner, error text, swipe-menu list and add icon by
 * id. Clicks on both the add and search icons go to the fragment's single onClick, which must tell
 * them apart by view id. unbind nulls those fields and detaches both listeners; it works once and
 * then throws.
 */
package com.galdelio.eight.module.communication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.swipe.SwipeMenuListView;

public class ConversationFragment_ViewBinding implements Unbinder {
  private ConversationFragment target;

  /**
   * addView and searchView are kept only so unbind can remove their listeners.
   */
  private View addView;

  private View searchView;

  @UiThread
  public ConversationFragment_ViewBinding(final ConversationFragment target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'mError'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", SwipeMenuListView.class);
    target.mTVError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'mTVError'", TextView.class);
    // findRequiredView throws if the layout lacks this id, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'mAdd' and method 'onClick'");
    target.mAdd = Utils.castView(view, R.id.iv_add, "field 'mAdd'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The search icon gets a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mError = null;
    target.mListView = null;
    target.mTVError = null;
    target.mAdd = null;

    // Removing the listeners drops the anonymous classes' captured reference to the fragment.
    addView.setOnClickListener(null);
    addView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
