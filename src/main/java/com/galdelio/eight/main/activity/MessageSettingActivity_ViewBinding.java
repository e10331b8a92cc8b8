/*
 * Connects MessageSettingActivity to its layout. It stores a TextView, six Switches and two
 * RelativeLayout rows in the activity's fields by id. It also sends clicks from the back arrow and
 * six rows to the activity's OnclickView. Every lookup is required, so the constructor must run
 * after setContentView. unbind clears the fields and listeners and may be called only once.
 */
package com.galdelio.eight.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdelio.eight.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  /**
   * A null value means unbind has already run; a second call then throws.
   */
  private MessageSettingActivity target;

  /**
   * One reference per clickable view, kept so unbind can detach its listener, including views that
   * also have an activity field.
   */
  private View rlVoiceNotifyView;
  private View rlShakeNotifyView;
  private View ivLeftView;
  private View rlNewMessageNotifyView;
  private View rlSpeakerView;
  private View rlDeleteMsgWhenExitGroupView;
  private View rlAutoAcceptGroupInvitationView;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // The decor view covers the whole window, so the lookups find views set with setContentView;
    // calling this earlier fails on the first lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mCenter'", TextView.class);
    target.switchNewMessageNotify = Utils.findRequiredViewAsType(source, R.id.switch_new_message_notify, "field 'switchNewMessageNotify'", Switch.class);
    target.switchVoiceNotify = Utils.findRequiredViewAsType(source, R.id.switch_voice_notify, "field 'switchVoiceNotify'", Switch.class);
    target.switchShakeNotify = Utils.findRequiredViewAsType(source, R.id.switch_shake_notify, "field 'switchShakeNotify'", Switch.class);
    target.switchSpeaker = Utils.findRequiredViewAsType(source, R.id.switch_speaker, "field 'switchSpeaker'", Switch.class);
    target.switchDeleteMsgWhenExitGroup = Utils.findRequiredViewAsType(source, R.id.switch_delete_msg_when_exit_group, "field 'switchDeleteMsgWhenExitGroup'", Switch.class);
    target.switchAutoAcceptGroupInvitation = Utils.findRequiredViewAsType(source, R.id.switch_auto_accept_group_invitation, "field 'switchAutoAcceptGroupInvitation'", Switch.class);
    // The voice and shake rows are looked up once and used twice: cast to RelativeLayout for the
    // activity's field, and used as a click source.
    view = Utils.findRequiredView(source, R.id.rl_voice_notify, "field 'mRLVoiceNotify' and method 'OnclickView'");
    target.mRLVoiceNotify = Utils.castView(view, R.id.rl_voice_notify, "field 'mRLVoiceNotify'", RelativeLayout.class);
    rlVoiceNotifyView = view;
    // The debouncing listener drops a repeat click that arrives before the previous click's
    // re-enable runs, so a double tap toggles the switch only once rather than flipping it back.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shake_notify, "field 'mRLShakeNotify' and method 'OnclickView'");
    target.mRLShakeNotify = Utils.castView(view, R.id.rl_shake_notify, "field 'mRLShakeNotify'", RelativeLayout.class);
    rlShakeNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    // The back arrow has no field in the activity; it exists here only as a click source, and
    // OnclickView finishes the activity for it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'OnclickView'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    // The new-message, speaker and group rows are click-only, because the activity reads their
    // state from the Switch fields rather than from the rows.
    view = Utils.findRequiredView(source, R.id.rl_new_message_notify, "method 'OnclickView'");
    rlNewMessageNotifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_speaker, "method 'OnclickView'");
    rlSpeakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete_msg_when_exit_group, "method 'OnclickView'");
    rlDeleteMsgWhenExitGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_auto_accept_group_invitation, "method 'OnclickView'");
    rlAutoAcceptGroupInvitationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnclickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is nulled before the views are cleared, so a repeated call fails at the check
    // instead of clearing the fields again.
    MessageSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCenter = null;
    target.switchNewMessageNotify = null;
    target.switchVoiceNotify = null;
    target.switchShakeNotify = null;
    target.switchSpeaker = null;
    target.switchDeleteMsgWhenExitGroup = null;
    target.switchAutoAcceptGroupInvitation = null;
    // The two rows held both as fields and as click sources are cleared here; their listeners are
    // removed below through the separate references.
    target.mRLVoiceNotify = null;
    target.mRLShakeNotify = null;

    // Removing the listeners drops the anonymous objects that capture the activity, so the rows no
    // longer keep it reachable.
    rlVoiceNotifyView.setOnClickListener(null);
    rlVoiceNotifyView = null;
    rlShakeNotifyView.setOnClickListener(null);
    rlShakeNotifyView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
    rlNewMessageNotifyView.setOnClickListener(null);
    rlNewMessageNotifyView = null;
    rlSpeakerView.setOnClickListener(null);
    rlSpeakerView = null;
    rlDeleteMsgWhenExitGroupView.setOnClickListener(null);
    rlDeleteMsgWhenExitGroupView = null;
    rlAutoAcceptGroupInvitationView.setOnClickListener(null);
    rlAutoAcceptGroupInvitationView = null;
  }
}
