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

    /** Counts a simple analytics event (EventTracker). */
    public static void trackEvent(android.content.Context context, String eventName) {
        app.common.EventTracker.trackEvent(context, eventName);
    }

    /** dp converted to px on context's display. */
    public static int dip2px(android.content.Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** True while activity is alive (not finishing, not destroyed). */
    public static boolean isActivityRunning(android.app.Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /** The app's web page (zyxd.ycm.live.web.MyWebPage), opened by name: extras myWebUrl, myWebTitle, myWebRefresh. */
    public static final String WEB_PAGE = "zyxd.ycm.live.web.MyWebPage";

    /** Opens url in the app's web page with my user id appended as userId; nothing for no page or no url. */
    public static void jumpToMyWebPageUserId(android.app.Activity activity, String url, String title, boolean refresh) {
        if (!isActivityRunning(activity) || TextUtils.isEmpty(url)) return;
        String withUser = url + (url.contains("?") ? "&" : "?") + "userId=" + app.common.AppSettings2.INSTANCE.getMUserId();
        android.content.Intent intent = new android.content.Intent().setClassName(activity, WEB_PAGE);
        intent.putExtra("myWebUrl", withUser);
        intent.putExtra("myWebTitle", title);
        intent.putExtra("myWebRefresh", refresh);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            app.common.Logger.info("web page not available: " + e.getMessage());
        }
    }

    /** The customer-service page: the server's "customer" page, opened for my user id. */
    public static void startCustomerWeb(android.app.Activity activity) {
        jumpToMyWebPageUserId(activity, app.common.CommonUtils.getBaseServer() + "customer", "客服", false);
    }

    /** The full address of a path the server gives (the OSS prefix added to a bare path). */
    public static String getUrlPath(android.app.Activity activity, String path) {
        return app.common.CommonUtils.getRealUrl(path);
    }

    /** Opens url in the app's web page (no title). */
    public static void jumpToMyWebPage(android.app.Activity activity, String url, boolean refresh) {
        if (!isActivityRunning(activity) || TextUtils.isEmpty(url)) return;
        android.content.Intent intent = new android.content.Intent().setClassName(activity, WEB_PAGE);
        intent.putExtra("myWebUrl", url);
        intent.putExtra("myWebRefresh", refresh);
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            app.common.Logger.info("web page not available: " + e.getMessage());
        }
    }
}
