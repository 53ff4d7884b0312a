package com.tencent.imsdk.relationship;

import java.util.HashMap;

/**
 * Stand-in for the Tencent IM SDK's internal user profile: id, nickname, avatar and the profile
 * custom fields ("Tag_Profile_Custom_*" keys, values as bytes) the user set.
 */
public class UserInfo {
    private final String userID;
    private String nickName = "";
    private String faceUrl = "";
    private final HashMap<String, byte[]> customUserInfoString = new HashMap<>();

    public UserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() {
        return userID;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
    }

    public HashMap<String, byte[]> getCustomUserInfoString() {
        return customUserInfoString;
    }
}
