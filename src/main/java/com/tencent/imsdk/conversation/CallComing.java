/*
 * Handles call signalling carried in custom IM messages and the app's reaction to it. parse reads
 * a conversation's last message and keeps only a recent custom element. parseContent turns that
 * element's JSON into an EventCallData and dispatches it through CallEventCallbackHolder.
 * acceptCallEvent takes such events: action 1 opens AnswerActivity via doCall, while other actions
 * from the user currently in a call go to doAction. doAction stops ringing, clears call flags,
 * shows a toast and posts an EventCalling. Static fields here and in AppConfig, IMAgent and
 * UserState hold the call state, and four flags reset by doCall keep the peer-side toasts from
 * repeating.
 */
package com.tencent.imsdk.conversation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.jaltavel.baselibrary.bean.CallBaseInfo;
import com.jaltavel.baselibrary.eventbus.EventCallData;
import com.jaltavel.baselibrary.eventbus.EventCalling;

import app.call.CallEventCallbackHolder;
import app.call.ActivityStateHelper;
import app.call.PhoneRingPlayer;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import event.CallActionEvent;

import app.common.AppConfig;
import app.common.Logger;
import app.common.ToastUtil;
import app.common.UserState;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.AnswerActivity;

public class CallComing {
    private static final String TAG = "来电消息处理：";
    /**
     * Holds the incoming call that arrived while the app was not in the foreground; doCall sets
     * it, and cancel, timeout and call-end actions clear it.
     */
    public static EventCallData backgroundCallInfo;
    /**
     * One-shot flags: 0 lets the matching toast show once, after which the flag is set to 1 until
     * doCall resets all four for the next incoming call.
     */
    private static int refuseState, cancelState, ouTimeState, callFinishState;

    /**
     * 处理来电信息
     */
    public static void acceptCallEvent(Activity activity, EventCallData eventCallData) {
        Logger.debug(TAG + "处理通话信息");
        if (eventCallData == null) {
            Logger.debug(TAG + "info null");
            return;
        }
        String userId = eventCallData.getId();
        if (TextUtils.isEmpty(userId)) {
            Logger.debug(TAG + "userId empty");
            return;
        }

        // Type 1 is handled for any sender. Every other type is handled only when the sender
        // matches AppConfig.callingUserId, which doCall sets.
        int type = eventCallData.getActionType();
        // An incoming call whose timestamp fails isOutCallTime is dropped; either way type 1 never
        // reaches the sender check or doAction.
        if (type == 1) {
            Logger.debug(TAG + "来电了");
            if (!isOutCallTime(eventCallData.getTimeStamp())) {
                // 没有超时
                doCall(activity, eventCallData);
            } else {
                Logger.debug(TAG + "来电已经超时");
            }

            return;
        }

        if (userId.equals(AppConfig.callingUserId)) {
            Logger.debug(TAG + "处理电话操作");
            doAction(eventCallData);
        } else {
            Logger.debug(TAG + "非电话中用户，不操作:" + AppConfig.callingUserId + "_" + userId);
        }
    }

    /**
     * 处理电话操作
     */
    private static void doAction(EventCallData eventCallData) {
        // Type 7 returns early; every other type, including values with no branch, falls through
        // to the EventCalling post at the end.
        int type = eventCallData.getActionType();
        if (type == 7) {
            // 忙线中
            PhoneRingPlayer.getInstance().resetRinging();
            Logger.debug(TAG + "忙线中");
            UserState.instance.setNotifyCallingInfo("");
            return;
        } else if (type == 2) {
            // 呼叫方自己挂断电话
            backgroundCallInfo = null;
            IMAgent.callingType = 0;
            PhoneRingPlayer.getInstance().resetRinging();
            UserState.instance.setNotifyCallingInfo("");
            Logger.debug("已取消");

            // cancelDataOfCallInfo 1 shows "已取消" once and moves to 2, so the second check cannot
            // also fire; 0 shows the peer-cancelled toast once per call via cancelState; 2 shows
            // nothing.
            if (AppConfig.cancelDataOfCallInfo == 1) {
                AppConfig.cancelDataOfCallInfo = 2;
                ToastUtil.showToast("已取消");
            }
            if (AppConfig.cancelDataOfCallInfo == 0 && cancelState == 0) {
                cancelState = 1;
                ToastUtil.showToast("对方已取消");
            }
        } else if (type == 3) {
            // 接听
            AppConfig.answerStartCall = false;
            PhoneRingPlayer.getInstance().resetRinging();
            EventBus.getDefault().post(new CallActionEvent(eventCallData.getId(), 0));
        } else if (type == 4) {
            // 拒绝
            IMAgent.callingType = 0;
            UserState.instance.setNotifyCallingInfo("");
            PhoneRingPlayer.getInstance().resetRinging();
            Logger.debug("已拒绝");
            // Same two-step pattern as cancel, driven by refuseDataOfCallInfo and refuseState.
            if (AppConfig.refuseDataOfCallInfo == 1) {
                AppConfig.refuseDataOfCallInfo = 2;
                ToastUtil.showToast("已拒绝");
            }
            if (AppConfig.refuseDataOfCallInfo == 0 && refuseState == 0) {
                refuseState = 1;
                ToastUtil.showToast("对方正忙，请稍后再试");
            }
        } else if (type == 5) {
            // 超时
            IMAgent.callingType = 0;
            backgroundCallInfo = null;
            UserState.instance.setNotifyCallingInfo("");
            PhoneRingPlayer.getInstance().resetRinging();
            if (ouTimeState == 0) {
                ouTimeState = 1;
                ToastUtil.showToast("通话超时");
            }
        } else if (type == 6) {
            Logger.debug(TAG + "通话结束");
            UserState.instance.setNotifyCallingInfo("");
            IMAgent.callingType = 0;
            PhoneRingPlayer.getInstance().resetRinging();
            backgroundCallInfo = null;
            // Duration and the connected flag are reset only on the first end event per call,
            // together with the toast.
            if (callFinishState == 0) {
                callFinishState = 1;
                IMAgent.callingType = 0;
                AppConfig.callDuration = 0;
                AppConfig.callConnected = false;
                ToastUtil.showToast("通话结束");
            }
        }

        Logger.verbose(">>>>>>>>>>>>异常挂断TEST EventCalling" + type);
        // 通知电话状态监听
        EventCalling eventCalling = new EventCalling();
        eventCalling.setActionType(type);
        EventBus.getDefault().post(eventCalling);
    }

    /**
     * 来电处理
     */
    private static void doCall(Activity activity, EventCallData eventInfo) {
        // An incoming call is ignored while a call page is open or AppConfig.isCalling is set, so
        // a second caller cannot replace the current one.
        if (ActivityStateHelper.isInCallPage() || AppConfig.isCalling) {
            Logger.debug(TAG + "正在通话中");
            return;
        }
        // Resetting here re-arms the one-shot toasts and the cancel/refuse modes for the new call;
        // it happens even if the activity check below then returns.
        ouTimeState = 0;
        refuseState = 0;
        cancelState = 0;
        callFinishState = 0;

        AppConfig.cancelDataOfCallInfo = 0;
        AppConfig.refuseDataOfCallInfo = 0;

        if (activity == null || activity.isFinishing()) {
            Logger.debug(TAG + "启动通话界面:activity=null");
            return;
        }
        IMAgent.isCalling = true;
        AppConfig.answerStartCall = true;
        Logger.debug(TAG + "启动AnswerActivity call");
        Intent intent = new Intent(activity, AnswerActivity.class);
        intent.putExtra("user_avatar", eventInfo.getIcon());
        intent.putExtra("user_nick", eventInfo.getName());
        intent.putExtra("user_id", eventInfo.getId());
        intent.putExtra("video_type", eventInfo.getCallType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        // The gender extra is 0 when the cached sex is non-zero and 1 when it is 0.
        intent.putExtra("gender", CacheData.INSTANCE.getMSex() != 0 ? 0 : 1);
        try {
            // In the background the event is kept in backgroundCallInfo; a start in the foreground
            // clears any earlier one.
            if (!ActivityStateHelper.isForeground()) {
                backgroundCallInfo = eventInfo;
                Logger.debug(TAG + "启动通话界面:后台");
            } else {
                backgroundCallInfo = null;
            }
            Logger.debug(TAG + "启动通话界面");
            // callingUserId is set before startActivity, so later action messages from this caller
            // pass the sender check in acceptCallEvent even if the start throws.
            AppConfig.callingUserId = eventInfo.getId();
            // The incoming-call page opens here, in front or from the background.
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 判断电话是否超时
     */
    public static boolean isOutCallTime(long timeStamp) {
        // A 10-digit stamp is taken as seconds, and now is scaled down to match; otherwise both
        // are compared as milliseconds. The call counts as fresh only while now minus stamp is
        // under 30: a gap of 29 returns false and 30 returns true. A stamp ahead of now gives a
        // negative gap and counts as fresh.
        boolean isOutTime = true;
        long nowTime = System.currentTimeMillis();
        long outTime = 30;
        // 单位为毫秒
        if (String.valueOf(timeStamp).length() == 10) {
            // 时间戳为秒，当前时间也转为秒
            nowTime = nowTime / 1000;
        }
        if ((nowTime - timeStamp) < outTime) {
            // 没有超时
            isOutTime = false;
        }

        return isOutTime;
    }

    public static void parse(Conversation conversation, int flag) {
        if (conversation == null) {
            return;
        }

        String userId = conversation.getC2cUserID();
        String nick = conversation.getC2cNickname();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nick)) {
            // 对方用户id或昵称为空
            return;
        }

        Message message = conversation.getLastMessage();
        if (message == null) {
            return;
        }

        // Only the last element of the last message is examined, and it must be a CustomElement
        // with non-null data.
        List<MessageBaseElement> elementList = message.getMessageBaseElements();
        if (elementList == null) {
            return;
        }

        int count = elementList.size();
        if (count <= 0) {
            return;
        }

        MessageBaseElement elem = elementList.get(count - 1);
        if (elem == null) {
            return;
        }
        if (!(elem instanceof CustomElement)) {
            return;
        }
        CustomElement customElem = (CustomElement) elem;
        byte[] data = customElem.getData();
        if (data == null) {
            return;
        }

        // Same 30-unit freshness window and 10-digit seconds rule as isOutCallTime; messages at or
        // past the window are not parsed.
        long timestamp = message.getTimestamp();
        long nowTime = System.currentTimeMillis();
        // 单位为毫秒
        long outTime = 30;
        if (String.valueOf(timestamp).length() == 10) {
            // 时间戳为秒，当前时间也转为秒
            nowTime = nowTime / 1000;
        }

        // 消息已经过了一段失效时长
        if ((nowTime - timestamp) >= outTime) {
            // 超时则不进行解析
            return;
        }

        // The bytes are decoded with the platform default charset before JSON parsing.
        String dataString = new String(data);
        Logger.debug(TAG + "内容信息：" + dataString);
        Logger.debug(TAG + "内容信息标签电话：" + flag);
        parseContent(conversation, dataString, timestamp, flag);
    }

    private static void parseContent(Conversation conversation,
                                     String dataString, long timestamp, int flag) {
        Logger.debug(TAG + "内容：" + dataString);

        // A JSON failure is logged and leaves callBaseInfo null, which ends handling below.
        CallBaseInfo callBaseInfo = null;
        try {
            callBaseInfo = new Gson().fromJson(dataString, CallBaseInfo.class);
        } catch (Exception e) {
            Logger.debug(TAG + "异常解析");
            e.printStackTrace();
        }
        if (callBaseInfo == null) {
            Logger.debug(TAG + "电话类型：call info null");
            return;
        }

        int callType = callBaseInfo.getImCallType();
        Logger.debug(TAG + "flag电话类型：" + callType);
        // A value of -1 in call type or action type stops processing before any shared state
        // changes.
        if (callType == -1) {
            return;
        }

        int actionType = callBaseInfo.getImActionType();
        Logger.debug(TAG + "flag电话操作类型：" + actionType);
        if (actionType == -1) {
            return;
        }

        // The received flag is set before dispatch; the event's id, icon and name come from the
        // conversation, not from the JSON payload.
        AppConfig.callMessageReceived = true;
        Logger.debug(TAG + "flag电话发送消息:" + flag);
        EventCallData eventCalling = new EventCallData();
        eventCalling.setCallType(callType);
        eventCalling.setTimeStamp(timestamp);
        eventCalling.setActionType(actionType);
        eventCalling.setId(conversation.getC2cUserID());
        eventCalling.setIcon(conversation.getC2cFaceUrl());
        eventCalling.setName(conversation.getC2cNickname());
        CallEventCallbackHolder.dispatch(eventCalling);
        Logger.verbose(">>>>>>>>>>>>异常挂断TEST " + callType + ">>" + eventCalling);
    }
}
