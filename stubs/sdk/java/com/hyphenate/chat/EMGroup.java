/*
 * Stand-in for the Hyphenate IM SDK's EMGroup: a chat group's name.
 */
package com.hyphenate.chat;

public class EMGroup {

    private final String mGroupName;

    EMGroup(String groupName) {
        mGroupName = groupName;
    }

    public String getGroupName() {
        return mGroupName;
    }
}
