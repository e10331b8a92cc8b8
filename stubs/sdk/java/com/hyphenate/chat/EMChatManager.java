/*
 * Stand-in for the Hyphenate IM SDK's EMChatManager: the logged-in user's conversations.
 */
package com.hyphenate.chat;

public class EMChatManager {

    EMChatManager() {
    }

    /**
     * The conversations live in memory only, so there is no local store to load them from.
     */
    public void loadAllConversations() {
    }
}
