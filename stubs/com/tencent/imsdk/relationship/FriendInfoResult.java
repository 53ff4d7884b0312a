package com.tencent.imsdk.relationship;

/** Stand-in for the Tencent IM SDK's internal friend look-up result: the user id asked and its record. */
public class FriendInfoResult {
    private final String userID;
    private final FriendInfo friendInfo;

    public FriendInfoResult(String userID, FriendInfo friendInfo) {
        this.userID = userID;
        this.friendInfo = friendInfo;
    }

    public String getUserID() {
        return userID;
    }

    public FriendInfo getFriendInfo() {
        return friendInfo;
    }
}
