/*
 * Drives hold-to-talk voice recording on the chat page. bindRecordButton must run first: it
 * creates a fresh AudioRecorder and attaches a touch listener. ACTION_DOWN checks permissions and
 * starts recording with an overlay. ACTION_MOVE switches between the recording hint and, after
 * sliding more than 100 px up, the cancel hint. ACTION_UP stops the recorder and hides the
 * overlay. The recorder's callback either discards the take when cancel is pending, or passes the
 * file through CommonUtils.handleRecordedFile to the registered callback.
 */
package jallalix;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;

import java.util.Arrays;
import java.util.List;

import app.common.AppConfig;
import app.common.AudioRecorder;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PermissionHelper;

import util.PermissionUtil;
import rd.VoiceLog;

/**
 * 聊天页语音录制辅助类
 * <p>
 * 封装长按录音按钮的触摸交互、录音状态管理、上滑取消提示、录音回调等逻辑。
 */
public class VoiceRecordHelper {

    /**
     * Replaced on each bindRecordButton; the touch listener and startRecording always use the
     * current instance.
     */
    private AudioRecorder voiceRecorder;
    private CallbackIntString recordCallback;
    private AnimationDrawable volumeAnimation;

    /**
     * Y position at ACTION_DOWN; moves are measured against it, and hideRecordingUi resets it to
     * 0.
     */
    private float touchStartY = 0;
    /**
     * While true, showRecordingUi does nothing, so repeated ACTION_MOVE events don't restart the
     * animation.
     */
    private boolean overlayVisible = false;
    /**
     * startRecording returns early while this is true.
     */
    private boolean recordBlocked = false;
    /**
     * Set by sliding up and cleared by sliding back; onRecordFinished consumes it to discard the
     * recording.
     */
    private boolean cancelPending = false;
    /**
     * Makes startRecording show the overlay at most once per press.
     */
    private boolean overlayRequested = false;

    public void setRecordCallback(CallbackIntString callback) {
        this.recordCallback = callback;
    }

    /**
     * 绑定录音按钮的触摸监听
     *
     * @param activity 用于更新 UI（显示/隐藏录音遮罩等）
     */
    public void bindRecordButton(FragmentActivity activity) {
        overlayRequested = false;
        cancelPending = false;
        recordBlocked = false;

        VoiceLog.log("录音返回路径_longClickRecordVoice");
        if (voiceRecorder != null) {
            voiceRecorder.reset();
            voiceRecorder = null;
        }
        voiceRecorder = new AudioRecorder();
        TextView viewVoice = activity.findViewById(R.id.chatPagePressVoice);
        // The empty click listener makes the view clickable, so its own touch handling consumes
        // the gesture and this listener keeps receiving MOVE and UP even though it returns false.
        viewVoice.setOnClickListener(v -> {
        });
        viewVoice.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (CommonUtils.isTouchBlocked()) {
                    return false;
                }
                recordBlocked = false;
                touchStartY = event.getY();
                viewVoice.setText("松开结束");
                checkPermissionsAndRecord(activity);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                if (AppConfig.touchLocked) {
                    return false;
                }
                // For example, starting at y=500 and moving to 390 gives -110, which shows the
                // cancel hint; moving to 420 gives -80, which returns to recording.
                float current = event.getY();
                // 上滑超过 100 像素进入取消发送状态
                if (current - touchStartY < -100) {
                    showCancelHint(activity);
                } else {
                    cancelPending = false;
                    VoiceLog.log("录音返回路径_ACTION_MOVE:" + overlayRequested);
                    // After the cancel hint cleared overlayVisible, this redraws the animation and
                    // the slide-up tip.
                    showRecordingHint(activity);
                }
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                if (AppConfig.touchLocked) {
                    return false;
                }
                overlayRequested = false;
                overlayVisible = false;
                viewVoice.setText("按住说话");
                voiceRecorder.stop();
                hideRecordingUi(activity);
            }
            return false;
        });
    }

    /**
     * If any of the four permissions is missing, all four are requested at once and recording
     * starts only when the helper reports 1. The return stops recording from starting twice.
     */
    private void checkPermissionsAndRecord(FragmentActivity activity) {
        String[] recordPermissions = {"android.permission.MODIFY_AUDIO_SETTINGS",
                "android.permission.RECORD_AUDIO", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};
        List<String> permissions = Arrays.asList(recordPermissions);
        for (String perm : permissions) {
            if (!PermissionUtil.isGranted(activity, perm)) {
                PermissionHelper.request(activity, result -> {
                    if (result == 1) {
                        startRecording(activity);
                    }
                }, recordPermissions);
                return;
            }
        }
        startRecording(activity);
    }

    private void startRecording(FragmentActivity activity) {
        if (recordBlocked) {
            return;
        }
        if (!overlayRequested) {
            overlayRequested = true;
            showRecordingUi(activity);
        }
        // The callback is set again on each start so it captures the current activity.
        voiceRecorder.setCallback(path -> onRecordFinished(activity, path));
        voiceRecorder.requestRecord(activity);
    }

    private void onRecordFinished(FragmentActivity activity, String path) {
        overlayVisible = false;
        // A pending cancel discards the take and skips hideRecordingUi on this path.
        if (cancelPending) {
            cancelPending = false;
            voiceRecorder.cancel();
            return;
        }
        // A null path sends nothing but still hides the overlay.
        if (path != null) {
            Logger.trace("录音返回路径_" + path + "_" + cancelPending);
            CommonUtils.handleRecordedFile(path, i -> onRecordCallback(path, i));
        }
        hideRecordingUi(activity);
    }

    private void onRecordCallback(String path, int result) {
        if (recordCallback != null) {
            Logger.trace("录音返回路径_回调");
            recordCallback.onCallback(result, path);
        }
    }

    private void showRecordingHint(FragmentActivity activity) {
        showRecordingUi(activity);
    }

    private void showCancelHint(Activity activity) {
        cancelPending = true;
        // Clearing overlayVisible lets the next showRecordingUi redraw the recording state.
        overlayVisible = false;
        stopVolumeAnimation();
        ImageView iconView = activity.findViewById(R.id.chatPageRecordVoiceIcon);
        iconView.setImageResource(R.mipmap.leliao_ic_volume_dialog_cancel);
        TextView tipsView = activity.findViewById(R.id.chatPageRecordVoiceTips);
        tipsView.setText("松开手指,取消发送");
    }

    private void showRecordingUi(Activity activity) {
        if (overlayVisible) {
            return;
        }
        overlayVisible = true;
        View overlay = activity.findViewById(R.id.chatPageRecordVoiceParent);
        overlay.setVisibility(View.VISIBLE);
        Logger.log("播放背景动图啊");
        ImageView iconView = activity.findViewById(R.id.chatPageRecordVoiceIcon);
        iconView.setImageResource(R.drawable.leliao_chat_recording_volume);
        // The drawable from this resource is cast to an AnimationDrawable and kept so
        // stopVolumeAnimation can stop it.
        AnimationDrawable anim = (AnimationDrawable) iconView.getDrawable();
        anim.start();
        volumeAnimation = anim;

        TextView tipsView = activity.findViewById(R.id.chatPageRecordVoiceTips);
        tipsView.setText("手指上滑,取消发送");
    }

    private void stopVolumeAnimation() {
        overlayVisible = false;
        if (volumeAnimation != null) {
            if (volumeAnimation.isRunning()) {
                volumeAnimation.stop();
            }
            volumeAnimation = null;
        }
    }

    private void hideRecordingUi(Activity activity) {
        touchStartY = 0;
        stopVolumeAnimation();
        View overlay = activity.findViewById(R.id.chatPageRecordVoiceParent);
        if (overlay != null) {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * Clears only the block and overlay flags; cancelPending and overlayRequested are reset by
     * bindRecordButton.
     */
    public void resetState() {
        recordBlocked = false;
        overlayVisible = false;
    }
}
