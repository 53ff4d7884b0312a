/*
 * Decides whether an incoming notification should sound the message prompt, and hands the playback
 * itself to MediaVoiceManager. It also keeps its own static player and ringing flag, which release
 * and onCallEnded tear down.
 */
package app.call;

import android.content.Context;
import android.media.MediaPlayer;

import app.common.AppLogger;
import app.common.CommonUtils;

public class PhoneRingPlayer {

    private static volatile PhoneRingPlayer instance;
    private static MediaPlayer player;
    private static boolean ringing;

    private PhoneRingPlayer() {
    }

    public static PhoneRingPlayer getInstance() {
        if (instance == null) {
            synchronized (PhoneRingPlayer.class) {
                if (instance == null) {
                    instance = new PhoneRingPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * Held in a static final field so the same Runnable object can be both posted and removed.
     */
    private static final Runnable stopRunnable = PhoneRingPlayer::onCallEnded;

    private static void onCallEnded() {
        AppLogger.log("电话铃响：结束");
        ringing = false;
        release();
    }

    /**
     * Errors from the prompt are printed, not thrown, so handling of the notification carries on.
     */
    private void triggerMessagePrompt() {
        try {
            MediaVoiceManager.getInstance().triggerMessagePrompt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets and then releases the player, and nulls the reference so a later check treats it as
     * gone.
     */
    private static void release() {
        try {
            ringing = false;
            if (player != null) {
                if (player.isPlaying()) {
                    player.pause();
                    player.stop();
                }
                player.reset();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 30 does nothing. Codes below 30 play the prompt only when not ringing and the phone is
     * idle, for example code 12 on an idle phone plays it. Codes above 30 pass through without any
     * action.
     */
    public synchronized void onNotificationSound(Context context, int messageCode) {
        AppLogger.log("通知栏消息 消息声音提示 playRing:" + messageCode);
        synchronized (PhoneRingPlayer.class) {
            if (messageCode == 30) {
                return;
            }
            if (messageCode < 30) {
                if (ringing) {
                    return;
                }
                if (!CommonUtils.isPhoneIdle()) {
                    return;
                }
                triggerMessagePrompt();
            }
        }
    }

    public synchronized void resetRinging() {
        ringing = false;
    }
}
