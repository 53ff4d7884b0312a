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

    /**
     * Sets up a page's title bar (ids topViewTitle, topViewBack, topViewRightIcon): the title, the
     * right icon (rightIcon, 0 for none) and the buttons calling listener with which was pressed;
     * with no listener, back finishes the page. hideBack hides the back button.
     */
    public static void initBackView(android.app.Activity activity, String title, int rightIcon, boolean hideBack, callback.BackClickCallback.Listener listener) {
        if (activity == null) return;
        android.widget.TextView titleView = activity.findViewById(com.leliao.liao.R.id.topViewTitle);
        if (titleView != null) titleView.setText(title);
        android.widget.ImageView right = activity.findViewById(com.leliao.liao.R.id.topViewRightIcon);
        if (right != null) {
            right.setVisibility(rightIcon == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
            if (rightIcon != 0) right.setImageResource(rightIcon);
            right.setOnClickListener(v -> {
                if (listener != null) listener.onClick(callback.BackClickCallback.TOP_VIEW_RIGHT_ICON);
            });
        }
        android.view.View back = activity.findViewById(com.leliao.liao.R.id.topViewBack);
        if (back == null) return;
        back.setVisibility(hideBack ? android.view.View.GONE : android.view.View.VISIBLE);
        back.setOnClickListener(v -> {
            if (listener != null) listener.onClick(callback.BackClickCallback.TOP_VIEW_BACK);
            else activity.finish();
        });
    }

    /** Reports a click/page event to analytics. */
    public static void trackEvent(android.content.Context context, String eventName) {
        app.common.EventTracker.INSTANCE.trackEvent(context, eventName);
    }

    /** Height of the page's top (status bar) in px, where list items start on screen. */
    public static int getTopHeight(android.app.Activity activity) {
        if (activity == null) return 0;
        android.graphics.Rect frame = new android.graphics.Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        return frame.top;
    }
}
