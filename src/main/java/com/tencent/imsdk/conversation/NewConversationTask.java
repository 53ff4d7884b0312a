package com.tencent.imsdk.conversation;

import java.util.ArrayList;
import java.util.List;

import app.common.Logger;

/** The conversation list the chat page shows; removed conversations leave it at once. */
public class NewConversationTask {
    private static final NewConversationTask instance = new NewConversationTask();
    private final List<Conversation> conversations = new ArrayList<>();

    public static NewConversationTask getInstance() {
        return instance;
    }

    public synchronized List<Conversation> getConversations() {
        return new ArrayList<>(conversations);
    }

    public synchronized void setConversations(List<Conversation> list) {
        conversations.clear();
        conversations.addAll(list);
    }

    /** Drops the given conversations (matched by conversation id); from says who asked (logged). */
    public synchronized void remove(List<Conversation> list, int from) {
        for (Conversation removed : list) {
            if (removed == null) continue;
            String id = removed.getConversationKey().getConversationID();
            conversations.removeIf(c -> c.getConversationKey().getConversationID().equals(id));
        }
        Logger.log("移除会话 " + list.size() + " from:" + from);
    }
}
