package com.tencent.imsdk.conversation;

/** Stand-in for the Tencent IM SDK's internal conversation key: the peer's user id or group id, and the type. */
public class ConversationKey {
    private final String conversationID;
    private final int conversationType;

    public ConversationKey(String conversationID, int conversationType) {
        this.conversationID = conversationID;
        this.conversationType = conversationType;
    }

    public String getConversationID() {
        return conversationID;
    }

    public int getConversationType() {
        return conversationType;
    }
}
