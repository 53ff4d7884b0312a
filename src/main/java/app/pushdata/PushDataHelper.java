package app.pushdata;

import zyxd.ycm.live.utils.BusinessHelper;

/** The push message that opened the app, kept until handled; dropped when a new IM session starts. */
public class PushDataHelper {
    public static void reset() {
        BusinessHelper.setMessageBean(null);
    }
}
