/*
 * Binds PicturePreviewActivity's title texts, selection counter, image pager and progress bar to
 * its fields. It also sends taps on iv_left and ll_ok to onClickView, which receives the tapped
 * view. It must be built after setContentView so that every id resolves; unbind clears the fields
 * and listeners and throws if called twice.
 */
package com.galdelio.eight.module.friends.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.BigImageViewPager;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  private PicturePreviewActivity target;

  private View ivLeftView;

  private View llOkView;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // Searching from the decor view covers the whole window, not just the content area.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mRight'", TextView.class);
    target.mCheckNum = Utils.findRequiredViewAsType(source, R.id.tv_img_num, "field 'mCheckNum'", TextView.class);
    target.mTVOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTVOk'", TextView.class);
    // The pager must be a BigImageViewPager; a view of another type under this id fails the
    // type-checked lookup.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.preview_viewPager, "field 'mViewPager'", BigImageViewPager.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_left gets only a click handler and no field, so its View is held here for unbind.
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
    PicturePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the bindings as released, so any later unbind stops at the check
    // above.
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mCheckNum = null;
    target.mTVOk = null;
    target.mViewPager = null;
    target.progressBar = null;

    // Detaching the listeners stops the views from calling into an activity whose bindings are
    // gone.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    llOkView.setOnClickListener(null);
    llOkView = null;
  }
}
