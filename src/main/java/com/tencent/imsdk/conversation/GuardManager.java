/*
 * Holds intimacy-rank data: a static map from four rank names to mipmap icons, and a singleton
 * list of IntimacyLevelInfo. request fetches intimacy info for a list of uids through ApiRequests;
 * on success it merges the response into intimacyList on a new thread via parser and calls the
 * callback without waiting for that merge. parser writes the merged list back through
 * IntimacyCache, and initIntimacy reloads from that cache when the in-memory list is empty.
 * Per-user lookups, reply checks and task queuing go to IntimacyTaskManager, while
 * queryIntimacyInfo reads one stored record from SpStore.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.IntimacyInfoRespond;
import com.jaltavel.baselibrary.bean.IntimacyLevelInfo;
import com.jaltavel.baselibrary.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.common.AppConfigHolder;
import app.common.IntimacyCache;
import app.common.Logger;
import app.common.SpStore;

public class GuardManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile GuardManager ourInstance;
    /**
     * Keyed by exact rank name text; filled once in the static block and only read afterwards.
     */
    private final static HashMap<String, Integer> intimacyResMap;

    static {
        intimacyResMap = new HashMap<>();
        intimacyResMap.put("如胶似漆", R.mipmap.leliao_lib_intimacy_icon_level_6_7);
        intimacyResMap.put("比翼双飞", R.mipmap.leliao_lib_intimacy_icon_level_8);
        intimacyResMap.put("日久天长", R.mipmap.leliao_lib_intimacy_icon_level_9);
        intimacyResMap.put("守护伴侣", R.mipmap.leliao_lib_intimacy_icon_guard);
    }

    private GuardManager() {
    }

    public static GuardManager getInstance() {
        if (ourInstance == null) {
            synchronized (GuardManager.class) {
                if (ourInstance == null) {
                    ourInstance = new GuardManager();
                }
            }
        }
        return ourInstance;
    }


    /**
     * Returns 0, meaning no resource, for null, empty or unknown rank names; a listed name such as
     * the guard rank returns its mipmap id.
     */
    public static int getIntimacyIcon(String intimacyRank) {
        if (TextUtils.isEmpty(intimacyRank)) return 0;
        if (intimacyResMap.containsKey(intimacyRank)) {
            Integer icon = intimacyResMap.get(intimacyRank);
            return icon == null ? 0 : icon;
        }
        return 0;
    }


    /**
     * Filled by initIntimacy from the cache and by parser from network responses, which runs on a
     * thread started in request.
     */
    private final List<IntimacyLevelInfo> intimacyList = new ArrayList<>();

    /**
     * Loads only when the list is empty, so the cache never overwrites in-memory data; an empty
     * cache leaves the list empty.
     */
    private void initIntimacy() {
        if (intimacyList == null || intimacyList.size() <= 0) {
            List<IntimacyLevelInfo> infos = IntimacyCache.getIntimacyList();
            if (infos != null && infos.size() > 0) {
                intimacyList.clear();
                intimacyList.addAll(infos);
            }
        }
    }


    /**
     * Merge rule: entries are matched by getA(); a match replaces the old entry at its position,
     * an unmatched key is appended, null incoming entries are skipped. Example: existing [A=1,
     * A=2] and incoming [A=2', A=3] give [A=1, A=2', A=3].
     */
    private void parser(IntimacyInfoRespond data) {
        List<IntimacyLevelInfo> list = data.getA();
        if (list == null || list.size() == 0) {
            return;
        }
        // First fill: the response is copied as is, and this path does not save it to
        // IntimacyCache.
        if (intimacyList == null || intimacyList.size() == 0) {
            intimacyList.addAll(list);
        } else {
            // currentSize bounds matching to the entries present before merging, so items appended
            // in this pass are never matched; two incoming items with the same new key are both
            // appended.
            int currentSize = intimacyList.size();
            List<IntimacyLevelInfo> resultList = new ArrayList<>(intimacyList);
           List<IntimacyLevelInfo> tttt = new ArrayList<>(intimacyList);
            // 遍历 需要合并的数据
            for (IntimacyLevelInfo info : list) {
                if (info == null) continue;
                boolean has = false;
                // 遍历 当前的集合
                for (int i = 0; i < currentSize; i++) {
                    try {
                        if (i>=tttt.size()){
                            continue;
                        }
                        IntimacyLevelInfo levelInfo = tttt.get(i);
                        if (levelInfo == null) continue;
                        // Every old entry with the same key is replaced, not only the first,
                        // because the inner loop keeps going after a match.
                        if (info.getA() == levelInfo.getA()) {
                            has = true;
                            Logger.log("获取用户亲密等级 更新：" + info.getA());
                            resultList.set(i,info);
                            // 需要更行 当前的集合 有相同的 就直接替换
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!has) {
                    // 当前集合没有 添加
                    Logger.log("获取用户亲密等级 新增：" + info.getA());
                    resultList.add(info);
                }
            }
            try {
                if (resultList.size() > 0) {
                    intimacyList.clear();
                    intimacyList.addAll(resultList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Persists the merged list so initIntimacy can restore it later.
            IntimacyCache.saveIntimacyList(intimacyList);
        }
    }


    private synchronized void request(List<String> uids, Callback callback) {
        ApiRequests.requestIntimacyInfoList(uids, null, 0, new ApiCallback() {
            @Override
            public void onFail(String error, int err_type, int requestCode) {
                super.onFail(error, err_type, requestCode);
                Logger.log("获取用户亲密等级 结果：" + error);
            }

            @Override
            public void onSuccess(Object data, String msg, int code, int retCode) {
                super.onSuccess(data, msg, code, retCode);
                Logger.log("获取用户亲密等级 结果：" + data.toString());
                if (data instanceof IntimacyInfoRespond) {
                    // Merging runs on a fresh thread, so the callback below can fire before
                    // intimacyList holds the new data.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parser((IntimacyInfoRespond) data);
                        }
                    }).start();
                    if (callback != null) {
                        callback.callback();
                    }
                }
            }
        });
    }


    public synchronized void addTask(List<Conversation> conversationList, Callback callback) {
        // A null callback makes this a no-op and nothing is queued.
        if (callback == null) return;
        IntimacyTaskManager.getInstance().addTask(conversationList, callback);
    }

    public IntimacyLevelInfo getIntimacyInfo(String uid) {
        return IntimacyTaskManager.getInstance().getMedalInfo(uid);
    }

    public boolean isReply(Conversation conversation, int callType) {
        return IntimacyTaskManager.getInstance().isReply(conversation, callType);
    }


    /**
     * Reads a per-user record stored under a key built from the prefix and uid; any exception
     * while reading or casting yields null.
     */
    public IntimacyLevelInfo queryIntimacyInfo(String uid) {
        try {
            String key = AppConfigHolder.INSTANCE.buildKey("key_intimacy_cache_", uid);
            return (IntimacyLevelInfo) SpStore.INSTANCE.getObject(key, IntimacyLevelInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public void recycle() {

    }
}
