package com.tencent.trtc;

/**
 * Stand-in for the Tencent RTC SDK's TRTCCloudListener: the engine's callbacks, empty by default.
 */
public abstract class TRTCCloudListener {
    /** result > 0: entered (elapsed ms); < 0: error code. */
    public void onEnterRoom(long result) {
    }

    public void onExitRoom(int reason) {
    }

    public void onRemoteUserEnterRoom(String userId) {
    }

    public void onRemoteUserLeaveRoom(String userId, int reason) {
    }
}
