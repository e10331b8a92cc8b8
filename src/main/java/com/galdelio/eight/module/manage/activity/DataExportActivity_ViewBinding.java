/*
 * Binds DataExportActivity's views and routes four clickable views to one handler, OnClickView.
 * Three of them, the time picker, data and export texts, are stored both as fields and as click
 * sources, and the back arrow is a click source only. unbind nulls every field and removes each
 * listener. Each click passes the clicked view, so OnClickView can tell them apart by id.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class DataExportActivity_ViewBinding implements Unbinder {
  private DataExportActivity target;

  private View view2131558647;

  private View view2131558649;

  private View view2131558648;

  private View view2131558545;

  @UiThread
  public DataExportActivity_ViewBinding(DataExportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataExportActivity_ViewBinding(final DataExportActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // A single lookup serves both the field and the click handler, so the view is found once and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_pick_time, "field 'mPickTime' and method 'OnClickView'");
    target.mPickTime = Utils.castView(view, R.id.tv_pick_time, "field 'mPickTime'", TextView.class);
    view2131558647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, unlike a no-argument handler, so the activity can switch
        // on its id.
        target.OnClickView(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.tv_data, "field 'mSignData' and method 'OnClickView'");
    target.mSignData = Utils.castView(view, R.id.tv_data, "field 'mSignData'", TextView.class);
    view2131558649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_export, "field 'mExportSign' and method 'OnClickView'");
    target.mExportSign = Utils.castView(view, R.id.tv_export, "field 'mExportSign'", TextView.class);
    view2131558648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    // The back arrow has no field in the activity; it is kept here only to detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnClickView'");
    view2131558545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataExportActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mPickTime = null;
    target.progressBar = null;
    target.mSignData = null;
    target.mExportSign = null;
    target.mCompany = null;

    // Each of the four stored views has its listener removed and its reference dropped.
    view2131558647.setOnClickListener(null);
    view2131558647 = null;
    view2131558649.setOnClickListener(null);
    view2131558649 = null;
    view2131558648.setOnClickListener(null);
    view2131558648 = null;
    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
