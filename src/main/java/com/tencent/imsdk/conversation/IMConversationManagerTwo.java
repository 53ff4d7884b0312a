package com.tencent.imsdk.conversation;

import java.util.ArrayList;
import java.util.List;

import app.common.Logger;

/**
 * Builds the conversation state after IM login: each conversation is classified by
 * IMConversationManager (secretary, announcements and reminders go to their stores) and the
 * intimacy of the chat users is fetched.
 */
public class IMConversationManagerTwo {
    private static final IMConversationManagerTwo instance = new IMConversationManagerTwo();

    public static IMConversationManagerTwo getInstance() {
        return instance;
    }

    public void init() {
        List<Conversation> chats = new ArrayList<>();
        for (Conversation conversation : ConversationManager.getInstance().getConversationList()) {
            if (IMConversationManager.isConversation(conversation, conversation.getC2cUserID()) == 1) {
                chats.add(conversation);
                // A call invitation that came in the last 30 s opens the incoming page (CallComing).
                CallComing.parse(conversation, 1);
            }
        }
        Logger.info("IM会话初始化：" + chats.size());
        GuardManager.getInstance().addTask(chats, () -> Logger.info("IM会话亲密度已更新"));
    }
}
