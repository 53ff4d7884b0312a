/*
 * Cancels the one pending task, if any, by removing it from the shared main handler and clearing
 * it.
 */
package jallalix;

import app.common.PageRegistry;

public abstract class HandlerTaskCanceller {
    private static Runnable pendingTask;

    public static void cancelPending() {
        if (pendingTask != null) {
            PageRegistry.mainHandler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
    }
}
