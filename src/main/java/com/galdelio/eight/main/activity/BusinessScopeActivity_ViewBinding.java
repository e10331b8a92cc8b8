/*
 * Binds BusinessScopeActivity's annotated fields and its click method. The constructor looks up
 * each required view by id and casts it to the field's type. It wires the back button to iv_left
 * and loads the two bound strings from resources. unbind reverses this exactly once, nulling the
 * view fields and removing the click listener.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class BusinessScopeActivity_ViewBinding implements Unbinder {
  private BusinessScopeActivity target;

  /**
   * Kept so that unbind can remove the listener it set on the iv_left view.
   */
  private View view2131558545;

  @UiThread
  public BusinessScopeActivity_ViewBinding(BusinessScopeActivity target) {
    // With no source given, the activity's decor view is used as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessScopeActivity_ViewBinding(final BusinessScopeActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mEXListView = Utils.findRequiredViewAsType(source, R.id.expandable_listView, "field 'mEXListView'", ExpandableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'iv_left'");
    view2131558545 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so iv_left runs once per burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_left();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mChoice = res.getString(R.string.plz_choice);
    target.mIndustry = res.getString(R.string.industry);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessScopeActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mEXListView = null;
    target.progressBar = null;

    view2131558545.setOnClickListener(null);
    view2131558545 = null;
  }
}
