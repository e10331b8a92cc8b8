/*
 * Removes a contact from this device's store by passing the call on to the DemoDBManager
 * singleton.
 */
package com.galdelio.eight.module.communication.hyphenate;

import android.content.Context;

/**
 * The current user's contacts kept on this device.
 */
public class UserDao {

    public UserDao(Context context) {
    }

    public void deleteContact(String username) {
        DemoDBManager.getInstance().deleteContact(username);
    }
}
