/*
 * Binds and releases the four text views of an UpgradeHistoryAdapter.MyHolder. The constructor
 * finds each view by id in the source view and stores it in the holder. unbind clears those fields
 * and the stored target, and can be called only once.
 */
package com.galdelio.eight.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class UpgradeHistoryAdapter$MyHolder_ViewBinding implements Unbinder {
  private UpgradeHistoryAdapter.MyHolder target;

  @UiThread
  public UpgradeHistoryAdapter$MyHolder_ViewBinding(UpgradeHistoryAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view that is not a TextView makes binding fail,
    // and the quoted field name appears in the error.
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_buy_time, "field 'mTime'", TextView.class);
    target.mNumber = Utils.findRequiredViewAsType(source, R.id.tv_buy_number, "field 'mNumber'", TextView.class);
    target.mTerm = Utils.findRequiredViewAsType(source, R.id.tv_term, "field 'mTerm'", TextView.class);
    target.mOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'mOverdue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeHistoryAdapter.MyHolder target = this.target;
    // A repeated unbind finds the target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mNumber = null;
    target.mTerm = null;
    target.mOverdue = null;
  }
}
