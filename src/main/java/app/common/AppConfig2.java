package app.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

/**
 * Build channel, Umeng app key and device flags, read from the app's manifest and the device.
 */
public class AppConfig2 {
    private static Boolean debuggable;
    private static Integer launches;

    /** The channel the build ships on: the manifest's UMENG_CHANNEL meta-data, "" when it has none. */
    public static String getChannelName() {
        return metaData("UMENG_CHANNEL");
    }

    /** The Umeng app key: the manifest's UMENG_APPKEY meta-data, "" when it has none. */
    public static String getAppId() {
        return metaData("UMENG_APPKEY");
    }

    public static boolean isHuaweiBrand() {
        return "huawei".equalsIgnoreCase(Build.BRAND) || "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /** Whether this is a debuggable build (read once and kept); turns SDK logging on. */
    public static boolean getCachedFlag() {
        if (debuggable == null) {
            debuggable = (AppGlobals.Companion.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        }
        return debuggable;
    }

    /**
     * How many times the app process has started, this start included: the stored count is raised
     * once per process, on the first read.
     */
    public static int getLaunchCount() {
        if (launches == null) {
            SharedPreferences prefs = AppGlobals.Companion.getContext().getSharedPreferences("AppConfig2", Context.MODE_PRIVATE);
            launches = prefs.getInt("launch_count", 0) + 1;
            prefs.edit().putInt("launch_count", launches).apply();
        }
        return launches;
    }

    private static String metaData(String name) {
        try {
            Context context = AppGlobals.Companion.getContext();
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String value = data == null ? null : data.getString(name);
            return value == null ? "" : value;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Debug builds show the tester's tools (e.g. the server switch on the login page). */
    public static boolean debugMode = readDebugMode();

    private static boolean readDebugMode() {
        try {
            return getCachedFlag();
        } catch (RuntimeException e) {
            return false;
        }

    }

    /** Review-mode switch: while on, the anti-cheat SDK is not used. Off unless set. */
    public static boolean goodWeather;

    public static boolean isGoodWeather() {
        return goodWeather;
    }
    /** The Kuaishou channel build (its registrations are reported to Reyun). */
    public static boolean isKuaishouChannel() {
        return getChannelName().contains("kuaishou");
    }
}
