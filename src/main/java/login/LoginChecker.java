package login;

import app.common.AppSettings2;

/**
 * Whether a user is logged in, for calls that need one.
 */
public class LoginChecker {
    /** True when the stored login status is set. */
    public static boolean check() {
        return AppSettings2.INSTANCE.isLogin();
    }
}
