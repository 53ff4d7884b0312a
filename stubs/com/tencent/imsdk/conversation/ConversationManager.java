package com.tencent.imsdk.conversation;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.manager.BaseManager;

import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's internal conversation manager: the logged-in user's
 * conversation list, delete, pin and clear-unread, all in memory.
 */
public class ConversationManager {
    private static final ConversationManager instance = new ConversationManager();

    public static ConversationManager getInstance() {
        return instance;
    }

    /** The logged-in user's conversations, pinned first, then the newest last message first. */
    public List<Conversation> getConversationList() {
        return BaseManager.getInstance().getConversationList();
    }

    /** Adds a listener told of each conversation of the logged-in user that a received message changes. */
    public void addConversationListener(ConversationListener listener) {
        BaseManager.getInstance().addReceiveListener(listener);
    }

    /** Removes the conversations; clearMessages also drops their messages. */
    @SuppressWarnings("unchecked")
    public void deleteConversationList(List<ConversationKey> keys, boolean clearMessages, IMCallback callback) {
        if (!checkLogin(callback)) return;
        for (ConversationKey key : keys) {
            Conversation conversation = BaseManager.getInstance().getConversation(BaseManager.storeKey(key));
            if (conversation == null) continue;
            if (clearMessages) conversation.clearMessages();
            BaseManager.getInstance().removeConversation(BaseManager.storeKey(key));
        }
        if (callback != null) callback.success(null);
    }

    @SuppressWarnings("unchecked")
    public void pinConversation(ConversationKey key, boolean isPinned, IMCallback callback) {
        if (!checkLogin(callback)) return;
        Conversation conversation = key == null ? null : BaseManager.getInstance().getConversation(BaseManager.storeKey(key));
        if (conversation == null) {
            if (callback != null) callback.fail(BaseManager.ERR_INVALID_PARAMETERS, "conversation not found");
            return;
        }
        conversation.setPinned(isPinned);
        if (callback != null) callback.success(null);
    }

    /** Marks every one-to-one (c2c) and/or group conversation read. */
    @SuppressWarnings("unchecked")
    public void clearUnreadMessage(boolean c2c, boolean group, IMCallback callback) {
        if (!checkLogin(callback)) return;
        for (Conversation conversation : BaseManager.getInstance().getConversationList()) {
            int type = conversation.getConversationType();
            if ((c2c && type == Conversation.CONVERSATION_TYPE_C2C) || (group && type == Conversation.CONVERSATION_TYPE_GROUP)) {
                conversation.markRead(0);
            }
        }
        if (callback != null) callback.success(null);
    }

    private boolean checkLogin(IMCallback callback) {
        if (BaseManager.getInstance().isLoggedIn()) return true;
        if (callback != null) callback.fail(BaseManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        return false;
    }
}
