package com.tencent.imsdk.conversation;

import java.util.List;

/** Stand-in for the Tencent IM SDK's internal conversation listener: the conversations a received message changed. */
public interface ConversationListener {
    void onConversationChanged(List<Conversation> conversationList);
}
