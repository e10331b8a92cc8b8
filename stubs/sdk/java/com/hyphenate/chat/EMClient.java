/*
 * Stand-in for the Hyphenate IM SDK's EMClient: a plain, in-process IM client. There is no IM
 * server: login and logout always succeed and answer their callback at once on the caller's thread.
 * Contacts and conversations are kept per user, so one process can hold several users in turn.
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static EMClient sInstance;

    private final EMOptions mOptions = new EMOptions();
    private String mCurrentUser = "";
    private final EMContactManager mContactManager = new EMContactManager();
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMChatManager mChatManager = new EMChatManager();

    private EMClient() {
    }

    public static synchronized EMClient getInstance() {
        if (sInstance == null) {
            sInstance = new EMClient();
        }
        return sInstance;
    }

    /**
     * Logs the user in. The stand-in has no account store, so any user name and password are
     * accepted. Friend requests that came while he was away are told to the contact listener.
     */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            mCurrentUser = username;
        }
        mContactManager.deliverInvitations();
        callback.onSuccess();
    }

    /**
     * Logs the current user out. There is no push service, so unbinding the device token always
     * succeeds.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            mCurrentUser = "";
        }
        callback.onSuccess();
    }

    /**
     * The user name that is logged in, or "" when nobody is.
     */
    public synchronized String getCurrentUser() {
        return mCurrentUser;
    }

    public synchronized EMContactManager contactManager() {
        return mContactManager;
    }

    public synchronized EMGroupManager groupManager() {
        return mGroupManager;
    }

    public synchronized EMChatManager chatManager() {
        return mChatManager;
    }

    public EMOptions getOptions() {
        return mOptions;
    }
}
