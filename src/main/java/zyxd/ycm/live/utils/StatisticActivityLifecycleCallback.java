/*
 * Counts started pages from the start and stop callbacks; inBackground and AppConfig.isForeground
 * follow the count, and coming back from the background sets ActivityStateHelper.resumePending.
 */
package zyxd.ycm.live.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.common.AppConfig;

/**
 * Counts the app's started pages: inBackground is true while none is started (registered by App).
 */
public class StatisticActivityLifecycleCallback implements Application.ActivityLifecycleCallbacks {
    public static boolean inBackground = true;
    private int started;

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        // Read before inBackground is cleared, so the flag is set only on the move from no started
        // page to one.
        if (inBackground) app.call.ActivityStateHelper.resumePending = true;
        inBackground = false;
        AppConfig.isForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The floor at zero keeps a stop without a matching start from pushing the count negative.
        if (started > 0) started--;
        inBackground = started == 0;
        AppConfig.isForeground = !inBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
