/*
 * Stand-in for the Hyphenate IM SDK's EMGroupManager: the logged-in user's groups, kept in memory
 * by group id.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMGroupManager {

    final Map<String, EMGroup> mGroups = new LinkedHashMap<String, EMGroup>();

    EMGroupManager() {
    }

    /**
     * The groups live in memory only, so there is no local store to load them from.
     */
    public void loadAllGroups() {
    }

    /**
     * The group with this id, or null when the user is in no such group.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return mGroups.get(groupId);
    }
}
