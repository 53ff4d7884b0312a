/*
 * Wraps one internal Message and forwards each getter and setter to it. Only the first element is
 * read, so each typed getter gives null unless that first element is of its type.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.message.ImageElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.SoundElement;
import com.tencent.imsdk.message.TextElement;

/**
 * Stand-in for the Tencent IM SDK's V2TIMMessage: the public view of an internal Message (reached
 * by package code through getMessage(), as in the SDK), with its offline push info once sent.
 */
public class V2TIMMessage {
    private final Message message;
    private V2TIMOfflinePushInfo offlinePushInfo;

    V2TIMMessage(Message message) {
        this.message = message;
    }

    Message getMessage() {
        return message;
    }

    void setOfflinePushInfo(V2TIMOfflinePushInfo info) {
        this.offlinePushInfo = info;
    }

    public V2TIMOfflinePushInfo getOfflinePushInfo() {
        return offlinePushInfo;
    }

    public String getMsgID() {
        return message.getMsgID();
    }

    /** Server time in seconds. */
    public long getTimestamp() {
        return message.getTimestamp();
    }

    public String getSender() {
        return message.getSender();
    }

    /** The other user of a one-to-one message. */
    public String getUserID() {
        return message.getUserID();
    }

    public String getGroupID() {
        return message.getGroupID();
    }

    /** The sender's nickname from the sender's profile. */
    public String getNickName() {
        return com.tencent.imsdk.manager.BaseManager.getInstance().getProfile(message.getSender()).getNickName();
    }

    public boolean isSelf() {
        return message.isMessageSender();
    }

    private MessageBaseElement first() {
        return message.getMessageBaseElements().isEmpty() ? null : message.getMessageBaseElements().get(0);
    }

    public V2TIMTextElem getTextElem() {
        MessageBaseElement e = first();
        return e instanceof TextElement ? new V2TIMTextElem(((TextElement) e).getTextContent()) : null;
    }

    public V2TIMImageElem getImageElem() {
        MessageBaseElement e = first();
        return e instanceof ImageElement ? new V2TIMImageElem(((ImageElement) e).getImagePath()) : null;
    }

    public V2TIMSoundElem getSoundElem() {
        MessageBaseElement e = first();
        return e instanceof SoundElement
                ? new V2TIMSoundElem(((SoundElement) e).getSoundPath(), ((SoundElement) e).getSoundDuration()) : null;
    }

    public int getLocalCustomInt() {
        return message.getLocalCustomInt();
    }

    public void setLocalCustomInt(int value) {
        message.setLocalCustomInt(value);
    }

    public String getCloudCustomData() {
        return message.getCloudCustomString();
    }

    public void setCloudCustomData(String data) {
        message.setCloudCustomString(data);
    }

    public String getLocalCustomData() {
        return message.getLocalCustomData();
    }

    public void setLocalCustomData(String data) {
        message.setLocalCustomData(data);
    }
}
