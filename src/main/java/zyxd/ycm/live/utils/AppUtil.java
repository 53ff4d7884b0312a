package zyxd.ycm.live.utils;

import app.common.ToastUtil;

/** App-wide helpers of the pages and managers. */
public class AppUtil {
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

    public static void showToast(String msg) {
        ToastUtil.show(msg);
    }
}
