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

    /** The value as text; null gives "". */
    public static String toString(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    /** The text as a whole number; empty or not a number gives 0. */
    public static int toInt(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the page is still up: not null, not finishing and not destroyed. */
    public static boolean isActivityRunning(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The URL a web page loads: the given one trimmed, "" for none. */
    public static String getWebUrl(String url) {
        return url == null ? "" : url.trim();
    }

    /** Hears the compressed picture. */
    public interface CompressCallback {
        void onCompressed(java.io.File file);
    }

    /**
     * Compresses the picture at path to a JPEG of at most 1280 px on its long side in the cache
     * and hands it on; a picture that can't be decoded is handed on as it is.
     */
    public static void compressImage(android.content.Context context, String path, CompressCallback callback) {
        java.io.File source = new java.io.File(path);
        android.graphics.BitmapFactory.Options bounds = new android.graphics.BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1280) {
            sample *= 2;
        }
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = sample;
        android.graphics.Bitmap bitmap = android.graphics.BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            callback.onCompressed(source);
            return;
        }
        java.io.File target = new java.io.File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(target)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 80, out);
        } catch (java.io.IOException e) {
            callback.onCompressed(source);
            return;
        }
        callback.onCompressed(target);
    }

    /** Records a named event with the analytics service. */
    public static void trackEvent(android.content.Context context, String eventName) {
        app.common.EventTracker.INSTANCE.trackEvent(context, eventName);
    }
}
