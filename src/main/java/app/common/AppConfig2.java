package app.common;

/**
 * Build settings of this app package.
 */
public class AppConfig2 {
    /** The distribution channel this build reports (the channel the start-up code names). */
    public static String getChannelName() { return "ui7_leliao_xiaomi"; }
}
