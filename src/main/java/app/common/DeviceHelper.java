package app.common;

import java.util.Locale;

import java.util.Date;

import java.text.SimpleDateFormat;

import android.content.Context;

public class DeviceHelper {
    /** This device's id, as the app sends it to the server. */
    public static String getDeviceId(Context context) {
        return CommonUtils.getDeviceId();
    }

    /** The time as text in the given pattern, e.g. "yyyy-MM-dd". */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** This app's version name ("" when the package can't be read). */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
