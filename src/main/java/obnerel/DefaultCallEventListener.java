package obnerel;

import java.util.List;
import java.util.Map;

/**
 * Rtc媒体接口通话交互
 */
public interface DefaultCallEventListener extends CallEventListener {
    /**
     * Nested in an interface, so this class is implicitly public and static. It holds only static,
     * empty hooks, each taking the listener as its first argument, so calling any of them has no
     * effect. It is abstract and has no instance members, so it is never instantiated.
     */
    abstract class CallEventDefaults {
        /**
         * 结束通话
         */
        public static void onCallEnd(DefaultCallEventListener listener) {
        }

        /**
         * 呼叫取消
         */
        public static void onCallingCancel(DefaultCallEventListener listener) {
        }

        /**
         * 呼叫超时
         */
        public static void onCallingTimeout(DefaultCallEventListener listener) {
        }

        /**
         * 错误
         *
         * @param errorCode    错误码
         * @param errorMessage 错误信息
         */
        public static void onError(DefaultCallEventListener listener, int errorCode, String errorMessage) {
        }

        /**
         * 被邀请人列表更新
         *
         * @param userIdList   被邀请人列表
         */
        public static void onGroupCallInviteeListUpdate(DefaultCallEventListener listener, List<String> userIdList) {
        }

        /**
         * 被邀请
         *
         * @param sender        邀请人
         * @param inviteeList   被邀请用户
         */
        public static void onInvited(DefaultCallEventListener listener, String sender, List<String> inviteeList, boolean isPstn, int callType) {
        }

        /**
         * 对方忙线
         */
        public static void onLineBusy(DefaultCallEventListener listener, String userId) {
        }

        /**
         * 被呼叫方无应答
         */
        public static void onNoResp(DefaultCallEventListener listener, String userId) {
        }

        /**
         * Empty like the other hooks. state is an int whose meaning is not fixed here.
         */
        public static void onUserState(DefaultCallEventListener listener, String userId, int state) {
        }

        /**
         * Empty like the other hooks. The message is passed as a raw string.
         */
        public static void onMessage(DefaultCallEventListener listener, String userId, String message) {
        }

        /**
         * 被呼叫方拒绝通话
         */
        public static void onReject(DefaultCallEventListener listener, String userId) {
        }

        /**
         * 远端切换通话模式
         *
         * @param isAudio    是否语音模式
         * @param remoteUserId 用户 Id
         */
        public static void onSwitchToAudio(DefaultCallEventListener listener, boolean isAudio, String remoteUserId) {
        }

        /**
         * 远端用户是否存在可播放的音频流
         *
         * @param userId    用户 Id
         * @param available 声音是否开启
         */
        public static void onUserAudioAvailable(DefaultCallEventListener listener, String userId, boolean available) {
        }

        /**
         * 远端用户进入当前通话
         *
         * @param remoteUserId 用户 Id
         */
        public static void onUserEnter(DefaultCallEventListener listener, String remoteUserId) {
        }

        /**
         * 远端用户离开当前通话
         *
         * @param remoteUserId 用户 Id
         */
        public static void onUserLeave(DefaultCallEventListener listener, String remoteUserId) {
        }

        /**
         * 远端用户是否存在可播放的视频流
         *
         * @param userId    用户 Id
         * @param available 画面是否开启
         */
        public static void onUserVideoAvailable(DefaultCallEventListener listener, String userId, boolean available) {
        }

        /**
         * 用户说话音量大小的回调
         *
         * @param userVolumes  每个说话者的音量大小
         */
        public static void onUserVoiceVolume(DefaultCallEventListener listener, Map<String, Integer> userVolumes) {
        }
    }
}
