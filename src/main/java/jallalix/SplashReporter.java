package jallalix;

import android.app.Activity;

import app.common.EventTracker;
import app.common.Logger;

/**
 * Reports how far the splash page got on this launch (0 = started the login chain).
 */
public class SplashReporter {
    public static final SplashReporter instance = new SplashReporter();

    public void record(Activity activity, int stage) {
        Logger.info("SplashReporter", "splash stage " + stage);
        EventTracker.trackEvent(activity, "splash_stage_" + stage);
    }
}
