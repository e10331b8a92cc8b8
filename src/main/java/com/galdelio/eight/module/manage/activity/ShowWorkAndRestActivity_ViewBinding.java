/*
 * Connects ShowWorkAndRestActivity to its layout. It looks up each view by id into the activity's
 * fields, sends clicks on the back icon and the right title text to onClickView, and fills the two
 * string fields from resources. unbind undoes the view and listener part and may be called only
 * once.
 */
package com.galdelio.eight.module.manage.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class ShowWorkAndRestActivity_ViewBinding implements Unbinder {
  private ShowWorkAndRestActivity target;

  private View tvRightView;

  private View ivLeftView;

  @UiThread
  public ShowWorkAndRestActivity_ViewBinding(ShowWorkAndRestActivity target) {
    // With no root given, the activity window's decor view is searched, so this must run after
    // setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowWorkAndRestActivity_ViewBinding(final ShowWorkAndRestActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // tv_right is both a field and a click source, so it is found once, cast, and kept in
    // tvRightView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
    // Clicks pass through ButterKnife's debouncing listener, which ignores a rapid repeat click,
    // so a double tap does not launch the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mWorkDay = Utils.findRequiredViewAsType(source, R.id.tv_work_day, "field 'mWorkDay'", TextView.class);
    target.mWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'mWorkTime'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Resources come from the source view's context; the two string fields are plain values, and
    // unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mEdit = res.getString(R.string.edit);
    target.mWorkRest = res.getString(R.string.work_rest);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowWorkAndRestActivity target = this.target;
    // Clearing target first makes a second unbind call fail here with a clear message instead of
    // reaching the already nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mWorkDay = null;
    target.mWorkTime = null;
    target.progressBar = null;

    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
