/*
 * Stand-in for the Hyphenate IM SDK's EMOptions: the IM settings the app changes, held in memory.
 */
package com.hyphenate.chat;

public class EMOptions {

    private boolean mDeleteMessagesAsExitGroup = true;
    private boolean mAutoAcceptGroupInvitation = true;

    public void setDeleteMessagesAsExitGroup(boolean delete) {
        mDeleteMessagesAsExitGroup = delete;
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
        mAutoAcceptGroupInvitation = value;
    }
}
