/*
 * Builds a notification channel from an id, a name and an importance; callers must run on API 26
 * or later.
 */
package support;

import android.app.NotificationChannel;
import android.os.Build;

import androidx.annotation.RequiresApi;

/** Notification channels (API 26+). */
public class ChannelFactory {
    @RequiresApi(api = Build.VERSION_CODES.O)
    public static NotificationChannel create(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
