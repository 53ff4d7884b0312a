/*
 * Every logging call goes through add, which writes one line to logcat under a single fixed tag
 * and appends the same text, with its level letter, to the in-memory list. The list is bounded, so
 * once it passes its cap the oldest lines are dropped. The many public names are aliases that
 * differ only in level and in whether a tag is put before the text. isDebug instead reads a flag
 * from AppConfig2.
 */
package app.common;

import android.util.Log;

import com.jaltavel.baselibrary.bean.LogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * App log: writes to logcat and keeps the lines in {@link #logList}, which the in-app log viewer lists.
 */
public class Logger {
    private static final String TAG = "leliao";
    /**
     * add locks on this list while changing it, so code that reads the list from another thread
     * should hold the same lock.
     */
    public static final List<LogBean> logList = new ArrayList<>();
    private static final int MAX_LOG_LINES = 2000;

    private static void add(String level, String tag, String msg) {
        // A caller's tag goes into the text: tag "Pay" and msg "ok" give "Pay: ok". Without a tag,
        // a null msg becomes "null".
        String text = tag == null ? String.valueOf(msg) : tag + ": " + msg;
        switch (level) {
            case "e": Log.e(TAG, text); break;
            case "w": Log.w(TAG, text); break;
            case "d": Log.d(TAG, text); break;
            case "v": Log.v(TAG, text); break;
            // Any letter other than e, w, d or v is logged at info level.
            default: Log.i(TAG, text);
        }
        synchronized (logList) {
            logList.add(new LogBean(text, level));
            // Trims from the front, oldest first, until at most 2000 lines remain. Since each call
            // adds one line, this removes at most one.
            while (logList.size() > MAX_LOG_LINES) {
                logList.remove(0);
            }
        }
    }

    public static void log(String msg) { add("i", null, msg); }
    public static void info(String msg) { add("i", null, msg); }
    public static void info(String tag, String msg) { add("i", tag, msg); }
    public static void debug(String msg) { add("d", null, msg); }
    public static void debug(String tag, String msg) { add("d", tag, msg); }
    public static void warn(String msg) { add("w", null, msg); }
    /**
     * trace, v and verbose all log at verbose level ("v").
     */
    public static void trace(String msg) { add("v", null, msg); }
    public static void d(String msg) { add("d", null, msg); }
    public static void i(String msg) { add("i", null, msg); }
    public static void v(String msg) { add("v", null, msg); }
    public static void print(String msg) { add("i", null, msg); }
    public static void print(String tag, String msg) { add("i", tag, msg); }
    public static void error(String msg) { add("e", null, msg); }
    public static void error(String tag, String msg) { add("e", tag, msg); }
    public static void logTag(String tag, String msg) { add("i", tag, msg); }
    public static void logTagged(String tag, String msg) { add("i", tag, msg); }
    public static void logWithTag(String tag, String msg) { add("i", tag, msg); }
    public static void logDebug(String tag, String msg) { add("d", tag, msg); }
    public static void log(String tag, String msg) { add("i", tag, msg); }
    public static void logInfo(String tag, String msg) { add("i", tag, msg); }
    /** Whether this is a debuggable build (extra checks are logged then). */
    public static boolean isDebug() { return AppConfig2.getCachedFlag(); }
    public static void logInfo(String msg) { add("i", null, msg); }
    public static void logMessage(String msg) { add("i", null, msg); }
    public static void logWarn(String tag, String msg) { add("w", tag, msg); }
    public static void d(String tag, String msg) { add("d", tag, msg); }
    public static void verbose(String msg) { add("v", null, msg); }
    public static void logDebug(String msg) { add("d", null, msg); }
    /** A tracking step, logged under the tag "track". */
    public static void track(String msg) { add("i", "track", msg); }
    public static void w(String msg) { add("w", null, msg); }
    public static void e(String msg) { add("e", null, msg); }
    public static void printTag(String tag, String msg) { add("i", tag, msg); }
}
