package com.tencent.imsdk.message;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.manager.BaseManager;

/**
 * Stand-in for the Tencent IM SDK's internal message center: marks the logged-in user's
 * one-to-one or group conversation read (unread count to 0, its messages read).
 */
public class MessageCenter {
    private static final MessageCenter instance = new MessageCenter();

    public static MessageCenter getInstance() {
        return instance;
    }

    /** Marks the chat with userID read; time is the read-up-to time (0 = everything). */
    public void setC2CMessageRead(String userID, long time, IMCallback callback) {
        markRead("c2c_" + userID, time, callback);
    }

    public void setGroupMessageRead(String groupID, long time, IMCallback callback) {
        markRead("group_" + groupID, time, callback);
    }

    @SuppressWarnings("unchecked")
    private void markRead(String conversationID, long time, IMCallback callback) {
        if (!BaseManager.getInstance().isLoggedIn()) {
            if (callback != null) callback.fail(BaseManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        Conversation conversation = BaseManager.getInstance().getConversation(conversationID);
        if (conversation != null) conversation.markRead(time);
        if (callback != null) callback.success(null);
    }
}
