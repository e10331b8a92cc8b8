/*
 * Stand-in for the Hyphenate IM SDK's EMContactManager: each user's IM contacts, block list and
 * the friend requests sent to him, kept in memory per user name, so that two users in one process
 * see each other's requests. A request waits until its receiver logs in; the contact listener
 * then hears of it once.
 */
package com.hyphenate.chat;

import com.hyphenate.EMContactListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final Map<String, Set<String>> mContacts = new HashMap<String, Set<String>>();
    /** Requests not yet told to their receiver: receiver -> [sender, reason] pairs. */
    private final Map<String, List<String[]>> mInvitations = new HashMap<String, List<String[]>>();
    private EMContactListener mListener;

    EMContactManager() {
    }

    private static Set<String> of(Map<String, Set<String>> map, String user) {
        Set<String> set = map.get(user);
        if (set == null) {
            set = new LinkedHashSet<String>();
            map.put(user, set);
        }
        return set;
    }

    private static String me() {
        return EMClient.getInstance().getCurrentUser();
    }

    public synchronized void setContactListener(EMContactListener listener) {
        mListener = listener;
    }

    /**
     * Tells the listener of the requests waiting for the user who just logged in.
     */
    synchronized void deliverInvitations() {
        List<String[]> waiting = mInvitations.remove(me());
        if (waiting != null && mListener != null) {
            for (String[] invitation : waiting) {
                mListener.onContactInvited(invitation[0], invitation[1]);
            }
        }
    }

    /**
     * Sends the user a friend request from the logged-in user.
     */
    public synchronized void addContact(String username, String reason) {
        // None of this stub's contact calls can fail or reach a server. In the Hyphenate SDK, they
        // are server calls that throw HyphenateException when they fail.
        List<String[]> waiting = mInvitations.get(username);
        if (waiting == null) {
            waiting = new ArrayList<String[]>();
            mInvitations.put(username, waiting);
        }
        waiting.add(new String[]{me(), reason});
    }

    /**
     * Accepts the user's request: each becomes the other's contact.
     */
    public synchronized void acceptInvitation(String username) {
        of(mContacts, me()).add(username);
        of(mContacts, username).add(me());
    }

    /**
     * Refuses the user's request; nothing changes but that it is answered.
     */
    public synchronized void declineInvitation(String username) {
    }

    /**
     * Ends the contact both ways.
     */
    public synchronized void deleteContact(String username) {
        of(mContacts, me()).remove(username);
        of(mContacts, username).remove(me());
    }

    /**
     * The logged-in user's contacts.
     */
    public synchronized List<String> getAllContactsFromServer() {
        return new ArrayList<String>(of(mContacts, me()));
    }

    /**
     * Nothing in the app blocks a user, so the block list is empty.
     */
    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<String>();
    }
}
