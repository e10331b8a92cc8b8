/*
 * Binds PublicBusinessActivity's title into its field and sends clicks on the back icon and on
 * three rows (ll_public_more, ll_shanghui and ll_shanghao) to onClickView. None of the clickable
 * views has a field in the activity, so this binding keeps them itself until unbind.
 */
package com.galdelio.eight.module.communication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class PublicBusinessActivity_ViewBinding implements Unbinder {
  private PublicBusinessActivity target;

  private View ivLeftView;

  /**
   * Holds the ll_public_more row, kept only so unbind can detach its listener.
   */
  private View view2131558621;

  /**
   * Holds the ll_shanghui row for the same purpose.
   */
  private View view2131558792;

  /**
   * Holds the ll_shanghao row for the same purpose.
   */
  private View view2131558793;

  @UiThread
  public PublicBusinessActivity_ViewBinding(PublicBusinessActivity target) {
    // The decor view is the search root, so the layout must be set before binding; a missing id
    // throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicBusinessActivity_ViewBinding(final PublicBusinessActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    // All four listeners are debouncing, so a fast double tap on any row calls onClickView once;
    // the activity tells the rows apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_public_more, "method 'onClickView'");
    view2131558621 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shanghui, "method 'onClickView'");
    view2131558792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shanghao, "method 'onClickView'");
    view2131558793 = view;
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
    PublicBusinessActivity target = this.target;
    // A second unbind throws, as the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;

    // Each listener holds the activity, so detaching them stops the views from keeping it alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    view2131558621.setOnClickListener(null);
    view2131558621 = null;
    view2131558792.setOnClickListener(null);
    view2131558792 = null;
    view2131558793.setOnClickListener(null);
    view2131558793 = null;
  }
}
