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

    /** Whether the account-cancellation entry shows: on every channel but Huawei, which shows it for its review server only. */
    public static boolean isLogoutEnabled() {
        return !isHuaweiChannel();
    }

    /** The Toutiao build for OPPO's store. */
    public static boolean isToutiaoOppoChannel() {
        return channelHas("toutiao") && channelHas("oppo");
    }

    /** The OPPO store build (asks for no location at start). */
    public static boolean isLegacyOppoChannel() {
        return channelHas("oppo");
    }

    /** The Baidu and Toutiao channels, where the home location prompt is made only once. */
    public static boolean isBaiduOrToutiaoChannel() {
        return channelHas("baidu") || isToutiaoChannel();
    }
}
