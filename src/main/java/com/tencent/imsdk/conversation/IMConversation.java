/*
 * Wraps one SDK Conversation and adds the peer's profile and intimacy fields that the list fills
 * in from outside. Every read of the conversation goes through the wrapped object and falls back
 * to an empty value while none is set: null key and last message, "" for user id and nickname, 0
 * for unread count and order key, false for pinned. setConversation has to be called before the
 * delegating getters return real data; the profile fields are plain state with no link to it.
 */
package com.tencent.imsdk.conversation;

import com.tencent.imsdk.message.Message;

/**
 * The app's view of an SDK conversation (kept in the SDK's package to reach the internal
 * Conversation): peer, unread count, last message and pin state.
 */
public class IMConversation {
    /**
     * Null until setConversation is called; each delegating getter checks it, so a wrapper built
     * without one reads as empty instead of throwing.
     */
    private Conversation conversation;

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public ConversationKey getConversationKey() {
        return conversation == null ? null : conversation.getConversationKey();
    }

    public String getC2cUserID() {
        // Gives "" rather than null when no conversation is set, so callers can compare or
        // concatenate without a null check; otherwise the SDK's value passes through as it is.
        return conversation == null ? "" : conversation.getC2cUserID();
    }

    public String getC2cNickname() {
        return conversation == null ? "" : conversation.getC2cNickname();
    }

    public int getUnreadMessageCount() {
        return conversation == null ? 0 : conversation.getUnreadMessageCount();
    }

    public Message getLastMessage() {
        return conversation == null ? null : conversation.getLastMessage();
    }

    public boolean isPinned() {
        // Short-circuits to false with no conversation, else takes the SDK's pin flag.
        return conversation != null && conversation.isPinned();
    }

    // The peer's profile and intimacy as the conversation list shows them (ConversationUtil.updateConversation).
    private int isSender;
    private long intimacyNum;
    private boolean online;
    /**
     * Stored as given with no range check; the head-row constants are not applied here.
     */
    private int fixedType;
    private boolean sameCity;
    private String userCoverIcon;
    private String avatar;
    private String nickname;
    private boolean vip;
    private boolean sVip;
    private boolean hasTalk;
    private boolean hasVideo;
    private int guardState;
    private String intimacyName;
    private boolean isHide;
    private boolean hasVideoShow;
    private com.jaltavel.baselibrary.bean.IntimacyLevelInfo intimacyLevelInfo;

    public int getIsSender() {
        return isSender;
    }

    public void setIsSender(int isSender) {
        this.isSender = isSender;
    }

    public long getIntimacyNum() {
        return intimacyNum;
    }

    public void setIntimacyNum(long intimacyNum) {
        this.intimacyNum = intimacyNum;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public int getFixedType() {
        return fixedType;
    }

    public void setFixedType(int fixedType) {
        this.fixedType = fixedType;
    }

    public void setSameCity(boolean sameCity) {
        this.sameCity = sameCity;
    }

    public void setUserCoverIcon(String userCoverIcon) {
        this.userCoverIcon = userCoverIcon;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    public void setSVip(boolean sVip) {
        this.sVip = sVip;
    }

    public void setHasTalk(boolean hasTalk) {
        this.hasTalk = hasTalk;
    }

    public void setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setGuardState(int guardState) {
        this.guardState = guardState;
    }

    public void setIntimacyName(String intimacyName) {
        this.intimacyName = intimacyName;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    public void setHasVideoShow(boolean hasVideoShow) {
        this.hasVideoShow = hasVideoShow;
    }

    public void setIntimacyLevelInfo(com.jaltavel.baselibrary.bean.IntimacyLevelInfo intimacyLevelInfo) {
        this.intimacyLevelInfo = intimacyLevelInfo;
    }

    public long getOrderKey() {
        // Gives 0 when no conversation is set, so such a wrapper sorts as if its key were 0.
        return conversation == null ? 0 : conversation.getOrderKey();
    }
}
