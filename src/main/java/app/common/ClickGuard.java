/*
 * Suppresses repeated clicks on the same view id within a time window, using static state shared
 * by every caller.
 */
package app.common;

import android.util.Log;

public final class ClickGuard {
    public static final ClickGuard instance = new ClickGuard();

    // 最小多次点击的间隔
    private static final long interval = 1000;

    private static long lastClickTime = 0;
    private static int lastViewId = -1;

    private ClickGuard(){

    }

    public static final boolean isFastDoubleClick(int viewId,long interval) {
        long currentTime = System.currentTimeMillis();
        long lastClickTimeTemp = lastClickTime;
        // A click counts as fast only when it has the same id as the last accepted click, an
        // earlier click was accepted, and less than interval ms has passed. With interval 1000 and
        // a click accepted at t, the same id at t+500 is fast, and at t+1200 it is accepted.
        // Rejected clicks do not move the window.
        boolean result = (lastViewId == viewId && (lastClickTimeTemp>0) && ((currentTime-lastClickTimeTemp) < interval));
        if(result) {
            Log.v("isFastDoubleClick","isFastDoubleClick");
        }else {
            lastClickTime = currentTime;
            lastViewId = viewId;
        }
        return result;
    }

    public final boolean checkDoubleClick(int viewId) {
        return isFastDoubleClick(viewId,interval);
    }

}
