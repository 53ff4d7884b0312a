package jallalix;

import app.common.AppConfig2;

/**
 * Checks on the channel this build ships on.
 */
public class AppConfig {
    private static boolean channelHas(String name) {
        return AppConfig2.getChannelName().contains(name);
    }

    public static boolean isOppoPair() {
        return channelHas("oppo");
    }

    public static boolean isLimitedChannel() {
        return channelHas("huawei");
    }

    public static boolean isBaiduDisabled() {
        return channelHas("baidu");
    }

    /** The server domain the app last switched to (null until a switch). */
    public static String changedDomain;

    /** Whether this run is the production environment (setting "leliao.env" = "production"). */
    public static boolean isEnvProduction() {
        return "production".equals(System.getProperty("leliao.env"));
    }

    public static boolean isBaiduThreeChannel() {
        return channelHas("baidu3");
    }

    /** The channel key the analytics are set up with: the build's channel. */
    public static String getSecretKey() {
        return AppConfig2.getChannelName();
    }

    public static boolean isHuaweiChannel() {
        return channelHas("huawei");
    }

    /** Set when the server runs the app in its simple mode (no paid privileges shown). */
    public static boolean simpleMode;

    public static boolean isSimpleMode() {
        return simpleMode;
    }

    /** The server domain the domain config gave (null until fetched). */
    public static String cachedDomain;
    public static boolean isToutiaoChannel() {
        return channelHas("toutiao");
    }

    /** The Baidu and Toutiao channels, where the home location prompt is made only once. */
    public static boolean isBaiduOrToutiaoChannel() {
        return channelHas("baidu") || isToutiaoChannel();
    }
}
