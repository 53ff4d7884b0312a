package com.tencent.imsdk.relationship;

import java.util.HashMap;

/**
 * Stand-in for the Tencent IM SDK's internal friend record: the friend's profile (null when the
 * user never logged in here) and the friend custom fields (null when none were set).
 */
public class FriendInfo {
    private final HashMap<String, byte[]> friendCustomInfo;
    private final UserInfo userInfo;

    public FriendInfo(HashMap<String, byte[]> friendCustomInfo, UserInfo userInfo) {
        this.friendCustomInfo = friendCustomInfo;
        this.userInfo = userInfo;
    }

    public HashMap<String, byte[]> getFriendCustomInfo() {
        return friendCustomInfo;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
