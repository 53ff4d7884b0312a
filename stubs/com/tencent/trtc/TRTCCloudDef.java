package com.tencent.trtc;

/**
 * Stand-in for the Tencent RTC SDK's TRTCCloudDef: the constants and parameter types the app uses.
 */
public class TRTCCloudDef {
    public static final int TRTC_APP_SCENE_VIDEOCALL = 0;
    public static final int TRTC_APP_SCENE_AUDIOCALL = 2;

    /** Room parameters passed to enterRoom. */
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
        public String strRoomId;

        public TRTCParams() {
        }

        public TRTCParams(int sdkAppId, String userId, String userSig, int roomId, String privateMapKey, String businessInfo) {
            this.sdkAppId = sdkAppId;
            this.userId = userId;
            this.userSig = userSig;
            this.roomId = roomId;
        }
    }

    /** Network quality of one user (0 unknown .. 6 down). */
    public static class TRTCQuality {
        public String userId;
        public int quality;
    }
}
