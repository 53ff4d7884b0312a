package jallalix;

import android.app.Activity;
import android.content.Intent;

import com.tencent.imsdk.v2.V2TIMManager;

import app.common.AppSettings2;
import app.common.Logger;
import app.common.UserState;

/**
 * Signs the user out of this device: the stored login state, the IM login and its session state. Runs once until
 * reset(), so a dialog's confirm and its dismiss don't sign out twice.
 */
public abstract class LogoutHelper {
    private static boolean loggedOut;

    /** Lets the next logout run again (a new dialog that may sign out is about to show). */
    public static synchronized void reset() {
        loggedOut = false;
    }

    public static synchronized void logout(Activity activity) {
        if (loggedOut) {
            return;
        }
        loggedOut = true;
        Logger.info("LogoutHelper_logout");
        AppSettings2.INSTANCE.setLogin(false);
        UserState.INSTANCE.setLoginState(false);
        V2TIMManager.getInstance().logout(null);
        ImSessionManager.INSTANCE.recycle();
    }

    /** Signs out, then restarts the app at its launch page (type: 0 kicked out by the server, 1 by the user). */
    public static void logoutAndRedirect(Activity activity, int type) {
        logout(activity);
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("logoutType", type);
        activity.startActivity(intent);
        activity.finish();
    }
}
