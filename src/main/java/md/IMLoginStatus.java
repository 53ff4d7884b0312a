package md;

import com.tencent.imsdk.v2.V2TIMManager;

/**
 * The IM login state as the log lines print it: 1 logged in, 3 logged out (the IM SDK's
 * V2TIM_STATUS_LOGINED / V2TIM_STATUS_LOGOUT values).
 */
public final class IMLoginStatus {
    public static final int LOGINED = 1;
    public static final int LOGOUT = 3;

    private IMLoginStatus() {
    }

    public static int getState() {
        String user = V2TIMManager.getInstance().getLoginUser();
        return user != null && !user.isEmpty() ? LOGINED : LOGOUT;
    }
}
