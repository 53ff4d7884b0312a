package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's internal conversation (com.tencent.imsdk.conversation): one
 * user's chat with another user (type 1) or a group (type 2), built from the messages sent and
 * received, with the last message, unread count, pin state, order key and @-mentions.
 */
public class Conversation {
    public static final int CONVERSATION_TYPE_C2C = 1;
    public static final int CONVERSATION_TYPE_GROUP = 2;

    private final ConversationKey conversationKey;
    private final String peer;
    private String c2cNickname = "";
    private String c2cFaceUrl = "";
    private final List<Message> messages = new ArrayList<>();
    private final List<ConversationAtInfo> conversationAtInfoList = new ArrayList<>();
    private boolean pinned;
    private long orderKey;

    public Conversation(ConversationKey conversationKey, String peer) {
        this.conversationKey = conversationKey;
        this.peer = peer;
    }

    synchronized void clearMessages() {
        messages.clear();
        conversationAtInfoList.clear();
    }

    public synchronized void addMessage(Message message, long seq) {
        messages.add(message);
        orderKey = seq;
    }

    /** The messages, oldest first. */
    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    public void setPeerProfile(String nickname, String faceUrl) {
        c2cNickname = nickname;
        c2cFaceUrl = faceUrl;
    }

    /** Marks messages up to time (seconds; 0 = all) read; clears the @-mentions when all are read. */
    public synchronized void markRead(long time) {
        for (Message m : messages) {
            if (time == 0 || m.getTimestamp() <= time) m.setSelfRead(true);
        }
        if (getUnreadMessageCount() == 0) conversationAtInfoList.clear();
    }

    public ConversationKey getConversationKey() {
        return conversationKey;
    }

    public int getConversationType() {
        return conversationKey.getConversationType();
    }

    public String getC2cUserID() {
        return getConversationType() == CONVERSATION_TYPE_C2C ? peer : "";
    }

    public String getGroupID() {
        return getConversationType() == CONVERSATION_TYPE_GROUP ? peer : "";
    }

    public String getC2cNickname() {
        return c2cNickname;
    }

    public String getC2cFaceUrl() {
        return c2cFaceUrl;
    }

    /** Messages received and not read yet. */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (Message m : messages) {
            if (!m.isMessageSender() && !m.isSelfRead()) count++;
        }
        return count;
    }

    public synchronized Message getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized List<ConversationAtInfo> getConversationAtInfoList() {
        return new ArrayList<>(conversationAtInfoList);
    }

    public boolean isPinned() {
        return pinned;
    }

    void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public long getOrderKey() {
        return orderKey;
    }

    @Override
    public String toString() {
        return "Conversation{" + conversationKey.getConversationID() + ", unread=" + getUnreadMessageCount()
                + ", pinned=" + pinned + "}";
    }

    /** My remark for the peer; this stand-in keeps no remarks, so it is always empty. */
    public String getC2cRemark() {
        return "";
    }
}
