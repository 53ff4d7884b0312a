/*
 * Re-runs login through ApiRequests.loginNew and routes the response by whether the account is
 * flagged for review. A failed request hides the loading overlay, shows the message and forwards
 * the failure. A success initialises the app, then either switches the network settings and logs
 * in again through LoginPresenter.login, or hands the response to LoginPresenter.handleLogin and
 * reports success directly. The caller's callback may be null and is checked before each direct
 * call.
 */
package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.LoginRequest;
import com.jaltavel.baselibrary.bean.LoginResponse;

import app.api.ApiCallback;
import app.api.ApiRequests;

import app.common.AppSettings;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.ToastUtil;

import loading.LoadingManager;

import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import zyxd.ycm.live.mvp.presenter.LoginPresenter;
import zyxd.ycm.live.utils.AppInit;

/**
 * 重新登录管理器
 * 提供单例模式的重新登录功能，支持完整的登录流程处理
 */
public class ReLoginManager {
    private static volatile ReLoginManager instance;

    /**
     * Private, so getInstance is the way to obtain the shared manager.
     */
    private ReLoginManager() {
    }

    /**
     * 获取单例实例
     *
     * @return ReLoginManager实例
     */
    public static ReLoginManager getInstance() {
        if (instance == null) {
            synchronized (ReLoginManager.class) {
                if (instance == null) {
                    instance = new ReLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * 执行重新登录流程
     *
     * @param activity  调用界面
     * @param request   登录请求参数
     * @param loginType 登录类型
     * @param callback  登录结果回调
     */
    public void reLogin(Activity activity, LoginRequest request, int loginType, ApiCallback callback) {

        ApiRequests.loginNew(request, new ApiCallback() {
            /**
             * 请求失败处理
             */
            @Override
            public void onFail(String msg, int code, int currentRetry) {
                super.onFail(msg, code, currentRetry);
                // 隐藏加载动画
                LoadingManager.getInstance().dismiss();
                // 显示错误提示
                ToastUtil.show(msg);
                // 回调失败结果
                if (callback != null) {
                    callback.onFail(msg, code, currentRetry);
                }
            }

            /**
             * 请求成功处理
             */
            @Override
            public void onSuccess(Object result, String msg, int code, int currentRetry) {
                super.onSuccess(result, msg, code, currentRetry);
                // The cast assumes loginNew delivers a LoginResponse as the result object.
                LoginResponse data = (LoginResponse) result;
                // 记录登录响应日志
                Logger.info("重登录返回 ReLogin：" + data.toString());
                // Runs in both branches, before the review flag is read.
                AppInit.getInstance().init();
                // 根据审核账号标记处理不同流程
                if (data.getReviewAccount()) {
                    // 审核账号处理
                    AppSettings.instance.setReviewMode(1);
                    Logger.info("重登录返回 ReLogin true：重新登录");
                    // Server type 1, the base URL from getServerAPI and the relogin flag are all
                    // stored before RetrofitHelper.reset and before LoginPresenter.login sends its
                    // request, so the second login is issued only after the switch.
                    CommonUtils.setServerType(1);
                    CommonUtils.setBaseUrl(activity, data.getServerAPI());
                    AppSettings.instance.setNeedRelogin(true);
                    // The caller's callback goes to LoginPresenter.login, so in this branch its
                    // outcome comes from that second login rather than from this response.
                    RetrofitHelper.INSTANCE.reset();
                    // 执行普通登录（通过LoginPresenter）
                    new LoginPresenter().login(activity, request, loginType, callback);
                } else {
                    // 非审核账号处理
                    AppSettings.instance.setReviewMode(0);
                    Logger.info("重登录返回 ReLogin false：直接登录");
                    // 处理登录流程
                    new LoginPresenter().handleLogin(data, activity, loginType);
                    // 回调成功结果
                    if (callback != null) {
                        // Reports the retry count as 0 rather than the value this callback
                        // received.
                        callback.onSuccess(data, msg, code, 0);
                    }
                }
            }
        });
    }
}
