/*
 * Stand-in for the Hyphenate IM SDK's EMOptions: the IM settings the app changes. With no IM server
 * there is nothing for them to change, so they are not kept.
 */
package com.hyphenate.chat;

public class EMOptions {

    public void setDeleteMessagesAsExitGroup(boolean delete) {
    }

    public void setAutoAcceptGroupInvitation(boolean value) {
    }
}
