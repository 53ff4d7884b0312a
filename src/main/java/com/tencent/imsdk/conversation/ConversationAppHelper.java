package com.tencent.imsdk.conversation;

import com.tencent.imsdk.manager.BaseManager;

import java.util.ArrayList;
import java.util.List;

/** Conversation helpers the app needs outside the list page. */
public class ConversationAppHelper {
    /** The ids of the family (group) chats in my conversation list. */
    public static List<String> getAllFamilyIds() {
        List<String> ids = new ArrayList<>();
        for (Conversation conversation : ConversationManager.getInstance().getConversationList()) {
            if (conversation.getConversationType() == Conversation.CONVERSATION_TYPE_GROUP) {
                ids.add(conversation.getGroupID());
            }
        }
        return ids;
    }

    /** Deletes the conversations left without any message (nothing to show in the list). */
    public static void clearInvalidMessage() {
        List<ConversationKey> keys = new ArrayList<>();
        for (Conversation conversation : ConversationManager.getInstance().getConversationList()) {
            if (conversation.getLastMessage() == null) {
                keys.add(conversation.getConversationKey());
            }
        }
        if (!keys.isEmpty()) {
            ConversationManager.getInstance().deleteConversationList(keys, true, null);
        }
    }
}
