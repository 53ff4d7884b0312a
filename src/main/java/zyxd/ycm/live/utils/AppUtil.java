package zyxd.ycm.live.utils;

import android.text.TextUtils;

import app.common.ToastUtil;

/**
 * Small app-wide helpers.
 */
public class AppUtil {
    /** Shows msg as a toast; an empty message shows nothing. */
    public static void showToast(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.show(msg);
        }
    }

    /** "true" (any case) or "1" is true; anything else, null included, is false. */
    public static boolean toBoolean(String value) {
        if (value == null) return false;
        String v = value.trim();
        return "1".equals(v) || "true".equalsIgnoreCase(v);
    }

    /** The current time in ms, as the app takes it for the server's (expiry times are compared with it). */
    public static long getServerTimeStamp() {
        return System.currentTimeMillis();
    }

    /** Opens the home page with what the notification tap carried (the chat to open), and closes the calling page. */
    public static void startHomeActivity(android.app.Activity activity, android.content.Intent from) {
        android.content.Intent intent = new android.content.Intent(activity, zyxd.ycm.live.ui.main.MainActivity.class);
        if (from != null && from.getExtras() != null) intent.putExtras(from.getExtras());
        activity.startActivity(intent);
        activity.finish();
    }

    /** Opens the login page (the given intent, or a new one), telling it where it was opened from. */
    public static void startLoginActivity(android.app.Activity activity, android.content.Intent intent, boolean finish, int from) {
        if (intent == null) intent = new android.content.Intent(activity, zyxd.ycm.live.ui.activity.LoginActivityNew.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    public static void trackEvent(android.content.Context context, String event) {
        app.common.EventTracker.trackEvent(context, event);
    }
}
