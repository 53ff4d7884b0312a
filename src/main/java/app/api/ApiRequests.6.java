package app.api;

import android.app.Activity;
import com.jaltavel.baselibrary.bean.BindInvite;
import com.jaltavel.baselibrary.bean.FamilyAddRequest;
import com.jaltavel.baselibrary.bean.FamilyBlackReq;
import com.jaltavel.baselibrary.bean.FamilyDelRequest;
import com.jaltavel.baselibrary.bean.FamilyExitRequest;
import com.jaltavel.baselibrary.bean.Follow;
import com.jaltavel.baselibrary.bean.HideRequest;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.InteractReq;
import com.jaltavel.baselibrary.bean.MedalInviteRequest;
import com.jaltavel.baselibrary.bean.NoticeAuthRequest;
import com.jaltavel.baselibrary.bean.OrderStateRequest;
import com.jaltavel.baselibrary.bean.PublishVoiceReq;
import com.jaltavel.baselibrary.bean.SayHelloInfo;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.bean.TopicReq;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.UserInfo;
import com.jaltavel.baselibrary.bean.WishListRequest;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;

import callback.ListCallback;
import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.Logger;
import app.common.PageRegistry;
import common.SpStore;
import app.common.ToastUtil;
import disposables.Subscription;
import loading.LoadingManager;
import mainthread.MainScheduler;
import schedulers.IoScheduler;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Builds and sends the app's HTTP requests through RetrofitHelper and hands each outcome to the
 * private helpers below, which mostly end in CallbackDispatcher. Every chain observes on the main
 * thread, so callbacks run there.
 */
public abstract class ApiRequests {

    /**
     * Fetches the tab and popup switch settings for the current user. Returns without touching the
     * callback when there is no user id, so a caller waiting on the callback gets nothing in that
     * case.
     */
    public static void requestTabConfig(final ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // Any id of zero or below counts as "no user". The request is not sent at all.
        if (userId.getA() <= 0) {
            return;
        }

        String TAG = "我的TAG，弹框开关配置";
        Logger.info(TAG + userId.toString());

        // retryWhen sits after ioToMain, so each retry resubscribes the whole chain on the io
        // scheduler. The error handler only sees a failure that RetryWithDelay passes on.
        RetrofitHelper.INSTANCE.service()
            .myTab(userId)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleTabConfigResult(TAG, callback, result),
                throwable -> ApiRequests.handleTabConfigError(TAG, callback, throwable));
    }

    /**
     * 纪念墙数据
     */
    public static Subscription requestIntimacyMedal(final WishListRequest request, final ApiCallback callback) {
        String TAG = "纪念墙数据";
        // Unlike the void requests, this has no user id guard and no retry. The caller gets the
        // Subscription and owns cancelling it.
        return RetrofitHelper.INSTANCE.service()
            .intimacyMedal(request)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleIntimacyMedalResult(callback, TAG, result),
                throwable -> ApiRequests.forwardToReportError(callback, TAG, throwable));
    }

    public static Subscription requestIntroduceCheck(final ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // Returns null rather than a Subscription when there is no user, so callers must
        // null-check before disposing.
        if (userId.getA() <= 0) {
            return null;
        }

        String TAG = "个人介绍状态预检";
        Logger.info(TAG + userId);

        return RetrofitHelper.INSTANCE.service()
            .introduceCheck(userId)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleIntroduceCheckResult(TAG, callback, result),
                throwable -> ApiRequests.handleIntroduceCheckError(TAG, callback, throwable));
    }

    public static Subscription requestMyVideoCovers(final ApiCallback callback) {
        // Same guard as requestIntroduceCheck, but the id is wrapped in Test, the type
        // getmyVideoCoverList takes.
        Test userId = new Test(AppSettings2.INSTANCE.getMUserId2());
        if (userId.getA() <= 0) {
            return null;
        }

        String TAG = "获取我的视频封面";

        return RetrofitHelper.INSTANCE.service()
            .getmyVideoCoverList(userId)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleVideoCoversResult(TAG, callback, result),
                throwable -> ApiRequests.handleVideoCoversError(TAG, callback, throwable));
    }

    /**
     * No user id guard here. The request is sent even with id zero.
     */
    public static void requestUpdateChat(Follow follow, final ApiCallback callback) {
        String TAG = "上报上线通知按住录语音客户端发送--计费：";
        Logger.logWithTag(TAG, "请求参数：" + follow);

        // With retries, a request that failed after reaching the server can be sent again.
        RetrofitHelper.INSTANCE.service()
            .updateChatV2(follow)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleUpdateChatResult(TAG, callback, result),
                throwable -> ApiRequests.forwardToHandleError(TAG, callback, throwable));
    }

    public static Subscription requestTopicList(int start, final ApiCallback callback) {
        AppSettings2 settings2 = AppSettings2.INSTANCE;
        // Returns null and sends nothing when there is no user. start is passed to TopicReq
        // unchanged, with no range check.
        if (settings2.getMUserId2() <= 0) {
            return null;
        }

        TopicReq req = new TopicReq(settings2.getMUserId2(), start);

        String TAG = "话题广场列表：";
        Logger.info(TAG + "参数请求：" + req.toString());

        return RetrofitHelper.INSTANCE.service()
            .topicList(req)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleTopicListResult(TAG, callback, result),
                throwable -> ApiRequests.handleTopicListError(callback, TAG, throwable));
    }

    /**
     * Logs the payload and dispatches with no error and no extra object.
     */
    private static void handleSuccess2(String TAG, ApiCallback callback, HttpResult result) {
        Logger.debug(TAG + "--成功结果= " + result.getData());

        CallbackDispatcher.dispatch(result, callback, TAG, null, null);
    }

    /**
     * Caches first login time, the review flag and teen mode only when code is 0 and data is
     * present.
     */
    private static void handleUserInfoResult(String TAG, ApiCallback callback, Object obj, int i, HttpResult result) {
        Logger.info(TAG + "结果：" + result.toString());
        if (result.getCode() == 0) {
            UserInfo data = (UserInfo) result.getData();
            if (data != null) {
                SpStore store = SpStore.INSTANCE;
                store.putValue("key_first_login_time", data.getM1());
                store.putBoolean("key_is_review_user", data.isReviewUser());
                AppSettings.INSTANCE.setTeenModel(data.getTeenModel());
            }
        }
        // Dispatches for every code, including failures, so the callback must check the code
        // itself.
        CallbackDispatcher.dispatchIndexed(result, callback, TAG, null, obj, i);
    }

    /**
     * Hides the shared loading indicator before reporting, so a spinner shown by showLoading does
     * not stay up after a failure.
     */
    private static void handleError(String TAG, ApiCallback callback, Throwable throwable) {
        LoadingManager.getInstance().hide();
        Logger.logWithTag(TAG, "异常结果：" + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, null);
    }

    private static void dispatchError(ApiCallback callback, String TAG, Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, null);
    }

    private static void logAndDispatchResult(String TAG, ApiCallback callback, HttpResult result) {
        Logger.info(TAG + "结果：" + result.toString());
        CallbackDispatcher.dispatchIndexed(result, callback, TAG, null, null, 0);
    }

    private static void logErrorAndDeliver(String TAG, ApiCallback callback, Throwable throwable) {
        Logger.debug(TAG + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, null);
    }

    private static void logIndexedError(String TAG, ApiCallback callback, Object obj, int i, Throwable throwable) {
        Logger.info(TAG + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchIndexed(null, callback, TAG, throwable, obj, i);
    }

    private static void dispatchResultWithObject(ApiCallback callback, String TAG, Object obj, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, TAG, null, obj);
    }

    /**
     * A non-zero code only shows the server message as a toast and returns. The callback is never
     * called for that result.
     */
    private static void handleCodedResult(String TAG, ApiCallback callback, Object obj, int i, HttpResult result) {
        Logger.info(TAG + "结果：" + result.toString());
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        CallbackDispatcher.dispatchIndexed(result, callback, TAG, null, obj, i);
    }

    private static void logAndDispatchError(String TAG, ApiCallback callback, Throwable throwable) {
        Logger.info(TAG + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchIndexed(null, callback, TAG, throwable, null, 0);
    }

    private static void handleTaskReward(String TAG, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.debug(TAG + "任务奖励--请求结果= " + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, TAG, null, null);
    }

    private static void showLoading(Activity activity) {
        LoadingManager.getInstance().show(activity);
    }

    private static void handleErrorWithObject(ApiCallback callback, String TAG, Object obj, Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, obj);
    }

    private static void logIndexedFailure(String TAG, ApiCallback callback, Object obj, int i, Throwable throwable) {
        Logger.info(TAG + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchIndexed(null, callback, TAG, throwable, obj, i);
    }

    /**
     * A null result is dropped silently. The tag passed on is empty.
     */
    private static void dispatchNonNullResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void dispatchActivityError(Activity activity, ApiCallback callback, String TAG, Throwable throwable) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, TAG, throwable, null);
    }

    private static void hideLoadingAndDispatch(String TAG, ApiCallback callback, Object obj, HttpResult result) {
        LoadingManager.getInstance().hide();
        Logger.info(TAG + "--结果= " + result);
        CallbackDispatcher.dispatch(result, callback, TAG, null, obj);
    }

    /**
     * A non-zero code gets the error toast, and the result is still dispatched to the callback.
     */
    private static void handleResultWithErrorToast(String TAG, ApiCallback callback, HttpResult result) {
        Logger.info(TAG + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, TAG, null, null);
    }

    /**
     * Same behaviour as dispatchNonNullResult: a null result is ignored.
     */
    private static void deliverNonNullResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * A null throwable does nothing at all. Otherwise the callback is notified before the toast
     * shows the message.
     */
    private static void reportErrorWithToastAndNull(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void logIndexedResult(String TAG, ApiCallback callback, Object obj, int i, HttpResult result) {
        Logger.info(TAG + "结果：" + result.toString());
        CallbackDispatcher.dispatchIndexed(result, callback, TAG, null, obj, i);
    }

    private static void hideLoadingAndDispatchError(ApiCallback callback, String TAG, Object obj, Throwable throwable) {
        LoadingManager.getInstance().hide();
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, obj);
    }

    private static void dispatchTaggedError(ApiCallback callback, String TAG, Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, null);
    }

    /**
     * 修改隐身
     */
    public static void requestStealth(HideRequest o, final ApiCallback callback) {
        // getA is read before any other check, so a null request throws here. A value of zero or
        // below sends nothing and skips the callback.
        if (o.getA() <= 0) {
            return;
        }

        String TAG = "设置隐身：";
        Logger.info(TAG + "参数请求：" + o.toString());

        RetrofitHelper.INSTANCE.service()
            .updateStealth(o)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleStealthResult(TAG, callback, result),
                throwable -> ApiRequests.handleStealthError(callback, TAG, throwable));
    }

    public static Subscription requestFamilyCreatePre(UserIdReq request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service()
            .familyCreatePre(request)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleFamilyCreatePreResult(callback, result),
                throwable -> ApiRequests.handleFamilyCreatePreError(callback, throwable));
    }

    public static Subscription requestFamilyDelete(FamilyDelRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service()
            .familyDel(request)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleFamilyDeleteResult(callback, result),
                throwable -> ApiRequests.handleFamilyDeleteError(callback, throwable));
    }

    /**
     * request and z are passed through to the result handler. They are not sent, only used once
     * the response arrives.
     */
    public static Subscription requestFamilyExit(FamilyExitRequest request, boolean z, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service()
            .familyExit(request)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleFamilyExitResult(callback, request, z, result),
                throwable -> ApiRequests.handleFamilyExitError(callback, throwable));
    }

    public static Subscription requestFamilyForbid(FamilyBlackReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().familyForbid(request), callback);
    }

    public static Subscription requestFamilyAdd(FamilyAddRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service()
            .familyGroupAdd(request)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleFamilyAddResult(callback, result),
                throwable -> ApiRequests.handleFamilyAddError(callback, throwable));
    }

    /**
     * Shared path for requests whose raw Observable is expected to emit HttpResult. Each emission
     * is cast, so another type fails at the cast.
     */
    public static Subscription subscribeObservable(Observable observable, ApiCallback callback) {
        return observable.subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleObservableResult(callback, (HttpResult) result),
                throwable -> ApiRequests.handleObservableError(callback, (Throwable) throwable));
    }

    public static Subscription requestInteract(InteractReq interactReq, final ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().interact(interactReq), callback);
    }

    public static Subscription requestPublishVoice(PublishVoiceReq request, final ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().publishVoice(request), callback);
    }

    public static Subscription requestIntimacyMedalInvite(MedalInviteRequest medalInviteRequest, final CallbackInt callback) {
        return RetrofitHelper.INSTANCE.service()
            .intimacyMedalInvite(medalInviteRequest)
            .subscribeOn(IoScheduler.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(
                result -> ApiRequests.handleMedalInviteResult(callback, result),
                throwable -> ApiRequests.handleMedalInviteError(throwable));
    }

    /**
     * 修改打招呼信息
     */
    public static void requestUpdateSayHello(int i, Object obj, final ApiCallback callback) {
        long userId = AppSettings2.INSTANCE.getMUserId2();
        // Only the sixth field carries i, boxed. Every other field except the user id is null.
        SayHelloInfo sayHelloInfo = new SayHelloInfo(userId, null, null, null, null, Integer.valueOf(i), null, null, null, null);

        String TAG = "更新勿扰信息";
        // The request is logged before it is sent, so the log shows it even when the call later
        // fails.
        Logger.info(TAG + sayHelloInfo.toString());

        RetrofitHelper.INSTANCE.service()
            .updateSayHello(sayHelloInfo)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleSayHelloResult(callback, TAG, obj, result),
                throwable -> ApiRequests.forwardToHandleErrorWithObject(callback, TAG, obj, throwable));
    }

    /**
     * No user id guard. An id of zero is sent as is, and obj comes back unchanged to both
     * handlers.
     */
    public static void requestOrderState(String str, Object obj, final ApiCallback callback) {
        OrderStateRequest request = new OrderStateRequest(AppSettings2.INSTANCE.getMUserId2(), str);

        String TAG = "获取订单充值状态信息";
        Logger.info(TAG + request.toString());

        RetrofitHelper.INSTANCE.service()
            .orderState(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleOrderStateResult(callback, TAG, obj, result),
                throwable -> ApiRequests.handleOrderStateError(callback, TAG, obj, throwable));
    }

    public static void requestNoticeAuth(Long toUserId, int type, final ApiCallback callback) {
        String TAG = "提醒认证";
        Logger.info(TAG + "_");

        NoticeAuthRequest request = new NoticeAuthRequest(AppSettings2.INSTANCE.getMUserId2(), toUserId, type);

        // The error handler is not given the callback, so on failure the callback is never
        // invoked.
        RetrofitHelper.INSTANCE.service()
            .noticeAuth(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleNoticeAuthResult(TAG, callback, result),
                throwable -> ApiRequests.handleNoticeAuthError(TAG, throwable));
    }

    /**
     * 自定义招呼列表请求_new_
     */
    public static void requestInviteUpdate(BindInvite bindInvite, final ApiCallback callback) {
        String TAG = "自定义招呼列表请求_new_";
        Logger.info(TAG + "参数请求：" + bindInvite);

        RetrofitHelper.INSTANCE.service()
            .updateInteractHelloId(bindInvite)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleInviteUpdateResult(TAG, callback, result),
                throwable -> ApiRequests.handleInviteUpdateError(callback, TAG, throwable));
    }


    /**
     * Each forwardTo method below passes its arguments, in the same order, to the private helper
     * it names. Changing a helper's parameters means changing its forwarder too.
     */
    public static void forwardToHandleErrorWithRunnable(Runnable runnable, ApiCallback callback, String TAG, Throwable throwable) {
        handleErrorWithRunnable(runnable, callback, TAG, throwable);
    }

    public static void forwardToNotifyErrorCallback(ApiCallback apiCallback, Throwable th) {
        handleNonNullNoMsg(apiCallback, th);
    }

    public static void forwardToReportErrorDetail(String TAG, ApiCallback callback, Throwable throwable) {
        reportErrorDetail(TAG, callback, throwable);
    }

    public static void forwardToHandleErrorWithObject(ApiCallback callback, String TAG, Object obj, Throwable throwable) {
        handleErrorWithObject(callback, TAG, obj, throwable);
    }

    public static void forwardToReportError(ApiCallback callback, String TAG, Throwable throwable) {
        reportError(callback, TAG, throwable);
    }

    public static void forwardToHandleError(String TAG, ApiCallback callback, Throwable throwable) {
        handleError(TAG, callback, throwable);
    }

    public static void forwardToHandleFailure(String str, ApiCallback apiCallback, Throwable th) {
        handleFailure(str, apiCallback, th);
    }

    public static void forwardToDispatchFinalResult(ApiCallback callback, HttpResult result) {
        dispatchFinalResult(callback, result);
    }

    public static void forwardToLogSuccessMessage(String TAG, ApiCallback callback, HttpResult result) {
        logSuccessMessage(TAG, callback, result);
    }

    public static void forwardToHandleGiftReport(String str, ApiCallback apiCallback, Object obj, int i, HttpResult httpResult) {
        handleGiftReport(str, apiCallback, obj, i, httpResult);
    }

    public static void forwardToHandleResultWithCode(String TAG, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithCode(TAG, apiCallback, httpResult);
    }

    public static void forwardToPostResultEvent(String TAG, ApiCallback apiCallback, HttpResult httpResult) {
        postResultEvent(TAG, apiCallback, httpResult);
    }

    public static void forwardToHandleCodedResult(String str, ApiCallback apiCallback, Object obj, int i, HttpResult httpResult) {
        handleCodedResult(str, apiCallback, obj, i, httpResult);
    }

    public static void forwardToHandleTaskReward(String str, Activity activity, ApiCallback apiCallback, HttpResult httpResult) {
        handleTaskReward(str, activity, apiCallback, httpResult);
    }

    public static void forwardToIgnoreThrowable(Throwable th) {
        ignoreThrowable(th);
    }

    public static void forwardToReportSuccessOutcome(String str, ApiCallback apiCallback, HttpResult httpResult) {
        reportSuccessOutcome(str, apiCallback, httpResult);
    }

    public static void forwardToReportSuccessWithData(ApiCallback apiCallback, String str, Object obj, HttpResult httpResult) {
        reportSuccessWithData(apiCallback, str, obj, httpResult);
    }

    public static void forwardToLogErrorAndDeliver(String str, ApiCallback apiCallback, Throwable th) {
        logErrorAndDeliver(str, apiCallback, th);
    }

    /**
     * Delegates to notifyErrorCallback with the CallbackIntString, not to the notice auth
     * request's own error handler.
     */
    public static void forwardToHandleNoticeAuthError(CallbackIntString callbackIntString, Throwable th) {
        notifyErrorCallback(callbackIntString, th);
    }

    public static void forwardToReportErrorWithToastAndNull(ApiCallback callback, Throwable throwable) {
        reportErrorWithToastAndNull(callback, throwable);
    }

    public static void forwardToHandleRequestError(String str, ApiCallback apiCallback, Throwable th) {
        handleRequestError(str, apiCallback, th);
    }

    public static void forwardToHandleResultLogOnly(String str, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultLogOnly(str, apiCallback, httpResult);
    }

    public static void forwardToDeliverSuccess(String str, ApiCallback apiCallback, HttpResult httpResult) {
        deliverSuccessCallback(str, apiCallback, httpResult);
    }

    public static void forwardToHandleActivityFailure(Activity activity, ApiCallback apiCallback, String str, Object obj, Throwable th) {
        handleActivityFailure(activity, apiCallback, str, obj, th);
    }

    public static void forwardToHandleListError(String str, ListCallback listCallback, Throwable th) {
        handleListError(str, listCallback, th);
    }

    public static void forwardToDispatchBatchFailure(ApiCallback apiCallback, String str, Object obj, int i, Throwable th) {
        dispatchBatchFailure(apiCallback, str, obj, i, th);
    }

    public static void forwardToHandleResultWithActivity(String str, Activity activity, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithActivity(str, activity, apiCallback, httpResult);
    }

    public static void forwardToDispatchErrorWithCode(ApiCallback apiCallback, String str, Object obj, int i, Throwable th) {
        dispatchErrorWithCode(apiCallback, str, obj, i, th);
    }

    public static void forwardToNotifyErrorOnly(ApiCallback apiCallback, String str, Throwable th) {
        notifyErrorOnly(apiCallback, str, th);
    }

    public static void forwardToLogFailureAndNotify(String str, ApiCallback apiCallback, int i, Throwable th) {
        logFailureAndNotify(str, apiCallback, i, th);
    }

}
