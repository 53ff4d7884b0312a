/*
 * A plain mutable bean: each of its eleven fields has a matching getter and setter, and nothing
 * validates or derives values, so an instance holds only what callers set.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/**
 * An IM message shown as a push/notification: msgType 1 text, 2 call, 3 system push; the sender,
 * the text, the page url of a push, the call's type and the caller's avatar and gender.
 */
public class ImMsgInfo {
    /**
     * The sender id is a String while myselfId below is a long, so comparing the two needs a
     * conversion.
     */
    private String userId;
    private String senderName;
    /**
     * Starts at 0 until setMsgType is called; the int fields callType and gender likewise start at
     * 0.
     */
    private int msgType;
    private String msg;
    private String url;
    private long myselfId;
    /**
     * Starts null, and setContentHrefList stores the given reference, so getContentHrefList
     * returns the caller's own list or null.
     */
    private List<TipsHrefListBean> contentHrefList;
    private String groupId;
    private String icoUrl;
    private int callType;
    private int gender;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getSenderName() { return senderName; }
    public void setSenderName(String senderName) { this.senderName = senderName; }
    public int getMsgType() { return msgType; }
    public void setMsgType(int msgType) { this.msgType = msgType; }
    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public long getMyselfId() { return myselfId; }
    public void setMyselfId(long myselfId) { this.myselfId = myselfId; }
    public List<TipsHrefListBean> getContentHrefList() { return contentHrefList; }
    public void setContentHrefList(List<TipsHrefListBean> contentHrefList) { this.contentHrefList = contentHrefList; }
    public String getGroupId() { return groupId; }
    public void setGroupId(String groupId) { this.groupId = groupId; }
    public String getIcoUrl() { return icoUrl; }
    public void setIcoUrl(String icoUrl) { this.icoUrl = icoUrl; }
    public int getCallType() { return callType; }
    public void setCallType(int callType) { this.callType = callType; }
    public int getGender() { return gender; }
    public void setGender(int gender) { this.gender = gender; }
}
