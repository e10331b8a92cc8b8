/*
 * Binds the twelve child views of one friends-circle list row into the fields of a
 * FriendsCircleAdapter.ViewHolder, and clears them again. The constructor looks up each view by
 * resource id in the inflated row and assigns it to the holder. unbind nulls the same fields and
 * the stored target. Construction comes first, and unbind can succeed only once per binding.
 */
package com.galdelio.eight.module.friends.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.NoScrollGridView;

public class FriendsCircleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled here; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private FriendsCircleAdapter.ViewHolder target;

  @UiThread
  public FriendsCircleAdapter$ViewHolder_ViewBinding(FriendsCircleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with that id or the view is not of the
    // given class; the quoted field name appears in that error.
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'mGridView'", NoScrollGridView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mDelete'", TextView.class);
    // The view with id iv_add_comment goes into mMore, which the adapter uses as the anchor for
    // its like/comment popup.
    target.mMore = Utils.findRequiredViewAsType(source, R.id.iv_add_comment, "field 'mMore'", ImageView.class);
    target.mIVLikes = Utils.findRequiredViewAsType(source, R.id.iv_likes, "field 'mIVLikes'", ImageView.class);
    target.mLikesNum = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'mLikesNum'", TextView.class);
    target.mLLLikes = Utils.findRequiredViewAsType(source, R.id.ll_likes, "field 'mLLLikes'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'mDeviceType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsCircleAdapter.ViewHolder target = this.target;
    // A repeated call stops here with IllegalStateException rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvatar = null;
    target.mUsername = null;
    target.mContent = null;
    target.mGridView = null;
    target.mTime = null;
    target.mDelete = null;
    target.mMore = null;
    target.mIVLikes = null;
    target.mLikesNum = null;
    target.mLLLikes = null;
    target.mRecyclerView = null;
    target.mDeviceType = null;
  }
}
