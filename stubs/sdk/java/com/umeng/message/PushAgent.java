/*
 * Stand-in for the Umeng push SDK's PushAgent: there is no push service, so the app start needs
 * nothing and an alias is reported as set to its callback at once.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static PushAgent sInstance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /**
     * Marks the app's start for push statistics; the stand-in keeps none.
     */
    public void onAppStart() {
    }

    public void setAlias(String alias, String aliasType, UTrack.ICallBack callBack) {
        callBack.onMessage(true, "");
    }
}
