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

    /** Channels on which the Huawei authorization is on whatever the user chose (部分渠道默认开启). */
    public static boolean isAuthorForcedOn() {
        return AppConfig2.getChannelName().toLowerCase().contains("huawei");
    }

    /** The user on the other side of the call being set up; read by the call-fee request. */
    public static long callTargetId;
    public static boolean uncheckChat;
    public static boolean cameraClosed;

    /** Set while the press-to-talk button must ignore moves and releases. */
    public static boolean touchLocked;
    /** My gold balance as the last user-package answer gave it. */
    public static int gold;

    /** Set while the edit-profile data must be fetched again (nothing is fetched yet at start). */
    public static boolean needRefresh = true;
    /** False only while a call answer is being finished, when a new launch must not start. */
    public static Boolean answerFinish = true;
    /** Extra of the last page of my dynamics, kept for the next request. */
    public static String mineDynamicExtra;
    /** The user the open page is about (the other side); web dialogs hand it to their page. */
    public static long tagUserId;
    /** Call pages: the page cache is kept only when on. */
    public static boolean cachePageEnabled;
    /** True while the dial page shows: message prompts stay quiet. */
    public static boolean isDialPage;
    /** True from an accepted/ringing invitation until the call ends. */
    public static boolean isCalling;
    /** True while a page of the app is in front (toasts of the call flow show only then). */
    public static boolean isForeground;
    /** Incoming-call notifications are shown while on (the user's setting). */
    public static boolean callNotifyEnabled = true;
    /** The user whose call notification rings now. */
    public static String callingUserId = "";
    /** True while a chat page shows: message notifications stay quiet. */
    public static boolean isOnChat;
    /** The signed-in user's account state as the server gave it; at 3 intimate-friend message reminders stay quiet. */
    public static int userState;
    /** True while the floating call window shows. */
    public static boolean floatWindowShown;
    /** Incoming call (CallComing): 1 once I cancelled / refused it myself (2 after its toast), 0 for the other side. */
    public static int cancelDataOfCallInfo;
    public static int refuseDataOfCallInfo;
    /** True from an incoming invitation until it is answered. */
    public static boolean answerStartCall;
    /** The running call: seconds talked, and whether it is connected. */
    public static int callDuration;
    public static boolean callConnected;
    /** Set once call signalling arrived in a conversation message. */
    public static boolean callMessageReceived;

    /** The greeting, verification and location switches as the server last saved them. */
    public static int hello;
    public static int auth;
    public static int location;
    /** Set when a man skipped the avatar on the registration avatar page. */
    public static boolean skipBoyIcon;

    /** Server switch of the call-content check notices (TOAST_MSG / CHECK_VIDEO_CALL_PUSH); on unless turned off. */
    public static boolean enabled = true;

    /** Whether chat messages are shown as in-app push banners (the user's setting; on by default). */
    public static boolean pushInAppEnabled = true;

    /** Shows the banner's top spacer on every page, not only on the pages that need it. */
    public static boolean showPushInterval;

    /** Set when a recharge dialog starts a payment. */
    public static boolean isRecharging;
    /** The extra text the server sends with the current user's own dynamics page. */
    public static String dynamicExtra;
    /** Greetings the user may still send (the badge beside the greet button); the server's count. */
    public static int strikeCount;
    /** True while a greet ("搭讪") or a pat ("拍一拍") request is on its way. */
    public static boolean daSanLoading;
    public static boolean paiLoading;

    /** Whom a gift from a web page goes to until the page names someone (showGiftPanel). */
    public static String defaultSourceId = "";
    /** Where the video call being dialed was started from (4: the man's accost helper / online notice). */
    public static int videoCallType;
}
