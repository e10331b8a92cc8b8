/*
 * Stand-in for the Umeng push SDK's PushAgent: there is no push service, so the app start needs
 * nothing and an alias is reported as set to its callback at once. A message arrives only when
 * the stand-in's own deliver is called (as the push service would send it): it goes to the app's
 * message handler.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAgent {

    private static PushAgent sInstance;

    private Context context;

    private UmengMessageHandler messageHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        sInstance.context = context.getApplicationContext();
        return sInstance;
    }

    /**
     * Marks the app's start for push statistics; the stand-in keeps none.
     */
    public void onAppStart() {
    }

    /**
     * alias and aliasType are ignored and the call always succeeds here, whereas the Umeng SDK
     * binds the alias on its server and can report failure.
     */
    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "");
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /**
     * The stand-in's own call: a push message (its JSON) arrives and goes to the message handler.
     */
    public void deliver(String json) throws JSONException {
        messageHandler.handleMessage(context, new UMessage(new JSONObject(json)));
    }
}
