package zyxd.ycm.live;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.AppGlobals;
import app.common.CommonUtils;
import app.common.Logger;
import call.signal.CallFlow;
import obnerel.CallEventDispatcher;
import obnerel.CallEventListener;

/**
 * The call in progress, between the IM signalling and the RTC engine: the invitation, the other
 * user and the room (the caller's id). It sends the invitation, accepts, rejects, cancels and
 * hangs up, enters and leaves the engine's room, and tells the call listeners (through
 * CallEventDispatcher) what happened.
 */
public class CallRepository extends TRTCCloudListener {
    /** Seconds an invitation rings before it times out. */
    public static final int INVITE_TIMEOUT_SECONDS = 30;

    private final CallEventDispatcher dispatcher = new CallEventDispatcher();
    private final Map<String, TXCloudVideoView> videoViews = new HashMap<>();
    private String inviteId = "";
    private String peerUserId = "";
    private int roomId;
    private int callType;
    private boolean calling;
    private boolean inRoom;
    /** The user whose video the floating window shows. */
    private String userId = "";

    public void addListener(CallEventListener listener) {
        dispatcher.addListener(listener);
    }

    private TRTCCloud engine() {
        TRTCCloud engine = TRTCCloud.sharedInstance(AppGlobals.Companion.getContext());
        engine.setListener(this);
        return engine;
    }

    /** Caller: invites toUserId to a call of callType (the room is the caller's id); returns the invitation id. */
    public String invite(String toUserId, int callType) {
        String me = String.valueOf(CommonUtils.getUserId());
        String data;
        try {
            JSONObject body = new JSONObject();
            body.put("cmd", "videoCall");
            body.put("userIDs", new JSONArray().put(toUserId));
            body.put("startCallTime", System.currentTimeMillis());
            data = new JSONObject().put("businessID", "av_call").put("call_type", callType)
                    .put("data", body.toString()).toString();
        } catch (JSONException e) {
            return "";
        }
        peerUserId = toUserId;
        this.callType = callType;
        roomId = CommonUtils.toRoomId(me);
        inviteId = V2TIMManager.getSignalingManager().invite(toUserId, data, false, null, INVITE_TIMEOUT_SECONDS, null);
        Logger.info("CallRepository_invite " + toUserId + " " + inviteId);
        return inviteId;
    }

    /** Callee: accepts the ringing invitation and enters the caller's room. */
    public void accept() {
        V2TIMManager.getSignalingManager().accept(inviteId, "", null);
        enterRoom();
    }

    /** Caller: withdraws the invitation before it is answered. */
    public void cancel() {
        V2TIMManager.getSignalingManager().cancel(inviteId, "", null);
        clear();
    }

    /** Either side: leaves the room; the other side sees this user leave and ends the call. */
    public void hangUp() {
        exitRoom();
        clear();
    }

    public void onCallStarted() {
        calling = true;
    }

    public boolean isCalling() {
        return calling;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public String getInviteId() {
        return inviteId;
    }

    public String getPeerUserId() {
        return peerUserId;
    }

    public void onReceiveNewInvitation(String inviteID, String inviter, String groupID, List<String> inviteeList, String data) {
        inviteId = inviteID;
        peerUserId = inviter;
        roomId = CommonUtils.toRoomId(inviter);
        try {
            callType = new JSONObject(data).optInt("call_type");
        } catch (JSONException e) {
            callType = 0;
        }
        dispatcher.onInvited(inviter, inviteeList, false, callType);
    }

    public void rejectInvitation(String inviter, String inviteID) {
        V2TIMManager.getSignalingManager().reject(inviteID, "", null);
    }

    public void completeReject() {
        clear();
    }

    public void onInviteeAccepted(String inviteID, String invitee, String data) {
        if (!TextUtils.equals(inviteID, inviteId)) return;
        enterRoom();
    }

    public void onInviteeRejected(String inviteID, String invitee, String data) {
        clear();
        dispatcher.onReject(invitee);
    }

    public void onInvitationTimeout(String inviteID, List<String> inviteeList) {
        clear();
        dispatcher.onCallingTimeout();
    }

    public void onInvitationCancelled(String inviteID, String inviter, String data) {
        clear();
        dispatcher.onCallingCancel();
    }

    public void clearCallState() {
        exitRoom();
        clear();
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** The view a user's video is drawn in; the own user's view also shows the camera preview. */
    public void setVideoView(String userId, TXCloudVideoView view) {
        videoViews.put(userId, view);
        if (TextUtils.equals(userId, String.valueOf(CommonUtils.getUserId()))) engine().startLocalPreview(true, view);
    }

    public TXCloudVideoView getVideoView(String userId) {
        return videoViews.get(userId);
    }

    private void enterRoom() {
        TRTCCloudDef.TRTCParams params = new TRTCCloudDef.TRTCParams();
        params.userId = String.valueOf(CommonUtils.getUserId());
        params.roomId = roomId;
        engine().enterRoom(params, callType == 1 ? TRTCCloudDef.TRTC_APP_SCENE_AUDIOCALL : TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL);
    }

    private void exitRoom() {
        if (inRoom) engine().exitRoom();
        inRoom = false;
    }

    /** The call is over: the camera preview stops with it. */
    private void clear() {
        calling = false;
        inviteId = "";
        peerUserId = "";
        videoViews.clear();
        engine().stopLocalPreview();
    }

    @Override
    public void onEnterRoom(long result) {
        inRoom = result > 0;
        if (result < 0) dispatcher.onError((int) result, "enter room failed");
    }

    @Override
    public void onExitRoom(int reason) {
        inRoom = false;
    }

    @Override
    public void onRemoteUserEnterRoom(String userId) {
        dispatcher.onUserEnter(userId);
    }

    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        dispatcher.onUserLeave(userId);
        CallFlow.onRemoteLeave(userId);
    }
}
