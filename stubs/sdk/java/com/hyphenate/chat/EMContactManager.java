/*
 * Stand-in for the Hyphenate IM SDK's EMContactManager: the logged-in user's IM contacts and block
 * list. There is no IM server to tell, so adding or deleting a contact does nothing here.
 */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMContactManager {

    // Nothing in the app blocks a user, so this list stays empty.
    private final List<String> mBlackList = new ArrayList<String>();

    EMContactManager() {
    }

    public void addContact(String username, String reason) {
    }

    public void deleteContact(String username) {
    }

    /**
     * The logged-in user's contacts. Nothing has added one yet.
     */
    public synchronized List<String> getAllContactsFromServer() {
        return new ArrayList<String>();
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>(mBlackList);
    }
}
