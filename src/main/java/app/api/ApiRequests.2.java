package app.api;

import android.app.Activity;
import android.text.TextUtils;
import b8.LoginChecker;
import com.jaltavel.baselibrary.bean.BindInvite;
import com.jaltavel.baselibrary.bean.FindPicOrVideo;
import com.jaltavel.baselibrary.bean.Gold;
import com.jaltavel.baselibrary.bean.HelloData;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.ImQuestionRequest;
import com.jaltavel.baselibrary.bean.LiveAct;
import com.jaltavel.baselibrary.bean.LongLongRequest;
import com.jaltavel.baselibrary.bean.LoveNotPassRequest;
import com.jaltavel.baselibrary.bean.LoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.PersonaRequest;
import com.jaltavel.baselibrary.bean.QuickAccostRequest;
import com.jaltavel.baselibrary.bean.RefreshHello;
import com.jaltavel.baselibrary.bean.ResetAccountRequest;
import com.jaltavel.baselibrary.bean.SendJallaLixUser2;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import e8.LoadingManager;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;
import jallalix.VipDialogManager;
import rd.VoiceLog;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Each request method pairs a Retrofit call with result and error handlers that log under a fixed
 * tag and pass that tag on to the callback dispatch.
 */
public abstract class ApiRequests {

    // Cleared when a comment request finishes or times out
    private static boolean commentSubmitting;

    /**
     * Returns null without any request when userId is not positive, and the callback is never
     * called, so callers must accept a null handle.
     */
    public static u9.b_2 getH5Url(Activity activity, long userId, ApiCallback callback) {
        if (userId <= 0L) return null;
        UserId request = new UserId(userId);
        Logger.logTagged("获取H5链接", "--请求参数--" + request);
        return RetrofitHelper.INSTANCE.service().getHtmlUrl(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onHtmlUrlResult("获取H5链接", activity, callback, result),
                        throwable -> onHtmlUrlError(activity, callback, "获取H5链接", throwable));
    }

    private static void logRequestResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "请求结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null result is dropped, so the callback never hears about it.
     */
    private static void dispatchNonNullResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Routed through CallbackNotifier, the same path dispatchResult2IfPresent uses for
     * HttpResult2, not through CallbackDispatcher.
     */
    private static void notifyError(ApiCallback callback, String tag, Throwable throwable) {
        CallbackNotifier.dispatch(null, callback, tag, throwable);
    }

    /**
     * Result must be non-null, because getCode() is read unguarded. A non-zero code shows the
     * server message. Code 0 with a non-empty getK() opens the cancel-hide dialog with that
     * string. Dispatch happens in every case.
     */
    private static void handleGiftReport(String tag, ApiCallback callback, Object from, int type, HttpResult result) {
        VoiceLog.log("上报礼物状态：成功");
        Logger.print(tag + result.toString());
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
        } else if (result.getData() != null && !TextUtils.isEmpty(((Gold) result.getData()).getK())) {
            Logger.log(tag + "取消在线对他隐身弹框");
            new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(), ((Gold) result.getData()).getK());
        }
        CallbackDispatcher.dispatchTyped(result, callback, tag, null, from, type);
    }

    private static void handleGiftReportError(String tag, ApiCallback callback, Object from, int type, Throwable t) {
        Logger.print(tag + "结果：" + t.getMessage());
        CallbackDispatcher.dispatchTyped(null, callback, tag, null, from, type);
    }

    /**
     * A null throwable leaves the callback uncalled. Otherwise it receives code -1 with the
     * exception message.
     */
    private static void reportStringCallbackError(CallbackIntString callback, Throwable t) {
        if (t != null) {
            callback.onCallback(-1, t.getMessage());
        }
    }

    /**
     * Retries via RetryWithDelay, so the error handler runs only after that gives up. Returns
     * silently when getA() is not positive, and the callback is never invoked.
     */
    public static void requestPersonaHome(long targetUserId, ApiCallback callback) {
        PersonaRequest request = new PersonaRequest(AppSettings2.INSTANCE.getMUserId2(), targetUserId);
        if (request.getA() <= 0L) return;
        Logger.print("获取个人主页信息" + request.toString());
        RetrofitHelper.INSTANCE.service().getPersonaHome(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onPersonaHomeResult("获取个人主页信息", callback, result),
                        throwable -> onPersonaHomeError("获取个人主页信息", callback, throwable));
    }

    public static void relayTaggedObjectError(ApiCallback callback, String tag, Object payload, Throwable t) {
        onTaggedObjectError(callback, tag, payload, t);
    }

    public static void relayNamedResult(String tag, ApiCallback callback, HttpResult result) {
        onNamedResult(tag, callback, result);
    }

    public static void relayTaggedObjectResult(ApiCallback callback, String tag, Object payload, HttpResult result) {
        onTaggedObjectResult(callback, tag, payload, result);
    }

    public static void relayTypedObjectResult(String tag, ApiCallback callback, Object payload, int type, HttpResult result) {
        onTypedObjectResult(tag, callback, payload, type, result);
    }

    public static void relayActivityRequestError(Activity activity, ApiCallback callback, String tag, Throwable t) {
        onActivityRequestError(activity, callback, tag, t);
    }

    /**
     * Returns null and skips the request when not logged in. This chain and the other
     * subscribeOn/observeOn chains have no retryWhen, so the first error goes straight to the
     * error handler.
     */
    public static u9.b_2 downloadAppResources(ApiCallback callback) {
        if (!LoginChecker.isLoggedIn()) return null;
        return RetrofitHelper.INSTANCE.service().appResLoad().subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onAppResLoadResult("APP资源下载", callback, result),
                        throwable -> onAppResLoadError("APP资源下载", callback, throwable));
    }

    /**
     * No user-id guard here, unlike the persona and package requests. The third request argument
     * is always 1.
     */
    public static void requestImageList(long userId, long targetUserId, Object payload, ApiCallback callback) {
        FindPicOrVideo request = new FindPicOrVideo(userId, targetUserId, 1);
        RetrofitHelper.INSTANCE.service().getImageList(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onImageListResult(callback, "获取相册", payload, result),
                        throwable -> onImageListError(callback, "获取相册", payload, throwable));
    }

    private static void dispatchError(ApiCallback callback, String tag, Throwable t) {
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * Nothing is dispatched or shown when t is null. Otherwise the error reaches the callback
     * before the toast.
     */
    private static void dispatchErrorAndToast(ApiCallback callback, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, "", t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    /**
     * The loading indicator is dismissed first, whatever the outcome. Code 0 with null data
     * returns without calling either onSuccess or onFail. A null result or a null callback
     * produces no callback at all.
     */
    private static void handleDataResult(String tag, ApiCallback callback, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        Logger.print(tag + "_" + result);
        if (result != null && result.getCode() == 0 && callback != null) {
            Object data = result.getData();
            String msg = result.getMsg();
            int code = result.getCode();
            Logger.print(tag + "_" + data + "_" + msg + "_" + code);
            if (data != null) {
                callback.onSuccess(data, msg, code, 0);
            }
            return;
        }
        if (result != null && callback != null) {
            callback.onFail(result.getMsg(), result.getCode(), 0);
        }
    }

    private static void dispatchTypedError(ApiCallback callback, String tag, Object payload, int type, Throwable t) {
        CallbackDispatcher.dispatchTyped(null, callback, tag, t, payload, type);
    }

    private static void dispatchResultIfPresent(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void dispatchTaggedResultIfPresent(ApiCallback callback, String tag, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, tag, null, null);
        }
    }

    /**
     * The user id is read once at call time. A non-positive id returns before any request and
     * never reaches the callback.
     */
    public static void requestUserPackage(Object from, ApiCallback callback) {
        long userId = AppSettings2.INSTANCE.getMUserId2();
        if (userId <= 0L) return;
        UserId request = new UserId(userId);
        Logger.print("获取用户背包信息" + request.toString());
        RetrofitHelper.INSTANCE.service().getUserPackage(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onUserPackageResult(callback, "获取用户背包信息", from, result),
                        throwable -> onUserPackageError(callback, "获取用户背包信息", from, throwable));
    }

    public static void relayActivityRequestFailure(Activity activity, ApiCallback callback, String tag, Throwable t) {
        onActivityRequestFailure(activity, callback, tag, t);
    }

    public static void relayResult2(ApiCallback callback, HttpResult2 result) {
        onResult2(callback, result);
    }

    public static void relayTaggedCodeFailure(ApiCallback callback, String tag, int type, Throwable t) {
        onTaggedCodeFailure(callback, tag, type, t);
    }

    public static void relayPlainResult(ApiCallback callback, HttpResult result) {
        onPlainResult(callback, result);
    }

    public static void relayActivityRequestResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        onActivityRequestResult(activity, callback, tag, result);
    }

    public static void applyLogout(Activity activity, ResetAccountRequest request, ApiCallback callback) {
        Logger.logTagged("申请注销：", "请求参数：" + request);
        RetrofitHelper.INSTANCE.service().applyLogout(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onApplyLogoutResult(activity, callback, "申请注销：", result),
                        throwable -> onApplyLogoutError(activity, callback, "申请注销：", throwable));
    }

    public static void requestLoveStoryEnterInfo(ApiCallback callback) {
        LoveStoryEnterInfoRequest request = new LoveStoryEnterInfoRequest(CommonUtils.getUserId(), 1, 2);
        if (request.getA() <= 0L) return;
        Logger.print("爱情入口数据--成功结果= " + request);
        Logger.print("爱情入口数据" + request.toString());
        RetrofitHelper.INSTANCE.service().getLoveStoryEnterInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLoveStoryEnterInfoResult("爱情入口数据", callback, result),
                        throwable -> onLoveStoryEnterInfoError("爱情入口数据", callback, throwable));
    }

    /**
     * Timeout path. It runs only if neither the result nor the failure handler removed the
     * runnable first, and it clears the flag so another comment can be sent.
     */
    private static void onCommentTimeout() {
        commentSubmitting = false;
        ToastUtil.show("评论超时");
    }

    private static void dispatchResultIfNotNull(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void dispatchTaggedError(ApiCallback callback, String tag, Throwable t) {
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * Codes 9 and 10 go to SettingUtil.dealError instead of a toast. Other non-zero codes toast
     * only when the message is non-empty. A null result or a result without data skips all UI and
     * is still dispatched.
     */
    private static void handleLiveActResult(String tag, ApiCallback callback, Object payload, int type, HttpResult result) {
        Logger.trace(tag + "成功:" + result);
        if (result != null && result.getCode() != 0) {
            if (result.getCode() != 9 && result.getCode() != 10) {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    ToastUtil.show(result.getMsg());
                }
            } else {
                Logger.trace(tag + "成功:error");
                SettingUtil.INSTANCE.dealError(result.getCode(), com.blankj.utilcode.util.a_2.b(), result.getMsg());
            }
        } else if (result != null && result.getData() != null) {
            LiveAct data = (LiveAct) result.getData();
            if (data.getK() > 0) {
                TextUtils.isEmpty(data.getL());
            }
            // The cancel-hide dialog appears only on code 0, with data present and a non-empty
            // getV().
            if (!TextUtils.isEmpty(data.getV())) {
                new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(), data.getV());
            }
        }
        CallbackDispatcher.dispatchTyped(result, callback, tag, null, payload, type);
    }

    private static void dispatchErrorWithToast(ApiCallback callback, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, "", t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    private static void dispatchTaggedErrorWithToast(ApiCallback callback, String tag, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, tag, t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    public static void requestQuestion2(ImQuestionRequest request, Object from, int type, ApiCallback callback) {
        Logger.log("问答信息" + request.toString());
        RetrofitHelper.INSTANCE.service().requestQuestion(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onQuestionResult("问答信息", callback, from, type, result),
                        throwable -> onQuestionError("问答信息", callback, from, type, throwable));
    }

    public static void relayNamedThrowable(String tag, ApiCallback callback, Throwable t) {
        onNamedThrowable(tag, callback, t);
    }

    public static void relayTaggedObjectFailure(ApiCallback callback, String tag, Object payload, Throwable t) {
        onTaggedObjectFailure(callback, tag, payload, t);
    }

    public static void relayNamedResponse(String tag, ApiCallback callback, HttpResult result) {
        onNamedResponse(tag, callback, result);
    }

    public static void relayRequestThrowable(ApiCallback callback, Throwable t) {
        onRequestThrowable(callback, t);
    }

    public static void relayNamedFailure(String tag, ApiCallback callback, Throwable t) {
        onNamedFailure(tag, callback, t);
    }

    /**
     * No retry and no guard. The returned handle is the only way to stop the wait.
     */
    public static u9.b_2 requestQuickMatch(LongLongRequest request, CallbackInt callback) {
        return RetrofitHelper.INSTANCE.service().backgroundWaitQuickMatch(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onQuickMatchResult(callback, result),
                        throwable -> onQuickMatchError(callback, throwable));
    }

    /**
     * Sends even when the current user id is not positive, since no guard precedes the request.
     */
    public static void requestLoveStoryNotPass(long uidB, ApiCallback callback) {
        LoveNotPassRequest request = new LoveNotPassRequest(AppSettings2.INSTANCE.getMUserId2(), uidB);
        Logger.print("获取未通过投稿信息_" + request);
        RetrofitHelper.INSTANCE.service().getLoveStoryNotPassInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLoveStoryNotPassResult("获取未通过投稿信息_", callback, result),
                        throwable -> onLoveStoryNotPassError("获取未通过投稿信息_", callback, throwable));
    }

    /**
     * The flag is cleared and the pending timeout runnable removed before dispatching, so the
     * timeout toast cannot fire after a response and the callback already sees the flag as false.
     * Result must be non-null here. A non-zero code shows the error toast, but the result is still
     * dispatched.
     */
    private static void onCommentResult(String tag, Runnable runnable, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        commentSubmitting = false;
        PageRegistry.handler.removeCallbacks(runnable);
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void reportErrorWithToast(ApiCallback callback, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, "", t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    /**
     * No null or code checks. Any code, including errors, reaches onSuccess with the raw data, so
     * callback and result must both be non-null.
     */
    private static void handleWallInfo(ApiCallback callback, HttpResult result) {
        Logger.log("获取电视墙展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void logFailureAndDispatch(String tag, ApiCallback callback, Object payload, int type, Throwable t) {
        Logger.print(tag + "_失败");
        CallbackDispatcher.dispatchTyped(null, callback, tag, t, payload, type);
    }

    /**
     * A null result skips error handling and the dialog but is still dispatched. The dialog needs
     * code 0 and a non-empty getA() on the data.
     */
    private static void handleHelloResult(ApiCallback callback, String tag, Object from, int type, HttpResult data) {
        if (data != null) {
            if (data.getCode() != 0) {
                SettingUtil.INSTANCE.dealError(data.getCode(), PageRegistry.getCurrentActivity(), data.getMsg());
            } else if (data.getData() != null && !TextUtils.isEmpty(((HelloData) data.getData()).getA())) {
                new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(), ((HelloData) data.getData()).getA());
            }
        }
        CallbackDispatcher.dispatchTyped(data, callback, tag, null, from, type);
    }

    private static void logSuccessAndDispatch(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    public static void quickAccostToUserByMan(Object payload, SendJallaLixUser2 user, ApiCallback callback) {
        Logger.print("男号缘分搭讪-发送消息（批量）" + user.toString());
        RetrofitHelper.INSTANCE.service().quickAccostToUserByMan(user)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onQuickAccostByManResult(callback, "男号缘分搭讪-发送消息（批量）", payload, result),
                        throwable -> onQuickAccostByManError(callback, "男号缘分搭讪-发送消息（批量）", payload, throwable));
    }

    public static void relayTaggedThrowable(ApiCallback callback, String tag, Throwable t) {
        onTaggedThrowable(callback, tag, t);
    }

    public static void relayActivityObjectResult(Activity activity, ApiCallback callback, String tag, Object payload, HttpResult result) {
        onActivityObjectResult(activity, callback, tag, payload, result);
    }

    public static void relayRefreshHello(CallbackIntString callback, RefreshHello data) {
        onRefreshHello(callback, data);
    }

    public static void relayTaggedObjectResponse(ApiCallback callback, String tag, Object payload, HttpResult result) {
        onTaggedObjectResponse(callback, tag, payload, result);
    }

    public static void relayNamedResultReceived(String tag, ApiCallback callback, HttpResult result) {
        onNamedResultReceived(tag, callback, result);
    }

    /**
     * The current user id is read when the method is called, and there is no guard on it or on
     * inviteCode.
     */
    public static u9.b_2 bindInvite(String inviteCode, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().bindInvite(new BindInvite(AppSettings2.INSTANCE.getMUserId2(), inviteCode))
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onBindInviteResult("注册后绑定邀请关系", callback, result),
                        throwable -> onBindInviteError("注册后绑定邀请关系", callback, throwable));
    }

    /**
     * Same guard as getH5Url: returns null and sends nothing when getA() is not positive.
     */
    public static u9.b_2 requestPerfectInfoBar(ApiCallback callback) {
        UserId request = new UserId(AppSettings2.INSTANCE.getMUserId2());
        if (request.getA() <= 0L) return null;
        return RetrofitHelper.INSTANCE.service().getPerfectInfoBar(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onPerfectInfoBarResult("获取完善资料", callback, result),
                        throwable -> onPerfectInfoBarError("获取完善资料", callback, throwable));
    }

    /**
     * Failure path of the comment request. It mirrors onCommentResult: clear the flag and cancel
     * the timeout runnable before reporting, or the timeout would still fire later.
     */
    private static void onResultFailure(Runnable runnable, ApiCallback callback, String tag, Throwable t) {
        commentSubmitting = false;
        PageRegistry.handler.removeCallbacks(runnable);
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    private static void dispatchResult2IfPresent(ApiCallback callback, HttpResult2 result) {
        if (result != null) {
            CallbackNotifier.dispatch(result, callback, "", null);
        }
    }

    /**
     * The tag is prefixed to the message and the code is always -1. Both callback and t must be
     * non-null.
     */
    private static void failWithMessage(ApiCallback callback, String tag, Throwable t) {
        callback.onFail(tag + t.getMessage(), -1, 0);
    }

    /**
     * Result must be non-null for the toString() call. It is dispatched without any code check.
     */
    private static void handleIntimacyClickResult(String tag, ApiCallback callback, Object payload, int type, HttpResult result) {
        Logger.trace("点击亲密度图标5");
        Logger.print(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchTyped(result, callback, tag, null, payload, type);
    }

    private static void dispatchTypedFailure(ApiCallback callback, String tag, Object payload, int type, Throwable t) {
        CallbackDispatcher.dispatchTyped(null, callback, tag, t, payload, type);
    }

    private static void logErrorAndDispatch(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * The tag embeds dialogFlag, so logs and callbacks can tell the two modes apart. For example,
     * flag 1 gives a tag ending in "--1". Success goes through the public relayTaggedObjectResult.
     */
    public static void requestQuickAccostList(int dialogFlag, Object payload, ApiCallback callback) {
        String tag = "男号获取每日缘分列表--是不是弹框--" + dialogFlag;
        QuickAccostRequest request = new QuickAccostRequest(CommonUtils.getUserId(), dialogFlag);
        Logger.print(tag + request.toString());
        RetrofitHelper.INSTANCE.service().getQuickAccostUserManV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> relayTaggedObjectResult(callback, tag, payload, result),
                        throwable -> onQuickAccostListError(callback, tag, payload, throwable));
    }

    public static void relayLogErrorAndDispatch(String tag, ApiCallback callback, Throwable t) {
        logErrorAndDispatch(tag, callback, t);
    }
}
