/*
 * Stand-in for the Hyphenate IM SDK's EMMessage: one chat message with its kind, direction, time
 * and extension attributes, kept in memory.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {

    public enum Direct {
        SEND,
        RECEIVE
    }

    public enum Type {
        TXT,
        IMAGE,
        VOICE
    }

    private final Type mType;
    private final Direct mDirect;
    private final long mMsgTime;
    final Map<String, Object> mAttributes = new HashMap<String, Object>();

    EMMessage(Type type, Direct direct) {
        mType = type;
        mDirect = direct;
        mMsgTime = System.currentTimeMillis();
    }

    /**
     * The boolean attribute of that name, or the default when it is not set or not a boolean.
     */
    public boolean getBooleanAttribute(String name, boolean defaultValue) {
        Object value = mAttributes.get(name);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public Direct direct() {
        return mDirect;
    }

    public Type getType() {
        return mType;
    }

    /**
     * The message time in milliseconds since the epoch.
     */
    public long getMsgTime() {
        return mMsgTime;
    }
}
