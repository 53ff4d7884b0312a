/*
 * Fetches friend profiles from the IM SDK in batches of at most 50 ids and caches per-user talk,
 * video, VIP and SVIP flags parsed from their custom fields. getFriendsInfoList seeds the pending
 * list and calls startGetFriendsInfo, which sends one batch. The shared imCallback parses the
 * answer through updateFriendsList and calls startGetFriendsInfo again, so batches run one after
 * another until the pending list is empty. All state is static and shared. recycle resets it,
 * including both callbacks, which initCallBack and initIMCallback rebuild lazily.
 */
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.relationship.FriendInfo;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;
import com.tencent.imsdk.relationship.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.common.AppUtils;
import app.common.AppLogger;

import zyxd.ycm.live.utils.AppUtil;

public class IMFriendsInfoManager2 {

    private static boolean hasNewTask = false;//更新过程中，新的请求;
    private static CopyOnWriteArrayList<String> totalFriendUserIdList = new CopyOnWriteArrayList<>();//总的更新列表
    /**
     * Holds ids from the latest call made during a run; startGetFriendsInfo reads it between
     * batches, and a later call overwrites it.
     */
    private static CopyOnWriteArrayList<String> newTaskFriendUserIdList = new CopyOnWriteArrayList<>();
    private static CopyOnWriteArrayList<String> updateFriendsUserIdList = new CopyOnWriteArrayList<>();//当前的更新列表；
    /**
     * Both callbacks are built once and kept until recycle nulls them.
     */
    private static V2TIMValueCallback<List<FriendInfoResult>> v2Callback;
    private static IMCallback<List<FriendInfoResult>> imCallback;
    /**
     * Keyed by user id; a value can be null for a user returned without custom data, and
     * getFriendInfo reads a copy rather than the live map.
     */
    private static Map<String, IMFriendsInfo> friendsInfoMap = new HashMap<>();


    public static IMFriendsInfo getFriendInfo(String userId) {
        // Walks a copy of the map comparing keys with equals; it returns null both when the id is
        // absent and when it was stored with a null value, and a null userId never matches.
        Iterator<Map.Entry<String, IMFriendsInfo>> iterator = new HashMap<>(friendsInfoMap).entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, IMFriendsInfo> entry = iterator.next();
            if (entry != null) {
                String uid = entry.getKey();
                if (uid.equals(userId)) {
                    return entry.getValue();
                }
            }
        }
        return null;
    }

    /**
     * While a run is in progress (the total list is non-empty), the new list replaces any earlier
     * pending one instead of being merged. It starts once the current batch is answered. An empty
     * list is ignored.
     */
    public static void getFriendsInfoList(CopyOnWriteArrayList<String> list) {
        if (list.size() <= 0) {
            return;
        }
        
        AppLogger.log("更新好友信息 开始：" + list.size());
        if (totalFriendUserIdList.size() > 0) {
            hasNewTask = true;
            newTaskFriendUserIdList.clear();
            newTaskFriendUserIdList.addAll(list);
            return;
        }
        hasNewTask = false;
        // list may be newTaskFriendUserIdList itself when this is called from startGetFriendsInfo,
        // so its ids must be copied into the total list before that list is cleared.
        totalFriendUserIdList.addAll(list);
        newTaskFriendUserIdList.clear();
        startGetFriendsInfo();
    }

    /**
     * Its methods do nothing; the work happens in the IMCallback built around it, which needs it
     * to exist first.
     */
    private static void initCallBack() {
        if (v2Callback != null) {
            return;
        }
        v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
            @Override
            public void onSuccess(List<FriendInfoResult> v2TIMFriendInfoResults) {
                
            }

            @Override
            public void onError(int i, String s) {
                
            }
        };
    }

    private static void initIMCallback() {
        if (imCallback != null) {
            return;
        }
        // Success and failure both drive the next batch, so a failed batch does not stall the run.
        imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {
            @Override
            public void success(List<FriendInfoResult> v2TIMFriendInfoResults) {
                updateFriendsList(v2TIMFriendInfoResults);
                startGetFriendsInfo();
            }

            @Override
            public void fail(int code, String desc) {
                super.fail(code, desc);
                startGetFriendsInfo();
            }

            @Override
            public void fail(int code, String desc, List<FriendInfoResult> data) {
                super.fail(code, desc, data);
            }
        };
    }

    /**
     * Reuses the cached info for userId when one exists; when none exists, or the cached value is
     * null, updateFriendsInfoMap ends up with a fresh object.
     */
    private static void parseFriendsInfo(String userId, String key, String value) {
        Iterator<Map.Entry<String, IMFriendsInfo>> iterator = friendsInfoMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, IMFriendsInfo> entry = iterator.next();
            if (entry.getKey().equals(userId)) {
                updateFriendsInfoMap(entry.getValue(), userId, key, value);
                return;
            }
        }
        updateFriendsInfoMap(new IMFriendsInfo(), userId, key, value);
    }

    /**
     * Each non-null value is decoded with the platform default charset and parsed as one key and
     * value pair; null values are skipped.
     */
    private static void parseFriendsInfoCustom(HashMap<String, byte[]> map, String userId) {
        for (Map.Entry<String, byte[]> entry : map.entrySet()) {
            if (entry == null) {
                continue;
            }
            
            AppLogger.log("更新好友信息 标签：" + userId + "_" + entry.getKey());
            byte[] bytes = entry.getValue();
            if (bytes != null) {
                parseFriendsInfo(userId, entry.getKey(), new String(bytes));
            }
        }
    }

    /**
     * Callbacks are nulled so the next batch builds new ones; an answer already in flight still
     * reaches the old imCallback, which stops at once if no new run has filled the total list.
     */
    public static void recycle() {
        friendsInfoMap.clear();
        hasNewTask = false;
        imCallback = null;
        v2Callback = null;
        totalFriendUserIdList.clear();
        newTaskFriendUserIdList.clear();
        updateFriendsUserIdList.clear();
    }

    private static void startGetFriendsInfo() {
        // A pending request takes over: the unsent rest of the current run is dropped and the
        // pending ids start a new run.
        if (hasNewTask && newTaskFriendUserIdList.size() > 0) {
            
            AppLogger.log("更新好友信息 重新更新");
            totalFriendUserIdList.clear();
            getFriendsInfoList(newTaskFriendUserIdList);
            return;
        }
        updateFriendsUserIdList.clear();
        if (totalFriendUserIdList.size() <= 0) {
            
            AppLogger.log("更新好友信息完毕");
            return;
        }
        int size = totalFriendUserIdList.size();
        // Takes up to 50 ids from the front. With 120 pending, the batches are 50, 50 and 20; the
        // short batch clears the list, and the answer to it finds the list empty and ends the run.
        // With exactly 50, the remove loop empties the list instead.
        for (int i = 0; i < size && i < 50; i++) {
            updateFriendsUserIdList.add(totalFriendUserIdList.get(i));
        }
        int updateListSize = updateFriendsUserIdList.size();
        if (updateListSize <= 0) {
            return;
        }
        if (updateListSize < 50) {
            totalFriendUserIdList.clear();
        } else {
            // Drops the sent ids from the front one at a time; i < size always holds because the
            // batch was copied from the first size ids.
            for (int i = 0; i < updateListSize; i++) {
                if (i < size) {
                    totalFriendUserIdList.remove(0);
                }
            }
        }
        initCallBack();
        initIMCallback();
        
        AppLogger.log("更新好友信息 更新：" + updateListSize);
        // updateFriendsUserIdList is the list handed to the SDK. It is cleared at the next
        // startGetFriendsInfo, which runs only once the SDK has answered.
        RelationshipManager.getInstance().getFriendsInfo(updateFriendsUserIdList, imCallback);
    }

    /**
     * Only the four recognised keys write to the map; for any other key a freshly created info is
     * discarded, and an existing one is left as it was.
     */
    private static void updateFriendsInfoMap(IMFriendsInfo info, String userId, String key, String value) {
        if (info == null) {
            info = new IMFriendsInfo();
        }
        // Each of these keys puts info into the map, so a user first seen through any of them keeps it.
        if ("Talk".equals(key)) {
            info.setHasTalk(AppUtil.toBoolean(value));
            friendsInfoMap.put(userId, info);
        } else if ("Video".equals(key)) {
            info.setHasVideo(AppUtil.toBoolean(value));
            friendsInfoMap.put(userId, info);
            
            AppLogger.log("更新好友信息 video：" + userId);
        } else if ("VipTime".equals(key)) {
            long vipTime = AppUtils.toLong(value);
            
            AppLogger.log("更新好友信息 vip：" + vipTime);
            // Only a time strictly later than server time counts as active: with server time 1000,
            // VipTime 1001 sets vip and 1000 clears it.
            if (vipTime > AppUtil.getServerTimeStamp()) {
                info.setVip(true);
            } else {
                info.setVip(false);
            }
            friendsInfoMap.put(userId, info);
        } else if ("SvipTime".equals(key)) {
            long sVipTime = AppUtils.toLong(value);
            
            AppLogger.log("更新好友信息 sVip：" + sVipTime);
            if (sVipTime > AppUtil.getServerTimeStamp()) {
                info.setSVip(true);
            } else {
                info.setSVip(false);
            }
            friendsInfoMap.put(userId, info);
        }
    }

    private static void updateFriendsList(List<FriendInfoResult> v2TIMFriendInfoResults) {
        // An empty answer changes nothing, but the success callback still moves on to the next
        // batch.
        if (v2TIMFriendInfoResults == null || v2TIMFriendInfoResults.size() <= 0) {
            return;
        }
        for (FriendInfoResult infoResult : v2TIMFriendInfoResults) {
            if (infoResult == null) {
                continue;
            }
            String userId = infoResult.getUserID();
            if (TextUtils.isEmpty(userId)) {
                continue;
            }
            FriendInfo friendInfo = infoResult.getFriendInfo();
            if (friendInfo == null) {
                continue;
            }
            // A map that is present but empty is not parsed and leaves any cached entry untouched,
            // unlike the case where both maps are null.
            HashMap<String, byte[]> friendRemarkMap = friendInfo.getFriendCustomInfo();
            HashMap<String, byte[]> userInfoMap = null;
            UserInfo userInfo = friendInfo.getUserInfo();
            if (userInfo != null) {
                userInfoMap = userInfo.getCustomUserInfoString();
            }
            if (friendRemarkMap == null && userInfoMap == null) {
                // A user with neither custom map is stored with a null value, so getFriendInfo
                // returns null for it; the remaining results are still parsed.
                friendsInfoMap.put(userId, null);
                continue;
            }
            // Friend custom fields are parsed before the user's own fields, so when both carry the
            // same key the user value is applied last and wins.
            if (friendRemarkMap != null && friendRemarkMap.size() > 0) {
                parseFriendsInfoCustom(friendRemarkMap, userId);
            }
            if (userInfoMap != null && userInfoMap.size() > 0) {
                parseFriendsInfoCustom(userInfoMap, userId);
            }
        }
    }
}
