package zyxd.ycm.live.utils;

import com.blankj.utilcode.util.ActivityUtils;

import app.push.PushIntentParser;
import zyxd.ycm.live.ui.main.MainActivity;

/**
 * Small pieces the start chain shares: the notification message waiting for the home page, and whether home is open.
 */
public class BusinessHelper {
    private static PushIntentParser.PushMessage messageBean;

    /** Keeps the tapped notification's message (null when none) for the home page to open. */
    public static void setMessageBean(PushIntentParser.PushMessage bean) {
        messageBean = bean;
    }

    /** Whether the home page is among the open pages. */
    public static boolean checkMainActivity() {
        return ActivityUtils.isActivityExistsInStack(MainActivity.class);
    }
}
