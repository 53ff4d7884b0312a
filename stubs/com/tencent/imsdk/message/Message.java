package com.tencent.imsdk.message;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-in for the Tencent IM SDK's internal message (com.tencent.imsdk.message.Message) that a
 * V2TIMMessage wraps: its elements, sender, peer (the other user of a one-to-one chat) or group,
 * server time in seconds, random, the cloud and local custom data, and read/sender flags.
 */
public class Message {
    private static final Random RANDOM = new Random();

    private String msgID = "";
    private long random = RANDOM.nextInt() & 0xffffffffL;
    private long timestamp;
    private String sender = "";
    private String userID = "";
    private String groupID = "";
    private final List<MessageBaseElement> messageBaseElements = new ArrayList<>();
    private String cloudCustomString = "";
    private String localCustomData = "";
    private int localCustomInt;
    private boolean isMessageSender = true;
    private boolean isSelfRead = true;

    public Message(MessageBaseElement element) {
        messageBaseElements.add(element);
    }

    /** A copy as it arrives at another user: same id, elements and time, not sent by that user. */
    public Message copyForReceiver(String peer) {
        Message m = new Message(null);
        m.messageBaseElements.clear();
        m.messageBaseElements.addAll(messageBaseElements);
        m.msgID = msgID;
        m.random = random;
        m.timestamp = timestamp;
        m.sender = sender;
        m.userID = peer;
        m.groupID = groupID;
        m.cloudCustomString = cloudCustomString;
        m.isMessageSender = false;
        m.isSelfRead = false;
        return m;
    }

    public List<MessageBaseElement> getMessageBaseElements() {
        return messageBaseElements;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getRandom() {
        return random;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getCloudCustomString() {
        return cloudCustomString;
    }

    public void setCloudCustomString(String cloudCustomString) {
        this.cloudCustomString = cloudCustomString;
    }

    public String getLocalCustomData() {
        return localCustomData;
    }

    public void setLocalCustomData(String localCustomData) {
        this.localCustomData = localCustomData;
    }

    public int getLocalCustomInt() {
        return localCustomInt;
    }

    public void setLocalCustomInt(int localCustomInt) {
        this.localCustomInt = localCustomInt;
    }

    public boolean isMessageSender() {
        return isMessageSender;
    }

    public void setIsMessageSender(boolean isMessageSender) {
        this.isMessageSender = isMessageSender;
    }

    public boolean isSelfRead() {
        return isSelfRead;
    }

    public void setSelfRead(boolean selfRead) {
        isSelfRead = selfRead;
    }

    /** The element type of the message's first element (0 when it has none). */
    public int getMessageType() {
        List<MessageBaseElement> elements = getMessageBaseElements();
        return elements == null || elements.isEmpty() ? 0 : elements.get(0).getElementType();
    }
}
