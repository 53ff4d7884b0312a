/*
 * Keeps open invitations in a map keyed by invite id and routes each call straight to the
 * registered listeners of the other side. The entry is removed on accept, reject, cancel or
 * timeout, so a second answer to the same invitation fails with "invitation not found".
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.manager.BaseManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK's V2TIMSignalingManager: call invitations between users of this
 * process. An invitation goes to the invitee's listeners; accept and reject go back to the
 * inviter's; cancel goes to the invitee's. The listeners run on the calling thread.
 */
public class V2TIMSignalingManager {
    static final V2TIMSignalingManager instance = new V2TIMSignalingManager();
    /** invite id -> {inviter, invitee} of invitations still open. */
    private final Map<String, String[]> open = new HashMap<>();

    public void addSignalingListener(V2TIMSignalingListener listener) {
        BaseManager.getInstance().addSignalingListener(listener);
    }

    public void removeSignalingListener(V2TIMSignalingListener listener) {
        BaseManager.getInstance().removeSignalingListener(listener);
    }

    public String invite(String invitee, String data, boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                         int timeout, V2TIMCallback callback) {
        // onlineUserOnly and offlinePushInfo are ignored in this stub; the SDK uses them to decide
        // whether an invitee who is offline still gets the invitation and its offline push.
        String inviter = BaseManager.getInstance().getLoginUser();
        if (inviter.isEmpty()) {
            if (callback != null) callback.onError(BaseManager.ERR_SDK_NOT_LOGGED_IN, "not logged in");
            return "";
        }
        String inviteID = inviter + "-invite-" + BaseManager.getInstance().nextSeq();
        synchronized (open) {
            open.put(inviteID, new String[]{inviter, invitee});
        }
        if (callback != null) callback.onSuccess();
        for (V2TIMSignalingListener l : BaseManager.getInstance().signalingListenersOf(invitee)) {
            l.onReceiveNewInvitation(inviteID, inviter, "", Collections.singletonList(invitee), data);
        }
        if (timeout > 0) expireLater(inviteID, timeout);
        return inviteID;
    }

    public void accept(String inviteID, String data, V2TIMCallback callback) {
        String[] pair = close(inviteID, callback);
        if (pair == null) return;
        for (V2TIMSignalingListener l : BaseManager.getInstance().signalingListenersOf(pair[0])) {
            l.onInviteeAccepted(inviteID, pair[1], data);
        }
    }

    public void reject(String inviteID, String data, V2TIMCallback callback) {
        String[] pair = close(inviteID, callback);
        if (pair == null) return;
        for (V2TIMSignalingListener l : BaseManager.getInstance().signalingListenersOf(pair[0])) {
            l.onInviteeRejected(inviteID, pair[1], data);
        }
    }

    public void cancel(String inviteID, String data, V2TIMCallback callback) {
        String[] pair = close(inviteID, callback);
        if (pair == null) return;
        for (V2TIMSignalingListener l : BaseManager.getInstance().signalingListenersOf(pair[1])) {
            l.onInvitationCancelled(inviteID, pair[0], data);
        }
    }

    private String[] close(String inviteID, V2TIMCallback callback) {
        String[] pair;
        synchronized (open) {
            pair = open.remove(inviteID);
        }
        if (pair == null) {
            if (callback != null) callback.onError(BaseManager.ERR_INVALID_PARAMETERS, "invitation not found");
            return null;
        }
        if (callback != null) callback.onSuccess();
        return pair;
    }

    /**
     * An invitation still open after timeout seconds times out: it is closed and both sides'
     * listeners get onInvitationTimeout (run on the main thread, as the SDK calls back).
     */
    private void expireLater(String inviteID, int timeoutSeconds) {
        new android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(() -> {
            String[] pair;
            synchronized (open) {
                pair = open.remove(inviteID);
            }
            if (pair == null) return;
            java.util.List<String> invitees = Collections.singletonList(pair[1]);
            for (V2TIMSignalingListener l : BaseManager.getInstance().signalingListenersOf(pair[0])) {
                l.onInvitationTimeout(inviteID, invitees);
            }
            for (V2TIMSignalingListener l : BaseManager.getInstance().signalingListenersOf(pair[1])) {
                l.onInvitationTimeout(inviteID, invitees);
            }
        }, timeoutSeconds * 1000L);
    }
}
