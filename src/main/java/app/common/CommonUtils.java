package app.common;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers shared by the pages and managers.
 */
public class CommonUtils {

    /** A page that is gone or going never becomes the page that PageRegistry keeps. */
    public static boolean isExcludedActivity(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static String formatDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static long getUserId() { return AppSettings2.INSTANCE.getMUserId(); }

    /** An OAID is usable when it is not empty, not "unknown" and not all zeros (what a device that limits ad tracking answers). */
    public static boolean isValidOaid(String oaid) { return oaid != null && !"unknown".equalsIgnoreCase(oaid) && !oaid.replace("0", "").replace("-", "").trim().isEmpty(); }
}
