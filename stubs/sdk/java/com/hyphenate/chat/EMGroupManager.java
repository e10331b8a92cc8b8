/*
 * Stand-in for the Hyphenate IM SDK's EMGroupManager: the logged-in user's groups, kept in memory
 * by group id.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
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
     * All the user's groups. Nothing in the app creates one, so the list stays empty.
     */
    public synchronized List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>(mGroups.values());
    }

    /**
     * The group with this id, or null when the user is in no such group.
     */
    public synchronized EMGroup getGroup(String groupId) {
        return mGroups.get(groupId);
    }
}
