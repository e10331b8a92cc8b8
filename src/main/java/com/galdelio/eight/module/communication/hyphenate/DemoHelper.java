/*
 * Keeps one shared holder of the logged-in chat user's state: the user name, a contact map built
 * on first use and a settings model built on first use. Building the holder also registers a
 * contact listener with the chat client, so friend requests are saved only after getInstance has
 * run once. setCurrentUserName drops the cached contacts and model, so the next getContactList or
 * getModel builds them again for the new user. Every public method is synchronized, so the fields
 * are read and changed under the one instance's lock.
 */
package com.galdelio.eight.module.communication.hyphenate;

import com.galdelio.eight.common.global.MyApplication;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;

import java.util.Hashtable;
import java.util.Map;

/**
 * The app's chat helper: who is logged in to chat, their contacts and their chat settings.
 */
public class DemoHelper {

    /**
     * Set by the first getInstance call and never cleared afterwards.
     */
    private static DemoHelper instance;

    private String username;
    private Map<String, EaseUser> contactList;
    private DemoModel demoModel;

    /**
     * Keeps each friend request the chat server sends the logged-in user as an invite message.
     */
    private DemoHelper() {
        // The contact manager takes one listener here, so this replaces any listener set on it
        // before.
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                InviteMessage msg = new InviteMessage();
                msg.setFrom(username);
                msg.setReason(reason);
                msg.setStatus(InviteMessage.InviteMessageStatus.BEINVITEED);
                // Each incoming request is stored as not yet answered, with the sender's name and
                // reason as received.
                new InviteMessageDao(MyApplication.getContext()).saveMessage(msg);
            }
        });
    }

    public static synchronized DemoHelper getInstance() {
        if (instance == null) {
            instance = new DemoHelper();
        }
        return instance;
    }

    /**
     * The current user's contacts by user name, loaded from the chat contact manager once per user.
     */
    public synchronized Map<String, EaseUser> getContactList() {
        // The map is built once per user, so later calls return the same map object and changes
        // callers make to it last until setCurrentUserName clears it.
        if (contactList == null) {
            contactList = new Hashtable<String, EaseUser>();
            for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                // Each contact starts with only its user name, so its nick and initial letter fall
                // back to that name.
                contactList.put(name, new EaseUser(name));
            }
        }
        return contactList;
    }

    public synchronized void setCurrentUserName(String username) {
        this.username = username;
        // Clearing both caches here is what ties them to one user; without it the previous user's
        // contacts and model would be returned.
        contactList = null;
        demoModel = null;
    }

    public synchronized String getCurrentUsernName() {
        return username;
    }

    public synchronized DemoModel getModel() {
        if (demoModel == null) {
            demoModel = new DemoModel();
        }
        return demoModel;
    }
}
