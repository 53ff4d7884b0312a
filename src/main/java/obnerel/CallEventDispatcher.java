/*
 * Fans call events out to every registered listener, itself acting as a CallEventListener so it
 * can be registered wherever one is expected. Listeners are held through weak references, so one
 * collected by the garbage collector is skipped, though its emptied entry stays in the list. Each
 * method walks the list in registration order and forwards its arguments unchanged.
 */
package obnerel;

import android.util.Log;

import com.tencent.trtc.TRTCCloudDef;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.common.Logger;

/**
 * 音视频通话事件通知，用来把事件抛给更上一层处理
 */
public class CallEventDispatcher implements CallEventListener {
    /**
     * Weak references let a registered listener be garbage-collected without this list keeping it
     * alive; entries are never removed.
     */
    private List<WeakReference<CallEventListener>> listeners = new ArrayList<>();

    public void addListener(CallEventListener listener) {
        // Duplicates are not checked, so adding one listener twice makes it receive every event
        // twice.
        listeners.add(new WeakReference<>(listener));
    }

    @Override
    public void onCallEnd() {
        // get() returns null once the listener has been collected; such entries are passed over
        // rather than removed.
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                // Logged once for each live listener, not once per event.
                Logger.info("通话结束退出房间：7");
                listener.onCallEnd();
            }
        }
    }

    @Override
    public void onCallingCancel() {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCallingCancel();
            }
        }
    }

    @Override
    public void onCallingTimeout() {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onCallingTimeout();
            }
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onError(errorCode, errorMessage);
            }
        }
    }

    @Override
    public void onGroupCallInviteeListUpdate(List<String> userIdList) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onGroupCallInviteeListUpdate(userIdList);
            }
        }
    }

    @Override
    public void onInvited(String sender, List<String> inviteeList, boolean isPstnCall, int callType) {
        // Logged once per invitation before forwarding, whether or not any listener is still
        // alive.
        Log.i("trtcallaa","对方来电"+callType);
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onInvited(sender, inviteeList, isPstnCall, callType);
            }
        }
    }

    @Override
    public void onLineBusy(String userId) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onLineBusy(userId);
            }
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onNetworkQuality(trtcQuality, arrayList);
            }
        }
    }

    @Override
    public void onNoResp(String userId) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onNoResp(userId);
            }
        }
    }

    @Override
    public void onReject(String userId) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onReject(userId);
            }
        }
    }

    @Override
    public void onSwitchToAudio(boolean isAudio, String remoteUserId) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onSwitchToAudio(isAudio, remoteUserId);
            }
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean isVideoAvailable) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserAudioAvailable(userId, isVideoAvailable);
            }
        }
    }

    @Override
    public void onUserEnter(String remoteUserId) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserEnter(remoteUserId);
            }
        }
    }

    @Override
    public void onUserLeave(String remoteUserId) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserLeave(remoteUserId);
            }
        }
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean isVideoAvailable) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserVideoAvailable(userId, isVideoAvailable);
            }
        }
    }

    @Override
    public void onUserVoiceVolume(Map<String, Integer> userVolumes) {
        for (WeakReference<CallEventListener> listenerRef : listeners) {
            CallEventListener listener = listenerRef.get();
            if (listener != null) {
                listener.onUserVoiceVolume(userVolumes);
            }
        }
    }
}
