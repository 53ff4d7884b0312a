package app.common;

import android.app.Activity;

/**
 * Small helpers shared by the pages and managers.
 */
public class CommonUtils {

    /** A page that is gone or going never becomes the page that PageRegistry keeps. */
    public static boolean isExcludedActivity(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
