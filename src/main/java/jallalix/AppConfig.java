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

    public static boolean isToutiaoChannel() {
        return channelHas("toutiao");
    }
}
