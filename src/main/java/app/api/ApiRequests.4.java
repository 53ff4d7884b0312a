package app.api;

import android.app.Activity;
import com.jaltavel.baselibrary.bean.AccostRequest;
import com.jaltavel.baselibrary.bean.DynamicMineRequest;
import com.jaltavel.baselibrary.bean.DynamicNotifyReq;
import com.jaltavel.baselibrary.bean.EditHelloContentRequest;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.LikeDynamicRequest;
import com.jaltavel.baselibrary.bean.LoginRequest;
import com.jaltavel.baselibrary.bean.LongLongRequest;
import com.jaltavel.baselibrary.bean.PageRequest2;
import com.jaltavel.baselibrary.bean.PersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.PersonaRequest;
import com.jaltavel.baselibrary.bean.RequestDataOne;
import com.jaltavel.baselibrary.bean.RoomUserOptReq;
import com.jaltavel.baselibrary.bean.SendInviteRequest;
import com.jaltavel.baselibrary.bean.TrueWordRequest;
import com.jaltavel.baselibrary.bean.UserCoReportReq;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.UserSecretPaperReq;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import callback.ListCallback;
import app.common.AppSettings2;
import app.common.Logger;
import app.common.ToastUtil;
import app.common.PageRegistry;
import jallalix.AppConfig;
import loading.LoadingManager;
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * 网络请求统一处理
 */
public abstract class ApiRequests {

    /**
     * One mutable page size shared by both prop-list requests. Changing it changes both, for
     * example startPage with 20 items per page.
     */
    public static int pageSize = 20;

    public static u9.b_2 requestTvNotifyContent(ApiCallback callback) {
        final long id = AppSettings2.INSTANCE.getMUserId2();
        // With no positive user id, nothing is sent and null is returned instead of a
        // subscription. Callers must check for null, and the callback is never called.
        if (id <= 0) {
            return null;
        }
        UserId userId = new UserId(id);
        Logger.debug("获取电视墙展示信息:" + userId.toString());
        return RetrofitHelper.INSTANCE.service()
                .getTVNotifyContent(userId)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onTvNotifyResult(callback, result),
                        error -> onTvNotifyError(callback, "获取电视墙展示信息", error));
    }

    public static u9.b_2 muteRoomUser(RoomUserOptReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomMuteUser(request), callback);
    }

    /**
     * The returned subscription is the caller's only way to cancel this request.
     */
    public static u9.b_2 sendMissedCallMessage(LongLongRequest request) {
        // This call has no callback. Both outcomes go only to the missed-call result and error
        // methods.
        return RetrofitHelper.INSTANCE.service()
                .sendMissedCallSysMsg(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onMissedCallResult(result),
                        error -> onMissedCallError(error));
    }

    /**
     * 点赞
     */
    public static void likeDynamic(final LikeDynamicRequest likeDynamicReqData, final ApiCallback callback) {
        // 上一次点赞未结束或未超时时忽略
        if (toggleJustClick) {
            // A second like sent while one is pending or not yet timed out is dropped silently.
            // Neither callback method is called, so the caller gets no signal.
            return;
        }
        // Set before the request goes out, so a tap on the same main-thread turn is already
        // blocked. This must stay paired with the timeout below, or the flag could stay true for
        // good.
        toggleJustClick = true;
        Runnable outOfTime = () -> onLikeTimeout();
        // Posted on the main handler and fired after 3000 ms if no result or error has arrived. It
        // re-opens liking and shows a timeout toast. The request itself keeps running, because the
        // returned subscription is dropped, so a late result can still reach the callback after
        // this fires.
        PageRegistry.mainHandler.postDelayed(outOfTime, 3000);
        Logger.info("动态点赞参数请求：" + likeDynamicReqData.toString());
        // May be retried by RetryWithDelay before the result or error methods run. The 3 s timeout
        // can therefore fire before a retried request finishes.
        RetrofitHelper.INSTANCE.service()
                .getlikeDynamic(likeDynamicReqData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLikeDynamicResult(outOfTime, "动态点赞", callback, result)
                        , error -> onLikeDynamicError(outOfTime, callback, "动态点赞", error));
    }

    /**
     * Static, so one pending like blocks likes on every item across the whole process. Only
     * onLikeTimeout, onLikeResult and onLikeError reset it here.
     */
    private static boolean toggleJustClick;

    public static void requestInteractNotify(DynamicNotifyReq request, final ApiCallback callback) {
        Logger.info("互动通知列表：参数请求：" + request.toString());
        // Retried by RetryWithDelay, so the error callback only runs after the retries stop.
        RetrofitHelper.INSTANCE.service()
                .dynamicInteractNotify(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onInteractNotifyResult("互动通知列表：", callback, result)
                        , error -> onInteractNotifyError(callback, "互动通知列表：", error));
    }

    /**
     * 发送直播邀请
     */
    public static u9.b_2 inviteToLive(SendInviteRequest data, ApiCallback callback) {
        // Uses the shared subscription path, so the caller gets a handle to cancel it.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().sendLiveInvite(data), callback);
    }

    /**
     * 自定义招呼
     */
    public static void requestEditHelloContent(EditHelloContentRequest request, final ApiCallback callback) {
        Logger.info("自定义招呼编辑_参数请求：" + request);
        RetrofitHelper.INSTANCE.service()
                .geteditHelloContent(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(data -> onEditHelloResult("自定义招呼编辑_", callback, data)
                        , error -> onEditHelloError(callback, "自定义招呼编辑_", error));
    }

    /**
     * 获取用户个人信息
     */
    public static void requestUserInfo(long tuid, final ApiCallback callback) {
        PersonaRequest request = new PersonaRequest(AppSettings2.INSTANCE.getMUserId2(), tuid);
        // When getA() is not positive, the request is skipped and the callback never hears back.
        // The user id is read when the request is built, not when it is sent.
        if (request.getA() <= 0) {
            return;
        }
        Logger.debug("获取用户信息请求:" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .getUserData(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(data -> onUserInfoResult("获取用户信息", callback, data)
                        , error -> onUserInfoError("获取用户信息", callback, error));
    }

    /**
     * 获取用户主页动态
     */
    public static u9.b_2 fetchPersonaDynamics(PersonaDynamicRequest request, final ApiCallback callback) {
        // Returns null with no request and no callback when getA() is not positive. Callers that
        // keep the result for disposal must check for null.
        if (request.getA() <= 0) {
            return null;
        }
        Logger.info("用户动态参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service()
                .requestPersonaDynamic(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onPersonaDynamicResult("用户动态", callback, result)
                        , error -> onPersonaDynamicError(callback, "用户动态", error));
    }

    /**
     * 发送华为授权
     */
    public static void sendHuaweiAuthor(int status, Object source, ApiCallback callback) {
        if (AppConfig.isAuthorForcedOn()) {
            // Overrides the caller's status whenever AppConfig forces authorization on. So a
            // passed 0 is still sent as 1.
            status = 1;//部分渠道默认开启
        }
        RequestDataOne requestData = new RequestDataOne(AppSettings2.INSTANCE.getMUserId2(), status);
        Logger.info("发送华为授权华为授权状态请求数据：" + requestData.toString());
        // The same data is logged twice, with and without the status label.
        Logger.info("发送华为授权" + requestData.toString());
        RetrofitHelper.INSTANCE.service()
                .sendHuaWeiAuthor(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onHuaweiAuthorResult(callback, "发送华为授权", source, result),
                        error -> onHuaweiAuthorError(callback, "发送华为授权", source, error));
    }

    /**
     * 获取用户道具
     */
    public static void requestUserProps(int startPage, final ListCallback callback) {
        // The current user id is read on each call. If the user is logged out, that id is sent as
        // it is, because this method has no positive-id check.
        PageRequest2 req = new PageRequest2(AppSettings2.INSTANCE.getMUserId2(), startPage, pageSize);
        Logger.debug("获取用户道具列表_" + req);
        RetrofitHelper.INSTANCE.service()
                .getUserCommonPropList(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onUserPropsResult("获取用户道具列表", callback, result),
                        error -> onUserPropsError("获取用户道具列表", callback, error));
    }

    /**
     * 获取用户已过期道具
     */
    public static void requestExpiredGifts(int startPage, final ListCallback callback) {
        PageRequest2 req = new PageRequest2(AppSettings2.INSTANCE.getMUserId2(), startPage, pageSize);
        Logger.debug("获取用户道具列表_" + req);
        RetrofitHelper.INSTANCE.service()
                .getUserExpiredGiftList(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onExpiredGiftsResult("获取用户道具列表", callback, result),
                        error -> onExpiredGiftsError("获取用户道具列表", callback, error));
    }

    /**
     * 获取我的动态
     *
     * @param request  参数
     * @param callback 回调
     */
    public static void requestMyDynamics(DynamicMineRequest request, final ApiCallback callback) {
        // When getA() is not positive, the method returns without a request and without any
        // callback.
        if (request.getA() <= 0) {
            return;
        }
        Logger.info("我的动态参数请求：" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .requestDynamicMine(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onMyDynamicResult("我的动态", callback, result)
                        , error -> onMyDynamicError(callback, "我的动态", error));
    }

    /**
     * 设置管理员
     */
    public static u9.b_2 setRoomAdmin(RoomUserOptReq roomUserOptReq, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomSetAdmin(roomUserOptReq), callback);
    }

    /**
     * 踢出直播间
     */
    public static u9.b_2 kickRoomUser(RoomUserOptReq roomUserOptReq, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomKickUser(roomUserOptReq), callback);
    }

    /**
     * 用户举报
     */
    public static u9.b_2 requestUserReport(UserCoReportReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .getUserReport(request), callback);
    }

    /**
     * 获取用户纸条
     */
    public static u9.b_2 requestSecretPaper(ApiCallback callback) {
        UserIdReq request = new UserIdReq(AppSettings2.INSTANCE.getMUserId2());
        // The request is built from the current user id with no check that it is positive.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getUserSecretPaper(request), callback);
    }

    /**
     * 解除禁言
     */
    public static u9.b_2 unmuteRoomUser(RoomUserOptReq roomUserOptReq, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomUnMuteUser(roomUserOptReq), callback);
    }

    /**
     * 登录
     */
    public static u9.b_2 loginNew(LoginRequest r, ApiCallback callback) {
        // Login goes through the shared subscription path. The result is dispatched to the given
        // callback.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().newlogin(r), callback);
    }

    /**
     * 真心话
     */
    public static void sendTrueWordMessage(TrueWordRequest request, Object source, int position, ApiCallback callback) {
        Logger.debug("真心话" + request.toString());
        // The source and position are carried into both handlers so the outcome can be applied to
        // the item that sent it.
        RetrofitHelper.INSTANCE.service()
                .sendTrueWord(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onTrueWordResult("真心话", callback, source, position, result),
                        error -> onTrueWordError("真心话", callback, source, position, error));
    }

    private static void reportErrorSimple(ApiCallback callback, String tag, Throwable throwable) {
        // The message is the tag followed directly by the throwable message. A null message gives
        // the tag plus "null". The fixed -1 and 0 are passed as the two numeric arguments.
        callback.onFail(tag + throwable.getMessage(), -1, 0);
    }

    /**
     * 搭讪或拍一拍
     *
     * @param callback 回调
     */
    public static void interactWithUser(Activity activity, AccostRequest request, final ApiCallback callback) {
        // The activity is held by both handlers until the request ends, and it is used to show any
        // dialog on error.
        RetrofitHelper.INSTANCE.service().interact(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(t -> onInteractResult(activity, callback, "搭讪或拍一拍", t),
                        error -> onInteractError(activity, callback, "搭讪或拍一拍", error));
    }

    private static void handleErrorDialog(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        // The loading indicator is dismissed before dispatch. That way a dialog shown by the error
        // path does not appear under a still-visible loader.
        LoadingManager.getInstance().dismiss();
        // Only the error is passed and the result is null, so the receiver must treat this as a
        // failure.
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
        Logger.error(tag, "异常结果：" + throwable.getMessage());
    }

    /**
     * Public entry points that only forward to the matching handler. The tag is passed through
     * unchanged, and it also serves as the log prefix.
     */
    public static void onTaggedResult(String tag, ApiCallback callback, HttpResult result) {
        handleTaggedResult(tag, callback, result);
    }

    public static void onLabeledResult(String tag, ApiCallback callback, HttpResult result) {
        handleLabeledResult(tag, callback, result);
    }

    public static void onNamedError(String tag, ApiCallback callback, Throwable error) {
        handleNamedError(tag, callback, error);
    }

    public static void onOriginResult(ApiCallback callback, String tag, Object source, HttpResult result) {
        handleOriginResult(callback, tag, source, result);
    }

    public static void onIgnoredError(Throwable error) {
        ignoreError(error);
    }

    public static void onNamedResult(String tag, ApiCallback callback, HttpResult result) {
        handleNamedResult(tag, callback, result);
    }

    public static u9.b_2 deleteSecretPaper(UserSecretPaperReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().deletePaper(request), callback);
    }

    /**
     * Dispatches with a null result, so the receiver must treat this as a failure.
     */
    private static void dispatchError(ApiCallback callback, String tag, Throwable error) {
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void logAndDispatchActivityResult(String tag, Activity activity, ApiCallback callback, Object source,
                                                     HttpResult result) {
        // Reads the code before dispatching, so the result must not be null.
        Logger.debug(tag + result.getCode() + " " + result.toString());
        ResultDispatcher.dispatchWithActivity(activity, result, callback, tag, null, source);
    }

    private static void dispatchSourceResult(ApiCallback callback, String tag, Object source, HttpResult result) {
        ResultDispatcher.dispatch(result, callback, tag, null, source);
    }

    public static void onIndexedError(String tag, ApiCallback callback, Object source, int position, Throwable error) {
        handleIndexedError(tag, callback, source, position, error);
    }

    /**
     * Keeps the source and position of the original request for the list-item handler.
     */
    public static void onPositionResult(String tag, ApiCallback callback, Object source, int position, HttpResult result) {
        handlePositionResult(tag, callback, source, position, result);
    }

    public static void onPlainError(ApiCallback callback, Throwable error) {
        handlePlainError(callback, error);
    }

    public static void onKeyedResult(String tag, ApiCallback callback, HttpResult result) {
        handleKeyedResult(tag, callback, result);
    }

    public static void onSourceResult(ApiCallback callback, String tag, Object source, HttpResult result) {
        handleSourceResult(callback, tag, source, result);
    }

    public static void onMarkedResult(String tag, ApiCallback callback, HttpResult result) {
        handleMarkedResult(tag, callback, result);
    }

    private static void dispatchResultWithToast(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        // Only a non-zero code triggers the error toast. The result is dispatched in both cases,
        // so the callback still sees the failing code.
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.topActivity(), result.getMsg());
        }
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logRequestResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "请求结果= " + result);
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchActivityError(Activity activity, ApiCallback callback, String tag, Object source,
                                              Throwable error) {
        // Passes the activity so the dispatcher can show the error in that page. The result is
        // null.
        ResultDispatcher.dispatchWithActivity(activity, null, callback, tag, error, source);
    }

    private static void dispatchSourceError(ApiCallback callback, String tag, Object source, Throwable error) {
        ResultDispatcher.dispatch(null, callback, tag, error, source);
    }

    private static void logSuccessWithSource(String tag, ApiCallback callback, Object source, HttpResult result) {
        // Calls getData(), so a null result throws here before dispatch.
        Logger.debug(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, source);
    }

    public static void onCallbackResult(ApiCallback callback, HttpResult result) {
        handleCallbackResult(callback, result);
    }

    public static void onTaggedSourceError(String tag, ApiCallback callback, Object source, Throwable error) {
        handleTaggedSourceError(tag, callback, source, error);
    }

    public static void onTaggedError(String tag, ApiCallback callback, Throwable error) {
        handleTaggedError(tag, callback, error);
    }

    public static void onDirectResult(ApiCallback callback, HttpResult result) {
        handleDirectResult(callback, result);
    }

    public static void onActivityRequestResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        handleActivityResult(activity, callback, tag, result);
    }

    public static void onCallbackLabeledError(ApiCallback callback, String tag, Throwable error) {
        handleCallbackLabeledError(callback, tag, error);
    }

    private static void forwardError(ApiCallback callback, String tag, Throwable error) {
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void passOnError(ApiCallback callback, String tag, Throwable error) {
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void logSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        // Calls getData(), so the result must not be null.
        Logger.debug(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void forwardSourceResult(ApiCallback callback, String tag, Object source, HttpResult result) {
        ResultDispatcher.dispatch(result, callback, tag, null, source);
    }

    private static void logErrorWithSource(String tag, ApiCallback callback, Object source, Throwable error) {
        // A throwable without a message is logged as "null". Dispatch still happens.
        Logger.debug(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, source);
    }

    public static void onBareResult(ApiCallback callback, HttpResult result) {
        handleBareResult(callback, result);
    }

    public static void onCallbackNamedError(ApiCallback callback, String tag, Throwable error) {
        handleCallbackNamedError(callback, tag, error);
    }

    public static void onTracedResult(String tag, ApiCallback callback, HttpResult result) {
        handleTracedResult(tag, callback, result);
    }

    public static void onListResult(String tag, ListCallback callback, HttpResult result) {
        handleListResult(tag, callback, result);
    }

    public static void onCountResult(String tag, ApiCallback callback, int count, HttpResult result) {
        handleCountResult(tag, callback, count, result);
    }

    public static void onDescribedResult(String tag, ApiCallback callback, HttpResult result) {
        handleDescribedResult(tag, callback, result);
    }

    /**
     * 点赞请求超时，允许再次点赞
     */
    private static void onLikeTimeout() {
        // Re-opens liking after 3 s without a response. The pending request is not stopped, so its
        // result may still arrive later.
        toggleJustClick = false;
        ToastUtil.show("点赞超时", ToastUtil.STYLE_DEFAULT);
    }

    private static void logReturnedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logErrorResult(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void forwardSourceError(ApiCallback callback, String tag, Object source, Throwable error) {
        ResultDispatcher.dispatch(null, callback, tag, error, source);
    }

    private static void logSuccessAndDispatch(String tag, ApiCallback callback, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    public static void onTitledResult(String tag, ApiCallback callback, HttpResult result) {
        handleTitledResult(tag, callback, result);
    }

    public static void onActivityRequestError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        handleActivityError(activity, callback, tag, error);
    }

    public static void onTaggedSourceResult(String tag, ApiCallback callback, Object source, HttpResult result) {
        handleTaggedSourceResult(tag, callback, source, result);
    }

    public static void onCallbackError(ApiCallback callback, Throwable error) {
        handleCallbackError(callback, error);
    }

    public static void onForwardedSourceError(ApiCallback callback, String tag, Object source, Throwable error) {
        forwardSourceError(callback, tag, source, error);
    }

    public static void onListError(String tag, ListCallback callback, Throwable error) {
        handleListError(tag, callback, error);
    }

    /**
     * 点赞结果：结束点赞状态并取消超时提示
     */
    private static void onLikeResult(Runnable runnable, String tag, ApiCallback callback, HttpResult result) {
        // The order matters. Clearing the flag and removing the same Runnable that was posted
        // stops the 3 s timeout toast from appearing after a real answer. After that the server
        // message is shown.
        toggleJustClick = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        AppUtil.showToast(result.getMsg());
        Logger.info(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void relayError(ApiCallback callback, String tag, Throwable error) {
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void dispatchIfPresent(ApiCallback callback, String tag, HttpResult result) {
        // A null result is dropped. The callback is not called at all in that case.
        if (result != null) {
            ResultDispatcher.dispatch(result, callback, tag, null, null);
        }
    }

    private static void logPositionResult(String tag, ApiCallback callback, Object source, int position,
                                          HttpResult result) {
        Logger.info(tag + "结果：" + result.toString());
        // The position is passed through so the receiver can tie the answer to one list item, for
        // example item 3 of the source list.
        ResultDispatcher.dispatchWithPosition(result, callback, tag, null, source, position);
    }

    private static void logAndDispatchError(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    public static void onPositionError(String tag, ApiCallback callback, Object source, int position, Throwable error) {
        handlePositionError(tag, callback, source, position, error);
    }

    public static void onBareError(ApiCallback callback, Throwable error) {
        handleBareError(callback, error);
    }

    public static void onCallbackTaggedError(ApiCallback callback, String tag, Throwable error) {
        handleCallbackTaggedError(callback, tag, error);
    }

    public static void onLabeledError(String tag, ApiCallback callback, Throwable error) {
        handleLabeledError(tag, callback, error);
    }

    public static void onLoggedError(String tag, ApiCallback callback, Throwable error) {
        logErrorResult(tag, callback, error);
    }

    public static void onPlainResult(ApiCallback callback, HttpResult result) {
        handlePlainResult(callback, result);
    }

    /**
     * 点赞失败：结束点赞状态并取消超时提示
     */
    private static void onLikeError(Runnable runnable, ApiCallback callback, String tag, Throwable error) {
        // Same reset as the success path. It is done before dispatch, so the callback can start a
        // new like right away.
        toggleJustClick = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        ResultDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void logAndDispatchResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        ResultDispatcher.dispatch(result, callback, tag, null, null);
    }
}
