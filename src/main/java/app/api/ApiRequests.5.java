package app.api;

import android.app.Activity;
import android.text.TextUtils;
import com.jaltavel.baselibrary.bean.BannerRequest;
import com.jaltavel.baselibrary.bean.FamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.FamilyAuditRequest;
import com.jaltavel.baselibrary.bean.FamilyCreateRequest;
import com.jaltavel.baselibrary.bean.H5menuResult;
import com.jaltavel.baselibrary.bean.HelloCfgReq;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.ModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.ModifyUserInfo;
import com.jaltavel.baselibrary.bean.MyDressEditRequest;
import com.jaltavel.baselibrary.bean.MyInfo;
import com.jaltavel.baselibrary.bean.RespondOnlineUserList;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.VideoConfig;
import com.jaltavel.baselibrary.bean.VoiceOptReq;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import java.util.HashMap;

import app.common.AppSettings2;
import app.common.Logger;
import app.common.PageRegistry;
import listing.ListCallback;
import loading.LoadingManager;
import login.LoginChecker;
import mainthread.MainScheduler;
import scheduler.IoScheduler;
import subscription.Subscription;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static helpers that start API calls and route their results and errors to an ApiCallback through
 * CallbackDispatcher. Calls that return a Subscription run on the IO scheduler and deliver on the
 * main thread; the void ones use ioToMain plus RetryWithDelay and hand back nothing to cancel.
 */
public abstract class ApiRequests {

    /**
     * httpResult must not be null, because getData() is read for the log before anything is
     * dispatched.
     */
    private static void logSuccessResult5(String msg, ApiCallback callback,
                                           HttpResult httpResult) {
        Logger.log(msg + "--成功结果= " + httpResult.getData());
        CallbackDispatcher.dispatch(httpResult, callback, msg, null, null);
    }

    /**
     * A null throwable does nothing: no dispatch and no toast. Otherwise the callback gets an
     * empty message and the toast follows the dispatch.
     */
    private static void showErrorAndDispatch(ApiCallback callback,
                                              Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable,
                    null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * A null result is dropped, so the callback is never told anything happened.
     */
    private static void dispatchNonNullResult(ApiCallback callback,
                                               HttpResult httpResult) {
        if (httpResult != null)
            CallbackDispatcher.dispatch(httpResult, callback, "",
                    null, null);
    }

    public static Subscription requestVoiceConfig(ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getVoiceConfig(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), callback);
    }

    public static Subscription setVoiceSign2(VoiceOptReq voiceOptReq, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().setVoiceSign(voiceOptReq), callback);
    }

    /**
     * These public relays forward their arguments unchanged to the handler of the same name.
     * Several subscribe lambdas below call them, so changing a relay's signature affects those
     * requests too.
     */
    public static void relayHandleNonNullNoMsg(ApiCallback apicallback, HttpResult httpResult) {
        handleNonNullNoMsg(apicallback, httpResult);
    }

    public static void relayOnSuccessCallback(CallbackInt callbackint, HttpResult2 httpResult) {
        onSuccessCallback(callbackint, httpResult);
    }

    public static void relayHandleResultCode(String msg, ApiCallback apicallback, HttpResult httpResult) {
        handleResultCode(msg, apicallback, httpResult);
    }

    public static void relayLogErrorToast(ApiCallback apicallback, Throwable throwable) {
        logErrorToast(apicallback, throwable);
    }

    public static void relayReportError(String msg, ListCallback listcallback, Throwable throwable) {
        reportListError(msg, listcallback, throwable);
    }

    public static void relayNotifyFailureWithData(ApiCallback apicallback, String msg, Throwable throwable) {
        notifyFailureWithData(apicallback, msg, throwable);
    }

    public static void relayNotifyErrorWithObject(ApiCallback apicallback, String msg, Object eventbusmessage, Throwable throwable) {
        notifyErrorWithObject(apicallback, msg, eventbusmessage, throwable);
    }

    public static void relayLogResultError(String msg, Throwable throwable) {
        logResultError(msg, throwable);
    }

    public static void relayHandleResultWithObject(ApiCallback apicallback, String msg, Object eventbusmessage, HttpResult httpResult) {
        handleResultWithObject(apicallback, msg, eventbusmessage, httpResult);
    }

    public static void relayReportThrowableSilently(ApiCallback apicallback, Throwable throwable) {
        reportThrowableSilently(apicallback, throwable);
    }

    public static void relayHandleErrorAndCode(String msg, ApiCallback apicallback, Throwable throwable) {
        handleErrorAndCode(msg, apicallback, throwable);
    }

    public static void relayDispatchError(ApiCallback apicallback, String msg, Throwable throwable) {
        dispatchError(apicallback, msg, throwable);
    }

    public static void relayPostErrorLog(ApiCallback apicallback, String msg, Throwable throwable) {
        postErrorLog(apicallback, msg, throwable);
    }

    public static void relayHandleUserInfoResult(String msg, ApiCallback apicallback, Object eventbusmessage, int i, HttpResult httpResult) {
        handleUserInfoResult(msg, apicallback, eventbusmessage, i, httpResult);
    }

    public static void relayHandleDialogResult(ApiCallback apicallback, String msg, Object eventbusmessage, HttpResult httpResult) {
        handleDialogResult(apicallback, msg, eventbusmessage, httpResult);
    }

    public static void relayHandleReturnResult(String msg, ApiCallback apicallback, HttpResult httpResult) {
        handleReturnResult(msg, apicallback, httpResult);
    }

    public static void relayLogAndDeliverError(String msg, ApiCallback apicallback, Object eventbusmessage, Throwable throwable) {
        logAndDeliverError(msg, apicallback, eventbusmessage, throwable);
    }

    public static void relayHandleErrorWithActivity(Activity activity, ApiCallback apicallback, String msg, Throwable throwable) {
        handleErrorWithActivity(activity, apicallback, msg, throwable);
    }

    public static void relayNotifyActivityError(Activity activity, ApiCallback apicallback, String msg, Throwable throwable) {
        notifyActivityError(activity, apicallback, msg, throwable);
    }

    public static void relayLogResult2(String msg, ApiCallback apicallback, HttpResult httpResult) {
        logResult2(msg, apicallback, httpResult);
    }

    public static void relayNotifyErrorWithActivity(Activity activity, ApiCallback apicallback, String msg, Object eventbusmessage, Throwable throwable) {
        notifyErrorWithActivity(activity, apicallback, msg, eventbusmessage, throwable);
    }

    public static void relayDispatchCodeAndToast(CallbackInt callbackint, HttpResult2 httpResult) {
        dispatchCodeAndToast(callbackint, httpResult);
    }

    public static void relayDeliverFailure(ApiCallback apicallback, String msg, Object eventbusmessage, Throwable throwable) {
        deliverFailure(apicallback, msg, eventbusmessage, throwable);
    }

    public static void relayLogErrorTrace(String msg, ApiCallback apicallback, Throwable throwable) {
        logErrorTrace(msg, apicallback, throwable);
    }

    public static void relayDeliverResultWithData2(ApiCallback apicallback, String msg, Object eventbusmessage, HttpResult httpResult) {
        deliverResultWithData2(apicallback, msg, eventbusmessage, httpResult);
    }

    public static void relayHandleFailure2(ApiCallback apicallback, String msg, Throwable throwable) {
        handleFailure2(apicallback, msg, throwable);
    }

    public static void relayReportNumber2Success(String msg, ApiCallback apicallback, HttpResult httpResult) {
        reportNumber2Success(msg, apicallback, httpResult);
    }

    public static void relayHandleErrorCallback(String msg, ApiCallback apicallback, Throwable throwable) {
        handleErrorCallback(msg, apicallback, throwable);
    }

    public static void relayLogSuccessData3(String msg, ApiCallback apicallback, HttpResult httpResult) {
        logSuccessData3(msg, apicallback, httpResult);
    }

    public static void relayDeliverFailureWithData(ApiCallback apicallback, String msg, Object eventbusmessage, Throwable throwable) {
        deliverFailureWithData(apicallback, msg, eventbusmessage, throwable);
    }

    /**
     * Returns null when there is no positive user id, so callers must check for null before
     * cancelling. This call has no retry, unlike the void requests.
     */
    public static Subscription modifySelfIntroduction2(String intr, String videoSign,
                                                       boolean isSignFirst, ApiCallback callback) {
        ModifySelfIntroductionReq modifySelfIntroductionReq = new ModifySelfIntroductionReq(AppSettings2.INSTANCE.getMUserId2(),
                intr, videoSign, isSignFirst);
        // A non-positive id skips the request, and neither callback runs.
        if (modifySelfIntroductionReq.getUserId() <= 0L){
            return null;
        }
        Logger.print("修改个人介绍" + modifySelfIntroductionReq);
        return RetrofitHelper.INSTANCE.service().modifySelfIntroduction(modifySelfIntroductionReq)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(httpResult -> onModifySelfIntroductionResult("修改个人介绍", callback, httpResult),
                        throwable -> onModifySelfIntroductionError("修改个人介绍", callback,
                        throwable));
    }

    /**
     * No Subscription is returned, so the caller cannot cancel this request. retryWhen comes after
     * the scheduler compose, so each retry resubscribes to the whole network call. The error
     * lambda sees only errors that RetryWithDelay passes on.
     */
    public static void updateVideoConfig(Activity activity, VideoConfig videoConfig, ApiCallback callback) {
        Logger.logWithTag("设置价格：", "请求参数：" + videoConfig);
        RetrofitHelper.INSTANCE.service().setVideoConfig(videoConfig).compose
                (SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onSetVideoConfigResult(activity, callback, "设置价格：", httpResult), throwable -> onSetVideoConfigError(activity,
                        callback, "设置价格：", throwable));
    }

    /**
     * There is no user-id check here, so a non-positive id is still sent. extra and Hitter are not
     * sent; they are passed unchanged to whichever handler runs.
     */
    public static void editMyDress(String name, String pic, Object extra, int Hitter, ApiCallback callback) {
        MyDressEditRequest myDressEditRequest = new MyDressEditRequest(AppSettings2.INSTANCE.getMUserId2(),
                name, pic);
        Logger.print("编辑我的装扮_" + myDressEditRequest.toString());
        RetrofitHelper.INSTANCE.service().editMyDressShow(myDressEditRequest).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onEditMyDressResult("编辑我的装扮", callback, extra,
                        Hitter, httpResult),
                        throwable -> onEditMyDressError("编辑我的装扮", callback,
                        extra, Hitter, throwable));
    }

    /**
     * This is gated on login state instead of a positive id. It returns null when logged out, and
     * the callback is not called.
     */
    public static Subscription requestUserAuthInfo(ApiCallback callback) {
        if (!LoginChecker.isLoggedIn()) {
            return null;
        }
        H5menuResult h5menuResult = new H5menuResult(AppSettings2.INSTANCE.getMUserId2());
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getUserAuthInfo(h5menuResult), callback);
    }

    public static void modifyUserInfo2(Activity activity, ModifyUserInfo modifyUserInfo, ApiCallback callback) {
        Logger.log("编辑用户信息请求信息:" + modifyUserInfo.toString());
        RetrofitHelper.INSTANCE.service().modifyUserInfo(modifyUserInfo).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onModifyUserInfoResult("编辑用户信息", activity,
                        callback, httpResult),
                        throwable -> onModifyUserInfoError(
                                activity, callback, "编辑用户信息", throwable));
    }

    /**
     * Returns silently on a non-positive id, and the callback never fires.
     */
    public static void requestTaskInfo(ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        if (userId.getUserId() <= 0L){
            return;
        }
        Logger.log("获取任务信息请求:" + userId.toString());
        RetrofitHelper.INSTANCE.service().requestTask(userId).compose(SchedulerUtils.INSTANCE
                .ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onTaskInfoResult("获取任务信息", callback, httpResult), throwable -> onTaskInfoError(callback,
                        "获取任务信息", throwable));
    }

    public static void requestCertifiInfo(ApiCallback callback) {
        H5menuResult h5menuResult = new H5menuResult(AppSettings2.INSTANCE.getMUserId2());
        Logger.log("认证信息" + h5menuResult.toString());
        RetrofitHelper.INSTANCE.service().getcertifiInfo(h5menuResult).compose(SchedulerUtils.INSTANCE
                .ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onCertifiInfoResult
                                ("认证信息", callback, httpResult),
                        throwable -> onCertifiInfoError(callback, "认证信息",
                        throwable));
    }

    /**
     * extra is not sent to the server; it is handed back to the result or error path. Returns null
     * on a non-positive id.
     */
    public static Subscription requestSwitchConfig(Object extra, ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        if (userId.getUserId() <= 0L){
            return null;
        }
        Logger.print("功能入口开关配置" + userId.toString());
        return RetrofitHelper.INSTANCE.service().switchConfig(userId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(httpResult -> onSwitchConfigResult("功能入口开关配置",
                        callback, extra, httpResult), throwable -> relayLogAndDeliverError("功能入口开关配置"
                        , callback, extra, throwable));
    }

    /**
     * startTime must come from System.currentTimeMillis(). For example, a start of 1000 and a
     * current time of 1350 logs 350 ms. A wall-clock change while the request is running can make
     * the figure negative.
     */
    private static void logRequestDuration(long startTime, ApiCallback callback,
                                            String msg, Object extra, HttpResult httpResult) {
        long duration = System.currentTimeMillis() - startTime;
        Logger.log("请求耗时0：" + duration);
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                extra);
    }

    /**
     * The throwable is only logged. The callback gets a null result and a null error along with
     * extra and index i, so it cannot tell what failed.
     */
    private static void logFailure(String msg, ApiCallback callback,
                                    Object extra, int i, Throwable throwable) {
        Logger.print(msg + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, msg, null, extra, i);
    }

    /**
     * paramMap is sent as given, with no user-id check.
     */
    public static Subscription addFamilyPre(HashMap paramMap, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyAddPre(paramMap)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(httpResult -> relayHandleNonNullNoMsg(callback, httpResult), throwable -> onFamilyAddPreError(callback, throwable));
    }

    public static Subscription createFamily(FamilyCreateRequest familyCreateRequest, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyCreate(familyCreateRequest)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(httpResult -> onFamilyCreateResult(callback, httpResult), throwable -> onFamilyCreateError(callback, throwable));
    }

    public static Subscription requestFamilyApplyList(FamilyApplyListRequest familyApplyListRequest, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyApplyList(familyApplyListRequest)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(httpResult -> onFamilyApplyListResult(callback, httpResult), throwable -> onFamilyApplyListError(callback, throwable));
    }

    public static Subscription auditFamilyApply(FamilyAuditRequest familyAuditRequest, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyAuditApply(familyAuditRequest)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(httpResult -> onFamilyAuditResult(callback, httpResult), throwable -> relayLogErrorToast(callback, throwable));
    }

    /**
     * There is no Subscription to cancel, and there is no id check. userId is sent as the caller
     * built it.
     */
    public static void requestHelloContentList(UserId userId, ApiCallback callback) {
        Logger.print("自定义招呼列表请求_new_参数请求：" + userId);
        RetrofitHelper.INSTANCE.service().myHelloContentListV3(userId).compose
                (SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onHelloContentListResult
                                ("自定义招呼列表请求_new_", callback, httpResult),
                        throwable -> relayNotifyFailureWithData(callback,
                        "自定义招呼列表请求_new_", throwable));
    }

    /**
     * type goes into the request, while i is only passed back to the handlers. Both the guard and
     * the request read the stored user id.
     */
    public static Subscription requestHelloContentCfg(int i, int type, ApiCallback callback) {
        if (AppSettings2.INSTANCE.getMUserId2() <= 0L){
            return null;
        }
        HelloCfgReq req = new HelloCfgReq(AppSettings2.INSTANCE.getMUserId2(), type);
        Logger.print("自定义招呼列表(审核过的)请求_new_参数请求：" + req);
        return RetrofitHelper.INSTANCE.service().myHelloContentCfg(req)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(httpResult -> onHelloContentCfgResult
                                        ("自定义招呼列表(审核过的)请求_new_", callback,
                                                i, httpResult), throwable
                        -> onHelloContentCfgError
                        ("自定义招呼列表(审核过的)请求_new_", callback, i, throwable));
    }

    public static void switchImTab2(ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        if (userId.getUserId() <= 0L){
            return;
        }
        RetrofitHelper.INSTANCE.service().switchImTab(userId).compose
                (SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onSwitchImTabResult
                                ("切换消息列表接口", callback, httpResult),
                        throwable -> onSwitchImTabError
                                (
                        "切换消息列表接口", callback, throwable));
    }

    public static void requestMyDress(Object extra, int Hitter, ApiCallback callback) {
        MyInfo myInfo = new MyInfo(AppSettings2.INSTANCE.getMUserId2());
        Logger.print("获取我的装扮_" + myInfo.toString());
        RetrofitHelper.INSTANCE.service().requestMyDressShow(myInfo).compose(SchedulerUtils.INSTANCE
                .ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onMyDressResult("获取我的装扮", callback,
                        extra, Hitter, httpResult), throwable -> onMyDressError("获取我的装扮", callback,
                        extra, Hitter, throwable));
    }

    /**
     * Every call starts a new unmanaged thread. Nothing joins or stops it, so two calls run
     * checkVersion2 twice at the same time, off the main thread.
     */
    public static void startBackgroundTask(ApiCallback callback) {
        (new Thread(() -> checkVersion2(callback))).start();
    }

    private static void postError(ApiCallback callback, String msg,
                                   Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    /**
     * throwable must not be null, because getMessage() is called on it directly.
     */
    private static void showErrorToast2(Throwable throwable) {
        AppUtil.showToast(throwable.getMessage());
    }

    private static void logRequestResult(String msg, ApiCallback callback,
                                          HttpResult httpResult) {
        Logger.log(msg + "请求结果= " + httpResult);
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    /**
     * This is the same as showErrorAndDispatch, except that msg reaches the callback instead of an
     * empty string.
     */
    private static void reportError(ApiCallback callback, String msg,
                                     Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, msg, throwable,
                    null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    /**
     * httpResult must not be null, because toString() runs before the dispatch.
     */
    private static void logResponse(String msg, ApiCallback callback,
                                     HttpResult httpResult) {
        Logger.print(msg + "返回结果：" + httpResult.toString());
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    private static void postErrorLog(ApiCallback callback, String msg,
                                      Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    private static void dispatchErrorQuiet(ApiCallback callback, String msg,
                                            Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    /**
     * Any code other than 0 shows an error toast, but the result is still dispatched to the
     * callback. That lets the caller react to the failure code as well.
     */
    private static void handleResultWithToast2(String msg, ApiCallback callback,
                                                HttpResult httpResult) {
        Logger.print(msg + "返回结果：" + httpResult.toString());
        if (httpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(httpResult.getCode(), com.blankj.utilcode.util.a_2.b(),
                    httpResult.getMsg());
        }
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    private static void postFailure(ApiCallback callback, String msg,
                                     Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    /**
     * The server message is shown and onBack always receives 0. A null httpResult fails before
     * onBack is called.
     */
    private static void showErrorAndBack(CallbackInt callbackInt, HttpResult2 httpResult) {
        AppUtil.showToast(httpResult.getMsg());
        callbackInt.onBack(0);
    }

    private static void dispatchError2(ApiCallback callback, String msg,
                                        Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    /**
     * The data is cast to RespondOnlineUserList, so this handler fits only responses carrying that
     * type. The float-permission hint is only logged. The result is dispatched even when it is
     * null.
     */
    private static void handleOnlineUserList(String msg, ApiCallback callback,
                                              HttpResult httpResult) {
        if (httpResult != null) {
            // The cast is unchecked and throws if the response carries a different data type.
            RespondOnlineUserList data = (RespondOnlineUserList) httpResult.getData();
            Logger.print(msg + httpResult);
            if (data != null && !TextUtils.isEmpty(data.getFloatPermissionHint())) {
                Logger.print("requestFloatPermission requestLineUser:" +
                        data.getFloatPermissionHint());

            }
        }
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    private static void logException(String msg, ApiCallback callback,
                                      Throwable throwable) {
        Logger.log(msg + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    private static void dispatchResult(ApiCallback callback, String msg,
                                        HttpResult httpResult) {
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    /**
     * The loading dialog is dismissed first, whatever the code. A non-zero code then shows a toast
     * tied to the current activity, and the result is still dispatched. httpResult must not be
     * null.
     */
    private static void handleBasicResult(String msg, ApiCallback callback,
                                           HttpResult httpResult) {
        LoadingManager.getInstance().dismiss();
        Logger.logWithTag(msg, "成功结果：" + httpResult + "--code= " +
                httpResult.getCode() + "--msg= " + httpResult.getMsg());
        if (httpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(httpResult.getCode(), PageRegistry.getCurrentActivity(),
                    httpResult.getMsg());
        }
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    /**
     * This matches logResponse. Both need a non-null result for the log line.
     */
    private static void logResult2(String msg, ApiCallback callback,
                                    HttpResult httpResult) {
        Logger.print(msg + "返回结果：" + httpResult.toString());
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    private static void handleFailure2(ApiCallback callback, String msg,
                                        Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    private static void notifyError2(ApiCallback callback, String msg,
                                      Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    /**
     * This is the only plain error poster that forwards extra, so the callback can match the
     * failure to its request.
     */
    private static void postErrorWithData(ApiCallback callback, String msg,
                                           Object extra, Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                extra);
    }

    /**
     * This is like handleResultWithToast2, except that the toast is tied to PageRegistry's current
     * activity.
     */
    private static void handleResultWithCode(String msg, ApiCallback callback,
                                              HttpResult httpResult) {
        Logger.print(msg + "返回结果：" + httpResult.toString());
        if (httpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(httpResult.getCode(), PageRegistry.getCurrentActivity(),
                    httpResult.getMsg());
        }
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    /**
     * orderId and msg are both sent inside the BannerRequest. msg is request data here, not a log
     * label, and the handlers get their own fixed label.
     */
    public static void requestWechatAuth(Activity activity, long orderId, String msg, Object extra, ApiCallback callback) {
        BannerRequest bannerRequest = new BannerRequest(orderId, msg);
        Logger.log("获取微信授权信息" + bannerRequest.toString());
        // Retries resubscribe to the whole call. The activity and extra captured in the lambdas
        // are used only once a result or final error arrives.
        RetrofitHelper.INSTANCE.service().getwechatAuthorTwo(bannerRequest).compose(SchedulerUtils.INSTANCE
                .ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpresult -> onWechatAuthResult("获取微信授权信息", activity,
                        callback, extra, httpresult),
                        (throwable) -> relayNotifyErrorWithActivity
                                        (activity, callback, "获取微信授权信息", extra,
                                                throwable));
    }
}
