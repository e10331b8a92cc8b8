/*
 * Binds an OpportunityManageActivity's title, expandable list, progress bar and right icon, and
 * sends taps on iv_left and iv_right to onClickView. It also loads the add_friend drawable into
 * mAddFriend. Both clickable views are kept so that unbind can strip their listeners. unbind
 * clears the view fields, but it leaves mAddFriend as set.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class OpportunityManageActivity_ViewBinding implements Unbinder {
  private OpportunityManageActivity target;

  private View ivLeftView;

  private View ivRightView;

  @UiThread
  public OpportunityManageActivity_ViewBinding(OpportunityManageActivity target) {
    // Uses the window's decor view as the search root. setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OpportunityManageActivity_ViewBinding(final OpportunityManageActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // One lookup serves both the mRight field and the click listener. The description names both,
    // so a missing iv_right reports each use in the error.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'mRight' and method 'onClickView'");
    // castView checks that the found view is an ImageView and fails with the given description if
    // it is not.
    target.mRight = Utils.castView(view, R.id.iv_right, "field 'mRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mEXListView = Utils.findRequiredViewAsType(source, R.id.expandable_listView, "field 'mEXListView'", ExpandableListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    Context context = source.getContext();
    // Loaded from the context of the source view. Nothing in unbind resets it.
    target.mAddFriend = ContextCompat.getDrawable(context, R.mipmap.add_friend);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpportunityManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mEXListView = null;
    target.progressBar = null;

    // Both stored views lose their listeners, since each listener references the activity.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
  }
}
