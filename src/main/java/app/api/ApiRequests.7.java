package app.api;

import android.app.Activity;
import android.graphics.BitmapFactory;
import app.call.BitmapDecoder;
import com.jaltavel.baselibrary.bean.FamilyListRequest;
import com.jaltavel.baselibrary.bean.FamilyMemberRequest;
import com.jaltavel.baselibrary.bean.Heart;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.IntimacyBlackRequest;
import com.jaltavel.baselibrary.bean.PublishDynamicRequest;
import com.jaltavel.baselibrary.bean.PushButtonRequest;
import com.jaltavel.baselibrary.bean.PushNoticeRequest;
import com.jaltavel.baselibrary.bean.RefreshHello;
import com.jaltavel.baselibrary.bean.RequestVideoUpdate;
import com.jaltavel.baselibrary.bean.RoomUserOptReq;
import com.jaltavel.baselibrary.bean.SendGift;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.bean.TipsReq;
import com.jaltavel.baselibrary.bean.UploadPersonImage;
import com.jaltavel.baselibrary.bean.UserId;
import com.jaltavel.baselibrary.callback.CallBackObj;
import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.utils.http.CallbackIntString;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;
import app.common.AppSettings2;
import app.common.Constants;
import app.common.Logger;
import app.common.PageRegistry;
import device.DeviceUtil;
import login.LoginChecker;

import java.util.HashMap;
import java.util.List;

import zyxd.ycm.live.http.RetrofitHelper;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.SettingUtil;

/**
 * Static entry points for the app's HTTP requests, plus the private helpers that log a reply and
 * hand it to a callback through CallbackDispatcher. Requests come in two shapes. Those returning
 * u9.b_2 subscribe with explicit schedulers and never retry. The void ones use ioToMain with
 * RetryWithDelay and give the caller nothing back from the subscription.
 */
public abstract class ApiRequests {

    /**
     * Logs only the payload from getData(), not the code or message. Unlike the check* helpers, it
     * never shows an error toast.
     */
    private static void logSuccessResult(String tag, ApiCallback callback, HttpResult data) {
        Logger.info(tag + "--成功结果= " + data.getData());
        CallbackDispatcher.dispatch(data, callback, tag, null, null);
    }

    /**
     * Dispatch happens before the error-toast handling, and that handling runs for every code,
     * including 0. The check* helpers instead call it only for non-zero codes and before dispatch.
     */
    private static void logResultWithDispatch(String tag, ApiCallback callback, HttpResult data) {
        Logger.info(tag + "返回结果：" + data.toString());
        CallbackDispatcher.dispatch(data, callback, tag, null, null);
        SettingUtil.INSTANCE.dealWithErrorReqToast(data.getCode(), PageRegistry.getCurrentActivity(), data.getMsg());
    }

    /**
     * A null error is dropped silently: no dispatch and no toast. The dispatch uses an empty tag,
     * so the receiver cannot tell which request failed.
     */
    private static void toastError(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Routes through the activity-aware dispatcher so the reply is tied to the calling activity.
     * No extra payload is passed.
     */
    private static void logApiResult(String tag, Activity activity, ApiCallback callback, HttpResult result) {
        Logger.print(tag, "--接口结果--" + result);
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, null);
    }

    /**
     * error must be non-null, since its message is read for the log. The caller's code and data
     * travel with the failure so the receiver can match it to its request.
     */
    private static void logIndexedError(String tag, ApiCallback callback, Object data, int code, Throwable error) {
        Logger.info(tag + "结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithCode(null, callback, tag, error, data, code);
    }

    private static void deliverActivityResult(Activity activity, ApiCallback callback, String tag, Object data, HttpResult result) {
        CallbackDispatcher.dispatchWithActivity(activity, result, callback, tag, null, data);
    }

    /**
     * A null result means the callback is never called, so callers waiting on it get no signal.
     */
    private static void deliverResult(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void deliverActivityError(Activity activity, ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, null);
    }

    /**
     * Any non-zero code shows the error toast before the callback runs. Code 0 goes straight to
     * dispatch. result must be non-null because toString() is called first.
     */
    private static void checkIndexedResult(String tag, ApiCallback callback, int code, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatchWithCode(result, callback, tag, null, null, code);
    }

    private static void logException(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void deliverError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void deliverActivityFailure(Activity activity, ApiCallback callback, String tag, Object data, Throwable error) {
        CallbackDispatcher.dispatchWithActivity(activity, null, callback, tag, error, data);
    }

    /**
     * Same rule as toastError: null errors are ignored, and non-null ones are both dispatched with
     * an empty tag and shown as a toast.
     */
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
     * The log does not include the error text, so a null error is tolerated here.
     */
    private static void reportIndexedError(String tag, ApiCallback callback, int code, Throwable error) {
        Logger.info(tag + "返回结果：失败=");
        CallbackDispatcher.dispatchWithCode(null, callback, tag, error, null, code);
    }

    private static void forwardPayloadResult(ApiCallback callback, String tag, Object data, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, data);
    }

    /**
     * Non-zero codes get the error toast first, then the callback still receives the result.
     * Callbacks must check the code themselves rather than assume success.
     */
    private static void checkResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "返回结果：" + result.toString());
        if (result.getCode() != 0) {
            SettingUtil.INSTANCE.dealWithErrorReqToast(result.getCode(), PageRegistry.getCurrentActivity(), result.getMsg());
        }
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Null results are skipped without any callback.
     */
    private static void deliverIfPresent(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    private static void deliverPayloadError(ApiCallback callback, String tag, Object data, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, data);
    }

    /**
     * Toasts on any non-zero code before dispatching. result must be non-null.
     */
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

    /**
     * Null errors produce neither a callback nor a toast.
     */
    private static void showErrorToast(ApiCallback callback, Throwable error) {
        if (error != null) {
            CallbackDispatcher.dispatch(null, callback, "", error, null);
            AppUtil.showToast(error.getMessage());
        }
    }

    /**
     * Logs the whole result, which may be null here because string concatenation tolerates null.
     * Dispatch still receives that null.
     */
    private static void logSuccess(String tag, ApiCallback callback, HttpResult result) {
        Logger.info(tag + "--成功结果= " + result);
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    private static void forwardError(ApiCallback callback, String tag, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    /**
     * result must be non-null because toString() is called. code and data are forwarded unchanged
     * for the receiver to correlate.
     */
    private static void logIndexedResult(String tag, ApiCallback callback, Object data, int code, HttpResult result) {
        Logger.info(tag + "结果：" + result.toString());
        CallbackDispatcher.dispatchWithCode(result, callback, tag, null, data, code);
    }

    private static void passPayloadResult(ApiCallback callback, String tag, Object data, HttpResult result) {
        CallbackDispatcher.dispatch(result, callback, tag, null, data);
    }

    /**
     * Logs at debug level only, and no error toast is shown whatever the code.
     */
    private static void debugSuccessData(String tag, ApiCallback callback, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * Null results never reach the callback.
     */
    private static void deliverNonNull(ApiCallback callback, HttpResult result) {
        if (result != null) {
            CallbackDispatcher.dispatch(result, callback, "", null, null);
        }
    }

    /**
     * error must be non-null because its message is read before dispatch.
     */
    private static void debugException(String tag, ApiCallback callback, Throwable error) {
        Logger.debug(tag + "--异常= " + error.getMessage());
        CallbackDispatcher.dispatch(null, callback, tag, error, null);
    }

    private static void debugSuccessResult(String tag, ApiCallback callback, HttpResult result) {
        Logger.debug(tag + "--成功结果= " + result.getData());
        CallbackDispatcher.dispatch(result, callback, tag, null, null);
    }

    /**
     * error must be non-null. The caller's data and code go with the failure.
     */
    private static void logIndexedFailure(String tag, ApiCallback callback, Object data, int code, Throwable error) {
        Logger.info(tag + "结果：" + error.getMessage());
        CallbackDispatcher.dispatchWithCode(null, callback, tag, error, data, code);
    }

    private static void passPayloadError(ApiCallback callback, String tag, Object data, Throwable error) {
        CallbackDispatcher.dispatch(null, callback, tag, error, data);
    }

    /**
     * 解除快速匹配
     */
    public static u9.b_2 rejectQuickMatch2(UserId request) {
        // Fire-and-forget: the outcome goes only to the local handlers, because there is no
        // callback parameter.
        return RetrofitHelper.INSTANCE.service().rejectQuickMatch(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onRejectQuickMatchResult(result),
                        error -> onRejectQuickMatchError(error));
    }

    /**
     * 获取家族组
     */
    public static u9.b_2 requestFamilyGroupGet(HashMap request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupGet(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onFamilyGroupGetResult(callback, result),
                        error -> onFamilyGroupGetError(callback, error));
    }

    /**
     * 更新家族组
     */
    public static u9.b_2 updateFamilyGroupSet(HashMap request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupSetUpdate(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onFamilyGroupSetResult(callback, result),
                        error -> onFamilyGroupSetError(callback, error));
    }

    /**
     * 获取家族组列表
     */
    public static u9.b_2 requestFamilyGroupList(FamilyListRequest request, ApiCallback callback) {
        return RetrofitHelper.INSTANCE.service().familyGroupList(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onFamilyGroupListResult(callback, result),
                        error -> onFamilyGroupListError(callback, error));
    }

    public static u9.b_2 requestFamilyGroupAddList(int familyId, ApiCallback callback) {
        // The request always carries the current user id from AppSettings2, so this only works
        // after that id is set.
        return RetrofitHelper.INSTANCE.service().familyGroupAddList(new TipsReq(AppSettings2.INSTANCE.getMUserId2(), familyId))
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onFamilyGroupAddListResult(callback, result),
                        error -> onFamilyGroupAddListError(callback, error));
    }

    /**
     * 上传图片
     */
    public static void uploadPersonImage(Activity activity, UploadPersonImage info, int position, Object data, ApiCallback callback) {
        String tag = "上传图片";
        // The same upload endpoint as uploadImage. This variant delivers through the
        // activity-aware dispatcher together with the caller's data object.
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

    public static u9.b_2 pushButton2(PushButtonRequest request, CallbackInt callbackInt) {
        return RetrofitHelper.INSTANCE.service().pushButton(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(arrays -> {
                            onPushButtonResult(callbackInt, arrays);
                        },
                        error -> onPushButtonError(error));
    }

    /**
     * 亲密好友黑名单
     */
    public static void deleteIntimacyFriends(List ids, Object data, ApiCallback callback) {
        String tag = "删除亲密好友";
        // The current user id is attached here. The ids list is sent as given, with no check for
        // empty or duplicate entries.
        IntimacyBlackRequest request = new IntimacyBlackRequest(AppSettings2.INSTANCE.getMUserId2(), 1, ids);
        Logger.info(tag + request.toString());
        // Same retry rule as other void requests: the blacklist upload may be repeated, and
        // failure reaches the handler only once retrying stops.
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

    /**
     * Uses the shared subscribeObservable path, so this request gets that path's schedulers and
     * result handling rather than its own handlers.
     */
    public static u9.b_2 removeRoomBlackList2(RoomUserOptReq request, ApiCallback callback) {
        return subscribeObservable(RetrofitHelper.INSTANCE.service().removeRoomBlackList(request), callback);
    }

    /**
     * The callback gets either the server's code and message or -1 with the error text. The u9.b_2
     * subscription is returned so the caller can cancel it.
     */
    public static u9.b_2 updateVideoCover2(RequestVideoUpdate request, CallbackIntString callbackIntString) {
        return RetrofitHelper.INSTANCE.service().updateVideoCover(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> onVideoCoverResult(callbackIntString, result),
                        error -> onVideoCoverError(callbackIntString, error));
    }

    /**
     * 推送
     */
    public static u9.b_2 pushNotice2(PushNoticeRequest request, CallBackObj callBackObj) {
        // Not logged in means no request and a null return, and callBackObj is never called.
        // Callers must null-check before disposing.
        if (!LoginChecker.isLoggedIn()) return null;
        return RetrofitHelper.INSTANCE.service().pushNotice(request)
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> {
                            onPushNoticeResult(callBackObj, result);
                        },
                        error -> {
                            onPushNoticeError(callBackObj, error);
                        });
    }

    /**
     * The single-image case blocks the calling thread to read the image size before the request is
     * sent. Multi-image posts go out with the values the constructor was given.
     */
    public static void publishDynamicImage(long userId, String opus, String imgUrl, Object data, List tags, int longitude, String bubbleText, int bubbleType, List mentioned, ApiCallback callback) {
        String tag = "上传动态图片信息 ";
        PublishDynamicRequest request = new PublishDynamicRequest(userId, 2, opus, imgUrl, "", "", 0, 0, tags, longitude, bubbleText, bubbleType, mentioned);
        // Entries in imgUrl are joined by ';'. A string with no ';' (including an empty one) still
        // yields one element, so it takes the single-image path.
        String[] split = imgUrl.split("\\;");
        // 只有一张图片时读取其宽高
        if (split.length == 1) {
            // The size is read from the OSS base path plus the first entry. If no options come
            // back, width and height are left as built rather than failing the post.
            BitmapFactory.Options remoteImageOptions = BitmapDecoder.getRemoteImageOptions(AppSettings2.INSTANCE.getMOssPath2() + split[0]);
            if (remoteImageOptions != null) {
                request.setG(remoteImageOptions.outWidth);
                request.setH(remoteImageOptions.outHeight);
            }
        }
        // Only the first entry is logged, even when several images are posted.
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
        Logger.info(tag + giftInfo.toString());
        // retryWhen resubscribes on failure, so the gift report can reach the server more than
        // once. The error handler only sees the error that finally ends retrying.
        RetrofitHelper.INSTANCE.service().sendGift(giftInfo)
                .compose(SchedulerUtils.INSTANCE.ioToMain())
                .retryWhen(new RetryWithDelay())
                .subscribe(result -> {
                            onSendGiftResult(tag, callback, data, checkEnter, result);
                        },
                        error -> {
                            onSendGiftError(callback, tag, data, checkEnter, error);
                        });
    }

    /**
     * 获取家族成员
     */
    public static u9.b_2 requestFamilyMembers(FamilyMemberRequest request, int groupId, boolean isShouSendGift, ApiCallback callback) {
        // isShouSendGift wins over groupId. Only when it is false does groupId 1 select the
        // visitor list, and any other groupId selects the normal member list. All three calls
        // share one reply path.
        return (isShouSendGift ? RetrofitHelper.INSTANCE.service().getSendGiftFamilyMember(request)
                : groupId == 1 ? RetrofitHelper.INSTANCE.service().familyMemberVisitorList(request)
                : RetrofitHelper.INSTANCE.service().familyMemberList(request))
                .subscribeOn(pa.a_2.b())
                .observeOn(t9.a_2.a())
                .subscribe(result -> {
                            onFamilyMembersResult(callback, result);
                        },
                        error -> {
                            onFamilyMembersError(callback, error);
                        });
    }

    public static void requestUserHeart(long mUserId, Object data, ApiCallback callback) {
        String tag = "获取心跳信息";
        boolean enabled = DeviceUtil.isEnabled();
        // The heartbeat sends this client's fixed version string and channel. The DeviceUtil flag
        // is sampled once per call, not at send time.
        Heart heartData = new Heart(mUserId, 0L, 0, "", "4.0.4", Constants.CHANNEL, enabled);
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
        // Without an activity nothing is sent and the callback is never invoked, so callers get no
        // failure signal either.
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

    /**
     * Every transport error is reported as code -1 with the exception message. A null error means
     * the callback is never called.
     */
    private static void callbackError(CallbackIntString callbackIntString, Throwable error) {
        if (null != error) {
            callbackIntString.onCallback(-1, error.getMessage());
        }
    }

    /**
     * Passes the server's own code and message through unchanged. A null reply means no callback
     * at all.
     */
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

    public static void onHandleTimedPayloadResult(long time, ApiCallback callback, String tag, Object data, HttpResult result) {
        handleTimedPayloadResult(time, callback, tag, data, result);
    }

    public static void onProcessResult(String tag, ApiCallback callback, HttpResult result) {
        processResult(tag, callback, result);
    }

    public static void onReportFailureQuietly(ApiCallback callback, String tag, Object data, Throwable error) {
        reportFailureQuietly(callback, tag, data, error);
    }

    public static void onLogTimedResult(String tag, long time, ApiCallback callback, HttpResult result) {
        logTimedResult(tag, time, callback, result);
    }
}
