package com.galdelio.eight.module.manage.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class SignHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SignHistoryAdapter.ViewHolder target;

  @UiThread
  public SignHistoryAdapter$ViewHolder_ViewBinding(SignHistoryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mRemarks = Utils.findRequiredViewAsType(source, R.id.tv_remarks, "field 'mRemarks'", TextView.class);
    target.mPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mPicture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignHistoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTime = null;
    target.mAddress = null;
    target.mRemarks = null;
    target.mPicture = null;
  }
}
