package com.jaltavel.baselibrary.bean;

import java.util.List;
import java.util.Map;

/**
 * One system-secretary message: title, content, the keywords to highlight with their targets (a
 * URL or a user id), an optional picture with its jump URL, the IM message's random as id, its
 * time (seconds) and whether it was read.
 */
public class SystemSecretaryRes {
    private long msgId;
    private long timeStamp;
    private String msgTitle;
    private String msgContent;
    private boolean read;
    private List<String> highlightText;
    private Map<String, String> highlightTextMap;
    private String imgUrl;
    private String imgJumpUrl;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public List<String> getHighlightText() {
        return highlightText;
    }

    public Map<String, String> getHighlightTextMap() {
        return highlightTextMap;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgJumpUrl() {
        return imgJumpUrl;
    }

    @Override
    public String toString() {
        return "SystemSecretaryRes{" + msgId + ", " + msgTitle + ", read=" + read + "}";
    }
}
