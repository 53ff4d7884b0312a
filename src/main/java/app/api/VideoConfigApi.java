package app.api;

import android.app.Activity;
import android.text.TextUtils;
import app.callback.ListCallback;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import jallalix.VipDialogManager;
import app.loading.LoadingManager;
import app.login.LoginChecker;
import com.jaltavel.baselibrary.bean.BannerRequest;
import com.jaltavel.baselibrary.bean.DynamicDetailRequest;
import com.jaltavel.baselibrary.bean.FamilyExitRequest;
import com.jaltavel.baselibrary.bean.Follow;
import com.jaltavel.baselibrary.bean.H5menuResult;
import com.jaltavel.baselibrary.bean.HelloData;
import com.jaltavel.baselibrary.bean.HomeFollow;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.LoveStoryRequest;
import com.jaltavel.baselibrary.bean.MapLocationReq;
import com.jaltavel.baselibrary.bean.RefreshHello;
import com.jaltavel.baselibrary.bean.RequestUserInfo;
import com.jaltavel.baselibrary.bean.SendImMessageRequest;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.bean.UploadVideoCoverRequest;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.VoiceReq;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

// Static helpers that send API requests, log them and route their results to callbacks.
public abstract class VideoConfigApi {
    /**
     * This is public and mutable, so a change made anywhere applies to every later read.
     */
    public static int pageSize = 20;
    private static boolean fetchInProgress;
    private static boolean commentSubmitting;

    /**
     * These public forward methods only pass their arguments on to the private handler of the same
     * role. They add no checks, so the handler's null rules apply unchanged.
     */
    public static void forwardFamilyExit(ApiCallback callback, FamilyExitRequest request, boolean hidden, HttpResult2 result) {
        handleFamilyExit(callback, request, hidden, result);
    }

    public static void forwardResultEmpty(ApiCallback callback, HttpResult result) {
        dispatchResultEmpty(callback, result);
    }

    public static void forwardTaggedError(String tag, ApiCallback callback, Throwable error) {
        handleTaggedError(tag, callback, error);
    }

    public static void forwardSuccessData(String tag, ApiCallback callback, HttpResult result) {
        logSuccessData(tag, callback, result);
    }

    public static void forwardResultIfPresent(ApiCallback callback, HttpResult result) {
        handleResultIfPresent(callback, result);
    }

    public static void forwardErrorCode(Activity activity, ApiCallback callback, String tag, int code, HttpResult result) {
        handleErrorCode(activity, callback, tag, code, result);
    }

    /**
     * Unlike the ioToMain requests, this chain has no retryWhen, so the first error goes straight
     * to onFamilySignError.
     */
    public static u9.b_2 familySign2(final UserIdReq req, final ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familySign(req)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(r -> onFamilySignSuccess(callback, (HttpResult2) r),
                        e -> onFamilySignError(callback, (Throwable) e));
    }

    private static void logErrorWithCallback(String tag, ApiCallback callback, Throwable throwable) {
        Logger.error(tag + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * A null throwable is ignored entirely. Otherwise the callback is dispatched before the toast,
     * with an empty tag.
     */
    private static void dispatchErrorWithToast(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * The result is concatenated, not called with toString, so a null result logs as "null" and is
     * still dispatched.
     */
    private static void logSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果" + "= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null throwable throws on getMessage before the callback is reached.
     */
    private static void reportError(String tag, ApiCallback callback, Throwable throwable) {
        Logger.error(tag + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * Loading is dismissed first on every path. A nonzero code shows the error toast. A zero code
     * shows the dialog only when data is present and its A text is non-empty. The callback is
     * dispatched in all cases, even when result is null.
     */
    private static void handleDialogResult(ApiCallback callback, String tag, Object callbackInfo, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        if (result != null) {
            if (result.getCode() != 0) {
                SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(),
                        PageRegistry.getCurrentActivity(), result.getMsg());
            } else {
                // Data is cast to HelloData, so a zero-code result carrying any other data type
                // throws here, before the dispatch below.
                if (result.getData() != null && !TextUtils.isEmpty(((HelloData) result.getData()).getA())) {
                    new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(),
                            ((HelloData) result.getData()).getA());
                }
            }
        }
        // This dispatch sits outside the null check, so callbacks must accept a null result with a
        // null error.
        CallbackDispatcher.dispatch(result, callback, tag, null, callbackInfo);
    }

    private static void deliverResult(ApiCallback callback, String tag, Object callbackInfo, HttpResult t) {
        CallbackDispatcher.dispatch(t, callback, tag, null, callbackInfo);
    }

    public static void sendImMessage(SendImMessageRequest request, final Object callbackInfo, final int from, final ApiCallback callback) {
        // The request must be non-null; its toString runs before the call.
        Logger.info("发送消息" + "--sendImMessageV2" + request.toString());
        // Errors pass through RetryWithDelay first; only a failure it gives up on reaches
        // onSendImMessageError, and each retry resubscribes to the send.
        RetrofitHelper.INSTANCE.service().sendImMessageV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onSendImMessageSuccess("发送消息" + "--sendImMessageV2", callback, callbackInfo, from, result),
                        (Throwable e) -> onSendImMessageError("发送消息" + "--sendImMessageV2", callback, callbackInfo, from, e));
    }

    /**
     * The request must be non-null because it is logged with toString. Success and error routing
     * are left to subscribeObservable.
     */
    public static void uploadLocation2(MapLocationReq req, final ApiCallback callback) {
        Logger.info("上传地理位置信息" + req.toString());
        subscribeObservable(RetrofitHelper.INSTANCE.service().uploadLocation(req), callback);
    }

    public static void forwardPostErrorWithData(ApiCallback callback, String tag, Object extra, Throwable error) {
        postErrorWithData(callback, tag, extra, error);
    }

    public static void forwardSuccessWithExtra(String tag, ApiCallback callback, Object extra, HttpResult result) {
        logSuccessWithExtra(tag, callback, extra, result);
    }

    public static void forwardRefreshHello(CallbackIntString intCallback, RefreshHello hello) {
        deliverRefreshHello(intCallback, hello);
    }

    public static void forwardErrorWithCallback(String tag, ApiCallback callback, Throwable error) {
        logErrorWithCallback(tag, callback, error);
    }

    public static void forwardHandleSuccess(String tag, ApiCallback callback, HttpResult result) {
        handleSuccess(tag, callback, result);
    }

    public static void forwardSuccessData2(String tag, ApiCallback callback, HttpResult result) {
        logSuccessData2(tag, callback, result);
    }

    public static void checkFirstPayGift(final ApiCallback callback) {
        // The user id comes from AppSettings2 when the call is made, not from the caller.
        String name = "首充大礼包状态";
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        Logger.info(name + userId.toString());
        RetrofitHelper.INSTANCE.service().firstPayGiftCheck(userId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onFirstPayGiftCheckSuccess(name, callback, result),
                        (Throwable e) -> onFirstPayGiftCheckError(name, callback, e));
    }

    // Logs the result together with the time elapsed since the request started.
    private static void logResultWithDuration(String tag, long startTime, ApiCallback callback, HttpResult result) {
        // The logged duration is now minus startTime in milliseconds; a start of 1000 with the
        // result arriving at 1350 logs 350.
        Logger.info(tag + "返回结果：" + result.toString() + "调用接口时间差= "
                + (System.currentTimeMillis() - startTime));
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null result is dropped and the callback is not told, so a null from the server looks like
     * no answer at all.
     */
    private static void deliverNonNull(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * The throwable must be non-null; the log line reads its message before dispatching.
     */
    private static void handleError(String name, ApiCallback callback, Throwable throwable) {
        Logger.error(name + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, name, throwable, null);
    }

    /**
     * This calls the callback directly instead of going through CallbackDispatcher, so callback
     * and result must both be non-null. The code is passed for both int arguments.
     */
    private static void logAndNotifySuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result.toString());
        callback.onSuccess(result, result.getMsg(), result.getCode(), result.getCode());
    }

    /**
     * Loading is dismissed before the error is dispatched, so a callback that reopens loading is
     * not closed straight after.
     */
    private static void dismissAndDeliverError(ApiCallback callback, String tag, Object extra, Throwable error) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    private static void deliverFailure(ApiCallback callback, String tag, Object position, Throwable e) {
        CallbackDispatcher.dispatch(null, callback, tag, e, position);
    }

    public static u9.b_2 getCallRecords(final int page, final ApiCallback callback) {
        // Returns null instead of a subscription when not logged in, and the callback is never
        // invoked, so callers must check for null.
        if (!LoginChecker.isLoggedIn())
            return null;

        long userId = AppSettings2.INSTANCE.getMUserId2();
        HomeFollow homeFollow = new HomeFollow(userId, page);
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getCallRecordList(homeFollow), callback);
    }

    public static void uploadLoveStory(LoveStoryRequest request, final ApiCallback callback) {
        String name = "上传投稿_爱情故事投稿";
        RetrofitHelper.INSTANCE.service().uploadLoveStoryInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> forwardLogAndHandleCode(name, callback, result),
                        (Throwable e) -> onUploadLoveStoryError(name, callback, e));
    }

    public static void forwardSuccessWithData(String tag, ApiCallback callback, HttpResult result) {
        logSuccessWithData(tag, callback, result);
    }

    public static void forwardReportSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        reportSuccessResult(tag, callback, result);
    }

    public static void forwardErrorWithExtra(ApiCallback callback, String tag, Object extra, Throwable error) {
        handleErrorWithExtra(callback, tag, extra, error);
    }

    public static void forwardThrowableToast(ApiCallback callback, Throwable error) {
        showThrowableToast(callback, error);
    }

    public static void forwardDispatchTaggedError(ApiCallback callback, String tag, Throwable error) {
        dispatchTaggedError(callback, tag, error);
    }

    public static void forwardErrorResponse(String tag, ApiCallback callback, Throwable error) {
        logErrorResponse(tag, callback, error);
    }

    public static void follow(Activity activity, Follow follow, int index, final ApiCallback callback) {
        RetrofitHelper.INSTANCE.service().follow(follow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onFollowSuccess("关注", callback, index, result),
                        (Throwable e) -> onFollowError(callback, "关注", index, e));
    }

    private static void dispatchError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Same as dispatchErrorWithToast: null does nothing, and the dispatch comes before the toast.
     */
    private static void dispatchErrorAndToast(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Only getData is logged, not code or msg, and a null result throws before the dispatch.
     */
    private static void logResultData(String tag, ApiCallback callback, HttpResult result) {
        Logger.error(tag + "--成功结果" + "= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * This only logs; no callback is dispatched, so a caller that relies on it gets no
     * notification. The error must be non-null.
     */
    private static void logThrowableResult(String tag, Throwable error) {
        Logger.info(tag + "结果：" + error.getMessage());
    }

    /**
     * Loading is dismissed before the callback runs, in the same order as the error path.
     */
    private static void dismissAndDeliverResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void logAndDeliverResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "_" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    public static void requestIntimacy(long otherUserId, final Object extra, final int index, final ApiCallback callback) {
        // The current user is taken from AppSettings2, and otherUserId is the second id in the
        // request.
        RequestUserInfo info = new RequestUserInfo(AppSettings2.INSTANCE.getMUserId2(), otherUserId);
        Logger.info("获取亲密度_" + info.toString());
        RetrofitHelper.INSTANCE.service().requestIntimacy(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onRequestIntimacySuccess("获取亲密度", callback, extra, index, result),
                        (Throwable e) -> onRequestIntimacyError("获取亲密度", callback, extra, index, e));
    }

    public static void reportDaySign(final ApiCallback callback) {
        H5menuResult request = new H5menuResult(AppSettings2.INSTANCE.getMUserId2());
        // A user id of zero or less returns without any request, so the callback is never invoked;
        // callers get neither success nor error.
        if (request.getA() <= 0L) {
            return;
        }
        Logger.info("上报每日签到" + request.toString());
        RetrofitHelper.INSTANCE.service().requestDaySign(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> forwardSuccessResult3("上报每日签到", callback, result),
                        (Throwable e) -> onDaySignError("上报每日签到", callback, e));
    }

    public static void forwardSuccessWithObject(String tag, ApiCallback callback, Object extra, HttpResult result) {
        deliverSuccessWithObject(tag, callback, extra, result);
    }

    public static void forwardErrorToast(Throwable error) {
        showErrorToast(error);
    }

    public static void forwardIgnoreResult2(HttpResult2 result) {
        ignoreResult2(result);
    }

    public static void forwardDispatchError(ApiCallback callback, String tag, Throwable error) {
        dispatchError(callback, tag, error);
    }

    public static void forwardResultOnly(ApiCallback callback, HttpResult result) {
        deliverResultOnly(callback, result);
    }

    public static void getQuickAccostUsers(final Activity activity, Test test, final ApiCallback callback) {
        String msg = "上线通知推荐列表--男号：";
        // The backTo handler is registered before the request starts, so it is in place even if
        // the request fails at once.
        PageRegistry.backTo(activity1 -> dismissLoading(activity1));
        RetrofitHelper.INSTANCE.service().getQuickAccostUserMan(test)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onQuickAccostSuccess(activity, callback, msg, result),
                        (Throwable e) -> onQuickAccostError(activity, callback, msg, e));
    }

    private static void logSuccessData(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果" + "= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null result is dropped silently. Otherwise the server message is toasted before the
     * callback runs.
     */
    private static void deliverResultWithToast(ApiCallback callback, HttpResult2 result) {
        if (result != null) {
            AppUtil.showToast(result.getMsg());
            HttpResult2Dispatcher.dispatch(result, callback, "", null);
        }
    }

    private static void logErrorAndDispatch(String tag, ApiCallback callback, Throwable error) {
        Logger.error(tag + "--异常" + "= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void dispatchResultWithExtra(ApiCallback callback, String tag, Object extra, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void dismissAndReportError(ApiCallback callback, String tag, Object extra, Throwable error) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    private static void reportFailure(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    public static u9.b_2 getDailyJallaLixList(final Object position, final ApiCallback callback) {
        String name = "获取每日缘分";
        Test test = new Test(CommonUtils.getMyUserId());
        Logger.info(name + test.toString());

        // This has no retryWhen, so one failure reaches the error handler. The returned value lets
        // the caller keep or cancel the subscription.
        return RetrofitHelper.INSTANCE.service().getchatuplist(test)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe((HttpResult result) -> onGetDailyJallaLixListSuccess(callback, name, position, result),
                        (Throwable e) -> onGetDailyJallaLixListError(callback, name, position, e));
    }

    /**
     * This has no retryWhen. The result is cast to RefreshHello, so any other type fails inside
     * the success lambda.
     */
    public static u9.b_2 uploadVideoCover2(UploadVideoCoverRequest request, final CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().uploadVideoCover(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onUploadVideoCoverSuccess(callback, (RefreshHello) result),
                        throwable -> onUploadVideoCoverError(callback, (Throwable) throwable));
    }

    public static void forwardErrorAndDeliver(String tag, ApiCallback callback, Object extra, int code, Throwable error) {
        logErrorAndDeliver(tag, callback, extra, code, error);
    }

    public static void forwardReportErrorWithLog(ApiCallback callback, String tag, Throwable error) {
        reportErrorWithLog(callback, tag, error);
    }

    public static void forwardHandleThrowable(ApiCallback callback, Throwable error) {
        handleThrowable(callback, error);
    }

    public static void forwardSuccessResult3(String tag, ApiCallback callback, HttpResult result) {
        logSuccessResult3(tag, callback, result);
    }

    public static void forwardResultWithData(ApiCallback callback, String tag, Object extra, HttpResult result) {
        reportResultWithData(callback, tag, extra, result);
    }

    public static void forwardInterfaceResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        logInterfaceResult(tag, activity, callback, result);
    }

    /**
     * All routing is left to subscribeObservable; nothing is logged here.
     */
    public static u9.b_2 getAllVoice2(VoiceReq request, final ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getAllVoice(request), callback);
    }

    private static void logErrorAndNotify(String tag, ApiCallback callback, Throwable error) {
        Logger.error(tag + "--异常" + "= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * A null error is dropped with no callback.
     */
    private static void dispatchResult2Error(ApiCallback callback, Throwable error) {
        if (error != null) {
            HttpResult2Dispatcher.dispatch(null, callback, "", error);
        }
    }

    private static void handleSuccessMessage(String name, ApiCallback callback, HttpResult result) {
        Logger.info(name + "--成功结果" + "= " + result);
        CallbackDispatcher.dispatch(result, callback, name, null, null);
    }

    private static void dispatchErrorWithExtra(ApiCallback callback, String tag, Object extra, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    private static void deliverResultData(ApiCallback callback, String tag, Object position, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, position);
    }

    /**
     * This goes through dispatchWithActivity so the activity travels with the result; the plain
     * dispatch path does not carry it.
     */
    private static void deliverActivityResult(Activity activity, ApiCallback callback, String tag, Object extra, HttpResult result) {
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, extra);
    }

    public static void getDynamicDetail(DynamicDetailRequest request, final ApiCallback callback) {
        // A of zero or less returns silently without calling back. The request must be non-null,
        // because getA is called on it before any check.
        if (request.getA() <= 0L) {
            return;
        }
        String name = "动态详情";
        Logger.info(name + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().dynamicDetailRequest(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onDynamicDetailSuccess(name, callback, result),
                        (Throwable e) -> onDynamicDetailError(callback, name, e));
    }

    /**
     * Same shape as uploadVideoCover2: no retry, and the result is cast to RefreshHello.
     */
    public static u9.b_2 useVideoCover2(RequestUserInfo request, final CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().useVideoCover(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onUseVideoCoverSuccess(callback, (RefreshHello) result),
                        throwable -> onUseVideoCoverError(callback, (Throwable) throwable));
    }

    public static void forwardTaggedResult(String tag, ApiCallback callback, HttpResult result) {
        handleTaggedResult(tag, callback, result);
    }

    public static void forwardRequestError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        onRequestError(activity, callback, tag, error);
    }

    public static void forwardLogAndHandleCode(String tag, ApiCallback callback, HttpResult result) {
        logAndHandleCode(tag, callback, result);
    }

    public static void forwardErrorWithCode(String tag, ApiCallback callback, Object extra, int code, Throwable error) {
        deliverErrorWithCode(tag, callback, extra, code, error);
    }

    public static void forwardMyPropListResult(String tag, ListCallback listCallback, HttpResult result) {
        handleMyPropListResult(tag, listCallback, result);
    }

    public static void forwardDismissAndReportError(ApiCallback callback, String tag, Object extra, Throwable error) {
        dismissAndReportError(callback, tag, extra, error);
    }

    public static void getBannerList(long userId, final Object position, final ApiCallback callback) {
        String tag = "获取横幅展示信息";
        // The package name sent with the banner request is fixed here, not read from the running
        // app.
        BannerRequest request = new BannerRequest(userId, "com.leliao.liao");
        Logger.error(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onBannerListSuccess(tag, callback, result),
                        (Throwable throwable) -> onBannerListError(callback, tag, throwable));
    }

    private static void logSuccessWithData(String tag, ApiCallback callback, HttpResult result) {
        Logger.error(tag + "--成功结果" + "= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null result is dropped with no callback and no toast. Otherwise the callback is dispatched
     * first, then the request is handed to hc.c_2, and the toast is skipped when hidden is true.
     */
    private static void handleFamilyExit(ApiCallback callback, FamilyExitRequest request, boolean hidden, HttpResult2 result) {
        if (result != null) {
            HttpResult2Dispatcher.dispatch(result, callback, "", null);
            hc.c_2.c().l(request);

            if (!hidden) {
                AppUtil.showToast(result.getMsg());
            }
        }
    }

    private static void logErrorWithData(String tag, ApiCallback callback, Throwable throwable) {
        Logger.error(tag + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * A null result is ignored; a non-null one is dispatched with an empty tag.
     */
    private static void handleUploadResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void deliverErrorWithData(ApiCallback callback, String tag, Object extra, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    private static void deliverActivityError(Activity activity, ApiCallback callback, String tag, Object extra, Throwable error) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, extra);
    }
}
