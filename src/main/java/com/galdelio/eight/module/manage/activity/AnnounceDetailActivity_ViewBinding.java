/*
 * Binds AnnounceDetailActivity's header texts, announcement title, username, body, time, list and
 * progress bar to its fields. It also sends taps on tv_right and iv_left to onClickView. Build it
 * after the layout is inflated, since each id is required; unbind releases the fields and
 * listeners and throws on a second call.
 */
package com.galdelio.eight.module.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.ScrollDisabledListView;

public class AnnounceDetailActivity_ViewBinding implements Unbinder {
  private AnnounceDetailActivity target;

  private View tvRightView;

  private View ivLeftView;

  @UiThread
  public AnnounceDetailActivity_ViewBinding(AnnounceDetailActivity target) {
    // Using the decor view as the root lets the lookup reach any view in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnounceDetailActivity_ViewBinding(final AnnounceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // tv_right is looked up once as a View and cast to TextView for mRight. It is also remembered
    // so that its listener can be detached.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTime'", TextView.class);
    // The layout must hold a ScrollDisabledListView here; the type-checked lookup rejects anything
    // else.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ScrollDisabledListView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // Both listeners call the same onClickView, which receives the tapped view to tell them apart.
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
    AnnounceDetailActivity target = this.target;
    // Clearing target before anything else makes this check the guard against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mTitle = null;
    target.mUsername = null;
    target.mContent = null;
    target.mTime = null;
    target.mListView = null;
    target.progressBar = null;

    // Listeners are removed before the references go, so the views stop holding callbacks into the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
