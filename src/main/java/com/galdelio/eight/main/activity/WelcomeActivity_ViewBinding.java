/*
 * Fills WelcomeActivity's resource fields. Every constructor resolves a Context and reads
 * not_connect_to_server into notConnectServer; the one-argument form uses the activity itself as
 * the context, and the View form uses the view's context.
 */
package com.galdelio.eight.main.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galdelio.eight.R;

public class WelcomeActivity_ViewBinding implements Unbinder {

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity welcomeActivity) {
        this(welcomeActivity, welcomeActivity);
    }

    @Deprecated
    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity welcomeActivity, View sourceView) {
        this(welcomeActivity, sourceView.getContext());
    }

    @UiThread
    public WelcomeActivity_ViewBinding(WelcomeActivity welcomeActivity, Context context) {
        Resources res = context.getResources();
        welcomeActivity.notConnectServer = res.getString(R.string.not_connect_to_server);
    }

    @Override
    @CallSuper
    public void unbind() {
    }
}
