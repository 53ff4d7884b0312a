package app.api;

import android.app.Activity;
import com.jaltavel.baselibrary.bean.AddHelloContentRequest;
import com.jaltavel.baselibrary.bean.AliSdkRequest;
import com.jaltavel.baselibrary.bean.AppInitRequest;
import com.jaltavel.baselibrary.bean.BannerRequest;
import com.jaltavel.baselibrary.bean.FamilyInviteRequest;
import com.jaltavel.baselibrary.bean.GetGiftRequest;
import com.jaltavel.baselibrary.bean.HomeMenuReq;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.IntimacyInfoRequest;
import com.jaltavel.baselibrary.bean.OnlineUserGuestReq;
import com.jaltavel.baselibrary.bean.OrderRequest;
import com.jaltavel.baselibrary.bean.RefreshHello;
import com.jaltavel.baselibrary.bean.RelationRequest;
import com.jaltavel.baselibrary.bean.RequestOnlineUserBean;
import com.jaltavel.baselibrary.bean.RoomUserOptReq;
import com.jaltavel.baselibrary.bean.SetFriendRemark;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.UserInfoRequest;
import com.jaltavel.baselibrary.bean.UserStartApp;
import com.jaltavel.baselibrary.bean.VoiceOptReq;
import com.jaltavel.baselibrary.bean.WritePaperReq;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import java.util.List;

import callback.ListCallback;
import loading.LoadingManager;
import login.LoginChecker;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;

import zyxd.ycm.live.data.CacheData;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

import android.text.TextUtils;
import com.jaltavel.baselibrary.bean.BindInvite;
import com.jaltavel.baselibrary.bean.FindPicOrVideo;
import com.jaltavel.baselibrary.bean.Gold;
import com.jaltavel.baselibrary.bean.HelloData;
import com.jaltavel.baselibrary.bean.ImQuestionRequest;
import com.jaltavel.baselibrary.bean.LiveAct;
import com.jaltavel.baselibrary.bean.LongLongRequest;
import com.jaltavel.baselibrary.bean.LoveNotPassRequest;
import com.jaltavel.baselibrary.bean.LoveStoryEnterInfoRequest;
import com.jaltavel.baselibrary.bean.PersonaRequest;
import com.jaltavel.baselibrary.bean.QuickAccostRequest;
import com.jaltavel.baselibrary.bean.ResetAccountRequest;
import com.jaltavel.baselibrary.bean.SendJallaLixUser2;
import com.jaltavel.baselibrary.callback.CallbackInt;
import app.common.ToastUtil;
import jallalix.VipDialogManager;
import rd.VoiceLog;
import android.os.Build;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.jaltavel.baselibrary.bean.CommentDeleteReq;
import com.jaltavel.baselibrary.bean.DelHelloContentRequest;
import com.jaltavel.baselibrary.bean.LikeReq;
import com.jaltavel.baselibrary.bean.PerfectNew;
import com.jaltavel.baselibrary.bean.PhoneCodeRequest;
import com.jaltavel.baselibrary.bean.RequestUserInfo;
import com.jaltavel.baselibrary.bean.SendJallaLixHttpResultV2;
import com.jaltavel.baselibrary.bean.SendInviteRequest;
import com.jaltavel.baselibrary.bean.StartAppReq;
import com.jaltavel.baselibrary.bean.UserSecretPaperTipsReq;
import com.jaltavel.baselibrary.bean.VersionCheck;
import com.jaltavel.baselibrary.bean.VoiceReq;
import com.jaltavel.baselibrary.track.TrackAgent;
import ext.AppContext;
import java.util.HashMap;
import com.jaltavel.baselibrary.bean.AccostRequest;
import com.jaltavel.baselibrary.bean.DynamicMineRequest;
import com.jaltavel.baselibrary.bean.DynamicNotifyReq;
import com.jaltavel.baselibrary.bean.EditHelloContentRequest;
import com.jaltavel.baselibrary.bean.LikeDynamicRequest;
import com.jaltavel.baselibrary.bean.LoginRequest;
import com.jaltavel.baselibrary.bean.PageRequest2;
import com.jaltavel.baselibrary.bean.PersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.RequestDataOne;
import com.jaltavel.baselibrary.bean.TrueWordRequest;
import com.jaltavel.baselibrary.bean.UserCoReportReq;
import com.jaltavel.baselibrary.bean.UserSecretPaperReq;
import app.common.AppConfig;
import com.jaltavel.baselibrary.bean.FamilyApplyListRequest;
import com.jaltavel.baselibrary.bean.FamilyAuditRequest;
import com.jaltavel.baselibrary.bean.FamilyCreateRequest;
import com.jaltavel.baselibrary.bean.H5menuResult;
import com.jaltavel.baselibrary.bean.HelloCfgReq;
import com.jaltavel.baselibrary.bean.ModifySelfIntroductionReq;
import com.jaltavel.baselibrary.bean.ModifyUserInfo;
import com.jaltavel.baselibrary.bean.MyDressEditRequest;
import com.jaltavel.baselibrary.bean.MyInfo;
import com.jaltavel.baselibrary.bean.RespondOnlineUserList;
import com.jaltavel.baselibrary.bean.VideoConfig;
import com.jaltavel.baselibrary.bean.FamilyAddRequest;
import com.jaltavel.baselibrary.bean.FamilyBlackReq;
import com.jaltavel.baselibrary.bean.FamilyDelRequest;
import com.jaltavel.baselibrary.bean.FamilyExitRequest;
import com.jaltavel.baselibrary.bean.Follow;
import com.jaltavel.baselibrary.bean.HideRequest;
import com.jaltavel.baselibrary.bean.InteractReq;
import com.jaltavel.baselibrary.bean.MedalInviteRequest;
import com.jaltavel.baselibrary.bean.NoticeAuthRequest;
import com.jaltavel.baselibrary.bean.OrderStateRequest;
import com.jaltavel.baselibrary.bean.PublishVoiceReq;
import com.jaltavel.baselibrary.bean.SayHelloInfo;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.bean.TopicReq;
import com.jaltavel.baselibrary.bean.UserInfo;
import com.jaltavel.baselibrary.bean.WishListRequest;
import io.reactivex.Observable;
import app.common.AppSettings;
import app.common.SpStore;
import android.graphics.BitmapFactory;
import app.call.BitmapDecoder;
import com.jaltavel.baselibrary.bean.FamilyListRequest;
import com.jaltavel.baselibrary.bean.FamilyMemberRequest;
import com.jaltavel.baselibrary.bean.Heart;
import com.jaltavel.baselibrary.bean.IntimacyBlackRequest;
import com.jaltavel.baselibrary.bean.PublishDynamicRequest;
import com.jaltavel.baselibrary.bean.PushButtonRequest;
import com.jaltavel.baselibrary.bean.PushNoticeRequest;
import com.jaltavel.baselibrary.bean.RequestVideoUpdate;
import com.jaltavel.baselibrary.bean.SendGift;
import com.jaltavel.baselibrary.bean.TipsReq;
import com.jaltavel.baselibrary.bean.UploadPersonImage;
import app.common.AppConfig2;
import device.DeviceUtil;

/**
 * All members are static and the class is abstract, so it cannot be created directly and is used
 * through the class name: callers start a request as ApiRequests.someRequest(...) and get their
 * answer later through the callback they pass in.
 */
public abstract class ApiRequests extends VideoConfigApi {

    /**
     * Gives the CallBackObj null for any non-null error. That is the same value
     * handleCallBackObjResult passes for a non-zero reply code, so a caller of pushNotice2 sees a
     * transport failure and a server rejection the same way. A null error leaves the callback
     * uncalled.
     */
    private static void onCallBackObjError(CallBackObj obj, Throwable e) {
        if (e != null) {
            obj.onBack(null);
        }
    }

    /**
     * Success path for replies that carry a caller token: the result goes to
     * CallbackDispatcher.dispatch with a null error and the caller's extra. The extra comes back
     * untouched, so one callback shared by several requests can tell which one answered.
     */
    private static void deliverResultWithArg(ApiCallback apiCallback, String tag, Object extra, HttpResult result) {
        CallbackDispatcher.dispatch(result, apiCallback, tag, null, extra);
    }

    /**
     * Logs only result.getData(), not the whole result, so result must be non-null here; it is
     * then dispatched with no error and no extra.
     */
    private static void logDataAndDeliver(String tag, ApiCallback apiCallback, HttpResult result) {
        Logger.info(tag + "--\u6210\u529f\u7ed3\u679c= " + result.getData());
        CallbackDispatcher.dispatch(result, apiCallback, tag, null, null);
    }

    /**
     * 获取用户亲密等级，超过 200 个用户时不请求
     */
    public static void requestIntimacyInfoList(List list, Object extra, int index, ApiCallback apiCallback) {
        // A list larger than 200 ends the call here with no request and no callback at all, so a
        // caller waiting on apiCallback hears nothing; for example 201 ids send nothing while 200
        // ids go through. The list must be non-null, since size() is read before anything else.
        if (list.size() > 200) {
            return;
        }
        // Unlike most requests here, the stored user id is not checked before sending; the list is
        // handed to IntimacyInfoRequest exactly as the caller gave it.
        IntimacyInfoRequest request = new IntimacyInfoRequest(AppSettings2.INSTANCE.getMUserId2(), list);
        Logger.info("\u83b7\u53d6\u7528\u6237\u4eb2\u5bc6\u7b49\u7ea7_" + request.toString());
        // extra and index travel to both handlers, so the reply reaches dispatchWithIndex with the
        // same token and position the caller passed, letting one callback serve several rows or
        // pages. No Disposable is kept, so once started the call cannot be cancelled.
        RetrofitHelper.INSTANCE.service().requestIntimacyInfoListV2(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onIntimacyInfoSuccess("\u83b7\u53d6\u7528\u6237\u4eb2\u5bc6\u7b49\u7ea7", apiCallback, extra, index,
                result),
                throwable -> onIntimacyInfoError("\u83b7\u53d6\u7528\u6237\u4eb2\u5bc6\u7b49\u7ea7", apiCallback, extra, index,
                throwable));
    }

    /**
     * 获取优惠视频列表
     */
    public static Disposable getVideoPreList(long userId, ApiCallback apiCallback) {
        // userId is passed through unchecked, and zero or negative ids are still sent.
        UserIdReq req = new UserIdReq(userId);
        Logger.debug("\u83b7\u53d6\u4f18\u60e0\u89c6\u9891\u5217\u8868_" + req);
        // One of the few Disposable-returning requests that also retries through RetryWithDelay.
        // Disposing the returned Disposable stops the call and any retry still waiting, and after
        // that neither handler runs.
        return RetrofitHelper.INSTANCE.service().videoPreGet(req).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onVideoPreListSuccess("\u83b7\u53d6\u4f18\u60e0\u89c6\u9891\u5217\u8868", apiCallback,
                result),
                throwable -> onVideoPreListError("\u83b7\u53d6\u4f18\u60e0\u89c6\u9891\u5217\u8868", apiCallback, throwable));
    }

    /**
     * Public relay reachable from lambdas and other classes; it forwards to handleFlaggedResult,
     * which logs and dispatches with the index but no extra.
     */
    public static void onFlaggedResult(String tag, ApiCallback apiCallback, int index, HttpResult result) {
        handleFlaggedResult(tag, apiCallback, index, result);
    }

    public static void onResultWithArg(ApiCallback apiCallback, String tag, Object extra, HttpResult result) {
        handleResultWithArg(apiCallback, tag, extra, result);
    }

    /**
     * Forwards to handleResult, which only logs the reply, so nothing reaches any callback through
     * this route.
     */
    public static void onResult(HttpResult result) {
        handleResult(result);
    }

    /**
     * Forwards to handleCallBackObjResult, which hands the CallBackObj the reply data on code 0
     * and null on any other code.
     */
    public static void onCallBackObjResult(CallBackObj obj, HttpResult2 result) {
        handleCallBackObjResult(obj, result);
    }

    public static void onActivityError(Activity activity, ApiCallback apiCallback, String tag, Throwable e) {
        handleActivityError(activity, apiCallback, tag, e);
    }

    /**
     * 自定义招呼保存
     */
    public static void addHelloContent(AddHelloContentRequest request, ApiCallback apiCallback) {
        Logger.info("\u81ea\u5b9a\u4e49\u62db\u547c\u4fdd\u5b58_\u53c2\u6570\u8bf7\u6c42\uff1a" + request);
        // No id check is made: the bean is sent as the caller built it. The Disposable is dropped,
        // so the save cannot be cancelled once started, and a failure reaches the callback only
        // after RetryWithDelay passes it on.
        RetrofitHelper.INSTANCE.service().getaddHelloContent(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onAddHelloContentSuccess("\u81ea\u5b9a\u4e49\u62db\u547c\u4fdd\u5b58_", apiCallback,
                result),
                throwable -> onAddHelloContentError(apiCallback, "\u81ea\u5b9a\u4e49\u62db\u547c\u4fdd\u5b58_", throwable));
    }

    /**
     * Sent without retry and without an id check; both handlers use an empty tag, so their logs
     * and the callback carry no request name.
     */
    public static Disposable getFamilyInviteList(FamilyInviteRequest request, ApiCallback apiCallback) {
        return RetrofitHelper.INSTANCE.service().familyGroupInviteList(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFamilyInviteListSuccess(apiCallback, result),
                throwable -> onFamilyInviteListError(apiCallback, throwable));
    }

    /**
     * Overloaded: this three-argument form logs the full result at debug level and dispatches
     * without an extra, while the five-argument form further down also carries extra and index
     * through dispatchWithIndex.
     */
    private static void logResultAndDeliver(String tag, ApiCallback apiCallback, HttpResult result) {
        Logger.debug(tag + "--\u6210\u529f\u7ed3\u679c= " + result);
        CallbackDispatcher.dispatch(result, apiCallback, tag, null, null);
    }

    /**
     * A null result is dropped here and the callback is never told; a non-null result is
     * dispatched under an empty tag with no extra.
     */
    private static void deliverIfPresent(ApiCallback apiCallback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, apiCallback, "", null, null);
        }
    }

    /**
     * Error path for requests tied to an Activity: the activity goes first to dispatchWithActivity
     * with a null result and the error, so the dispatcher works with the screen that made the
     * request.
     */
    private static void deliverErrorWithActivity(Activity activity, ApiCallback apiCallback, String tag, Throwable e) {
        CallbackDispatcher.dispatchWithActivity(activity, null, apiCallback, tag, e, null);
    }

    /**
     * Closes the shared loading indicator before dispatching, so it is gone even if the callback
     * throws.
     */
    private static void dismissAndDeliverResult(Activity activity, ApiCallback apiCallback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, result, apiCallback, tag, null, null);
        // getCode and getMsg are read for this log after the callback has run, so this handler
        // expects a non-null result.
        Logger.print(tag,
                "\u6210\u529f\u7ed3\u679c\uff1a" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    /**
     * Error twin of deliverResultWithArg: a null result, the error, and the same extra the caller
     * passed.
     */
    private static void deliverErrorWithArg(ApiCallback apiCallback, String tag, Object extra, Throwable e) {
        CallbackDispatcher.dispatch(null, apiCallback, tag, e, extra);
    }

    /**
     * Logs only the error message at debug level; the full throwable goes to dispatch with no
     * extra, so the callback can still inspect its type.
     */
    private static void logErrorAndDeliver(String tag, ApiCallback apiCallback, Throwable e) {
        Logger.debug(tag + "--\u5f02\u5e38= " + e.getMessage());
        CallbackDispatcher.dispatch(null, apiCallback, tag, e, null);
    }

    /**
     * 获取在线用户
     */
    public static Disposable getOnlineUsers(RequestOnlineUserBean bean, int i, ApiCallback apiCallback) {
        // A bean whose getA() is zero or negative stops the request here: null is returned and
        // apiCallback is not called, so callers must null-check the returned Disposable before
        // disposing.
        if (bean.getA() <= 0L) {
            return null;
        }
        // The tag embeds i so that loads started with different i values log apart: the fixed
        // prefix, then i, then an underscore, so for example i = 3 gives a tag ending in 3_.
        String s = "\u83b7\u53d6\u5728\u7ebf\u7528\u6237" + i + "_";
        Logger.info(s + ":" + bean.toString());
        // No retry here; both handlers get the same tag s, and handleOnlineUserList dispatches
        // even when the reply is null.
        return RetrofitHelper.INSTANCE.service().onlineUserList(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleOnlineUserList(s, apiCallback, result),
                throwable -> onOnlineUserError(apiCallback, s, throwable));
    }

    /**
     * 获取VIP信息
     */
    public static Disposable getVipInfo(ApiCallback apiCallback) {
        // The id is read from AppSettings2 at call time; when getA() of the wrapped UserId is not
        // positive, no request is sent, null is returned and the callback is not called.
        UserId id = new UserId(AppSettings2.INSTANCE.getMUserId2());
        if (id.getA() <= 0L) {
            return null;
        }
        return RetrofitHelper.INSTANCE.service().vipGet(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onVipInfoSuccess("\u83b7\u53d6VIP\u4fe1\u606f", apiCallback, result),
                throwable -> onVipInfoError("\u83b7\u53d6VIP\u4fe1\u606f", apiCallback, throwable));
    }

    /**
     * Public relay for replies that go to a ListCallback, which takes a list or a message, rather
     * than to an ApiCallback.
     */
    public static void onListResult(String tag, ListCallback listCallback, HttpResult result) {
        handleListResult(tag, listCallback, result);
    }

    /**
     * Relays to handleWeekCallDetailError, which logs the message and dispatches the error with
     * the activity and a null result.
     */
    public static void onWeekCallDetailError(Activity activity, ApiCallback apiCallback, String tag, Throwable e) {
        handleWeekCallDetailError(activity, apiCallback, tag, e);
    }

    /**
     * handleFlaggedErrorWithArg here and processFlaggedErrorWithArg behind
     * reportFlaggedErrorWithArg do the same work: log the message, then dispatch the error with
     * extra and index.
     */
    public static void onFlaggedErrorWithArg(String tag, ApiCallback apiCallback, Object extra, int index, Throwable e) {
        handleFlaggedErrorWithArg(tag, apiCallback, extra, index, e);
    }

    public static void reportFlaggedErrorWithArg(String tag, ApiCallback apiCallback, Object extra, int index, Throwable e) {
        processFlaggedErrorWithArg(tag, apiCallback, extra, index, e);
    }

    /**
     * Relays to processActivityError, which logs and dispatches the error with the activity and no
     * extra.
     */
    public static void reportActivityError(Activity activity, ApiCallback apiCallback, String tag, Throwable e) {
        processActivityError(activity, apiCallback, tag, e);
    }

    /**
     * 添加备注昵称
     */
    public static void addRemarkName(long targetId, String remarkName, ApiCallback apiCallback) {
        // The stored id, targetId and remarkName go into SetFriendRemark by position; only getA()
        // of the built bean is checked, so targetId and remarkName are sent as given, and a failed
        // check means no callback.
        SetFriendRemark remark = new SetFriendRemark(AppSettings2.INSTANCE.getMUserId2(), targetId, remarkName);
        if (remark.getA() <= 0L) {
            return;
        }
        Logger.info("\u6dfb\u52a0\u5907\u6ce8\u6635\u79f0" + remark);
        RetrofitHelper.INSTANCE.service().addRemarkName(remark).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRemarkNameSuccess("\u6dfb\u52a0\u5907\u6ce8\u6635\u79f0", apiCallback, result),
                throwable -> onRemarkNameError("\u6dfb\u52a0\u5907\u6ce8\u6635\u79f0", apiCallback, throwable));
    }

    /**
     * 获取好友信息
     */
    public static Disposable getRelationList(int i, int i1, ApiCallback apiCallback) {
        // A failed LoginChecker.check() returns null before anything is logged or sent, and the
        // callback is not called.
        if (!LoginChecker.check()) {
            return null;
        }
        Logger.info(new StringBuilder().append("\u83b7\u53d6\u597d\u53cb\u4fe1\u606f").append("_").toString());
        // The id here comes from CommonUtils.getUserId(), not from AppSettings2 as in most
        // requests; i and i1 follow it by position in RelationRequest.
        RelationRequest request = new RelationRequest(CommonUtils.getUserId(), i, i1);
        return RetrofitHelper.INSTANCE.service().getRelationList(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRelationListSuccess("\u83b7\u53d6\u597d\u53cb\u4fe1\u606f", apiCallback, result),
                throwable -> onRelationListError("\u83b7\u53d6\u597d\u53cb\u4fe1\u606f", apiCallback, throwable));
    }

    /**
     * Same effect as logErrorAndDeliver: a debug log of the message, then a dispatch of the error
     * with no extra.
     */
    private static void logErrorAndForward(String tag, ApiCallback apiCallback, Throwable e) {
        Logger.debug(tag + "--\u5f02\u5e38= " + e.getMessage());
        CallbackDispatcher.dispatch(null, apiCallback, tag, e, null);
    }

    /**
     * Does nothing for a null error. Otherwise the callback is told first under an empty tag and
     * only then is the message toasted, so the toast appears even when the callback shows its own
     * error.
     */
    private static void deliverErrorWithToast(ApiCallback apiCallback, Throwable e) {
        if (e != null) {
            CallbackDispatcher.dispatch(null, apiCallback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * Bypasses CallbackDispatcher: onSuccess is called with the data, message and code whatever
     * the code is, and with index 0, so the callee must read the code itself. Both apiCallback and
     * result must be non-null.
     */
    private static void onFloatScreenInfo(ApiCallback apiCallback, HttpResult result) {
        Logger.debug("\u83b7\u53d6\u98d8\u5c4f\u5c55\u793a\u4fe1\u606f:" + result.getCode() + " " + result.toString());
        apiCallback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    /**
     * Closes the loading indicator first, then dispatches the error with the activity, then logs
     * the message; the closing runs even if the callback throws.
     */
    private static void dismissAndDeliverError(Activity activity, ApiCallback apiCallback, String tag, Throwable e) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, null, apiCallback, tag, e, null);
        Logger.print(tag, "\u5f02\u5e38\u7ed3\u679c\uff1a" + e.getMessage());
    }

    /**
     * Same effect as deliverResultWithArg: the result, no error, and the caller's extra.
     */
    private static void forwardResultWithArg(ApiCallback apiCallback, String tag, Object extra, HttpResult result) {
        CallbackDispatcher.dispatch(result, apiCallback, tag, null, extra);
    }

    /**
     * A null RefreshHello is ignored; otherwise its code and message go straight to the callback
     * without CallbackDispatcher.
     */
    private static void notifyHelloCallback(CallbackIntString callbackIntString, RefreshHello refreshHello) {
        if (refreshHello != null) {
            callbackIntString.onCallback(refreshHello.getCode(), refreshHello.getMsg());
        }
    }

    /**
     * 获取在线用户-游客模式
     */
    public static Disposable getOnlineUsersAsGuest(int i, ApiCallback apiCallback) {
        // Guest mode sends no user id and needs no login check: the bean holds i and a fixed
        // channel string.
        OnlineUserGuestReq req = new OnlineUserGuestReq(i, "ui7_leliao_xiaomi");
        // Both handlers receive the same fixed tag; there is no retry, and the returned Disposable
        // lets the caller cancel.
        return RetrofitHelper.INSTANCE.service().onlineUserListGuest(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGuestOnlineUserSuccess(apiCallback,
                "\u83b7\u53d6\u5728\u7ebf\u7528\u6237-\u6e38\u5ba2\u6a21\u5f0f", result),
                throwable -> onGuestOnlineUserError(apiCallback, "\u83b7\u53d6\u5728\u7ebf\u7528\u6237-\u6e38\u5ba2\u6a21\u5f0f",
                throwable));
    }

    /**
     * Routed through subscribeObservable, so the reply is dispatched with an empty tag, there is
     * no retry, and nothing about the request is logged.
     */
    public static Disposable deleteVoice(VoiceOptReq req, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().voiceDelete(req), apiCallback);
    }

    /**
     * Relays to handleActivityRequestResult, which logs the reply and dispatches it with the
     * activity.
     */
    public static void onActivityRequestResult(Activity activity, ApiCallback apiCallback, String tag, HttpResult result) {
        handleActivityRequestResult(activity, apiCallback, tag, result);
    }

    /**
     * Public entry to dismissAndDeliverResult for callers that put the loading indicator up
     * themselves.
     */
    public static void onDismissAndDeliverResult(Activity activity, ApiCallback apiCallback, String tag, HttpResult result) {
        dismissAndDeliverResult(activity, apiCallback, tag, result);
    }

    /**
     * Forwards an HttpResult2 reply to handleResult2, which uses the four-argument dispatch
     * overload.
     */
    public static void onResult2(ApiCallback apiCallback, HttpResult2 result) {
        handleResult2(apiCallback, result);
    }

    public static void onTaggedError(String tag, ApiCallback apiCallback, Throwable e) {
        handleTaggedError(tag, apiCallback, e);
    }

    public static void onFlaggedResultWithArg(String tag, ApiCallback apiCallback, Object extra, int index, HttpResult result) {
        handleFlaggedResultWithArg(tag, apiCallback, extra, index, result);
    }

    /**
     * Same pattern as deleteVoice: subscribeObservable, empty tag, no retry, no request log.
     */
    public static Disposable addRoomBlackList(RoomUserOptReq req, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().addRoomBlackList(req), apiCallback);
    }

    /**
     * l1 is wrapped as given in GetGiftRequest with no check; both handlers use an empty tag.
     */
    public static Disposable getGift(long l1, ApiCallback apiCallback) {
        return RetrofitHelper.INSTANCE.service().getGift(new GetGiftRequest(l1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onGiftSuccess(apiCallback, result),
                throwable -> onGiftError(apiCallback, throwable));
    }

    /**
     * Only the toast depends on result being non-null. The flagged dispatch with index happens even
     * when result is null.
     */
    private static void deliverFlaggedResultWithToast(Activity activity, ApiCallback apiCallback, String tag, int index, HttpResult result) {
        if (result != null) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), activity, result.getMsg());
        }
        CallbackDispatcher.dispatchWithIndex(result, apiCallback, tag, null, null, index);
    }

    /**
     * Same as deliverIfPresent: a null result is dropped silently and the callback hears nothing.
     */
    private static void forwardIfPresent(ApiCallback apiCallback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, apiCallback, "", null, null);
        }
    }

    /**
     * Calls onFail directly with the tag joined to the error message, code -1 and index 0. For
     * example tag A_ and message timeout give A_timeout, and a null message gives A_null.
     */
    private static void failWithMessage(ApiCallback apiCallback, String tag, Throwable e) {
        apiCallback.onFail(tag + e.getMessage(), -1, 0);
    }

    private static void ignoreResult2(HttpResult2 result) {}

    /**
     * Error twin of forwardResultWithArg: null result, the error, and the caller's extra.
     */
    private static void forwardErrorWithArg(ApiCallback apiCallback, String tag, Object extra, Throwable e) {
        CallbackDispatcher.dispatch(null, apiCallback, tag, e, extra);
    }

    /**
     * A null error is ignored; otherwise the callback gets -1 as the code and the error message,
     * which may itself be null.
     */
    private static void notifyErrorCallback(CallbackIntString callbackIntString, Throwable throwable) {
        if (throwable != null) {
            callbackIntString.onCallback(-1, throwable.getMessage());
        }
    }

    /**
     * 获取我的个人信息
     */
    public static Disposable getMyUserInfo(Object extra, int index, ApiCallback apiCallback) {
        // settings is assigned inside the constructor call, so the first and third arguments both
        // read the same stored id, with 0L in the second and fourth places.
        AppSettings2 settings;
        UserInfoRequest request = new UserInfoRequest((settings = AppSettings2.INSTANCE).getMUserId2(), 0L, settings.getMUserId2(), 0L);
        // Checked after building: a non-positive getA() returns null without logging and without
        // calling the callback.
        if (request.getA() <= 0L) {
            return null;
        }
        Logger.info("\u83b7\u53d6\u6211\u7684\u4e2a\u4eba\u4fe1\u606f_" + request.toString());
        // No retry; on success handleUserInfoResult writes some fields to local storage before the
        // callback runs.
        return RetrofitHelper.INSTANCE.service().getUserInfo(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleUserInfoResult("\u83b7\u53d6\u6211\u7684\u4e2a\u4eba\u4fe1\u606f", apiCallback, extra, index,
                result),
                throwable -> onMyUserInfoError("\u83b7\u53d6\u6211\u7684\u4e2a\u4eba\u4fe1\u606f", apiCallback, extra, index,
                throwable));
    }

    /**
     * 周通话结算详情
     */
    public static void getWeekCallDetail(Activity activity, BannerRequest request, ApiCallback apiCallback) {
        // Logs through Logger.print with the tag and the request as two separate arguments.
        Logger.print("\u5468\u901a\u8bdd\u7ed3\u7b97\u8be6\u60c5\uff1a", "\u8bf7\u6c42\u53c2\u6570\uff1a" + request);
        // The activity is captured by both lambdas and given to dispatchWithActivity when the
        // reply or error arrives; there is no Disposable, so the call cannot be cancelled.
        RetrofitHelper.INSTANCE.service().weekCallDetail(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onWeekCallDetailSuccess(activity, apiCallback, "\u5468\u901a\u8bdd\u7ed3\u7b97\u8be6\u60c5\uff1a",
                result),
                throwable -> onWeekCallDetailError(activity, apiCallback, "\u5468\u901a\u8bdd\u7ed3\u7b97\u8be6\u60c5\uff1a",
                throwable));
    }

    /**
     * Relays to handleOnlineUserError: log the message, then dispatch the error under the caller's
     * tag.
     */
    public static void onOnlineUserError(ApiCallback apiCallback, String tag, Throwable e) {
        handleOnlineUserError(apiCallback, tag, e);
    }

    /**
     * Relays to handleCallbackError, which dispatches the error under an empty tag.
     */
    public static void onCallbackError(ApiCallback apiCallback, Throwable e) {
        handleCallbackError(apiCallback, e);
    }

    public static void onErrorWithToast(ApiCallback apiCallback, Throwable e) {
        deliverErrorWithToast(apiCallback, e);
    }

    /**
     * Relays to deliverIfPresent, so a null reply produces no callback at all.
     */
    public static void onResultIfPresent(ApiCallback apiCallback, HttpResult result) {
        deliverIfPresent(apiCallback, result);
    }

    public static void reportTaggedError(String tag, ApiCallback apiCallback, Throwable e) {
        processTaggedError(tag, apiCallback, e);
    }

    /**
     * 阿里云实名认证
     */
    public static void submitAliYunAuth(AliSdkRequest request, ApiCallback apiCallback) {
        // A non-positive getA() on the caller's request stops here, with no request and no
        // callback.
        if (request.getA() <= 0L) {
            return;
        }
        // Taken once before subscribing, so the elapsed time that logTimedResult logs covers the
        // whole call including every retry; for example a start of 1000 and a reply at 1350 log
        // 350ms.
        long currentTimeMillis = System.currentTimeMillis();
        Logger.info("\u963f\u91cc\u4e91\u5b9e\u540d\u8ba4\u8bc1\uff1a\u53c2\u6570\u8bf7\u6c42\uff1a" + request.toString());
        RetrofitHelper.INSTANCE.service().aliYunCSSubmitAuth(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLogTimedResult("\u963f\u91cc\u4e91\u5b9e\u540d\u8ba4\u8bc1\uff1a",
                currentTimeMillis, apiCallback, result),
                throwable -> onAliAuthError(apiCallback, "\u963f\u91cc\u4e91\u5b9e\u540d\u8ba4\u8bc1\uff1a", throwable));
    }

    public static Disposable getHomeBanner(HomeMenuReq req, ApiCallback apiCallback) {
        // A failed login check returns null; otherwise the banner call goes through
        // subscribeObservable with an empty tag and no retry.
        if (!LoginChecker.check()) {
            return null;
        }
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getHomeBanner(req), apiCallback);
    }

    /**
     * Error dispatch that keeps the caller's index but passes no extra.
     */
    private static void deliverFlaggedError(ApiCallback apiCallback, String tag, int index, Throwable e) {
        CallbackDispatcher.dispatchWithIndex(null, apiCallback, tag, e, null, index);
    }

    /**
     * Same steps as deliverErrorWithToast: a null error is dropped, otherwise dispatch under an
     * empty tag and then toast.
     */
    private static void forwardErrorWithToast(ApiCallback apiCallback, Throwable e) {
        if (e != null) {
            CallbackDispatcher.dispatch(null, apiCallback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    private static void onUserStartApp(String tag, ApiCallback apiCallback, HttpResult2 result) {
        // Logs the code and the full reply, then dispatches before the data is parsed, so the
        // callback runs whatever the parse below finds.
        Logger.debug(tag + result.getCode() + " " + result.toString());
        CallbackDispatcher.dispatch(result, apiCallback, tag, null);
        // HttpResult2 keeps its data as parsed JSON (a map), so it is read into a UserStartApp here;
        // a plain cast always threw.
        UserStartApp data = new com.google.gson.Gson().fromJson(new com.google.gson.Gson().toJsonTree(result.getData()), UserStartApp.class);
        // Only a parsed object whose getA() is true turns the report flag on; false leaves
        // CacheData as it was. A null getData() becomes a JSON null, which Gson reads back as
        // null, so this branch is skipped.
        if (data != null && data.getA()) {
            CacheData.INSTANCE.setReportLogData(true);
        }
    }

    /**
     * Swallows the error without logging; onIgnoredError reaches it.
     */
    private static void ignoreError(Throwable e) {}

    /**
     * Logs the full result, so result must be non-null, then dispatches with both extra and index.
     */
    private static void logAndDeliverFlaggedResult(String tag, ApiCallback apiCallback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "\u7ed3\u679c\uff1a" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, apiCallback, tag, null, extra, index);
    }

    /**
     * Same behavior as notifyHelloCallback: a null reply is ignored, otherwise code and message go
     * to the callback.
     */
    private static void notifyHelloCallbackQuietly(CallbackIntString callbackIntString, RefreshHello refreshHello) {
        if (refreshHello != null) {
            callbackIntString.onCallback(refreshHello.getCode(), refreshHello.getMsg());
        }
    }

    /**
     * 获取订单信息
     */
    public static void saveOrder(long l1, int i, int i1, long l2, Object o, ApiCallback apiCallback) {
        // Shows the loading indicator on PageRegistry's current activity before sending.
        // hideLoadingAndDispatch and hideLoadingAndDispatchError both close it, so it stays up
        // through every retry.
        PageRegistry.withCurrentActivity(activity -> showLoading(activity));
        // l1, i, i1 and l2 go to OrderRequest by position, with no checks on any of them.
        OrderRequest request = new OrderRequest(l1, i, i1, l2);
        Logger.info("\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f--\u8bf7\u6c42\u53c2\u6570= " + request.toString());
        // The caller's o travels to both handlers and comes back as the dispatch extra.
        RetrofitHelper.INSTANCE.service().saveOrders(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> hideLoadingAndDispatch("\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f", apiCallback, o, result),
                throwable -> hideLoadingAndDispatchError(apiCallback, "\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f", o, throwable));
    }

    public static Disposable writePaper(WritePaperReq req, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().writePaper(req), apiCallback);
    }

    /**
     * Public route to onFloatScreenInfo, which calls onSuccess directly for every code.
     */
    public static void onFloatScreenResult(ApiCallback apiCallback, HttpResult result) {
        onFloatScreenInfo(apiCallback, result);
    }

    /**
     * Relays to processCallbackResult: log the reply, then dispatch it under an empty tag.
     */
    public static void reportCallbackResult(ApiCallback apiCallback, HttpResult result) {
        processCallbackResult(apiCallback, result);
    }

    /**
     * Relays to processFlaggedError, which keeps the index but no extra on the error path.
     */
    public static void reportFlaggedError(ApiCallback apiCallback, String tag, int index, Throwable e) {
        processFlaggedError(apiCallback, tag, index, e);
    }

    public static void reportCallbackError(ApiCallback apiCallback, Throwable e) {
        processCallbackError(apiCallback, e);
    }

    /**
     * 应用启动初始化
     */
    public static void appInit(ApiCallback apiCallback) {
        // The stored id is sent with a fixed channel string and a fixed version string; the id is
        // not checked.
        AppInitRequest request = new AppInitRequest(AppSettings2.INSTANCE.getMUserId2(), "ui7_leliao_xiaomi", "4.0.4");
        Logger.info("\u5e94\u7528\u542f\u52a8\u521d\u59cb\u5316" + request.toString());
        RetrofitHelper.INSTANCE.service().appInit(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onAppInitSuccess("\u5e94\u7528\u542f\u52a8\u521d\u59cb\u5316", apiCallback,
                result),
                throwable -> onAppInitError("\u5e94\u7528\u542f\u52a8\u521d\u59cb\u5316", apiCallback, throwable));
    }

    // Cleared when a comment request finishes or times out
    private static boolean commentSubmitting;

    /**
     * Checks the userId argument rather than the stored id: zero or negative returns null and the
     * callback is not called.
     */
    public static Disposable getH5Url(Activity activity, long userId, ApiCallback callback) {
        if (userId <= 0L) return null;
        UserId request = new UserId(userId);
        Logger.logTagged("获取H5链接", "--请求参数--" + request);
        // Runs on Schedulers.io() and reports on the main thread; the activity is passed back
        // through dispatchWithActivity on both paths.
        return RetrofitHelper.INSTANCE.service().getHtmlUrl(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onHtmlUrlResult("获取H5链接", activity, callback, result),
                        throwable -> onHtmlUrlError(activity, callback, "获取H5链接", throwable));
    }

    /**
     * String concatenation prints a null result as null rather than throwing; the result is then
     * dispatched with no extra.
     */
    private static void logRequestResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "请求结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Another null-filtering dispatch: a null reply is dropped and the callback is never told.
     */
    private static void dispatchNonNullResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Uses the four-argument dispatch overload, which has no extra argument.
     */
    private static void notifyError(ApiCallback callback, String tag, Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, tag, throwable);
    }

    /**
     * Runs one of three paths before the dispatch. A non-zero code toasts its message; code 0 with
     * data whose getK() is non-empty shows the cancel-hide dialog on the current activity;
     * anything else shows nothing.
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
        // The dispatch runs in every branch, so the callback hears about error codes too, with
        // from as the extra and type as the index.
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, from, type);
    }

    /**
     * Logs the error message and dispatches with from and type, matching the extra and index on
     * the success path.
     */
    private static void handleGiftReportError(String tag, ApiCallback callback, Object from, int type, Throwable t) {
        Logger.print(tag + "结果：" + t.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, null, from, type);
    }

    private static void reportStringCallbackError(CallbackIntString callback, Throwable t) {
        if (t != null) {
            callback.onCallback(-1, t.getMessage());
        }
    }

    /**
     * The stored id and targetUserId go into PersonaRequest; a non-positive getA() returns before
     * logging, with no callback.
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

    /**
     * Public so lambdas or method references elsewhere can name it; it passes its arguments
     * unchanged to onTaggedObjectError.
     */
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
     * Login is checked, but the call carries no request body; both handlers use the same tag.
     */
    public static Disposable downloadAppResources(ApiCallback callback) {
        if (!LoginChecker.check()) return null;
        return RetrofitHelper.INSTANCE.service().appResLoad().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onAppResLoadResult("APP资源下载", callback, result),
                        throwable -> onAppResLoadError("APP资源下载", callback, throwable));
    }

    public static void requestImageList(long userId, long targetUserId, Object payload, ApiCallback callback) {
        // The fixed 1 fills the third FindPicOrVideo slot; userId and targetUserId are used as
        // given, without a check.
        FindPicOrVideo request = new FindPicOrVideo(userId, targetUserId, 1);
        // payload comes back with the reply as the dispatch extra on both paths.
        RetrofitHelper.INSTANCE.service().getImageList(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onImageListResult(callback, "获取相册", payload, result),
                        throwable -> onImageListError(callback, "获取相册", payload, throwable));
    }

    private static void dispatchError(ApiCallback callback, String tag, Throwable t) {
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    private static void dispatchErrorAndToast(ApiCallback callback, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, "", t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    /**
     * Closes the loading indicator that requestTelCode put up before doing anything else, then
     * logs the reply, null included.
     */
    private static void handleDataResult(String tag, ApiCallback callback, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        Logger.print(tag + "_" + result);
        // Success needs a non-null result, code 0 and a callback. onSuccess then runs only when
        // data is non-null, so a code-0 reply with no data calls nothing, and the early return
        // keeps onFail from running.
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
        // Any other non-null reply goes to onFail with its message and code; for example code 5
        // with message m gives onFail(m, 5, 0). A null result or a null callback gets no call.
        if (result != null && callback != null) {
            callback.onFail(result.getMsg(), result.getCode(), 0);
        }
    }

    private static void dispatchTypedError(ApiCallback callback, String tag, Object payload, int type, Throwable t) {
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, t, payload, type);
    }

    private static void dispatchResultIfPresent(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * Like dispatchResultIfPresent but keeps the caller's tag; a null result is still dropped.
     */
    private static void dispatchTaggedResultIfPresent(ApiCallback callback, String tag, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, tag, null, null);
        }
    }

    /**
     * Reads the stored id once and returns before building anything when it is zero or negative.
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

    /**
     * Relays to onResult2, which itself forwards to handleResult2.
     */
    public static void relayResult2(ApiCallback callback, HttpResult2 result) {
        onResult2(callback, result);
    }

    /**
     * Error dispatch that keeps type as the index, with no extra.
     */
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
        // Logs with the tag and the request as separate arguments; the bean is sent as given, with
        // no id check.
        Logger.logTagged("申请注销：", "请求参数：" + request);
        RetrofitHelper.INSTANCE.service().applyLogout(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onApplyLogoutResult(activity, callback, "申请注销：", result),
                        throwable -> onApplyLogoutError(activity, callback, "申请注销：", throwable));
    }

    public static void requestLoveStoryEnterInfo(ApiCallback callback) {
        // CommonUtils.getUserId() supplies the id, followed by fixed 1 and 2; a non-positive
        // getA() returns with no callback.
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
     * Clears commentSubmitting and shows a fixed toast; no ApiCallback is told, so a caller
     * waiting on one hears nothing from this path.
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
     * Logs the reply at trace level before branching; the result may be null and is still
     * dispatched at the end.
     */
    private static void handleLiveActResult(String tag, ApiCallback callback, Object payload, int type, HttpResult result) {
        Logger.trace(tag + "成功:" + result);
        if (result != null && result.getCode() != 0) {
            // Codes 9 and 10 go to SettingUtil.dealError with the top activity from ActivityUtils;
            // any other non-zero code only toasts its message, and only when that message is
            // non-empty.
            if (result.getCode() != 9 && result.getCode() != 10) {
                if (!TextUtils.isEmpty(result.getMsg())) {
                    ToastUtil.show(result.getMsg());
                }
            } else {
                Logger.trace(tag + "成功:error");
                SettingUtil.INSTANCE.dealError(result.getCode(), com.blankj.utilcode.util.ActivityUtils.getTopActivity(), result.getMsg());
            }
        } else if (result != null && result.getData() != null) {
            LiveAct data = (LiveAct) result.getData();
            if (data.getK() > 0) {
                TextUtils.isEmpty(data.getL());
            }
            if (!TextUtils.isEmpty(data.getV())) {
                new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(), data.getV());
            }
        }
        // Dispatched in every branch with payload as extra and type as index, so error codes reach
        // the callback as well.
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, payload, type);
    }

    private static void dispatchErrorWithToast(ApiCallback callback, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, "", t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    /**
     * Like dispatchErrorWithToast but keeps the caller's tag instead of an empty one.
     */
    private static void dispatchTaggedErrorWithToast(ApiCallback callback, String tag, Throwable t) {
        if (t != null) {
            CallbackDispatcher.dispatch(null, callback, tag, t, null);
            AppUtil.showToast(t.getMessage());
        }
    }

    /**
     * from and type come back as the dispatch extra and index; the request bean is sent unchecked.
     */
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

    /**
     * Relays to onRequestThrowable, which dispatches the error under an empty tag.
     */
    public static void relayRequestThrowable(ApiCallback callback, Throwable t) {
        onRequestThrowable(callback, t);
    }

    public static void relayNamedFailure(String tag, ApiCallback callback, Throwable t) {
        onNamedFailure(tag, callback, t);
    }

    /**
     * Reports to a CallbackInt: the HttpResult2 code on success, or -1 on any error. There is no
     * retry.
     */
    public static Disposable requestQuickMatch(LongLongRequest request, CallbackInt callback) {
        return RetrofitHelper.INSTANCE.service().backgroundWaitQuickMatch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onQuickMatchResult(callback, result),
                        throwable -> onQuickMatchError(callback, throwable));
    }

    public static void requestLoveStoryNotPass(long uidB, ApiCallback callback) {
        // uidB is sent with the stored id as given; neither value is checked.
        LoveNotPassRequest request = new LoveNotPassRequest(AppSettings2.INSTANCE.getMUserId2(), uidB);
        Logger.print("获取未通过投稿信息_" + request);
        RetrofitHelper.INSTANCE.service().getLoveStoryNotPassInfo(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLoveStoryNotPassResult("获取未通过投稿信息_", callback, result),
                        throwable -> onLoveStoryNotPassError("获取未通过投稿信息_", callback, throwable));
    }

    /**
     * Logs the reply through toString, so result must be non-null.
     */
    private static void onCommentResult(String tag, Runnable runnable, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        // The flag is cleared and the pending timeout removed before anything else, so the timeout
        // toast cannot fire after a reply has arrived.
        commentSubmitting = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        // Non-zero codes go to dealWithErrorReqToast with the current activity; the callback is
        // dispatched either way.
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
     * Same as onFloatScreenInfo for the wall-display reply: onSuccess runs for every code, with
     * index 0, and both arguments must be non-null.
     */
    private static void handleWallInfo(ApiCallback callback, HttpResult result) {
        Logger.log("获取电视墙展示信息:" + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    /**
     * Logs only a fixed failure marker, not the message, then dispatches the error with payload
     * and type.
     */
    private static void logFailureAndDispatch(String tag, ApiCallback callback, Object payload, int type, Throwable t) {
        Logger.print(tag + "_失败");
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, t, payload, type);
    }

    /**
     * A null reply skips both checks but is still dispatched. A non-zero code goes to dealError;
     * on code 0, data cast to HelloData with a non-empty getA() shows the cancel-hide dialog.
     */
    private static void handleHelloResult(ApiCallback callback, String tag, Object from, int type, HttpResult data) {
        if (data != null) {
            if (data.getCode() != 0) {
                SettingUtil.INSTANCE.dealError(data.getCode(), PageRegistry.getCurrentActivity(), data.getMsg());
            } else if (data.getData() != null && !TextUtils.isEmpty(((HelloData) data.getData()).getA())) {
                new VipDialogManager().showCancelHideDialog(PageRegistry.getCurrentActivity(), ((HelloData) data.getData()).getA());
            }
        }
        CallbackDispatcher.dispatchWithIndex(data, callback, tag, null, from, type);
    }

    private static void logSuccessAndDispatch(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * payload comes back as the dispatch extra; the user bean is sent as given.
     */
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

    /**
     * Relays to onRefreshHello, which logs and ignores a null reply.
     */
    public static void relayRefreshHello(CallbackIntString callback, RefreshHello data) {
        onRefreshHello(callback, data);
    }

    public static void relayTaggedObjectResponse(ApiCallback callback, String tag, Object payload, HttpResult result) {
        onTaggedObjectResponse(callback, tag, payload, result);
    }

    public static void relayNamedResultReceived(String tag, ApiCallback callback, HttpResult result) {
        onNamedResultReceived(tag, callback, result);
    }

    public static Disposable bindInvite(String inviteCode, ApiCallback callback) {
        // Wraps the stored id and the invite code without checks; there is no retry, and the
        // Disposable lets the caller cancel.
        return RetrofitHelper.INSTANCE.service().bindInvite(new BindInvite(AppSettings2.INSTANCE.getMUserId2(), inviteCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onBindInviteResult("注册后绑定邀请关系", callback, result),
                        throwable -> onBindInviteError("注册后绑定邀请关系", callback, throwable));
    }

    public static Disposable requestPerfectInfoBar(ApiCallback callback) {
        UserId request = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // A non-positive getA() returns null before any request, and the callback is not called.
        if (request.getA() <= 0L) return null;
        return RetrofitHelper.INSTANCE.service().getPerfectInfoBar(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPerfectInfoBarResult("获取完善资料", callback, result),
                        throwable -> onPerfectInfoBarError("获取完善资料", callback, throwable));
    }

    /**
     * Clears commentSubmitting and removes the timeout before dispatching, so no timeout toast
     * follows an error.
     */
    private static void onResultFailure(Runnable runnable, ApiCallback callback, String tag, Throwable t) {
        commentSubmitting = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    /**
     * Null-filtering dispatch for HttpResult2 replies, using the four-argument overload.
     */
    private static void dispatchResult2IfPresent(ApiCallback callback, HttpResult2 result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null);
        }
    }

    /**
     * Logs a fixed trace marker and the full result, which must be non-null, then dispatches with
     * payload and type.
     */
    private static void handleIntimacyClickResult(String tag, ApiCallback callback, Object payload, int type, HttpResult result) {
        Logger.trace("点击亲密度图标5");
        Logger.print(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, payload, type);
    }

    private static void dispatchTypedFailure(ApiCallback callback, String tag, Object payload, int type, Throwable t) {
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, t, payload, type);
    }

    private static void logErrorAndDispatch(String tag, ApiCallback callback, Throwable t) {
        Logger.log(tag + "--异常= " + t.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, t, null);
    }

    public static void requestQuickAccostList(int dialogFlag, Object payload, ApiCallback callback) {
        // The tag embeds dialogFlag, so the logs show which mode asked; for example 1 gives a tag
        // ending in 1.
        String tag = "男号获取每日缘分列表--是不是弹框--" + dialogFlag;
        // dialogFlag is also sent in QuickAccostRequest after the id from CommonUtils.getUserId().
        QuickAccostRequest request = new QuickAccostRequest(CommonUtils.getUserId(), dialogFlag);
        Logger.print(tag + request.toString());
        // Success runs through the public relayTaggedObjectResult, which lands in
        // onTaggedObjectResult with payload as extra.
        RetrofitHelper.INSTANCE.service().getQuickAccostUserManV2(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> relayTaggedObjectResult(callback, tag, payload, result),
                        throwable -> onQuickAccostListError(callback, tag, payload, throwable));
    }

    public static void relayLogErrorAndDispatch(String tag, ApiCallback callback, Throwable t) {
        logErrorAndDispatch(tag, callback, t);
    }

    /**
     * 上报app启动
     */
    public static void syncStartApp(long mUserId2, Object extra, ApiCallback apiCallback) {
        // The tracking id and the IMEI are read on the calling thread before the request is built;
        // mUserId2 comes from the caller and is not checked. extra does not reach any handler.
        String udid = TrackAgent.getId();
        String imei = DeviceConfig.getImei(AppContext.getContext());
        // StartAppReq takes its values by position: user id, IMEI, the tracking id, then the value
        // from DeviceUtils.getAndroidID(). Keep this order if the constructor changes.
        StartAppReq today = new StartAppReq(mUserId2, imei, udid, com.blankj.utilcode.util.DeviceUtils.getAndroidID());
        Logger.log("应用启动初始化" + today.toString());
        // The reply arrives as HttpResult2 and goes to onUserStartApp; errors go through
        // dispatchFailureLambda to dispatchFailure.
        RetrofitHelper.INSTANCE.service().getSyncUserStartApp(today)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(ccRegistResult2 -> onUserStartApp("应用启动初始化", apiCallback, ccRegistResult2),
                        throwable -> dispatchFailureLambda(apiCallback, "应用启动初始化", throwable));
    }

    public static void handleWallInfoLambda(ApiCallback apiCallback, HttpResult result) {
        handleWallInfo(apiCallback, result);
    }

    /**
     * 获取飘屏展示信息
     */
    public static void loadBarrageNotice(Activity activity, long userIdReq, Object extra, ApiCallback apiCallback) {
        // userIdReq is wrapped as given, with no positive check.
        UserId userId2 = new UserId(userIdReq);
        Logger.log("获取飘屏展示信息:" + userId2.toString());
        // Success calls onFloatScreenInfo, so the callback's onSuccess runs for every code.
        RetrofitHelper.INSTANCE.service().getBarrageNotifyContent(userId2)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onFloatScreenInfo(apiCallback, result), throwable -> onBarrageNoticeError(apiCallback, "获取飘屏展示信息", throwable));
    }

    /**
     * Private; only startBackgroundTask calls it, on a new thread.
     */
    private static void checkVersion2(ApiCallback apiCallback) {
        // Builds the check from fixed channel, version and package strings, the device id from
        // CommonUtils, and Build.MODEL and Build.VERSION.RELEASE for the device model and OS
        // release.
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
        // Writes a fixed trace marker before the request, so this step can be found in the trace
        // log.
        Logger.trace("我是神明 Number2 start");
        Logger.print("上传用户资料，一步注册--" + perfectNew.toString());
        // Success goes to reportNumber2Success and errors to logErrorLambda, which lands in
        // logError.
        RetrofitHelper.INSTANCE.service().completeBaseInfo(perfectNew)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> reportNumber2Success("上传用户资料，一步注册--", apiCallback, result), throwable -> logErrorLambda("上传用户资料，一步注册--", apiCallback, throwable));
    }

    /**
     * 发送自动打招呼信息
     */
    public static void sendAutoHello(SendJallaLixHttpResultV2 sendJallaLixHttpResultV2, Object extra, int index, ApiCallback apiCallback) {
        // extra and index come back with the reply; success runs through handleHelloResultLambda
        // into handleHelloResult, which may show the cancel-hide dialog.
        Logger.print("发送自动打招呼信息" + sendJallaLixHttpResultV2.toString());
        RetrofitHelper.INSTANCE.service().sendAutoHelloInfo(sendJallaLixHttpResultV2)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleHelloResultLambda(apiCallback, "发送自动打招呼信息", extra, index, result), throwable -> onAutoHelloError(apiCallback, "发送自动打招呼信息", extra, index, throwable));
    }

    /**
     * 获取用户备注昵称
     */
    public static void requestRemarkNames(List list, Object extra, int index, ApiCallback apiCallback) {
        // Uses the same IntimacyInfoRequest as requestIntimacyInfoList, but against the
        // remark-name endpoint and without the 200-entry limit.
        IntimacyInfoRequest intimacyInfoRequest = new IntimacyInfoRequest(AppSettings2.INSTANCE.getMUserId2(), list);
        Logger.print("获取用户备注昵称_" + intimacyInfoRequest);
        RetrofitHelper.INSTANCE.service().requestUserRemarkName(intimacyInfoRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onRemarkNamesResult("获取用户备注昵称", apiCallback, extra, index, result), throwable -> onRemarkNamesError("获取用户备注昵称", apiCallback, extra, index, throwable));
    }

    public static Disposable likeVoice(LikeReq likeReq, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().dataVoiceLike(likeReq), apiCallback);
    }

    /**
     * 获取自己的语音
     */
    public static Disposable fetchSelfVoice(VoiceReq voiceReq, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getSelfVoice(voiceReq), apiCallback);
    }

    public static Disposable fetchSecretPaper(HashMap stringIntegerHashMap, ApiCallback apiCallback) {
        // Writes the stored id into the caller's map under the key userId, replacing any value
        // already there; the map keeps that entry after the call returns.
        stringIntegerHashMap.put("userId", AppSettings2.INSTANCE.getMUserId2());
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getSecretPaper(stringIntegerHashMap), apiCallback);
    }

    public static Disposable fetchSecretPaperTips(UserSecretPaperTipsReq userSecretPaperTipsReq, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().secretPaperGetTips(userSecretPaperTipsReq), apiCallback);
    }

    /**
     * The stored id is wrapped in UserIdReq without a check.
     */
    public static Disposable fetchSecretPaperMain(ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().secretPaperMain(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), apiCallback);
    }

    public static Disposable fetchStarConfig(ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getStarConfig(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), apiCallback);
    }

    /**
     * 移除管理员
     */
    public static Disposable removeRoomAdmin(RoomUserOptReq roomUserOptReq, ApiCallback apiCallback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().roomRemoveAdmin(roomUserOptReq), apiCallback);
    }

    /**
     * 删除自定义招呼
     */
    public static void deleteHelloContent(DelHelloContentRequest delHelloContentRequest, ApiCallback apiCallback) {
        // Logged and sent as given, with no id check and no cancel handle.
        Logger.print("自定义招呼删除_参数请求：" + delHelloContentRequest);
        RetrofitHelper.INSTANCE.service().getdelHelloContent(delHelloContentRequest)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onDeleteHelloResult("自定义招呼删除_", apiCallback, result), throwable -> onDeleteHelloError(apiCallback, "自定义招呼删除_", throwable));
    }

    /**
     * 调用删除主页背景视频
     */
    public static Disposable deleteVideoCover(RequestUserInfo requestUserInfo, CallbackIntString callbackIntString) {
        // Reports to a CallbackIntString: the reply's code and message, or -1 with the error
        // message; a null reply calls nothing.
        return RetrofitHelper.INSTANCE.service().delVideoCover(requestUserInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onDeleteVideoCoverResult(callbackIntString, result), throwable -> onDeleteVideoCoverError(callbackIntString, throwable));
    }

    /**
     * 调用删除访客
     */
    public static Disposable deleteVisitor() {
        // Has no callback: the reply and any error are only logged through the two method
        // references, and the returned Disposable is the caller's only handle.
        return RetrofitHelper.INSTANCE.service().delVisitor(new UserId(AppSettings2.INSTANCE.getMUserId2()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApiRequests::onDeleteVisitorResult, ApiRequests::onDeleteVisitorError);
    }

    public static void notifyFailure3Lambda(ApiCallback callback, String tag, Throwable throwable) {
        notifyFailure3(callback, tag, throwable);
    }

    public static void logSuccessResultLambda(String tag, ApiCallback callback, HttpResult result) {
        logSuccessResult(tag, callback, result);
    }

    /**
     * Relays to cancelLikeCallback, which removes the like timeout and dispatches the error.
     */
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
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * Shows the loading indicator on the given activity; saveOrder reaches it through
     * PageRegistry.withCurrentActivity.
     */
    private static void showLoading(Activity activity) {
        LoadingManager.getInstance().show(activity);
    }

    /**
     * ListCallback takes only a message, so only getMessage() is passed on and the throwable's
     * type is lost.
     */
    private static void failListCallback(String tag, ListCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        callback.onFail(throwable.getMessage());
    }

    /**
     * Five-argument overload of logResultAndDeliver: logs the full result, which must be non-null,
     * and dispatches it with data as extra and the index.
     */
    private static void logResultAndDeliver(String tag, ApiCallback callback, Object data, int index, HttpResult result) {
        Logger.print(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, data, index);
    }

    private static void logAndHandleError(String tag, ApiCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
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
     * Closes the loading indicator before dispatching the reply with the activity; unlike
     * dismissAndDeliverResult, nothing is logged afterward, so a null result is passed on.
     */
    private static void dismissAndHandleResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    /**
     * Calls onSuccess directly with index 0 whatever the code; result must be non-null.
     */
    private static void logAndDeliverSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    /**
     * Five-argument overload of logErrorAndDeliver: keeps data and index on the error path.
     */
    private static void logErrorAndDeliver(String tag, ApiCallback callback, Object data, int index, Throwable throwable) {
        Logger.print(tag + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, throwable, data, index);
    }

    /**
     * Non-zero codes go to dealError with the given activity before dispatch; a null result skips
     * that check and is still dispatched.
     */
    private static void handleResultWithError(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        if (result != null && result.getCode() != 0) {
            SettingUtil.INSTANCE.dealError(result.getCode(), activity, result.getMsg());
        }
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void logSuccessAndHandle(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * onQuickMatchResult and onQuickMatchError are overloaded on the callback type. Passing an
     * ApiCallback here picks the versions that dispatch, while requestQuickMatch passes a
     * CallbackInt and gets the versions that call onBack.
     */
    public static Disposable robQuickMatchOrder(LongLongRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().robQuickMatchOrder(request).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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

    private static void notifyHelloError(CallbackIntString intStringCallback, Throwable throwable) {
        if (throwable != null) {
            intStringCallback.onCallback(-1, throwable.getMessage());
        }
    }

    /**
     * Closes loading, then dispatches the error with the activity; nothing is logged.
     */
    private static void dismissAndHandleError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    /**
     * Logs only a fixed ok marker; the result and data go to dispatch as the result and extra.
     */
    private static void logOkAndHandle(String tag, ApiCallback callback, Object data, HttpResult result) {
        Logger.print(tag + "ok");
        CallbackDispatcher.dispatch(result, callback, tag, null, data);
    }

    /**
     * Also reached through onActivityRequestError; it dispatches the error with the activity and
     * no extra.
     */
    private static void handleActivityError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    private static void logFailure(String tag, ApiCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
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

    private static void ignoreResult(HttpResult result) {}

    private static void deliverSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    // Hands the result to the callback on the main thread.
    private static void postResult(String tag, ApiCallback callback, HttpResult result) {
        PageRegistry.mainHandler.post(new ResultPostTask(tag, result, callback));
    }

    /**
     * Logs only a fixed fail marker; the error and data are dispatched.
     */
    private static void logFailAndHandle(String tag, ApiCallback callback, Object data, Throwable throwable) {
        Logger.print(tag + "fail");
        CallbackDispatcher.dispatch(null, callback, tag, throwable, data);
    }

    private static void logResultAndCallback(String tag, ApiCallback callback, Object data, int index, HttpResult result) {
        Logger.print(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, data, index);
    }

    /**
     * Like dismissAndDeliverResult, but logs through Logger.logTag; it also reads getCode and
     * getMsg after dispatch, so result must be non-null.
     */
    private static void dismissAndLogResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        Logger.logTag(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    public static void notifyResultWithObjectLambda(ApiCallback callback, String tag, Object data, HttpResult result) {
        notifyResultWithObject(callback, tag, data, result);
    }

    public static void dispatchResultLambda(ApiCallback callback, String tag, HttpResult result) {
        dispatchResult(callback, tag, result);
    }

    /**
     * syncStartApp's error lambda reaches dispatchFailure this way.
     */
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

    private static void skipError(Throwable throwable) {}

    /**
     * Direct onFail with the tag plus message, code -1 and index 0, as in failWithMessage.
     */
    private static void deliverFailure(ApiCallback callback, String tag, Throwable throwable) {
        callback.onFail(tag + throwable.getMessage(), -1, 0);
    }

    private static void reportFailure(String tag, ApiCallback callback, Throwable throwable) {
        Logger.log(tag + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, throwable, null);
    }

    /**
     * Logs the reply under the tag, then dispatches with the activity.
     */
    private static void logAndHandleResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.logTag(tag, "--接口结果--" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void logErrorResultDeliver(String tag, ApiCallback callback, Object data, int index, Throwable throwable) {
        Logger.print(tag + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, throwable, data, index);
    }

    private static void dismissAndLogError(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
        Logger.logTag(tag, "异常结果：" + throwable.getMessage());
    }

    /**
     * Public route into handleHelloResult, used by sendAutoHello's success lambda.
     */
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
        // Logged through toString, so req must be non-null; nothing here stops repeated deletes
        // while one is pending.
        Logger.print("删除评论：参数请求：" + req.toString());
        RetrofitHelper.INSTANCE.service().deleteComment(req).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onDeleteCommentResult("删除评论：", callback, result),
                        throwable -> onDeleteCommentError(callback, "删除评论：", throwable));
    }

    /**
     * 获取验证码
     */
    public static void requestTelCode(PhoneCodeRequest request, ApiCallback callback) {
        // The loading indicator goes up on the current activity before the request;
        // handleDataResult closes it when a reply arrives.
        LoadingManager.getInstance().show(PageRegistry.getCurrentActivity());
        Logger.print("获取验证码_" + request);
        // handleDataResult calls onSuccess or onFail directly rather than going through
        // CallbackDispatcher.
        RetrofitHelper.INSTANCE.service().getTelCode(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> handleDataResult("获取验证码", callback, result),
                        throwable -> onTelCodeError(callback, "获取验证码", throwable));
    }

    private static void logReturnResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.print(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void forwardSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.log(tag + result.getCode() + " " + result.toString());
        callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    private static void handleActivityFailure(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
    }

    /**
     * After closing loading and dispatching, any non-empty message is toasted; result must be
     * non-null for getMsg and the log.
     */
    private static void dismissAndToastResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
        if (!TextUtils.isEmpty(result.getMsg())) {
            ToastUtil.show(result.getMsg());
        }
        Logger.logTag(tag,
                "成功结果：" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    public static Disposable sendFamilyInvite(SendInviteRequest request, ApiCallback callback) {
        // Sent as given with no retry; both handlers use an empty tag.
        return RetrofitHelper.INSTANCE.service().sendFamilyInvite(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFamilyInviteResult(callback, result),
                        throwable -> onFamilyInviteError(callback, throwable));
    }

    /**
     * Page size shared by requestUserProps and requestExpiredGifts; being public and mutable, a
     * change applies to both from their next call.
     */
    public static int pageSize = 20;

    public static Disposable requestTvNotifyContent(ApiCallback callback) {
        // Read once into id and checked; zero or negative returns null with no callback.
        final long id = AppSettings2.INSTANCE.getMUserId2();
        if (id <= 0) {
            return null;
        }
        UserId userId = new UserId(id);
        Logger.debug("获取电视墙展示信息:" + userId.toString());
        // Success goes to handleWallInfo, which calls onSuccess for every code.
        return RetrofitHelper.INSTANCE.service()
                .getTVNotifyContent(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> handleWallInfo(callback, result),
                        error -> onTvNotifyError(callback, "获取电视墙展示信息", error));
    }

    public static Disposable muteRoomUser(RoomUserOptReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomMuteUser(request), callback);
    }

    public static Disposable sendMissedCallMessage(LongLongRequest request) {
        // No callback: the reply and errors are only logged, so the caller learns nothing about
        // the outcome.
        return RetrofitHelper.INSTANCE.service()
                .sendMissedCallSysMsg(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onMissedCallResult(result),
                        error -> onMissedCallError(error));
    }

    /**
     * 点赞
     */
    public static void likeDynamic(final LikeDynamicRequest likeDynamicReqData, final ApiCallback callback) {
        // 上一次点赞未结束或未超时时忽略
        if (toggleJustClick) {
            return;
        }
        // Set before the timeout is posted, so every later call returns early until a reply, an
        // error or the timeout clears it.
        toggleJustClick = true;
        // The Runnable is kept in a local so that both handlers can remove this exact instance
        // from mainHandler.
        Runnable outOfTime = () -> onLikeTimeout();
        // If no reply comes within 3000 ms, onLikeTimeout clears the flag and toasts. For example
        // a tap at 0 ms blocks a tap at 1000 ms, while a reply at 800 ms clears the flag and
        // cancels the toast.
        PageRegistry.mainHandler.postDelayed(outOfTime, 3000);
        Logger.info("动态点赞参数请求：" + likeDynamicReqData.toString());
        // Retries run while the flag stays set; the timeout does not stop them, so a reply after
        // 3000 ms is still dispatched.
        RetrofitHelper.INSTANCE.service()
                .getlikeDynamic(likeDynamicReqData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onLikeResult(outOfTime, "动态点赞", callback, result)
                        , error -> onLikeError(outOfTime, callback, "动态点赞", error));
    }

    /**
     * Shared by all likes for any post: while true, every likeDynamic call returns early without a
     * callback.
     */
    private static boolean toggleJustClick;

    public static void requestInteractNotify(DynamicNotifyReq request, final ApiCallback callback) {
        Logger.info("互动通知列表：参数请求：" + request.toString());
        // Sent as given with no id check; both handlers carry the same tag.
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
    public static Disposable inviteToLive(SendInviteRequest data, ApiCallback callback) {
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
        // The stored id and tuid form the request; a non-positive getA() returns before logging,
        // with no callback.
        PersonaRequest request = new PersonaRequest(AppSettings2.INSTANCE.getMUserId2(), tuid);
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
    public static Disposable fetchPersonaDynamics(PersonaDynamicRequest request, final ApiCallback callback) {
        // Checks getA() on the caller's request and returns null when it is not positive.
        if (request.getA() <= 0) {
            return null;
        }
        Logger.info("用户动态参数请求：" + request.toString());
        return RetrofitHelper.INSTANCE.service()
                .requestPersonaDynamic(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onPersonaDynamicResult("用户动态", callback, result)
                        , error -> onPersonaDynamicError(callback, "用户动态", error));
    }

    /**
     * 发送华为授权
     */
    public static void sendHuaweiAuthor(int status, Object source, ApiCallback callback) {
        // When AppConfig.isAuthorForcedOn() is true, the status parameter is overwritten, so the
        // request and its logs show 1 whatever the caller passed; for example 0 becomes 1.
        if (AppConfig.isAuthorForcedOn()) {
            status = 1;//部分渠道默认开启
        }
        // The stored id is not checked; the bean holds it and the final status.
        RequestDataOne requestData = new RequestDataOne(AppSettings2.INSTANCE.getMUserId2(), status);
        Logger.info("发送华为授权华为授权状态请求数据：" + requestData.toString());
        Logger.info("发送华为授权" + requestData.toString());
        RetrofitHelper.INSTANCE.service()
                .sendHuaWeiAuthor(requestData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> relayHuaweiAuthResult(callback, "发送华为授权", source, result),
                        error -> onHuaweiAuthorError(callback, "发送华为授权", source, error));
    }

    /**
     * 获取用户道具
     */
    public static void requestUserProps(int startPage, final ListCallback callback) {
        // Each call asks for one page of pageSize entries starting at startPage; for example
        // startPage 2 with the default of 20.
        PageRequest2 req = new PageRequest2(AppSettings2.INSTANCE.getMUserId2(), startPage, pageSize);
        Logger.debug("获取用户道具列表_" + req);
        // ListCallback results bypass CallbackDispatcher; errors reach onUserPropsError, which
        // passes on only the message.
        RetrofitHelper.INSTANCE.service()
                .getUserCommonPropList(req)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> forwardMyPropListResult("获取用户道具列表", callback, result),
                        error -> onUserPropsError("获取用户道具列表", callback, error));
    }

    /**
     * 获取用户已过期道具
     */
    public static void requestExpiredGifts(int startPage, final ListCallback callback) {
        // Same paging as requestUserProps against the expired list; onExpiredGiftsResult calls
        // onSuccess on code 0 and onFail otherwise.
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
        // Checks getA() on the caller's request; a non-positive value returns with no callback.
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
    public static Disposable setRoomAdmin(RoomUserOptReq roomUserOptReq, ApiCallback callback) {
        // The room management calls share subscribeObservable: no request log, no retry, and an
        // empty tag on the reply.
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomSetAdmin(roomUserOptReq), callback);
    }

    /**
     * 踢出直播间
     */
    public static Disposable kickRoomUser(RoomUserOptReq roomUserOptReq, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomKickUser(roomUserOptReq), callback);
    }

    /**
     * 用户举报
     */
    public static Disposable requestUserReport(UserCoReportReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .getUserReport(request), callback);
    }

    /**
     * 获取用户纸条
     */
    public static Disposable requestSecretPaper(ApiCallback callback) {
        // The stored id is wrapped without a check.
        UserIdReq request = new UserIdReq(AppSettings2.INSTANCE.getMUserId2());
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getUserSecretPaper(request), callback);
    }

    /**
     * 解除禁言
     */
    public static Disposable unmuteRoomUser(RoomUserOptReq roomUserOptReq, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service()
                .roomUnMuteUser(roomUserOptReq), callback);
    }

    /**
     * 登录
     */
    public static Disposable loginNew(LoginRequest r, ApiCallback callback) {
        // Login goes through subscribeObservable, so there is no retry and the reply is dispatched
        // under an empty tag.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().newlogin(r), callback);
    }

    /**
     * 真心话
     */
    public static void sendTrueWordMessage(TrueWordRequest request, Object source, int position, ApiCallback callback) {
        // source and position come back as the dispatch extra and index.
        Logger.debug("真心话" + request.toString());
        RetrofitHelper.INSTANCE.service()
                .sendTrueWord(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> onTrueWordResult("真心话", callback, source, position, result),
                        error -> onTrueWordError("真心话", callback, source, position, error));
    }

    /**
     * Direct onFail with the tag joined to the message, code -1 and index 0.
     */
    private static void reportErrorSimple(ApiCallback callback, String tag, Throwable throwable) {
        callback.onFail(tag + throwable.getMessage(), -1, 0);
    }

    /**
     * 搭讪或拍一拍
     *
     * @param callback 回调
     */
    public static void interactWithUser(Activity activity, AccostRequest request, final ApiCallback callback) {
        // The request is not logged; the activity reaches both handlers for dispatchWithActivity.
        RetrofitHelper.INSTANCE.service().interact(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(t -> onInteractResult(activity, callback, "搭讪或拍一拍", t),
                        error -> onInteractError(activity, callback, "搭讪或拍一拍", error));
    }

    /**
     * Closes loading, dispatches the error with the activity, then logs through Logger.error.
     */
    private static void handleErrorDialog(Activity activity, ApiCallback callback, String tag, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, throwable, null);
        Logger.error(tag, "异常结果：" + throwable.getMessage());
    }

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

    /**
     * Swallows the error via ignoreError without logging.
     */
    public static void onIgnoredError(Throwable error) {
        ignoreError(error);
    }

    public static void onNamedResult(String tag, ApiCallback callback, HttpResult result) {
        handleNamedResult(tag, callback, result);
    }

    public static Disposable deleteSecretPaper(UserSecretPaperReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().deletePaper(request), callback);
    }

    private static void logAndDispatchActivityResult(String tag, Activity activity, ApiCallback callback, Object source,
                                                     HttpResult result) {
        // Logs the code and the full result, so result must be non-null, then dispatches with the
        // activity and source as extra.
        Logger.debug(tag + result.getCode() + " " + result.toString());
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, source);
    }

    private static void dispatchSourceResult(ApiCallback callback, String tag, Object source, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, source);
    }

    public static void onIndexedError(String tag, ApiCallback callback, Object source, int position, Throwable error) {
        handleIndexedError(tag, callback, source, position, error);
    }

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

    /**
     * Non-zero codes go to dealWithErrorReqToast on the current activity before dispatch; result
     * must be non-null.
     */
    private static void dispatchResultWithToast(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Overload of dispatchActivityError that also carries source as the extra.
     */
    private static void dispatchActivityError(Activity activity, ApiCallback callback, String tag, Object source,
                                              Throwable error) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, source);
    }

    private static void dispatchSourceError(ApiCallback callback, String tag, Object source, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, source);
    }

    /**
     * Logs only getData(), so result must be non-null, then dispatches with source as extra.
     */
    private static void logSuccessWithSource(String tag, ApiCallback callback, Object source, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, source);
    }

    public static void onCallbackResult(ApiCallback callback, HttpResult result) {
        handleCallbackResult(callback, result);
    }

    public static void onTaggedSourceError(String tag, ApiCallback callback, Object source, Throwable error) {
        handleTaggedSourceError(tag, callback, source, error);
    }

    public static void onDirectResult(ApiCallback callback, HttpResult result) {
        handleDirectResult(callback, result);
    }

    public static void onCallbackLabeledError(ApiCallback callback, String tag, Throwable error) {
        handleCallbackLabeledError(callback, tag, error);
    }

    private static void forwardError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void passOnError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void logSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void forwardSourceResult(ApiCallback callback, String tag, Object source, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, source);
    }

    private static void logErrorWithSource(String tag, ApiCallback callback, Object source, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, source);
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
        // Does not cancel the request; only the flag and a toast change, and a later reply is
        // still dispatched.
        toggleJustClick = false;
        ToastUtil.show("点赞超时", ToastUtil.STYLE_DEFAULT);
    }

    private static void logReturnedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logErrorResult(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void forwardSourceError(ApiCallback callback, String tag, Object source, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, source);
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
        // The reply's message is toasted on every reply, success included, before the log and the
        // dispatch.
        toggleJustClick = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        AppUtil.showToast(result.getMsg());
        Logger.info(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void relayError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void dispatchIfPresent(ApiCallback callback, String tag, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, tag, null, null);
        }
    }

    private static void logPositionResult(String tag, ApiCallback callback, Object source, int position,
                                          HttpResult result) {
        Logger.info(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, source, position);
    }

    private static void logAndDispatchError(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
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
        toggleJustClick = false;
        PageRegistry.mainHandler.removeCallbacks(runnable);
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void logAndDispatchResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logSuccessResult5(String msg, ApiCallback callback,
                                           HttpResult httpResult) {
        Logger.log(msg + "--成功结果= " + httpResult.getData());
        CallbackDispatcher.dispatch(httpResult, callback, msg, null, null);
    }

    private static void showErrorAndDispatch(ApiCallback callback,
                                              Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable,
                    null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    public static Disposable requestVoiceConfig(ApiCallback callback) {
        // The stored id is wrapped without a check.
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getVoiceConfig(new UserIdReq(AppSettings2.INSTANCE.getMUserId2())), callback);
    }

    public static Disposable setVoiceSign2(VoiceOptReq voiceOptReq, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().setVoiceSign(voiceOptReq), callback);
    }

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

    public static void relayHandleUserInfoResult(String msg, ApiCallback apicallback, Object eventbusmessage, int index, HttpResult httpResult) {
        handleUserInfoResult(msg, apicallback, eventbusmessage, index, httpResult);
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

    public static Disposable modifySelfIntroduction2(String intr, String videoSign,
                                                       boolean isSignFirst, ApiCallback callback) {
        // The stored id, intr, videoSign and isSignFirst go in by position.
        ModifySelfIntroductionReq modifySelfIntroductionReq = new ModifySelfIntroductionReq(AppSettings2.INSTANCE.getMUserId2(),
                intr, videoSign, isSignFirst);
        // getUserId() of the built request is checked; zero or negative returns null and the
        // callback is not called.
        if (modifySelfIntroductionReq.getUserId() <= 0L){
            return null;
        }
        Logger.print("修改个人介绍" + modifySelfIntroductionReq);
        return RetrofitHelper.INSTANCE.service().modifySelfIntroduction(modifySelfIntroductionReq)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> onModifySelfIntroductionResult("修改个人介绍", callback, httpResult),
                        throwable -> onModifySelfIntroductionError("修改个人介绍", callback,
                        throwable));
    }

    /**
     * No Disposable is returned, so the caller cannot cancel this request. retryWhen comes after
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

    public static void editMyDress(String name, String pic, Object extra, int Hitter, ApiCallback callback) {
        // The stored id, name and pic go in by position, with no check.
        MyDressEditRequest myDressEditRequest = new MyDressEditRequest(AppSettings2.INSTANCE.getMUserId2(),
                name, pic);
        Logger.print("编辑我的装扮_" + myDressEditRequest.toString());
        // Hitter is passed to both handlers as the dispatch index, with extra as the extra.
        RetrofitHelper.INSTANCE.service().editMyDressShow(myDressEditRequest).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onEditMyDressResult("编辑我的装扮", callback, extra,
                        Hitter, httpResult),
                        throwable -> onEditMyDressError("编辑我的装扮", callback,
                        extra, Hitter, throwable));
    }

    public static Disposable requestUserAuthInfo(ApiCallback callback) {
        // Login is checked first; H5menuResult then wraps the stored id and is sent through
        // subscribeObservable.
        if (!LoginChecker.check()) {
            return null;
        }
        H5menuResult h5menuResult = new H5menuResult(AppSettings2.INSTANCE.getMUserId2());
        return subscribeObservable(RetrofitHelper.INSTANCE.service().getUserAuthInfo(h5menuResult), callback);
    }

    public static void modifyUserInfo2(Activity activity, ModifyUserInfo modifyUserInfo, ApiCallback callback) {
        // Logged through toString, so the bean must be non-null.
        Logger.log("编辑用户信息请求信息:" + modifyUserInfo.toString());
        RetrofitHelper.INSTANCE.service().modifyUserInfo(modifyUserInfo).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onModifyUserInfoResult("编辑用户信息", activity,
                        callback, httpResult),
                        throwable -> onModifyUserInfoError(
                                activity, callback, "编辑用户信息", throwable));
    }

    public static void requestTaskInfo(ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // Checks getUserId() of the wrapped id; zero or negative returns with no callback.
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
        // No id or login check: the stored id is sent whatever its value.
        H5menuResult h5menuResult = new H5menuResult(AppSettings2.INSTANCE.getMUserId2());
        Logger.log("认证信息" + h5menuResult.toString());
        RetrofitHelper.INSTANCE.service().getcertifiInfo(h5menuResult).compose(SchedulerUtils.INSTANCE
                .ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onCertifiInfoResult
                                ("认证信息", callback, httpResult),
                        throwable -> onCertifiInfoError(callback, "认证信息",
                        throwable));
    }

    public static Disposable requestSwitchConfig(Object extra, ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // Zero or negative getUserId() returns null.
        if (userId.getUserId() <= 0L){
            return null;
        }
        Logger.print("功能入口开关配置" + userId.toString());
        // Errors go through relayLogAndDeliverError to logAndDeliverError, which keeps extra.
        return RetrofitHelper.INSTANCE.service().switchConfig(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> onSwitchConfigResult("功能入口开关配置",
                        callback, extra, httpResult), throwable -> relayLogAndDeliverError("功能入口开关配置"
                        , callback, extra, throwable));
    }

    /**
     * Elapsed time is now minus startTime; for example 1000 and a reply at 1250 log 250. The
     * result goes out with extra.
     */
    private static void logRequestDuration(long startTime, ApiCallback callback,
                                            String msg, Object extra, HttpResult httpResult) {
        long duration = System.currentTimeMillis() - startTime;
        Logger.log("请求耗时0：" + duration);
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                extra);
    }

    private static void logFailure(String msg, ApiCallback callback,
                                    Object extra, int index, Throwable throwable) {
        Logger.print(msg + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, msg, null, extra, index);
    }

    /**
     * paramMap is sent as given; success uses the HttpResult overload of handleNonNullNoMsg, and
     * errors go to onFamilyAddPreError.
     */
    public static Disposable addFamilyPre(HashMap paramMap, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyAddPre(paramMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> relayHandleNonNullNoMsg(callback, httpResult), throwable -> onFamilyAddPreError(callback, throwable));
    }

    public static Disposable createFamily(FamilyCreateRequest familyCreateRequest, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyCreate(familyCreateRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> onFamilyCreateResult(callback, httpResult), throwable -> onFamilyCreateError(callback, throwable));
    }

    public static Disposable requestFamilyApplyList(FamilyApplyListRequest familyApplyListRequest, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyApplyList(familyApplyListRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> onFamilyApplyListResult(callback, httpResult), throwable -> onFamilyApplyListError(callback, throwable));
    }

    public static Disposable auditFamilyApply(FamilyAuditRequest familyAuditRequest, ApiCallback callback) {
        // Errors go through relayLogErrorToast to logErrorToast, which also toasts the message.
        return RetrofitHelper.INSTANCE.service().familyAuditApply(familyAuditRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> onFamilyAuditResult(callback, httpResult), throwable -> relayLogErrorToast(callback, throwable));
    }

    /**
     * There is no Disposable to cancel, and there is no id check. userId is sent as the caller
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
     * type goes into the request, while index is only passed back to the handlers. Both the guard and
     * the request read the stored user id.
     */
    public static Disposable requestHelloContentCfg(int index, int type, ApiCallback callback) {
        if (AppSettings2.INSTANCE.getMUserId2() <= 0L){
            return null;
        }
        HelloCfgReq req = new HelloCfgReq(AppSettings2.INSTANCE.getMUserId2(), type);
        Logger.print("自定义招呼列表(审核过的)请求_new_参数请求：" + req);
        return RetrofitHelper.INSTANCE.service().myHelloContentCfg(req)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(httpResult -> checkIndexedResult
                                        ("自定义招呼列表(审核过的)请求_new_", callback,
                                                index, httpResult), throwable
                        -> reportIndexedError
                        ("自定义招呼列表(审核过的)请求_new_", callback, index, throwable));
    }

    public static void switchImTab2(ApiCallback callback) {
        // Zero or negative getUserId() returns with no callback.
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
        // MyInfo wraps the stored id without a check; extra and Hitter come back as the extra and
        // index.
        MyInfo myInfo = new MyInfo(AppSettings2.INSTANCE.getMUserId2());
        Logger.print("获取我的装扮_" + myInfo.toString());
        RetrofitHelper.INSTANCE.service().requestMyDressShow(myInfo).compose(SchedulerUtils.INSTANCE
                .ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpResult -> onMyDressResult("获取我的装扮", callback,
                        extra, Hitter, httpResult), throwable -> onMyDressError("获取我的装扮", callback,
                        extra, Hitter, throwable));
    }

    /**
     * Each call starts a new plain thread that runs checkVersion2, so building the VersionCheck,
     * reading the device id and logging happen off the calling thread; the thread ends once
     * subscribe returns.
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
     * Toasts the error message only; no callback is reached.
     */
    private static void showErrorToast2(Throwable throwable) {
        AppUtil.showToast(throwable.getMessage());
    }

    /**
     * A null error is ignored; otherwise dispatch under the caller's tag, then toast.
     */
    private static void reportError(ApiCallback callback, String msg,
                                     Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, msg, throwable,
                    null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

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
     * Uses ActivityUtils.getTopActivity() rather than PageRegistry for the toast on non-zero
     * codes.
     */
    private static void handleResultWithToast2(String msg, ApiCallback callback,
                                                HttpResult httpResult) {
        Logger.print(msg + "返回结果：" + httpResult.toString());
        if (httpResult.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(httpResult.getCode(), com.blankj.utilcode.util.ActivityUtils.getTopActivity(),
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
     * Toasts the message and always calls onBack(0), whatever code the reply has.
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
     * A non-null reply is cast to RespondOnlineUserList; a non-empty getFloatPermissionHint() is
     * only logged.
     */
    private static void handleOnlineUserList(String msg, ApiCallback callback,
                                              HttpResult httpResult) {
        if (httpResult != null) {
            RespondOnlineUserList data = (RespondOnlineUserList) httpResult.getData();
            Logger.print(msg + httpResult);
            if (data != null && !TextUtils.isEmpty(data.getFloatPermissionHint())) {
                Logger.print("requestFloatPermission requestLineUser:" +
                        data.getFloatPermissionHint());

            }
        }
        // Dispatched in every case, including a null reply.
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    private static void logException(String msg, ApiCallback callback,
                                      Throwable throwable) {
        Logger.log(msg + "--异常= " + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                null);
    }

    /**
     * Three-argument overload; the two-argument one near the end dispatches under an empty tag.
     */
    private static void dispatchResult(ApiCallback callback, String msg,
                                        HttpResult httpResult) {
        CallbackDispatcher.dispatch(httpResult, callback, msg, null,
                null);
    }

    /**
     * Closes loading first, logs the code and message, and sends non-zero codes to
     * dealWithErrorReqToast before dispatch; result must be non-null.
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

    private static void postErrorWithData(ApiCallback callback, String msg,
                                           Object extra, Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, msg, throwable,
                extra);
    }

    /**
     * Same steps as checkResult: non-zero codes toast through SettingUtil before dispatch.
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

    public static void requestWechatAuth(Activity activity, long orderId, String msg, Object extra, ApiCallback callback) {
        // orderId and msg go into BannerRequest by position, without checks.
        BannerRequest bannerRequest = new BannerRequest(orderId, msg);
        Logger.log("获取微信授权信息" + bannerRequest.toString());
        // Success goes to logAndDispatchActivityResult with extra; errors go through
        // relayNotifyErrorWithActivity, keeping the activity and extra.
        RetrofitHelper.INSTANCE.service().getwechatAuthorTwo(bannerRequest).compose(SchedulerUtils.INSTANCE
                .ioToMain()).retryWhen(new RetryWithDelay())
                .subscribe(httpresult -> logAndDispatchActivityResult("获取微信授权信息", activity,
                        callback, extra, httpresult),
                        (throwable) -> relayNotifyErrorWithActivity
                                        (activity, callback, "获取微信授权信息", extra,
                                                throwable));
    }

    public static void requestTabConfig(final ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // A non-positive getA() returns with no callback.
        if (userId.getA() <= 0) {
            return;
        }

        String TAG = "我的TAG，弹框开关配置";
        Logger.info(TAG + userId.toString());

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
    public static Disposable requestIntimacyMedal(final WishListRequest request, final ApiCallback callback) {
        String TAG = "纪念墙数据";
        // Unlike the void requests, this has no user id guard and no retry. The caller gets the
        // Disposable and owns cancelling it.
        return RetrofitHelper.INSTANCE.service()
            .intimacyMedal(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleIntimacyMedalResult(callback, TAG, result),
                throwable -> ApiRequests.forwardToReportError(callback, TAG, throwable));
    }

    public static Disposable requestIntroduceCheck(final ApiCallback callback) {
        UserId userId = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // Returns null rather than a Disposable when there is no user, so callers must
        // null-check before disposing.
        if (userId.getA() <= 0) {
            return null;
        }

        String TAG = "个人介绍状态预检";
        Logger.info(TAG + userId);

        return RetrofitHelper.INSTANCE.service()
            .introduceCheck(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleIntroduceCheckResult(TAG, callback, result),
                throwable -> ApiRequests.handleIntroduceCheckError(TAG, callback, throwable));
    }

    public static Disposable requestMyVideoCovers(final ApiCallback callback) {
        // Test wraps the stored id; a non-positive getA() returns null.
        Test userId = new Test(AppSettings2.INSTANCE.getMUserId2());
        if (userId.getA() <= 0) {
            return null;
        }

        String TAG = "获取我的视频封面";

        return RetrofitHelper.INSTANCE.service()
            .getmyVideoCoverList(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleVideoCoversResult(TAG, callback, result),
                throwable -> ApiRequests.handleVideoCoversError(TAG, callback, throwable));
    }

    public static void requestUpdateChat(Follow follow, final ApiCallback callback) {
        String TAG = "上报上线通知按住录语音客户端发送--计费：";
        Logger.logWithTag(TAG, "请求参数：" + follow);

        // Errors go through forwardToHandleError into handleError, which also closes the shared
        // loading indicator.
        RetrofitHelper.INSTANCE.service()
            .updateChatV2(follow)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleUpdateChatResult(TAG, callback, result),
                throwable -> ApiRequests.forwardToHandleError(TAG, callback, throwable));
    }

    public static Disposable requestTopicList(int start, final ApiCallback callback) {
        // The id is read twice, once for the check and once for TopicReq; start follows it.
        AppSettings2 settings2 = AppSettings2.INSTANCE;
        if (settings2.getMUserId2() <= 0) {
            return null;
        }

        TopicReq req = new TopicReq(settings2.getMUserId2(), start);

        String TAG = "话题广场列表：";
        Logger.info(TAG + "参数请求：" + req.toString());

        return RetrofitHelper.INSTANCE.service()
            .topicList(req)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleTopicListResult(TAG, callback, result),
                throwable -> ApiRequests.handleTopicListError(callback, TAG, throwable));
    }

    private static void handleSuccess2(String TAG, ApiCallback callback, HttpResult result) {
        Logger.debug(TAG + "--成功结果= " + result.getData());

        CallbackDispatcher.dispatch(result, callback, TAG, null, null);
    }

    private static void handleUserInfoResult(String TAG, ApiCallback callback, Object extra, int index, HttpResult result) {
        // Logs through toString, so result must be non-null.
        Logger.info(TAG + "结果：" + result.toString());
        // Only a code-0 reply with data updates local state: getM1() goes to SpStore under
        // key_first_login_time, isReviewUser() under key_is_review_user, and the teen mode to
        // AppSettings.
        if (result.getCode() == 0) {
            UserInfo data = (UserInfo) result.getData();
            if (data != null) {
                SpStore store = SpStore.INSTANCE;
                store.putValue("key_first_login_time", data.getM1());
                store.putBoolean("key_is_review_user", data.isReviewUser());
                AppSettings.INSTANCE.setTeenModel(data.getTeenModel());
            }
        }
        // The dispatch comes after the writes, so the callback already sees the stored values.
        CallbackDispatcher.dispatchWithIndex(result, callback, TAG, null, extra, index);
    }

    /**
     * Closes the shared loading indicator before logging and dispatch, including for requests that
     * never showed it.
     */
    private static void handleError(String TAG, ApiCallback callback, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        Logger.logWithTag(TAG, "异常结果：" + throwable.getMessage());
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, null);
    }

    private static void logIndexedError(String TAG, ApiCallback callback, Object extra, int index, Throwable throwable) {
        Logger.info(TAG + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, TAG, throwable, extra, index);
    }

    private static void dispatchResultWithObject(ApiCallback callback, String TAG, Object extra, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, TAG, null, extra);
    }

    /**
     * A non-zero code toasts its message and returns, so the callback is never called for it; only
     * code 0 reaches dispatchWithIndex.
     */
    private static void handleCodedResult(String TAG, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(TAG + "结果：" + result.toString());
        if (result.getCode() != 0) {
            ToastUtil.show(result.getMsg());
            return;
        }
        CallbackDispatcher.dispatchWithIndex(result, callback, TAG, null, extra, index);
    }

    private static void handleTaskReward(String TAG, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.debug(TAG + "任务奖励--请求结果= " + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, TAG, null, null);
    }

    private static void handleErrorWithObject(ApiCallback callback, String TAG, Object extra, Throwable throwable) {
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, extra);
    }

    private static void logIndexedFailure(String TAG, ApiCallback callback, Object extra, int index, Throwable throwable) {
        Logger.info(TAG + "结果：" + throwable.getMessage());
        CallbackDispatcher.dispatchWithIndex(null, callback, TAG, throwable, extra, index);
    }

    private static void dispatchActivityError(Activity activity, ApiCallback callback, String TAG, Throwable throwable) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, TAG, throwable, null);
    }

    /**
     * Closes loading before logging and dispatching with the caller's extra, so it closes even if
     * the callback throws.
     */
    private static void hideLoadingAndDispatch(String TAG, ApiCallback callback, Object extra, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        Logger.info(TAG + "--结果= " + result);
        CallbackDispatcher.dispatch(result, callback, TAG, null, extra);
    }

    private static void handleResultWithErrorToast(String TAG, ApiCallback callback, HttpResult result) {
        Logger.info(TAG + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, TAG, null, null);
    }

    private static void deliverNonNullResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void reportErrorWithToastAndNull(ApiCallback callback, Throwable throwable) {
        if (throwable != null) {
            CallbackDispatcher.dispatch(null, callback, "", throwable, null);
            AppUtil.showToast(throwable.getMessage());
        }
    }

    private static void logIndexedResult(String TAG, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(TAG + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithIndex(result, callback, TAG, null, extra, index);
    }

    /**
     * Error twin of hideLoadingAndDispatch: loading closes, then the error is dispatched with
     * extra.
     */
    private static void hideLoadingAndDispatchError(ApiCallback callback, String TAG, Object extra, Throwable throwable) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatch(null, callback, TAG, throwable, extra);
    }

    /**
     * 修改隐身
     */
    public static void requestStealth(HideRequest o, final ApiCallback callback) {
        // Checks getA() on the caller's request; a non-positive value returns with no callback.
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

    public static Disposable requestFamilyCreatePre(UserIdReq request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service()
            .familyCreatePre(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleFamilyCreatePreResult(callback, result),
                throwable -> ApiRequests.handleFamilyCreatePreError(callback, throwable));
    }

    public static Disposable requestFamilyDelete(FamilyDelRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service()
            .familyDel(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleFamilyDeleteResult(callback, result),
                throwable -> ApiRequests.handleFamilyDeleteError(callback, throwable));
    }

    public static Disposable requestFamilyExit(FamilyExitRequest request, boolean hidden, ApiCallback callback) {
        // request and hidden are handed to forwardFamilyExit together with the reply.
        return RetrofitHelper.INSTANCE.service()
            .familyExit(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.forwardFamilyExit(callback, request, hidden, result),
                throwable -> ApiRequests.handleFamilyExitError(callback, throwable));
    }

    public static Disposable requestFamilyForbid(FamilyBlackReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().familyForbid(request), callback);
    }

    public static Disposable requestFamilyAdd(FamilyAddRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service()
            .familyGroupAdd(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleFamilyAddResult(callback, result),
                throwable -> ApiRequests.handleFamilyAddError(callback, throwable));
    }

    /**
     * Shared by the simple requests: subscribes on Schedulers.io(), delivers on the main thread,
     * has no retry, and dispatches under an empty tag.
     */
    public static Disposable subscribeObservable(Observable observable, ApiCallback callback) {
        // Each item is cast to HttpResult; if the cast throws in the success lambda, RxJava passes
        // the exception to the error lambda, so the callback gets an error dispatch.
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleObservableResult(callback, (HttpResult) result),
                throwable -> ApiRequests.handleObservableError(callback, (Throwable) throwable));
    }

    public static Disposable requestInteract(InteractReq interactReq, final ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().interact(interactReq), callback);
    }

    public static Disposable requestPublishVoice(PublishVoiceReq request, final ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().publishVoice(request), callback);
    }

    public static Disposable requestIntimacyMedalInvite(MedalInviteRequest medalInviteRequest, final CallbackInt callback) {
        // Success passes the HttpResult2 code to onBack; an error is logged and then onBack(-1) is
        // called.
        return RetrofitHelper.INSTANCE.service()
            .intimacyMedalInvite(medalInviteRequest)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                result -> ApiRequests.handleMedalInviteResult(callback, result),
                throwable -> {
                    ApiRequests.handleMedalInviteError(throwable);
                    callback.onBack(-1);
                });
    }

    /**
     * 修改打招呼信息
     */
    public static void requestUpdateSayHello(int i, Object obj, final ApiCallback callback) {
        long userId = AppSettings2.INSTANCE.getMUserId2();
        // Only the sixth slot is set, to i boxed with Integer.valueOf; the stored id leads and the
        // other fields are null. There is no id check.
        SayHelloInfo sayHelloInfo = new SayHelloInfo(userId, null, null, null, null, Integer.valueOf(i), null, null, null, null);

        String TAG = "更新勿扰信息";
        Logger.info(TAG + sayHelloInfo.toString());

        // obj comes back as the extra on both paths; success goes through relayHandleDialogResult.
        RetrofitHelper.INSTANCE.service()
            .updateSayHello(sayHelloInfo)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.relayHandleDialogResult(callback, TAG, obj, result),
                throwable -> ApiRequests.forwardToHandleErrorWithObject(callback, TAG, obj, throwable));
    }

    public static void requestOrderState(String str, Object obj, final ApiCallback callback) {
        // str and the stored id go into OrderStateRequest without checks; obj comes back as the
        // extra.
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

        // toUserId is a boxed Long passed as given, together with type.
        NoticeAuthRequest request = new NoticeAuthRequest(AppSettings2.INSTANCE.getMUserId2(), toUserId, type);

        // On failure the error is dispatched to the callback with a null result.
        RetrofitHelper.INSTANCE.service()
            .noticeAuth(request)
            .compose(SchedulerUtils.INSTANCE.ioToMain())
            .retryWhen(new RetryWithDelay())
            .subscribe(
                result -> ApiRequests.handleNoticeAuthResult(TAG, callback, result),
                throwable -> ApiRequests.handleTaggedError(TAG, callback, throwable));
    }

    /**
     * 自定义招呼列表请求_new_
     */
    public static void requestInviteUpdate(BindInvite bindInvite, final ApiCallback callback) {
        String TAG = "自定义招呼列表请求_new_";
        // The bindInvite bean is logged and sent as given.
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
     * Relays to handleErrorWithRunnable, which removes the given timeout Runnable before dispatch.
     */
    public static void forwardToHandleErrorWithRunnable(Runnable runnable, ApiCallback callback, String TAG, Throwable throwable) {
        handleErrorWithRunnable(runnable, callback, TAG, throwable);
    }

    /**
     * Picks the Throwable overload of handleNonNullNoMsg, which dispatches the error under an
     * empty tag.
     */
    public static void forwardToNotifyErrorCallback(ApiCallback apiCallback, Throwable throwable) {
        handleNonNullNoMsg(apiCallback, throwable);
    }

    public static void forwardToReportErrorDetail(String TAG, ApiCallback callback, Throwable throwable) {
        reportErrorDetail(TAG, callback, throwable);
    }

    public static void forwardToHandleErrorWithObject(ApiCallback callback, String TAG, Object extra, Throwable throwable) {
        handleErrorWithObject(callback, TAG, extra, throwable);
    }

    public static void forwardToReportError(ApiCallback callback, String TAG, Throwable throwable) {
        reportError(callback, TAG, throwable);
    }

    public static void forwardToHandleError(String TAG, ApiCallback callback, Throwable throwable) {
        handleError(TAG, callback, throwable);
    }

    public static void forwardToHandleFailure(String tag, ApiCallback apiCallback, Throwable throwable) {
        handleFailure(tag, apiCallback, throwable);
    }

    public static void forwardToDispatchFinalResult(ApiCallback callback, HttpResult result) {
        dispatchFinalResult(callback, result);
    }

    public static void forwardToLogSuccessMessage(String TAG, ApiCallback callback, HttpResult result) {
        logSuccessMessage(TAG, callback, result);
    }

    public static void forwardToHandleGiftReport(String tag, ApiCallback apiCallback, Object extra, int index, HttpResult httpResult) {
        handleGiftReport(tag, apiCallback, extra, index, httpResult);
    }

    public static void forwardToHandleResultWithCode(String TAG, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithCode(TAG, apiCallback, httpResult);
    }

    public static void forwardToPostResultEvent(String TAG, ApiCallback apiCallback, HttpResult httpResult) {
        postResultEvent(TAG, apiCallback, httpResult);
    }

    /**
     * Relays to handleCodedResult, which does not dispatch non-zero codes.
     */
    public static void forwardToHandleCodedResult(String tag, ApiCallback apiCallback, Object extra, int index, HttpResult httpResult) {
        handleCodedResult(tag, apiCallback, extra, index, httpResult);
    }

    public static void forwardToHandleTaskReward(String tag, Activity activity, ApiCallback apiCallback, HttpResult httpResult) {
        handleTaskReward(tag, activity, apiCallback, httpResult);
    }

    public static void forwardToIgnoreThrowable(Throwable throwable) {
        ignoreThrowable(throwable);
    }

    public static void forwardToReportSuccessOutcome(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        reportSuccessOutcome(tag, apiCallback, httpResult);
    }

    public static void forwardToReportSuccessWithData(ApiCallback apiCallback, String tag, Object extra, HttpResult httpResult) {
        reportSuccessWithData(apiCallback, tag, extra, httpResult);
    }

    public static void forwardToLogErrorAndDeliver(String tag, ApiCallback apiCallback, Throwable throwable) {
        logErrorAndDeliver(tag, apiCallback, throwable);
    }

    /**
     * Reaches notifyErrorCallback, which ignores a null error.
     */
    public static void forwardToHandleNoticeAuthError(CallbackIntString callbackIntString, Throwable throwable) {
        notifyErrorCallback(callbackIntString, throwable);
    }

    public static void forwardToReportErrorWithToastAndNull(ApiCallback callback, Throwable throwable) {
        reportErrorWithToastAndNull(callback, throwable);
    }

    public static void forwardToHandleRequestError(String tag, ApiCallback apiCallback, Throwable throwable) {
        handleRequestError(tag, apiCallback, throwable);
    }

    public static void forwardToHandleResultLogOnly(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultLogOnly(tag, apiCallback, httpResult);
    }

    public static void forwardToDeliverSuccess(String tag, ApiCallback apiCallback, HttpResult httpResult) {
        deliverSuccessCallback(tag, apiCallback, httpResult);
    }

    public static void forwardToHandleActivityFailure(Activity activity, ApiCallback apiCallback, String tag, Object extra, Throwable throwable) {
        handleActivityFailure(activity, apiCallback, tag, extra, throwable);
    }

    public static void forwardToHandleListError(String tag, ListCallback listCallback, Throwable throwable) {
        handleListError(tag, listCallback, throwable);
    }

    public static void forwardToDispatchBatchFailure(ApiCallback apiCallback, String tag, Object extra, int index, Throwable throwable) {
        dispatchBatchFailure(apiCallback, tag, extra, index, throwable);
    }

    public static void forwardToHandleResultWithActivity(String tag, Activity activity, ApiCallback apiCallback, HttpResult httpResult) {
        handleResultWithActivity(tag, activity, apiCallback, httpResult);
    }

    public static void forwardToDispatchErrorWithCode(ApiCallback apiCallback, String tag, Object extra, int index, Throwable throwable) {
        dispatchErrorWithCode(apiCallback, tag, extra, index, throwable);
    }

    public static void forwardToNotifyErrorOnly(ApiCallback apiCallback, String tag, Throwable throwable) {
        notifyErrorOnly(apiCallback, tag, throwable);
    }

    public static void forwardToLogFailureAndNotify(String tag, ApiCallback apiCallback, int index, Throwable throwable) {
        logFailureAndNotify(tag, apiCallback, index, throwable);
    }

    /**
     * Unlike checkResult, dealWithErrorReqToast runs for every code, 0 included, and only after
     * the callback has been dispatched.
     */
    private static void logResultWithDispatch(String tag, ApiCallback callback, HttpResult data) {
        Logger.info(tag + "返回结果：" + data.toString());
        CallbackDispatcher.dispatch(data, callback, tag, null, null);
        SettingUtil.INSTANCE.dealWithErrorReqToast(data.getCode(), PageRegistry.getCurrentActivity(), data.getMsg());
    }

    private static void toastError(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Logs with Logger.print using tag and text as separate arguments, then dispatches with the
     * activity.
     */
    private static void logApiResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.print(tag, "--接口结果--" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void deliverActivityResult(Activity activity, ApiCallback callback, String tag, Object data, HttpResult result) {
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, data);
    }

    private static void deliverResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void deliverActivityError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, null);
    }

    /**
     * The int named code is used as the dispatch index; requestHelloContentCfg passes its index
     * argument here. Non-zero reply codes go to dealWithErrorReqToast first.
     */
    private static void checkIndexedResult(String tag, ApiCallback callback, int code, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, null, code);
    }

    private static void deliverError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void deliverActivityFailure(Activity activity, ApiCallback callback, String tag, Object data, Throwable error) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, data);
    }

    private static void toastFailure(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void deliverPayloadResult(ApiCallback callback, String tag, Object data, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, data);
    }

    /**
     * Logs only a fixed failure marker, then dispatches the error with the index and no extra.
     */
    private static void reportIndexedError(String tag, ApiCallback callback, int code, Throwable error) {
        Logger.info(tag + "返回结果：失败=");
        CallbackDispatcher.dispatchWithIndex(null, callback, tag, error, null, code);
    }

    private static void forwardPayloadResult(ApiCallback callback, String tag, Object data, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, data);
    }

    /**
     * Same steps as checkResponse and handleResultWithCode: toast through SettingUtil on non-zero
     * codes, then dispatch.
     */
    private static void checkResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void deliverPayloadError(ApiCallback callback, String tag, Object data, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, data);
    }

    private static void checkResponse(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void forwardPayloadError(ApiCallback callback, String tag, Object data, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, data);
    }

    private static void deliverTaggedError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void showErrorToast(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    private static void logSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void passPayloadResult(ApiCallback callback, String tag, Object data, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, data);
    }

    private static void debugSuccessData(String tag, ApiCallback callback, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void deliverNonNull(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void debugException(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void debugSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void passPayloadError(ApiCallback callback, String tag, Object data, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, data);
    }

    /**
     * 解除快速匹配
     */
    public static Disposable rejectQuickMatch2(UserId request) {
        // No callback: the reply and any error are only logged.
        return RetrofitHelper.INSTANCE.service().rejectQuickMatch(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onRejectQuickMatchResult(result),
                        error -> onRejectQuickMatchError(error));
    }

    /**
     * 获取家族组
     */
    public static Disposable requestFamilyGroupGet(HashMap request, ApiCallback callback) {
        // The caller's map is sent as given; both handlers use an empty tag.
        return RetrofitHelper.INSTANCE.service().familyGroupGet(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFamilyGroupGetResult(callback, result),
                        error -> onFamilyGroupGetError(callback, error));
    }

    /**
     * 更新家族组
     */
    public static Disposable updateFamilyGroupSet(HashMap request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupSetUpdate(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFamilyGroupSetResult(callback, result),
                        error -> onFamilyGroupSetError(callback, error));
    }

    /**
     * 获取家族组列表
     */
    public static Disposable requestFamilyGroupList(FamilyListRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFamilyGroupListResult(callback, result),
                        error -> onFamilyGroupListError(callback, error));
    }

    public static Disposable requestFamilyGroupAddList(int familyId, ApiCallback callback) {
        // TipsReq takes the stored id and familyId; neither is checked.
        return RetrofitHelper.INSTANCE.service().familyGroupAddList(new TipsReq(AppSettings2.INSTANCE.getMUserId2(), familyId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onFamilyGroupAddListResult(callback, result),
                        error -> onFamilyGroupAddListError(callback, error));
    }

    /**
     * 上传图片
     */
    public static void uploadPersonImage(Activity activity, UploadPersonImage info, int position, Object data, ApiCallback callback) {
        String tag = "上传图片";
        // The activity and data come back on both paths through dispatchWithActivity.
        RetrofitHelper.INSTANCE.service().uploadImg(info)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            onUploadPersonImageResult(activity, callback, tag, data, result);
                        },
                        error -> {
                            onUploadPersonImageError(activity, callback, tag, data, error);
                        });
    }

    public static Disposable pushButton2(PushButtonRequest request, CallbackInt callbackInt) {
        // A CallbackInt gets the HttpResult2 code on success; on error the message is logged and
        // onBack(-1) is called.
        return RetrofitHelper.INSTANCE.service().pushButton(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(arrays -> {
                            onPushButtonResult(callbackInt, arrays);
                        },
                        error -> {
                            onPushButtonError(error);
                            callbackInt.onBack(-1);
                        });
    }

    /**
     * 亲密好友黑名单
     */
    public static void deleteIntimacyFriends(List ids, Object data, ApiCallback callback) {
        String tag = "删除亲密好友";
        // The fixed 1 sits between the stored id and ids in IntimacyBlackRequest; ids is passed as
        // given.
        IntimacyBlackRequest request = new IntimacyBlackRequest(AppSettings2.INSTANCE.getMUserId2(), 1, ids);
        Logger.info(tag + request.toString());
        RetrofitHelper.INSTANCE.service().uploadIntimacyBlacklist(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            onIntimacyBlacklistResult(tag, callback, data, result);
                        },
                        error -> {
                            onIntimacyBlacklistError(tag, callback, data, error);
                        });
    }

    public static Disposable removeRoomBlackList2(RoomUserOptReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().removeRoomBlackList(request), callback);
    }

    /**
     * The callback gets either the server's code and message or -1 with the error text. The Disposable
     * subscription is returned so the caller can cancel it.
     */
    public static Disposable updateVideoCover2(RequestVideoUpdate request, CallbackIntString callbackIntString) {
        return RetrofitHelper.INSTANCE.service().updateVideoCover(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> onVideoCoverResult(callbackIntString, result),
                        error -> onVideoCoverError(callbackIntString, error));
    }

    /**
     * 推送
     */
    public static Disposable pushNotice2(PushNoticeRequest request, CallBackObj callBackObj) {
        // A failed login check returns null. Otherwise the CallBackObj receives the data on code
        // 0, null on any other code, and null on error.
        if (!LoginChecker.check()) return null;
        return RetrofitHelper.INSTANCE.service().pushNotice(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            onCallBackObjResult(callBackObj, result);
                        },
                        error -> {
                            onCallBackObjError(callBackObj, error);
                        });
    }

    public static void publishDynamicImage(long userId, String opus, String imgUrl, Object data, List tags, int longitude, String bubbleText, int bubbleType, List mentioned, ApiCallback callback) {
        String tag = "上传动态图片信息 ";
        // The fixed 2 and the empty strings and zeros fill the other PublishDynamicRequest slots;
        // the size slots are filled below only for a single image.
        PublishDynamicRequest request = new PublishDynamicRequest(userId, 2, opus, imgUrl, "", "", 0, 0, tags, longitude, bubbleText, bubbleType, mentioned);
        // imgUrl must be non-null. It is split on semicolons, and Java's split drops trailing
        // empty parts, so a.jpg; counts as one image while a.jpg;b.jpg counts as two.
        String[] split = imgUrl.split("\\;");
        // 只有一张图片时读取其宽高
        if (split.length == 1) {
            // The path from getMOssPath2() is put in front of the single URL, and the options are
            // read on the calling thread before the request is sent.
            BitmapFactory.Options remoteImageOptions = BitmapDecoder.getRemoteImageOptions(AppSettings2.INSTANCE.getMOssPath2() + split[0]);
            // A null from BitmapDecoder leaves the size slots at the 0 values given to the
            // constructor; otherwise outWidth and outHeight go to setG and setH.
            if (remoteImageOptions != null) {
                request.setG(remoteImageOptions.outWidth);
                request.setH(remoteImageOptions.outHeight);
            }
        }
        // Logs split[0] even when there are several images, so only the first URL appears in the
        // log.
        Logger.info("动态图片上传  " + AppSettings2.INSTANCE.getMOssPath2() + split[0]);
        Logger.info("上传动态图片信息 " + request.toString());
        RetrofitHelper.INSTANCE.service().sendDynamicImg(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            onDynamicImageResult(callback, tag, data, result);
                        },
                        error -> {
                            onDynamicImageError(callback, tag, data, error);
                        });
    }

    public static void sendGift2(SendGift giftInfo, Object data, int checkEnter, ApiCallback callback) {
        String tag = "上报礼物信息";
        // checkEnter becomes the dispatch index on both paths, with data as extra; success runs
        // the toast and dialog checks in handleGiftReport.
        Logger.info(tag + giftInfo.toString());
        RetrofitHelper.INSTANCE.service().sendGift(giftInfo)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            handleGiftReport(tag, callback, data, checkEnter, result);
                        },
                        error -> {
                            dispatchTypedError(callback, tag, data, checkEnter, error);
                        });
    }

    /**
     * 获取家族成员
     */
    public static Disposable requestFamilyMembers(FamilyMemberRequest request, int groupId, boolean isShouSendGift, ApiCallback callback) {
        // isShouSendGift wins over groupId: (true, any) uses the send-gift member list, (false, 1)
        // the visitor list, and (false, 2) or any other groupId the plain member list.
        return (isShouSendGift ? RetrofitHelper.INSTANCE.service().getSendGiftFamilyMember(request)
                : groupId == 1 ? RetrofitHelper.INSTANCE.service().familyMemberVisitorList(request)
                : RetrofitHelper.INSTANCE.service().familyMemberList(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                            onFamilyMembersResult(callback, result);
                        },
                        error -> {
                            onFamilyMembersError(callback, error);
                        });
    }

    public static void requestUserHeart(long mUserId, Object data, ApiCallback callback) {
        String tag = "获取心跳信息";
        // The enabled flag is read once at call time from DeviceUtil and sent in the Heart bean.
        boolean enabled = DeviceUtil.isEnabled();
        // mUserId comes from the caller unchecked; 0L, 0 and an empty string fill fixed slots,
        // followed by a fixed version and the channel name.
        Heart heartData = new Heart(mUserId, 0L, 0, "", "4.0.4", AppConfig2.getChannelName(), enabled);
        RetrofitHelper.INSTANCE.service().userHeart(heartData)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            onUserHeartResult(callback, tag, data, result);
                        },
                        error -> {
                            onUserHeartError(callback, tag, data, error);
                        });
    }

    public static void recalledLogout2(Activity activity, Test request, ApiCallback callback) {
        String tag = "撤回注销：";
        // A null activity returns silently, with no request and no callback.
        if (activity == null) {
            return;
        }
        Logger.print(tag, "请求参数：" + request);
        RetrofitHelper.INSTANCE.service().recalledLogout(request)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            onRecalledLogoutResult(activity, callback, tag, result);
                        },
                        error -> {
                            onRecalledLogoutError(activity, callback, tag, error);
                        });
    }

    public static void uploadImage(UploadPersonImage image, ApiCallback callback) {
        // Same upload endpoint as uploadPersonImage, but without an activity or extra.
        String tag = "上传图片";
        Logger.info("上传图片_" + image);
        RetrofitHelper.INSTANCE.service().uploadImg(image)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            onUploadImageResult(tag, callback, result);
                        },
                        error -> {
                            onUploadImageError(callback, tag, error);
                        });
    }

    private static void callbackError(CallbackIntString callbackIntString, Throwable error) {
        if (null != error) {
            callbackIntString.onCallback(-1, error.getMessage());
        }
    }

    private static void callbackHello(CallbackIntString callbackIntString, RefreshHello refreshHello) {
        if (null != refreshHello)
            callbackIntString.onCallback(refreshHello.getCode(), refreshHello.getMsg());
    }

    public static void onLogResultAndDeliver(String tag, ApiCallback callback, Object data, int code, HttpResult result) {
        logResultAndDeliver(tag, callback, data, code, result);
    }

    public static void onVideoCoverError(CallbackIntString callbackIntString, Throwable error) {
        callbackError(callbackIntString, error);
    }

    public static void onHandleErrorLogOnly(String tag, ApiCallback callback, Throwable error) {
        handleErrorLogOnly(tag, callback, error);
    }

    public static void onDeliverErrorWithObject(ApiCallback callback, String tag, Object data, Throwable error) {
        deliverErrorWithObject(callback, tag, data, error);
    }

    public static void onLogErrorWithCode(String tag, ApiCallback callback, Object data, int code, Throwable error) {
        logErrorWithCode(tag, callback, data, code, error);
    }

    public static void onDeliverSuccess(String tag, ApiCallback callback, HttpResult result) {
        deliverSuccess(tag, callback, result);
    }

    public static void onHandleResultLog(String tag, ApiCallback callback, HttpResult result) {
        handleResultLog(tag, callback, result);
    }

    /**
     * showRequestError dispatches the error under an empty tag.
     */
    public static void onFamilyGroupSetError(ApiCallback callback, Throwable error) {
        showRequestError(callback, error);
    }

    public static void onDeliverActivityException(Activity activity, ApiCallback callback, String tag, Throwable error) {
        deliverActivityException(activity, callback, tag, error);
    }

    public static void onReportErrorPayload(ApiCallback callback, String tag, Object data, Throwable error) {
        reportErrorPayload(callback, tag, data, error);
    }

    public static void onHandleReply(String tag, ApiCallback callback, HttpResult result) {
        handleReply(tag, callback, result);
    }

    public static void onLogErrorReport(String tag, ApiCallback callback, Throwable error) {
        logErrorReport(tag, callback, error);
    }

    public static void onHandleResponse(String tag, ApiCallback callback, HttpResult result) {
        handleResponse(tag, callback, result);
    }

    public static void onLogResultWithCode(String tag, ApiCallback callback, Object data, int code, HttpResult result) {
        logResultWithCode(tag, callback, data, code, result);
    }

    public static void onHandleCodeResult(String tag, ApiCallback callback, HttpResult2 result) {
        handleCodeResult(tag, callback, result);
    }

    public static void onReportErrorMessage(String tag, ApiCallback callback, Throwable error) {
        reportErrorMessage(tag, callback, error);
    }

    public static void onDeliverCode(CallbackInt callbackInt, HttpResult2 result) {
        deliverCode(callbackInt, result);
    }

    public static void onHandleFailure(ApiCallback callback, String tag, Throwable error) {
        handleFailure(callback, tag, error);
    }

    public static void onFailWithMessage(ApiCallback callback, String tag, Throwable error) {
        failWithMessage(callback, tag, error);
    }

    public static void onLogActivityResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        logActivityResult(tag, activity, callback, result);
    }

    /**
     * Uses the two-argument dispatchResult, so the tag is empty and nothing is logged.
     */
    public static void onFamilyGroupSetResult(ApiCallback callback, HttpResult result) {
        dispatchResult(callback, result);
    }

    public static void onDeliverFailure(ApiCallback callback, String tag, Throwable error) {
        deliverFailure(callback, tag, error);
    }

    public static void onLogResultAndCallback(String tag, ApiCallback callback, Object data, int code, HttpResult result) {
        logResultAndCallback(tag, callback, data, code, result);
    }

    public static void onNotifyFailure(ApiCallback callback, String tag, Object data, Throwable error) {
        notifyFailure(callback, tag, data, error);
    }

    public static void onDeliverErrorCallback(ApiCallback callback, String tag, Throwable error) {
        deliverErrorCallback(callback, tag, error);
    }

    /**
     * Relays to handleTimedPayloadResult, which logs the elapsed milliseconds.
     */
    public static void onHandleTimedPayloadResult(long time, ApiCallback callback, String tag, Object data, HttpResult result) {
        handleTimedPayloadResult(time, callback, tag, data, result);
    }

    public static void onProcessResult(String tag, ApiCallback callback, HttpResult result) {
        processResult(tag, callback, result);
    }

    public static void onReportFailureQuietly(ApiCallback callback, String tag, Object data, Throwable error) {
        reportFailureQuietly(callback, tag, data, error);
    }

    /**
     * Reached from the success lambda of the authentication request that captures
     * currentTimeMillis before subscribing.
     */
    public static void onLogTimedResult(String tag, long time, ApiCallback callback, HttpResult result) {
        logTimedResult(tag, time, callback, result);
    }

    // Handlers the requests above name: each logs the reply under the request tag and hands it to
    // the caller's callback (CallbackDispatcher for an ApiCallback).

    private static void cancelLikeCallback(Runnable timeout, ApiCallback callback, String tag, Throwable error) {
        // Removes the like timeout and dispatches the error, but leaves toggleJustClick as it is,
        // unlike onLikeError.
        PageRegistry.mainHandler.removeCallbacks(timeout);
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void deliverActivityException(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    /**
     * Logs the reply and passes only its code to onBack; result must be non-null.
     */
    private static void deliverCode(CallbackInt callback, HttpResult2 result) {
        Logger.info("结果：" + result);
        callback.onBack(result.getCode());
    }

    private static void deliverErrorCallback(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void deliverErrorWithObject(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void deliverFailureWithActivity(Activity activity, ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, extra);
    }

    private static void deliverFailureWithData(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    /**
     * Whatever the name says, a null result is logged and dispatched too.
     */
    private static void deliverIfNotNull(ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void deliverPagedResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void deliverResultWithData2(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void deliverResultWithObject(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void deliverSuccessCallback(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void deliverSuccessLog(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void dispatchBatchFailure(ApiCallback callback, String tag, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void dispatchErrorWithCode(ApiCallback callback, String tag, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void dispatchFailNotify(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void dispatchFailure(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void dispatchFinalResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void dispatchNamedResult(ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleActivityRequestResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void handleBareError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handleBareResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    /**
     * Code 0 gives the CallBackObj the reply data; any other code gives null, for example code 3
     * yields onBack(null). result must be non-null.
     */
    private static void handleCallBackObjResult(CallBackObj callback, HttpResult2 result) {
        Logger.info("结果：" + result);
        callback.onBack(result.getCode() == 0 ? result.getData() : null);
    }

    private static void handleCallbackError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handleCallbackLabeledError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleCallbackNamedError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleCallbackResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handleCallbackTaggedError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleClickIntimacyResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * Uses the four-argument dispatch overload for HttpResult2.
     */
    private static void handleCodeResult(String tag, ApiCallback callback, HttpResult2 result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null);
    }

    private static void handleCountResult(String tag, ApiCallback callback, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, null, index);
    }

    private static void handleDescribedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleDirectResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handleErrorAndCode(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleErrorCallback(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleErrorLogOnly(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleErrorOnly2(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleErrorWithActivity(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    /**
     * Removes the given timeout Runnable from mainHandler first, so its toast cannot follow the
     * error.
     */
    private static void handleErrorWithRunnable(Runnable timeout, ApiCallback callback, String tag, Throwable error) {
        PageRegistry.mainHandler.removeCallbacks(timeout);
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleFamilyAddError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handleFamilyAddResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handleFamilyCreatePreError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handleFamilyCreatePreResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handleFamilyDeleteError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handleFamilyDeleteResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handleFamilyExitError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handleFlaggedErrorWithArg(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void handleFlaggedResult(String tag, ApiCallback callback, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, null, index);
    }

    private static void handleFlaggedResultWithArg(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void handleIndexedError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void handleIntimacyMedalResult(ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleIntroduceCheckError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleIntroduceCheckResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleInviteUpdateError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleInviteUpdateResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleKeyedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleLabeledError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleLabeledResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleMarkedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Logs only; the caller's error lambda adds onBack(-1) itself.
     */
    private static void handleMedalInviteError(Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
    }

    private static void handleMedalInviteResult(CallbackInt callback, HttpResult2 result) {
        Logger.info("结果：" + result);
        callback.onBack(result.getCode());
    }

    private static void handleNamedError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleNamedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Two overloads share this name: this one dispatches a result under an empty tag and the next
     * dispatches an error; the argument type picks one at compile time.
     */
    private static void handleNonNullNoMsg(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handleNonNullNoMsg(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handleNoticeAuthResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Error end of subscribeObservable: logs the message and dispatches under an empty tag, so
     * callers on that path cannot tell requests apart by tag.
     */
    private static void handleObservableError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    /**
     * Success end of subscribeObservable: logs the reply, null included, then dispatches it with
     * no extra.
     */
    private static void handleObservableResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handleOnlineUserError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleOrderStateError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void handleOrderStateResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handleOriginResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handlePlainError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void handlePlainResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void handlePositionError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void handlePositionResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void handleReply(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleRequestError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleResponse(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Logs the reply and nothing else; no callback is reached from here.
     */
    private static void handleResult(HttpResult result) {
        Logger.info("结果：" + result);
    }

    private static void handleResult2(ApiCallback callback, HttpResult2 result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null);
    }

    private static void handleResultCode(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleResultLog(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleResultLogOnly(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleResultWithActivity(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void handleResultWithArg(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handleResultWithExtra(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handleResultWithObject(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handleReturnResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleSourceResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handleStealthError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleStealthResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleSuccessWithData(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleTabConfigError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleTabConfigResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleTaggedError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleTaggedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleTaggedSourceError(String tag, ApiCallback callback, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void handleTaggedSourceResult(String tag, ApiCallback callback, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    /**
     * Logs the milliseconds elapsed since startTime with the reply, then dispatches with extra.
     */
    private static void handleTimedPayloadResult(long startTime, ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果(" + (System.currentTimeMillis() - startTime) + "ms)：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void handleTitledResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleTopicListError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleTopicListResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleTracedResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleUpdateChatResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleVideoCoversError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void handleVideoCoversResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void handleWeekCallDetailError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    /**
     * Logs the message and nothing else; reached through forwardToIgnoreThrowable.
     */
    private static void ignoreThrowable(Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
    }

    private static void logActivityResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void logAndDeliverError(String tag, ApiCallback callback, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void logError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void logErrorReport(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    /**
     * Logs, dispatches under an empty tag, then toasts; error must be non-null, since there is no
     * null check.
     */
    private static void logErrorToast(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
        AppUtil.showToast(error.getMessage());
    }

    private static void logErrorTrace(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void logFailureAndNotify(String tag, ApiCallback callback, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, null, index);
    }

    /**
     * Logs only; no callback.
     */
    private static void logResultError(String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
    }

    private static void logSuccessData3(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void logSuccessMessage(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Elapsed time is computed when the log is written; for example startTime 5000 and now 5400
     * show 400ms.
     */
    private static void logTimedResult(String tag, long startTime, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果(" + (System.currentTimeMillis() - startTime) + "ms)：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Unlike notifyErrorCallback, there is no null check, so error must be non-null.
     */
    private static void notifyCallbackError(CallbackIntString callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        callback.onCallback(-1, error.getMessage());
    }

    private static void notifyError3(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void notifyErrorOnly(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void notifyErrorWithActivity(Activity activity, ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, extra);
    }

    private static void notifyErrorWithData(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void notifyErrorWithObject(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void notifyFailure3(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void notifyFailureWithData(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void notifyResultWithObject(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onActivityObjectResult(Activity activity, ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, extra);
    }

    private static void onActivityRequestFailure(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void onAddHelloContentError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onAddHelloContentSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onAliAuthError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onAppInitError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onAppInitSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onAppResLoadError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onAppResLoadResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onApplyLogoutError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void onApplyLogoutResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void onAutoHelloError(ApiCallback callback, String tag, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onBarrageNoticeError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onBindInviteError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onBindInviteResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onCertifiInfoError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onCertifiInfoResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onDeleteCommentError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onDeleteCommentResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onDeleteHelloError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onDeleteHelloResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onDeleteVideoCoverError(CallbackIntString callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        callback.onCallback(-1, error.getMessage());
    }

    /**
     * A null reply is logged but calls nothing; otherwise the code and message go to the callback.
     */
    private static void onDeleteVideoCoverResult(CallbackIntString callback, RefreshHello result) {
        Logger.info("结果：" + result);
        if (result != null) {
            callback.onCallback(result.getCode(), result.getMsg());
        }
    }

    private static void onDeleteVisitorError(Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
    }

    /**
     * deleteVisitor's method reference reaches this; it only logs.
     */
    private static void onDeleteVisitorResult(HttpResult result) {
        Logger.info("删除访客结果：" + result);
    }

    private static void onDynamicImageError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onDynamicImageResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onEditHelloError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onEditHelloResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onEditMyDressError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onEditMyDressResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    /**
     * ListCallback takes only a message, so the throwable's type is lost after logging.
     */
    private static void onExpiredGiftsError(String tag, ListCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        callback.onFail(error.getMessage());
    }

    /**
     * Code 0 passes getData(), cast to List and possibly null, to onSuccess; any other code calls
     * onFail with the message. result must be non-null.
     */
    private static void onExpiredGiftsResult(String tag, ListCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        if (result.getCode() == 0) {
            callback.onSuccess((List) result.getData());
        } else {
            callback.onFail(result.getMsg());
        }
    }

    private static void onFamilyAddPreError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyApplyListError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyApplyListResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyAuditResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyCreateError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyCreateResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyGroupAddListError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyGroupAddListResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyGroupGetError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyGroupGetResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyGroupListError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyGroupListResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyInviteError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyInviteListError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyInviteListSuccess(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyInviteResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onFamilyMembersError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onFamilyMembersResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onGiftError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onGiftSuccess(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void onGuestOnlineUserError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onGuestOnlineUserSuccess(ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onHelloContentListResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onHtmlUrlError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void onHtmlUrlResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void onHuaweiAuthorError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onImageListError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onImageListResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onInteractError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void onInteractNotifyError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onInteractNotifyResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onInteractResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void onIntimacyBlacklistError(String tag, ApiCallback callback, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onIntimacyBlacklistResult(String tag, ApiCallback callback, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onIntimacyInfoError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onIntimacyInfoSuccess(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void onLoveStoryEnterInfoError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onLoveStoryEnterInfoResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onLoveStoryNotPassError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onLoveStoryNotPassResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onMissedCallError(Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
    }

    private static void onMissedCallResult(HttpResult result) {
        Logger.info("结果：" + result);
    }

    private static void onModifySelfIntroductionError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onModifySelfIntroductionResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onModifyUserInfoError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void onModifyUserInfoResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void onMyDressError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onMyDressResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void onMyDynamicError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onMyDynamicResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onMyUserInfoError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onNamedFailure(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onNamedResponse(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onNamedResultReceived(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onNamedThrowable(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onPerfectInfoBarError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onPerfectInfoBarResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onPersonaDynamicError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onPersonaDynamicResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onPersonaHomeError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onPersonaHomeResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onPushButtonError(Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
    }

    /**
     * Logs the reply and gives onBack its code; result must be non-null.
     */
    private static void onPushButtonResult(CallbackInt callback, HttpResult2 result) {
        Logger.info("结果：" + result);
        callback.onBack(result.getCode());
    }

    private static void onQuestionError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onQuestionResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void onQuickAccostByManError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onQuickAccostByManResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onQuickAccostListError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onQuickMatchError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    /**
     * CallbackInt overload: any error becomes onBack(-1).
     */
    private static void onQuickMatchError(CallbackInt callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        callback.onBack(-1);
    }

    private static void onQuickMatchResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    /**
     * CallbackInt overload: passes the HttpResult2 code to onBack.
     */
    private static void onQuickMatchResult(CallbackInt callback, HttpResult2 result) {
        Logger.info("结果：" + result);
        callback.onBack(result.getCode());
    }

    private static void onRecalledLogoutError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void onRecalledLogoutResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void onRefreshHello(CallbackIntString callback, RefreshHello result) {
        Logger.info("结果：" + result);
        if (result != null) {
            callback.onCallback(result.getCode(), result.getMsg());
        }
    }

    private static void onRejectQuickMatchError(Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
    }

    private static void onRejectQuickMatchResult(HttpResult result) {
        Logger.info("结果：" + result);
    }

    private static void onRelationListError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onRelationListSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onRemarkNameError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onRemarkNameSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onRemarkNamesError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onRemarkNamesResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void onRequestThrowable(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void onSetVideoConfigError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void onSetVideoConfigResult(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void onSwitchConfigResult(String tag, ApiCallback callback, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onSwitchImTabError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onSwitchImTabResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onTaggedCodeFailure(ApiCallback callback, String tag, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, null, index);
    }

    private static void onTaggedObjectError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onTaggedObjectFailure(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onTaggedObjectResponse(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onTaggedObjectResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onTaggedThrowable(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onTaskInfoError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onTaskInfoResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onTelCodeError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onTrueWordError(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void onTrueWordResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void onTvNotifyError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onTypedObjectResult(String tag, ApiCallback callback, Object extra, int index, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithIndex(result, callback, tag, null, extra, index);
    }

    private static void onUploadImageError(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onUploadImageResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onUploadPersonImageError(Activity activity, ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, extra);
    }

    private static void onUploadPersonImageResult(Activity activity, ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, extra);
    }

    private static void onUserHeartError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onUserHeartResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void onUserInfoError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onUserInfoResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onUserPackageError(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void onUserPackageResult(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    /**
     * Passes only the error message to the ListCallback after logging it.
     */
    private static void onUserPropsError(String tag, ListCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        callback.onFail(error.getMessage());
    }

    private static void onVersionCheckError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onVersionCheckResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * A null reply calls nothing, so the callback of updateVideoCover2 stays silent in that case.
     */
    private static void onVideoCoverResult(CallbackIntString callback, RefreshHello result) {
        Logger.info("结果：" + result);
        if (result != null) {
            callback.onCallback(result.getCode(), result.getMsg());
        }
    }

    private static void onVideoPreListError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onVideoPreListSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onVipInfoError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void onVipInfoSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void onWeekCallDetailSuccess(Activity activity, ApiCallback callback, String tag, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    private static void postResultEvent(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void processActivityError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, (HttpResult) null, callback, tag, error, null);
    }

    private static void processCallbackError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    private static void processCallbackResult(ApiCallback callback, HttpResult result) {
        Logger.info("结果：" + result);
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    private static void processFlaggedError(ApiCallback callback, String tag, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, null, index);
    }

    private static void processFlaggedErrorWithArg(String tag, ApiCallback callback, Object extra, int index, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithIndex((HttpResult) null, callback, tag, error, extra, index);
    }

    private static void processResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void processTaggedError(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void reportErrorDetail(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void reportErrorMessage(String tag, ApiCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
    }

    private static void reportErrorPayload(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    private static void reportFailureQuietly(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, extra);
    }

    /**
     * The ListCallback receives only the error message.
     */
    private static void reportListError(String tag, ListCallback callback, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        callback.onFail(error.getMessage());
    }

    private static void reportSuccessData(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void reportSuccessWithData(ApiCallback callback, String tag, Object extra, HttpResult result) {
        Logger.info(tag + "结果：" + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, extra);
    }

    private static void showNamedErrorToast(ApiCallback callback, String tag, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, tag, error, null);
        AppUtil.showToast(error.getMessage());
    }

    private static void showRequestError(ApiCallback callback, Throwable error) {
        Logger.info("异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch((HttpResult) null, callback, "", error, null);
    }

    /**
     * Five-argument overload of handleActivityFailure that also logs and carries extra.
     */
    private static void handleActivityFailure(Activity activity, ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, extra);
    }

    /**
     * Two-argument overload of dispatchResult: empty tag, no log.
     */
    private static void dispatchResult(ApiCallback callback, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, "", null, null);
    }

    /**
     * Logs the message, then dispatches the error with extra.
     */
    private static void notifyFailure(ApiCallback callback, String tag, Object extra, Throwable error) {
        Logger.info(tag + "异常结果：" + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, extra);
    }
}
