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
     * The newest message, or null when the conversation has none.
     */
    public synchronized EMMessage getLastMessage() {
        return mMessages.isEmpty() ? null : mMessages.get(mMessages.size() - 1);
    }
}
