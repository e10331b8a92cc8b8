/*
 * Fills the five text-view fields of an announcement list row holder from the row's root view.
 * Each lookup is required, so a layout missing one of the ids throws during construction. unbind
 * clears the holder's fields and releases the target, and it can run only once.
 */
package com.galdelio.eight.module.manage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class AnnounceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AnnounceAdapter.ViewHolder target;

  @UiThread
  public AnnounceAdapter$ViewHolder_ViewBinding(AnnounceAdapter.ViewHolder target, View source) {
    // The target is kept so that unbind can clear its fields; a null value marks the bindings as
    // released.
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mPublishTime'", TextView.class);
    target.mPublisher = Utils.findRequiredViewAsType(source, R.id.tv_publisher, "field 'mPublisher'", TextView.class);
    target.mReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mReadNum'", TextView.class);
    target.mUnreadNum = Utils.findRequiredViewAsType(source, R.id.tv_unread_num, "field 'mUnreadNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnounceAdapter.ViewHolder target = this.target;
    // A second call finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mPublishTime = null;
    target.mPublisher = null;
    target.mReadNum = null;
    target.mUnreadNum = null;
  }
}
