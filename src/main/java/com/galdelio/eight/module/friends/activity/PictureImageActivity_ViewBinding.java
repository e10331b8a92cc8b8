/*
 * Wires PictureImageActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It then routes taps on the preview button, the left icon and
 * the ll_ok area to the activity's single onClickView handler, which receives the tapped view.
 * Construct it only after the content view is set, because a missing id makes the lookup fail;
 * unbind undoes the wiring and may run only once.
 */
package com.galdelio.eight.module.friends.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class PictureImageActivity_ViewBinding implements Unbinder {
  private PictureImageActivity target;

  private View btnPreviewView;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for iv_left or
   * ll_ok.
   */
  private View ivLeftView;

  private View llOkView;

  @UiThread
  public PictureImageActivity_ViewBinding(PictureImageActivity target) {
    // The decor view is the search root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PictureImageActivity_ViewBinding(final PictureImageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mCheckNum'", TextView.class);
    target.mTVOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTVOk'", TextView.class);
    // btn_preview is needed both as a field and as a click source, so it is found once as a plain
    // View and then cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_preview, "field 'mPreview' and method 'onClickView'");
    target.mPreview = Utils.castView(view, R.id.btn_preview, "field 'mPreview'", Button.class);
    btnPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ok, "method 'onClickView'");
    llOkView = view;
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
    PictureImageActivity target = this.target;
    // The target reference doubles as the bound flag, so a second unbind throws here before
    // touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.progressBar = null;
    target.mCenter = null;
    target.mCheckNum = null;
    target.mTVOk = null;
    target.mPreview = null;

    // Each listener is removed before its reference is dropped, so the view stops calling back
    // into the activity.
    btnPreviewView.setOnClickListener(null);
    btnPreviewView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llOkView.setOnClickListener(null);
    llOkView = null;
  }
}
