/*
 * Connects MineInfoEditActivity to its layout in the form ButterKnife's generated bindings take.
 * The constructor looks up each required view by id, stores it in the activity's fields, sends
 * four clickable views to onClickView, and loads the five string resources. unbind reverses this
 * by nulling the fields and detaching the listeners, and it may run only once.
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

public class MineInfoEditActivity_ViewBinding implements Unbinder {
  private MineInfoEditActivity target;

  /**
   * These four views are kept only so unbind can remove their click listeners.
   */
  private View viewTvRight;
  private View viewIvLeft;
  private View viewRlAvatar;
  private View viewLlEmail;

  @UiThread
  public MineInfoEditActivity_ViewBinding(MineInfoEditActivity target) {
    // Binds against the window's decor view, so every id in the activity layout is searchable. It
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInfoEditActivity_ViewBinding(final MineInfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    // tv_right is both a field and a click target, so it is looked up once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRight' and method 'onClickView'");
    target.mRight = Utils.castView(view, R.id.tv_right, "field 'mRight'", TextView.class);
    viewTvRight = view;
    // DebouncingOnClickListener ignores repeat clicks that come before it resets, so a quick
    // double tap on Save reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    target.mETNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mETNickname'", EditText.class);
    target.mFemale = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'mFemale'", RadioButton.class);
    target.mMale = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'mMale'", RadioButton.class);
    target.mETSignature = Utils.findRequiredViewAsType(source, R.id.et_signature, "field 'mETSignature'", EditText.class);
    target.mTVEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mTVEmail'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClickView'");
    viewIvLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClickView'");
    viewRlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_email, "method 'onClickView'");
    viewLlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Strings come from the source view's context resources, filled in the same order as the
    // fields above.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mNotNull = res.getString(R.string.cant_be_null);
    target.mSave = res.getString(R.string.save);
    target.mInfo = res.getString(R.string.personal_info);
    target.mEdit = res.getString(R.string.edit);
    target.mDeny = res.getString(R.string.deny_permissions);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInfoEditActivity target = this.target;
    // target is cleared first, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.mRight = null;
    target.mAvatar = null;
    target.mETNickname = null;
    target.mFemale = null;
    target.mMale = null;
    target.mETSignature = null;
    target.mTVEmail = null;
    target.progressBar = null;

    // Removing the listeners keeps the views from still referring to the activity after unbinding.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewLlEmail.setOnClickListener(null);
    viewLlEmail = null;
  }
}
