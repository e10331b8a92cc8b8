/*
 * Stand-in for the Umeng push SDK's UmengMessageHandler: the app's handler of arriving messages.
 * PushAgent.deliver hands each message to handleMessage, which passes it to
 * dealWithNotificationMessage. The stand-in shows no notification of its own.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

    public void handleMessage(Context context, UMessage msg) {
        // All messages go here; Umeng routes custom ones to dealWithCustomMessage instead.
        dealWithNotificationMessage(context, msg);
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
