/*
 * Plays three kinds of audio through one shared MediaPlayer held in VoiceState: a looping
 * incoming-call ring, a one-shot message prompt and a voice message read from a file path. Each
 * public trigger checks and sets the VoiceState flags (ringing, voicePlaying) on the caller's
 * thread, then hands the player work to a new thread. The ring stops on its own after 30 seconds
 * through a runnable posted on PageRegistry.mainHandler, or earlier through stopRing. Because all
 * paths share the one player, each play path stops and resets it first, and the flags set
 * priority: a ring cuts off a voice message, a voice message is refused while ringing, and the
 * prompt yields to both and to the dial page.
 */
package app.call;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import com.jaltavel.baselibrary.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.common.AppGlobals;
import app.common.AppConfig;
import app.common.AppLogger;
import app.common.PageRegistry;
import app.common.ToastUtil;

public class MediaVoiceManager {

    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built object.
     */
    private static volatile MediaVoiceManager instance;

    private MediaVoiceManager() {
        ensureResources();
    }

    /**
     * Creates each shared resource only while it is null, so repeated calls cost nothing and a
     * cleared resource is rebuilt; every public play entry calls this before touching VoiceState.
     */
    public void ensureResources() {
        if (VoiceState.player == null) VoiceState.player = new MediaPlayer();
        if (VoiceState.ringFd == null) VoiceState.ringFd = AppGlobals.instance.getApplication().getResources().openRawResourceFd(R.raw.call);
        if (VoiceState.messagePrompt == null) VoiceState.messagePrompt = AppGlobals.instance.getApplication().getResources().openRawResourceFd(R.raw.message_voice);
        // Stored once so the same Runnable object is both posted and later passed to
        // removeCallbacks; a new method reference on each call would not match the posted one and
        // could not be removed.
        if (VoiceState.stopRunnable == null) VoiceState.stopRunnable = this::onRingTimeout;
    }

    public static MediaVoiceManager getInstance() {
        if (instance == null) {
            synchronized (MediaVoiceManager.class) {
                if (instance == null) {
                    instance = new MediaVoiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the main handler 30 seconds after the ring starts and ends it the same way a manual
     * stop would.
     */
    private void onRingTimeout() {
        AppLogger.log("MediaVoiceManager_30s停止来电铃响");
        stopRing();
    }

    public void triggerRing() {
        AppLogger.log("MediaVoiceManager_来电铃响：触发");
        ensureResources();
        // A second trigger while already ringing is ignored instead of restarting the sound.
        if (VoiceState.ringing) {
            AppLogger.log("MediaVoiceManager_来电铃响：正在铃响");
            return;
        }
        if (VoiceState.voicePlaying) {
            stopVoice();
        }
        // Set before the worker thread starts, so a stopRing that arrives while the ring is still
        // preparing clears it and playRing then skips start().
        VoiceState.ringing = true;
        // Drops any pending timeout from an earlier ring so it cannot cut this ring short.
        PageRegistry.mainHandler.removeCallbacks(VoiceState.stopRunnable);
        new Thread(MediaVoiceManager::playRing).start();
    }

    private static void playRing() {
        try {
            AppLogger.log("MediaVoiceManager_来电铃响：响铃开始");
            // Halts whatever the player is doing, such as a prompt, before reset() loads the ring.
            if (VoiceState.player.isPlaying()) {
                VoiceState.player.pause();
                VoiceState.player.stop();
            }
            VoiceState.player.reset();
            VoiceState.player.setOnPreparedListener(null);
            VoiceState.player.setOnCompletionListener(null);
            VoiceState.player.setDataSource(VoiceState.ringFd.getFileDescriptor(), VoiceState.ringFd.getStartOffset(), VoiceState.ringFd.getLength());
            // Synchronous prepare blocks only this worker thread, not the caller of triggerRing.
            VoiceState.player.prepare();
            VoiceState.player.setLooping(true); // 循环
            // Same monitor as the synchronized stopRing, so checking the flag, starting and
            // posting the timeout cannot interleave with a stop.
            synchronized (getInstance()) {
                if (!VoiceState.ringing) {
                    return;
                }
                onRingPrepared(VoiceState.player);
                // 30 * 1000 = 30000 ms delay before onRingTimeout runs.
                PageRegistry.mainHandler.postDelayed(VoiceState.stopRunnable, 30 * 1000);// 30秒后，停止响铃
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the flag on failure keeps later triggerRing calls from being swallowed as
            // already ringing.
            VoiceState.ringing = false;
        }
    }

    private static void onRingPrepared(MediaPlayer mp) {
        mp.start();
        AppLogger.log("MediaVoiceManager_来电铃响：响铃东东送，东东送~");
    }

    public void triggerMessagePrompt() {
        ensureResources();
        AppLogger.log("MediaVoiceManager_消息提示音，触发");
        // The prompt sets no flag of its own, so these three checks are the only thing that keeps
        // it from taking the player away from a dial page, a voice message or a ring.
        if (AppConfig.isDialPage) {
            AppLogger.log("MediaVoiceManager_消息提示音，当前页面是拨打界面");
            return;
        }
        if (VoiceState.voicePlaying) {
            AppLogger.log("MediaVoiceManager_消息提示音，正在播放语音消息");
            return;
        }
        if (VoiceState.ringing) {
            AppLogger.log("MediaVoiceManager_消息提示音，正在播放来电铃声");
            return;
        }
        new Thread(MediaVoiceManager::playMessagePrompt).start();
    }

    private static void playMessagePrompt() {
        try {
            AppLogger.log("MediaVoiceManager_消息提示音，开始");
            if (VoiceState.player.isPlaying()) {
                VoiceState.player.pause();
                VoiceState.player.stop();
            }
            VoiceState.player.setOnPreparedListener(null);
            VoiceState.player.setOnCompletionListener(null);
            VoiceState.player.reset();
            VoiceState.player.setDataSource(VoiceState.messagePrompt.getFileDescriptor(), VoiceState.messagePrompt.getStartOffset(), VoiceState.messagePrompt.getLength());
            // Returns at once; playback begins in onPromptPrepared once the player reports it is
            // prepared.
            VoiceState.player.prepareAsync();
            VoiceState.player.setLooping(false);
            VoiceState.player.setOnPreparedListener(MediaVoiceManager::onPromptPrepared);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onPromptPrepared(MediaPlayer mp) {
        mp.start();
        AppLogger.log("MediaVoiceManager_消息提示音，播放");
    }

    /**
     * Synchronized on the instance to pair with the block in playRing; returns early when not
     * ringing, so repeated calls are harmless.
     */
    public synchronized void stopRing() {
        try {
            AppLogger.log("MediaVoiceManager_来电铃响：停止触发");
            if (!VoiceState.ringing) {
                AppLogger.log("MediaVoiceManager_来电铃响：已经停止");
                return;
            }
            VoiceState.ringing = false;
            // Removes the 30-second timeout so it does not fire after a manual stop.
            PageRegistry.mainHandler.removeCallbacks(VoiceState.stopRunnable);
            if (VoiceState.player != null) {
                AppLogger.log("MediaVoiceManager_来电铃响：停止开始");
                VoiceState.player.setLooping(false);
                if (VoiceState.player.isPlaying()) {
                    VoiceState.player.pause();
                    VoiceState.player.stop();
                }
                // With ringing cleared, a prepare still in flight completes without
                // start() being called.
                VoiceState.player.setOnPreparedListener(null);
                VoiceState.player.setOnCompletionListener(null);
                AppLogger.log("MediaVoiceManager_来电铃响：停止结束");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refused with a toast while ringing. Otherwise any current voice message is stopped and
     * voicePlaying is set before the worker starts, so a prompt triggered meanwhile is suppressed.
     */
    public void playVoiceMessage(String filepath, CallbackInt callbackInt) {
        ensureResources();
        AppLogger.log("MediaVoiceManager_播放语音消息 触发");
        if (VoiceState.ringing) {
            ToastUtil.show("当前正在通话中");
            return;
        }
        MediaVoiceManager.this.stopVoice();
        VoiceState.voicePlaying = true;
        new Thread(() -> MediaVoiceManager.this.playVoice(filepath, callbackInt)).start();
    }

    private void playVoice(String filepath, CallbackInt callbackInt) {
        try {
            // An empty path or missing player goes through stopVoice, which clears the
            // voicePlaying flag the caller set.
            if (TextUtils.isEmpty(filepath) || VoiceState.player == null) {
                MediaVoiceManager.this.stopVoice();
                return;
            }
            AppLogger.log("MediaVoiceManager_播放语音消息 开始");
            if (VoiceState.player.isPlaying()) {
                VoiceState.player.pause();
                VoiceState.player.stop();
            }
            VoiceState.player.reset();
            VoiceState.player.setOnPreparedListener(null);
            VoiceState.player.setOnCompletionListener(null);
            if (TextUtils.isEmpty(filepath)) {
                MediaVoiceManager.this.stopVoice();
                return;
            }
            // Marks the stream as speech for the audio system.
            AudioAttributes attrs = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .build();
            VoiceState.player.setAudioAttributes(attrs);
            VoiceState.player.setLooping(false);
            VoiceState.player.setDataSource(filepath);
            VoiceState.player.prepareAsync();
            VoiceState.player.setOnPreparedListener(MediaVoiceManager::onVoicePrepared);
            // The completion listener captures callbackInt, so the caller is notified only when
            // playback runs to its end.
            VoiceState.player.setOnCompletionListener(player -> {
                MediaVoiceManager.this.onVoiceCompletion(callbackInt, player);
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while setting up the source clears voicePlaying so later prompts and
            // voice messages are not blocked.
            MediaVoiceManager.this.stopVoice();
        }
    }

    private static void onVoicePrepared(MediaPlayer mp) {
        mp.start();
        AppLogger.log("MediaVoiceManager_播放语音消息 播放中");
    }

    /**
     * Clears state through stopVoice first, then posts the callback so onBack runs on the main
     * handler's thread; a null callback is skipped.
     */
    private void onVoiceCompletion(CallbackInt callbackInt, MediaPlayer player) {
        AppLogger.log("MediaVoiceManager_播放语音消息 结束");
        MediaVoiceManager.this.stopVoice();
        if (callbackInt != null) {
            PageRegistry.mainHandler.post(() -> notifyVoiceCallback(callbackInt));
        }
    }

    private static void notifyVoiceCallback(CallbackInt callbackInt) {
        AppLogger.log("MediaVoiceManager_播放语音消息 回调");
        // Value 1 is passed on every completed playback.
        callbackInt.onBack(1);
    }

    /**
     * Guarded by voicePlaying, so calling it with nothing playing only logs. It stops the player
     * and detaches both listeners, so an asynchronous prepare still in flight will not start
     * playback or fire the completion callback.
     */
    public void stopVoice() {
        AppLogger.log("MediaVoiceManager_播放语音消息 停止触发");
        if (!VoiceState.voicePlaying) {
            AppLogger.log("MediaVoiceManager_播放语音消息 停止结束无需再停止");
            return;
        }
        VoiceState.voicePlaying = false;
        try {
            if (VoiceState.player != null) {
                AppLogger.log("MediaVoiceManager_播放语音消息 停止开始");
                VoiceState.player.setLooping(false);
                if (VoiceState.player.isPlaying()) {
                    VoiceState.player.pause();
                    VoiceState.player.stop();
                }
                VoiceState.player.setOnPreparedListener(null);
                VoiceState.player.setOnCompletionListener(null);
                AppLogger.log("MediaVoiceManager_播放语音消息 停止完成");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
