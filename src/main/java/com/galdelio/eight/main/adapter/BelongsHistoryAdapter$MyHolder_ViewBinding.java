/*
 * Binds and releases the four text views of a BelongsHistoryAdapter.MyHolder. The constructor
 * finds each view by id in the source view and stores it in the holder's fields. unbind then
 * clears those fields and the stored target, and can run only once per binding.
 */
package com.galdelio.eight.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class BelongsHistoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private BelongsHistoryAdapter.MyHolder target;

  @UiThread
  public BelongsHistoryAdapter$MyHolder_ViewBinding(BelongsHistoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing or the view is not a TextView, binding fails,
    // and the quoted field name identifies the field in that error.
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mInTime = Utils.findRequiredViewAsType(source, R.id.tv_in_time, "field 'mInTime'", TextView.class);
    target.mUpTime = Utils.findRequiredViewAsType(source, R.id.tv_up_time, "field 'mUpTime'", TextView.class);
    target.mWorking = Utils.findRequiredViewAsType(source, R.id.tv_working, "field 'mWorking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BelongsHistoryAdapter.MyHolder target = this.target;
    // A second unbind finds the target already null and throws, instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCompany = null;
    target.mInTime = null;
    target.mUpTime = null;
    target.mWorking = null;
  }
}
