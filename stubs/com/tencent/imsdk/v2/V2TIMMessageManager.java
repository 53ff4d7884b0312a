/*
 * Builds each message around one internal element and stores it through BaseManager. Sending
 * writes the sender's copy, then a per-receiver copy straight into each side's conversation, and
 * then tells the receiver's listeners, with no network or server in between.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageCenter;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.imsdk.message.VideoElement;

/**
 * Stand-in for the Tencent IM SDK's V2TIMMessageManager: creates text, custom, image, sound and
 * video messages, sends them to another user (or a group) of this process, inserts local-only
 * messages and marks one-to-one chats read. The callback runs on the calling thread.
 */
public class V2TIMMessageManager {
    static final V2TIMMessageManager instance = new V2TIMMessageManager();

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new Message(new TextElement(text)));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new Message(new CustomElement(data)));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(new Message(new ImageElement(imagePath)));
    }

    public V2TIMMessage createSoundMessage(String soundPath, int duration) {
        return new V2TIMMessage(new Message(new SoundElement(soundPath, duration)));
    }

    /**
     * The type argument is not used in this stub; the SDK takes it as the video file's type.
     */
    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(new Message(new VideoElement(videoFilePath, snapshotPath, duration)));
    }

    /**
     * Delivers msg from the logged-in user to receiver (or to the other members of groupID) and
     * returns its id. The receiver's conversation with the sender gets it as an unread message.
     */
    public String sendMessage(V2TIMMessage msg, String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              V2TIMSendCallback<V2TIMMessage> callback) {
        BaseManager core = BaseManager.getInstance();
        String sender = core.getLoginUser();
        if (sender.isEmpty()) {
            if (callback != null) callback.onError(BaseManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return "";
        }
        if (msg == null || (TextUtils.isEmpty(receiver) && TextUtils.isEmpty(groupID))) {
            if (callback != null) callback.onError(BaseManager.ERR_INVALID_PARAMETERS, "invalid receiver");
            return "";
        }
        Message message = msg.getMessage();
        message.setMsgID(sender + "-" + core.nextSeq());
        message.setSender(sender);
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setIsMessageSender(true);
        // priority and onlineUserOnly are ignored in this stub, so the message is stored and
        // delivered even when onlineUserOnly is true; the SDK keeps such a message out of history
        // and away from receivers who are offline.
        msg.setOfflinePushInfo(offlinePushInfo);
        if (!TextUtils.isEmpty(groupID)) {
            message.setGroupID(groupID);
            core.deliver(sender, groupID, true, message);
            for (String member : core.groupMembers(groupID, sender)) {
                Message copy = message.copyForReceiver("");
                received(member, core.deliver(member, groupID, true, copy), copy);
            }
        } else {
            message.setUserID(receiver);
            core.deliver(sender, receiver, false, message);
            Message copy = message.copyForReceiver(sender);
            received(receiver, core.deliver(receiver, sender, false, copy), copy);
        }
        if (callback != null) {
            // Progress is reported once, as 100, just before success; the SDK reports upload
            // progress step by step as it goes.
            callback.onProgress(100);
            callback.onSuccess(msg);
        }
        return message.getMsgID();
    }

    /** Tells the receiver's listeners (added while the receiver was logged in) of the message and the changed conversation. */
    private static void received(String owner, com.tencent.imsdk.conversation.Conversation conversation, Message message) {
        for (Object listener : BaseManager.getInstance().receiveListenersOf(owner)) {
            if (listener instanceof V2TIMAdvancedMsgListener) {
                ((V2TIMAdvancedMsgListener) listener).onRecvNewMessage(new V2TIMMessage(message));
            } else if (listener instanceof com.tencent.imsdk.conversation.ConversationListener) {
                ((com.tencent.imsdk.conversation.ConversationListener) listener).onConversationChanged(java.util.Collections.singletonList(conversation));
            }
        }
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        BaseManager.getInstance().addReceiveListener(listener);
    }

    /** Stores msg in the logged-in user's chat with userID only (nothing is sent, nothing unread). */
    public String insertC2CMessageToLocalStorage(V2TIMMessage msg, String userID, String sender,
                                                 V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(msg, userID, false, sender, callback);
    }

    public String insertGroupMessageToLocalStorage(V2TIMMessage msg, String groupID, String sender,
                                                   V2TIMValueCallback<V2TIMMessage> callback) {
        return insert(msg, groupID, true, sender, callback);
    }

    private String insert(V2TIMMessage msg, String peer, boolean isGroup, String sender,
                          V2TIMValueCallback<V2TIMMessage> callback) {
        BaseManager core = BaseManager.getInstance();
        if (!core.isLoggedIn()) {
            if (callback != null) callback.onError(BaseManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return "";
        }
        if (msg == null || TextUtils.isEmpty(peer)) {
            if (callback != null) callback.onError(BaseManager.ERR_INVALID_PARAMETERS, "invalid conversation");
            return "";
        }
        Message message = msg.getMessage();
        message.setMsgID(core.getLoginUser() + "-" + core.nextSeq());
        message.setSender(sender);
        message.setTimestamp(System.currentTimeMillis() / 1000);
        message.setSelfRead(true);
        if (isGroup) message.setGroupID(peer); else message.setUserID(peer);
        core.deliver(core.getLoginUser(), peer, isGroup, message);
        if (callback != null) callback.onSuccess(msg);
        return message.getMsgID();
    }

    /** Up to count messages of the logged-in user's chat with userID, newest first (lastMsg: paging, not kept here). */
    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg,
                                         V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        history("c2c_" + userID, count, callback);
    }

    /** Up to count messages of the group groupID as the logged-in user holds it, newest first. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg,
                                           V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        history("group_" + groupID, count, callback);
    }

    private void history(String key, int count, V2TIMValueCallback<java.util.List<V2TIMMessage>> callback) {
        com.tencent.imsdk.conversation.Conversation conversation = BaseManager.getInstance().getConversation(key);
        java.util.List<V2TIMMessage> list = new java.util.ArrayList<>();
        if (conversation != null) {
            java.util.List<Message> messages = conversation.getMessages();
            for (int i = messages.size() - 1; i >= 0 && list.size() < count; i--) list.add(new V2TIMMessage(messages.get(i)));
        }
        if (callback != null) callback.onSuccess(list);
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        MessageCenter.getInstance().setC2CMessageRead(userID, 0, new IMCallback<Object>(callback) {
        });
    }
}
