package ui.register;

import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.Map;

import app.api.ApiCallback;
import app.api.VideoConfigApi;
import app.common.AppSettings2;
import app.common.UserState;
import zyxd.ycm.live.data.CacheData;

/**
 * The register form as the user filled it so far, kept while the app runs (gender 0 female, 1 male,
 * -1 not chosen). The cached values are what the account already has from its login.
 */
public class RegisterState {
    public static String nickname = "";
    /** The nickname the user typed ("" while the field holds the random one). */
    public static String editedNickname = "";
    /** The last random nickname the server gave. */
    public static String randomNickname = "";
    public static String birthday = "";
    public static int gender = -1;
    public static String inviteCode = "";
    /** The picked local avatar file, or a default avatar URL. */
    public static String avatarPath = "";
    /** The uploaded avatar's URL. */
    public static String avatarUrl = "";

    public static void reset() {
        nickname = "";
        editedNickname = "";
        randomNickname = "";
        birthday = "";
        gender = -1;
        inviteCode = "";
        avatarPath = "";
        avatarUrl = "";
    }

    public static String cachedNickname() {
        return AppSettings2.INSTANCE.getMNick();
    }

    public static String cachedAvatar() {
        return AppSettings2.INSTANCE.getMAvatar();
    }

    public static String cachedInviteCode() {
        return CacheData.INSTANCE.getMInviteUserId();
    }

    /** The sex the login answer gave once the account has one (a logged-in user), else -1. */
    public static int cachedGender() {
        return UserState.INSTANCE.getLoginState() ? AppSettings2.INSTANCE.getMSex() : -1;
    }

    /** No sex is chosen until the user picks one. */
    public static int defaultGender() {
        return -1;
    }

    /** The form's birthday before one is picked: 1990-01-01 for a man, else 1995-01-01. */
    public static String defaultBirthday() {
        return gender == 1 ? "1990-01-01" : "1995-01-01";
    }

    /** Asks the server for a random nickname for the chosen sex; the callback gets it ("" on failure). */
    public static void fetchRandomNickname(CallbackString callback) {
        VideoConfigApi.requestRandomNickname(gender, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                Object name = data instanceof Map ? ((Map<?, ?>) data).get("a") : data;
                callback.onBack(name == null ? "" : String.valueOf(name));
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                callback.onBack("");
            }
        });
    }
}
