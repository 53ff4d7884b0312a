/*
 * Looks up the system notification service once per instance and cancels the app's posted
 * notifications through it; get builds a new instance on every call.
 */
package notify;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's posted notifications: cancel one by id, or all.
 */
public class NotificationCenter {
    private final NotificationManager manager;

    private NotificationCenter(Context context) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static NotificationCenter get(Context context) {
        return new NotificationCenter(context);
    }

    public void cancel(int id) {
        // Skipped when the service lookup returned null.
        if (manager != null) manager.cancel(id);
    }

    public void cancelAll() {
        if (manager != null) manager.cancelAll();
    }
}
