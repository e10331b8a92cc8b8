/*
 * Stand-in for the Hyphenate IM SDK's EMMessage: one chat message with its kind, direction,
 * sender, receiver, body, time and extension attributes, kept in memory.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum ChatType {
        Chat,
        GroupChat
    }

    public enum Type {
        TXT,
        IMAGE,
        VOICE
    }

    private static int sLastMsgId;

    private final String mMsgId;
    private final Type mType;
    private final Direct mDirect;
    private long mMsgTime;
    private final String mFrom;
    private final String mTo;
    private final EMMessageBody mBody;
    ChatType mChatType = ChatType.Chat;
    final Map<String, Object> mAttributes = new HashMap<String, Object>();

    EMMessage(Type type, Direct direct, String from, String to, EMMessageBody body) {
        this(String.valueOf(nextMsgId()), type, direct, from, to, body);
    }

    private EMMessage(String msgId, Type type, Direct direct, String from, String to, EMMessageBody body) {
        mMsgId = msgId;
        mType = type;
        mDirect = direct;
        mFrom = from;
        mTo = to;
        mBody = body;
        mMsgTime = System.currentTimeMillis();
    }

    /**
     * A text message from the logged-in user to the user (sent with the chat manager).
     */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(Type.TXT, Direct.SEND, EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content));
    }

    /**
     * The receiver's copy of a sent message: same content, time and attributes.
     */
    EMMessage received() {
        EMMessage copy = new EMMessage(mMsgId, mType, Direct.RECEIVE, mFrom, mTo, mBody);
        copy.mMsgTime = mMsgTime;
        copy.mChatType = mChatType;
        copy.mAttributes.putAll(mAttributes);
        return copy;
    }

    private static synchronized int nextMsgId() {
        return ++sLastMsgId;
    }

    /**
     * Chat (the default) for a message to a user, GroupChat for one to the group whose id is its receiver.
     */
    public void setChatType(ChatType chatType) {
        mChatType = chatType;
    }

    public void setAttribute(String name, boolean value) {
        mAttributes.put(name, value);
    }

    public void setAttribute(String name, String value) {
        mAttributes.put(name, value);
    }

    /**
     * The string attribute of that name, or the default when it is not set or not a string.
     */
    public String getStringAttribute(String name, String defaultValue) {
        Object value = mAttributes.get(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    /**
     * The boolean attribute of that name, or the default when it is not set or not a boolean.
     */
    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = mAttributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /**
     * The message's id; the sender's and the receiver's copies share it.
     */
    public String getMsgId() {
        return mMsgId;
    }

    public Direct direct() {
        return mDirect;
    }

    public Type getType() {
        return mType;
    }

    public String getFrom() {
        return mFrom;
    }

    public String getTo() {
        return mTo;
    }

    public EMMessageBody getBody() {
        return mBody;
    }

    /**
     * The message time in milliseconds since the epoch.
     */
    public long getMsgTime() {
        return mMsgTime;
    }
}
