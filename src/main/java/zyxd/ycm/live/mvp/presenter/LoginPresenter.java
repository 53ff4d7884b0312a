package zyxd.ycm.live.mvp.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.LoginRequest;
import com.jaltavel.baselibrary.bean.LoginResponse;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.EventTracker;
import app.common.Logger;
import app.common.UserState;
import jallalix.ImLoginHelper;
import ui.register.RegisterPageStyle2;
import zyxd.ycm.live.ui.main.MainActivity;

/**
 * Logs in with the server and keeps the signed-in user (id, token, sex, nickname, avatar).
 */
public class LoginPresenter {

    /** Sends the login; on success the user is kept and home opens, then the caller hears of it. */
    public void login(Activity activity, LoginRequest request, int loginType, ApiCallback callback) {
        Logger.info("LoginPresenter", "登录 " + request);
        ApiRequests.loginNew(request, new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int subCode) {
                super.onSuccess(result, msg, code, subCode);
                handleLogin((LoginResponse) result, activity, loginType);
                if (callback != null) callback.onSuccess(result, msg, code, subCode);
            }

            @Override
            public void onFail(String msg, int code, int subCode) {
                super.onFail(msg, code, subCode);
                if (callback != null) callback.onFail(msg, code, subCode);
            }
        });
    }

    /** Keeps the signed-in user and opens the home page; a new user (no nickname yet) goes to the register form first. */
    public void handleLogin(LoginResponse data, Activity activity, int loginType) {
        Logger.info("LoginPresenter", "登录成功 " + data + " type " + EventTracker.INSTANCE.getLoginTypeName(loginType));
        AppSettings2.INSTANCE.setMUserId(data.getA());
        AppSettings2.INSTANCE.setMToken(data.getB() == null ? "" : data.getB());
        AppSettings2.INSTANCE.setMSex(data.getC());
        AppSettings2.INSTANCE.setMNick(data.getD() == null ? "" : data.getD());
        AppSettings2.INSTANCE.setMAvatar(data.getE() == null ? "" : data.getE());
        AppSettings2.INSTANCE.setLogin(true);
        UserState.INSTANCE.setLoginState(true);
        EventTracker.signInProfile();
        // As after registration (RegisterPageManager2), IM connects once the user is logged in.
        ImLoginHelper.connectIm();
        CommonUtils.openPage(activity, TextUtils.isEmpty(data.getD()) ? RegisterPageStyle2.class : MainActivity.class, false);
    }
}
