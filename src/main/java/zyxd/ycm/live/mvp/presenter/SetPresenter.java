/*
 * Fetches the account settings for a User from the Retrofit service, running the request on IO and
 * its answer on the main thread. Both outcomes pass through CallbackDispatcher to one shared
 * ApiCallback field. That callback hides the loading indicator and gives the SettingInfo or the
 * error to the attached SettingView.
 */
package zyxd.ycm.live.mvp.presenter;

import com.jaltavel.baselibrary.bean.SettingInfo;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.api.ApiCallback;
import app.api.CallbackDispatcher;
import pe.SettingView;
import zyxd.ycm.live.mvp.bean.User;

/**
 * Loads the account settings for a SettingView: loading shown while the request runs, the settings or the error
 * handed to the view.
 */
public class SetPresenter {
    private SettingView view;

    public void attachView(SettingView view) {
        this.view = view;
    }

    public void requestSettingInfo(User user) {
        if (view != null) view.showLoading();
        RetrofitHelper.INSTANCE.service().getSettingInfo(user).compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> CallbackDispatcher.dispatch(result, callback, "账户设置", null, null),
                        error -> CallbackDispatcher.dispatch(null, callback, "账户设置", error, null));
    }

    /**
     * Shared by every settings request. It reads the view field when an answer arrives, not when
     * the request starts.
     */
    private final ApiCallback callback = new ApiCallback() {
        @Override
        public void onSuccess(Object data, String msg, int code, int flag) {
            super.onSuccess(data, msg, code, flag);
            if (view == null) return;
            view.hideLoading();
            // A success whose data is not a SettingInfo only hides the loading indicator.
            if (data instanceof SettingInfo) view.getSettingInfoSuccess((SettingInfo) data);
        }

        @Override
        public void onFail(String msg, int code, int flag) {
            super.onFail(msg, code, flag);
            if (view == null) return;
            view.hideLoading();
            view.showError(code, flag, msg);
        }
    };
}
