/*
 * Parses friend look-up results into one IMFriendsInfo per user id and keeps them in a shared map
 * until recycle clears it. addTask reads four custom profile fields as text, turns two into
 * booleans through AppUtil and compares the two expiry times with the server timestamp;
 * getFriendInfo then answers by id. The three public methods lock the singleton, so writes and
 * reads from different threads do not interleave.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.relationship.FriendInfo;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.UserInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zyxd.ycm.live.utils.AppUtil;

/**
 * Turns friend look-up results into IMFriendsInfo per user id, from the profile custom fields
 * "Talk", "Video", "VipTime" and "SvipTime" (VIP while the expiry is later than now).
 */
public class NewFriendParseTask {
    private static final NewFriendParseTask instance = new NewFriendParseTask();
    private final Map<String, IMFriendsInfo> infoMap = new HashMap<>();

    public static NewFriendParseTask getInstance() {
        return instance;
    }

    public synchronized void addTask(List<FriendInfoResult> results) {
        if (results == null) return;
        for (FriendInfoResult result : results) {
            // Results with no user id or no user info are skipped, so any earlier entry for that
            // id stays as it was.
            if (result == null || result.getUserID() == null) continue;
            FriendInfo friendInfo = result.getFriendInfo();
            UserInfo userInfo = friendInfo == null ? null : friendInfo.getUserInfo();
            if (userInfo == null) continue;
            HashMap<String, byte[]> custom = userInfo.getCustomUserInfoString();
            IMFriendsInfo info = new IMFriendsInfo();
            info.setHasTalk(AppUtil.toBoolean(text(custom, "Talk")));
            info.setHasVideo(AppUtil.toBoolean(text(custom, "Video")));
            info.setVip(toLong(text(custom, "VipTime")) > AppUtil.getServerTimeStamp());
            info.setSVip(toLong(text(custom, "SvipTime")) > AppUtil.getServerTimeStamp());
            // A later result for the same id replaces the earlier entry.
            infoMap.put(result.getUserID(), info);
        }
    }

    public synchronized IMFriendsInfo getFriendInfo(String userId) {
        return infoMap.get(userId);
    }

    public synchronized void recycle() {
        infoMap.clear();
    }

    private static String text(Map<String, byte[]> map, String key) {
        byte[] bytes = map == null ? null : map.get(key);
        // Decodes with the platform default charset.
        return bytes == null ? null : new String(bytes);
    }

    private static long toLong(String value) {
        try {
            // Spaces are trimmed first, so " 1700 " gives 1700; missing or non-numeric text such
            // as "abc" gives 0.
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
