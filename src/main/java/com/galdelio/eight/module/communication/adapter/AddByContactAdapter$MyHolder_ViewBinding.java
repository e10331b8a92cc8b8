/*
 * Binds the four views of one contact row to the fields of an AddByContactAdapter.MyHolder by
 * resource id. unbind clears them again. The constructor must run before unbind, and unbind may
 * run only once per binding.
 */
package com.galdelio.eight.module.communication.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class AddByContactAdapter$MyHolder_ViewBinding implements Unbinder {
  private AddByContactAdapter.MyHolder target;

  @UiThread
  public AddByContactAdapter$MyHolder_ViewBinding(AddByContactAdapter.MyHolder target,
      View source) {
    this.target = target;

    // Each lookup needs the view to exist under that id with a matching type. The string names the
    // field so that a failed lookup can report which binding broke.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'mHeader'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mPhoneNumber'", TextView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.btn_add_friend, "field 'mStatus'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddByContactAdapter.MyHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped before the fields are cleared, so the holder is no longer tied to
    // this binding.
    this.target = null;

    target.mHeader = null;
    target.mUsername = null;
    target.mPhoneNumber = null;
    target.mStatus = null;
  }
}
