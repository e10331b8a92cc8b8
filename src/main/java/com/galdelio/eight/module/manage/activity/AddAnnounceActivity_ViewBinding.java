/*
 * Butter Knife binding for AddAnnounceActivity. The constructor looks up each required view under
 * the source view and assigns it to the activity's fields, sends clicks on tv_right and iv_left to
 * onClickView, and loads two string resources. unbind reverses this once, nulling the fields and
 * detaching both click listeners.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;

public class AddAnnounceActivity_ViewBinding implements Unbinder {
  private AddAnnounceActivity target;

  private View rightView;

  private View leftView;

  @UiThread
  public AddAnnounceActivity_ViewBinding(AddAnnounceActivity target) {
    // Uses the activity window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAnnounceActivity_ViewBinding(final AddAnnounceActivity target, View source) {
    this.target = target;

    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    View view;
    // A single lookup serves both the mRight field and the click binding; Butter Knife throws if a
    // required view is absent.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    // Kept so unbind can detach this listener later.
    rightView = view;
    // A debouncing listener drops rapid repeat taps, so one press of tv_right does not start
    // several saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'mTitle'", FilterEmojiEditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mContent'", FilterEmojiEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // String fields are resolved through the source view's context resources at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.announcement = res.getString(R.string.announcement);
    target.ok = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAnnounceActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind hits the check above.
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mTitle = null;
    target.mContent = null;
    target.progressBar = null;
    target.mRecyclerView = null;

    // Detaching the listeners releases the anonymous classes that capture the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
