/*
 * Wires an OuterSignActivity's form to its fields: progress bar, sign icon, time, address, note
 * field, picture and right-hand text. It also routes taps on five views to onClick. Three of those
 * views are also fields. iv_left and tv_relocation are only click targets. Each clickable view is
 * remembered in its own field so unbind can remove its listener. unbind clears everything and
 * allows one call.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class OuterSignActivity_ViewBinding implements Unbinder {
  private OuterSignActivity target;

  /**
   * This field and the four below hold the clickable views solely so unbind can detach their
   * listeners.
   */
  private View ivSignView;

  private View ivSignPictureView;

  private View tvRightView;

  private View ivLeftView;

  private View tvRelocationView;

  @UiThread
  public OuterSignActivity_ViewBinding(OuterSignActivity target) {
    // The lookup root is the decor view, so the content view has to be set beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OuterSignActivity_ViewBinding(final OuterSignActivity target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_sign is both the mSign field and an onClick source. Its description names both roles for
    // the error if it is missing.
    view = Utils.findRequiredView(source, R.id.iv_sign, "field 'mSign' and method 'onClick'");
    target.mSign = Utils.castView(view, R.id.iv_sign, "field 'mSign'", ImageView.class);
    ivSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mSignTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mSignTime'", TextView.class);
    // The note input is typed as EditText. A different view class under et_sign_info fails the
    // lookup.
    target.mETSign = Utils.findRequiredViewAsType(source, R.id.et_sign_info, "field 'mETSign'", EditText.class);
    target.mSignAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mSignAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_picture, "field 'mPicture' and method 'onClick'");
    target.mPicture = Utils.castView(view, R.id.iv_sign_picture, "field 'mPicture'", ImageView.class);
    ivSignPictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here tv_right is a TextView, so mRight must be declared as one in the activity.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_relocation has no field and is kept only in tvRelocationView so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.tv_relocation, "method 'onClick'");
    tvRelocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OuterSignActivity target = this.target;
    // Guards against a repeated unbind. The fields are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mSign = null;
    target.mCenter = null;
    target.mSignTime = null;
    target.mETSign = null;
    target.mSignAddress = null;
    target.mPicture = null;
    target.mRight = null;

    // Every one of the five listeners is cleared, because each captured the activity.
    ivSignView.setOnClickListener(null);
    ivSignView = null;
    ivSignPictureView.setOnClickListener(null);
    ivSignPictureView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvRelocationView.setOnClickListener(null);
    tvRelocationView = null;
  }
}
