package app.call;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

/**
 * The one MediaPlayer that the ring, the message prompt and voice messages share, with the sound
 * files and what is playing now.
 */
public class VoiceState {
    public static MediaPlayer player;
    public static AssetFileDescriptor ringFd;
    public static AssetFileDescriptor messagePrompt;
    public static Runnable stopRunnable;
    public static boolean ringing;
    public static boolean voicePlaying;
}
