package com.galdelio.eight.module.communication.hyphenate;

import com.hyphenate.chat.EMClient;

import java.util.Hashtable;
import java.util.Map;

/**
 * The app's chat helper: who is logged in to chat, their contacts and their chat settings.
 */
public class DemoHelper {

    private static DemoHelper instance;

    private String username;
    private Map<String, EaseUser> contactList;
    private DemoModel demoModel;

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
        if (contactList == null) {
            contactList = new Hashtable<String, EaseUser>();
            for (String name : EMClient.getInstance().contactManager().getAllContactsFromServer()) {
                contactList.put(name, new EaseUser(name));
            }
        }
        return contactList;
    }

    public synchronized void setCurrentUserName(String username) {
        this.username = username;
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
