/*
 * Keeps a per-user cache of intimacy level records for C2C conversations, filled first from a
 * persisted snapshot and then from the server in batches. addTask is the entry point. The first
 * call loads the stored map on a background thread. startRequest then splits the conversations'
 * user IDs into batches of 50, and a worker thread sends them one at a time through executeTask,
 * with parser merging each response into dataMap and saving it back. A 30-second watchdog on the
 * main handler sets stopInit so the init callback fires even if requests stall. getIntimacy,
 * getMedalInfo and isReply read dataMap only after initState reaches 1, update refreshes a few
 * users outside the batch run, and loginOut resets the state and bumps loginGeneration so late
 * responses are dropped.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.message.Message;
import com.jaltavel.baselibrary.bean.IntimacyInfoRespond;
import com.jaltavel.baselibrary.bean.IntimacyLevelInfo;
import com.jaltavel.baselibrary.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.AppConfigHolder;
import app.common.AppGlobals;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.IntimacyCache;
import app.common.PageRegistry;
import app.common.SpStore;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.common.NetworkUtil;

public class IntimacyTaskManager {

    /**
     * Holds pending and finished batches: state 0 means not yet sent and 1 means taken by
     * executeTask. The copy-on-write list lets the worker iterate snapshots while other threads
     * add or remove batches.
     */
    private List<IntimacyTaskInfo> taskInfoList = new CopyOnWriteArrayList<>();
    /**
     * Keyed by the string form of info.getA(). It is written by parser on worker threads and read
     * by the query methods.
     */
    private HashMap<String, IntimacyLevelInfo> dataMap = new HashMap<>();
    private int initState = -1;//-1未初始化 0初始化中 1初始化完成
    /**
     * Set by the watchdog. Once it is true, the next batch response clears the remaining batches
     * and delivers the callback instead of continuing. Only loginOut sets it back to false.
     */
    private boolean stopInit = false;
    /**
     * True while a batch run is in progress. It stops a second worker from starting, and it makes
     * update and removeFinishTask back off.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Together with startUpdateTime this throttles update: a call within 3 seconds of a refresh
     * that is still pending is ignored.
     */
    private AtomicBoolean isUpdateIng = new AtomicBoolean(false);
    private long startUpdateTime = 0;
    /**
     * Incremented by loginOut. Each batch request captures it so that responses from before a
     * logout are discarded.
     */
    private volatile int loginGeneration = 0;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    private static volatile IntimacyTaskManager ourInstance;

    public static IntimacyTaskManager getInstance() {
        if (ourInstance == null) {
            synchronized (IntimacyTaskManager.class) {
                if (ourInstance == null) {
                    ourInstance = new IntimacyTaskManager();
                }
            }
        }
        return ourInstance;
    }

    private IntimacyTaskManager() {
    }

    /**
     * The watchdog runnable posted on the main handler. It is non-null while one is pending, so at
     * most one is scheduled at a time.
     */
    private Runnable checkTask;

    /**
     * Holds the callback of the latest startRequest. It is cleared once delivered, and loginOut
     * also clears it.
     */
    private Callback initCallback;


    /**
     * Fires 30 s after a run starts unless cancelled. It sets stopInit and delivers the init
     * callback at once so the caller is not held up by slow batches, while the run itself stops at
     * its next response.
     */
    private void initCheckTask() {
        if (checkTask != null) return;
        checkTask = () -> {
            stopInit = true;
            AppLogger.info("亲密信息获取，执行 校验初始化状态");
            removeCheckTask();
            callbackResult(initCallback);
        };
        PageRegistry.mainHandler.postDelayed(checkTask, 30000);
    }

    /**
     * Cancels a pending watchdog; called when a run ends on its own so the watchdog does not fire
     * afterwards.
     */
    private void removeCheckTask() {
        if (checkTask != null) {
            PageRegistry.mainHandler.removeCallbacks(checkTask);
            checkTask = null;
        }
    }

    /**
     * Drops batches already marked sent, but only between runs, since during a run the worker
     * walks the list by index. It iterates over a copy so removals do not disturb the loop.
     */
    private void removeFinishTask() {
        if (!isRunning.get() && taskInfoList.size() > 0) {
            ArrayList<IntimacyTaskInfo> mCaches = new ArrayList<>(taskInfoList);
            for (IntimacyTaskInfo info : mCaches) {
                if (info.getTaskState() == 1) {
                    taskInfoList.remove(info);
                }
            }
        }
    }

    /**
     * Seeds dataMap from the persisted snapshot when the map is empty. It runs from addTask's
     * background thread before initState becomes 1. A load error is logged and leaves the map to
     * be filled by the server.
     */
    private void init() {
        try {
            if (dataMap == null || dataMap.size() == 0) {
                HashMap<String, IntimacyLevelInfo> map = IntimacyCache.load();
                if (map != null && map.size() > 0) {
                    dataMap.putAll(map);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Groups valid user IDs into unsent batches of at most 50, skipping IDs that parseUserId maps
     * to 0. For example, 120 valid conversations give batches of 50, 50 and 20.
     */
    private void packTask(List<Conversation> dataList) {
        if (dataList == null || dataList.size() <= 0) return;
        AppLogger.info("亲密信息获取，执行 数据大小：" + dataList.size());
        List<String> mIds = new ArrayList<>();
        for (Conversation item : dataList) {
            if (item == null) continue;
            String userId = item.getC2cUserID();
            if (AppUtils.parseUserId(userId) == 0) continue;
            mIds.add(userId);
            // A copy is stored because mIds is cleared and reused for the next batch.
            if (mIds.size() >= 50) {
                List<String> mIdList = new ArrayList<>(mIds);
                IntimacyTaskInfo info = new IntimacyTaskInfo();
                info.setTaskState(0);
                info.setUserIdList(mIdList);
                mIds.clear();
                taskInfoList.add(info);
            }
        }
        // Flushes the last partial batch, which is the final 20 in the 120-ID example.
        if (mIds.size() > 0) {
            List<String> mIdList = new ArrayList<>(mIds);
            IntimacyTaskInfo info = new IntimacyTaskInfo();
            info.setTaskState(0);
            info.setUserIdList(mIdList);
            mIds.clear();
            taskInfoList.add(info);
        }
    }

    /**
     * Returns early while a run is active. Batches packed in the meantime can still be picked up,
     * because executeTask rescans the whole list for an unsent batch on every step.
     */
    private void prepareTask(Callback callback) {
        AppLogger.info("亲密信息获取," + "isRunning:" + isRunning);
        if (isRunning.get()) return;
        isRunning.set(true);
        new Thread(() -> {
            isRunning.set(true);
            executeTask(callback);
        }).start();

    }

    /**
     * Sends one batch per call and continues by calling itself again after each response, so
     * batches go out strictly one after another. It takes the first batch in state 0 and marks it
     * 1 before the request. When the list is empty or no unsent batch remains, it ends the run
     * with the callback.
     */
    private void executeTask(Callback callback) {
        isRunning.set(true);
        if (taskInfoList.size() <= 0) {
            isRunning.set(false);
            removeCheckTask();
            AppLogger.info("亲密信息获取，执行，任务完成");
            callbackResult(callback);
            return;
        }
        ArrayList<IntimacyTaskInfo> caches = new ArrayList<>(taskInfoList);
        int index = -1;
        IntimacyTaskInfo task = null;
        for (IntimacyTaskInfo item : caches) {
            index++;
            if (item.getTaskState() != 0) continue;
            item.setTaskState(1);
            task = item;
            if (index < taskInfoList.size()) {
                taskInfoList.set(index, item);
            }
            break;
        }
        if (task == null) {
            isRunning.set(false);
            removeCheckTask();
            AppLogger.info("亲密信息获取，执行，任务完成2");
            callbackResult(callback);
            return;
        }
        List<String> mIds = task.getUserIdList();
        // An empty batch is already marked sent, so recursing moves straight on to the next one.
        if (mIds == null || mIds.size() == 0) {
            executeTask(callback);
            return;
        }

        AppLogger.info("亲密信息获取，执行开始：" + mIds.size());
        // Captured so responses arriving after loginOut are ignored. The success path checks it
        // again on the new thread, because the 100 ms delay leaves room for a logout.
        final int generation = loginGeneration;

        ApiRequests.requestIntimacyInfoList(mIds, null, 0, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int action) {
                super.onSuccess(obj, msg, code, action);
                if (generation != loginGeneration) return;
                AppLogger.info("亲密信息获取，执行成功,stopInit：" + stopInit);
                isRunning.set(true);
                // After the watchdog has fired, the remaining batches are dropped, this response
                // is still parsed, and the run ends. Otherwise parsing and the next batch follow
                // 100 ms later on a fresh thread, off the network callback.
                if (stopInit) {
                    taskInfoList.clear();
                    new Thread(() -> {
                        parser(obj);
                        isRunning.set(false);
                        callbackResult(callback);
                    }).start();
                } else {
                    PageRegistry.mainHandler.postDelayed(() -> {
                        new Thread(() -> {
                            if (generation != loginGeneration) return;
                            isRunning.set(true);
                            parser(obj);
                            executeTask(callback);
                        }).start();
                    }, 100);
                }
            }

            @Override
            public void onFail(String msg, int code, int action) {
                super.onFail(msg, code, action);
                if (generation != loginGeneration) return;
                AppLogger.info("亲密信息获取，执行失败,stopInit：" + stopInit);
                isRunning.set(true);
                // A failed batch stays marked sent and is not retried. The run moves on to the
                // next batch, or ends at once after the watchdog.
                if (stopInit) {
                    isRunning.set(false);
                    taskInfoList.clear();
                    callbackResult(callback);
                } else {
                    PageRegistry.mainHandler.postDelayed(() -> {
                        new Thread(() -> {
                            isRunning.set(true);
                            executeTask(callback);
                        }).start();
                    }, 100);
                }
            }
        });
    }

    /**
     * Merges a response into the persistent store and dataMap: each record goes under a per-user
     * key, then the whole map is saved as a snapshot. Anything other than an IntimacyInfoRespond,
     * or an empty list, changes nothing.
     */
    private void parser(Object object) {
        if (!(object instanceof IntimacyInfoRespond)) return;
        List<IntimacyLevelInfo> mData = ((IntimacyInfoRespond) object).getA();
        if (mData == null || mData.size() == 0) return;
        try {
            for (IntimacyLevelInfo info : mData) {
                if (info == null) continue;
                SpStore.put(AppConfigHolder.buildKey("key_intimacy_cache_", info.getA()), info);
                dataMap.put(String.valueOf(info.getA()), info);
            }
            AppLogger.info("亲密信息获取，缓存大小：" + dataMap.size());
            IntimacyCache.save(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network the callback is delivered at once and nothing is packed. Otherwise the
     * watchdog is armed before batches are queued, so every run has a time limit.
     */
    private void startRequest(List<Conversation> dataList, Callback callback) {
        this.initCallback = callback;
        if (!NetworkUtil.isNetworkAvailable(AppGlobals.companion.getContextDelegate())) {
            callbackResult(callback);
            return;
        }
        initCheckTask();
        removeFinishTask();
        packTask(dataList);
        prepareTask(callback);
    }

    /**
     * Reached from the watchdog, from the end of a run and from the offline path in startRequest.
     */
    private void callbackResult(Callback callback) {
        AppLogger.info("亲密信息获取 回调入口");
        // Only the stored init callback is delivered. It is cleared once delivered, so a later
        // call, such as the response after the watchdog has delivered it, does not repeat it.
        if (this.initCallback != null) {
            startCallbackResult(this.initCallback);
        } else {
            AppLogger.info("亲密信息获取 回调入口 callback null");
        }
    }

    /**
     * On the main thread the field is cleared first and the callback runs on a new thread.
     * Elsewhere it runs inline and the field is cleared after it returns. A NullPointerException
     * from the callback is logged, not thrown on.
     */
    private void startCallbackResult(Callback callback) {
        if (callback == null) return;
        if (AppUtils.isMainThread()) {
            initCallback = null;
            new Thread(() -> {
                try {
                    AppLogger.info("亲密信息获取 回调成功1");
                    callback.callback();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    initCallback = null;
                }
            }).start();
        } else {
            try {
                AppLogger.info("亲密信息获取 回调成功2");
                callback.callback();
                initCallback = null;
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * State -1 starts loading on a new thread, and the request follows once initState is 1. State
     * 1 goes straight to startRequest. A call made while loading, in state 0, does nothing, and
     * its callback is never stored.
     */
    public synchronized void addTask(List<Conversation> dataList, Callback callback) {
        synchronized (IntimacyTaskManager.class) {
            if (initState == -1) {
                initState = 0;
                new Thread(() -> {
                    init();
                    initState = 1;
                    startRequest(dataList, callback);
                }).start();
            } else if (initState == 1) {
                startRequest(dataList, callback);
            }
        }
    }

    /**
     * Returns null until the first load has finished, for an empty ID, or when the user has no
     * cached record.
     */
    public IntimacyLevelInfo getIntimacy(String uId) {
        AppLogger.debug("获取当前用户的亲密度：" + uId + "_initState:" + initState);
        if (initState != 1) return null;
        if (TextUtils.isEmpty(uId)) return null;
        try {
            return dataMap.get(uId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the cached record only when getE() is above zero or getC() is non-empty; otherwise
     * it returns null.
     */
    public IntimacyLevelInfo getMedalInfo(String uId) {
        if (initState != 1) return null;
        if (TextUtils.isEmpty(uId)) return null;
        try {
            IntimacyLevelInfo levelInfo = dataMap.get(uId);
            if (levelInfo != null) {
                if (levelInfo.getE() > 0) {
                    return levelInfo;
                }
                if (!TextUtils.isEmpty(levelInfo.getC())) {
                    return levelInfo;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Defaults to true whenever it cannot decide: on the main thread, before loading finishes,
     * without a user ID, without a cached record, or on an error. It returns false only when
     * getG() is false and the last message is missing or at least 24 hours old. type is used only
     * in the log.
     */
    public boolean isReply(Conversation conn, int type) {
        if (AppUtils.isMainThread()) return true;
        if (initState != 1) return true;
        if (conn == null) return true;
        String uId = conn.getC2cUserID();
        if (TextUtils.isEmpty(uId)) return true;
        try {
            AppLogger.info("当前未回复过滤查询：" + Thread.currentThread().getName() + "入口标签：" + type);
            IntimacyLevelInfo levelInfo = dataMap.get(uId);
            if (levelInfo != null) {
                boolean isReply = levelInfo.getG();
                if (!isReply) {
                    Message msg = conn.getLastMessage();
                    if (msg != null) {
                        long time = msg.getTimestamp();
                        long timeStamp = System.currentTimeMillis();
                        if (String.valueOf(time).length() == 10) {
                            timeStamp = timeStamp / 1000;
                        }
                        // A 10-digit timestamp is taken as seconds, so the current time is cut to
                        // seconds before subtracting; a millisecond timestamp is compared in
                        // milliseconds. A last message under 24 h old counts as replied. For
                        // example, 1,700,000,000 against a current 1,700,050,000 gives 50,000 s,
                        // so the result is true.
                        if (timeStamp - time < (String.valueOf(time).length() == 10 ? 1L : 1000L) * 24 * 60 * 60) {
                            isReply = true;
                        }
                    }
                }
                return isReply;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }


    /**
     * Resets all per-login state. Bumping loginGeneration makes in-flight batch responses drop
     * out, and the next addTask reloads the cache and starts over.
     */
    public void loginOut() {
        loginGeneration++;
        initState = -1;
        initCallback = null;
        removeCheckTask();
        stopInit = false;
        isRunning.set(false);
        dataMap.clear();
        taskInfoList.clear();
        startUpdateTime = 0;
    }


    /**
     * Refreshes the given users in one request, without the 50-ID split. It is skipped while a
     * batch run is active, and while an earlier refresh is pending and under 3 seconds old; a
     * pending one that is older is treated as stale.
     */
    public void update(List<Conversation> dataList) {
        AppLogger.info("亲密信息获取，执行 单人入口:" + isUpdateIng.get());
        if (isUpdateIng.get()) {
            if (startUpdateTime > 0 && (System.currentTimeMillis() - startUpdateTime < 3 * 1000)) {
                AppLogger.info("亲密信息获取，执行 单人updateIng");
                return;
            } else {
                isUpdateIng.set(false);
            }
        }
        if (isRunning.get()) {
            AppLogger.info("亲密信息获取，执行 单人initIng");
            return;
        }
        if (dataList == null || dataList.size() == 0) {
            AppLogger.info("亲密信息获取，执行 size=0");
            return;
        }
        List<String> mIds = new ArrayList<>();
        for (Conversation item : dataList) {
            if (item == null) continue;
            String userId = item.getC2cUserID();
            if (AppUtils.parseUserId(userId) == 0) continue;
            mIds.add(userId);
            AppLogger.info("亲密信息获取，执行 单人更新用户：" + userId);
        }
        if (mIds.size() <= 0) {
            AppLogger.info("亲密信息获取，执行 id null");
            return;
        }
        isUpdateIng.set(true);
        startUpdateTime = System.currentTimeMillis();
        ApiRequests.requestIntimacyInfoList(mIds, null, 0, new ApiCallback() {
            @Override
            public void onSuccess(Object obj, String msg, int code, int action) {
                super.onSuccess(obj, msg, code, action);
                isUpdateIng.set(false);
                // The result is dropped if a batch run has started meanwhile, and this is checked
                // again on the new thread before parsing.
                if (!isRunning.get()) {
                    new Thread(() -> {
                        if (!isRunning.get()) {
                            AppLogger.info("亲密信息获取，执行 单人刷新");
                            parser(obj);
                        }
                    }).start();
                }
            }

            @Override
            public void onFail(String msg, int code, int action) {
                super.onFail(msg, code, action);
                isUpdateIng.set(false);
            }
        });
    }
}
