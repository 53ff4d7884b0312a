package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

/**
 * The app's view of an SDK conversation (kept in the SDK's package to reach the internal
 * Conversation): peer, unread count, last message and pin state.
 */
public class IMConversation {
    private Conversation conversation;

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public ConversationKey getConversationKey() {
        return conversation == null ? null : conversation.getConversationKey();
    }

    public String getC2cUserID() {
        return conversation == null ? "" : conversation.getC2cUserID();
    }

    public String getC2cNickname() {
        return conversation == null ? "" : conversation.getC2cNickname();
    }

    public int getUnreadMessageCount() {
        return conversation == null ? 0 : conversation.getUnreadMessageCount();
    }

    public Message getLastMessage() {
        return conversation == null ? null : conversation.getLastMessage();
    }

    public boolean isPinned() {
        return conversation != null && conversation.isPinned();
    }
}
