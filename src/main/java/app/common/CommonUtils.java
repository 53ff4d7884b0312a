package app.common;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Small helpers shared by the pages and managers.
 */
public class CommonUtils {

    /** A page that is gone or going never becomes the page that PageRegistry keeps. */
    public static boolean isExcludedActivity(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isActivityUnavailable(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static String formatDate(SimpleDateFormat format) {
        return format.format(new Date());
    }

    public static long getUserId() { return AppSettings2.INSTANCE.getMUserId(); }

    /** An OAID is usable when it is not empty, not "unknown" and not all zeros (what a device that limits ad tracking answers). */
    public static boolean isValidOaid(String oaid) { return oaid != null && !"unknown".equalsIgnoreCase(oaid) && !oaid.replace("0", "").replace("-", "").trim().isEmpty(); }

    /** The app server's base URL (ends with "/"): system property "leliao.base.server", else the local default. */
    public static String getBaseServer() { return System.getProperty("leliao.base.server", "http://127.0.0.1:8080/"); }

    public static String getVersionName() { try { return AppGlobals.Companion.getContext().getPackageManager().getPackageInfo(AppGlobals.Companion.getContext().getPackageName(), 0).versionName; } catch (Exception e) { return ""; } }

    private static long lastReportTime;

    /** True at most once per intervalMs: later calls inside the interval are told not to report. */
    public static synchronized boolean shouldReport(int intervalMs) { long now = android.os.SystemClock.elapsedRealtime(); if (lastReportTime != 0 && now - lastReportTime < intervalMs) return false; lastReportTime = now; return true; }


    /** A path the server gives without a host is completed with the stored OSS prefix. */
    public static String getRealUrl(String url) {
        if (url == null || url.isEmpty() || url.startsWith("http") || url.startsWith("/") || url.startsWith("file:")) return url;
        return AppSettings2.INSTANCE.getMOssPath() + url;
    }

    /** This device's Android id, "" when the system gives none. */
    public static String getDeviceId() {
        String id = android.provider.Settings.Secure.getString(AppGlobals.Companion.getContext().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id != null ? id : "";
    }

    /** The screen width of context's display, in pixels. */
    public static int getScreenWidth(android.content.Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen height of context's display, in pixels. */
    public static int getScreenHeight(android.content.Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** True for a null or empty text. */
    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /** Opens a page of this app; finishCurrent closes the calling page. */
    public static void startActivity(Activity activity, Class<?> page, boolean finishCurrent) {
        if (isActivityUnavailable(activity)) return;
        activity.startActivity(new android.content.Intent(activity, page));
        if (finishCurrent) activity.finish();
    }
    /** The string value of key in the JSON object json; null when json is empty, not an object, or has no such key. */
    public static String getJsonValue(String json, String key) { if (json == null || json.isEmpty()) return null; try { org.json.JSONObject o = new org.json.JSONObject(json); return o.has(key) ? o.getString(key) : null; } catch (org.json.JSONException e) { return null; } }
    public static Long parseLong(String value) { try { return value == null ? 0L : Long.parseLong(value.trim()); } catch (NumberFormatException e) { return 0L; } }
    /** The call room of a user: the numeric user id (0 when it isn't one). */
    public static int toRoomId(String userId) { return (int) (long) parseLong(userId); }
    /** The id of the user who gets the income of a gift sent to userId. */
    public static Long toIncomeUserId(String userId) { return parseLong(userId); }
    /** The sender id given to messages stored on this device only: my user id. */
    public static String localStorageFlag() { return String.valueOf(getUserId()); }
    /** True when the page is gone (null, finishing or destroyed). */
    public static boolean isActivityDestroyed(Activity activity) { return activity == null || activity.isFinishing() || activity.isDestroyed(); }
    public static boolean isActivityAlive(Activity activity) { return !isActivityDestroyed(activity); }
    /** True when no phone call holds the audio (the ring and prompts stay quiet during a call). */
    public static boolean isPhoneIdle() { android.media.AudioManager am = (android.media.AudioManager) AppGlobals.Companion.getContext().getSystemService(android.content.Context.AUDIO_SERVICE); return am == null || am.getMode() == android.media.AudioManager.MODE_NORMAL; }
    public static int parseInt(String value) { try { return value == null ? 0 : Integer.parseInt(value.trim()); } catch (NumberFormatException e) { return 0; } }
    /** A user id string as a number (0 when not a number). */
    public static long parseUserId(String userId) { return parseLong(userId); }
    /** Keeps the ringing call's notification info (UserState.notifyCallingInfo) until it is answered or withdrawn. */
    public static void cacheCallInfo(com.jaltavel.baselibrary.bean.ImMsgInfo msg) { UserState.INSTANCE.setNotifyCallingInfo(msg == null ? "" : new com.google.gson.Gson().toJson(msg)); }
    /** The kept call notification info, or null when none is kept. */
    public static com.jaltavel.baselibrary.bean.ImMsgInfo getPendingCallInfo() { String json = UserState.INSTANCE.getNotifyCallingInfo(); if (json == null || json.isEmpty()) return null; try { return new com.google.gson.Gson().fromJson(json, com.jaltavel.baselibrary.bean.ImMsgInfo.class); } catch (RuntimeException e) { return null; } }
}
