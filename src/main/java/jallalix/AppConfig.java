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

    /** A release build talks to the production servers (no domain switching there). */
    public static boolean isEnvProduction() {
        return launch.LaunchConfig.isEnvProduction();
    }

    /** The server domain the domain switcher moved to, and the one the domain config gave (null until fetched). */
    public static String changedDomain;
    public static String cachedDomain;
}
