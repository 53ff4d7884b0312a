package app.call;

import zyxd.ycm.live.utils.StatisticActivityLifecycleCallback;

/** Whether a page of the app is in front. */
public class ActivityStateHelper {
    public static boolean isForeground() {
        return !StatisticActivityLifecycleCallback.inBackground;
    }

    /** Set when the app comes back from the background; restoreFloatView reopens the call page once. */
    public static boolean resumePending;

    /** True while the app is in front and its current page is the one of that simple class name. */
    public static boolean isActivityVisible(String name) {
        android.app.Activity page = app.common.PageRegistry.getCurrentActivity();
        return isForeground() && page != null && !page.isFinishing()
                && page.getClass().getSimpleName().equals(name);
    }

    /** True while a call page (dialing or answering) is the page in front. */
    public static boolean isInCallPage() {
        return isActivityVisible("ActivityCall") || isActivityVisible("AnswerActivity");
    }
}
