package device;

import androidx.core.app.NotificationManagerCompat;

import app.common.AppGlobals;

/**
 * Device state reported with the heartbeat.
 */
public class DeviceUtil {
    /** Whether this device lets the app post notifications. */
    public static boolean isEnabled() {
        return NotificationManagerCompat.from(AppGlobals.Companion.getContext()).areNotificationsEnabled();
    }
}
