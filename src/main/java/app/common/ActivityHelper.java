package app.common;

/**
 * Told by PageRegistry each time the current page changes.
 */
public class ActivityHelper {
    private static long lastChangeTime;

    public static void onActivityChanged() {
        lastChangeTime = System.currentTimeMillis();
        Logger.debug("ActivityHelper", "current page changes at " + lastChangeTime);
    }
}
