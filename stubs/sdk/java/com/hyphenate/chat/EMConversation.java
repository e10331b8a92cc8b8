/*
 * Stand-in for the Hyphenate IM SDK's EMConversation: one chat (with a user or a group) and its
 * messages, kept in memory in the order they came.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {

    public enum EMConversationType {
        Chat,
        GroupChat
    }

    private final String mConversationId;
    private final EMConversationType mType;
    final List<EMMessage> mMessages = new ArrayList<EMMessage>();
    int mUnreadMsgCount;

    EMConversation(String conversationId, EMConversationType type) {
        mConversationId = conversationId;
        mType = type;
    }

    synchronized void add(EMMessage message, boolean unread) {
        mMessages.add(message);
        if (unread) {
            mUnreadMsgCount++;
        }
    }

    public String conversationId() {
        return mConversationId;
    }

    public EMConversationType getType() {
        return mType;
    }

    public synchronized int getUnreadMsgCount() {
        return mUnreadMsgCount;
    }

    public synchronized int getAllMsgCount() {
        return mMessages.size();
    }

    /**
     * Up to pageSize messages that came before the one with startMsgId (the newest ones when
     * startMsgId is null or not in the conversation), oldest first.
     */
    public synchronized List<EMMessage> loadMoreMsgFromDB(String startMsgId, int pageSize) {
        int end = mMessages.size();
        for (int i = 0; i < mMessages.size(); i++) {
            if (mMessages.get(i).getMsgId().equals(startMsgId)) {
                end = i;
            }
        }
        return new ArrayList<EMMessage>(mMessages.subList(Math.max(0, end - pageSize), end));
    }

    public synchronized void markAllMessagesAsRead() {
        mUnreadMsgCount = 0;
    }

    /**
     * The newest message, or null when the conversation has none.
     */
    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }
}
