package com.tencent.imsdk.conversation;

import java.util.ArrayList;
import java.util.List;

import app.chat.message.CustomMessageDispatcher;
import app.common.Logger;

import com.tencent.imsdk.v2.IMFriendsInfoManager2;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import jallalix.CallNotifier;
import jallalix.InAppPushManager;

/**
 * Builds the conversation state after IM login: each conversation is classified by
 * IMConversationManager (secretary, announcements and reminders go to their stores) and the
 * intimacy and the friend info (IMFriendsInfoManager2) of the chat users are fetched. Received messages then go to the custom-message router,
 * and the conversations they change are classified the same way and shown as in-app pushes (system
 * notifications while the app is in the background).
 */
public class IMConversationManagerTwo {
    private static final IMConversationManagerTwo instance = new IMConversationManagerTwo();

    public static IMConversationManagerTwo getInstance() {
        return instance;
    }

    private final V2TIMAdvancedMsgListener messageListener = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            CustomMessageDispatcher.INSTANCE.dispatchCustomMessage(msg);
            // While the app is in the background the message shows as a system notification.
            com.jaltavel.baselibrary.bean.ImMsgInfo info = new com.jaltavel.baselibrary.bean.ImMsgInfo();
            info.setMsgType(1);
            info.setUserId(msg.getSender());
            info.setGroupId(msg.getGroupID());
            info.setSenderName(msg.getNickName());
            info.setMsg(ConversationUtil.startParse(com.tencent.imsdk.v2.MessageUtils.getMessage(msg)));
            CallNotifier.getInstance().handlePushMessage(app.common.AppGlobals.Companion.getContext(), info);
        }
    };

    private final ConversationListener conversationListener = list -> {
        IMConversationManager.parseSex(list);
        for (Conversation conversation : list) {
            if (IMConversationManager.isConversation(conversation, conversation.getC2cUserID()) != 0) {
                InAppPushManager.getInstance().showPush(conversation);
            }
        }
    };

    public void init() {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(messageListener);
        ConversationManager.getInstance().addConversationListener(conversationListener);
        List<Conversation> chats = new ArrayList<>();
        for (Conversation conversation : ConversationManager.getInstance().getConversationList()) {
            if (IMConversationManager.isConversation(conversation, conversation.getC2cUserID()) == 1) {
                chats.add(conversation);
                // A call invitation that came in the last 30 s opens the incoming page (CallComing).
                CallComing.parse(conversation, 1);
            }
        }
        Logger.info("IM会话初始化：" + chats.size());
        java.util.concurrent.CopyOnWriteArrayList<String> users = new java.util.concurrent.CopyOnWriteArrayList<>();
        for (Conversation chat : chats) users.add(chat.getC2cUserID());
        IMFriendsInfoManager2.getFriendsInfoList(users);
        GuardManager.getInstance().addTask(chats, () -> Logger.info("IM会话亲密度已更新"));
    }
}
