package zyxd.ycm.live.mvp.presenter;

import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.Perfect;
import com.jaltavel.baselibrary.bean.PersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.PersonaRequest;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import app.api.ApiCallback;
import app.api.CallbackDispatcher;
import io.reactivex.Observable;

/**
 * Requests of the find/profile pages; each reply goes to its ApiCallback on the main thread.
 */
public class FindPresenter {

    public void getOssConfig(Test test, ApiCallback callback) {
        request("获取OSS配置", RetrofitHelper.INSTANCE.service().getOssConfig(test), callback);
    }

    public void uploadPerfect(Perfect perfect, ApiCallback callback) {
        request("完善资料", RetrofitHelper.INSTANCE.service().uploadPerfect(perfect), callback);
    }

    public void getPersonaDynamic(PersonaDynamicRequest request, ApiCallback callback) {
        request("用户动态", RetrofitHelper.INSTANCE.service().requestPersonaDynamic(request), callback);
    }

    public void getPersonaInfo(PersonaRequest request, ApiCallback callback) {
        request("个人主页", RetrofitHelper.INSTANCE.service().getPersonaHome(request), callback);
    }

    private static <T> void request(String tag, Observable<HttpResult<T>> observable, ApiCallback callback) {
        observable.compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> CallbackDispatcher.dispatch(result, callback, tag, null, null),
                        error -> CallbackDispatcher.dispatch(null, callback, tag, error, null));
    }

    /** Claims a task's reward; the callback gets the TaskInfoResponds. */
    public void getTaskReward(android.app.Activity activity, com.jaltavel.baselibrary.bean.TaskInfoRequest request,
                              app.callback.DataCallback callback) {
        String tag = "领取任务奖励";
        ApiCallback apiCallback = forward(callback);
        RetrofitHelper.INSTANCE.service().getTaskReward(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .subscribe(result -> app.api.ApiRequests.forwardToHandleTaskReward(tag, activity, apiCallback, result),
                        error -> CallbackDispatcher.dispatchWithActivity(activity, null, apiCallback, tag, error, null));
    }

    /** The domain config: server type and address, splash advert. */
    public void getUrlConfig(com.jaltavel.baselibrary.bean.UrlRequest request, ApiCallback callback) {
        request("获取域名配置", RetrofitHelper.INSTANCE.service().getUrlConfig(request), callback);
    }

    /** The update check of the settings page; the callback gets the VersionInfo. */
    public void checkVersion(android.app.Activity activity, com.jaltavel.baselibrary.bean.VersionCheck check, ApiCallback callback) {
        request("版本更新", RetrofitHelper.INSTANCE.service().versionCheck(check), callback);
    }

    /** Saves the greeting / verification / location switches (a null switch is left as it is). */
    public void updateSayHello(com.jaltavel.baselibrary.bean.SayHelloInfo info, ApiCallback callback) {
        request("更新打招呼设置", RetrofitHelper.INSTANCE.service().updateSayHello(info), callback);
    }

    /** WeChat cash-out of the income page: the callback gets the server's message either way. */
    public void requestRecommendList(android.app.Activity activity, com.jaltavel.baselibrary.bean.RecommendListRequest request,
                                     app.callback.DataCallback callback) {
        request("微信提现", RetrofitHelper.INSTANCE.service().wechatCash(request), forward(callback));
    }

    /** Account deletion with its reason from the H5 page: the server's one path for deletion requests. */
    public void resetAccount(com.jaltavel.baselibrary.bean.ResetAccountRequest request, app.callback.DataCallback callback) {
        request("注销账号", RetrofitHelper.INSTANCE.service().applyLogout(request), forward(callback));
    }

    /** An ApiCallback that hands the answer (or the failure) on to callback, when there is one. */
    private static ApiCallback forward(app.callback.DataCallback callback) {
        return new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                if (callback != null) callback.onSuccess(data, msg, code, flag);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                if (callback != null) callback.onFail(msg, code, flag);
            }
        };
    }
}
