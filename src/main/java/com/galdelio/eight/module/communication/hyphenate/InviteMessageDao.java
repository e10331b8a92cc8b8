/*
 * Every call is passed on to the DemoDBManager singleton, so any number of instances read and
 * write the same requests and the same unread count.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;

import java.util.List;

/**
 * The friend requests of the current user, and how many of them are unread.
 */
public class InviteMessageDao {

    public InviteMessageDao(Context context) {
    }

    /**
     * Keeps the request, replacing an earlier one from the same user, and counts it unread.
     */
    public void saveMessage(InviteMessage message) {
        DemoDBManager.getInstance().saveMessage(message);
    }

    /**
     * Changes the status of the stored request with this id, for example once the user has
     * answered it.
     */
    public void updateMessage(int id, InviteMessage.InviteMessageStatus status) {
        DemoDBManager.getInstance().updateMessage(id, status);
    }

    /**
     * The requests, oldest first.
     */
    public List<InviteMessage> getMessagesList() {
        return DemoDBManager.getInstance().getMessagesList();
    }

    /**
     * Requests are removed by sender name, not by id.
     */
    public void deleteMessage(String from) {
        DemoDBManager.getInstance().deleteMessage(from);
    }

    public int getUnreadMessagesCount() {
        return DemoDBManager.getInstance().getUnreadNotifyCount();
    }

    /**
     * Sets the stored count outright rather than adding to it; for example, passing 0 clears it.
     */
    public void saveUnreadMessageCount(int count) {
        DemoDBManager.getInstance().setUnreadNotifyCount(count);
    }
}
