/*
 * Queues lists of conversations and turns each list into one friend-info request, running the
 * requests strictly one after another. addTask appends to taskList and, when idle, calls
 * runningTask, which moves the queued tasks into tempTaskList; startTask then runs the task at
 * taskPosition on a new thread. Each IMCallback outcome, and each task with nothing to request,
 * goes through doNextTask, which advances taskPosition. When the snapshot is exhausted,
 * runningTask picks up tasks added meanwhile, and isRunning is cleared only when none remain;
 * successful results go to NewFriendParseTask.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationTask;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;

import java.util.ArrayList;
import java.util.List;

import app.common.AppUtils;
import app.common.AppLogger;

public class NewFriendInfoTask {

    private static final String TAG = "更新标签_";
    private static volatile NewFriendInfoTask ourInstance;
    /**
     * Tasks added since the current snapshot was taken; runningTask moves all of them into
     * tempTaskList at once.
     */
    private static final List<ConversationTask> taskList = new ArrayList<>();
    /**
     * The snapshot being run, indexed by taskPosition.
     */
    private static final List<ConversationTask> tempTaskList = new ArrayList<>();
    private static int taskPosition = 0;//循环次数
    /**
     * Set from the first addTask until runningTask finds taskList empty; while it is set, addTask
     * only queues.
     */
    private static boolean isRunning = false;
    private V2TIMValueCallback<List<FriendInfoResult>> v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
        @Override
        public void onSuccess(List<FriendInfoResult> v2TIMFriendInfoResults) {
            
            AppLogger.log(TAG + "v2callback success");
        }

        @Override
        public void onError(int i, String s) {
            
            AppLogger.log(TAG + "v2callback fail");
            // isRunning stays set here; imCallback's fail path advances to the next task.
        }
    };
    /**
     * All three outcomes advance to the next task, so a failed request does not stall the queue.
     */
    private IMCallback<List<FriendInfoResult>> imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {

        @Override
        public void success(List<FriendInfoResult> v2TIMFriendInfoResults) {
            super.success(v2TIMFriendInfoResults);
            
            AppLogger.log(TAG + "imCallback success:" + Thread.currentThread().getName());
            NewFriendParseTask.getInstance().addTask(v2TIMFriendInfoResults);
            doNextTask();
        }

        @Override
        public void fail(int code, String desc) {
            super.fail(code, desc);
            
            AppLogger.log(TAG + "imCallback fail");
            doNextTask();
        }

        @Override
        public void fail(int code, String desc, List<FriendInfoResult> data) {
            super.fail(code, desc, data);
            
            AppLogger.log(TAG + "imCallback fail");
            doNextTask();
        }
    };

    private NewFriendInfoTask() {
    }

    /**
     * Advancing and starting under one lock keeps taskPosition and the snapshot consistent;
     * startTask returns quickly because the work runs on a new thread.
     */
    private synchronized void doNextTask() {
        taskPosition++;
        startTask();
    }

    private synchronized void doTask(ConversationTask task) {
        // A null list would throw here; an empty one skips straight to the next task.
        List<Conversation> dataList = task.getDataList();
        if (dataList.size() == 0) {
            
            AppLogger.log(TAG + "当前任务数据为null");
            doNextTask();
            return;
        }
        List<String> userIdList = new ArrayList<>();
        for (Conversation info : dataList) {
            String userId = info.getC2cUserID();
            // Ids whose AppUtils.toLong value is 0 are left out of the request.
            long uid = AppUtils.toLong(userId);
            if (uid != 0) {
                userIdList.add(userId);
            }
        }
        if (userIdList.size() > 0) {
            
            AppLogger.log(TAG + "开始请求");
            RelationshipManager.getInstance().getFriendsInfo(userIdList, imCallback);
        } else {
            
            AppLogger.log(TAG + "当前没有任务数据不请求");
            doNextTask();
        }
    }

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to threads
     * that skip the lock.
     */
    public static NewFriendInfoTask getInstance() {
        if (ourInstance == null) {
            synchronized (NewFriendInfoTask.class) {
                if (ourInstance == null) {
                    ourInstance = new NewFriendInfoTask();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Holds both the instance lock and the class lock while handing out the shared list.
     */
    private synchronized List<ConversationTask> getTaskList() {
        synchronized (NewFriendInfoTask.class) {
            return taskList;
        }
    }

    /**
     * Clears isRunning only when nothing is queued; otherwise it snapshots taskList, empties it
     * and restarts from position 0. For example, if two tasks are added while three run, the two
     * become the next snapshot after the third answers.
     */
    private synchronized void runningTask() {
        isRunning = true;
        if (getTaskList().size() == 0) {
            taskPosition = 0;
            isRunning = false;
            
            AppLogger.log(TAG + "任务结束");
            return;
        }
        taskPosition = 0;//从头开始
        tempTaskList.clear();
        tempTaskList.addAll(getTaskList());
        getTaskList().clear();//清空原list
        startTask();
    }

    private synchronized void startTask() {
        // Past the end of the snapshot: discard it and let runningTask take anything queued
        // meanwhile, or stop.
        if (taskPosition >= tempTaskList.size()) {
            
            AppLogger.log(TAG + "执行完成最后结束");
            tempTaskList.clear();
            runningTask();
            return;
        }
        final ConversationTask task = tempTaskList.get(taskPosition);
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                
                AppLogger.log(TAG + "任务开始");
                doTask(task);
            }
        };
        // Each task gets its own thread and this call does not wait; the next task starts only
        // from the SDK callback or from doTask.
        new Thread(runnable).start();
    }

    public synchronized void addTask(List<Conversation> dataList) {
        // A null dataList would throw here; an empty one is ignored.
        int dataSize = dataList.size();
        if (dataSize == 0) {
            return;
        }
        
        AppLogger.log(TAG + "添加任务，任务大小[" + dataSize+"],isRunning:"+isRunning);
        ConversationTask task = new ConversationTask();
        task.setDataList(dataList);
        getTaskList().add(task);
        // Only an add while idle starts processing; later adds are picked up by runningTask once
        // the current snapshot ends.
        if (!isRunning) {
            isRunning = true;
            taskPosition = 0;
            synchronized (NewFriendInfoTask.class) {
                
                AppLogger.log(TAG + "开始执行任务");
                runningTask();
            }
        }
    }


    /**
     * Resets the queue and the parse task; an answer already in flight still calls doNextTask,
     * which finds the snapshot empty and goes through runningTask, ending at once when taskList is
     * empty.
     */
    public synchronized void recycle() {
        isRunning = false;
        tempTaskList.clear();
        taskPosition = 0;
        taskList.clear();
        NewFriendParseTask.getInstance().recycle();
    }

}
