/*
 * Stand-in for the Hyphenate IM SDK's EMChatManager: each user's conversations, kept in memory per
 * user name. A message sent to a user lands in the sender's conversation with him and, unread, in
 * his conversation with the sender. One sent to a group lands in each member's conversation with
 * the group, unread for all but the sender.
 */
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class EMChatManager {

    private final Map<String, Map<String, EMConversation>> mConversations = new HashMap<String, Map<String, EMConversation>>();

    EMChatManager() {
    }

    private Map<String, EMConversation> of(String user) {
        Map<String, EMConversation> conversations = mConversations.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<String, EMConversation>();
            mConversations.put(user, conversations);
        }
        return conversations;
    }

    private EMConversation conversation(String owner, String other, EMConversation.EMConversationType type) {
        EMConversation conversation = of(owner).get(other);
        if (conversation == null) {
            conversation = new EMConversation(other, type);
            of(owner).put(other, conversation);
        }
        return conversation;
    }

    /**
     * The conversations live in memory only, so there is no local store to load them from.
     */
    public void loadAllConversations() {
    }

    /**
     * The logged-in user's conversations by conversation id (the other user's name).
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        return new LinkedHashMap<String, EMConversation>(of(EMClient.getInstance().getCurrentUser()));
    }

    /**
     * Delivers the message: into the sender's conversation, and unread into the receiver's or, for
     * a group, into each other member's conversation with the group.
     */
    public synchronized void sendMessage(EMMessage message) {
        if (message.mChatType == EMMessage.ChatType.GroupChat) {
            conversation(message.getFrom(), message.getTo(), EMConversation.EMConversationType.GroupChat).add(message, false);
            for (String member : EMClient.getInstance().groupManager().getGroup(message.getTo()).mMembers) {
                if (!member.equals(message.getFrom())) {
                    conversation(member, message.getTo(), EMConversation.EMConversationType.GroupChat).add(message.received(), true);
                }
            }
            return;
        }
        conversation(message.getFrom(), message.getTo(), EMConversation.EMConversationType.Chat).add(message, false);
        conversation(message.getTo(), message.getFrom(), EMConversation.EMConversationType.Chat).add(message.received(), true);
    }

    /**
     * The logged-in user's conversation with that user or group, made empty when there is none yet.
     */
    public synchronized EMConversation getConversation(String username, EMConversation.EMConversationType type, boolean createIfNotExists) {
        // createIfNotExists is ignored, so a missing conversation is always made here. The
        // Hyphenate SDK returns null for a conversation that does not exist when that flag is
        // false.
        return conversation(EMClient.getInstance().getCurrentUser(), username, type);
    }

    /**
     * Removes the logged-in user's conversation with that id; false when there was none.
     */
    public synchronized boolean deleteConversation(String username, boolean deleteMessages) {
        // deleteMessages is ignored. The dropped conversation always takes its messages with it,
        // and a later getConversation starts an empty one. In the Hyphenate SDK, the flag decides
        // whether the stored messages are deleted too.
        return of(EMClient.getInstance().getCurrentUser()).remove(username) != null;
    }
}
