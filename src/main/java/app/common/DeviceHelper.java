package app.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device-local helpers: times in the device's zone.
 */
public class DeviceHelper {
    /** The time as text in the given pattern, e.g. "yyyy-MM-dd". */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
