/*
 * Stand-in for the Hyphenate IM SDK's EMContactManager: the logged-in user's IM contacts and block
 * list, kept in memory. With no other party in the process to accept a friend request, a request
 * makes the user a contact at once.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    private final List<String> mContacts = new ArrayList<String>();
    // Nothing in the app blocks a user, so this list stays empty.
    private final List<String> mBlackList = new ArrayList<String>();

    EMContactManager() {
    }

    public synchronized void addContact(String username, String reason) {
        if (!mContacts.contains(username)) {
            mContacts.add(username);
        }
    }

    public synchronized void deleteContact(String username) {
        mContacts.remove(username);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>(mBlackList);
    }
}
