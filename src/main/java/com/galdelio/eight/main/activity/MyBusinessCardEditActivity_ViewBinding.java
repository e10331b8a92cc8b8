/*
 * Binds MyBusinessCardEditActivity's card form into its fields: the avatar, logo and background
 * images, the text fields, two colour radio buttons, the title texts and the progress bar. Five
 * views send taps to the single onClickView: the right title text, the back icon and the three
 * upload texts. The constructor fails with its quoted description when a view is missing or of
 * another type, then copies five message strings from resources. unbind nulls the fifteen view
 * fields, detaches the five listeners, and may be called only once.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class MyBusinessCardEditActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private MyBusinessCardEditActivity target;

  /**
   * These five views are kept only so unbind can remove their listeners; four of them are not
   * fields of the activity.
   */
  private View tvRightView;

  private View ivLeftView;

  private View tvUploadAvatarView;

  private View tvUploadLogoView;

  private View tvUploadCardBgView;

  @UiThread
  public MyBusinessCardEditActivity_ViewBinding(MyBusinessCardEditActivity target) {
    // The window's decor view is used as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBusinessCardEditActivity_ViewBinding(final MyBusinessCardEditActivity target, View source) {
    this.target = target;

    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mUsername'", EditText.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.et_job, "field 'mJob'", EditText.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNum'", EditText.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.et_company, "field 'mCompany'", EditText.class);
    target.mLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mLogo'", ImageView.class);
    target.mCompanyPhone = Utils.findRequiredViewAsType(source, R.id.et_company_phone, "field 'mCompanyPhone'", EditText.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddress'", EditText.class);
    target.mWebsite = Utils.findRequiredViewAsType(source, R.id.et_website, "field 'mWebsite'", EditText.class);
    // White and black are bound as two separate radio button fields.
    target.mWhite = Utils.findRequiredViewAsType(source, R.id.rb_white, "field 'mWhite'", RadioButton.class);
    target.mBlack = Utils.findRequiredViewAsType(source, R.id.rb_black, "field 'mBlack'", RadioButton.class);
    target.mCardBg = Utils.findRequiredViewAsType(source, R.id.iv_card_bg, "field 'mCardBg'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // The right title text is the only click source that is also a field, so it is found once and
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    tvRightView = view;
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
    // The three upload texts share onClickView with the title buttons, so onClickView must switch
    // on view id to tell the avatar, logo and background uploads apart.
    view = Utils.findRequiredView(source, R.id.tv_upload_avatar, "method 'onClickView'");
    tvUploadAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_logo, "method 'onClickView'");
    tvUploadLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload_card_bg, "method 'onClickView'");
    tvUploadCardBgView = view;
    // Each listener is debounced, so a quick double tap on an upload text reaches onClickView only
    // once at a time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are copied into the activity here, once, at bind time.
    target.mCard = res.getString(R.string.business_card);
    target.mEdit = res.getString(R.string.edit);
    target.mSave = res.getString(R.string.save);
    target.mRequired = res.getString(R.string.required_info);
    target.mDeny = res.getString(R.string.deny_permissions);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBusinessCardEditActivity target = this.target;
    // Fails on a repeated call instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the five string fields keep their values.
    target.mAvatar = null;
    target.mUsername = null;
    target.mJob = null;
    target.mPhoneNum = null;
    target.mCompany = null;
    target.mLogo = null;
    target.mCompanyPhone = null;
    target.mAddress = null;
    target.mWebsite = null;
    target.mWhite = null;
    target.mBlack = null;
    target.mCardBg = null;
    target.progressBar = null;
    target.mCenter = null;
    target.mRight = null;

    // Removing the listeners drops the references from the views back to the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvUploadAvatarView.setOnClickListener(null);
    tvUploadAvatarView = null;
    tvUploadLogoView.setOnClickListener(null);
    tvUploadLogoView = null;
    tvUploadCardBgView.setOnClickListener(null);
    tvUploadCardBgView = null;
  }
}
