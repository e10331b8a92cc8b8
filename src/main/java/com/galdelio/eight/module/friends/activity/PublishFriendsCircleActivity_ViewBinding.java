/*
 * Connects PublishFriendsCircleActivity to its layout. The title, right action text, visibility
 * chooser, emoji-filtering text box, progress bar and image list are stored in the activity's
 * fields. tv_right, tv_who_can_see and iv_left all forward taps to onClickView. The constructor
 * needs the content view already in place; unbind must be called exactly once and clears the
 * fields first, then the listeners.
 */
package com.galdelio.eight.module.friends.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;

public class PublishFriendsCircleActivity_ViewBinding implements Unbinder {
  private PublishFriendsCircleActivity target;

  private View tvRightView;

  private View tvWhoCanSeeView;

  private View ivLeftView;

  @UiThread
  public PublishFriendsCircleActivity_ViewBinding(PublishFriendsCircleActivity target) {
    // The window's decor view is used as the root, so every id in the activity's layout is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishFriendsCircleActivity_ViewBinding(final PublishFriendsCircleActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // Views that are both a field and a click source are found once as plain Views and cast for
    // the field. They are also kept here so their listener can be removed later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_who_can_see, "field 'mWhoSee' and method 'onClickView'");
    target.mWhoSee = Utils.castView(view, R.id.tv_who_can_see, "field 'mWhoSee'", TextView.class);
    tvWhoCanSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The lookup checks the type, so the layout must use FilterEmojiEditText under et_content
    // rather than a plain EditText.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", FilterEmojiEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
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
    PublishFriendsCircleActivity target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind fails fast
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mWhoSee = null;
    target.mContent = null;
    target.progressBar = null;
    target.mRecyclerView = null;

    // Each listener is cleared before its reference is dropped; after this the three views no
    // longer reach the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvWhoCanSeeView.setOnClickListener(null);
    tvWhoCanSeeView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
