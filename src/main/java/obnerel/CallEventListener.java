/*
 * Declares the callbacks the call layer invokes during one audio or video call: the invitation,
 * peers entering or leaving, audio and video availability, voice volume and network quality, and
 * each way a call ends (hang-up, cancel, timeout, busy line, no answer, rejection, error).
 */
package obnerel;

import com.tencent.trtc.TRTCCloudDef;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Call events from the audio/video call layer (the CallEventDispatcher fans them out to each
 * registered listener).
 */
public interface CallEventListener {
    void onCallEnd();
    void onCallingCancel();
    void onCallingTimeout();
    void onError(int errorCode, String errorMessage);
    void onGroupCallInviteeListUpdate(List<String> userIdList);
    void onInvited(String sender, List<String> inviteeList, boolean isPstnCall, int callType);
    void onLineBusy(String userId);
    void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList);
    void onNoResp(String userId);
    void onReject(String userId);
    void onSwitchToAudio(boolean isAudio, String remoteUserId);
    void onUserAudioAvailable(String userId, boolean isVideoAvailable);
    void onUserEnter(String remoteUserId);
    void onUserLeave(String remoteUserId);
    void onUserVideoAvailable(String userId, boolean isVideoAvailable);
    /**
     * Keys are user ids, each mapped to that user's volume.
     */
    void onUserVoiceVolume(Map<String, Integer> userVolumes);
}
