package app.call;

import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/** Whether a page of the app is in front. */
public class ActivityStateHelper {
    public static boolean isForeground() {
        return !StatisticActivityLifecycleCallback.inBackground;
    }
}
