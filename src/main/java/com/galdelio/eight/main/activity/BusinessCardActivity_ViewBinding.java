/*
 * Binds the views of BusinessCardActivity into its fields with ButterKnife, sends taps on the
 * right title text and the back icon to the activity's onClickView, and copies two strings from
 * resources into fields. The constructor does every lookup at once and fails with the quoted
 * description if a required view is missing or of another type. unbind undoes this: it nulls the
 * view fields, detaches both listeners, and may be called only once.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class BusinessCardActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private BusinessCardActivity target;

  /**
   * Kept only so unbind can remove its listener.
   */
  private View tvRightView;

  private View ivLeftView;

  @UiThread
  public BusinessCardActivity_ViewBinding(BusinessCardActivity target) {
    // Without an explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessCardActivity_ViewBinding(final BusinessCardActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mSearch'", RelativeLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    // This view is both the mRight field and a click source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    // The debouncing listener keeps rapid repeat taps from reaching onClickView more than once at
    // a time.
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

    // The strings are read from the view's resources once and copied into the activity at bind
    // time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBusinessCard = res.getString(R.string.business_card);
    target.mMine = res.getString(R.string.mine);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCardActivity target = this.target;
    // A second unbind fails fast instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.llError = null;
    target.progressBar = null;
    target.tvError = null;
    target.mRight = null;

    // The listeners are detached so the views no longer reach the activity through them.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
