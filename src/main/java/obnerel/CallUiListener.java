package obnerel;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

/**
 * Rtc媒体
 */
public abstract class CallUiListener {

    /**
     * 注册通话监听器
     * registerListener
     * @param remoteErrorCallback : 通话回调，参看CallEventListener
     */
    public abstract void registerListener(CallEventListener remoteErrorCallback);

    /**
     * Public, non-final flag, false until a caller or subclass sets it. No method declared here
     * reads it, so its meaning comes from the implementations.
     */
    public boolean enabled = false;

    /**
     * 拨打1v1电话
     * startCall
     * @param roomName         : 呼叫房间名
     * @param roomId           : 呼叫房间id
     * @param toUserId         : 呼叫用户id
     * @param callingTimeoutSecond : 呼叫超时时间
     */
    public abstract void startCall(String roomName, String roomId, String toUserId, Context context, int callingTimeoutSecond);

    /**
     * 拨打联播音频或视频电话
     * startGroupCall
     * @param toUserIdList     : 呼叫用户id列表
     * @param roomId           : 房间id
     * @param callingTimeoutSecond : 呼叫超时时间
     */
    public abstract void startGroupCall(List<String> toUserIdList, int phoneType, String roomName, String roomId, Context context, int callingTimeoutSecond,long time);

    /**
     * 私聊电话取消
     */
    public abstract void onCallCancelled();
    /**
     * 真人拨打电话超时
     */
    public abstract void onCallTimeout();

    /**
     * 结束通话
     * endCall
     */
    public abstract void endCall();

    /**
     * 通话连接
     */
    public abstract void onCallConnected();

    /**
     * 远端错误
     *
     * @param userId 用户id
     */
    public abstract void onRemoteError(String userId, int videoRef, int voiceRef);

    /**
     * 被邀请用户进入房间
     */
    public abstract void onInviteeJoined(String inviteeType, String inviteeList);

    /**
     * 对方忙线中
     *
     * @param userId : 用户id
     */
    public abstract void onLineBusy(String userId);

    /**
     * 邀请用户进入房间
     * inviteUser
     */
    public abstract void inviteUser(String inviteeType, String inviteeList, String coinType);

    /**
     * 被邀请用户列表更新
     * onGroupInviteeUpdate
     */
    public abstract void onGroupInviteeUpdate(String roomId, List<String> inviteeList);

    /**
     * 拒绝通话
     * rejectCall
     * @param roomId           : 房间id
     * @param rejectCallUserId : 拒绝通话的user id
     */
    public abstract void rejectCall(String roomName, String roomId, String rejectCallUserId);

    /**
     * 接受通话
     * acceptCall
     * @param roomId       : 房间id
     * @param acceptUserId : 接受通话的user id
     */
    public abstract void acceptCall(String roomId, String acceptUserId, String type);

    /**
     * 有人呼叫，被呼叫回调
     *
     * @param inviteeList 被邀请人
     * @param roomId      房间id
     */
    public abstract void onInvited(String toUserId, String fromUserId, String roomName, List<String> inviteeList, String roomId);

    /**
     * 设置本地视频的渲染view
     * setLocalVideo
     *
     * @param view 渲染view
     */
    public abstract void setLocalVideo(boolean openCamera, TXCloudVideoView view);

    /**
     * 结束当前播放的声音
     */
    public abstract void release();

    /**
     * 用户音量回调
     *
     * @param userId : 用户userId
     * @param volume :音量大小
     */
    public abstract void onUserVolume(String userId, int volume);

    /**
     * 音视频状态回调
     *
     * @param userId    : 用户id
     * @param videoFlag : 视频开启或关闭
     */
    public abstract void onUserStateChanged(String userId, String videoFlag);

    /**
     * 切换音视频回调
     * onAudioSwitched
     */
    public abstract void onAudioSwitched(boolean audioToVideo);

    /**
     * 视频编码参数
     * setVideoEncodeParams
     *
     * @param kVideoResolution:                 分辨率
     * @param kVideoFps:                        帧率
     * @param kVideoBitrate:                    码率
     * @param kMinVideoBitrate:                 最小码率
     * @param kMaxVideoBitrate:                 最大码率
     * @param kVideoCompensation:               码率自适应参数
     * @param kVideoResolutionMode:             分辨率方向
     * @param kNetworkDetection:                网路监测
     * @param kAudioCaptureDeviceRotation:      采集方向
     * @param kAudioCaptureDeviceMirror:        采集镜像
     * @param kRemoteRenderSurfaceRotation:     远端视频方向
     * @param kRemoteRenderSurfaceRenderMirror: 远端镜像
     */
    public abstract void setVideoEncodeParams(int kVideoResolution,

            int kVideoFps, int kVideoBitrate, int kMinVideoBitrate, int kMaxVideoBitrate, int kVideoCompensation,

            int kVideoResolutionMode, int kNetworkDetection, int kAudioCaptureDeviceRotation, int kAudioCaptureDeviceMirror,

            int kRemoteRenderSurfaceRotation, int kRemoteRenderSurfaceRenderMirror);

    /**
     * 用户消息通道回调
     * onUserMessage
     *
     * @param cmd : cmd
     * @param msg : 消息内容
     */
    public abstract void onUserMessage(String cmd, String msg);

    /**
     * 设置静音
     * setMute
     *
     * @param isMute : 是否静音
     */
    public abstract void setMute(boolean isMute);

    /**
     * 设置是否为扬声器
     * setSpeaker
     *
     * @param useSpeaker : 是否用扬声器(免提)
     */
    public abstract void setSpeaker(boolean useSpeaker);

    /**
     * 设置对方的渲染view
     * setRemoteView
     *
     * @param userId : 渲染id
     * @param view   : 渲染view
     */
    public abstract void setRemoteView(String userId, TXCloudVideoView view);

    /**
     * 挂机
     * hangUp
     */
    public abstract void hangUp();

    /**
     * 设置用户id
     */
    public abstract void setUserId(String userId);

    /**
     * 切换摄像头
     */
    public abstract void switchCamera(boolean frontCamera);
}
