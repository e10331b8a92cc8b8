/*
 * Stand-in for the Hyphenate IM SDK's EMContactListener: what the contact manager tells the app.
 * Only the friend request the app keeps as an invite message.
 */
package com.hyphenate;

public interface EMContactListener {

    /**
     * Another user asked the logged-in user to be friends, with the reason he wrote.
     */
    void onContactInvited(String username, String reason);
}
