/*
 * Stand-in for the Hyphenate IM SDK's EMChatManager: the logged-in user's conversations, kept in
 * memory by conversation id.
 */
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    final Map<String, EMConversation> mConversations = new LinkedHashMap<String, EMConversation>();

    EMChatManager() {
    }

    /**
     * The conversations live in memory only, so there is no local store to load them from.
     */
    public void loadAllConversations() {
    }
}
