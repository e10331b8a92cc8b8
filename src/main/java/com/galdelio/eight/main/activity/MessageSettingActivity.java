/*
 * Shows and edits message preferences through switch rows. init reads each stored flag from
 * DemoHelper's model and sets the matching Switch. A click on a row inverts its switch and writes
 * the new value back. The two group settings are also written to the EMClient options object.
 * After every click each switch matches the model. While new-message notification is off, the
 * sound and vibrate rows are hidden.
 */
package com.galdelio.eight.main.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.galdelio.eight.R;
import com.galdelio.eight.common.activity.BaseBlueActivity;
import com.galdelio.eight.module.communication.hyphenate.DemoHelper;
import com.galdelio.eight.module.communication.hyphenate.DemoModel;

/**
 * 消息设置
 */

public class MessageSettingActivity extends BaseBlueActivity {

    /**
     * All views are null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.tv_center)
    TextView mCenter;
    @BindView(R.id.switch_shake_notify)
    Switch switchShakeNotify;
    @BindView(R.id.switch_speaker)
    Switch switchSpeaker;
    @BindView(R.id.switch_delete_msg_when_exit_group)
    Switch switchDeleteMsgWhenExitGroup;
    @BindView(R.id.switch_auto_accept_group_invitation)
    Switch switchAutoAcceptGroupInvitation;
    @BindView(R.id.switch_new_message_notify)
    Switch switchNewMessageNotify;
    @BindView(R.id.switch_voice_notify)
    Switch switchVoiceNotify;
    /**
     * These two rows appear only while new-message notification is on; the click handler and init
     * both change their visibility.
     */
    @BindView(R.id.rl_voice_notify)
    RelativeLayout mRLVoiceNotify;
    @BindView(R.id.rl_shake_notify)
    RelativeLayout mRLShakeNotify;

    /**
     * Set in init and used by every click branch, so init must run before any click can reach
     * OnclickView.
     */
    private DemoModel model;
    /**
     * Only the delete-on-exit and auto-accept group settings are written to these options; the
     * other switches update only the model.
     */
    private EMOptions options;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_setting);
        // Binding must come before init, which reads and writes the bound views.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init(){
        mCenter.setText(getString(R.string.message_setting));

        model = DemoHelper.getInstance().getModel();

        options = EMClient.getInstance().getOptions();
        // Only the false branch changes visibility; when notification is on, the rows keep
        // whatever visibility the layout gives them.
        if(model.getSettingMsgNotification()){
            switchNewMessageNotify.setChecked(true);
        }else{
            switchNewMessageNotify.setChecked(false);
            mRLShakeNotify.setVisibility(View.GONE);
            mRLVoiceNotify.setVisibility(View.GONE);
        }

        // Sound and vibrate are loaded even while their rows are hidden, so the rows show the
        // right state when notification is turned back on.
        if(model.getSettingMsgSound()){
            switchVoiceNotify.setChecked(true);
        }else{
            switchVoiceNotify.setChecked(false);
        }

        if(model.getSettingMsgVibrate()){
            switchShakeNotify.setChecked(true);
        }else{
            switchShakeNotify.setChecked(false);
        }

        if(model.getSettingMsgSpeaker()){
            switchSpeaker.setChecked(true);
        }else{
            switchSpeaker.setChecked(false);
        }

        if(model.isDeleteMessagesAsExitGroup()){
            switchDeleteMsgWhenExitGroup.setChecked(true);
        }else{
            switchDeleteMsgWhenExitGroup.setChecked(false);
        }

        if(model.isAutoAcceptGroupInvitation()){
            switchAutoAcceptGroupInvitation.setChecked(true);
        }else{
            switchAutoAcceptGroupInvitation.setChecked(false);
        }


    }

    /**
     * A single handler serves the back arrow and six rows; each id listed here must also be
     * present in the layout, or binding fails.
     */
    @OnClick({R.id.iv_left, R.id.rl_new_message_notify, R.id.rl_voice_notify, R.id.rl_shake_notify, R.id.rl_speaker,
            R.id.rl_delete_msg_when_exit_group, R.id.rl_auto_accept_group_invitation})
    public void OnclickView(View v){
        switch (v.getId()){

            case R.id.iv_left:
                finish();
                break;

            case R.id.rl_new_message_notify:

                // The current checked state drives each branch. For example, when the switch is
                // checked it becomes unchecked, the model stores false, and both dependent rows
                // are hidden; the opposite click stores true and shows them again.
                if(switchNewMessageNotify.isChecked()){
                    switchNewMessageNotify.setChecked(false);
                    model.setSettingMsgNotification(false);
                    mRLShakeNotify.setVisibility(View.GONE);
                    mRLVoiceNotify.setVisibility(View.GONE);
                }else{
                    switchNewMessageNotify.setChecked(true);
                    model.setSettingMsgNotification(true);
                    mRLShakeNotify.setVisibility(View.VISIBLE);
                    mRLVoiceNotify.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.rl_voice_notify:

                if(switchVoiceNotify.isChecked()){
                    switchVoiceNotify.setChecked(false);
                    model.setSettingMsgSound(false);
                }else{
                    switchVoiceNotify.setChecked(true);
                    model.setSettingMsgSound(true);
                }
                break;

            case R.id.rl_shake_notify:

                if(switchShakeNotify.isChecked()){
                    switchShakeNotify.setChecked(false);
                    model.setSettingMsgVibrate(false);
                }else{
                    switchShakeNotify.setChecked(true);
                    model.setSettingMsgVibrate(true);
                }
                break;

            case R.id.rl_speaker:

                if(switchSpeaker.isChecked()){
                    switchSpeaker.setChecked(false);
                    model.setSettingMsgSpeaker(false);
                }else{
                    switchSpeaker.setChecked(true);
                    model.setSettingMsgSpeaker(true);
                }
                break;

            case R.id.rl_delete_msg_when_exit_group:

                // Writing both the model and the live client options keeps them in agreement;
                // updating only one would leave the client's behaviour different from what the
                // switch shows until the options are reloaded.
                if(switchDeleteMsgWhenExitGroup.isChecked()){
                    switchDeleteMsgWhenExitGroup.setChecked(false);
                    model.setDeleteMessagesAsExitGroup(false);
                    options.setDeleteMessagesAsExitGroup(false);

                }else{
                    switchDeleteMsgWhenExitGroup.setChecked(true);
                    model.setDeleteMessagesAsExitGroup(true);
                    options.setDeleteMessagesAsExitGroup(true);
                }
                break;

            case R.id.rl_auto_accept_group_invitation:

                // The same dual write as delete-on-exit: the model value and the client option
                // must change together.
                if(switchAutoAcceptGroupInvitation.isChecked()){
                    switchAutoAcceptGroupInvitation.setChecked(false);
                    model.setAutoAcceptGroupInvitation(false);
                    options.setAutoAcceptGroupInvitation(false);

                }else{
                    switchAutoAcceptGroupInvitation.setChecked(true);
                    model.setAutoAcceptGroupInvitation(true);
                    options.setAutoAcceptGroupInvitation(true);
                }
                break;
        }
    }
}
