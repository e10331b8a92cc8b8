/*
 * Connects AddClientInfoActivity to its layout. The constructor looks up each view in the source
 * view and assigns it to the activity's field. It also attaches debounced click listeners to the
 * four clickable views, all of which forward to onClickView, and loads the two bound strings from
 * resources. The clickable views are kept so that unbind can detach their listeners and clear
 * every field; after that the activity must not use those views.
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
import com.galdelio.eight.common.utils.emoji.FilterEmojiEditText;

public class AddClientInfoActivity_ViewBinding implements Unbinder {
  private AddClientInfoActivity target;

  private View mRightView;
  private View mTimeView;
  private View mScopeView;
  private View mLeftView;

  @UiThread
  public AddClientInfoActivity_ViewBinding(AddClientInfoActivity target) {
    // Searches from the window's decor view, so it must run after the layout has been set, or the
    // required views will not be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddClientInfoActivity_ViewBinding(final AddClientInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout, naming the field in the
    // message, so a layout that drops a view fails at bind time rather than later.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    mRightView = view;
    // The debouncing listener drops a tap that arrives before the previous click has been handled
    // on the main thread, then forwards the tap to the shared onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'mCompanyName'", FilterEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTime' and method 'onClickView'");
    target.mTime = Utils.castView(view, R.id.tv_time, "field 'mTime'", TextView.class);
    mTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mRecorder = Utils.findRequiredViewAsType(source, R.id.tv_recorder, "field 'mRecorder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_business_scope, "field 'mScope' and method 'onClickView'");
    target.mScope = Utils.castView(view, R.id.tv_business_scope, "field 'mScope'", TextView.class);
    mScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", FilterEmojiEditText.class);
    target.mInfo = Utils.findRequiredViewAsType(source, R.id.et_company_info, "field 'mInfo'", FilterEmojiEditText.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The back view gets only a listener and no field, so unbind removes its listener but has no
    // field to clear.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    mLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read once, at bind time, from the source view's resources.
    target.clientInfo = res.getString(R.string.client_info);
    target.save = res.getString(R.string.save);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddClientInfoActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mCompanyName = null;
    target.mTime = null;
    target.mRecorder = null;
    target.mScope = null;
    target.mAddress = null;
    target.mInfo = null;
    target.progressBar = null;

    // Listeners are removed before the saved references are dropped, so these views stop holding
    // listeners that refer back to the activity.
    mRightView.setOnClickListener(null);
    mRightView = null;
    mTimeView.setOnClickListener(null);
    mTimeView = null;
    mScopeView.setOnClickListener(null);
    mScopeView = null;
    mLeftView.setOnClickListener(null);
    mLeftView = null;
  }
}
