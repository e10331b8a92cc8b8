/*
 * Stand-in for the Hyphenate IM SDK's EMClient: a plain, in-process IM client. There is no IM
 * server: login and logout always succeed and answer their callback at once on the caller's thread;
 * contacts, groups and conversations are kept in memory and belong to the user who logged in last
 * (logging in as another user starts with empty ones, as a fresh local store would).
 */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {

    private static EMClient sInstance;

    private final EMOptions mOptions = new EMOptions();
    private String mCurrentUser = "";
    // The user whose contacts, groups and conversations the managers below hold.
    private String mDataOwner = "";
    private EMContactManager mContactManager = new EMContactManager();
    private EMGroupManager mGroupManager = new EMGroupManager();
    private EMChatManager mChatManager = new EMChatManager();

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
     * accepted.
     */
    public void login(String username, String password, EMCallBack callback) {
        synchronized (this) {
            if (!username.equals(mDataOwner)) {
                mDataOwner = username;
                mContactManager = new EMContactManager();
                mGroupManager = new EMGroupManager();
                mChatManager = new EMChatManager();
            }
            mCurrentUser = username;
        }
        callback.onSuccess();
    }

    /**
     * Logs the current user out. There is no push service, so unbinding the device token always
     * succeeds. The user's data stays in memory for the next login as the same user.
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
