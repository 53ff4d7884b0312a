package launch;

import android.app.Activity;
import android.content.Intent;

import app.common.AppConfig2;
import app.common.AppSettings;
import app.common.Logger;
import config.UiStyle;
import zyxd.ycm.live.ui.activity.SplashActivity;

/**
 * How the app was launched: the UI style of this build and the environment it talks to.
 */
public class LaunchConfig {
    /** This build (ui7) ships the UI1 pages. */
    public static UiStyle uiStyle = UiStyle.UI1;

    /** A release (non-debuggable) build talks to the production servers. */
    public static boolean isEnvProduction() {
        return !AppConfig2.getCachedFlag();
    }

    /**
     * A page restored by the system without the start chain (no privacy consent yet) starts the app again from the
     * splash page and closes itself.
     */
    public static void restartApp(Activity activity, boolean isLogin) {
        if (AppSettings.instance.isPrivacyAgreed()) return;
        Logger.info("LaunchConfig", "restart from splash, login: " + isLogin);
        activity.startActivity(new Intent(activity, SplashActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    /** The version of the UI kit this build's dialogs are drawn in (ui7). */
    public static int uiVersion = 7;
}
