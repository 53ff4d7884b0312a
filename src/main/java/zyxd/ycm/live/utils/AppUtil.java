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
}
