package app.common;

import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class ToastUtil {
    public static void show(String msg) {
        // Callers on worker threads (the payment result thread) get their toast on the main thread.
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> show(msg));
            return;
        }
        Toast.makeText(AppGlobals.Companion.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /** The one toast look the app has; show(msg, style) takes it for callers that name a style. */
    public static final int STYLE_DEFAULT = 0;

    public static void show(String msg, int style) {
        show(msg);
    }
    /** Toast length the pages pass to showToast. */
    public static int duration = android.widget.Toast.LENGTH_SHORT;

    public static void showToast(String msg) {
        show(msg);
    }

    public static void showToast(String msg, int duration) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> showToast(msg, duration));
            return;
        }
        Toast.makeText(AppGlobals.Companion.getContext(), msg, duration).show();
    }
}
