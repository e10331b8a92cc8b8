/*
 * Binds a MineFragment's avatar, three text fields and ten click targets through Butter Knife,
 * plus two strings. Unlike the activity bindings there is only one constructor, so the caller
 * supplies the fragment's root view as the source. Every clickable view gets its own debounced
 * listener that forwards to onClickView. Each is also kept in a field here, so unbind, which may
 * run only once, can remove the listener and drop the reference.
 */
package com.galdelio.eight.main.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value makes a second unbind throw.
   */
  private MineFragment target;

  /**
   * Also bound to mAvatar: the avatar is both displayed and clickable.
   */
  private View viewIvAvatar;

  /**
   * The views from here on hold only their listeners; the fragment has no fields for them.
   */
  private View viewRlMine;

  private View viewRlBelongsToCompany;

  private View viewIvQr;

  private View viewRlCard;

  private View viewRlClearCache;

  private View viewRlChangePassword;

  private View viewRlMessageSetting;

  private View viewRlAboutUs;

  private View viewRlLogout;

  /**
   * Must run on the main thread, as UiThread marks, and source must contain every id bound below.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Found as a plain View and then cast to ImageView, so a view of the wrong type in the layout
    // fails here, with the field named in the message.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar' and method 'onClickView'");
    target.mAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Display-only fields; a missing id throws during binding.
    target.mUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mUsername'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mSign'", TextView.class);
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSize'", TextView.class);
    // Each row passes itself to onClickView, so one handler serves all ten sources.
    view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onClickView'");
    viewRlMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_belongs_to_company, "method 'onClickView'");
    viewRlBelongsToCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onClickView'");
    viewIvQr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'onClickView'");
    viewRlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // Like every row here, clear-cache and the rows after it are required, so the layout must keep
    // all ten ids.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClickView'");
    viewRlClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClickView'");
    viewRlChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_setting, "method 'onClickView'");
    viewRlMessageSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_us, "method 'onClickView'");
    viewRlAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onClickView'");
    viewRlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // Both strings are read once, at bind time, from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.noUpdate = res.getString(R.string.no_update_version);
    target.logout = res.getString(R.string.logout_confirm);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A repeat call fails fast instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The string fields noUpdate and logout are left as they are.
    target.mAvatar = null;
    target.mUsername = null;
    target.mSign = null;
    target.mCacheSize = null;

    // Listeners are removed and holders nulled in pairs, so no view keeps referencing the fragment
    // through its listener.
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlMine.setOnClickListener(null);
    viewRlMine = null;
    viewRlBelongsToCompany.setOnClickListener(null);
    viewRlBelongsToCompany = null;
    viewIvQr.setOnClickListener(null);
    viewIvQr = null;
    viewRlCard.setOnClickListener(null);
    viewRlCard = null;
    viewRlClearCache.setOnClickListener(null);
    viewRlClearCache = null;
    viewRlChangePassword.setOnClickListener(null);
    viewRlChangePassword = null;
    viewRlMessageSetting.setOnClickListener(null);
    viewRlMessageSetting = null;
    viewRlAboutUs.setOnClickListener(null);
    viewRlAboutUs = null;
    viewRlLogout.setOnClickListener(null);
    viewRlLogout = null;
  }
}
