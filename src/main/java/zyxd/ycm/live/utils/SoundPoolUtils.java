package zyxd.ycm.live.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/** The app's short feedback: the vibration wave played when a pat ("拍一拍") is sent. */
public class SoundPoolUtils {
    private static SoundPoolUtils instance;
    private final Context context;
    private final boolean vibrate;

    private SoundPoolUtils(Context context, boolean vibrate) {
        this.context = context.getApplicationContext();
        this.vibrate = vibrate;
    }

    /** sound: whether a sound goes with it (no sound file is in this build); vibrate: whether it vibrates. */
    public static synchronized SoundPoolUtils getInstance(Context context, boolean sound, boolean vibrate) {
        if (instance == null || instance.vibrate != vibrate) {
            instance = new SoundPoolUtils(context, vibrate);
        }
        return instance;
    }

    /** Two short pulses. */
    public void startVibratorWave() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (!vibrate || vibrator == null || !vibrator.hasVibrator()) return;
        vibrator.vibrate(VibrationEffect.createWaveform(new long[]{0, 100, 80, 100}, -1));
    }
}
