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
import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

public abstract class ApiRequests {

    /**
     * A null throwable means onBack is never called. A non-null one always delivers null, never
     * the error itself.
     */
    private static void onCallBackObjError(CallBackObj obj, Throwable e) {
        if (e != null) {
            obj.onBack(null);
        }
    }

    private static void deliverResultWithArg(ApiCallback apiCallback, String s, Object o, HttpResult result) {
        CallbackDispatcher.dispatch(result, apiCallback, s, null, o);
    }

    private static void logDataAndDeliver(String s, ApiCallback apiCallback, HttpResult result) {
        // Only the data is logged here, while logResultAndDeliver logs the whole result.
        Logger.info(s + "--\u6210\u529f\u7ed3\u679c= " + result.getData());
        CallbackDispatcher.dispatch(result, apiCallback, s, null, null);
    }

    /**
     * 获取用户亲密等级，超过 200 个用户时不请求
     */
    public static void requestIntimacyInfoList(List list, Object o, int i, ApiCallback apiCallback) {
        // A list of exactly 200 entries is still sent. Only a larger list is skipped, and then
        // neither callback method is ever called. A null list throws here before any request is
        // made.
        if (list.size() > 200) {
            return;
        }
        IntimacyInfoRequest request = new IntimacyInfoRequest(AppSettings2.INSTANCE.getMUserId2(), list);
        Logger.info("\u83b7\u53d6\u7528\u6237\u4eb2\u5bc6\u7b49\u7ea7_" + request.toString());
        // errors reach the error handler only after RetryWithDelay stops resubscribing. A retried
        // call sends the whole request again.
        RetrofitHelper.INSTANCE.service().requestIntimacyInfoListV2(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onIntimacyInfoSuccess("\u83b7\u53d6\u7528\u6237\u4eb2\u5bc6\u7b49\u7ea7", apiCallback, o, i,
                (HttpResult) given0),
                given0 -> onIntimacyInfoError("\u83b7\u53d6\u7528\u6237\u4eb2\u5bc6\u7b49\u7ea7", apiCallback, o, i,
                (Throwable) given0));
    }

    /**
     * 获取优惠视频列表
     */
    public static u9.b_2 getVideoPreList(long l1, ApiCallback apiCallback) {
        // l1 is passed through unchecked, and zero or negative ids are still sent.
        UserIdReq req = new UserIdReq(l1);
        Logger.debug("\u83b7\u53d6\u4f18\u60e0\u89c6\u9891\u5217\u8868_" + req);
        // This method returns the subscription, unlike the void requests. Those void requests drop
        // the value from subscribe, so their callers cannot cancel them.
        return RetrofitHelper.INSTANCE.service().videoPreGet(req).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onVideoPreListSuccess("\u83b7\u53d6\u4f18\u60e0\u89c6\u9891\u5217\u8868", apiCallback,
                (HttpResult) given0),
                given0 -> onVideoPreListError("\u83b7\u53d6\u4f18\u60e0\u89c6\u9891\u5217\u8868", apiCallback, (Throwable) given0));
    }

    public static void onFlaggedResult(String s, ApiCallback apiCallback, int i, HttpResult result) {
        handleFlaggedResult(s, apiCallback, i, result);
    }

    public static void onResultWithArg(ApiCallback apiCallback, String s, Object o, HttpResult result) {
        handleResultWithArg(apiCallback, s, o, result);
    }

    public static void onResult(HttpResult result) {
        handleResult(result);
    }

    public static void onCallBackObjResult(CallBackObj obj, HttpResult2 result) {
        handleCallBackObjResult(obj, result);
    }

    public static void onActivityError(Activity activity, ApiCallback apiCallback, String s, Throwable e) {
        handleActivityError(activity, apiCallback, s, e);
    }

    /**
     * 自定义招呼保存
     */
    public static void addHelloContent(AddHelloContentRequest request, ApiCallback apiCallback) {
        Logger.info("\u81ea\u5b9a\u4e49\u62db\u547c\u4fdd\u5b58_\u53c2\u6570\u8bf7\u6c42\uff1a" + request);
        RetrofitHelper.INSTANCE.service().getaddHelloContent(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onAddHelloContentSuccess("\u81ea\u5b9a\u4e49\u62db\u547c\u4fdd\u5b58_", apiCallback,
                (HttpResult) given0),
                given0 -> onAddHelloContentError(apiCallback, "\u81ea\u5b9a\u4e49\u62db\u547c\u4fdd\u5b58_", (Throwable) given0));
    }

    public static u9.b_2 getFamilyInviteList(FamilyInviteRequest request, ApiCallback apiCallback) {
        // There is no retry here, so the first failure goes straight to the error handler.
        return RetrofitHelper.INSTANCE.service().familyGroupInviteList(request).subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(given0 -> onFamilyInviteListSuccess(apiCallback, (HttpResult) given0),
                given0 -> onFamilyInviteListError(apiCallback, (Throwable) given0));
    }

    private static void logResultAndDeliver(String s, ApiCallback apiCallback, HttpResult result) {
        // result must be non-null for the string concatenation to log anything beyond "null".
        // Dispatch still runs after the log.
        Logger.debug(s + "--\u6210\u529f\u7ed3\u679c= " + result);
        CallbackDispatcher.dispatch(result, apiCallback, s, null, null);
    }

    private static void deliverIfPresent(ApiCallback apiCallback, HttpResult result) {
        // A null result is dropped silently, and the callback never hears about it.
        if (result != null) {
            CallbackDispatcher.dispatch(result, apiCallback, "", null, null);
        }
    }

    private static void deliverErrorWithActivity(Activity activity, ApiCallback apiCallback, String s, Throwable e) {
        CallbackDispatcher.dispatchWithActivity(activity, null, apiCallback, s, e, null);
    }

    /**
     * The loading dismiss runs first, so the indicator is gone before any callback code runs.
     */
    private static void dismissAndDeliverResult(Activity activity, ApiCallback apiCallback, String s, HttpResult result) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, result, apiCallback, s, null, null);
        // result must be non-null, because this log reads its code and message after delivery.
        Logger.print(s,
                "\u6210\u529f\u7ed3\u679c\uff1a" + result + "--code= " + result.getCode() + "--msg= " + result.getMsg());
    }

    private static void deliverErrorWithArg(ApiCallback apiCallback, String s, Object o, Throwable e) {
        CallbackDispatcher.dispatch(null, apiCallback, s, e, o);
    }

    /**
     * e must be non-null, because its message is read before dispatch.
     */
    private static void logErrorAndDeliver(String s, ApiCallback apiCallback, Throwable e) {
        Logger.debug(s + "--\u5f02\u5e38= " + e.getMessage());
        CallbackDispatcher.dispatch(null, apiCallback, s, e, null);
    }

    /**
     * 获取在线用户
     */
    public static u9.b_2 getOnlineUsers(RequestOnlineUserBean bean, int i, ApiCallback apiCallback) {
        // When bean.getA() is zero or negative, no request is sent and null is returned. The
        // callback is never invoked, so callers must check for null themselves.
        if (bean.getA() <= 0L) {
            return null;
        }
        // The tag ends with i and an underscore, so calls with different i values log and dispatch
        // under different tags. For example, i = 3 gives a tag ending in "3_".
        String s = "\u83b7\u53d6\u5728\u7ebf\u7528\u6237" + i + "_";
        Logger.info(s + ":" + bean.toString());
        return RetrofitHelper.INSTANCE.service().onlineUserList(bean).subscribeOn(pa.a_2.b()).observeOn(t9.a_2.a())
                .subscribe(given0 -> onOnlineUserSuccess(s, apiCallback, (HttpResult) given0),
                given0 -> onOnlineUserError(apiCallback, s, (Throwable) given0));
    }

    /**
     * 获取VIP信息
     */
    public static u9.b_2 getVipInfo(ApiCallback apiCallback) {
        UserId id = new UserId(AppSettings2.INSTANCE.getMUserId2());
        // The id comes from the stored user setting. If getA() is zero or negative, this returns
        // null without touching the callback.
        if (id.getA() <= 0L) {
            return null;
        }
        return RetrofitHelper.INSTANCE.service().vipGet(id).subscribeOn(pa.a_2.b()).observeOn(t9.a_2.a())
                .subscribe(given0 -> onVipInfoSuccess("\u83b7\u53d6VIP\u4fe1\u606f", apiCallback, (HttpResult) given0),
                given0 -> onVipInfoError("\u83b7\u53d6VIP\u4fe1\u606f", apiCallback, (Throwable) given0));
    }

    public static void onListResult(String s, ListCallback listCallback, HttpResult result) {
        handleListResult(s, listCallback, result);
    }

    public static void onWeekCallDetailError(Activity activity, ApiCallback apiCallback, String s, Throwable e) {
        handleWeekCallDetailError(activity, apiCallback, s, e);
    }

    public static void onFlaggedErrorWithArg(String s, ApiCallback apiCallback, Object o, int i, Throwable e) {
        handleFlaggedErrorWithArg(s, apiCallback, o, i, e);
    }

    public static void reportFlaggedErrorWithArg(String s, ApiCallback apiCallback, Object o, int i, Throwable e) {
        processFlaggedErrorWithArg(s, apiCallback, o, i, e);
    }

    public static void reportActivityError(Activity activity, ApiCallback apiCallback, String s, Throwable e) {
        processActivityError(activity, apiCallback, s, e);
    }

    /**
     * 添加备注昵称
     */
    public static void addRemarkName(long l1, String s, ApiCallback apiCallback) {
        SetFriendRemark remark = new SetFriendRemark(AppSettings2.INSTANCE.getMUserId2(), l1, s);
        // If remark.getA() is zero or negative, nothing is sent and the callback is never called.
        if (remark.getA() <= 0L) {
            return;
        }
        Logger.info("\u6dfb\u52a0\u5907\u6ce8\u6635\u79f0" + remark);
        // A retry resends the same remark request.
        RetrofitHelper.INSTANCE.service().addRemarkName(remark).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onRemarkNameSuccess("\u6dfb\u52a0\u5907\u6ce8\u6635\u79f0", apiCallback, (HttpResult) given0),
                given0 -> onRemarkNameError("\u6dfb\u52a0\u5907\u6ce8\u6635\u79f0", apiCallback, (Throwable) given0));
    }

    /**
     * 获取好友信息
     */
    public static u9.b_2 getRelationList(int i, int i1, ApiCallback apiCallback) {
        // A logged-out user gets null back and no callback. The request object is only built once
        // the user is logged in.
        if (!LoginChecker.isLoggedIn()) {
            return null;
        }
        Logger.info(new StringBuilder().append("\u83b7\u53d6\u597d\u53cb\u4fe1\u606f").append("_").toString());
        RelationRequest request = new RelationRequest(CommonUtils.getUserId(), i, i1);
        return RetrofitHelper.INSTANCE.service().getRelationList(request).subscribeOn(pa.a_2.b()).observeOn(t9.a_2.a())
                .subscribe(given0 -> onRelationListSuccess("\u83b7\u53d6\u597d\u53cb\u4fe1\u606f", apiCallback, (HttpResult) given0),
                given0 -> onRelationListError("\u83b7\u53d6\u597d\u53cb\u4fe1\u606f", apiCallback, (Throwable) given0));
    }

    /**
     * e must be non-null, because its message is read before dispatch.
     */
    private static void logErrorAndForward(String s, ApiCallback apiCallback, Throwable e) {
        Logger.debug(s + "--\u5f02\u5e38= " + e.getMessage());
        CallbackDispatcher.dispatch(null, apiCallback, s, e, null);
    }

    private static void deliverErrorWithToast(ApiCallback apiCallback, Throwable e) {
        // The callback is dispatched before the toast is shown. A null throwable skips both.
        if (e != null) {
            CallbackDispatcher.dispatch(null, apiCallback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * This calls the callback directly, skipping CallbackDispatcher, and always passes 0 as the
     * last argument. Both apiCallback and result must be non-null.
     */
    private static void onFloatScreenInfo(ApiCallback apiCallback, HttpResult result) {
        Logger.debug("\u83b7\u53d6\u98d8\u5c4f\u5c55\u793a\u4fe1\u606f:" + result.getCode() + " " + result.toString());
        apiCallback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
    }

    /**
     * The loading dismiss runs before dispatch. e must be non-null for the final log line.
     */
    private static void dismissAndDeliverError(Activity activity, ApiCallback apiCallback, String s, Throwable e) {
        LoadingManager.getInstance().dismiss();
        CallbackDispatcher.dispatchWithActivity(activity, null, apiCallback, s, e, null);
        Logger.print(s, "\u5f02\u5e38\u7ed3\u679c\uff1a" + e.getMessage());
    }

    private static void forwardResultWithArg(ApiCallback apiCallback, String s, Object o, HttpResult result) {
        CallbackDispatcher.dispatch(result, apiCallback, s, null, o);
    }

    private static void notifyHelloCallback(CallbackIntString callbackIntString, RefreshHello refreshHello) {
        // A null refreshHello means the callback is not invoked.
        if (refreshHello != null) {
            callbackIntString.onCallback(refreshHello.getCode(), refreshHello.getMsg());
        }
    }

    /**
     * 获取在线用户-游客模式
     */
    public static u9.b_2 getOnlineUsersAsGuest(int i, ApiCallback apiCallback) {
        // The request carries no user id, so unlike getOnlineUsers there is no id guard.
        OnlineUserGuestReq req = new OnlineUserGuestReq(i, "ui7_leliao_xiaomi");
        return RetrofitHelper.INSTANCE.service().onlineUserListGuest(req).subscribeOn(pa.a_2.b()).observeOn(t9.a_2.a())
                .subscribe(given0 -> onGuestOnlineUserSuccess(apiCallback,
                "\u83b7\u53d6\u5728\u7ebf\u7528\u6237-\u6e38\u5ba2\u6a21\u5f0f", (HttpResult) given0),
                given0 -> onGuestOnlineUserError(apiCallback, "\u83b7\u53d6\u5728\u7ebf\u7528\u6237-\u6e38\u5ba2\u6a21\u5f0f",
                (Throwable) given0));
    }

    public static u9.b_2 deleteVoice(VoiceOptReq req, ApiCallback apiCallback) {
        return subscribeWithCallback(RetrofitHelper.INSTANCE.service().voiceDelete(req), apiCallback);
    }

    public static void onActivityRequestResult(Activity activity, ApiCallback apiCallback, String s, HttpResult result) {
        handleActivityRequestResult(activity, apiCallback, s, result);
    }

    public static void onDismissAndDeliverResult(Activity activity, ApiCallback apiCallback, String s, HttpResult result) {
        dismissAndDeliverResult(activity, apiCallback, s, result);
    }

    public static void onResult2(ApiCallback apiCallback, HttpResult2 result) {
        handleResult2(apiCallback, result);
    }

    public static void onTaggedError(String s, ApiCallback apiCallback, Throwable e) {
        handleTaggedError(s, apiCallback, e);
    }

    public static void onFlaggedResultWithArg(String s, ApiCallback apiCallback, Object o, int i, HttpResult result) {
        handleFlaggedResultWithArg(s, apiCallback, o, i, result);
    }

    public static u9.b_2 addRoomBlackList(RoomUserOptReq req, ApiCallback apiCallback) {
        return subscribeWithCallback(RetrofitHelper.INSTANCE.service().addRoomBlackList(req), apiCallback);
    }

    public static u9.b_2 getGift(long l1, ApiCallback apiCallback) {
        // l1 is not checked, and there is no retry, so the first failure reaches onGiftError.
        return RetrofitHelper.INSTANCE.service().getGift(new GetGiftRequest(l1)).subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(given0 -> onGiftSuccess(apiCallback, (HttpResult) given0),
                given0 -> onGiftError(apiCallback, (Throwable) given0));
    }

    /**
     * Only the toast depends on result being non-null. The flagged dispatch with i happens even
     * when result is null.
     */
    private static void deliverFlaggedResultWithToast(Activity activity, ApiCallback apiCallback, String s, int i, HttpResult result) {
        if (result != null) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), activity, result.getMsg());
        }
        CallbackDispatcher.dispatchWithFlag(result, apiCallback, s, null, null, i);
    }

    private static void forwardIfPresent(ApiCallback apiCallback, HttpResult result) {
        // Like deliverIfPresent, a null result produces no callback.
        if (result != null) {
            CallbackDispatcher.dispatch(result, apiCallback, "", null, null);
        }
    }

    /**
     * The message is the tag followed by the exception text, for example "tag_" and "timeout" give
     * "tag_timeout". A null message appends the literal "null". The code is always -1.
     */
    private static void failWithMessage(ApiCallback apiCallback, String s, Throwable e) {
        apiCallback.onFail(s + e.getMessage(), -1, 0);
    }

    private static void ignoreResult2(HttpResult2 result) {}

    private static void forwardErrorWithArg(ApiCallback apiCallback, String s, Object o, Throwable e) {
        CallbackDispatcher.dispatch(null, apiCallback, s, e, o);
    }

    /**
     * A null throwable produces no callback at all. Otherwise the code passed is always -1.
     */
    private static void notifyErrorCallback(CallbackIntString callbackIntString, Throwable throwable) {
        if (throwable != null) {
            callbackIntString.onCallback(-1, throwable.getMessage());
        }
    }

    /**
     * 获取我的个人信息
     */
    public static u9.b_2 getMyUserInfo(Object o, int i, ApiCallback apiCallback) {
        AppSettings2 settings;
        UserInfoRequest request = new UserInfoRequest((settings = AppSettings2.INSTANCE).getMUserId2(), 0L, settings.getMUserId2(), 0L);
        // The same stored user id fills the first and third constructor slots, and the other two
        // are 0L. The guard returns null, with no callback, when request.getA() is zero or
        // negative.
        if (request.getA() <= 0L) {
            return null;
        }
        Logger.info("\u83b7\u53d6\u6211\u7684\u4e2a\u4eba\u4fe1\u606f_" + request.toString());
        return RetrofitHelper.INSTANCE.service().getUserInfo(request).subscribeOn(pa.a_2.b()).observeOn(t9.a_2.a())
                .subscribe(given0 -> onMyUserInfoSuccess("\u83b7\u53d6\u6211\u7684\u4e2a\u4eba\u4fe1\u606f", apiCallback, o, i,
                (HttpResult) given0),
                given0 -> onMyUserInfoError("\u83b7\u53d6\u6211\u7684\u4e2a\u4eba\u4fe1\u606f", apiCallback, o, i,
                (Throwable) given0));
    }

    /**
     * 周通话结算详情
     */
    public static void getWeekCallDetail(Activity activity, BannerRequest request, ApiCallback apiCallback) {
        Logger.print("\u5468\u901a\u8bdd\u7ed3\u7b97\u8be6\u60c5\uff1a", "\u8bf7\u6c42\u53c2\u6570\uff1a" + request);
        RetrofitHelper.INSTANCE.service().weekCallDetail(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onWeekCallDetailSuccess(activity, apiCallback, "\u5468\u901a\u8bdd\u7ed3\u7b97\u8be6\u60c5\uff1a",
                (HttpResult) given0),
                given0 -> onWeekCallDetailError(activity, apiCallback, "\u5468\u901a\u8bdd\u7ed3\u7b97\u8be6\u60c5\uff1a",
                (Throwable) given0));
    }

    public static void onOnlineUserError(ApiCallback apiCallback, String s, Throwable e) {
        handleOnlineUserError(apiCallback, s, e);
    }

    public static void onCallbackError(ApiCallback apiCallback, Throwable e) {
        handleCallbackError(apiCallback, e);
    }

    public static void onErrorWithToast(ApiCallback apiCallback, Throwable e) {
        deliverErrorWithToast(apiCallback, e);
    }

    public static void onResultIfPresent(ApiCallback apiCallback, HttpResult result) {
        deliverIfPresent(apiCallback, result);
    }

    public static void reportTaggedError(String s, ApiCallback apiCallback, Throwable e) {
        processTaggedError(s, apiCallback, e);
    }

    /**
     * 阿里云实名认证
     */
    public static void submitAliYunAuth(AliSdkRequest request, ApiCallback apiCallback) {
        // A request whose getA() is zero or negative is dropped before logging, with no callback.
        if (request.getA() <= 0L) {
            return;
        }
        // The timestamp is taken before subscribing. The value the success handler receives
        // therefore predates the first attempt, including any retries.
        long currentTimeMillis = System.currentTimeMillis();
        Logger.info("\u963f\u91cc\u4e91\u5b9e\u540d\u8ba4\u8bc1\uff1a\u53c2\u6570\u8bf7\u6c42\uff1a" + request.toString());
        RetrofitHelper.INSTANCE.service().aliYunCSSubmitAuth(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onAliAuthSuccess("\u963f\u91cc\u4e91\u5b9e\u540d\u8ba4\u8bc1\uff1a",
                currentTimeMillis, apiCallback, (HttpResult) given0),
                given0 -> onAliAuthError(apiCallback, "\u963f\u91cc\u4e91\u5b9e\u540d\u8ba4\u8bc1\uff1a", (Throwable) given0));
    }

    public static u9.b_2 getHomeBanner(HomeMenuReq req, ApiCallback apiCallback) {
        // As with getRelationList, when the user is not logged in this returns null and nothing is
        // sent.
        if (!LoginChecker.isLoggedIn()) {
            return null;
        }
        return subscribeWithCallback(RetrofitHelper.INSTANCE.service().getHomeBanner(req), apiCallback);
    }

    private static void deliverFlaggedError(ApiCallback apiCallback, String s, int i, Throwable e) {
        CallbackDispatcher.dispatchWithFlag(null, apiCallback, s, e, null, i);
    }

    private static void forwardErrorWithToast(ApiCallback apiCallback, Throwable e) {
        // A null throwable skips both the dispatch and the toast.
        if (e != null) {
            CallbackDispatcher.dispatch(null, apiCallback, "", e, null);
            AppUtil.showToast(e.getMessage());
        }
    }

    /**
     * The result is dispatched to the callback before the report-log flag is checked.
     */
    private static void onUserStartApp(String s, ApiCallback apiCallback, HttpResult2 result) {
        Logger.debug(s + result.getCode() + " " + result.toString());
        ResultDispatcher.dispatch(result, apiCallback, s, null);
        // The cast throws if the data is not a UserStartApp.
        UserStartApp data = (UserStartApp) result.getData();
        // The flag is only ever set to true here, never cleared. Null data or a false getA()
        // leaves it unchanged.
        if (data != null && data.getA()) {
            CacheData.INSTANCE.setReportLogData(true);
        }
    }

    private static void ignoreError(Throwable e) {}

    private static void logAndDeliverFlaggedResult(String s, ApiCallback apiCallback, Object o, int i, HttpResult result) {
        // result must be non-null, because toString() is called before dispatch.
        Logger.info(s + "\u7ed3\u679c\uff1a" + result.toString());
        CallbackDispatcher.dispatchWithFlag(result, apiCallback, s, null, o, i);
    }

    private static void notifyHelloCallbackQuietly(CallbackIntString callbackIntString, RefreshHello refreshHello) {
        // A null refreshHello means the callback is not invoked.
        if (refreshHello != null) {
            callbackIntString.onCallback(refreshHello.getCode(), refreshHello.getMsg());
        }
    }

    /**
     * 获取订单信息
     */
    public static void saveOrder(long l1, int i, int i1, long l2, Object o, ApiCallback apiCallback) {
        // The loading indicator is shown on the current activity before the request is built and
        // sent.
        PageRegistry.withCurrentActivity(activity -> showOrderLoading(activity));
        OrderRequest request = new OrderRequest(l1, i, i1, l2);
        Logger.info("\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f--\u8bf7\u6c42\u53c2\u6570= " + request.toString());
        // A retry resends the order request in full, so the server can receive it more than once.
        RetrofitHelper.INSTANCE.service().saveOrders(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onSaveOrderSuccess("\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f", apiCallback, o, (HttpResult) given0),
                given0 -> onSaveOrderError(apiCallback, "\u83b7\u53d6\u8ba2\u5355\u4fe1\u606f", o, (Throwable) given0));
    }

    public static u9.b_2 writePaper(WritePaperReq req, ApiCallback apiCallback) {
        return subscribeWithCallback(RetrofitHelper.INSTANCE.service().writePaper(req), apiCallback);
    }

    public static void onFloatScreenResult(ApiCallback apiCallback, HttpResult result) {
        onFloatScreenInfo(apiCallback, result);
    }

    public static void reportCallbackResult(ApiCallback apiCallback, HttpResult result) {
        processCallbackResult(apiCallback, result);
    }

    public static void reportFlaggedError(ApiCallback apiCallback, String s, int i, Throwable e) {
        processFlaggedError(apiCallback, s, i, e);
    }

    public static void reportCallbackError(ApiCallback apiCallback, Throwable e) {
        processCallbackError(apiCallback, e);
    }

    /**
     * 应用启动初始化
     */
    public static void appInit(ApiCallback apiCallback) {
        // There is no id guard, so this is sent even when the stored user id is zero or negative.
        AppInitRequest request = new AppInitRequest(AppSettings2.INSTANCE.getMUserId2(), "ui7_leliao_xiaomi", "4.0.4");
        Logger.info("\u5e94\u7528\u542f\u52a8\u521d\u59cb\u5316" + request.toString());
        RetrofitHelper.INSTANCE.service().appInit(request).compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(given0 -> onAppInitSuccess("\u5e94\u7528\u542f\u52a8\u521d\u59cb\u5316", apiCallback,
                (HttpResult) given0),
                given0 -> onAppInitError("\u5e94\u7528\u542f\u52a8\u521d\u59cb\u5316", apiCallback, (Throwable) given0));
    }
}
