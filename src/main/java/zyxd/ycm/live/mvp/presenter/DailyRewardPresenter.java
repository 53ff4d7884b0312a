package zyxd.ycm.live.mvp.presenter;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.ChangeContactData;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.api.ApiCallback;
import app.api.CallbackDispatcher;
import contract.MvpView;
import io.reactivex.Observable;

/**
 * Requests of the daily-reward and contact pages; the answers go to the attached MvpView on the main thread.
 */
public class DailyRewardPresenter {
    private MvpView view;

    public void attachView(MvpView view) {
        this.view = view;
    }

    /** Binds a contact phone number; b carries the number and c the SMS code. */
    public void changeContact(Activity activity, ChangeContactData data) {
        contactRequest("设置联系手机号", RetrofitHelper.INSTANCE.service().changeContact(data));
    }

    /** Sets the WeChat id shown to others (c is empty). */
    public void setContactDetails(Activity activity, ChangeContactData data) {
        contactRequest("设置联系方式", RetrofitHelper.INSTANCE.service().setContactDetails(data));
    }

    private void contactRequest(String tag, Observable<HttpResult<Object>> observable) {
        if (view != null) view.showLoading();
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int flag) {
                super.onSuccess(result, msg, code, flag);
                if (view == null) return;
                view.hideLoading();
                view.setContactDetailsSuccess(code, msg);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                if (view == null) return;
                view.hideLoading();
                view.showError(code, flag, msg);
            }
        };
        send(observable, tag, callback);
    }

    /** Claims the reward of a finished task; the reward goes to sendTaskRewardSuccess. */
    public void getTaskReward(Activity activity, com.jaltavel.baselibrary.bean.TaskInfoRequest request) {
        if (view != null) view.showLoading();
        String tag = "领取任务奖励";
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int flag) {
                super.onSuccess(result, msg, code, flag);
                if (view == null) return;
                view.hideLoading();
                if (result instanceof com.jaltavel.baselibrary.bean.TaskInfoResponds)
                    view.sendTaskRewardSuccess((com.jaltavel.baselibrary.bean.TaskInfoResponds) result);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                if (view == null) return;
                view.hideLoading();
                view.showError(code, flag, msg);
            }
        };
        send(RetrofitHelper.INSTANCE.service().getTaskReward(request), tag, callback);
    }

    /**
     * Sends the real-person verification (verification photo and avatar) for review. The pressed button is
     * clickable again once the answer is in; on success the avatar sent becomes the one under review.
     */
    public void uploadUserAuthData(Activity activity, com.jaltavel.baselibrary.bean.UploadUserAuthData data,
                                   android.view.View button, String avatar) {
        if (view != null) view.showLoading();
        String tag = "真人认证";
        ApiCallback callback = new ApiCallback() {
            @Override
            public void onSuccess(Object result, String msg, int code, int flag) {
                super.onSuccess(result, msg, code, flag);
                button.setClickable(true);
                zyxd.ycm.live.data.CacheData.INSTANCE.setMAvatarReview(avatar);
                if (view == null) return;
                view.hideLoading();
                view.uploadUserAuthDataSuccess(code, msg, result instanceof com.jaltavel.baselibrary.bean.RefreshHello2
                        ? (com.jaltavel.baselibrary.bean.RefreshHello2) result : new com.jaltavel.baselibrary.bean.RefreshHello2());
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                button.setClickable(true);
                if (view == null) return;
                view.hideLoading();
                view.showError(code, flag, msg);
            }
        };
        send(RetrofitHelper.INSTANCE.service().uploadUserAuthData(data), tag, callback);
    }

    /** Sends the request; its answer or error goes to callback on the main thread. */
    private static <T extends HttpResult<?>> void send(Observable<T> observable, String tag, ApiCallback callback) {
        observable.compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> CallbackDispatcher.dispatch(result, callback, tag, null, null),
                        error -> CallbackDispatcher.dispatch(null, callback, tag, error, null));
    }
}
