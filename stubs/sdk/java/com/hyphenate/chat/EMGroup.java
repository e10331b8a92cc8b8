/*
 * Stand-in for the Hyphenate IM SDK's EMGroup: a chat group's id, name and members, as the IM
 * server holds them.
 */
package com.hyphenate.chat;

import java.util.Arrays;
import java.util.List;

public class EMGroup {

    private final String mGroupId;
    private final String mGroupName;
    final List<String> mMembers;

    EMGroup(String groupId, String groupName, String... members) {
        mGroupId = groupId;
        mGroupName = groupName;
        mMembers = Arrays.asList(members);
    }

    public String getGroupId() {
        return mGroupId;
    }

    public String getGroupName() {
        return mGroupName;
    }
}
