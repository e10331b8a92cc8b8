/*
 * Stand-in for the Hyphenate IM SDK's EMGroupManager: the logged-in user's groups. Nothing in the
 * app creates a group, so the user is in none.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroupManager {

    EMGroupManager() {
    }

    /**
     * There is no local store to load groups from.
     */
    public void loadAllGroups() {
    }

    public List<EMGroup> getAllGroups() {
        return new ArrayList<EMGroup>();
    }

    /**
     * The group with this id; the user is in no group.
     */
    public EMGroup getGroup(String groupId) {
        return null;
    }
}
