/*
 * A snapshot of one gift event: the single constructor fills all 26 fields and no setter exists.
 * Five getters read back the gift name, the count, the sender id, the sender name and the receiver
 * list.
 */
package com.jaltavel.baselibrary.bean;

import java.util.List;

/** The gift notice a chat message carries: gift, sender, receiver(s) and the effect to play. */
public class GiftMsg {
    private int giftId;
    private String giftName;
    private int giftNum;
    private String senderId;
    private String senderHead;
    private String groupId;
    private String receiverId;
    private String senderName;
    private int giftPrice;
    private String giftIcon;
    private int senderLevel;
    private int senderAvatarLevel;
    private String giftEffect;
    private int giftType;
    private int giftState;
    private String balance;
    private String from;
    private String tip;
    private String giftTag;
    private boolean isMoHoo;
    private long moHooId;
    private boolean isProp;
    private String receiverHead;
    private boolean isMultiGift;
    /**
     * The caller's list reference is stored and returned as it is, so later changes to that list
     * show through getSendGiftUserList; it is null if the caller passed null.
     */
    private List<FamilyGiftUser> sendGiftUserList;
    /**
     * May be null, because nothing here checks it, even though the Kotlin InteractiveGift's four
     * strings are themselves non-null.
     */
    private InteractiveGift interactiveGift;

    /**
     * Arguments are taken by position and assigned in declaration order. Several neighbours share
     * a type: senderHead, groupId and receiverId are all String, and senderLevel and
     * senderAvatarLevel are both int. A swapped argument therefore compiles and silently puts
     * values in the wrong fields.
     */
    public GiftMsg(int giftId, String giftName, int giftNum, String senderId, String senderHead, String groupId,
                   String receiverId, String senderName, int giftPrice, String giftIcon, int senderLevel,
                   int senderAvatarLevel, String giftEffect, int giftType, int giftState, String balance,
                   String from, String tip, String giftTag, boolean isMoHoo, long moHooId, boolean isProp,
                   String receiverHead, boolean isMultiGift, List<FamilyGiftUser> sendGiftUserList,
                   InteractiveGift interactiveGift) {
        this.giftId = giftId;
        this.giftName = giftName;
        this.giftNum = giftNum;
        this.senderId = senderId;
        this.senderHead = senderHead;
        this.groupId = groupId;
        this.receiverId = receiverId;
        this.senderName = senderName;
        this.giftPrice = giftPrice;
        this.giftIcon = giftIcon;
        this.senderLevel = senderLevel;
        this.senderAvatarLevel = senderAvatarLevel;
        this.giftEffect = giftEffect;
        this.giftType = giftType;
        this.giftState = giftState;
        this.balance = balance;
        this.from = from;
        this.tip = tip;
        this.giftTag = giftTag;
        this.isMoHoo = isMoHoo;
        this.moHooId = moHooId;
        this.isProp = isProp;
        this.receiverHead = receiverHead;
        this.isMultiGift = isMultiGift;
        this.sendGiftUserList = sendGiftUserList;
        this.interactiveGift = interactiveGift;
    }

    public List<FamilyGiftUser> getSendGiftUserList() {
        return sendGiftUserList;
    }

    public String getGiftName() {
        return giftName;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderName() {
        return senderName;
    }
}
