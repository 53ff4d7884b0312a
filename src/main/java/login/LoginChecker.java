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

    /** Whether uid is the signed-in user (my own dynamic: no same-gender check). */
    public static boolean isUserLoaded(long uid) {
        return uid != 0 && uid == AppSettings2.INSTANCE.getMUserId();
    }

    /** Whether gender (a user's sex as text) is the signed-in user's; empty or unknown is not. */
    public static boolean isSameGender(String gender) {
        if (gender == null || gender.trim().isEmpty()) {
            return false;
        }
        try {
            return Integer.parseInt(gender.trim()) == AppSettings2.INSTANCE.getMSex();
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
