package app.api;

import android.app.Activity;
import com.jaltavel.baselibrary.bean.AddBlack;
import com.jaltavel.baselibrary.bean.BannerRequest;
import com.jaltavel.baselibrary.bean.CallFeeRequest;
import com.jaltavel.baselibrary.bean.DynamicFamilyRequest;
import com.jaltavel.baselibrary.bean.DynamicMineRequest;
import com.jaltavel.baselibrary.bean.EditUserDetailRequest;
import com.jaltavel.baselibrary.bean.FamilyBlackReq;
import com.jaltavel.baselibrary.bean.GiftFamilyRequest;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.IntimacyRequest;
import com.jaltavel.baselibrary.bean.MediaListRequest;
import com.jaltavel.baselibrary.bean.OpenGuardRequest;
import com.jaltavel.baselibrary.bean.OrderRequest;
import com.jaltavel.baselibrary.bean.PageRequest;
import com.jaltavel.baselibrary.bean.PageRequest2;
import com.jaltavel.baselibrary.bean.RefreshHello;
import com.jaltavel.baselibrary.bean.RequestUserInfo;
import com.jaltavel.baselibrary.bean.SystemMessageReq;
import com.jaltavel.baselibrary.bean.VideoComeReportRequest;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.common.AppConfig;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import callback.ListCallback;
import loading.LoadingManager;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.mvp.bean.User;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points that build a request, run it through RetrofitHelper on IO with results on
 * the main thread, and route the result or error to a callback. The call* methods are public
 * pass-throughs to the private handlers and add no behaviour.
 */
public abstract class VideoConfigApi {
    /**
     * Mutable and shared. Changing it affects every later loadPreVideos request; with 20, each
     * page asks for up to 20 entries. loadUserPropLog passes its own literal 20 and does not
     * follow this field.
     */
    public static int pageSize = 20;

    /**
     * extra and type are handed back unchanged to the result and error handlers, so a caller with
     * several gift requests in flight can tell the responses apart.
     */
    public static void loadGiftList(
            long userId,
            final Object extra,
            final int type,
            final long familyId,
            final ApiCallback callback
    ) {
        Observable gift;
        // Any nonzero familyId, negative ones included, takes the family branch. In that branch
        // the userId argument is not sent at all; the sender id comes from AppSettings2.
        if (familyId != 0L) {
            // A null activity counts as not being in the voice room. The check matches a substring
            // of the activity's class name, so renaming that activity class makes the flag false.
            Activity activity = com.blankj.utilcode.util.a_2.b();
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

        // retryWhen comes after compose, so each resubscription by RetryWithDelay reissues the
        // request on the IO scheduler. Errors reach onGiftListError only once retrying stops.
        // Nothing is returned, so the caller cannot dispose this request.
        gift.retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.onGiftListResult("获取礼物信息", callback, extra, type, (HttpResult) result),
                        throwable -> VideoConfigApi.onGiftListError("获取礼物信息", callback, extra, type, (Throwable) throwable)
                );
    }


    /**
     * Returns the Disposable so the caller can cancel it. There is no retry here, so a single
     * failure goes straight to the error handler.
     */
    public static Disposable loadUserMediaList(MediaListRequest requestObj, final ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().userMediaList(requestObj).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> VideoConfigApi.onUserMediaListResult(callback, "用户勋章列表", result), throwable -> VideoConfigApi.onUserMediaListError(callback, "用户勋章列表", throwable));
    }

    /**
     * Public pass-throughs like this one exist so code outside the class can reach the private
     * handlers. They add no behaviour.
     */
    public static void callHandleErrorWithInfo(String str, ApiCallback apiCallback, Object obj, int i, Throwable th) {
        handleErrorWithInfo(str, apiCallback, obj, i, th);
    }

    public static void callShowErrorAndDispatch(ApiCallback apiCallback, Throwable th) {
        showErrorAndDispatch(apiCallback, th);
    }

    public static void callLogErrorDetail(String str, ApiCallback apiCallback, Throwable th) {
        logErrorDetail(str, apiCallback, th);
    }

    public static void callHandleResultAndDismiss(String str, ApiCallback apiCallback, Object obj, HttpResult httpResult) {
        handleResultAndDismiss(str, apiCallback, obj, httpResult);
    }

    public static void callDeliverResultWithActivity(Activity activity, ApiCallback apiCallback, String str, Object obj, HttpResult httpResult) {
        deliverResultWithActivity(activity, apiCallback, str, obj, httpResult);
    }

    public static void callLogErrorResultDeliver(String str, ApiCallback apiCallback, Object obj, int i, Throwable th) {
        logErrorResultDeliver(str, apiCallback, obj, i, th);
    }

    public static void loadBannerList(ApiCallback callback) {
        BannerRequest req = new BannerRequest(CommonUtils.getUserId(), "com.leliao.liao");
        // When req.getA() is zero or negative, no request is sent and the callback is never
        // called.
        if (req.getA() <= 0L)
            return;
        Logger.debug("获取banner列表" + req.toString());
        RetrofitHelper.INSTANCE.service().getBannerList(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> VideoConfigApi.onBannerListResult("获取banner列表", callback, result),
                        throwable -> VideoConfigApi.onBannerListError(callback, "获取banner列表", throwable));
    }

    /**
     * error must be non-null because getMessage() is called before dispatch. RxJava never passes
     * null to an error consumer.
     */
    private static void logAndNotifyError(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Goes through CallbackNotifier with an empty tag and writes no log. A null error is dropped
     * without notifying.
     */
    private static void reportErrorQuietly(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackNotifier.notifyResult(null, callback, "", error);
        }
    }

    /**
     * result must be non-null because getData() is read before dispatch. RxJava never emits null
     * items.
     */
    private static void logSuccessResult2(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null error is dropped, so the callback hears nothing in that case.
     */
    private static void notifyError(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
        }
    }

    /**
     * Dispatches with the activity so the receiver can use it. result is logged through toString
     * concatenation.
     */
    private static void logInterfaceResult(String label, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.debugTagged(label, "--接口结果--" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, label, null, null);
    }

    /**
     * extra is passed through to the dispatcher unchanged so the caller can match the response.
     */
    private static void logSuccessWithExtra(String tag, ApiCallback callback, Object extra, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    /**
     * The tag embeds the amount so log lines for different orders can be told apart. The last
     * OrderRequest argument is always 0L.
     */
    public static void saveGiftOrder(
            long goldValue,
            int userId,
            int amount,
            Object extra,
            ApiCallback callback
    ) {
        String tag = "获取订单信息gift:" + amount;


        OrderRequest request = new OrderRequest(goldValue, userId, amount, 0L);


        Logger.info(tag + ":" + request.toString());


        RetrofitHelper.INSTANCE.service()
                .saveOrderGift(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.onGiftOrderResult(tag, callback, extra, result),
                        throwable -> VideoConfigApi.onGiftOrderError(tag, callback, extra, throwable)
                );
    }


    /**
     * Always uses the current user from AppSettings2 and a page size of 20. page is sent as given.
     */
    public static Disposable loadUserPropLog(int page, ApiCallback callback) {
        long userId = AppSettings2.INSTANCE.getMUserId2();
        PageRequest2 request = new PageRequest2(userId, page, 20);
        return RetrofitHelper.INSTANCE.service().userPropLog(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> VideoConfigApi.onPropLogResult("道具流水", callback, result),
                        throwable -> VideoConfigApi.onPropLogError("道具流水", callback, throwable)
                );
    }

    public static void callNotifyFailure(CallbackInt callbackInt, Throwable th) {
        notifyFailure(callbackInt, th);
    }

    /**
     * Every failure is reported as -1, whatever the throwable is.
     */
    private static void notifyFailure(CallbackInt callback, Throwable error) {
        callback.onBack(-1);
    }

    public static void callHandleIntimacyError(String str, ApiCallback apiCallback, Object obj, int i, Throwable th) {
        handleIntimacyError(str, apiCallback, obj, i, th);
    }

    public static void callDispatchErrorQuiet(ApiCallback apiCallback, String str, Throwable th) {
        dispatchErrorQuiet(apiCallback, str, th);
    }

    public static void callIgnoreResult(HttpResult2 httpResult2) {
        ignoreResult(httpResult2);
    }

    public static void callNotifySuccess(String str, ApiCallback apiCallback, HttpResult httpResult) {
        notifySuccess(str, apiCallback, httpResult);
    }

    public static void callNotifyErrorWithTag(ApiCallback apiCallback, String str, Throwable th) {
        notifyErrorWithTag(apiCallback, str, th);
    }

    /**
     * Reads AppConfig.callTargetId at call time, so it must be set before this is called.
     */
    public static void loadCallFee(ApiCallback callback) {
        CallFeeRequest request = new CallFeeRequest(CommonUtils.getUserId(), AppConfig.callTargetId);
        Logger.debug("获取房间信息：" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .getCallFee(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.onCallFeeResult("获取房间信息：", callback, result),
                        throwable -> VideoConfigApi.onCallFeeError(callback, "获取房间信息：", throwable)
                );
    }

    /**
     * Dismisses the shared loading indicator, then dispatches with the activity. The log line
     * reads the code and message only after the callback has run.
     */
    private static void onRequestSuccess(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        Logger.debugTagged(tag, "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * A null result is dropped, so the callback is not notified.
     */
    private static void reportResult(ApiCallback callback, HttpResult2 result) {
        if (result != null) {
            CallbackNotifier.notifyResult(result, callback, "", null);
        }
    }

    private static void logAndNotifyFailure(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Passes the server code to the callback as is, whether success or not, then toasts the server
     * message. A null result is ignored.
     */
    private static void dispatchCodeAndToast(CallbackInt callbackInt, HttpResult2 httpResult2) {
        if (httpResult2 != null) {
            callbackInt.onBack(httpResult2.getCode());
            AppUtil.showToast(httpResult2.getMsg());
        }
    }

    private static void notifyActivityError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    /**
     * extra is passed through with the error so the caller can match the failure.
     */
    private static void logErrorWithExtra(String errMsg, ApiCallback callback, Object extra, Throwable th) {
        Logger.debug(errMsg + "--异常= " + th.getMessage());
        CallbackDispatcher.dispatch(null, callback, errMsg, th, extra);
    }

    /**
     * activity is used only for dispatch. openDays is both sent in the request and logged.
     */
    public static void openGuard2(Activity activity, long day, long type, int openDays, ApiCallback apiCallback) {
        OpenGuardRequest request = new OpenGuardRequest(day, type, openDays);
        Logger.debugTagged("开通守护", "--开通天数--" + openDays + "--请求参数--" + request);
        RetrofitHelper.INSTANCE.service().openGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.onOpenGuardResult("开通守护", activity, apiCallback, result),
                        throwable -> VideoConfigApi.onOpenGuardError(activity, apiCallback, "开通守护", throwable)
                );
    }

    /**
     * No retry and no thread switch are applied here; subscribeObservable is relied on for both.
     */
    public static Disposable loadSystemMessages(SystemMessageReq request, ApiCallback callback) {
        Observable msgLog = RetrofitHelper.INSTANCE.service().userSystemMessageLog(request);
        return subscribeObservable(msgLog, callback);
    }

    public static void callShowErrorToast2(Throwable th) {
        showErrorToast2(th);
    }

    public static void callNotifyHelloCallback(CallbackIntString callbackIntString, RefreshHello refreshHello) {
        notifyHelloCallback(callbackIntString, refreshHello);
    }

    public static void callOnResultWithTimeout(String str, Runnable runnable, ApiCallback apiCallback, HttpResult httpResult) {
        onResultWithTimeout(str, runnable, apiCallback, httpResult);
    }

    public static void callDeliverResult(ApiCallback apiCallback, String str, Object obj, HttpResult httpResult) {
        deliverResult(apiCallback, str, obj, httpResult);
    }

    public static void callLogSuccessResult5(String str, ApiCallback apiCallback, HttpResult httpResult) {
        logSuccessResult5(str, apiCallback, httpResult);
    }

    public static void callHandleResultWithToast(String str, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithToast(str, apiCallback, httpResult);
    }

    /**
     * Sends nothing and returns null unless both the family id and the user id are positive, so
     * callers must null-check the returned Disposable before disposing it.
     */
    public static Disposable loadFamilyDynamics(DynamicFamilyRequest requestObj, ApiCallback callback) {
        Observable family;
        if (requestObj.getFamilyId() > 0L && requestObj.getUserId() > 0L) {
            Logger.info("家族动态：参数请求：" + requestObj.toString());
            family = RetrofitHelper.INSTANCE.service().familyGroupStoryList(requestObj);
            return family.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            result -> VideoConfigApi.onFamilyDynamicsResult("家族动态：", callback, (HttpResult) result),
                            throwable -> VideoConfigApi.onFamilyDynamicsError(callback, "家族动态：", (Throwable) throwable)
                    );
        }
        return null;
    }

    /**
     * Same order as onRequestSuccess: dismiss, then dispatch, then log. throwable must be
     * non-null.
     */
    private static void onRequestError(Activity context, ApiCallback callback, String tag, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(context, null, callback, tag, throwable, null);
        Logger.debugTagged(tag, "异常结果：" + throwable.getMessage());
    }

    /**
     * A null throwable is dropped without notifying the callback.
     */
    private static void reportThrowableSilently(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackNotifier.notifyResult(null, callback, "", throwable);
        }
    }

    private static void logSuccessData2(String tag, ApiCallback callback, HttpResult httpResult) {
        Logger.info(tag + "--成功结果= " + httpResult.getData());
        CallbackDispatcher.dispatch(httpResult, callback, tag, null, null);
    }

    /**
     * Toasts the throwable's message. Nothing is shown for a null throwable.
     */
    private static void showErrorToast(Throwable error) {
        if (error != null) {
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * type is forwarded as the index to dispatchWithIndex, along with extra, so the receiver can
     * match the response to its request.
     */
    private static void logResultWithCode(String tag, ApiCallback callback, Object extra, int type, HttpResult result) {
        Logger.info(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, type);
    }

    /**
     * The result is always dispatched first. After that, any non-zero code is also passed to
     * SettingUtil.dealWithError with the message code, current activity and message. Code 0 skips
     * that step.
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
     * The tag is shared by the success and error handlers so their log lines group together.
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
                        result -> VideoConfigApi.onImSignatureResult(callback, tag, extra, result),
                        throwable -> VideoConfigApi.onImSignatureError(callback, tag, extra, throwable)
                );
    }

    /**
     * Returns null without sending anything when request.getA() is zero or negative. Callers must
     * handle a null Disposable.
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
                        result -> VideoConfigApi.onVideoComeReportResult("来电上报啊", callback, result),
                        throwable -> VideoConfigApi.onVideoComeReportError("来电上报啊", callback, throwable)
                );
    }

    public static void callLogResultAndNotifyWithToast(String str, ApiCallback apiCallback, HttpResult httpResult) {
        logResultAndNotifyWithToast(str, apiCallback, httpResult);
    }

    public static void callReportError(String str, ApiCallback apiCallback, Throwable th) {
        reportError(str, apiCallback, th);
    }

    public static void callOnRequestSuccess(Activity activity, ApiCallback apiCallback, String str, HttpResult httpResult) {
        onRequestSuccess(activity, apiCallback, str, httpResult);
    }

    public static void callHandleResultWithToast2(String str, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithToast2(str, apiCallback, httpResult);
    }

    public static void callIgnoreError2(Throwable th) {
        ignoreError2(th);
    }

    public static void addBlack(Activity activity, long userId, long blackUserId, Object extra, ApiCallback callback) {
        String tag = "加入黑名单";

        AddBlack request = new AddBlack(userId, blackUserId);

        RetrofitHelper.INSTANCE.service()
                .addBlackList(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.onAddBlackResult(activity, callback, tag, extra, result),
                        throwable -> VideoConfigApi.onAddBlackError(activity, callback, tag, extra, throwable)
                );
    }

    /**
     * Returns null and sends nothing when getA() is zero or negative. The returned Disposable may
     * therefore be null.
     */
    public static Disposable loadDynamicPlaza(DynamicMineRequest dayMineRequest, ApiCallback callback) {
        if (dayMineRequest.getA() <= 0L)
            return null;
        Logger.info("动态广场：参数请求：" + dayMineRequest.toString());
        return RetrofitHelper.INSTANCE.service().getdynamicPlaza(dayMineRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> VideoConfigApi.onDynamicPlazaResult("动态广场：", callback, result),
                        throwable -> VideoConfigApi.onDynamicPlazaError(callback, "动态广场：", throwable)
                );
    }

    /**
     * Only a non-null result with code 0 reaches the callback. Any other code, or a null result,
     * produces no callback at all, so callers cannot wait for a failure signal here.
     */
    private static void onSuccessCallback(CallbackInt callback, HttpResult2 result) {
        if (result != null && result.getCode() == 0) {
            callback.onBack(result.getCode());
        }
    }

    private static void logResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void logErrorOnly(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * Hands getData() to the callback unchanged, which may be null even when the result itself is
     * not.
     */
    private static void dispatchData(CallBackObj obj, HttpResult2 result) {
        if (result != null) {
            obj.onBack(result.getData());
        }
    }

    /**
     * Error counterpart of logResultWithCode. It passes the same extra and type, so success and
     * failure arrive with the same index.
     */
    private static void logErrorWithCode(String tag, ApiCallback callback, Object extra, int type, Throwable error) {
        Logger.info(tag + "结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, error, extra, type);
    }

    private static void logErrorSimple(String errMsg, ApiCallback callback, Throwable th) {
        Logger.debug(errMsg + "--异常= " + th.getMessage());
        CallbackDispatcher.dispatch(null, callback, errMsg, th, null);
    }

    /**
     * The sender is always the current user from AppSettings2; only the target comes from the
     * caller.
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
                        result -> VideoConfigApi.onIntimacyResult(callback, tag, extra, result),
                        throwable -> VideoConfigApi.onIntimacyError(callback, tag, extra, throwable)
                );
    }

    /**
     * Page size comes from the mutable pageSize field, read when the request is built.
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
                        result -> VideoConfigApi.onPreVideosResult(tag, callback, result),
                        throwable -> VideoConfigApi.onPreVideosError(tag, callback, throwable)
                );
    }

    public static void callLogErrorOnly(String str, ApiCallback apiCallback, Throwable th) {
        logErrorOnly(str, apiCallback, th);
    }

    public static void callLogAndDispatchResult(String str, ApiCallback apiCallback, HttpResult httpResult) {
        logAndDispatchResult(str, apiCallback, httpResult);
    }

    public static void callHandleActivityResult(String str, Activity activity, ApiCallback apiCallback, Object obj, HttpResult httpResult) {
        handleActivityResult(str, activity, apiCallback, obj, httpResult);
    }

    public static void callNotifyError2(ApiCallback apiCallback, String str, Throwable th) {
        notifyError2(apiCallback, str, th);
    }

    public static void callDispatchError(CallbackIntString callbackIntString, Throwable th) {
        dispatchError(callbackIntString, th);
    }

    /**
     * Same path as loadSystemMessages: no retry here, and subscription goes through
     * subscribeObservable.
     */
    public static Disposable addFamilyBlack2(FamilyBlackReq familyBlackReq, ApiCallback callback) {
        Observable observable = RetrofitHelper.INSTANCE.service().addFamilyBlack(familyBlackReq);
        return subscribeObservable(observable, callback);
    }

    /**
     * startTs is captured once, before subscribing. The elapsed time seen by onEditDetailResult
     * therefore includes every retry and delay, not just the last attempt.
     */
    public static void loadEditDetail(
            EditUserDetailRequest request,
            Object extra,
            ApiCallback callback
    ) {
        String tag = "获取用户编辑信息";

        long startTs = System.currentTimeMillis();

        RetrofitHelper.INSTANCE.service()
                .getEditDetailInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(
                        result -> VideoConfigApi.onEditDetailResult(startTs, callback, tag, extra, result),
                        throwable -> VideoConfigApi.onEditDetailError(callback, tag, extra, throwable)
                );
    }

    /**
     * The callback is notified before the toast is shown. A null error skips both.
     */
    private static void dispatchErrorAndToast(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * result must be non-null because toString() is called before dispatch.
     */
    private static void logReturnedResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

}
