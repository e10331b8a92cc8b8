/*
 * Stores six chat switches as booleans in the private preference file "chat_settings", with each
 * getter and setter pair reading and writing one fixed key through get and set. A key that was
 * never written reads as true, so every option starts switched on. The model caches no values, so
 * a change written through one instance is seen by any other instance at its next read.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdelio.eight.common.global.MyApplication;

/**
 * The chat notification settings, kept in the app's preferences so that they last.
 */
public class DemoModel {

    /**
     * The preference file is opened once per instance from the application context.
     */
    private final SharedPreferences sp = MyApplication.getContext().getSharedPreferences("chat_settings", Context.MODE_PRIVATE);

    private boolean get(String key) {
        // The default of true applies only until the key has been set.
        return sp.getBoolean(key, true);
    }

    private void set(String key, boolean value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // get right after this returns the new value.
        sp.edit().putBoolean(key, value).apply();
    }

    public boolean getSettingMsgNotification() {
        return get("msg_notification");
    }

    public void setSettingMsgNotification(boolean value) {
        set("msg_notification", value);
    }

    public boolean getSettingMsgSound() {
        return get("msg_sound");
    }

    public void setSettingMsgSound(boolean value) {
        set("msg_sound", value);
    }

    public boolean getSettingMsgVibrate() {
        return get("msg_vibrate");
    }

    public void setSettingMsgVibrate(boolean value) {
        set("msg_vibrate", value);
    }

    public boolean getSettingMsgSpeaker() {
        return get("msg_speaker");
    }

    public void setSettingMsgSpeaker(boolean value) {
        set("msg_speaker", value);
    }

    public boolean isDeleteMessagesAsExitGroup() {
        return get("delete_messages_as_exit_group");
    }

    public void setDeleteMessagesAsExitGroup(boolean value) {
        set("delete_messages_as_exit_group", value);
    }

    public boolean isAutoAcceptGroupInvitation() {
        return get("auto_accept_group_invitation");
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        set("auto_accept_group_invitation", value);
    }
}
