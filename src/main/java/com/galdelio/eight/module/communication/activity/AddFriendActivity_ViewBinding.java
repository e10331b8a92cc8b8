/*
 * Binds an AddFriendActivity's two text fields and four click targets through Butter Knife and
 * reads two strings. The constructor resolves each required view by id and attaches a debounced
 * listener that forwards the tapped view to onClickView. It keeps the clickable views here for
 * later. unbind is valid once: it nulls the text fields, then detaches each listener and drops its
 * holder.
 */
package com.galdelio.eight.module.communication.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class AddFriendActivity_ViewBinding implements Unbinder {
  private AddFriendActivity target;

  /**
   * None of the four clickable views is also a field on the activity; they are kept only for
   * unbind.
   */
  private View ivLeftView;

  private View llAddBySearchView;

  private View rlAddByScanView;

  private View rlAddByContactsView;

  /**
   * Uses the window's decor view, so ids anywhere in the activity's layout are found.
   */
  @UiThread
  public AddFriendActivity_ViewBinding(AddFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFriendActivity_ViewBinding(final AddFriendActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not a TextView throws during binding.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mMyUserid = Utils.findRequiredViewAsType(source, R.id.tv_my_userid, "field 'mMyUserid'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The search, scan and contacts rows all go to onClickView, each passing its own view as the
    // argument.
    view = Utils.findRequiredView(source, R.id.ll_add_by_search, "method 'onClickView'");
    llAddBySearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_by_scan, "method 'onClickView'");
    rlAddByScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_add_by_contacts, "method 'onClickView'");
    rlAddByContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Read once, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.addFriend = res.getString(R.string.add_friend);
    target.account = res.getString(R.string.account);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFriendActivity target = this.target;
    // A second call throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mMyUserid = null;

    // Removing each listener drops the view's reference to the activity held by that listener.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llAddBySearchView.setOnClickListener(null);
    llAddBySearchView = null;
    rlAddByScanView.setOnClickListener(null);
    rlAddByScanView = null;
    rlAddByContactsView.setOnClickListener(null);
    rlAddByContactsView = null;
  }
}
