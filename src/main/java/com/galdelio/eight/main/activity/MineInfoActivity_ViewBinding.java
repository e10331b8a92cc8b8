/*
 * Connects MineInfoActivity's annotated fields and click handler to its layout. The constructor
 * looks up each view by id and assigns it to the matching activity field, routes clicks on
 * tv_right and iv_left to the activity's onClick, and reads the six bound strings from resources.
 * unbind reverses this by nulling the view fields and removing both click listeners, and it may be
 * called only once.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class MineInfoActivity_ViewBinding implements Unbinder {
  private MineInfoActivity target;

  /**
   * Kept so unbind can detach the click listeners set in the constructor.
   */
  private View rightView;
  private View leftView;

  @UiThread
  public MineInfoActivity_ViewBinding(MineInfoActivity target) {
    // With no explicit root, views are searched from the window's decor view, which contains the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoActivity_ViewBinding(final MineInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a wrong type makes the lookup throw; the quoted text names the field in
    // that error message.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // tv_right is both a field and a click source, so it is found once as a plain View, cast for
    // the field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClick'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    rightView = view;
    // The debouncing listener drops repeated clicks in quick succession, so a fast double tap does
    // not open the edit screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickname'", TextView.class);
    target.mSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'mSignature'", TextView.class);
    target.mSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSex'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhone'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mEmail'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'mDepartment'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mJob'", TextView.class);
    target.mLLCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'mLLCompany'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // iv_left has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    target.mInfo = res.getString(R.string.personal_info);
    target.mEdit = res.getString(R.string.edit);
    target.mNotSet = res.getString(R.string.not_set);
    target.mSetting = res.getString(R.string.click_setting);
    target.mMale = res.getString(R.string.male);
    target.mFemale = res.getString(R.string.female);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoActivity target = this.target;
    // A second call throws because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the string fields keep their values.
    target.mCenter = null;
    target.mRight = null;
    target.mAvatar = null;
    target.mNickname = null;
    target.mSignature = null;
    target.mSex = null;
    target.mAddress = null;
    target.mPhone = null;
    target.mEmail = null;
    target.mCompany = null;
    target.mDepartment = null;
    target.mJob = null;
    target.mLLCompany = null;
    target.progressBar = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
  }
}
