package jallalix;

import android.app.Activity;
import android.content.Intent;

import app.common.Logger;

/**
 * Opens the verification page an auth type asks for. The pages are named, as the app names its other optional pages,
 * so a type whose page isn't in this build opens nothing.
 */
public class AuthJumper {
    /** Type 1: binding a phone number. Type 4 (15 from the verification centre): real-person (photo) verification. Type 6: a woman's real-name and face verification. */
    private static String pageOf(int type) {
        if (type == 6) return "zyxd.ycm.live.ui.activity.RealNameVerifyWomanActivity";
        if (type == 1) return "zyxd.ycm.live.ui.activity.ChangePhoneActivity";
        if (type == 4 || type == 15) return "zyxd.ycm.live.ui.activity.RealPersonVerifyActivity";
        return null;
    }

    public static void jump(Activity activity, int type, boolean finish, int from) {
        String page = pageOf(type);
        Logger.info("AuthJumper", "jump type " + type + " from " + from + " -> " + page);
        if (activity == null || page == null) return;
        Intent intent = new Intent().setClassName(activity, page);
        intent.putExtra("type", type);
        intent.putExtra("from", from);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    /** The same, with the caller's page name as where it came from (the flag is the caller's, not used here). */
    public static void jump(Activity activity, int type, boolean finish, boolean flag, String from) {
        Logger.info("AuthJumper", "jump from page " + from);
        jump(activity, type, finish, 0);
    }
    /**
     * Opens the verification page of type (from names the opening page); pages not in this build open nothing.
     * finish closes the calling page.
     */
    public static void jumpToAuth(Activity activity, int type, boolean finish, boolean clearTop, String from) {
        String page = pageOf(type);
        Logger.info("AuthJumper", "jumpToAuth type " + type + " from " + from + " -> " + page);
        if (activity == null || page == null) return;
        Intent intent = new Intent().setClassName(activity, page);
        intent.putExtra("type", type);
        intent.putExtra("fromActivity", from);
        if (clearTop) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    /** The video (real person) verification of type. */
    public static void jumpToVideoAuth(Activity activity, int type, boolean finish) {
        jumpToAuth(activity, type, finish, false, activity == null ? "" : activity.getClass().getSimpleName());
    }

    /** The real-person (video) verification of the given type; finish closes the calling page. */
    public static void jumpToVerify(Activity activity, int type, boolean finish, boolean fromRegister, String from) {
        Logger.info("AuthJumper", "verify from " + from + (fromRegister ? " (register)" : ""));
        jump(activity, type, finish, 0);
    }

    /** The real-name verification of the given type. */
    public static void jumpToRealName(Activity activity, int type, boolean finish, int from) {
        jump(activity, type, finish, from);
    }

    /** Back to the login page in the given mode (1 first login, 2 returning). */
    public static void jumpToLogin(Activity activity, int mode, boolean finish) {
        if (activity == null) return;
        zyxd.ycm.live.utils.AppUtil.startLoginActivity(activity, null, finish, mode);
    }
}
