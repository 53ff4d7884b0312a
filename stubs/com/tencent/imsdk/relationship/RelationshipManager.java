package com.tencent.imsdk.relationship;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.manager.BaseManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the Tencent IM SDK's internal relationship manager: looks up users' records in the
 * in-memory profile directory (profiles of users who logged in here), one result per id asked.
 */
public class RelationshipManager {
    private static final RelationshipManager instance = new RelationshipManager();

    public static RelationshipManager getInstance() {
        return instance;
    }

    public void getFriendsInfo(List<String> userIDList, IMCallback<List<FriendInfoResult>> callback) {
        if (!BaseManager.getInstance().isLoggedIn()) {
            if (callback != null) callback.fail(BaseManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return;
        }
        List<FriendInfoResult> results = new ArrayList<>();
        for (String userID : new ArrayList<>(userIDList)) {
            UserInfo profile = BaseManager.getInstance().getProfile(userID);
            HashMap<String, byte[]> custom = profile == null ? null : new HashMap<>(profile.getCustomUserInfoString());
            UserInfo copy = null;
            if (profile != null) {
                copy = new UserInfo(userID);
                copy.setNickName(profile.getNickName());
                copy.setFaceUrl(profile.getFaceUrl());
                copy.getCustomUserInfoString().putAll(custom);
            }
            results.add(new FriendInfoResult(userID, new FriendInfo(null, copy)));
        }
        if (callback != null) callback.success(results);
    }
}
