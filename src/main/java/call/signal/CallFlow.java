/*
 * Rings incoming calls from IM signalling invitations and ends the call when the other side
 * accepts, rejects, times out, cancels or hangs up. initSignaling registers a listener, and then
 * each invitation runs through three steps in order: a server-time request, parsing by
 * CallMessageParser, and handleNewInvitation. handleNewInvitation then rings through
 * launchAnswerActivity, drops the invitation, or ends the call. All state is static and shared by
 * every path: invitedId, callUserId, callType, isCaller and the skip flags. endCall,
 * releaseCallResources, onAppExit and onLogout each reset part of that state. onLogout must detach
 * the listener before a later initSignaling can build a new one.
 */
package call.signal;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingListener;
import com.jaltavel.baselibrary.bean.LongLongRequest;
import com.jaltavel.baselibrary.bean.ServerTimeRes;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.eventbus.EventCalling;

import app.call.CallObjCallbackHolder;
import app.call.MediaVoiceManager;
import app.call.PhoneRingPlayer;

import java.util.List;

import event.CallActionEvent;

import app.common.AppConfig;
import app.common.CallStateManager;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;

import com.jaltavel.baselibrary.bean.ImMsgInfo;
import jallalix.CallNotifier;

import state.InviteState;

import app.api.ApiCallback;
import app.api.ApiRequests;

import event.EventDispatcher;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.activity.ActivityCall;
import zyxd.ycm.live.ui.activity.AnswerActivity;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

/**
 * Drives the video-call flow on top of the IM signalling listener:
 * receive invitation → parse → route to AnswerActivity → handle the other side's actions.
 */
public abstract class CallFlow {

    /**
     * Prefix put in front of most log lines here, so the call flow's entries can be filtered
     * together.
     */
    private static String logPrefix = "视频通话流程_IM初始化流程_";
    /**
     * Time in milliseconds of the first initSignaling since start or the last logout. Invitations
     * within 3000 ms of it wait one second, and callee-side cancellations in that window show no
     * toast.
     */
    private static long initTime;
    private static boolean delayedInvite = false;
    /**
     * Set by a matching cancellation or a hang-up message. A delayed invitation still waiting
     * checks it and is dropped instead of rung.
     */
    private static boolean skipNextInvite = false;
    /**
     * True when the invitation's start time and the server time differ by 30 seconds or more. It
     * is reset for each parsed invitation.
     */
    public static boolean isLongDelay;
    /**
     * Invite ID of the tracked call; empty or null means none. While it is set, every new
     * invitation stops before parsing. Reject, timeout, cancel, hang-up and app exit clear it.
     */
    public static String invitedId;
    /**
     * Holds the invite ID of the last cancellation, not a user ID. Each new invitation resets it
     * to an empty string.
     */
    public static String cancelledInviterId;
    /**
     * Peer of the current call, set from the cache, from an invitation or by startOutgoingCall. An
     * empty value means no call for restartCallPage and the incoming callback.
     */
    private static String callUserId;
    /**
     * True only on the side that placed the call. It picks the toast wording and the screen that
     * restartCallPage opens.
     */
    private static boolean isCaller = false;
    /**
     * Call kind from the invitation or the cache. The notification text treats 1 as voice and any
     * other value as video.
     */
    private static int callType;

    /**
     * Set true when the invitee accepts and false when an incoming call is shown; nothing in this
     * class reads it.
     */
    private static boolean inviteAccepted = false;
    /**
     * True after any cancellation, matching or not, until the next invitation arrives.
     */
    private static boolean invitationCancelled = false;
    private static int busyCount = 0;

    /**
     * The one listener instance. Non-null means it was already built, and onLogout sets it to null
     * so the next initSignaling builds a new one.
     */
    private static V2TIMSignalingListener signalingListener;

    // ------------------------------------------------------------------
    // Lifecycle
    // ------------------------------------------------------------------

    public static void initSignaling() {

        // Only the first call after start or logout records the time, so running init again does
        // not restart the 3-second window.
        if (initTime == 0) initTime = System.currentTimeMillis();

        // Register the incoming-call callback
        CallObjCallbackHolder.setListener(incomingCallback);

        // Resume a call stored in the cache
        final String calling = CacheData.INSTANCE.getCallInfo();
        Logger.info(logPrefix + "入口，receiverId：" + calling);
        // The cached value is "userId_type", so "123_2" gives callUserId "123" and callType 2. Any
        // value that does not split into exactly two parts is skipped.
        if (!TextUtils.isEmpty(calling)) {
            String[] split = calling.split("_");
            if (split.length == 2) {
                callUserId = split[0];
                callType = CommonUtils.parseInt(split[1]);
                restartAnswerActivity(callUserId, callType);
            }
        }

        // (Re-)register the signal listener
        if (signalingListener != null) {
            Logger.info(logPrefix + "已经初始化");
            // Removing before adding keeps a repeat initSignaling from registering the same
            // listener twice.
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
            return;
        }
        Logger.info(logPrefix + "初始化");
        V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);

        // Each callback below acts on the shared static state. Except for a new invitation, most
        // of them first check the event against the tracked invitedId.
        signalingListener = new V2TIMSignalingListener() {

            @Override
            public void onReceiveNewInvitation(String inviteID, String inviter, String groupID,
                                               List<String> inviteeList, String data) {
                super.onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
                // Both markers are cleared before the server-time request. So the cancelled check
                // in handleNewInvitation only catches a cancel that arrives while that request is
                // in flight.
                invitationCancelled = false;
                cancelledInviterId = "";
                Logger.info(logPrefix + "onReceiveNewInvitation，inviteID：" + data);
                // The server time is needed to measure delivery delay. If the request fails, the
                // invitation is handled without it (as with no server time), so the call still rings.
                ApiRequests.requestServerTime2(null, 0, new ApiCallback() {
                    @Override
                    public void onFail(String message, int tag, int type) {
                        super.onFail(message, tag, type);
                        // A failed request goes on to onSuccess with a null object.
                        // handleNewInvitation then gets serverTime 0 and skips the delay check, so
                        // the call still rings.
                        onSuccess(null, message, tag, type);
                    }

                    @Override
                    public void onSuccess(Object o, String message, int id, int method) {
                        super.onSuccess(o, message, id, method);
                        Logger.info("通话信令电话邀请3");
                        // Abort if a call is already in progress
                        if (!TextUtils.isEmpty(invitedId) || AppConfig.isCalling || InviteState.blocked) {
                            // This is checked after the server time returns, so a call that began
                            // during the request also blocks this invitation.
                            return;
                        }

                        // This is null for empty or unparsable data. A null result goes past the
                        // video-dating check to handleNewInvitation, which only logs it.
                        CallBean2 callBean = CallMessageParser.parseCallMessage(data, inviter);

                        // During video dating, invitations of any type but 4 are reported instead of rung
                        if (BusinessHelper.inVideoDating() && (callBean != null && callBean.getCallType() != 4)) {
                            // The inviter is reported as a missed call from them to the current
                            // user, then the invitation is rejected through the repository.
                            ApiRequests.sendMissedCallMessage(
                                    new LongLongRequest(CacheData.INSTANCE.getMUserId(), AppUtil.toLong(inviter))
                            );
                            App.Companion.getRepository().rejectInvitation(inviter, inviteID);
                            App.Companion.getRepository().completeReject();
                            return;
                        }

                        if (o != null) {
                            ServerTimeRes bean = (ServerTimeRes) o;
                            // getA is taken as the server time that the parsed startCallTime is
                            // compared with.
                            handleNewInvitation(inviteID, inviter, groupID, inviteeList, callBean, data, bean.getA());
                        } else {
                            handleNewInvitation(inviteID, inviter, groupID, inviteeList, callBean, data, 0L);
                        }
                    }
                });
            }

            @Override
            public void onInviteeAccepted(String s, String calleeId, String data) {
                super.onInviteeAccepted(s, calleeId, data);

                Logger.info(logPrefix + "onInviteeAccepted，inviteID：" + s + "_inviter:" + calleeId);

                // Accepting does not clear invitedId, so new invitations stay blocked until the
                // call ends.
                inviteAccepted = true;

                // Clearing the cached call info keeps initSignaling from reopening the answer
                // screen for this call later.
                CacheData.INSTANCE.setCallInfo("");
                Logger.info(logPrefix + "onInviteeAccepted，inviteID hasInvite：" + s + "_inviter:" + calleeId);
                PhoneRingPlayer.getInstance().resetRinging();
                App.Companion.getRepository().onInviteeAccepted(s, calleeId, data);

                // Notify that the invitee accepted
                EventDispatcher.getDefault().post(new CallActionEvent(calleeId, 0));

                MediaVoiceManager.getInstance().stopRing();
            }

            @Override
            public void onInviteeRejected(String s, String calleeId, String data) {
                super.onInviteeRejected(s, calleeId, data);

                // A rejection of another invite is ignored while one is tracked. A rejection that
                // arrives with nothing tracked still ends the call.
                if (!TextUtils.isEmpty(invitedId) && !TextUtils.equals(invitedId, s)) {
                    Logger.info(logPrefix + "onInviteeRejected，通话中");
                    return;
                }

                Logger.info(logPrefix + "onInviteeRejected，2_" + AppConfig.isForeground);

                // Toasts appear only in the foreground. The caller sees busy wording, and the
                // callee sees rejected wording unless in video dating, while the ring stops in
                // both cases.
                if (AppConfig.isForeground) {
                    if (isCaller) {
                        ToastUtil.show("对方正忙，请稍后再试");
                        MediaVoiceManager.getInstance().stopRing();
                    } else {
                        if (!BusinessHelper.inVideoDating()) ToastUtil.show("已拒绝");
                        MediaVoiceManager.getInstance().stopRing();
                    }
                }
                // The cache is cleared first, then invitedId, then endCall resets the peer and
                // posts action 6, and only then is the repository told.
                CacheData.INSTANCE.setCallInfo("");
                invitedId = "";
                CallFlow.endCall();
                Logger.debug(">>>>>>>>>>>>异常挂断TEST onInviteeRejected");

                App.Companion.getRepository().onInviteeRejected(s, calleeId, data);
            }

            @Override
            public void onInvitationTimeout(String s, List<String> list) {
                super.onInvitationTimeout(s, list);

                // A timeout for any invite other than the tracked one is only logged and changes
                // nothing.
                if (TextUtils.equals(invitedId, s)) {

                    if (AppConfig.isForeground) {
                        if (!isCaller) ToastUtil.show("通话超时");
                        else ToastUtil.show("对方未接听");
                    }
                    Logger.info(logPrefix + "onInvitationTimeout，2");
                    CacheData.INSTANCE.setCallInfo("");
                    invitedId = "";
                    CallFlow.endCall();
                    Logger.debug(">>>>>>>>>>>>异常挂断TEST onInvitationTimeout");

                    App.Companion.getRepository().onInvitationTimeout(s, list);

                } else {
                    Logger.info(logPrefix + "onInvitationTimeout，通话中");
                }
            }

            @Override
            public void onInvitationCancelled(String s, String inviter, String data) {
                super.onInvitationCancelled(s, inviter, data);

                invitationCancelled = true;
                // Stored before the match check, so even an untracked cancel is remembered for
                // handleNewInvitation.
                cancelledInviterId = s;
                if (TextUtils.equals(invitedId, s)) {
                    // This drops a delayed invitation that is still waiting out its one-second
                    // post.
                    skipNextInvite = true;

                    Logger.info(logPrefix + "onInvitationCancelled，2");
                    if (AppConfig.isForeground) {
                        if (isCaller) {
                            ToastUtil.show("已取消");
                            MediaVoiceManager.getInstance().stopRing();
                        } else {
                            // On the callee side, the toast and ring stop need more than 3000 ms
                            // since initTime. For example, a cancel 2500 ms after init skips both,
                            // but the call still ends.
                            long t = System.currentTimeMillis() - initTime;
                            if (t > 3000) {
                                ToastUtil.show("对方已取消");
                                MediaVoiceManager.getInstance().stopRing();
                            }
                        }
                    }
                    CacheData.INSTANCE.setCallInfo("");
                    invitedId = "";
                    CallFlow.endCall();
                    Logger.debug(">>>>>>>>>>>>异常挂断TEST onInvitationCancelled");
                    App.Companion.getRepository().onInvitationCancelled(s, inviter, data);

                } else {
                    // busyCount only counts cancels of other invites for this log line.
                    Logger.info(logPrefix + "onInvitationCancelled，通话中:" + inviter + "_" + busyCount++);
                }
            }
        };
        // Reached only on the first init or after onLogout cleared the listener.
        V2TIMManager.getSignalingManager().addSignalingListener(signalingListener);
    }

    /** Decides what to do with a parsed invitation: ring, ignore it or hang up. */
    private static void handleNewInvitation(String inviteID, String inviter, String groupID,
                                            List<String> inviteeList, CallBean2 callBean,
                                            String data, long serverTime) {

        Logger.info(logPrefix + callBean);

        // A null bean changes no state at all.
        if (callBean == null) {
            Logger.info(logPrefix + "onReceiveNewInvitation，callBean == null");
            return;
        }
        Logger.info("onReceiveNewInvitation，inviteID,serverTime：" + serverTime + "_" + callBean.getStartCallTime());

        // Reset for each invitation, so a previous call's flag does not carry over.
        isLongDelay = false;
        if (serverTime != 0 && callBean.getStartCallTime() != 0) {
            // The difference is divided before Math.abs, so clock skew in either direction counts,
            // and integer division truncates. For example, 95000 minus 60000 gives 35 s, which is
            // long; a gap of 29999 ms gives 29, which is not.
            long diffTime = Math.abs((serverTime - callBean.getStartCallTime()) / 1000);
            Logger.info("onReceiveNewInvitation，inviteID,通话时间差：" + diffTime);
            if (diffTime >= 30) {
                isLongDelay = true;
            }
        }

        // The parser always sets cmd, and optString returns an empty string when the key is
        // absent, so equals never runs on null here.
        boolean hangup = callBean.getCmd().equals("hangup");

        // Any callEnd above 0 is treated as a hang-up, even if cmd says otherwise.
        if (!hangup && callBean.getCallEnd() <= 0) {
            // With a peer set, the invitation is ignored while the answer or call screen is the
            // current activity, matched by a substring of its class name.
            if (!TextUtils.isEmpty(callUserId)) {
                Activity lastActivity = PageRegistry.getCurrentActivity();
                if (lastActivity != null) {
                    String strview = lastActivity.getLocalClassName();
                    if (!TextUtils.isEmpty(strview) && (strview.contains("AnswerActivity") || strview.contains("ActivityCall"))) {
                        Logger.info(logPrefix + "onReceiveNewInvitation，正在通话中");
                        return;
                    }
                }
            }

            if (invitationCancelled && inviteID.equals(cancelledInviterId)) {
                return;
            }

            // Only the "videoCall" command rings; any other command in the new format has no
            // effect.
            if (TextUtils.equals("videoCall", callBean.getCmd())) {
                Logger.info(logPrefix + "onReceiveNewInvitation，videoCall:" + callBean.getUserId());
                Logger.info(logPrefix + "onReceiveNewInvitation，Receiver");
                if (TextUtils.isEmpty(invitedId)) {
                    Logger.info(logPrefix + "onReceiveNewInvitation，mInvitedId");
                    invitedId = inviteID;
                    callUserId = inviter;
                    callType = callBean.getCallType();

                    Logger.info(logPrefix + "通话心跳:类型b：" + callType);

                    // An invitation within 3000 ms of initTime waits 1000 ms. For example, one at
                    // init plus 1200 ms is deferred, so a cancel or hang-up meanwhile can set
                    // skipNextInvite and stop the ring.
                    if (System.currentTimeMillis() - initTime <= 3000) {
                        delayedInvite = true;
                        PageRegistry.mainHandler.postDelayed(
                                () -> handleDelayedInvitation(callBean, inviteID, inviter, groupID, inviteeList, data),
                                1000);
                        return;
                    }
                    acceptIncomingCall(callBean, inviteID, inviter, groupID, inviteeList, data);
                }
            }

        } else {
            // Hang-up: call ended
            invitedId = "";
            // This also drops any delayed invitation still pending.
            skipNextInvite = true;
            ToastUtil.show("通话结束");
            Logger.info(logPrefix + "onReceiveNewInvitation，手动挂断电话");
            Logger.debug(">>>>>>>>>>>>异常挂断TEST hangup");
            endCall();
        }

    }

    // ------------------------------------------------------------------
    // Incoming-call accept path
    // ------------------------------------------------------------------

    private static void acceptIncomingCall(CallBean2 callBean, String inviteID, String inviter,
                                           String groupID, List<String> inviteeList, String data) {
        // This flag makes onReceiveNewInvitation drop every further invitation until endCall or
        // onAppExit clears it.
        AppConfig.isCalling = true;
        inviteAccepted = false;
        App.Companion.getRepository().onCallStarted();
        // The "peer_type" string is only built for this log line.
        String s = callUserId + "_" + callType;
        Logger.debug(logPrefix + "那个家伙又来电话啦" + s);
        launchAnswerActivity(callBean, inviter);
        // The repository is told after the answer screen and notification have been started.
        App.Companion.getRepository().onReceiveNewInvitation(inviteID, inviter, groupID, inviteeList, data);
    }

    private static void handleDelayedInvitation(CallBean2 callBean, String inviteID, String inviter,
                                                String groupID, List<String> inviteeList, String data) {
        // The flag is cleared only here or on logout. A flag set while nothing was pending will
        // therefore drop the next delayed invitation.
        if (skipNextInvite) {
            skipNextInvite = false;
            return;
        }
        acceptIncomingCall(callBean, inviteID, inviter, groupID, inviteeList, data);
    }

    private static void launchAnswerActivity(CallBean2 callBean, String inviter) {
        // Ringing state is reset before the ring starts, so it always begins afresh.
        PhoneRingPlayer.getInstance().resetRinging();
        MediaVoiceManager.getInstance().triggerRing();
        Logger.info(logPrefix + "启动AnswerActivity callAgent3:" + inviter);
        Logger.info(logPrefix + "RECEIVER_MSG_" + "启动AnswerActivity callAgent3:" + inviter);
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_id", inviter);
        intent.putExtra("video_type", callBean.getCallType());
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", getOppositeSex());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // While the app is in the background the call shows as a system notification; its tap answers.
        ImMsgInfo call = new ImMsgInfo();
        call.setMsgType(2);
        call.setUserId(inviter);
        call.setCallType(callBean.getCallType());
        call.setGender(getOppositeSex());
        call.setMsg(callBean.getCallType() == 1 ? "邀请你语音通话" : "邀请你视频通话");
        CallNotifier.getInstance().handlePushMessage(Utils.getApp(), call);
        try {
            Logger.debug(logPrefix + "调起电话接听");
            // An exception from starting the screen is printed and swallowed, and the notification
            // has already been posted by then.
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Used only for a call restored from the cache at init. Unlike launchAnswerActivity, it posts
     * no notification and does not tell the repository.
     */
    private static void restartAnswerActivity(String callUserId, int callType) {
        PhoneRingPlayer.getInstance().resetRinging();
        MediaVoiceManager.getInstance().triggerRing();
        Logger.info(logPrefix + "启动AnswerActivity callAgent2");
        Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
        intent.putExtra("user_id", callUserId);
        intent.putExtra("video_type", callType);
        intent.putExtra("enter_time", System.currentTimeMillis());
        intent.putExtra("gender", getOppositeSex());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // Both flags are set inside the try, just before the screen starts.
            AppConfig.isCalling = true;
            inviteAccepted = false;
            Logger.debug(logPrefix + "重启电话接听");
            ActivityUtils.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------
    // Remote-hangup / user-hangup
    // ------------------------------------------------------------------

    /** Ends the call when the user on the other end leaves the room. */
    public static void onRemoteLeave(String remoteUserId) {
        // A leave by any user other than the current peer does not end the call.
        if (TextUtils.equals(remoteUserId, callUserId)) {
            Logger.debug(logPrefix + "IM初始化流程_onRemoteUserLeaveRoom");
            Logger.debug(">>>>>>>>>>>>异常挂断TEST stopCall");
            endCall();
        }
    }

    public static void endCall() {
        // Steps run in order: the calling flag goes off, the peer and cache are cleared, ringing
        // is reset, and then EventCalling with action 6 is posted.
        AppConfig.isCalling = false;
        releaseCallResources();
        PhoneRingPlayer.getInstance().resetRinging();
        EventCalling ev = new EventCalling();
        ev.setActionType(6);
        EventDispatcher.getDefault().post(ev);
    }

    // ------------------------------------------------------------------
    // App lifecycle
    // ------------------------------------------------------------------

    public static void onAppExit() {
        Logger.info(logPrefix + "EXIST");
        // Unlike endCall, this posts no event, but it also clears invitedId and CallStateManager.
        AppConfig.isCalling = false;
        invitedId = "";
        CallStateManager.clear();
        releaseCallResources();
    }

    /**
     * After this, initSignaling records a fresh initTime and builds and registers a new listener.
     */
    public static void onLogout() {
        Logger.info("视频通话流程_IM初始化流程_退出登录啊3");
        releaseCallResources();
        delayedInvite = false;
        skipNextInvite = false;
        // Zero lets the next initSignaling record a new start time.
        initTime = 0;
        Logger.info("视频通话流程_IM初始化流程_退出登录啊4");
        Logger.debug(logPrefix + "移除来电就监听回收");
        if (signalingListener != null) {
            Logger.debug(logPrefix + "移除来电就监听");
            Logger.info("视频通话流程_IM初始化流程_退出登录啊5");
            App.Companion.getRepository().clearCallState();
            V2TIMManager.getSignalingManager().removeSignalingListener(signalingListener);
            App.Companion.getRepository().clearCallState();
            signalingListener = null;
        }
    }

    // ------------------------------------------------------------------
    // Restart call page
    // ------------------------------------------------------------------

    public static void restartCallPage() {
        Logger.debug(logPrefix + "重启电话接听页面 开始：" + callUserId + callType);
        // With no peer there is no call screen to reopen.
        if (TextUtils.isEmpty(callUserId)) return;
        try {
            Logger.debug(logPrefix + "重启电话接听页面 调起");
            // The caller returns to the call screen and the callee to the answer screen, both with
            // no extras.
            if (isCaller) {
                Intent intent = new Intent(Utils.getApp(), ActivityCall.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            } else {
                Logger.info(logPrefix + "启动AnswerActivity callAgent1");
                Intent intent = new Intent(Utils.getApp(), AnswerActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityUtils.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------
    // Outgoing call bookkeeping (caller side)
    // ------------------------------------------------------------------

    public static void startOutgoingCall(String userId) {
        // Marks this side as the caller for toasts and restartCallPage, and sets the peer so
        // onRemoteLeave can match it.
        isCaller = true;
        App.Companion.getRepository().onCallStarted();
        callUserId = userId;
    }

    // ------------------------------------------------------------------
    // Resource release
    // ------------------------------------------------------------------

    public static void releaseCallResources() {
        // callUserId is read here, before the next lines clear it, so the order of these steps
        // matters.
        CallNotifier.getInstance().startRinging(AppUtil.toInt(callUserId));
        isCaller = false;
        callType = 0;
        callUserId = "";
        Logger.debug(logPrefix + "回收资源");
        CacheData.INSTANCE.setCallInfo("");
    }

    private static int getOppositeSex() {
        // A sex code of 0 maps to 1, and any other value maps to 0.
        return (CacheData.INSTANCE.getMSex() == 0) ? 1 : 0;
    }

    // ------------------------------------------------------------------
    // Callback for incoming-call info, registered in initSignaling()
    // ------------------------------------------------------------------

    private static final CallBackObj incomingCallback = new CallBackObj() {
        @Override
        public void onBack(Object o) {
            Logger.info(logPrefix + "来电信息");

            // Every callback runs initSignaling again, which re-registers the listener and may
            // reopen a cached call.
            initSignaling();

            // Expects "inviteId_type" and applies it only while a peer is set and no invitation is
            // tracked; a value without the "_type" part is ignored.
            String[] split = o.toString().split("_");
            // For example, "abc_2" with a peer set and no tracked invite gives invitedId "abc" and
            // callType 2.
            if (!TextUtils.isEmpty(callUserId) && TextUtils.isEmpty(invitedId) && split.length == 2) {
                invitedId = split[0];

                callType = AppUtil.toInt(split[1]);
                Logger.info("通话心跳:类型c:" + callType);
                Logger.info(logPrefix + "startCall,mInvitedId:" + invitedId);
            }
        }
    };
}
