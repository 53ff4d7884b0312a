/*
 * Sends the app's API requests through RetrofitHelper's service, logs each request and reply under
 * a per-call tag, and routes each outcome to a callback. A request method builds its request
 * object from its arguments and the stored user id, then subscribes. It hands the HttpResult or
 * Throwable to one of many small handlers that log and call CallbackDispatcher; the public
 * forward, call and relay methods expose those same handlers. Methods that return a Disposable let
 * the caller cancel before the reply, while the void ones keep no handle. commentSubmitting is set
 * by commitComment2 and cleared by its timeout, result and error handlers.
 */
package app.api;

import android.app.Activity;
import android.text.TextUtils;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import jallalix.VipDialogManager;
import login.LoginChecker;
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

import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import com.blankj.utilcode.util.ActivityUtils;
import org.greenrobot.eventbus.EventBus;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

import com.jaltavel.baselibrary.bean.AddBlack;
import com.jaltavel.baselibrary.bean.CallFeeRequest;
import com.jaltavel.baselibrary.bean.DynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.DynamicMineRequest;
import com.jaltavel.baselibrary.bean.EditUserDetailRequest;
import com.jaltavel.baselibrary.bean.FamilyBlackReq;
import com.jaltavel.baselibrary.bean.GiftFamilyRequest;
import com.jaltavel.baselibrary.bean.IntimacyRequest;
import com.jaltavel.baselibrary.bean.MediaListRequest;
import com.jaltavel.baselibrary.bean.OpenGuardRequest;
import com.jaltavel.baselibrary.bean.OrderRequest;
import com.jaltavel.baselibrary.bean.PageRequest;
import com.jaltavel.baselibrary.bean.PageRequest2;
import com.jaltavel.baselibrary.bean.SystemMessageReq;
import com.jaltavel.baselibrary.bean.VideoComeReportRequest;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import app.common.AppConfig;
import callback.ListCallback;
import loading.LoadingManager;
import zyxd.ycm.live.mvp.bean.User;
import android.os.Build;
import com.jaltavel.baselibrary.bean.CancelFollow;
import com.jaltavel.baselibrary.bean.DynamicCommentRequest;
import com.jaltavel.baselibrary.bean.FollowResult;
import com.jaltavel.baselibrary.bean.MyPropBean;
import com.jaltavel.baselibrary.bean.MyPropBeanInfo;
import com.jaltavel.baselibrary.bean.OrderId;
import com.jaltavel.baselibrary.bean.PersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.PersonaRequest;
import com.jaltavel.baselibrary.bean.RandomNameRequest;
import com.jaltavel.baselibrary.bean.RechargeData;
import com.jaltavel.baselibrary.bean.ReportRequest;
import com.jaltavel.baselibrary.bean.VersionCheck;
import java.util.List;
import app.common.ToastUtil;

// Static helpers that send API requests, log them and route their results to callbacks.
public abstract class VideoConfigApi {
    /**
     * Page length read by loadPreVideos. loadUserPropLog sends a literal 20 instead, so changing
     * this public field has no effect on that request.
     */
    public static int pageSize = 20;
    private static boolean fetchInProgress;
    // Package-private: the comment lock is one flag for the whole ApiRequests class.
    static boolean commentSubmitting;

    /**
     * Public route to handleFamilyExit, so code outside this class can reuse its null check,
     * dispatch, EventBus post and optional toast for a family-exit reply.
     */
    public static void forwardFamilyExit(ApiCallback callback, FamilyExitRequest request, boolean hidden, HttpResult2 result) {
        handleFamilyExit(callback, request, hidden, result);
    }

    /**
     * Reaches dispatchResultIfPresent, the same target as forwardResultIfPresent and
     * relayPlainResult: a null result produces no callback at all, and a non-null one is
     * dispatched untagged.
     */
    public static void forwardResultEmpty(ApiCallback callback, HttpResult result) {
        dispatchResultIfPresent(callback, result);
    }

    /**
     * Reaches handleError, which logs the throwable's message at error level and then dispatches a
     * null result with the throwable under the given tag.
     */
    public static void forwardTaggedError(String tag, ApiCallback callback, Throwable error) {
        handleError(tag, callback, error);
    }

    /**
     * Reaches logSuccessData, which logs only result.getData() and then dispatches. The result
     * must be non-null because getData is read before the dispatch.
     */
    public static void forwardSuccessData(String tag, ApiCallback callback, HttpResult result) {
        logSuccessData(tag, callback, result);
    }

    public static void forwardResultIfPresent(ApiCallback callback, HttpResult result) {
        dispatchResultIfPresent(callback, result);
    }

    /**
     * The int named code here is passed on as the index argument of onCancelFollowResult, which
     * hands it to dispatchWithIndex unchanged.
     */
    public static void forwardErrorCode(Activity activity, ApiCallback callback, String tag, int code, HttpResult result) {
        onCancelFollowResult(activity, callback, tag, code, result);
    }

    /**
     * Subscribes on the io scheduler and observes on the main thread, with no retry step and no
     * log. A null reply is dropped, and any error is dispatched untagged through notifyError.
     * Disposing the returned handle stops both paths.
     */
    public static Disposable familySign2(final UserIdReq req, final ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familySign(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> deliverNonNull(callback, (HttpResult) r),
                        e -> notifyError(callback, (Throwable) e));
    }

    /**
     * Logs at error level, then dispatches a null result with the throwable. The throwable must be
     * non-null, since getMessage is called before the dispatch.
     */
    private static void logErrorWithCallback(String tag, ApiCallback callback, Throwable throwable) {
        Logger.error(tag + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * Dispatches first and shows the toast second, so the callback runs before the message
     * appears. A null throwable gives neither. subscribeObservable uses this as its error path.
     */
    private static void dispatchErrorWithToast(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Logs the whole result through its string form rather than only its data, then dispatches it
     * tagged with no extra.
     */
    private static void logSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果" + "= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Package-visible, so other classes in app.api can reuse the same error log and tagged
     * dispatch. The throwable must be non-null because its message is read for the log.
     */
    static void reportError(String tag, ApiCallback callback, Throwable throwable) {
        Logger.error(tag + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * Dismisses the loading first in every case. For a non-zero code it shows the error toast on
     * the current page. The result, even when null, is dispatched last with callbackInfo in the
     * extra slot.
     */
    static void handleDialogResult(ApiCallback callback, String tag, Object callbackInfo, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        if (result != null) {
            if (result.getCode() != 0) {
                SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(),
                        PageRegistry.getCurrentActivity(), result.getMsg());
            } else {
                // For code 0 the data is cast to HelloData. A code-0 reply carrying another data
                // type would throw ClassCastException here, before the dispatch runs.
                if (result.getData() != null && !TextUtils.isEmpty(((HelloData) result.getData()).getA())) {
                    new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(),
                            ((HelloData) result.getData()).getA());
                }
            }
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, callbackInfo);
    }

    /**
     * Plain dispatch with extra and no log. loadImSignature, loadIntimacy and requestPersonaHome
     * use it for their replies.
     */
    private static void deliverResult(ApiCallback callback, String tag, Object callbackInfo, HttpResult t) {
        CallbackDispatcher.dispatch(t, callback, tag, null, callbackInfo);
    }

    /**
     * Logs the request, so request must be non-null. Both outcomes go through dispatchWithIndex
     * with from as the index, so that value travels back with the reply or the error. Failures
     * first pass through RetryWithDelay.
     */
    public static void sendImMessage(SendImMessageRequest request, final Object callbackInfo, final int from, final ApiCallback callback) {
        Logger.info("发送消息" + "--sendImMessageV2" + request.toString());
        RetrofitHelper.INSTANCE.service().sendImMessageV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> logResultWithCode("发送消息" + "--sendImMessageV2", callback, callbackInfo, from, result),
                        (Throwable e) -> logErrorWithCode("发送消息" + "--sendImMessageV2", callback, callbackInfo, from, e));
    }

    /**
     * Goes through subscribeObservable, so there is no retry step and a failure also shows a
     * toast. The returned Disposable is dropped, so this upload cannot be cancelled by the caller.
     */
    public static void uploadLocation2(MapLocationReq req, final ApiCallback callback) {
        Logger.info("上传地理位置信息" + req.toString());
        subscribeObservable(RetrofitHelper.INSTANCE.service().uploadLocation(req), callback);
    }

    /**
     * Reaches deliverErrorWithData: a null result, the error and extra are passed as they are,
     * with no log.
     */
    public static void forwardPostErrorWithData(ApiCallback callback, String tag, Object extra, Throwable error) {
        deliverErrorWithData(callback, tag, extra, error);
    }

    /**
     * Reaches logSuccessWithExtra, which logs the data at debug level and dispatches with extra;
     * forwardSuccessWithObject reaches the same handler.
     */
    public static void forwardSuccessWithExtra(String tag, ApiCallback callback, Object extra, HttpResult result) {
        logSuccessWithExtra(tag, callback, extra, result);
    }

    /**
     * Reaches deliverRefreshHello: the reply's code and message go to the callback, and a null
     * reply calls nothing.
     */
    public static void forwardRefreshHello(CallbackIntString intCallback, RefreshHello hello) {
        deliverRefreshHello(intCallback, hello);
    }

    public static void forwardErrorWithCallback(String tag, ApiCallback callback, Throwable error) {
        logErrorWithCallback(tag, callback, error);
    }

    /**
     * Reaches handleSuccessMessage, which logs the whole result rather than its data before the
     * tagged dispatch.
     */
    public static void forwardHandleSuccess(String tag, ApiCallback callback, HttpResult result) {
        handleSuccessMessage(tag, callback, result);
    }

    /**
     * Reaches logSuccessData2, the same target as forwardSuccessResult3: the data is logged at
     * info level, then the result is dispatched.
     */
    public static void forwardSuccessData2(String tag, ApiCallback callback, HttpResult result) {
        logSuccessData2(tag, callback, result);
    }

    /**
     * Builds the request from the stored user id and logs it. Failures go through RetryWithDelay,
     * and the final outcome goes to logSuccessData or handleError under the same tag.
     */
    public static void checkFirstPayGift(final ApiCallback callback) {
        String name = "首充大礼包状态";
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        Logger.info(name + userId.toString());
        RetrofitHelper.INSTANCE.service().firstPayGiftCheck(userId)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> logSuccessData(name, callback, result),
                        (Throwable e) -> handleError(name, callback, e));
    }

    // Logs the result together with the time elapsed since the request started.
    private static void logResultWithDuration(String tag, long startTime, ApiCallback callback, Object extra, HttpResult result) {
        // startTime is taken by the caller before subscribing, so the figure includes any retries.
        // For example, a start of 1000 and a reply at 1350 logs 350. The result must be non-null
        // because toString is called.
        Logger.info(tag + "返回结果：" + result.toString() + "调用接口时间差= "
                + (System.currentTimeMillis() - startTime));
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    /**
     * A null reply is dropped with no callback at all, so a caller waiting on this path gets
     * neither success nor failure.
     */
    private static void deliverNonNull(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Same log text and dispatch as reportError and logErrorWithCallback. The throwable must be
     * non-null.
     */
    private static void handleError(String name, ApiCallback callback, Throwable throwable) {
        Logger.error(name + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, name, throwable, null);
    }

    /**
     * Calls the callback directly instead of going through CallbackDispatcher, passing the message
     * and the code twice. Both result and callback must be non-null.
     */
    private static void logAndNotifySuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result.toString());
        callback.onSuccess(result, result.getMsg(), result.getCode(), result.getCode());
    }

    /**
     * Dismisses the loading before dispatching, so the caller's error handling runs with the
     * loading already gone.
     */
    private static void dismissAndDeliverError(ApiCallback callback, String tag, Object extra, Throwable error) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    /**
     * position travels in the extra slot. getDailyJallaLixList uses this as its error path so the
     * failure carries the same position as a success would.
     */
    static void deliverFailure(ApiCallback callback, String tag, Object position, Throwable e) {
        CallbackDispatcher.dispatch(null, callback, tag, e, position);
    }

    /**
     * Returns null without sending and without any callback when LoginChecker.check() fails, so
     * callers must null-check before disposing. Otherwise the page is sent with the stored user id
     * through subscribeObservable.
     */
    public static Disposable getCallRecords(final int page, final ApiCallback callback) {
        if (!LoginChecker.check())
            return null;

        long userId = AppSettings2.INSTANCE.getMUserId2();
        HomeFollow homeFollow = new HomeFollow(userId, page);
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getCallRecordList(homeFollow), callback);
    }

    /**
     * The reply goes to logAndHandleCode, which dispatches first and only then runs the error
     * handling for a non-zero code. Failures pass through RetryWithDelay before
     * logErrorWithCallback.
     */
    public static void uploadLoveStory(LoveStoryRequest request, final ApiCallback callback) {
        String name = "上传投稿_爱情故事投稿";
        RetrofitHelper.INSTANCE.service().uploadLoveStoryInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> forwardLogAndHandleCode(name, callback, result),
                        (Throwable e) -> logErrorWithCallback(name, callback, e));
    }

    /**
     * Reaches logSuccessWithData, which logs the data at error level even on success.
     */
    public static void forwardSuccessWithData(String tag, ApiCallback callback, HttpResult result) {
        logSuccessWithData(tag, callback, result);
    }

    public static void forwardReportSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        logSuccessResult(tag, callback, result);
    }

    /**
     * Reaches dispatchErrorWithExtra: untagged by log, only a dispatch with the error and extra.
     */
    public static void forwardErrorWithExtra(ApiCallback callback, String tag, Object extra, Throwable error) {
        dispatchErrorWithExtra(callback, tag, extra, error);
    }

    /**
     * Reaches dispatchErrorWithToast: dispatch, then toast of the message; a null throwable gives
     * neither.
     */
    public static void forwardThrowableToast(ApiCallback callback, Throwable error) {
        dispatchErrorWithToast(callback, error);
    }

    public static void forwardDispatchTaggedError(ApiCallback callback, String tag, Throwable error) {
        dispatchError(callback, tag, error);
    }

    /**
     * Reaches logErrorAndNotify, which logs at error level and dispatches tagged with no extra.
     */
    public static void forwardErrorResponse(String tag, ApiCallback callback, Throwable error) {
        logErrorAndNotify(tag, callback, error);
    }

    /**
     * Both outcomes carry index through dispatchWithIndex. Toasts and the dialog in
     * handleFollowResult go to the page returned by PageRegistry.getCurrentActivity().
     */
    public static void follow(Activity activity, Follow follow, int index, final ApiCallback callback) {
        RetrofitHelper.INSTANCE.service().follow(follow)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> handleFollowResult("关注", callback, index, result),
                        (Throwable e) -> dispatchIndexedError(callback, "关注", index, e));
    }

    /**
     * Tagged error dispatch with no log and no extra. The CallbackIntString overload of the same
     * name, further down, answers -1 instead.
     */
    private static void dispatchError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Dispatches, then toasts, the same steps as dispatchErrorWithToast. A null throwable gives
     * neither.
     */
    private static void dispatchErrorAndToast(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * Logs the message only and reaches no callback.
     */
    private static void logThrowableResult(String tag, Throwable error) {
        Logger.info(tag + "结果：" + error.getMessage());
    }

    /**
     * Dismisses the loading before the dispatch, so the caller sees the result with the loading
     * already closed.
     */
    private static void dismissAndDeliverResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    /**
     * String concatenation tolerates a null result, which is logged as null and still dispatched.
     */
    private static void logAndDeliverResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "_" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Sends the stored user id with the other user's id. The reply and the error carry extra and
     * index, and the error path goes through handleIntimacyIconError, which also writes a trace
     * line.
     */
    public static void requestIntimacy(long otherUserId, final Object extra, final int index, final ApiCallback callback) {
        RequestUserInfo info = new RequestUserInfo(AppSettings2.INSTANCE.getMUserId2(), otherUserId);
        Logger.info("获取亲密度_" + info.toString());
        RetrofitHelper.INSTANCE.service().requestIntimacy(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> logResultWithCode("获取亲密度", callback, extra, index, result),
                        (Throwable e) -> handleIntimacyIconError("获取亲密度", callback, extra, index, e));
    }

    /**
     * When the request's getA() is zero or negative, the method returns before logging or sending,
     * and the callback is never reached.
     */
    public static void reportDaySign(final ApiCallback callback) {
        H5menuResult request = new H5menuResult(AppSettings2.INSTANCE.getMUserId2());
        if (request.getA() <= 0L) {
            return;
        }
        Logger.info("上报每日签到" + request.toString());
        RetrofitHelper.INSTANCE.service().requestDaySign(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> forwardSuccessResult3("上报每日签到", callback, result),
                        (Throwable e) -> reportErrorWithMessage("上报每日签到", callback, e));
    }

    /**
     * Same target as forwardSuccessWithExtra: the data is logged at debug level, then dispatched
     * with extra.
     */
    public static void forwardSuccessWithObject(String tag, ApiCallback callback, Object extra, HttpResult result) {
        logSuccessWithExtra(tag, callback, extra, result);
    }

    /**
     * Reaches showErrorToast: a toast of the message, and nothing for null; no callback is
     * involved.
     */
    public static void forwardErrorToast(Throwable error) {
        showErrorToast(error);
    }

    /**
     * Reaches ignoreResult, which does nothing with the reply.
     */
    public static void forwardIgnoreResult2(HttpResult2 result) {
        ignoreResult(result);
    }

    public static void forwardDispatchError(ApiCallback callback, String tag, Throwable error) {
        dispatchError(callback, tag, error);
    }

    /**
     * Reaches deliverNonNull, so a null result produces no callback.
     */
    public static void forwardResultOnly(ApiCallback callback, HttpResult result) {
        deliverNonNull(callback, result);
    }

    public static void getQuickAccostUsers(final Activity activity, Test test, final ApiCallback callback) {
        String msg = "上线通知推荐列表--男号：";
        // The backTo handler is registered before the request starts, so it is in place even if
        // the request fails at once. It shows the loading that onRequestSuccess/onRequestError
        // dismiss (it used to dismiss here too, so no loading was ever shown).
        PageRegistry.backTo(activity1 -> LoadingManager.getInstance().show(activity1));
        // Both handlers dismiss the loading before dispatching with activity. The loading
        // therefore stays up until the final outcome after RetryWithDelay has finished.
        RetrofitHelper.INSTANCE.service().getQuickAccostUserMan(test)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> onRequestSuccess(activity, callback, msg, result),
                        (Throwable e) -> onRequestError(activity, callback, msg, e));
    }

    /**
     * Logs only the data, so the result must be non-null. Several list and detail requests share
     * this as their success path.
     */
    private static void logSuccessData(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果" + "= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Toasts the server message before dispatching through the four-argument HttpResult2 overload.
     * A null reply gives neither.
     */
    private static void deliverResultWithToast(ApiCallback callback, HttpResult2 result) {
        if (result != null) {
            AppUtil.showToast(result.getMsg());
            CallbackDispatcher.dispatch(result, callback, "", null);
        }
    }

    /**
     * Error-level log, then tagged dispatch with a null result and no extra. The throwable must be
     * non-null.
     */
    private static void logErrorAndDispatch(String tag, ApiCallback callback, Throwable error) {
        Logger.error(tag + "--异常" + "= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void dispatchResultWithExtra(ApiCallback callback, String tag, Object extra, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    /**
     * Same steps as dismissAndDeliverError: the loading is dismissed, then the error is dispatched
     * with extra.
     */
    private static void dismissAndReportError(ApiCallback callback, String tag, Object extra, Throwable error) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    /**
     * No log: a tagged dispatch with a null result and a null extra.
     */
    private static void reportFailure(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Uses CommonUtils.getUserId() rather than AppSettings2 and has no retry step. position
     * travels back in the extra slot with either outcome, and the caller can dispose the returned
     * handle.
     */
    public static Disposable getDailyJallaLixList(final Object position, final ApiCallback callback) {
        String name = "获取每日缘分";
        Test test = new Test(CommonUtils.getUserId());
        Logger.info(name + test.toString());

        return RetrofitHelper.INSTANCE.service().getchatuplist(test)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((HttpResult result) -> deliverResultData(callback, name, position, result),
                        (Throwable e) -> deliverFailure(callback, name, position, e));
    }

    /**
     * Answers a CallbackIntString instead of an ApiCallback. A reply gives its code and message,
     * and a failure gives -1 with the throwable's message through the dispatchError overload.
     * There is no retry.
     */
    public static Disposable uploadVideoCover2(UploadVideoCoverRequest request, final CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().uploadVideoCover(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliverRefreshHello(callback, (RefreshHello) result),
                        throwable -> dispatchError(callback, (Throwable) throwable));
    }

    /**
     * Reaches logErrorWithCode, where code becomes the index passed to dispatchWithIndex.
     */
    public static void forwardErrorAndDeliver(String tag, ApiCallback callback, Object extra, int code, Throwable error) {
        logErrorWithCode(tag, callback, extra, code, error);
    }

    public static void forwardReportErrorWithLog(ApiCallback callback, String tag, Throwable error) {
        reportFailure(callback, tag, error);
    }

    /**
     * Reaches notifyError: an untagged dispatch, and nothing for a null throwable.
     */
    public static void forwardHandleThrowable(ApiCallback callback, Throwable error) {
        notifyError(callback, error);
    }

    /**
     * Reaches logSuccessData2, not a third handler: the data is logged, then the result is
     * dispatched tagged.
     */
    public static void forwardSuccessResult3(String tag, ApiCallback callback, HttpResult result) {
        logSuccessData2(tag, callback, result);
    }

    public static void forwardResultWithData(ApiCallback callback, String tag, Object extra, HttpResult result) {
        dispatchResultWithExtra(callback, tag, extra, result);
    }

    /**
     * Reaches logInterfaceResult, which logs under the label and dispatches with activity.
     */
    public static void forwardInterfaceResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        logInterfaceResult(tag, activity, callback, result);
    }

    /**
     * Goes through subscribeObservable: no retry, a failure also shows a toast, and a null reply
     * is dropped.
     */
    public static Disposable getAllVoice2(VoiceReq request, final ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getAllVoice(request), callback);
    }

    private static void logErrorAndNotify(String tag, ApiCallback callback, Throwable error) {
        Logger.error(tag + "--异常" + "= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Uses the four-argument dispatch, the one that takes HttpResult2, with a null result and an
     * empty tag. A null error calls nothing.
     */
    private static void dispatchResult2Error(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error);
        }
    }

    /**
     * Logs the whole result rather than its data, so a null result is logged as null and still
     * dispatched.
     */
    private static void handleSuccessMessage(String name, ApiCallback callback, HttpResult result) {
        Logger.info(name + "--成功结果" + "= " + result);
        CallbackDispatcher.dispatch(result, callback, name, null, null);
    }

    private static void dispatchErrorWithExtra(ApiCallback callback, String tag, Object extra, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    /**
     * The position argument is passed in the extra slot. requestHomeTableList and
     * getDailyJallaLixList use this for their replies.
     */
    private static void deliverResultData(ApiCallback callback, String tag, Object position, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, position);
    }

    /**
     * Hands activity, result and extra to dispatchWithActivity with no error and no log.
     */
    private static void deliverActivityResult(Activity activity, ApiCallback callback, String tag, Object extra, HttpResult result) {
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, extra);
    }

    /**
     * Returns without sending or any callback when request.getA() is not positive. request must be
     * non-null because getA is read first.
     */
    public static void getDynamicDetail(DynamicDetailRequest request, final ApiCallback callback) {
        if (request.getA() <= 0L) {
            return;
        }
        String name = "动态详情";
        Logger.info(name + "参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().dynamicDetailRequest(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> logSuccessData(name, callback, result),
                        (Throwable e) -> dispatchError(callback, name, e));
    }

    /**
     * Same shape as uploadVideoCover2: the reply code and message, or -1 and the error message,
     * reach the CallbackIntString. There is no retry.
     */
    public static Disposable useVideoCover2(RequestUserInfo request, final CallbackIntString callback) {
        return RetrofitHelper.INSTANCE.service().useVideoCover(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> deliverRefreshHello(callback, (RefreshHello) result),
                        throwable -> dispatchError(callback, (Throwable) throwable));
    }

    /**
     * Reaches logAndDeliverResult, which logs with an underscore separator and dispatches.
     */
    public static void forwardTaggedResult(String tag, ApiCallback callback, HttpResult result) {
        logAndDeliverResult(tag, callback, result);
    }

    /**
     * Reaches onRequestError, which dismisses the loading before dispatching with activity.
     */
    public static void forwardRequestError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        onRequestError(activity, callback, tag, error);
    }

    /**
     * Reaches logAndHandleCode: dispatch first, then dealWithError for a non-zero code.
     */
    public static void forwardLogAndHandleCode(String tag, ApiCallback callback, HttpResult result) {
        logAndHandleCode(tag, callback, result);
    }

    public static void forwardErrorWithCode(String tag, ApiCallback callback, Object extra, int code, Throwable error) {
        logErrorWithCode(tag, callback, extra, code, error);
    }

    /**
     * Reaches handleMyPropList. handlePropList further down has the same body and outcome.
     */
    public static void forwardMyPropListResult(String tag, ListCallback listCallback, HttpResult result) {
        handleMyPropList(tag, listCallback, result);
    }

    /**
     * Reaches dismissAndReportError: the loading is dismissed, then the error is dispatched with
     * extra.
     */
    public static void forwardDismissAndReportError(ApiCallback callback, String tag, Object extra, Throwable error) {
        dismissAndReportError(callback, tag, extra, error);
    }

    /**
     * Logs the request at error level. Both outcomes carry position in the extra slot, and the
     * success path logs the data at debug level through logSuccessWithExtra.
     */
    public static void getBannerList(long userId, final Object position, final ApiCallback callback) {
        String tag = "获取横幅展示信息";
        BannerRequest request = new BannerRequest(userId, "com.leliao.liao");
        Logger.error(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe((HttpResult result) -> logSuccessWithExtra(tag, callback, position, result),
                        (Throwable throwable) -> dispatchErrorWithExtra(callback, tag, position, throwable));
    }

    /**
     * Logs the data at error level even on success; the result must be non-null.
     */
    private static void logSuccessWithData(String tag, ApiCallback callback, HttpResult result) {
        Logger.error(tag + "--成功结果" + "= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null result is dropped with no callback and no toast. Otherwise the callback is dispatched
     * first, then the request is posted on the EventBus, and the toast is skipped when hidden is true.
     */
    private static void handleFamilyExit(ApiCallback callback, FamilyExitRequest request, boolean hidden, HttpResult2 result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null);
            EventBus.getDefault().post(request);

            if (!hidden) {
                AppUtil.showToast(result.getMsg());
            }
        }
    }

    /**
     * Error-level log and tagged dispatch. The throwable must be non-null.
     */
    private static void logErrorWithData(String tag, ApiCallback callback, Throwable throwable) {
        Logger.error(tag + "--异常" + "= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * A null reply is dropped; otherwise it is dispatched untagged with no extra.
     */
    private static void handleUploadResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void deliverErrorWithData(ApiCallback callback, String tag, Object extra, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }

    /**
     * Passes activity, a null result, the error and extra to dispatchWithActivity, with no log.
     */
    private static void deliverActivityError(Activity activity, ApiCallback callback, String tag, Object extra, Throwable error) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, extra);
    }

    /**
     * Picks the family gift list when familyId is non-zero, of either sign, and otherwise the
     * per-user list for userId. Both paths share one retry and one subscription that log and
     * dispatch with type as the index. No Disposable is kept.
     */
    public static void loadGiftList(
            long userId,
            final Object extra,
            final int type,
            final long familyId,
            final ApiCallback callback
    ) {
        Observable gift;
        if (familyId != 0L) {
            Activity activity = ActivityUtils.getTopActivity();
            // true when the gift list is requested from inside the family voice room
            boolean inVoiceRoom = activity != null && activity.getLocalClassName().contains("FamilyVoiceRoomActivity");
            GiftFamilyRequest request = new GiftFamilyRequest(
                    AppSettings2.INSTANCE.getMUserId2(),
                    familyId,
                    inVoiceRoom
            );
            gift = RetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(request)
                    .compose(SchedulerUtils.INSTANCE.ioToMain());
        } else {
            RequestUserInfo request = new RequestUserInfo(AppSettings2.INSTANCE.getMUserId2(), userId);
            gift = RetrofitHelper.INSTANCE.service().requestGiftListWithTab(request)
                    .compose(SchedulerUtils.INSTANCE.ioToMain());
        }

        gift.retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.logResultWithCode("获取礼物信息", callback, extra, type, (HttpResult) result),
                        throwable -> VideoConfigApi.logErrorWithCode("获取礼物信息", callback, extra, type, (Throwable) throwable)
                );
    }

    /**
     * No retry step. On success the data is logged and dispatched; an error is dispatched tagged
     * without a toast.
     */
    public static Disposable loadUserMediaList(MediaListRequest requestObj, final ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().userMediaList(requestObj).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> VideoConfigApi.logSuccessData("用户勋章列表", callback, result), throwable -> VideoConfigApi.dispatchError(callback, "用户勋章列表", throwable));
    }

    /**
     * Reaches logErrorWithCode, with index passed on to dispatchWithIndex.
     */
    public static void callHandleErrorWithInfo(String tag, ApiCallback apiCallback, Object extra, int index, Throwable throwable) {
        logErrorWithCode(tag, apiCallback, extra, index, throwable);
    }

    /**
     * Reaches dispatchErrorAndToast: dispatch, then toast; a null throwable gives neither.
     */
    public static void callShowErrorAndDispatch(ApiCallback apiCallback, Throwable throwable) {
        dispatchErrorAndToast(apiCallback, throwable);
    }

    public static void callLogErrorDetail(String tag, ApiCallback apiCallback, Throwable throwable) {
        logErrorOnly(tag, apiCallback, throwable);
    }

    /**
     * Reaches dismissAndDeliverResult, so the loading is dismissed before the dispatch.
     */
    public static void callHandleResultAndDismiss(String tag, ApiCallback apiCallback, Object extra, HttpResult httpResult) {
        dismissAndDeliverResult(apiCallback, tag, extra, httpResult);
    }

    public static void callDeliverResultWithActivity(Activity activity, ApiCallback apiCallback, String tag, Object extra, HttpResult httpResult) {
        deliverActivityResult(activity, apiCallback, tag, extra, httpResult);
    }

    public static void callLogErrorResultDeliver(String tag, ApiCallback apiCallback, Object extra, int index, Throwable throwable) {
        logErrorWithCode(tag, apiCallback, extra, index, throwable);
    }

    /**
     * Skips the request entirely, with no callback, when getA() on the built request is not
     * positive. Otherwise the reply data is logged by logSuccessResult2 and dispatched.
     */
    public static void loadBannerList(ApiCallback callback) {
        BannerRequest req = new BannerRequest(CommonUtils.getUserId(), "com.leliao.liao");
        if (req.getA() <= 0L)
            return;
        Logger.debug("获取banner列表" + req.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> VideoConfigApi.logSuccessResult2("获取banner列表", callback, result),
                        throwable -> VideoConfigApi.dispatchError(callback, "获取banner列表", throwable));
    }

    /**
     * Debug-level log and tagged dispatch. The error must be non-null.
     */
    private static void logAndNotifyError(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Goes through the HttpResult2 dispatch with an empty tag and writes no log. A null error is dropped
     * without notifying.
     */
    static void reportErrorQuietly(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error);
        }
    }

    /**
     * Logs the data at info level and dispatches; the result must be non-null.
     */
    private static void logSuccessResult2(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Untagged dispatch with a null result and no extra. A null throwable produces no callback.
     */
    private static void notifyError(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
        }
    }

    /**
     * Logs through the two-argument Logger.debug with the label first, then dispatches with
     * activity and no extra.
     */
    private static void logInterfaceResult(String label, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.debug(label, "--接口结果--" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, label, null, null);
    }

    /**
     * Debug-level log of the data, then dispatch with extra. The result must be non-null.
     */
    private static void logSuccessWithExtra(String tag, ApiCallback callback, Object extra, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    public static void saveGiftOrder(
            long goldValue,
            int userId,
            int amount,
            Object extra,
            ApiCallback callback
    ) {
        // The tag carries amount. For example, amount 3 gives a tag ending in :3, so both the log
        // and the dispatched tag differ per amount.
        String tag = "获取订单信息gift:" + amount;


        // The last OrderRequest argument is fixed at 0L for every gift order sent from here.
        OrderRequest request = new OrderRequest(goldValue, userId, amount, 0L);


        Logger.info(tag + ":" + request.toString());


        RetrofitHelper.INSTANCE.service()
                .saveOrderGift(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.logSuccessWithExtra(tag, callback, extra, result),
                        throwable -> VideoConfigApi.logErrorWithExtra(tag, callback, extra, throwable)
                );
    }

    /**
     * Always asks for 20 items per page, regardless of pageSize. There is no retry, and the caller
     * can dispose the returned handle.
     */
    public static Disposable loadUserPropLog(int page, ApiCallback callback) {
        long userId = AppSettings2.INSTANCE.getMUserId2();
        PageRequest2 request = new PageRequest2(userId, page, 20);
        return RetrofitHelper.INSTANCE.service().userPropLog(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> VideoConfigApi.logSuccessData("道具流水", callback, result),
                        throwable -> VideoConfigApi.handleError("道具流水", callback, throwable)
                );
    }

    public static void callNotifyFailure(CallbackInt callbackInt, Throwable throwable) {
        notifyFailure(callbackInt, throwable);
    }

    /**
     * Answers -1 for any error, even null. The callback must be non-null.
     */
    static void notifyFailure(CallbackInt callback, Throwable error) {
        callback.onBack(-1);
    }

    /**
     * Reaches handleIntimacyIconError, which writes a trace line before logging and dispatching
     * with index.
     */
    public static void callHandleIntimacyError(String tag, ApiCallback apiCallback, Object extra, int index, Throwable throwable) {
        handleIntimacyIconError(tag, apiCallback, extra, index, throwable);
    }

    public static void callDispatchErrorQuiet(ApiCallback apiCallback, String tag, Throwable throwable) {
        dispatchError(apiCallback, tag, throwable);
    }

    /**
     * Reaches ignoreResult, which does nothing with the reply.
     */
    public static void callIgnoreResult(HttpResult2 httpResult2) {
        ignoreResult(httpResult2);
    }

    public static void callNotifySuccess(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        logSuccessResult2(tag, apiCallback, httpResult);
    }

    public static void callNotifyErrorWithTag(ApiCallback apiCallback, String tag, Throwable throwable) {
        reportFailure(apiCallback, tag, throwable);
    }

    /**
     * AppConfig.callTargetId is read at call time, so whatever value is set before this call is
     * the one sent. Data is logged on success, and an error is dispatched tagged.
     */
    public static void loadCallFee(ApiCallback callback) {
        CallFeeRequest request = new CallFeeRequest(CommonUtils.getUserId(), AppConfig.callTargetId);
        Logger.debug("获取房间信息：" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .getCallFee(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.logSuccessData2("获取房间信息：", callback, result),
                        throwable -> VideoConfigApi.dispatchError(callback, "获取房间信息：", throwable)
                );
    }

    /**
     * Dismisses the loading, dispatches, then logs. The result must be non-null because getCode
     * and getMsg are read for the log after the dispatch.
     */
    private static void onRequestSuccess(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        Logger.debug(tag, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * Uses the HttpResult2 dispatch with an empty tag. A null reply gives no callback.
     */
    private static void reportResult(ApiCallback callback, HttpResult2 result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null);
        }
    }

    private static void logAndNotifyFailure(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Calls back with the code first, then toasts the message. A null reply gives neither.
     */
    static void dispatchCodeAndToast(CallbackInt callbackInt, HttpResult2 httpResult2) {
        if (httpResult2 != null) {
            callbackInt.onBack(httpResult2.getCode());
            AppUtil.showToast(httpResult2.getMsg());
        }
    }

    /**
     * Passes activity with a null result and the throwable to dispatchWithActivity, with no log.
     */
    static void notifyActivityError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    /**
     * Debug-level log, then dispatch with extra. The throwable must be non-null.
     */
    static void logErrorWithExtra(String errMsg, ApiCallback callback, Object extra, Throwable throwable) {
        Logger.debug(errMsg + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, errMsg, throwable, extra);
    }

    /**
     * Builds the request from day, type and openDays, and logs openDays separately. Both outcomes
     * are dispatched with activity under the same label.
     */
    public static void openGuard2(Activity activity, long day, long type, int openDays, ApiCallback apiCallback) {
        OpenGuardRequest request = new OpenGuardRequest(day, type, openDays);
        Logger.debug("开通守护", "--开通天数--" + openDays + "--请求参数--" + request);
        RetrofitHelper.INSTANCE.service().openGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.logInterfaceResult("开通守护", activity, apiCallback, result),
                        throwable -> VideoConfigApi.notifyActivityError(activity, apiCallback, "开通守护", throwable)
                );
    }

    /**
     * Goes through subscribeObservable: no retry, a toast on failure, and a dropped null reply.
     */
    public static Disposable loadSystemMessages(SystemMessageReq request, ApiCallback callback) {
        Observable msgLog = RetrofitHelper.INSTANCE.service().userSystemMessageLog(request);
        return subscribeObservable(msgLog, callback);
    }

    public static void callShowErrorToast2(Throwable throwable) {
        showErrorToast(throwable);
    }

    public static void callNotifyHelloCallback(CallbackIntString callbackIntString, RefreshHello refreshHello) {
        deliverRefreshHello(callbackIntString, refreshHello);
    }

    /**
     * Reaches onCommitCommentResult, which clears commentSubmitting and removes runnable from
     * PageRegistry.mainHandler before dispatching.
     */
    public static void callOnResultWithTimeout(String tag, Runnable runnable, ApiCallback apiCallback, HttpResult httpResult) {
        onCommitCommentResult(tag, runnable, apiCallback, httpResult);
    }

    public static void callDeliverResult(ApiCallback apiCallback, String tag, Object extra, HttpResult httpResult) {
        deliverResult(apiCallback, tag, extra, httpResult);
    }

    /**
     * Reaches handleSuccessResult, which logs the data and dispatches.
     */
    public static void callLogSuccessResult5(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        handleSuccessResult(tag, apiCallback, httpResult);
    }

    public static void callHandleResultWithToast(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithToast(tag, apiCallback, httpResult);
    }

    /**
     * Sends only when both getFamilyId() and getUserId() are positive. Otherwise it returns null
     * with no callback, so callers must null-check. There is no retry.
     */
    public static Disposable loadFamilyDynamics(DynamicFamilyRequest requestObj, ApiCallback callback) {
        Observable family;
        if (requestObj.getFamilyId() > 0L && requestObj.getUserId() > 0L) {
            Logger.info("家族动态：参数请求：" + requestObj.toString());
            family = RetrofitHelper.INSTANCE.service().familyGroupStoryList(requestObj);
            return family.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> VideoConfigApi.logSuccessData("家族动态：", callback, (HttpResult) result),
                            throwable -> VideoConfigApi.dispatchError(callback, "家族动态：", (Throwable) throwable)
                    );
        }
        return null;
    }

    /**
     * Dismisses the loading, dispatches with activity, then logs the message. The throwable must
     * be non-null for that log.
     */
    private static void onRequestError(Activity context, ApiCallback callback, String tag, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(context, null, callback, tag, throwable, null);
        Logger.debug(tag, "异常结果：" + throwable.getMessage());
    }

    /**
     * HttpResult2 dispatch with an empty tag and no log. A null throwable is dropped.
     */
    static void reportThrowableSilently(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable);
        }
    }

    private static void logSuccessData2(String tag, ApiCallback callback, HttpResult httpResult) {
        Logger.info(tag + "--成功结果= " + httpResult.getData());
        CallbackDispatcher.dispatch(httpResult, callback, tag, null, null);
    }

    /**
     * Toast only, with no callback. A null error shows nothing.
     */
    private static void showErrorToast(Throwable error) {
        if (error != null) {
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * type becomes the index argument of dispatchWithIndex. loadGiftList, requestServerTime2,
     * requestIntimacy and sendImMessage pass their own index this way.
     */
    static void logResultWithCode(String tag, ApiCallback callback, Object extra, int type, HttpResult result) {
        Logger.info(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, type);
    }

    /**
     * The callback runs before dealWithError, so the caller's handler sees the result before the
     * error handling. dealWithError also receives getMsgCode(), unlike the dealWithErrorReqToast
     * calls elsewhere.
     */
    private static void logAndHandleCode(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithError(
                    result.getCode(),
                    result.getMsgCode(),
                    PageRegistry.getCurrentActivity(),
                    result.getMsg()
            );
        }
    }

    /**
     * userId is wrapped in a User for the signature request. Both outcomes carry extra, and
     * neither is logged here.
     */
    public static void loadImSignature(
            long userId,
            Object extra,
            ApiCallback callback
    ) {
        String tag = "获取Im签名信息";

        User userM = new User((long) userId);

        RetrofitHelper.INSTANCE.service()
                .getImSig(userM)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.deliverResult(callback, tag, extra, result),
                        throwable -> VideoConfigApi.deliverErrorWithData(callback, tag, extra, throwable)
                );
    }

    /**
     * Returns null with no callback when getA() of the built request is not positive. Otherwise
     * the data is logged on success and the error is logged and dispatched.
     */
    public static Disposable reportVideoCome(long userId, int opCode, ApiCallback callback) {
        long currentUserId = AppSettings2.INSTANCE.getMUserId2();
        VideoComeReportRequest request = new VideoComeReportRequest(currentUserId, userId, opCode);
        if (request.getA() <= 0L)
            return null;
        Logger.debug("来电上报啊_" + request);
        return RetrofitHelper.INSTANCE.service().videoComeReport(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.logSuccessData("来电上报啊", callback, result),
                        throwable -> VideoConfigApi.handleError("来电上报啊", callback, throwable)
                );
    }

    /**
     * Same target as callHandleResultWithToast: a toast unless the code is 0, 2 or 7, then the
     * dispatch.
     */
    public static void callLogResultAndNotifyWithToast(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithToast(tag, apiCallback, httpResult);
    }

    public static void callReportError(String tag, ApiCallback apiCallback, Throwable throwable) {
        reportError(tag, apiCallback, throwable);
    }

    public static void callOnRequestSuccess(Activity activity, ApiCallback apiCallback, String tag, HttpResult httpResult) {
        onRequestSuccess(activity, apiCallback, tag, httpResult);
    }

    /**
     * Reaches handleResultWithErrorToast, where every non-zero code goes to dealWithErrorReqToast.
     */
    public static void callHandleResultWithToast2(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithErrorToast(tag, apiCallback, httpResult);
    }

    /**
     * Reaches ignoreError2, which discards the throwable without any callback.
     */
    public static void callIgnoreError2(Throwable throwable) {
        ignoreError2(throwable);
    }

    // 异常无需处理
    private static void ignoreError2(Throwable error) {}

    /**
     * Both outcomes are dispatched with activity and extra, and neither is logged.
     */
    public static void addBlack(Activity activity, long userId, long blackUserId, Object extra, ApiCallback callback) {
        String tag = "加入黑名单";

        AddBlack request = new AddBlack(userId, blackUserId);

        RetrofitHelper.INSTANCE.service()
                .addBlackList(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.deliverActivityResult(activity, callback, tag, extra, result),
                        throwable -> VideoConfigApi.deliverActivityError(activity, callback, tag, extra, throwable)
                );
    }

    /**
     * Returns null with no callback when getA() is not positive. Otherwise it logs the request and
     * subscribes without retry.
     */
    public static Disposable loadDynamicPlaza(DynamicMineRequest dayMineRequest, ApiCallback callback) {
        if (dayMineRequest.getA() <= 0L)
            return null;
        Logger.info("动态广场：参数请求：" + dayMineRequest.toString());
        return RetrofitHelper.INSTANCE.service().getdynamicPlaza(dayMineRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> VideoConfigApi.logSuccessData("动态广场：", callback, result),
                        throwable -> VideoConfigApi.dispatchError(callback, "动态广场：", throwable)
                );
    }

    /**
     * Only a non-null reply with code 0 calls back, and then always with 0. A failed code or a
     * null reply gives no callback at all.
     */
    static void onSuccessCallback(CallbackInt callback, HttpResult2 result) {
        if (result != null && result.getCode() == 0) {
            callback.onBack(result.getCode());
        }
    }

    /**
     * Writes no log. It dispatches a non-null result untagged and drops a null one.
     */
    private static void logResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Debug-level log and tagged dispatch. The error must be non-null.
     */
    private static void logErrorOnly(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Passes the raw getData() to the callback. A null reply calls nothing.
     */
    private static void dispatchData(CallBackObj obj, HttpResult2 result) {
        if (result != null) {
            obj.onBack(result.getData());
        }
    }

    /**
     * Logs at info level and dispatches with type as the index. The error must be non-null.
     */
    static void logErrorWithCode(String tag, ApiCallback callback, Object extra, int type, Throwable error) {
        Logger.info(tag + "结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, error, extra, type);
    }

    private static void logErrorSimple(String errMsg, ApiCallback callback, Throwable throwable) {
        Logger.debug(errMsg + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, errMsg, throwable, null);
    }

    /**
     * Sends the stored user id with targetId. Both outcomes carry extra through deliverResult and
     * deliverErrorWithData.
     */
    public static void loadIntimacy(long targetId, Object extra, ApiCallback callback) {
        String tag = "获取用户亲密度信息";

        long userId = AppSettings2.INSTANCE.getMUserId2();

        IntimacyRequest request = new IntimacyRequest(userId, targetId);

        Logger.info(tag + request.toString());

        RetrofitHelper.INSTANCE.service()
                .getIntimacy(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.deliverResult(callback, tag, extra, result),
                        throwable -> VideoConfigApi.deliverErrorWithData(callback, tag, extra, throwable)
                );
    }

    /**
     * Page length comes from the static pageSize. Reply data goes to the ListCallback through
     * handleListResult, and a failure message through handleListError. The caller can dispose the
     * returned handle.
     */
    public static Disposable loadPreVideos(int page, ListCallback callback) {
        String tag = "获取优惠视频列表";

        long userId = AppSettings2.INSTANCE.getMUserId2();

        PageRequest request = new PageRequest(page, pageSize, userId);

        Logger.debug(tag + "_" + request);

        return RetrofitHelper.INSTANCE.service()
                .videoPre(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.handleListResult(tag, callback, result),
                        throwable -> VideoConfigApi.handleListError(tag, callback, throwable)
                );
    }

    public static void callLogErrorOnly(String tag, ApiCallback apiCallback, Throwable throwable) {
        logErrorOnly(tag, apiCallback, throwable);
    }

    /**
     * Reaches reportReturnedResult, which calls toString on the result, so it must be non-null.
     */
    public static void callLogAndDispatchResult(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        reportReturnedResult(tag, apiCallback, httpResult);
    }

    public static void callHandleActivityResult(String tag, Activity activity, ApiCallback apiCallback, Object extra, HttpResult httpResult) {
        deliverActivityResult(activity, apiCallback, tag, extra, httpResult);
    }

    public static void callNotifyError2(ApiCallback apiCallback, String tag, Throwable throwable) {
        dispatchError(apiCallback, tag, throwable);
    }

    /**
     * Reaches the CallbackIntString overload, which answers -1 with the message.
     */
    public static void callDispatchError(CallbackIntString callbackIntString, Throwable throwable) {
        dispatchError(callbackIntString, throwable);
    }

    /**
     * Goes through subscribeObservable: no retry, and a toast on failure.
     */
    public static Disposable addFamilyBlack2(FamilyBlackReq familyBlackReq, ApiCallback callback) {
        Observable observable = RetrofitHelper.INSTANCE.service().addFamilyBlack(familyBlackReq);
        return subscribeObservable(observable, callback);
    }

    public static void loadEditDetail(
            EditUserDetailRequest request,
            Object extra,
            ApiCallback callback
    ) {
        String tag = "获取用户编辑信息";

        // Taken before subscribing and passed to logResultWithDuration.
        long startTs = System.currentTimeMillis();

        RetrofitHelper.INSTANCE.service()
                .getEditDetailInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.logResultWithDuration(tag, startTs, callback, extra, result),
                        throwable -> VideoConfigApi.dispatchErrorWithExtra(callback, tag, extra, throwable)
                );
    }

    /**
     * Logs the whole result, so it must be non-null, then dispatches with activity.
     */
    private static void logReturnedResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    public static void onReportInfoError(Activity activity, ApiCallback callback, String tag, Throwable t) {
        notifyActivityError(activity, callback, tag, t);
    }

    public static void relayIndexedResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        logResultWithCode(tag, callback, extra, index, result);
    }

    /**
     * The runnable must be the one posted on PageRegistry.mainHandler for removeCallbacks to
     * cancel it. This path also clears commentSubmitting.
     */
    public static void relayTimedResult(Runnable runnable, String tag, ApiCallback callback, HttpResult result) {
        onCommitCommentResult(tag, runnable, callback, result);
    }

    public static void relayRequestSucceeded(String tag, ApiCallback callback, HttpResult result) {
        handleFullResult(tag, callback, result);
    }

    /**
     * Sends the stored user id through subscribeObservable, with no retry.
     */
    public static Disposable buyStar2(ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().buyStar(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), callback);
    }

    /**
     * 获取个人资料进度
     */
    public static Disposable requestPersonaInfoProgress(PersonaInfoProgressRequest request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getPersonaInfoProgress(request), callback);
    }

    /**
     * Logs the whole result through Logger.log, then dispatches tagged.
     */
    private static void handleFullResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null throwable is ignored. A non-null one goes to the dispatcher with an empty tag.
     */
    private static void handleErrorIfPresent(ApiCallback callback, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, "", t);
        }
    }

    /**
     * A null data or a null list both give onFail with the same text. An empty list still goes to
     * onSuccess; for example, a MyPropBean whose getA() is empty calls onSuccess with that empty
     * list.
     */
    private static void handleMyPropList(String tag, ListCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        MyPropBean data = (MyPropBean) result.getData();
        if (data != null) {
            List<MyPropBeanInfo> list = data.getA();
            if (list != null) {
                callback.onSuccess(list);
            } else {
                callback.onFail("暂无数据");
            }
        } else {
            callback.onFail("暂无数据");
        }
    }

    /**
     * Writes a fixed trace line, then prints the message and dispatches with index. The throwable
     * must be non-null.
     */
    private static void handleIntimacyIconError(String tag, ApiCallback callback, Object extra, int index, Throwable t) {
        Logger.trace("点击亲密度图标6");
        Logger.print(tag + "结果：" + t.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, t, extra, index);
    }

    private static void dispatchResultIfPresent(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Logs the data through Logger.log, then dispatches; the result must be non-null.
     */
    private static void handleDataResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * 获取充值信息
     */
    public static void requestRechargeInfo(final long type, Object extra, final int pos, final ApiCallback callback) {
        // pos is sent inside the request, not used as a dispatch index. The reply and the error
        // carry extra.
        final RechargeData rechargeData = new RechargeData(type, pos);
        RetrofitHelper.INSTANCE.service().getRechargeInfo(rechargeData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> dispatchResultWithExtra(callback, "获取充值信息", extra, result),
                        t -> onRechargeInfoError(callback, "获取充值信息", extra, t));
    }

    public static void relayActivityResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        logReturnedResult(tag, activity, callback, result);
    }

    public static void relayUntaggedResult(ApiCallback callback, HttpResult result) {
        logResult(callback, result);
    }

    public static void relayRequestException(String tag, ApiCallback callback, Throwable t) {
        handleRequestException(tag, callback, t);
    }

    public static void relayUntaggedError(ApiCallback callback, Throwable t) {
        notifyError(callback, t);
    }

    public static void relayErrorWithExtra(ApiCallback callback, String tag, Object extra, Throwable t) {
        dispatchErrorWithExtra(callback, tag, extra, t);
    }

    /**
     * 取消关注
     */
    public static void cancelFollow2(final Activity activity, CancelFollow request, final int index, final ApiCallback callback) {
        // Passes the caller's activity to onCancelFollowResult for the toast, where follow uses
        // the current page instead. Both outcomes carry index.
        RetrofitHelper.INSTANCE.service().cancelFollow(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onCancelFollowResult(activity, callback, "取消关注", index, result),
                        t -> dispatchIndexedError(callback, "取消关注", index, t));
    }

    /**
     * 上线通知，搭讪助手女号
     */
    public static void requestQuickAccostUser(final ApiCallback callback) {
        final Test test = new Test(CommonUtils.getUserId());
        // Returns silently, with no callback, when getA() is not positive. The request is then
        // logged twice before sending.
        if (test.getA() <= 0L) {
            return;
        }
        Logger.print("上线通知，搭讪助手女号_--成功结果= " + test);
        Logger.print("上线通知，搭讪助手女号_" + test.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUser(test)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> reportSuccessOutcome("上线通知，搭讪助手女号_", callback, result),
                        t -> reportErrorLogged("上线通知，搭讪助手女号_", callback, t));
    }

    /**
     * Logs through Logger.log and dispatches tagged. The throwable must be non-null.
     */
    private static void reportErrorWithMessage(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    static void reportSuccessOutcome(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Passes only the message string to onFail, so the ListCallback never sees the throwable
     * itself.
     */
    static void handleListError(String tag, ListCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        callback.onFail(t.getMessage());
    }

    static void handleFailure(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * 拒绝守护
     **/
    public static void rejectGuard2(final Activity activity, long userId, long targetUserId, final ApiCallback callback) {
        // Builds the request from both ids, logs it with a tag, and dispatches either outcome with
        // activity.
        PersonaRequest request = new PersonaRequest(userId, targetUserId);
        Logger.logWithTag("拒绝守护", "--请求参数--" + request);
        RetrofitHelper.INSTANCE.service().rejectGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logReturnedResult("拒绝守护", activity, callback, result),
                        t -> notifyActivityError(activity, callback, "拒绝守护", t));
    }

    public static void relayUntaggedFailure(ApiCallback callback, Throwable t) {
        handleErrorIfPresent(callback, t);
    }

    public static void relayTaggedError(ApiCallback callback, String tag, Throwable t) {
        dispatchError(callback, tag, t);
    }

    public static void relayResult2(ApiCallback callback, HttpResult2 result) {
        reportResult(callback, result);
    }

    public static void relayPlainError(ApiCallback callback, Throwable t) {
        notifyError(callback, t);
    }

    /**
     * Reaches dispatchErrorWithExtra. It is public, and requestRechargeInfo uses it as its error
     * path.
     */
    public static void onRechargeInfoError(ApiCallback callback, String tag, Object extra, Throwable t) {
        dispatchErrorWithExtra(callback, tag, extra, t);
    }

    /**
     * 版本信息校验
     */
    public static void checkVersion(final ApiCallback callback) {
        // Sends fixed channel, version and package strings, the stored user id as a string, and
        // the device model and OS release from Build.
        final VersionCheck check = new VersionCheck("ui7_leliao_xiaomi", "4.0.4", String.valueOf(AppSettings2.INSTANCE.getMUserId2()), "com.leliao.liao", Build.MODEL,
                Build.VERSION.RELEASE, "4.0.0");
        Logger.log("版本信息校验：" + check.toString());
        RetrofitHelper.INSTANCE.service().versionCheck(check)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDataResult("版本信息校验：", callback, result),
                        t -> dispatchError(callback, "版本信息校验：", t));
    }

    /**
     * 随机获取昵称
     */
    public static void requestRandomNickname(int sex, final ApiCallback callback) {
        // A sex of -1 is sent as 1, and any other value is sent unchanged.
        // requestDefaultRandomNickname sends the stored sex without this mapping.
        if (sex == -1) {
            sex = 1;
        }
        final RandomNameRequest request = new RandomNameRequest(AppSettings2.INSTANCE.getMUserId2(), sex);
        Logger.print("随机获取昵称" + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleSuccessResult("随机获取昵称", callback, result),
                        t -> handleErrorMessage("随机获取昵称", callback, t));
    }

    /**
     * Writes a fixed trace line, then logs the data and dispatches. The result must be non-null.
     */
    static void reportNumber2Success(String tag, ApiCallback callback, HttpResult result) {
        Logger.trace("我是神明 Number2 end");
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleErrorMessage(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * A toast appears only for a non-null result whose code is not 0, 2 or 7; for example, code 5
     * shows one and code 7 does not. The result, even null, is dispatched afterwards.
     */
    private static void handleResultWithToast(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "请求结果= " + result);
        if (result != null && result.getCode() != 0 && result.getCode() != 2 && result.getCode() != 7) {
            ToastUtil.show(result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Logs the whole result under a fixed prefix for every reply, whatever its code, then
     * dispatches with extra. The result must be non-null.
     */
    private static void handleHuaweiAuthResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.print("h华为授权失败:" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    /**
     * An unchecked cast: the reply data must be a List or null, and null is passed straight to
     * onSuccess.
     */
    static void handleListResult(String tag, ListCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        callback.onSuccess((List) result.getData());
    }

    /**
     * 获取服务器时间
     */
    public static void requestServerTime2(Object extra, final int pos, final ApiCallback callback) {
        // Sends only the stored user id. Both outcomes carry extra and pos as the dispatch index.
        Logger.print("获取服务器时间" + "_");
        RetrofitHelper.INSTANCE.service().requestServerTime(new Test(AppSettings2.INSTANCE.getMUserId2()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logResultWithCode("获取服务器时间", callback, extra, pos, result),
                        t -> logErrorWithCode("获取服务器时间", callback, extra, pos, t));
    }

    public static void relayResultReceived(String tag, ApiCallback callback, HttpResult result) {
        handleDataResult(tag, callback, result);
    }

    public static void relayHuaweiAuthResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        handleHuaweiAuthResult(callback, tag, extra, result);
    }

    public static void relayResponse(String tag, ApiCallback callback, HttpResult result) {
        reportSuccessOutcome(tag, callback, result);
    }

    public static void relayTaggedFailure(ApiCallback callback, String tag, Throwable t) {
        reportFailure(callback, tag, t);
    }

    public static void relayResultArrived(String tag, ApiCallback callback, HttpResult result) {
        handleSuccessResult(tag, callback, result);
    }

    /**
     * 提交评论，提交中的请求未结束前不再重复提交
     */
    public static void commitComment2(DynamicCommentRequest request, final ApiCallback callback) {
        // A second call while a submission is pending returns here with no callback at all.
        if (commentSubmitting) {
            return;
        }
        commentSubmitting = true;
        final Runnable timeOut = () -> onCommentTimeout();
        // If this 3000 ms timeout fires first, the flag clears while the request may still be
        // pending. Another submission can then start, and the late reply still dispatches and
        // clears the flag again.
        PageRegistry.mainHandler.postDelayed(timeOut, 3000L);
        Logger.print("提交评论参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().commitComment(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onCommitCommentResult("提交评论", timeOut, callback, result),
                        t -> onCommitCommentError(timeOut, callback, "提交评论", t));
    }

    /**
     * 随机获取昵称
     */
    public static void requestDefaultRandomNickname(final ApiCallback callback) {
        // Uses the stored sex as it is; unlike requestRandomNickname, -1 is not mapped.
        int sex = AppSettings2.INSTANCE.getMSex2();
        final RandomNameRequest request = new RandomNameRequest(AppSettings2.INSTANCE.getMUserId2(), sex);
        Logger.print("随机获取昵称" + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleSuccessResult("随机获取昵称", callback, result),
                        t -> handleErrorMessage("随机获取昵称", callback, t));
    }

    /**
     * Logs through Logger.log and dispatches tagged. The throwable must be non-null.
     */
    static void reportErrorLogged(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * dealWithErrorReqToast is called for every code, including 0. For code 0 with data present,
     * the data is cast to FollowResult, and non-empty getC() text opens the dialog. The dispatch
     * with index runs last, and the result must be non-null.
     */
    private static void handleFollowResult(String tag, ApiCallback callback, int index, HttpResult result) {
        Logger.print(tag + "返回结果= " + result.toString());
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        if (result.getCode() == 0 && result.getData() != null) {
            FollowResult f = (FollowResult) result.getData();
            if (f.getA() > 0) {
                TextUtils.isEmpty(f.getB());
            }
            if (!TextUtils.isEmpty(f.getC())) {
                //显示弹窗
                new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(), f.getC());
            }
        }
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, null, index);
    }

    /**
     * Logs the message and dispatches tagged. The throwable must be non-null.
     */
    private static void handleRequestException(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "请求结果异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    private static void reportReturnedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * No log: a dispatch with a null result, the error and extra.
     */
    private static void dispatchFailureWithExtra(ApiCallback callback, String tag, Object extra, Throwable t) {
        CallbackDispatcher.dispatch(null, callback, tag, t, extra);
    }

    /**
     * Logs, then passes only the message string to onFail.
     */
    private static void handleListFailure(String tag, ListCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        callback.onFail(t.getMessage());
    }

    /**
     * 获取首页标签
     */
    public static void requestHomeTableList(long userId, Object extra, final ApiCallback callback) {
        // Sends the given userId rather than the stored one. Both outcomes carry extra.
        final UserId id = new UserId(userId);
        RetrofitHelper.INSTANCE.service().getHomeTableList(id)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> deliverResultData(callback, "获取首页标签", extra, result),
                        t -> dispatchFailureWithExtra(callback, "获取首页标签", extra, t));
    }

    /**
     * Reaches handleCallBackError, which answers null for a non-null throwable.
     */
    public static void relayCallBackError(CallBackObj obj, Throwable t) {
        handleCallBackError(obj, t);
    }

    public static void relayResultWithErrorToast(String tag, ApiCallback callback, HttpResult result) {
        handleResultWithErrorToast(tag, callback, result);
    }

    public static void relayPlainResult(ApiCallback callback, HttpResult result) {
        dispatchResultIfPresent(callback, result);
    }

    public static void relaySuccessResponse(String tag, ApiCallback callback, HttpResult result) {
        handleFullResult(tag, callback, result);
    }

    public static void relayIndexedError(String tag, ApiCallback callback, Object extra, int index, Throwable t) {
        logErrorWithCode(tag, callback, extra, index, t);
    }

    /**
     * 取消订单
     */
    public static Disposable cancelOrder(final String orderNo, final ApiCallback callback) {
        // No retry step. The reply goes to reportReturnedResult, which needs a non-null result,
        // and the error goes to handleRequestException. The caller can dispose the returned
        // handle.
        return RetrofitHelper.INSTANCE.service().commonUseCancel(new OrderId(orderNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> reportReturnedResult("取消订单", callback, result),
                        t -> handleRequestException("取消订单", callback, t));
    }

    /**
     * 获取举报信息
     */
    public static void requestReportInfo(Activity activity, int type, int code, final ApiCallback callback) {
        // Returns without sending or any callback when LoginChecker.check() fails.
        if (!LoginChecker.check()) {
            return;
        }
        final ReportRequest request = new ReportRequest(AppSettings2.INSTANCE.getMUserId2(), type, code);
        Logger.print("获取举报信息：参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getReportInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> logInterfaceResult("获取举报信息：", activity, callback, result),
                        t -> onReportInfoError(activity, callback, "获取举报信息：", t));
    }

    /**
     * Unlike handleResultWithToast, every non-zero code goes to dealWithErrorReqToast. A null
     * result fails at toString before any dispatch.
     */
    private static void handleResultWithErrorToast(String tag, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchIndexedError(ApiCallback callback, String tag, int index, Throwable t) {
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, t, null, index);
    }

    /**
     * Same body as handleMyPropList: a null data or a null list gives onFail, and an empty list
     * gives onSuccess.
     */
    private static void handlePropList(String tag, ListCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        MyPropBean data = (MyPropBean) result.getData();
        if (data != null) {
            List<MyPropBeanInfo> list = data.getA();
            if (list != null) {
                callback.onSuccess(list);
            } else {
                callback.onFail("暂无数据");
            }
        } else {
            callback.onFail("暂无数据");
        }
    }

    // 结果无需处理
    private static void ignoreResult(HttpResult2 result) {}

    /**
     * Logs the data and dispatches tagged. The result must be non-null.
     */
    static void handleSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * 获取用户信息（个人主页）
     */
    public static void requestPersonaHome(long targetUserId, Object extra, final ApiCallback callback) {
        // Logs both ids, then builds the request with the stored id first. Both outcomes carry
        // extra.
        final long myId = AppSettings2.INSTANCE.getMUserId2();
        Logger.print("个人主页请求的用户ID= " + targetUserId + "我的id= " + myId);
        final PersonaRequest request = new PersonaRequest(myId, targetUserId);
        Logger.print("获取用户信息" + request.toString());
        RetrofitHelper.INSTANCE.service().getPersonaHome(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> deliverResult(callback, "获取用户信息", extra, result),
                        t -> deliverErrorWithData(callback, "获取用户信息", extra, t));
    }

    /**
     * Runs the request on the io thread and answers on the main thread, without retry: a reply goes
     * to the callback when present, a failure to the callback and a toast.
     */
    public static Disposable subscribeObservable(Observable observable, ApiCallback callback) {
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> dispatchResultIfPresent(callback, (HttpResult) result),
                throwable -> dispatchErrorWithToast(callback, (Throwable) throwable));
    }

    /**
     * A null reply gives no callback; otherwise its code and message.
     */
    private static void deliverRefreshHello(CallbackIntString callback, RefreshHello hello) {
        if (hello != null) {
            callback.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    /**
     * A null throwable gives no callback; otherwise code -1 and its message.
     */
    private static void dispatchError(CallbackIntString callback, Throwable throwable) {
        if (throwable != null) {
            callback.onCallback(-1, throwable.getMessage());
        }
    }

    /**
     * A failed request answers the raw-data callback with null.
     */
    private static void handleCallBackError(CallBackObj obj, Throwable t) {
        if (t != null) {
            obj.onBack(null);
        }
    }

    /**
     * A non-null result shows its error toast on the given page (none for code 0); the result is
     * dispatched in every case with index as the flag.
     */
    private static void onCancelFollowResult(Activity activity, ApiCallback callback, String tag, int index, HttpResult result) {
        if (result != null) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), activity, result.getMsg());
        }
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, null, index);
    }

    /**
     * 评论超时：解锁并提示
     */
    private static void onCommentTimeout() {
        commentSubmitting = false;
        ToastUtil.show("评论超时");
    }

    /**
     * 评论结果：解锁并取消超时提示. The timeout is removed from PageRegistry.mainHandler, the
     * handler commitComment2 posted it on (removing it from another handler left the "评论超时"
     * toast to fire after a reply).
     */
    private static void onCommitCommentResult(String tag, Runnable runnable, ApiCallback callback, HttpResult result) {
        // The result must be non-null, since toString runs before the flag is cleared. Clearing
        // the flag and removing the timeout both happen before the dispatch, so the callback
        // itself may submit again.
        Logger.print(tag + "返回结果：" + result.toString());
        commentSubmitting = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * 评论失败：同样解锁并取消超时提示（同一个 mainHandler）
     */
    private static void onCommitCommentError(Runnable runnable, ApiCallback callback, String tag, Throwable t) {
        // Clears the flag before the dispatch, so the error callback may start a new submission at
        // once.
        commentSubmitting = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }
}
