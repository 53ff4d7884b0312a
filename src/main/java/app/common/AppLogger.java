package app.common;

/** Log lines of the IM helpers; they go to the app's Logger. */
public class AppLogger {
    public static void log(String msg) {
        Logger.log(msg);
    }

    public static void info(String msg) {
        Logger.info(msg);
    }

    public static void debug(String msg) {
        Logger.debug(msg);
    }

    public static void error(String tag, String msg) {
        Logger.error(tag, msg);
    }
}
