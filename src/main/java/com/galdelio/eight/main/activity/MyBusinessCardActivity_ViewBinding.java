/*
 * Binds MyBusinessCardActivity's views, click handlers and string resources, and clears them
 * again. The constructor looks up each required view under the source view and casts it to its
 * field type. It wraps clicks on iv_share, tv_website and iv_left in DebouncingOnClickListener,
 * sends them to target.onClickView, and reads the three strings from the source's resources.
 * unbind works once: it nulls the target's view fields and detaches the three listeners.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class MyBusinessCardActivity_ViewBinding implements Unbinder {
  private MyBusinessCardActivity target;

  /**
   * The three views that received click listeners are kept so unbind can detach them.
   */
  private View view2131624154;

  private View view2131625291;

  private View view2131625450;

  @UiThread
  public MyBusinessCardActivity_ViewBinding(MyBusinessCardActivity target) {
    // With only an activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBusinessCardActivity_ViewBinding(final MyBusinessCardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error ButterKnife raises when the id is missing or
    // the view has another type.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'mEdit'", ImageView.class);
    // A view that is both a field and a click target is found once and then cast, so the same
    // instance gets the field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShare' and method 'onClickView'");
    target.mShare = Utils.castView(view, R.id.iv_share, "field 'mShare'", ImageView.class);
    view2131624154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'mCollection'", ImageView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mBackground'", ImageView.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mJob'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'mPhone'", TextView.class);
    target.mCompanyLogo = Utils.findRequiredViewAsType(source, R.id.iv_company_logo, "field 'mCompanyLogo'", ImageView.class);
    target.mCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'mCompanyName'", TextView.class);
    target.mCompanyPhone = Utils.findRequiredViewAsType(source, R.id.tv_company_phone, "field 'mCompanyPhone'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'mWebsite' and method 'onClickView'");
    target.mWebsite = Utils.castView(view, R.id.tv_website, "field 'mWebsite'", TextView.class);
    view2131625291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_left has no field; only its click listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    view2131625450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The strings come from the source view's context resources, not from the activity directly.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mStrShare = res.getString(R.string.share);
    target.mBusinessCard = res.getString(R.string.business_card);
    target.mDeny = res.getString(R.string.deny_permissions);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessCardActivity target = this.target;
    // A second call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mEdit = null;
    target.mShare = null;
    target.mCollection = null;
    target.mBackground = null;
    target.mAvatar = null;
    target.mUsername = null;
    target.mJob = null;
    target.mPhone = null;
    target.mCompanyLogo = null;
    target.mCompanyName = null;
    target.mCompanyPhone = null;
    target.mAddress = null;
    target.mWebsite = null;
    target.progressBar = null;

    view2131624154.setOnClickListener(null);
    view2131624154 = null;
    view2131625291.setOnClickListener(null);
    view2131625291 = null;
    view2131625450.setOnClickListener(null);
    view2131625450 = null;
  }
}
