/*
 * Runs a login. requestLogin gives the parameters to LoginPageManager, which passes a built
 * LoginRequest back through a LoginCallback. loginWithRequest then forwards that request to
 * doLogin, which shows a loading indicator and calls LoginPresenter. On either outcome the
 * caller's ApiCallback is told first and the loader is then dismissed. On success the request's
 * phone value is cached, an event is tracked and the activity is finished.
 */
package app.chat;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.LoginRequest;

import app.api.ApiCallback;
import app.common.Logger;
import app.common.ToastUtil;

import loading.LoadingManager;

import callbacks.LoginCallback;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.utils.AppUtil;

public class LoginFlow {

    private void loginWithRequest(FragmentActivity liveActivity, ApiCallback apiCallback, LoginRequest loginRequest) {
        doLogin(liveActivity, loginRequest, apiCallback);

    }

    /**
     * apiCallback is called without a null check, so callers must pass one.
     */
    private void doLogin(final Activity context, final LoginRequest loginRequest, final ApiCallback apiCallback) {
        LoginPresenter loginPresenter = new LoginPresenter();
        LoadingManager.getInstance().show(context);
        loginPresenter.login(context, loginRequest, 0, new ApiCallback() {
            @Override
            public void onFail(String msg, int requestCode, int code) {
                super.onFail(msg, requestCode, code);
                apiCallback.onFail(msg, requestCode, code);
                LoadingManager.getInstance().dismiss();
                Logger.info("sj--登录错：" + msg + "_" + requestCode);
                ToastUtil.show(msg);
            }

            @Override
            public void onSuccess(Object obj, String msg, int requestCode, int code) {
                super.onSuccess(obj, msg, requestCode, code);
                Logger.info("sj--登录成：" + requestCode);
                apiCallback.onSuccess(obj, msg, requestCode, code);
                LoadingManager.getInstance().dismiss();
                // Only a non-empty getC() value is cached, and the same value is stored as login
                // phone, account and user phone number.
                if (!TextUtils.isEmpty(loginRequest.getC()) && loginRequest.getC() != null) {
                    CacheData.INSTANCE.setLogin_phone(loginRequest.getC());
                    CacheData.INSTANCE.setAccount(loginRequest.getC());
                    CacheData.INSTANCE.setUserPhoneNumber(loginRequest.getC());
                }
                // Tracked on every successful login, whatever login type produced the request.
                AppUtil.trackEvent(context, "click_PhoneBT_inLoginPage");
                try {
                    if (context != null) {
                        // Finishing comes after the caller's onSuccess, so the caller sees the
                        // result before the activity closes; any exception is printed and
                        // swallowed.
                        context.finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void requestLogin(FragmentActivity liveActivity, int type, String pwd, String code, Long userId, ApiCallback apiCallback) {
        // Login is deferred: nothing is sent until LoginPageManager invokes this callback with a
        // request.
        LoginCallback loginCallback = loginRequest -> loginWithRequest(liveActivity, apiCallback, loginRequest);
        LoginPageManager loginPageManager = new LoginPageManager(liveActivity);
        loginPageManager.requestLoginWithParams(liveActivity, type, pwd, code, userId, "", loginCallback);
    }


}
