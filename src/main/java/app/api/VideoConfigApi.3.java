package app.api;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import com.jaltavel.baselibrary.bean.CancelFollow;
import com.jaltavel.baselibrary.bean.DynamicCommentRequest;
import com.jaltavel.baselibrary.bean.FollowResult;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.MyPropBean;
import com.jaltavel.baselibrary.bean.MyPropBeanInfo;
import com.jaltavel.baselibrary.bean.OrderId;
import com.jaltavel.baselibrary.bean.PersonaInfoProgressRequest;
import com.jaltavel.baselibrary.bean.PersonaRequest;
import com.jaltavel.baselibrary.bean.RandomNameRequest;
import com.jaltavel.baselibrary.bean.RechargeData;
import com.jaltavel.baselibrary.bean.ReportRequest;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.VersionCheck;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import java.util.List;

import app.callback.ListCallback;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;
import app.login.LoginChecker;
import jallalix.VipDialogManager;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Holds static request entry points. Each one builds a body, applies SchedulerUtils.ioToMain and
 * RetryWithDelay, then routes the outcome to a handler with a fixed tag string. That tag appears
 * in the logs and is passed on to CallbackDispatcher.
 */
public abstract class VideoConfigApi {
    private static boolean commentSubmitting;

    /**
     * The public relay methods forward their arguments unchanged to a same-purpose handler, so
     * callers outside this class reach that handler's logging and dispatch.
     */
    public static void onReportInfoError(Activity activity, ApiCallback callback, String tag, Throwable t) {
        handleActivityError(activity, callback, tag, t);
    }

    public static void relayIndexedResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        handleIndexedResult(tag, callback, extra, index, result);
    }

    public static void relayTimedResult(Runnable runnable, String tag, ApiCallback callback, HttpResult result) {
        handleTimedResult(runnable, tag, callback, result);
    }

    public static void relayRequestSucceeded(String tag, ApiCallback callback, HttpResult result) {
        onRequestSucceeded(tag, callback, result);
    }

    public static u9.b_2 buyStar2(ApiCallback callback) {
        // The body carries only the stored user id. The return value comes from
        // subscribeObservable, not from a subscribe call made here.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().buyStar(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), callback);
    }

    /**
     * 获取个人资料进度
     */
    public static u9.b_2 requestPersonaInfoProgress(PersonaInfoProgressRequest request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getPersonaInfoProgress(request), callback);
    }

    private static void handleFullResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null throwable is ignored. A non-null one goes to ErrorDispatcher with an empty tag.
     */
    private static void handleErrorIfPresent(ApiCallback callback, Throwable t) {
        if (t != null) {
            ErrorDispatcher.dispatch(null, callback, "", t);
        }
    }

    private static void handleMyPropList(String tag, ListCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        // A null data object and a null list both end in onFail with the same text. An empty list
        // still goes to onSuccess.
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

    private static void handleIntimacyIconError(String tag, ApiCallback callback, Object extra, int index, Throwable t) {
        Logger.trace("点击亲密度图标6");
        Logger.print(tag + "结果：" + t.getMessage());
        // Dispatches with a null result plus the throwable, keeping extra and index so the caller
        // can match the failure to its item.
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, t, extra, index);
    }

    private static void dispatchResultIfPresent(ApiCallback callback, HttpResult result) {
        // A null result is dropped without notifying the callback.
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void handleDataResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * 获取充值信息
     */
    public static void requestRechargeInfo(final long type, Object extra, final int pos, final ApiCallback callback) {
        // pos is sent inside the request body. Extra is not sent; it is only handed back to the
        // result and error handlers.
        final RechargeData rechargeData = new RechargeData(type, pos);
        RetrofitHelper.INSTANCE.service().getRechargeInfo(rechargeData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRechargeInfoResult(callback, "获取充值信息", extra, result),
                        t -> onRechargeInfoError(callback, "获取充值信息", extra, t));
    }

    public static void relayActivityResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        handleActivityResult(activity, callback, tag, result);
    }

    public static void relayUntaggedResult(ApiCallback callback, HttpResult result) {
        handleUntaggedResult(callback, result);
    }

    public static void relayRequestException(String tag, ApiCallback callback, Throwable t) {
        handleRequestException(tag, callback, t);
    }

    public static void relayUntaggedError(ApiCallback callback, Throwable t) {
        handleUntaggedError(callback, t);
    }

    public static void relayErrorWithExtra(ApiCallback callback, String tag, Object extra, Throwable t) {
        dispatchErrorWithExtra(callback, tag, extra, t);
    }

    /**
     * 取消关注
     */
    public static void cancelFollow2(final Activity activity, CancelFollow request, final int index, final ApiCallback callback) {
        // The index is not sent. It only travels to the handlers so the callback can tell which
        // item the result belongs to.
        RetrofitHelper.INSTANCE.service().cancelFollow(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onCancelFollowResult(activity, callback, "取消关注", index, result),
                        t -> onCancelFollowError(callback, "取消关注", index, t));
    }

    /**
     * 上线通知，搭讪助手女号
     */
    public static void requestQuickAccostUser(final ApiCallback callback) {
        // The id comes from CommonUtils.getUserId, not from AppSettings2 as in the other requests
        // here.
        final Test test = new Test(CommonUtils.getUserId());
        // When the value read back from the request is zero or negative, nothing is logged or sent
        // and the callback never fires.
        if (test.getA() <= 0L) {
            return;
        }
        Logger.print("上线通知，搭讪助手女号_--成功结果= " + test);
        Logger.print("上线通知，搭讪助手女号_" + test.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUser(test)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onQuickAccostUserResult("上线通知，搭讪助手女号_", callback, result),
                        t -> onQuickAccostUserError("上线通知，搭讪助手女号_", callback, t));
    }

    private static void reportErrorWithMessage(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    private static void reportSuccessOutcome(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleListError(String tag, ListCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        // onFail receives the raw throwable message, which may be null.
        callback.onFail(t.getMessage());
    }

    private static void dispatchResultWithExtra(ApiCallback callback, String tag, Object extra, HttpResult result) {
        // A null throwable marks this as the success path; extra is passed through unchanged.
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void dispatchErrorWithToast(ApiCallback callback, Throwable t) {
        // A null throwable does nothing. Otherwise the callback is dispatched first and the
        // message is toasted after it.
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, "", t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    private static void handleFailure(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * 拒绝守护
     **/
    public static void rejectGuard2(final Activity activity, long userId, long targetUserId, final ApiCallback callback) {
        PersonaRequest request = new PersonaRequest(userId, targetUserId);
        Logger.logWithTag("拒绝守护", "--请求参数--" + request);
        RetrofitHelper.INSTANCE.service().rejectGuard(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRejectGuardResult("拒绝守护", activity, callback, result),
                        t -> onRejectGuardError(activity, callback, "拒绝守护", t));
    }

    public static void relayUntaggedFailure(ApiCallback callback, Throwable t) {
        onUntaggedFailure(callback, t);
    }

    public static void relayTaggedError(ApiCallback callback, String tag, Throwable t) {
        handleTaggedError(callback, tag, t);
    }

    public static void relayResult2(ApiCallback callback, HttpResult2 result) {
        handleResult2(callback, result);
    }

    public static void relayPlainError(ApiCallback callback, Throwable t) {
        onPlainError(callback, t);
    }

    public static void onRechargeInfoError(ApiCallback callback, String tag, Object extra, Throwable t) {
        handleErrorWithExtra(callback, tag, extra, t);
    }

    /**
     * 版本信息校验
     */
    public static void checkVersion(final ApiCallback callback) {
        // The string literals are sent exactly as written. Only the user id, Build.MODEL and
        // Build.VERSION.RELEASE are read at runtime.
        final VersionCheck check = new VersionCheck("ui7_leliao_xiaomi", "4.0.4", AppSettings2.INSTANCE.getMUserId2(), "com.leliao.liao", Build.MODEL,
                Build.VERSION.RELEASE, "4.0.0");
        Logger.log("版本信息校验：" + check.toString());
        RetrofitHelper.INSTANCE.service().versionCheck(check)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onVersionCheckResult("版本信息校验：", callback, result),
                        t -> onVersionCheckError(callback, "版本信息校验：", t));
    }

    /**
     * 随机获取昵称
     */
    public static void requestRandomNickname(int sex, final ApiCallback callback) {
        // A sex of -1 is sent as 1. Any other value, including 0, is sent unchanged.
        if (sex == -1) {
            sex = 1;
        }
        final RandomNameRequest request = new RandomNameRequest(AppSettings2.INSTANCE.getMUserId2(), sex);
        Logger.print("随机获取昵称" + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRandomNicknameResult("随机获取昵称", callback, result),
                        t -> onRandomNicknameError("随机获取昵称", callback, t));
    }

    private static void reportNumber2Success(String tag, ApiCallback callback, HttpResult result) {
        Logger.trace("我是神明 Number2 end");
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleErrorMessage(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    private static void handleResultWithToast(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "请求结果= " + result);
        // A null result skips the toast but is still dispatched. Codes 0, 2 and 7 show no message;
        // any other code shows the server's msg text.
        if (result != null && result.getCode() != 0 && result.getCode() != 2 && result.getCode() != 7) {
            ToastUtil.show(result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchErrorWithExtra(ApiCallback callback, String tag, Object extra, Throwable t) {
        // A null result marks this as the failure path; extra is passed through so the caller can
        // match the failure.
        CallbackDispatcher.dispatch(null, callback, tag, t, extra);
    }

    private static void handleHuaweiAuthResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        // The whole result is logged, so a null result throws here before dispatch.
        Logger.print("h华为授权失败:" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handleListResult(String tag, ListCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        // Data is passed on through an unchecked raw List cast. A null data value reaches
        // onSuccess as null, and a non-List value throws ClassCastException here.
        callback.onSuccess((List) result.getData());
    }

    /**
     * 获取服务器时间
     */
    public static void requestServerTime2(Object extra, final int pos, final ApiCallback callback) {
        Logger.print("获取服务器时间" + "_");
        // The body carries the user id from settings. Extra and pos are only passed through to the
        // handlers and never sent.
        RetrofitHelper.INSTANCE.service().requestServerTime(new Test(AppSettings2.INSTANCE.getMUserId2()))
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onServerTimeResult("获取服务器时间", callback, extra, pos, result),
                        t -> onServerTimeError("获取服务器时间", callback, extra, pos, t));
    }

    public static void relayResultReceived(String tag, ApiCallback callback, HttpResult result) {
        onResultReceived(tag, callback, result);
    }

    public static void relayHuaweiAuthResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        handleHuaweiAuthResult(callback, tag, extra, result);
    }

    public static void relayResponse(String tag, ApiCallback callback, HttpResult result) {
        onResponse(tag, callback, result);
    }

    public static void relayTaggedFailure(ApiCallback callback, String tag, Throwable t) {
        onTaggedFailure(callback, tag, t);
    }

    public static void relayResultArrived(String tag, ApiCallback callback, HttpResult result) {
        onResultArrived(tag, callback, result);
    }

    /**
     * 提交评论，提交中的请求未结束前不再重复提交
     */
    public static void commitComment2(DynamicCommentRequest request, final ApiCallback callback) {
        // While an earlier submission is still marked as in progress, the call returns at once and
        // this callback is never invoked. Nothing in this method clears the flag.
        if (commentSubmitting) {
            return;
        }
        commentSubmitting = true;
        final Runnable timeOut = () -> onCommentTimeout();
        // A 3000 ms task is posted on the main handler before the request starts. The same
        // Runnable instance is passed to both the result and the error handler.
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
        // The stored sex is sent as is, without the -1 to 1 mapping that requestRandomNickname
        // applies.
        int sex = AppSettings2.INSTANCE.getMSex2();
        final RandomNameRequest request = new RandomNameRequest(AppSettings2.INSTANCE.getMUserId2(), sex);
        Logger.print("随机获取昵称" + request.toString());
        RetrofitHelper.INSTANCE.service().randomNickName(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onDefaultRandomNicknameResult("随机获取昵称", callback, result),
                        t -> onDefaultRandomNicknameError("随机获取昵称", callback, t));
    }

    private static void reportErrorLogged(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    private static void handleFollowResult(String tag, ApiCallback callback, int index, HttpResult result) {
        Logger.print(tag + "返回结果= " + result.toString());
        // This runs for every code, including 0. Any filtering by code happens inside
        // dealWithErrorReqToast.
        SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        // FollowResult is only cast when the code is 0 and data is non-null. For every other code
        // the callback still gets the full result below.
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
        // Dispatch happens whatever the code was, so the callback must check success itself.
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, null, index);
    }

    private static void handleRequestException(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "请求结果异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    private static void reportReturnedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchFailureWithExtra(ApiCallback callback, String tag, Object extra, Throwable t) {
        CallbackDispatcher.dispatch(null, callback, tag, t, extra);
    }

    private static void handleListFailure(String tag, ListCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        callback.onFail(t.getMessage());
    }

    /**
     * 获取首页标签
     */
    public static void requestHomeTableList(long userId, Object extra, final ApiCallback callback) {
        // Extra stays local and is handed back to the handlers; only the user id is sent.
        final UserId id = new UserId(userId);
        RetrofitHelper.INSTANCE.service().getHomeTableList(id)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onHomeTableListResult(callback, "获取首页标签", extra, result),
                        t -> onHomeTableListError(callback, "获取首页标签", extra, t));
    }

    public static void relayCallBackError(CallBackObj obj, Throwable t) {
        handleCallBackError(obj, t);
    }

    public static void relayResultWithErrorToast(String tag, ApiCallback callback, HttpResult result) {
        handleResultWithErrorToast(tag, callback, result);
    }

    public static void relayPlainResult(ApiCallback callback, HttpResult result) {
        onPlainResult(callback, result);
    }

    public static void relaySuccessResponse(String tag, ApiCallback callback, HttpResult result) {
        onSuccessResponse(tag, callback, result);
    }

    public static void relayIndexedError(String tag, ApiCallback callback, Object extra, int index, Throwable t) {
        handleIndexedError(tag, callback, extra, index, t);
    }

    /**
     * 取消订单
     */
    public static u9.b_2 cancelOrder(final String orderNo, final ApiCallback callback) {
        // Unlike the other requests, this chain has no retryWhen, so a failure goes straight to
        // the error handler. The returned value lets the caller keep the subscription.
        return RetrofitHelper.INSTANCE.service().commonUseCancel(new OrderId(orderNo))
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onCancelOrderResult("取消订单", callback, result),
                        t -> onCancelOrderError("取消订单", callback, t));
    }

    /**
     * 获取举报信息
     */
    public static void requestReportInfo(Activity activity, int type, int code, final ApiCallback callback) {
        // When the login check fails, no request is made and the callback is never called.
        if (!LoginChecker.check()) {
            return;
        }
        final ReportRequest request = new ReportRequest(AppSettings2.INSTANCE.getMUserId2(), type, code);
        Logger.print("获取举报信息：参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service().getReportInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onReportInfoResult("获取举报信息：", activity, callback, result),
                        t -> onReportInfoError(activity, callback, "获取举报信息：", t));
    }

    private static void handleResultWithErrorToast(String tag, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        // Only non-zero codes reach the error-toast helper. The result is dispatched either way.
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchIndexedError(ApiCallback callback, String tag, int index, Throwable t) {
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, t, null, index);
    }

    private static void handlePropList(String tag, ListCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        // Same rule as handleMyPropList: null data or a null list gives onFail("暂无数据"), and an
        // empty list gives onSuccess.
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

    private static void dispatchError(ApiCallback callback, String tag, Throwable t) {
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    // 结果无需处理
    private static void ignoreResult(HttpResult2 result) {}

    private static void handleSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * 获取用户信息（个人主页）
     */
    public static void requestPersonaHome(long targetUserId, Object extra, final ApiCallback callback) {
        // Your own id is read from settings at call time and paired with the target id. The target
        // id is sent even when it equals your own id.
        final long myId = AppSettings2.INSTANCE.getMUserId2();
        Logger.print("个人主页请求的用户ID= " + targetUserId + "我的id= " + myId);
        final PersonaRequest request = new PersonaRequest(myId, targetUserId);
        Logger.print("获取用户信息" + request.toString());
        RetrofitHelper.INSTANCE.service().getPersonaHome(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onPersonaHomeResult(callback, "获取用户信息", extra, result),
                        t -> onPersonaHomeError(callback, "获取用户信息", extra, t));
    }
}
