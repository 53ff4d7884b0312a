package app.api;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.jaltavel.baselibrary.bean.CommentDeleteReq;
import com.jaltavel.baselibrary.bean.DelHelloContentRequest;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.IntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.LikeReq;
import com.jaltavel.baselibrary.bean.LongLongRequest;
import com.jaltavel.baselibrary.bean.PerfectNew;
import com.jaltavel.baselibrary.bean.PhoneCodeRequest;
import com.jaltavel.baselibrary.bean.RefreshHello;
import com.jaltavel.baselibrary.bean.RequestUserInfo;
import com.jaltavel.baselibrary.bean.RoomUserOptReq;
import com.jaltavel.baselibrary.bean.SendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.SendInviteRequest;
import com.jaltavel.baselibrary.bean.StartAppReq;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.UserSecretPaperTipsReq;
import com.jaltavel.baselibrary.bean.VersionCheck;
import com.jaltavel.baselibrary.bean.VoiceReq;
import com.jaltavel.baselibrary.track.TrackAgent;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import callback.ListCallback;
import common.AppContext;
import loading.LoadingManager;

import java.util.HashMap;
import java.util.List;

import util.ActivityStack;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.ToastUtil;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.SettingUtil;

// Requests to the app's API and the handlers of their results.
public abstract class ApiRequests {

    /**
     * 上报app启动
     */
    public static void syncStartApp(long mUserId2, Object extra, ApiCallback apiCallback) {
        String udid = TrackAgent.getId();
        String imei = DeviceConfig.getImei(AppContext.getContext());
        // StartAppReq takes its values by position: user id, IMEI, the tracking id, then the value
        // from e_2.a(). Keep this order if the constructor changes.
        StartAppReq today = new StartAppReq(mUserId2, imei, udid, com.blankj.utilcode.util.e_2.a());
        Logger.log("应用启动初始化" + today.toString());
        // ioToMain is composed before retryWhen, so each retry subscribes to the request again
        // along with its thread switch. The error handler runs only once RetryWithDelay stops
        // retrying.
        RetrofitHelper.INSTANCE.service().getSyncUserStartApp(today)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(ccRegistResult2 -> onStartAppResult("应用启动初始化", apiCallback, ccRegistResult2),
                        throwable -> dispatchFailureLambda(apiCallback, "应用启动初始化", throwable));
    }

    /**
     * This forwards its arguments unchanged to handleWallInfo. Its parameter order is the one the
     * subscribe lambdas use.
     */
    public static void handleWallInfoLambda(ApiCallback apiCallback, HttpResult result) {
        handleWallInfo(apiCallback, result);
    }

    /**
     * 获取飘屏展示信息
     */
    public static void loadBarrageNotice(Activity activity, long userIdReq, Object obj, ApiCallback apiCallback) {
        UserId userId2 = new UserId(userIdReq);
        Logger.log("获取飘屏展示信息:" + userId2.toString());
        RetrofitHelper.INSTANCE.service().getBarrageNotifyContent(userId2)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onBarrageNoticeResult(apiCallback, result), throwable -> onBarrageNoticeError(apiCallback, "获取飘屏展示信息", throwable));
    }

    private static void checkVersion2(ApiCallback apiCallback) {
        // Only the device id, Build.MODEL and Build.VERSION.RELEASE vary per device. The other
        // VersionCheck fields are literals and are sent unchanged on every call.
        VersionCheck versionCheck = new VersionCheck("ui7_leliao_xiaomi", "4.0.4", CommonUtils.getDeviceId(), "com.leliao.liao", Build.MODEL, Build.VERSION.RELEASE, "4.0.0");
        Logger.print("版本校验" + versionCheck.toString());
        RetrofitHelper.INSTANCE.service().versionCheck(versionCheck)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onVersionCheckResult("版本校验", apiCallback, result), throwable -> onVersionCheckError("版本校验", apiCallback, throwable));
    }

    /**
     * 上传用户资料，一步注册
     */
    public static void uploadUserProfile(PerfectNew perfectNew, ApiCallback apiCallback) {
        Logger.trace("我是神明 Number2 start");
        Logger.print("上传用户资料，一步注册--" + perfectNew.toString());
        RetrofitHelper.INSTANCE.service().completeBaseInfo(perfectNew)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onUploadProfileResult("上传用户资料，一步注册--", apiCallback, result), throwable -> logErrorLambda("上传用户资料，一步注册--", apiCallback, throwable));
    }


    /**
     * 发送自动打招呼信息
     */
    public static void sendAutoHello(SendJallaLixHttpResultV2 sendJallaLixHttpResultV2, Object obj, int index, ApiCallback apiCallback) {
        Logger.print("发送自动打招呼信息" + sendJallaLixHttpResultV2.toString());
        RetrofitHelper.INSTANCE.service().sendAutoHelloInfo(sendJallaLixHttpResultV2)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleHelloResultLambda(apiCallback, "发送自动打招呼信息", obj, index, result), throwable -> onAutoHelloError(apiCallback, "发送自动打招呼信息", obj, index, throwable));
    }


    /**
     * 获取用户备注昵称
     */
    public static void requestRemarkNames(List list, Object obj, int index, ApiCallback apiCallback) {
        // The request always uses the logged-in user id from AppSettings2, not an id passed in.
        // list is sent as given.
        IntimacyInfoRequest intimacyInfoRequest = new IntimacyInfoRequest(AppSettings2.INSTANCE.getMUserId2(), list);
        Logger.print("获取用户备注昵称_" + intimacyInfoRequest);
        RetrofitHelper.INSTANCE.service().requestUserRemarkName(intimacyInfoRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRemarkNamesResult("获取用户备注昵称", apiCallback, obj, index, result), throwable -> onRemarkNamesError("获取用户备注昵称", apiCallback, obj, index, throwable));
    }


    public static u9.b_2 likeVoice(LikeReq likeReq, ApiCallback apiCallback) {
        // These wrappers add no logging or retry of their own. They return what
        // subscribeObservable returns, so the caller keeps hold of the subscription.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().dataVoiceLike(likeReq), apiCallback);
    }

    /**
     * 获取自己的语音
     */
    public static u9.b_2 fetchSelfVoice(VoiceReq voiceReq, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getSelfVoice(voiceReq), apiCallback);
    }

    public static u9.b_2 fetchSecretPaper(HashMap stringIntegerHashMap, ApiCallback apiCallback) {
        // This changes the caller's map: it adds the logged-in user id under "userId" and replaces
        // any value already stored under that key.
        stringIntegerHashMap.put("userId", AppSettings2.INSTANCE.getMUserId2());
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getSecretPaper(stringIntegerHashMap), apiCallback);
    }

    public static u9.b_2 fetchSecretPaperTips(UserSecretPaperTipsReq userSecretPaperTipsReq, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().secretPaperGetTips(userSecretPaperTipsReq), apiCallback);
    }

    public static u9.b_2 fetchSecretPaperMain(ApiCallback apiCallback) {
        // The user id is read from AppSettings2 at call time, so it reflects whoever is logged in
        // then.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().secretPaperMain(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), apiCallback);
    }

    public static u9.b_2 fetchStarConfig(ApiCallback apiCallback) {
        // As above, the request carries the current logged-in user id.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getStarConfig(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), apiCallback);
    }

    /**
     * 移除管理员
     */
    public static u9.b_2 removeRoomAdmin(RoomUserOptReq roomUserOptReq, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().roomRemoveAdmin(roomUserOptReq), apiCallback);
    }

    /**
     * 删除自定义招呼
     */
    public static void deleteHelloContent(DelHelloContentRequest delHelloContentRequest, ApiCallback apiCallback) {
        Logger.print("自定义招呼删除_参数请求：" + delHelloContentRequest);
        // The success and error handlers get the same tag, so log lines from both sides of the
        // call match.
        RetrofitHelper.INSTANCE.service().getdelHelloContent(delHelloContentRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onDeleteHelloResult("自定义招呼删除_", apiCallback, result), throwable -> onDeleteHelloError(apiCallback, "自定义招呼删除_", throwable));
    }

    /**
     * 调用删除主页背景视频
     */
    public static u9.b_2 deleteVideoCover(RequestUserInfo requestUserInfo, CallbackIntString callbackIntString) {
        // There is no retryWhen here, so a failure reaches the error handler after a single
        // attempt. Threads are set with explicit subscribeOn/observeOn instead of ioToMain.
        return RetrofitHelper.INSTANCE.service().delVideoCover(requestUserInfo)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onDeleteVideoCoverResult(callbackIntString, result), throwable -> onDeleteVideoCoverError(callbackIntString, throwable));
    }

    /**
     * 调用删除访客
     */
    public static u9.b_2 deleteVisitor() {
        // The only input is the logged-in user id read from AppSettings2, so this acts on the
        // current user's visitors.
        return RetrofitHelper.INSTANCE.service().delVisitor(new UserId(AppSettings2.INSTANCE.getMUserId2()))
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(ApiRequests::onDeleteVisitorResult, ApiRequests::onDeleteVisitorError);
    }

    /**
     * This is one of the public forwarders (the *Lambda methods). Each calls its namesake with the
     * same arguments in the same order.
     */
    public static void notifyFailure3Lambda(ApiCallback callback, String tag, Throwable throwable) {
        notifyFailure3(callback, tag, throwable);
    }

    public static void logSuccessResultLambda(String tag, ApiCallback callback, HttpResult result) {
        logSuccessResult(tag, callback, result);
    }

    public static void cancelLikeCallbackLambda(Runnable runnable, ApiCallback callback, String tag, Throwable throwable) {
        cancelLikeCallback(runnable, callback, tag, throwable);
    }

    public static void notifyHelloCallbackQuietlyLambda(CallbackIntString intStringCallback, RefreshHello hello) {
        notifyHelloCallbackQuietly(intStringCallback, hello);
    }

    public static void handleSuccessResultLambda(String tag, ApiCallback callback, HttpResult result) {
        handleSuccessResult(tag, callback, result);
    }

    private static void handleFailure(ApiCallback callback, String tag, Throwable throwable) {
        // The result is null on this path; the throwable carries the failure to the dispatcher.
        ResultDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    private static void showLoading(Activity activity) {
        LoadingManager.getInstance().show(activity);
    }

    private static void failListCallback(String tag, ListCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        // Unlike the log line above, which prints "null", onFail receives the raw getMessage()
        // value, which may be null.
        callback.onFail(throwable.getMessage());
    }

    private static void logResultAndDeliver(String tag, ApiCallback callback, Object data, int index, HttpResult result) {
        // result must be non-null because toString() is called before dispatch.
        Logger.print(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, callback, tag, null, data, index);
    }

    /**
     * This drops the throwable: nothing is logged and no callback is called.
     */
    private static void ignoreError(Throwable throwable) {}

    private static void logAndHandleError(String tag, ApiCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    public static void handleResultWithExtraLambda(ApiCallback callback, String tag, Object data, HttpResult result) {
        handleResultWithExtra(callback, tag, data, result);
    }

    public static void logErrorWithExtraLambda(String tag, ApiCallback callback, Object data, Throwable throwable) {
        logErrorWithExtra(tag, callback, data, throwable);
    }

    public static void logAndHandleResultLambda(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        logAndHandleResult(tag, activity, callback, result);
    }

    public static void deliverIfNotNullLambda(ApiCallback callback, String tag, HttpResult result) {
        deliverIfNotNull(callback, tag, result);
    }

    public static void deliverResultWithObjectLambda(ApiCallback callback, String tag, Object data, HttpResult result) {
        deliverResultWithObject(callback, tag, data, result);
    }

    public static void deliverFailureWithActivityLambda(Activity activity, ApiCallback callback, String tag, Object data, Throwable throwable) {
        deliverFailureWithActivity(activity, callback, tag, data, throwable);
    }

    /**
     * When hello is null the callback is not called at all, so the caller gets no notification.
     */
    private static void notifyHelloCallback(CallbackIntString intStringCallback, RefreshHello hello) {
        if (hello != null) {
            intStringCallback.onCallback(hello.getCode(), hello.getMsg());
        }
    }

    private static void dismissAndHandleResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        // The loading indicator is dismissed before the callback runs, so the callback can show
        // its own UI.
        LoadingManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void logAndDeliverSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + result.getCode() + " " + result.toString());
        // Non-zero codes are delivered to onSuccess too, since the code is not checked here. The
        // last argument is always 0.
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void logErrorAndDeliver(String tag, ApiCallback callback, Object data, int index, Throwable throwable) {
        Logger.print(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, callback, tag, throwable, data, index);
    }

    private static void handleResultWithError(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        // dealError runs only for a non-null result with a non-zero code. Dispatch still happens
        // in every case, including a null result.
        if (result != null && result.getCode() != 0) {
            SettingUtil.INSTANCE.dealError(result.getCode(), activity, result.getMsg());
        }
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void logSuccessAndHandle(String tag, ApiCallback callback, HttpResult result) {
        // result must be non-null. Only getData() is logged, not the code or message.
        Logger.log(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    public static u9.b_2 robQuickMatchOrder(LongLongRequest request, ApiCallback callback) {
        // There is no retry here; one failure goes straight to onQuickMatchError.
        return RetrofitHelper.INSTANCE.service().robQuickMatchOrder(request).subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onQuickMatchResult(callback, result),
                        throwable -> onQuickMatchError(callback, throwable));
    }

    public static void notifyError3Lambda(ApiCallback callback, String tag, Throwable throwable) {
        notifyError3(callback, tag, throwable);
    }

    public static void handleClickIntimacyResultLambda(String tag, ApiCallback callback, Object data, int index, HttpResult result) {
        handleClickIntimacyResult(tag, callback, data, index, result);
    }

    public static void showNamedErrorToastLambda(ApiCallback callback, String tag, Throwable throwable) {
        showNamedErrorToast(callback, tag, throwable);
    }

    public static void reportErrorLoggedLambda(String tag, ApiCallback callback, Throwable throwable) {
        reportErrorLogged(tag, callback, throwable);
    }

    public static void notifyErrorWithDataLambda(ApiCallback callback, String tag, Object data, Throwable throwable) {
        notifyErrorWithData(callback, tag, data, throwable);
    }

    /**
     * -1 is the code used for a local failure. With a null throwable nothing is reported.
     */
    private static void notifyHelloError(CallbackIntString intStringCallback, Throwable throwable) {
        if (throwable != null) {
            intStringCallback.onCallback(-1, throwable.getMessage());
        }
    }

    private static void dismissAndHandleError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        // The loading indicator is dismissed before the error is dispatched; the result passed on
        // is null.
        LoadingManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    private static void failWithMessage(ApiCallback callback, String tag, Throwable throwable) {
        // The message is the tag followed directly by the throwable's message. A null message
        // becomes the text "null".
        callback.onFail(tag + throwable.getMessage(), -1, 0);
    }

    private static void logOkAndHandle(String tag, ApiCallback callback, Object data, HttpResult result) {
        Logger.print(tag + "ok");
        ResultDispatcher.dispatch(result, callback, tag, null, data);
    }

    private static void handleActivityError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    private static void logFailure(String tag, ApiCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    public static void dispatchFailNotifyLambda(ApiCallback callback, String tag, Throwable throwable) {
        dispatchFailNotify(callback, tag, throwable);
    }

    public static void logErrorLambda(String tag, ApiCallback callback, Throwable throwable) {
        logError(tag, callback, throwable);
    }

    public static void dispatchNamedResultLambda(ApiCallback callback, String tag, HttpResult result) {
        dispatchNamedResult(callback, tag, result);
    }

    public static void postErrorLambda(ApiCallback callback, String tag, Throwable throwable) {
        postError(callback, tag, throwable);
    }

    public static void logSuccessAndHandleLambda(String tag, ApiCallback callback, HttpResult result) {
        logSuccessAndHandle(tag, callback, result);
    }

    /**
     * This drops the result: nothing is logged and no callback is called.
     */
    private static void ignoreResult(HttpResult result) {}

    private static void deliverSuccess(String tag, ApiCallback callback, HttpResult result) {
        // Like logAndDeliverSuccess, this calls onSuccess directly without going through
        // ResultDispatcher, whatever the code.
        Logger.log(tag + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    // Hands the result to the callback on the main thread.
    private static void postResult(String tag, ApiCallback callback, HttpResult result) {
        // The ResultPostTask runs later on the main thread, after this method has returned. The
        // callback is never invoked on the calling thread.
        ActivityStack.mainHandler.post(new ResultPostTask(tag, result, callback));
    }

    private static void logFailAndHandle(String tag, ApiCallback callback, Object data, Throwable throwable) {
        Logger.print(tag + "fail");
        ResultDispatcher.dispatch(null, callback, tag, throwable, data);
    }

    private static void logResultAndCallback(String tag, ApiCallback callback, Object data, int index, HttpResult result) {
        Logger.print(tag + "结果：" + result.toString());
        ResultDispatcher.dispatchWithIndex(result, callback, tag, null, data, index);
    }

    private static void dismissAndLogResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        // result must be non-null. getCode() runs after the dispatch, so a null result throws only
        // after the callback has already been called.
        Logger.logTag(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    public static void notifyResultWithObjectLambda(ApiCallback callback, String tag, Object data, HttpResult result) {
        notifyResultWithObject(callback, tag, data, result);
    }

    public static void dispatchResultLambda(ApiCallback callback, String tag, HttpResult result) {
        dispatchResult(callback, tag, result);
    }

    public static void dispatchFailureLambda(ApiCallback callback, String tag, Throwable throwable) {
        dispatchFailure(callback, tag, throwable);
    }

    public static void deliverSuccessLogLambda(String tag, ApiCallback callback, HttpResult result) {
        deliverSuccessLog(tag, callback, result);
    }

    public static void handleSuccessWithDataLambda(String tag, ApiCallback callback, HttpResult result) {
        handleSuccessWithData(tag, callback, result);
    }

    public static void deliverPagedResultLambda(String tag, ApiCallback callback, Object data, int index, HttpResult result) {
        deliverPagedResult(tag, callback, data, index, result);
    }

    /**
     * Like ignoreError, this drops the throwable without logging it or calling a callback.
     */
    private static void skipError(Throwable throwable) {}

    private static void deliverFailure(ApiCallback callback, String tag, Throwable throwable) {
        callback.onFail(tag + throwable.getMessage(), -1, 0);
    }

    private static void reportFailure(String tag, ApiCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    private static void logAndHandleResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.logTag(tag, "--接口结果--" + result);
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void logErrorResultDeliver(String tag, ApiCallback callback, Object data, int index, Throwable throwable) {
        Logger.print(tag + "结果：" + throwable.getMessage());
        ResultDispatcher.dispatchWithIndex(null, callback, tag, throwable, data, index);
    }

    private static void dismissAndLogError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
        // getMessage() may be null, in which case the log shows "null". The loading dismiss and
        // the dispatch have already run by this point.
        Logger.logTag(tag, "异常结果：" + throwable.getMessage());
    }

    public static void handleHelloResultLambda(ApiCallback callback, String tag, Object data, int index, HttpResult result) {
        handleHelloResult(callback, tag, data, index, result);
    }

    public static void reportErrorQuietlyLambda(ApiCallback callback, Throwable throwable) {
        reportErrorQuietly(callback, throwable);
    }

    public static void notifyCallbackErrorLambda(CallbackIntString intStringCallback, Throwable throwable) {
        notifyCallbackError(intStringCallback, throwable);
    }

    public static void reportSuccessDataLambda(String tag, ApiCallback callback, HttpResult result) {
        reportSuccessData(tag, callback, result);
    }

    public static void handleErrorOnly2Lambda(ApiCallback callback, String tag, Throwable throwable) {
        handleErrorOnly2(callback, tag, throwable);
    }

    /**
     * 删除评论
     */
    public static void deleteComment(CommentDeleteReq req, ApiCallback callback) {
        Logger.print("删除评论：参数请求：" + req.toString());
        // Both handlers get the same tag string, which is also the prefix of the log line above.
        RetrofitHelper.INSTANCE.service().deleteComment(req).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onDeleteCommentResult("删除评论：", callback, result),
                        throwable -> onDeleteCommentError(callback, "删除评论：", throwable));
    }

    /**
     * 获取验证码
     */
    public static void requestTelCode(PhoneCodeRequest request, ApiCallback callback) {
        // The loading indicator attaches to whatever activity is on top when the call is made,
        // before the request starts.
        LoadingManager.getInstance().show(ActivityStack.getTopActivity());
        Logger.print("获取验证码_" + request);
        RetrofitHelper.INSTANCE.service().getTelCode(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleSuccessResultLambda("获取验证码", callback, result),
                        throwable -> onTelCodeError(callback, "获取验证码", throwable));
    }

    private static void logReturnResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void forwardSuccess(String tag, ApiCallback callback, HttpResult result) {
        // Same direct onSuccess path as deliverSuccess; the last argument is always 0.
        Logger.log(tag + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void handleActivityFailure(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    private static void dismissAndToastResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        // TextUtils.isEmpty is true for null as well as "", so a missing message shows no toast.
        if (!TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.show(result.getMsg());
        }
        // As in dismissAndLogResult, a null result would throw at getMsg() above, after the
        // dispatch has already run.
        Logger.logTag(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    public static u9.b_2 sendFamilyInvite(SendInviteRequest request, ApiCallback callback) {
        // There is no retry here; one failure goes straight to onFamilyInviteError.
        return RetrofitHelper.INSTANCE.service().sendFamilyInvite(request).subscribeOn(pa.a_2.b()).observeOn(t9.a_2.a())
                .subscribe(result -> onFamilyInviteResult(callback, result),
                        throwable -> onFamilyInviteError(callback, throwable));
    }

}
