/*
 * Stand-in for the Hyphenate IM SDK's EMGroupManager: the chat groups, kept in memory as the IM
 * server keeps them. No screen of the app makes a group; a group is made only through the
 * stand-in's own createGroup, as the IM server's console would make it.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {

    private final Map<String, EMGroup> mGroups = new LinkedHashMap<String, EMGroup>();

    EMGroupManager() {
    }

    /**
     * The stand-in's own call, as the IM server's console: makes a group of these user names under
     * a new id.
     */
    public synchronized EMGroup createGroup(String groupName, String... members) {
        EMGroup group = new EMGroup("group" + (mGroups.size() + 1), groupName, members);
        mGroups.put(group.getGroupId(), group);
        return group;
    }

    /**
     * There is no local store to load groups from.
     */
    public void loadAllGroups() {
    }

    /**
     * The groups the logged-in user is a member of.
     */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> groups = new ArrayList<EMGroup>();
        for (EMGroup group : mGroups.values()) {
            if (group.mMembers.contains(EMClient.getInstance().getCurrentUser())) {
                groups.add(group);
            }
        }
        return groups;
    }

    /**
     * The group with this id, or null when there is none.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return mGroups.get(groupId);
    }
}
