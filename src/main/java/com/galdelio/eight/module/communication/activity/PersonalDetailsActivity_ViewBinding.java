/*
 * Binds PersonalDetailsActivity's profile views (avatar, names, contact lines, company, job,
 * nickname, buttons and progress bar) into its fields. Seven views also send their clicks to the
 * activity's single onClick, which must tell them apart by the clicked view. Binding needs the
 * layout to be set first, and unbind clears fields and listeners in one call that may run only
 * once.
 */
package com.galdelio.eight.module.communication.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;
import com.galdelio.eight.common.view.RoundedImageView;

public class PersonalDetailsActivity_ViewBinding implements Unbinder {
  private PersonalDetailsActivity target;

  /**
   * These seven fields hold exactly the views that got a click listener, so unbind can detach
   * each; non-clickable views are not kept.
   */
  private View ivLeftView;

  private View tvEmailView;

  private View ivAvatarView;

  private View tvPhoneView;

  private View tvWebsiteView;

  private View llUsernameView;

  private View ivSendMessageView;

  @UiThread
  public PersonalDetailsActivity_ViewBinding(PersonalDetailsActivity target) {
    // The decor view is searched, so setContentView must come first; any required view that is
    // missing throws IllegalStateException naming its field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalDetailsActivity_ViewBinding(final PersonalDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The avatar is both a field and a click source, so it is found once as a plain view, then
    // cast with a type check, then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'onClick'");
    target.mAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    ivAvatarView = view;
    // Debouncing keeps a quick double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhone' and method 'onClick'");
    target.mPhone = Utils.castView(view, R.id.tv_phone, "field 'mPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These four are display-only text views; they get no listener.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mRealLocation = Utils.findRequiredViewAsType(source, R.id.tv_real_location, "field 'mRealLocation'", TextView.class);
    target.mCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'mCompany'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mJob'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_website, "field 'mWebsite' and method 'onClick'");
    target.mWebsite = Utils.castView(view, R.id.tv_website, "field 'mWebsite'", TextView.class);
    tvWebsiteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mEmail' and method 'onClick'");
    target.mEmail = Utils.castView(view, R.id.tv_email, "field 'mEmail'", TextView.class);
    tvEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-friend button is bound as a field only; its click is not wired by this binding.
    target.mAddFriends = Utils.findRequiredViewAsType(source, R.id.btn_add_friend, "field 'mAddFriends'", Button.class);
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.mAvatarBG = Utils.findRequiredViewAsType(source, R.id.riv_avatar_bg, "field 'mAvatarBG'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_send_message, "field 'mSendMessage' and method 'onClick'");
    target.mSendMessage = Utils.castView(view, R.id.iv_send_message, "field 'mSendMessage'", ImageView.class);
    ivSendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The nickname icon and row are bound as fields only, unlike the username row below, which is
    // click-only.
    target.mIVNickname = Utils.findRequiredViewAsType(source, R.id.iv_edit_nickname, "field 'mIVNickname'", ImageView.class);
    target.mLLNickname = Utils.findRequiredViewAsType(source, R.id.ll_nickname, "field 'mLLNickname'", LinearLayout.class);
    target.mNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickname'", TextView.class);
    // The back icon and the username row have no field; they exist here only to route their clicks
    // to onClick.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_username, "method 'onClick'");
    llUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalDetailsActivity target = this.target;
    // Unbind may run once; the second call throws since the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field keeps the activity from holding views after unbinding.
    target.mAvatar = null;
    target.mPhone = null;
    target.mUsername = null;
    target.mRealLocation = null;
    target.mCompany = null;
    target.mJob = null;
    target.mWebsite = null;
    target.mEmail = null;
    target.mAddFriends = null;
    target.mCenter = null;
    target.mAvatarBG = null;
    target.mSendMessage = null;
    target.progressBar = null;
    target.mIVNickname = null;
    target.mLLNickname = null;
    target.mNickname = null;

    // Each removed listener held the activity, so a view that outlives the screen no longer keeps
    // it alive.
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    tvEmailView.setOnClickListener(null);
    tvEmailView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvWebsiteView.setOnClickListener(null);
    tvWebsiteView = null;
    llUsernameView.setOnClickListener(null);
    llUsernameView = null;
    ivSendMessageView.setOnClickListener(null);
    ivSendMessageView = null;
  }
}
