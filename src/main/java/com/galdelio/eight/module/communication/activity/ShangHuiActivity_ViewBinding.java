/*
 * Binds ShangHuiActivity's list, title and the region and industry labels into its fields, and
 * sends clicks on the back icon and on the region and industry rows to onClickView. The clicked
 * rows are kept here, not in the activity, so unbind can detach them.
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

public class ShangHuiActivity_ViewBinding implements Unbinder {
  private ShangHuiActivity target;

  private View ivLeftView;

  /**
   * Holds the region row, the clickable container around mRegion, for unbinding.
   */
  private View rlRegionView;

  /**
   * Holds the industry row, the clickable container around mIndustry, for unbinding.
   */
  private View rlIndustryView;

  @UiThread
  public ShangHuiActivity_ViewBinding(ShangHuiActivity target) {
    // The decor view is searched, so the activity must set its layout first; a missing or wrongly
    // typed view throws IllegalStateException.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangHuiActivity_ViewBinding(final ShangHuiActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'mRegion'", TextView.class);
    target.mIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'mIndustry'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    // All three listeners debounce, so a fast double tap calls onClickView once; the activity
    // tells the rows apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_region, "method 'onClickView'");
    rlRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_industry, "method 'onClickView'");
    rlIndustryView = view;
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
    ShangHuiActivity target = this.target;
    // A repeat unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mCenter = null;
    target.mRegion = null;
    target.mIndustry = null;

    // Each removed listener had captured the activity, so removing them keeps a lingering view
    // from holding it.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlRegionView.setOnClickListener(null);
    rlRegionView = null;
    rlIndustryView.setOnClickListener(null);
    rlIndustryView = null;
  }
}
