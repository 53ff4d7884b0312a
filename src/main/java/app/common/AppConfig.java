package app.common;

/**
 * App-wide keys and run-time flags read across the app.
 */
public class AppConfig {
    public static final String USER_IM_SIG = "user_im_sig";
    public static final String USER_LEVEL = "user_level";
    public static final String AVATAR_LEVEL = "avatar_level";
    /** Cleared by RetrofitHelper.reset() when the client is rebuilt for a new domain or login. */
    public static String cachedValue = "";
    public static boolean uncheckChat;
    public static boolean cameraClosed;
}
