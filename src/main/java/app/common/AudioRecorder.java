/*
 * Records microphone audio into a timestamped file under the app's external Movies/sounds
 * directory and reports the outcome through a string callback. requestRecord asks for permissions,
 * and a result of 1 runs initRecorder and then startRecording. startRecording creates the file,
 * starts MediaRecorder and queues a one-second tick on the main handler, which then cancels, stops
 * at the limit or re-queues itself. stop hands the file path to the callback, while cancel hands
 * it an empty string and drops it. Both end in releaseMedia, which removes the pending tick and
 * tears down the recorder, and no result is delivered unless setCallback was called before
 * recording.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Environment;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackString;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 录音工具
 */
public class AudioRecorder {

    private MediaPlayer player;
    private MediaRecorder recorder;
    private CallbackString callback;
    /**
     * Number of ticks since recording started; tick stops at 60, so a recording lasts about a
     * minute at most.
     */
    private int elapsedSeconds = 0;
    /**
     * Kept so releaseMedia can remove exactly this Runnable from the main handler; null means no
     * tick is pending.
     */
    private Runnable tickTask;
    /**
     * Absolute path of the current output file; it is null when file creation or recorder start
     * failed, which makes startRecording return early.
     */
    private String filePath;

    /**
     * 是否只能在单聊页面里录制
     */
    private boolean restrictToChat;

    /**
     * Always resets first, so any earlier recorder and pending tick are released before a new one
     * is built. If configuration throws, the exception is only printed, and the half-built or null
     * recorder then makes setOutputFile or prepare fail inside startRecording's own catch, leaving
     * filePath null.
     */
    private void initRecorder() {
        reset();
        try {
            recorder = new MediaRecorder();
            //设置录音开始的音频源，MediaRecorder.AudioSource.MIC：麦克风
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //设置输出的格式，3GP，MPEG_4，AMR_NB，AMR_WB
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            //设置音频的压缩方式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports cancellation with an empty string, where stop passes filePath, then clears the
     * callback so no later stop or cancel reaches it again.
     */
    public void cancel() {
        CallbackString temp = callback;
        if (temp != null) {
            temp.onBack("");
        }
        callback = null;
        elapsedSeconds = 0;
        releaseMedia();
    }

    /**
     * Deletes only plain files directly inside the sounds directory; subdirectories are left
     * alone. Does nothing when context is null or getExternalFilesDir returns null, for example
     * when external storage is unavailable.
     */
    public void deleteRecordings(Context context) {
        if (context == null) return;
        File rootDir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (rootDir == null) return;
        File soundsDir = new File(rootDir.getAbsolutePath(), "sounds");
        Logger.log("当前的录音文件地址 目录：" + soundsDir.getAbsolutePath());

        if (soundsDir.isDirectory()) {
            File[] files = soundsDir.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    if (file.isFile()) {
                        Logger.log("当前的录音文件地址 删除：" + file.getAbsolutePath());
                        try {
                            file.delete();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the callback after reporting, so a later cancel would call it once more with an empty
     * string; tick clears it itself after a stop at the limit.
     */
    public void stop() {
        CallbackString temp = callback;
        if (temp != null) {
            temp.onBack(filePath);
        }
        releaseMedia();
    }

    public void reset() {
        releaseMedia();
        elapsedSeconds = 0;
    }

    public void setCallback(CallbackString callback) {
        this.callback = callback;
    }

    /**
     * The activity is cast to FragmentActivity, so any other Activity type throws
     * ClassCastException here.
     */
    public void requestRecord(Activity activity) {
        CallbackInt callbackInt = result -> onPermissionResult(activity, result);
        PermissionHelper.requestPermissions(
                (FragmentActivity) activity,
                callbackInt,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.MODIFY_AUDIO_SETTINGS,
                Manifest.permission.RECORD_AUDIO
        );
    }

    private void onPermissionResult(Activity activity, int result) {
        // Only result 1 starts recording; any other value leaves the recorder untouched and the
        // callback is never called.
        if (result == 1) {
            initRecorder();
            startRecording(activity);
        }
    }

    private void startRecording(Activity activity) {
        try {
            // Cleared first so that any early failure below leaves it null and the isEmpty check
            // aborts the start.
            filePath = null;
            File rootDir = activity.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            // Returning here leaves the recorder configured but not started, and no callback is
            // made.
            if (rootDir == null) return;
            File soundsDir = new File(rootDir.getAbsolutePath(), "sounds");
            Logger.log("当前的录音文件地址 目录：" + soundsDir.getAbsolutePath());

            // This loop only logs the files already present; nothing is deleted here.
            if (soundsDir.isDirectory()) {
                File[] files = soundsDir.listFiles();
                if (files != null && files.length > 0) {
                    for (File file : files) {
                        if (file.isFile()) {
                            Logger.log("当前的录音文件地址 删除：" + file.getAbsolutePath());
                        }
                    }
                }
            }

            if (!soundsDir.exists()) {
                soundsDir.mkdirs();
            }

            // The name has one-second resolution, so two recordings started within the same second
            // reuse one file, which is deleted and recreated below.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE);
            String timestamp = CommonUtils.formatDate(formatter);
            File audioFile = new File(soundsDir, timestamp + ".mp3");
            if (audioFile.exists()) audioFile.delete();
            audioFile.createNewFile();
            filePath = audioFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(filePath)) return;
        try {
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
            Logger.log("录制语音：开始:" + filePath);
            // The timer is queued only after prepare() and start() succeed.
            scheduleTick();
        } catch (Exception e) {
            e.printStackTrace();
            // A failed prepare or start leaves filePath null, so a later stop reports null to the
            // callback.
            filePath = null;
        }
    }

    private void scheduleTick() {
        tickTask = this::tick;
        PageRegistry.mainHandler.postDelayed(tickTask, 1000);
    }

    /**
     * Cancels if the foreground activity from PageRegistry is unavailable, or, when restrictToChat
     * is set, if its simple class name is empty or does not contain SingleChatActivity.
     */
    private void tick() {
        FragmentActivity activity = PageRegistry.getCurrentActivity();
        if (CommonUtils.isActivityUnavailable(activity)) {
            cancel();
            return;
        }

        if (restrictToChat) {
            String simpleName = activity.getClass().getSimpleName();
            if (TextUtils.isEmpty(simpleName)) {
                cancel();
                return;
            }
            boolean isChat = simpleName.contains("SingleChatActivity");
            if (!isChat) {
                cancel();
                return;
            }
        }

        elapsedSeconds++;
        // Ticks run 1000 ms apart, so the 60th tick, about 60 s after start, stops the recording
        // and delivers the path. It then clears the callback and shows a toast.
        if (elapsedSeconds >= 60) {
            stop();
            callback = null;
            ToastUtil.show("已达到最大语音长度");
            return;
        }

        // releaseMedia nulls tickTask, so once the recorder is released no further tick is queued.
        if (tickTask != null) {
            PageRegistry.mainHandler.postDelayed(tickTask, 1000);
        }
    }

    private void releaseMedia() {
        // The pending tick is removed before teardown so that no tick can run against a released
        // recorder.
        if (tickTask != null) {
            PageRegistry.mainHandler.removeCallbacks(tickTask);
            tickTask = null;
        }

        try {
            // pause and stop may throw when nothing was recorded; reset and release still run.
            if (recorder != null) {
                try {
                    recorder.pause();
                    recorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                recorder.reset();  //You can reuse the object by going back to setAudioSource() step
                recorder.release();  //Now the object cannot be reused
                // Nulled so that a repeated release skips this whole block.
                recorder = null;
                Logger.log("录制语音：播放结束1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (player != null && player.isPlaying()) {
                player.stop();
                player.release();
                player = null;
                Logger.log("录制语音：播放结束2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
