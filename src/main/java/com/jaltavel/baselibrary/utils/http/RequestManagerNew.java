/*
 * Static helpers that send HTTP requests through the service returned by
 * RetrofitHelper.INSTANCE.service() and hand the results to caller callbacks on the Android main
 * thread. Most methods follow the same path: build a request body, often stamped with the current
 * user id from CommonUtils or AppSettings2, subscribe on the io scheduler, observe on the main
 * thread, then route the HttpResult either to RequestManagerBack.callback with a log tag or
 * straight into a CallbackObjectStrIntInt, CallbackIntString or RequestBack2. postData is the
 * shared single-request path, zipPostData combines two requests, and chainRequest feeds the first
 * request's data into a second one; a result code of 0 counts as success wherever the code is
 * checked here. Methods that return a Disposable let the caller cancel the request, while the void
 * methods add retryWhen(RetryWithDelay) and keep their subscription to themselves.
 */
package com.jaltavel.baselibrary.utils.http;

import android.annotation.SuppressLint;
import android.util.Pair;

import login.LoginChecker;

import com.blankj.utilcode.util.LogUtils;
import com.jaltavel.baselibrary.bean.CollectRequest;
import com.jaltavel.baselibrary.bean.DataLikeRequest;
import com.jaltavel.baselibrary.bean.EmoteSearchReq;
import com.jaltavel.baselibrary.bean.EventReportReq;
import com.jaltavel.baselibrary.bean.FamilyMsgFactoryReq;
import com.jaltavel.baselibrary.bean.FamilyReq;
import com.jaltavel.baselibrary.bean.FamilyTaskInfoRequest;
import com.jaltavel.baselibrary.bean.FamilyTaskRewardRequest;
import com.jaltavel.baselibrary.bean.ForceRecallRequest;
import com.jaltavel.baselibrary.bean.GetRedRequest;
import com.jaltavel.baselibrary.bean.GiftRequest;
import com.jaltavel.baselibrary.bean.GivePropFamilyRequest;
import com.jaltavel.baselibrary.bean.GivePropRequest;
import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.bean.ImPageInfo;
import com.jaltavel.baselibrary.bean.LongLongRequest;
import com.jaltavel.baselibrary.bean.MessageYiDunData;
import com.jaltavel.baselibrary.bean.MicSeatInfo;
import com.jaltavel.baselibrary.bean.MoreFunctionRequest;
import com.jaltavel.baselibrary.bean.PictureStatusReq;
import com.jaltavel.baselibrary.bean.PointUpload;
import com.jaltavel.baselibrary.bean.QuickTipsRequest;
import com.jaltavel.baselibrary.bean.RandomNameRequest;
import com.jaltavel.baselibrary.bean.RecallPinMessageRequest;
import com.jaltavel.baselibrary.bean.RedDotRequest;
import com.jaltavel.baselibrary.bean.RedIdList;
import com.jaltavel.baselibrary.bean.ReportBugRequest;
import com.jaltavel.baselibrary.bean.RoomCreateRsp;
import com.jaltavel.baselibrary.bean.RoomFinishRep;
import com.jaltavel.baselibrary.bean.RoomIdReq;
import com.jaltavel.baselibrary.bean.RoomMicInviteReq;
import com.jaltavel.baselibrary.bean.RoomMicLockReq;
import com.jaltavel.baselibrary.bean.RoomMicMuteReq;
import com.jaltavel.baselibrary.bean.RoomMicReq;
import com.jaltavel.baselibrary.bean.SendGift;
import com.jaltavel.baselibrary.bean.SendGiftFamily;
import com.jaltavel.baselibrary.bean.SendImMessageRequestYIDUN;
import com.jaltavel.baselibrary.bean.SendInviteRequest;
import com.jaltavel.baselibrary.bean.SendRedRequest;
import com.jaltavel.baselibrary.bean.SetFriendRemark;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.bean.TopicId;
import com.jaltavel.baselibrary.bean.UserCoReportReq;
import com.jaltavel.baselibrary.bean.UserIdReq;
import com.jaltavel.baselibrary.bean.UserInfoRequest;
import com.jaltavel.baselibrary.bean.UserSecretPaperReq;
import com.jaltavel.baselibrary.bean.WishAddRequest;
import com.jaltavel.baselibrary.bean.WishDeleteRequest;
import com.jaltavel.baselibrary.bean.WishListRequest;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.utils.http.function.RetryWithDelay;
import com.jaltavel.baselibrary.utils.http.rx.SchedulerUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.ToastUtil;

/**
 * HTTP请求工具类
 **/
@SuppressWarnings("rawtypes")
public class RequestManagerNew {

    /**
     * Runs two dependent requests in sequence: the second Observable is built from the first
     * result's data, and both data values reach requestBack.onSuccess together. For example, if
     * the first call returns code 0 with data 5, secondFactory.apply(5) builds the second call; if
     * that one returns code 0 with data "x", onSuccess(5, "x") runs on the main thread. The
     * factory is a java.util.function.Function and is invoked on the io thread inside flatMap, so
     * it must not touch UI state.
     */
    public static <T, R> Disposable chainRequest(Observable<HttpResult<T>> firstRequest, Function<T, Observable<HttpResult<R>>> secondFactory, RequestBack2<T, R> requestBack) {
        // subscribeOn(io) governs where the first request is subscribed; the second Observable
        // returned from the factory is subscribed from within flatMap on whatever thread emitted
        // the first result.
        return firstRequest
                .subscribeOn(Schedulers.io())
                .flatMap(result -> {
                    // The second request is started only when the first result is non-null and its
                    // code is 0; any other code stops the chain here and the second request is
                    // never sent.
                    if (result != null && result.getCode() == 0) {
                        T firstData = result.getData();
                        Observable<HttpResult<R>> secondObs = secondFactory.apply(firstData);
                        // The second result is paired with the first call's data rather than the
                        // first HttpResult, because the first code is already known to be 0 and
                        // only its payload is still needed downstream.
                        return secondObs.map(secondResult -> new Pair<>(firstData, secondResult));
                    } else {
                        // Turning a failed first result into Observable.error sends it to the
                        // throwable handler, so onFail receives a Throwable whose message is the
                        // server's msg, or the fixed failure text when the result itself was null.
                        return Observable.error(new Throwable(result != null ? result.getMsg() : "请求失败"));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        pair -> {
                            // Android's Pair exposes its members as public final fields first and
                            // second, so no getters are involved here.
                            T data1 = pair.first;
                            HttpResult<R> secondResult = pair.second;

                            // The second call's code is checked separately on the main thread; for
                            // example a second result with code 3 and msg "busy" ends in onFail
                            // with a Throwable carrying "busy", and the first call's data is then
                            // not delivered.
                            if (secondResult != null && secondResult.getCode() == 0) {
                                requestBack.onSuccess(data1, secondResult.getData());
                            } else {
                                requestBack.onFail(new Throwable(secondResult != null ? secondResult.getMsg() : "请求失败"));
                            }
                        },
                        throwable -> requestBack.onFail(throwable)
                );
    }

    /**
     * 清除用户背包红点
     */
    public static Disposable cleanUserPackageRedDot(long localResource, long giftId, Long userId, CallbackObjectStrIntInt callback) {
        // The callback gets the data, msg and code of the response plus a fixed 0 as its last int;
        // a null response arrives as (null, null, 0, 0), so a caller testing only for code 0 must
        // also check the data for null.
        return RetrofitHelper.INSTANCE.service().cleanUserPackageRedDot(new RedDotRequest(localResource, giftId, userId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(httpResult2 -> {
            if (httpResult2 != null) {
                callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
            } else {
                callback.onCallback(null, null, 0, 0);
            }

        }, throwable -> {
        });
    }

    /**
     * 收藏动态表情
     *
     * @param isCollect 为 true 时取消收藏
     */
    @SuppressLint("CheckResult")
    public static Disposable collectGifFace(String url, boolean isCollect, CallbackObjectStrIntInt callback) {
        // One CollectRequest, holding the current user id and the GIF url, serves both the add and
        // the remove endpoint.
        CollectRequest collectRequest = new CollectRequest(CommonUtils.getUserId(), url);
        Logger.info("收藏动态表情" + collectRequest);
        // isCollect picks the endpoint: true sends the request to collectDelete, false to
        // collectGifFace; both branches then use identical result handling, so the callback cannot
        // tell from its arguments which one ran.
        Disposable s = isCollect ? RetrofitHelper.INSTANCE.service().collectDelete(collectRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        }) : RetrofitHelper.INSTANCE.service().collectGifFace(collectRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
        // The Disposable of whichever branch ran is returned so the caller can cancel it.
        return s;
    }

    /**
     * 销毁房间
     */
    public static Disposable destroyRoom(long roomId, RequestBack requestBack) {
        // Like the other single-request room calls below, this only builds the request body and
        // delegates threading and result routing to postData, which uses an empty log tag.
        return postData(RetrofitHelper.INSTANCE.service().destroyRoom(new RoomIdReq(roomId)), requestBack);
    }

    /**
     * 进入房间
     */
    public static Disposable enterRoom(long roomId, RequestBack requestBack) {
        // The room id is wrapped in a RoomIdReq before the call; postData then forwards the server
        // result to RequestManagerBack.callback on the main thread.
        return postData(RetrofitHelper.INSTANCE.service().enterRoom(new RoomIdReq(roomId)), requestBack);
    }

    /**
     * 上麦接口
     */
    public static Disposable micRoomTak(RoomMicReq roomMicReq, RequestBack requestBack) {
        // The caller supplies the full RoomMicReq here, unlike micRoomMicKickOff which builds one
        // from a room id and mic index.
        return postData(RetrofitHelper.INSTANCE.service().micRoomTak(roomMicReq), requestBack);
    }

    /**
     * 上麦接口，返回刷新
     */
    public static Disposable micRoomTakAndRefresh(RoomMicReq roomMicReq, RoomIdReq roomIdReq, RequestBack2<MicSeatInfo, RoomCreateRsp> requestBack) {
        // Sends the mic request and a room sync together through zipPostData; onSuccess receives
        // the MicSeatInfo and the RoomCreateRsp only when both results have code 0, otherwise a
        // single onFail is raised and neither payload is delivered.
        return zipPostData(RetrofitHelper.INSTANCE.service().micRoomTak(roomMicReq), RetrofitHelper.INSTANCE.service().roomSync(roomIdReq), requestBack);
    }

    /**
     * 退麦接口
     */
    public static Disposable micRoomMicOff(RoomIdReq roomIdReq, RequestBack requestBack) {
        // The same RoomIdReq type used by roomSync and exitRoom identifies the room for leaving
        // the mic.
        return postData(RetrofitHelper.INSTANCE.service().micRoomMicOff(roomIdReq), requestBack);
    }

    /**
     * 退麦接口，返回刷新
     */
    public static Disposable micRoomMicOffAndRefresh(RoomIdReq roomIdReq, RequestBack2<MicSeatInfo, RoomCreateRsp> requestBack) {
        // The one RoomIdReq instance is passed to both the mic-off request and the room sync that
        // zipPostData pairs with it.
        return zipPostData(RetrofitHelper.INSTANCE.service().micRoomMicOff(roomIdReq), RetrofitHelper.INSTANCE.service().roomSync(roomIdReq), requestBack);
    }

    /**
     * 房主跳麦
     */
    public static Disposable micRoomJump(RoomMicReq roomMicReq, RequestBack requestBack) {
        // Plain single-request variant; micRoomJumpAndRefresh below pairs the same call with a
        // room sync.
        return postData(RetrofitHelper.INSTANCE.service().micRoomJump(roomMicReq), requestBack);
    }

    /**
     * 房主跳麦，返回刷新
     */
    public static Disposable micRoomJumpAndRefresh(RoomMicReq roomMicReq, RoomIdReq roomIdReq, RequestBack2<MicSeatInfo, RoomCreateRsp> requestBack) {
        // Success needs code 0 from both the jump request and the room sync; a non-zero code from
        // either one ends in onFail with the fixed message built in zipPostData.
        return zipPostData(RetrofitHelper.INSTANCE.service().micRoomJump(roomMicReq), RetrofitHelper.INSTANCE.service().roomSync(roomIdReq), requestBack);
    }

    /**
     * 邀请上麦
     */
    public static Disposable micRoomInvite(RoomMicInviteReq roomMicInviteReq, RequestBack requestBack) {
        // The caller builds the whole invitation body; this method adds no user id of its own.
        return postData(RetrofitHelper.INSTANCE.service().micRoomInvite(roomMicInviteReq), requestBack);
    }

    /**
     * 接受创建者的上麦邀请
     */
    public static Disposable micRoomAcceptInvite(RoomMicReq roomMicReq, RequestBack requestBack) {
        // The acceptance reuses the RoomMicReq type that micRoomTak sends.
        return postData(RetrofitHelper.INSTANCE.service().micRoomAcceptInvite(roomMicReq), requestBack);
    }

    /**
     * 房主踢人下麦
     */
    public static Disposable micRoomMicKickOff(long roomId, int micIndex, RequestBack requestBack) {
        // A RoomMicReq is built from the room id and the mic index, so the server receives the
        // same shape of body as for taking or jumping mics.
        return postData(RetrofitHelper.INSTANCE.service().micRoomMicKickOff(new RoomMicReq(roomId, micIndex)), requestBack);
    }


    /**
     * 房主锁麦接口
     */
    public static Disposable micRoomMicLock(RoomMicLockReq roomMicLockReq, RequestBack requestBack) {
        // The lock state and target mic are carried inside the caller's RoomMicLockReq.
        return postData(RetrofitHelper.INSTANCE.service().micRoomMicLock(roomMicLockReq), requestBack);
    }

    /**
     * 闭麦
     */
    public static Disposable micMute(RoomIdReq roomIdReq, RequestBack requestBack) {
        // Only the room id is sent; no mic index or user id is added here.
        return postData(RetrofitHelper.INSTANCE.service().micMute(roomIdReq), requestBack);
    }


    /**
     * 解除闭麦
     */
    public static Disposable micUnMute(RoomIdReq roomIdReq, RequestBack requestBack) {
        // The counterpart to micMute, sending the same RoomIdReq shape to a different endpoint.
        return postData(RetrofitHelper.INSTANCE.service().micUnMute(roomIdReq), requestBack);
    }

    /**
     * 创建者禁麦/解麦操作
     */
    public static Disposable micRoomMicMute(RoomMicMuteReq roomMicMuteReq, RequestBack requestBack) {
        // The mute or unmute choice is carried in the caller's RoomMicMuteReq, so one method
        // serves both directions.
        return postData(RetrofitHelper.INSTANCE.service().micRoomMicMute(roomMicMuteReq), requestBack);
    }

    /**
     * 房间同步接口
     */
    public static Disposable roomSync(RoomIdReq roomIdReq, RequestBack requestBack) {
        // This overload takes a ready RoomIdReq; the one below builds it from a raw room id, and
        // both send the same request.
        return postData(RetrofitHelper.INSTANCE.service().roomSync(roomIdReq), requestBack);
    }

    /**
     * 房间同步接口
     */
    public static Disposable roomSync(long roomId, RequestBack requestBack) {
        // Wrapping the raw id here keeps callers that hold only a long from building RoomIdReq
        // themselves.
        return postData(RetrofitHelper.INSTANCE.service().roomSync(new RoomIdReq(roomId)), requestBack);
    }

    /**
     * 退出房间
     */
    public static Disposable exitRoom(long roomId, RequestBack requestBack) {
        // Exits the room on its own; offMicAndExitRoom combines this call with leaving the mic.
        return postData(RetrofitHelper.INSTANCE.service().exitRoom(new RoomIdReq(roomId)), requestBack);
    }

    /**
     * 房间心跳接口
     */
    public static Disposable heartbeat(long roomId) {
        // No callback is passed, so the caller gets nothing back but the Disposable, which it can
        // use to cancel a pending heartbeat.
        return postData(RetrofitHelper.INSTANCE.service().heartbeat(new RoomIdReq(roomId)), null);
    }

    /**
     * 下麦并退出房间
     */
    public static Disposable offMicAndExitRoom(RoomIdReq roomIdReq, RequestBack2<MicSeatInfo, RoomFinishRep> requestBack) {
        // Leaves the mic and exits the room with the same RoomIdReq, returning MicSeatInfo and
        // RoomFinishRep together; if either request reports a non-zero code, onFail is raised once
        // and neither payload is delivered.
        return zipPostData(RetrofitHelper.INSTANCE.service().micRoomMicOff(roomIdReq), RetrofitHelper.INSTANCE.service().exitRoom(roomIdReq), requestBack);
    }

    /**
     * 检测图片状态
     */
    public static Disposable getPictureMsgStatus(PictureStatusReq pictureStatusReq, RequestBack requestBack) {
        // The caller's PictureStatusReq is forwarded unchanged to postData.
        return postData(RetrofitHelper.INSTANCE.service().getPictureMsgStatus(pictureStatusReq), requestBack);
    }

    /**
     * Takes no request body; the configuration result reaches requestBack through postData.
     */
    public static Disposable getTencentConfig(RequestBack requestBack) {
        return postData(RetrofitHelper.INSTANCE.service().getTencentConfig(), requestBack);
    }


    /**
     * 家族发送红包
     */
    public static Disposable familySendRed(SendRedRequest request, RequestBack requestBack) {
        // The request is logged before sending; a null response produces no callback at all, while
        // a thrown error reaches RequestManagerBack with the throwable and 0 passed in the owner
        // position.
        Logger.info("发送红包" + request);
        return RetrofitHelper.INSTANCE.service().familySendRed(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, requestBack, "发送红包", null, null, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                RequestManagerBack.callback(null, requestBack, "发送红包", throwable, 0, 0);
            }
        });
    }

    /**
     * 抢红包
     */
    public static Disposable familyGetRed(GetRedRequest request, RequestBack requestBack) {
        // Uses the same routing as familySendRed: null responses are ignored and errors go to
        // RequestManagerBack together with the throwable.
        Logger.info("打开红包" + request);
        return RetrofitHelper.INSTANCE.service().familyGetRed(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, requestBack, "打开红包", null, null, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                RequestManagerBack.callback(null, requestBack, "打开红包", throwable, 0, 0);
            }
        });
    }

    /**
     * 家族历史红包列表
     */
    public static Disposable familyHistoryRedList(FamilyReq familyReq, RequestBack requestBack) {
        // Uses the five-argument RequestManagerBack.callback, so no index is forwarded; errors are
        // passed on only when the throwable is non-null.
        return RetrofitHelper.INSTANCE.service().familyHistoryRedList(familyReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, requestBack, "家族历史红包", null, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    RequestManagerBack.callback(null, requestBack, "家族历史红包", throwable, null);
                }
            }
        });
    }

    /**
     * 家族强制消息撤回
     */
    public static Disposable familyMessageForceRecall(ForceRecallRequest request, RequestBack requestBack) {
        // Results are judged here rather than in RequestManagerBack: code 0 calls onSuccess with
        // null data plus msg and code, any other code calls onFail with the server msg and code.
        // For example a response with code 1003 gives onFail(msg, 1003, 0).
        return RetrofitHelper.INSTANCE.service().forceRecall(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    if (httpResult2.getCode() == 0) {
                        requestBack.onSuccess(null, httpResult2.getMsg(), httpResult2.getCode(), 0);
                    } else {
                        requestBack.onFail(httpResult2.getMsg(), httpResult2.getCode(), 0);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Transport errors are reported with code -1 and a fixed message, which separates
                // them from server codes, and the throwable itself is not passed on.
                requestBack.onFail("操作失败", -1, 0);
            }
        });
    }

    /**
     * 家族置顶消息强制消息撤回
     */
    public static Disposable familyPinedMessageForceRecall(RecallPinMessageRequest request, RequestBack requestBack) {
        // Mirrors familyMessageForceRecall but posts a RecallPinMessageRequest to the
        // pinned-message recall endpoint, with the same code 0 test and the same -1 for errors.
        return RetrofitHelper.INSTANCE.service().recallPinMessage(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    if (httpResult2.getCode() == 0) {
                        requestBack.onSuccess(null, httpResult2.getMsg(), httpResult2.getCode(), 0);
                    } else {
                        requestBack.onFail(httpResult2.getMsg(), httpResult2.getCode(), 0);
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                requestBack.onFail("操作失败", -1, 0);
            }
        });
    }

    /**
     * 家族群组设置
     */
    public static Disposable familyGroupSetting(UserIdReq userIdReq, RequestBack requestBack) {
        // When LoginChecker.check() fails no request is sent and null is returned, so callers must
        // null-check before disposing.
        if (!LoginChecker.check()) {
            return null;
        }
        // A null response is dropped silently; only non-null results reach RequestManagerBack.
        return RetrofitHelper.INSTANCE.service().familyGroupSetting(userIdReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, requestBack, "", null, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    RequestManagerBack.callback(null, requestBack, "", throwable, null);
                    // After the callback has run, the error message is also shown as a toast on
                    // the main thread.
                    ToastUtil.show(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 随机获取用户昵称
     */
    @SuppressLint("CheckResult")
    public static void getRandomNickName(final RequestBack requestBack) {
        // The user's sex and id are read from AppSettings2 at call time and sent together, so the
        // server receives whatever is stored at that moment.
        int sex = AppSettings2.INSTANCE.getMSex();
        RandomNameRequest randomNameRequest = new RandomNameRequest(AppSettings2.INSTANCE.getMUserId(), sex);
        Logger.info("随机获取昵称" + randomNameRequest.toString());
        // retryWhen sits after the ioToMain composition, so each retry resubscribes the whole
        // chain and the error consumer sees only the failure that RetryWithDelay finally lets
        // through; the method returns void, and lint's CheckResult warning about the ignored
        // Disposable is suppressed above.
        RetrofitHelper.INSTANCE.service().randomNickName(randomNameRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("随机获取昵称" + "--成功结果= " + httpResult.getData());
                RequestManagerBack.callback(httpResult, requestBack, "随机获取昵称", null, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.debug("随机获取昵称" + "--异常= " + throwable.getMessage());
                RequestManagerBack.callback(null, requestBack, "随机获取昵称", throwable, null);
            }
        });
    }

    /**
     * 获取亲密度
     */
    @SuppressLint("CheckResult")
    public static Disposable getIntimacy(long targetId, CallbackObjectStrIntInt callback) {
        // The request pairs the current user's id from CommonUtils with the target's id in a
        // LongLongRequest.
        LongLongRequest longRequest = new LongLongRequest(CommonUtils.getUserId(), targetId);
        Logger.info("获取亲密度" + longRequest);
        return RetrofitHelper.INSTANCE.service().getIntimacy(longRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    // A null result is reported as code 0 with null data. Network errors reach
                    // the callback as code -1.
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onCallback(null, null, -1, 0);
            }
        });
    }


    /**
     * 打卡想你
     */
    public static Disposable intimacySign(long targetId, CallbackIntString callback) {
        // Same LongLongRequest of current user and target as getIntimacy, sent to the sign-in
        // endpoint.
        LongLongRequest longRequest = new LongLongRequest(CommonUtils.getUserId(), targetId);
        Logger.info("打卡想你" + longRequest);
        return RetrofitHelper.INSTANCE.service().intimacySign(longRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    // The callback is invoked only for code 0, always with 0 and the server msg; a
                    // non-zero code produces just a toast of the server message.
                    if (httpResult2.getCode() == 0) {
                        callback.onCallback(0, httpResult2.getMsg());
                        ToastUtil.show("打卡成功");
                    } else {
                        ToastUtil.show(httpResult2.getMsg());
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    /**
     * 获取家族用户信息
     */
    public static Disposable familyUserInfo(long id, long otherId, int type, final RequestBack callback) {
        // The constructor order is current user id, id, type, then otherId, which differs from the
        // parameter order of this method; keep that in mind when changing either signature.
        UserInfoRequest userInfoRequest = new UserInfoRequest(CommonUtils.getUserId(), id, type, otherId);
        Logger.info("打卡想你" + userInfoRequest);
        return RetrofitHelper.INSTANCE.service().familyUserInfo(userInfoRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    // The fixed 0 is forwarded as the last argument to RequestManagerBack on both
                    // the success and the error path.
                    RequestManagerBack.callback(httpResult, callback, "打卡想你", null, null, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                RequestManagerBack.callback(null, callback, "打卡想你", throwable, 0, 0);
            }
        });
    }

    /**
     * 发送个互测试邀请
     */
    public static Disposable personalityTestInvite(UserCoReportReq userCoReportReq, RequestBack requestBack) {
        // The caller's UserCoReportReq is passed unchanged to postData.
        return postData(RetrofitHelper.INSTANCE.service().personalityTestInvite(userCoReportReq), requestBack);
    }

    /**
     * APP内获取SecretPaper
     */
    public static Disposable getOneUserSecretPaper(UserSecretPaperReq secretPaperReq, RequestBack requestBack) {
        // Single-request wrapper over postData with the caller's UserSecretPaperReq.
        return postData(RetrofitHelper.INSTANCE.service().getOneUserSecretPaper(secretPaperReq), requestBack);
    }

    /**
     * 获取动图
     *
     * @param isCollect 是否获取收藏列表
     */
    @SuppressLint("CheckResult")
    public static Disposable getEmoJiGif(RequestBack callback, boolean isCollect, int page) {
        // The page size is fixed at 20 here; page and size travel only in the EmoteSearchReq,
        // whose keyword is empty so the hot list is requested without a filter.
        int pageSize = 20;
        EmoteSearchReq emoteSearchReq = new EmoteSearchReq(CommonUtils.getUserId(), "", page, pageSize);
        Logger.info("动图_" + emoteSearchReq);

        // A raw Observable lets the two differently typed endpoints share one subscriber; for the
        // collected list only the current user id is sent, so page and pageSize have no effect in
        // that case.
        Observable obs =
                isCollect ? RetrofitHelper.INSTANCE.service().collectList(new UserIdReq(CommonUtils.getUserId())) :
                        RetrofitHelper.INSTANCE.service().getemoteHotImg(emoteSearchReq);

        // With the raw Observable the consumer receives an unparameterised HttpResult, and any
        // typing of the data is left to RequestManagerBack and the caller.
        return obs.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("动图_" + httpResult.toString());
                RequestManagerBack.callback(httpResult, callback, "动图_", null, null, 0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("动图_" + " " + "失败");
                // The error path passes null in the owner slot and keeps 0 as the index, matching
                // the success path.
                RequestManagerBack.callback(null, callback, "动图_", throwable, null, 0);
            }
        });
    }


    /**
     * 获取闪萌列表
     */
    @SuppressLint("CheckResult")
    public static void getemoteSearch(String keyword, int index, final RequestBack requestBack) {
        // The first page asks for 10 items and later pages for 20; for example index 0 sends
        // pageSize 10, while index 2 sends pageSize 20.
        int pageSize = 10;
        if (index > 0) {
            pageSize = 20;
        }
        // The keyword is sent as given, together with the current user id, the page index and the
        // derived size.
        EmoteSearchReq emoteSearchReq = new EmoteSearchReq(CommonUtils.getUserId(), keyword, index, pageSize);
        Logger.info("闪萌_" + emoteSearchReq.toString());

        // Retries run through RetryWithDelay before any error reaches the consumer; the void
        // return means the caller cannot cancel this search.
        RetrofitHelper.INSTANCE.service().getemoteSearch(emoteSearchReq).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("闪萌_" + httpResult.toString());
                RequestManagerBack.callback(httpResult, requestBack, "闪萌_", null, null, 0);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("发起获取页面请求消息" + " " + "失败");
                RequestManagerBack.callback(null, requestBack, "闪萌_", throwable, null, 0);
            }
        });
    }

    /**
     * 获取家族任务列表
     */
    @SuppressLint("CheckResult")
    public static Disposable getFamilyTask(long family_id, int len, final RequestBack callback) {
        Logger.info("家族任务列表");
        // The family id is sent as a string while the user id comes from AppSettings2; len is
        // never sent to the server and is only forwarded to RequestManagerBack as the last
        // argument on both paths.
        return RetrofitHelper.INSTANCE.service().getFamilyTaskInfo(new FamilyTaskInfoRequest(AppSettings2.INSTANCE.getMUserId(), String.valueOf(family_id))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("获取家族任务列表成功");
                RequestManagerBack.callback(httpResult, callback, "家族任务列表", null, null, len);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("发起获取页面请求消息" + " " + "失败");
                RequestManagerBack.callback(null, callback, "家族任务列表", throwable, null, len);
            }
        });
    }

    /**
     * 挑战任务领取
     */
    public static Disposable getFamilyTaskReward(long family_id, int task_id, final RequestBack callback) {
        Logger.info("挑战任务领取");
        // Builds a FamilyTaskRewardRequest from the stored user id, the family id as a string and
        // the task id; the result goes through the five-argument RequestManagerBack.callback with
        // no index.
        return RetrofitHelper.INSTANCE.service().getFamilyTaskReward(new FamilyTaskRewardRequest(AppSettings2.INSTANCE.getMUserId(), String.valueOf(family_id), task_id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("挑战任务领取成功");
                RequestManagerBack.callback(httpResult, callback, "挑战任务领取", null, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("发起获取页面请求消息" + " " + "失败");
                RequestManagerBack.callback(null, callback, "挑战任务领取", throwable, null);
            }
        });
    }

    /**
     * 用户基本信息
     */
    @SuppressLint("CheckResult")
    public static void getChatPageBaseInfo(QuickTipsRequest tipsRequest, Object owner, int type, final RequestBack requestBack) {
        Logger.info("用户基本信息" + tipsRequest.toString());
        // The result is typed HttpResult<ImPageInfo>, and owner and type are forwarded unchanged
        // to RequestManagerBack on both paths.
        RetrofitHelper.INSTANCE.service().getImpageinfo(tipsRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<ImPageInfo>>() {
            @Override
            public void accept(HttpResult<ImPageInfo> imPageInfoHttpResult) {
                Logger.info("发起获取页面请求消息" + " " + "成功");
                LogUtils.d("用户基本信息xx：" + imPageInfoHttpResult.toString());
                // The callback runs before the stored value is updated, so code inside the
                // callback that reads AppSettings2.getImPageV1 still sees the previous value.
                RequestManagerBack.callback(imPageInfoHttpResult, requestBack, "用户基本信息", null, (Object) owner, type);
                // The v1 value is saved only when the code is 0 and data is present; any other
                // response leaves the stored value as it was.
                if (imPageInfoHttpResult.getCode() == 0 && imPageInfoHttpResult.getData() != null) {
                    Logger.debug("用户基本信息xx2：" + imPageInfoHttpResult.getData().getV1());
                    AppSettings2.INSTANCE.setImPageV1(imPageInfoHttpResult.getData().getV1());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("发起获取页面请求消息" + " " + "失败");
                // Errors reach RequestManagerBack after the retries are exhausted, with the same
                // owner and type as on success.
                RequestManagerBack.callback(null, requestBack, "用户基本信息", throwable, (Object) owner, type);
            }
        });
    }

    /**
     * 获取话题
     *
     * @param requestBack 回调
     */
    @SuppressLint("CheckResult")
    public static void getTopic(int targetId, final RequestBack requestBack) {
        // The int target id is wrapped in a TopicId, which is also what gets logged.
        TopicId topicId = new TopicId(targetId);
        Logger.info("获取话题" + topicId);
        // Like the other void requests, the call is retried through RetryWithDelay and cannot be
        // cancelled by the caller.
        RetrofitHelper.INSTANCE.service().getTopic(topicId).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                RequestManagerBack.callback(httpResult, requestBack, "获取话题", null, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                RequestManagerBack.callback(null, requestBack, "获取话题", throwable, null);
            }
        });
    }


    /**
     * 发送未接来电系统消息
     */
    public static Disposable sendMissedCallSysMsg(long targetId, String chat, final CallbackIntString requestBack) {
        // A SetFriendRemark body carries the current user id, the target id and the chat text to
        // the missed-call endpoint.
        return RetrofitHelper.INSTANCE.service().sendMissedCallSysMsg(new SetFriendRemark(CommonUtils.getUserId(), targetId, chat)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    // The callback receives the server code and msg whatever the code is, and the
                    // msg is then shown as a toast too.
                    requestBack.onCallback(httpResult2.getCode(), httpResult2.getMsg());
                    ToastUtil.show(httpResult2.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    ToastUtil.show(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 获取家族在线人数
     */
    public static Disposable getFamilyOnlineUser(long familyId, final RequestBack callback) {
        // A raw HashMap carries two keys, familyId and userId, the latter read from AppSettings2
        // at call time.
        Map params = new HashMap<>();
        params.put("familyId", familyId);
        params.put("userId", AppSettings2.INSTANCE.getMUserId());
        Logger.info("获取家族在线人数" + params);
        // Null responses are dropped; errors reach RequestManagerBack with the throwable and 0 in
        // the owner position.
        return RetrofitHelper.INSTANCE.service().getFamilyOnlineUser(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, callback, "获取家族在线人数", null, null, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                RequestManagerBack.callback(null, callback, "获取家族在线人数", throwable, 0, 0);
            }
        });
    }

    /**
     * 背包发送礼物
     */
    public static Disposable giveProp(GivePropRequest giveProp, final CallbackObjectStrIntInt callback) {
        // The caller's GivePropRequest is sent unchanged, and the response's data, msg and code
        // are passed on with a fixed 0 as the last int.
        return RetrofitHelper.INSTANCE.service().giveProp(giveProp).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    // Same convention: a null result gives (null, null, 0, 0), and a network error
                    // gives (null, null, -1, 0).
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onCallback(null, null, -1, 0);
            }
        });
    }

    /**
     * 背包发送礼物
     *
     * @param type 0 发往家族，否则发往聊天室
     */
    public static Disposable givePropFamily(GivePropFamilyRequest request, int type, final CallbackObjectStrIntInt callback) {
        // type selects the endpoint for the same request body: 0 sends to givePropFamily, any
        // other value such as 1 sends to givePropChatRoom; the result handling is the same for
        // both.
        Disposable s = (type == 0 ? RetrofitHelper.INSTANCE.service().givePropFamily(request) : RetrofitHelper.INSTANCE.service().givePropChatRoom(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    // A null result is reported as code 0 with null data. Network errors reach
                    // the callback as code -1.
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onCallback(null, null, -1, 0);
            }
        });

        // Returning the Disposable lets the caller cancel whichever endpoint was chosen.
        return s;
    }

    /**
     * 修改家族角色
     */
    public static Disposable familyUpdateRole(HashMap<String, Object> params, final CallbackObjectStrIntInt callback) {
        // The callback is optional here and null-checked on both paths, unlike most
        // CallbackObjectStrIntInt methods in this class.
        return RetrofitHelper.INSTANCE.service().familyUpdateRole(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    if (callback != null) {
                        callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                    }
                    // The server message is shown as a toast for every non-null response, whether
                    // or not the code is 0, and after the callback has run.
                    ToastUtil.show(httpResult2.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (callback != null) {
                    // A transport error is reported to the callback as code -1 with null data and
                    // msg, before the toast.
                    callback.onCallback(null, null, -1, 0);
                }
                if (throwable != null) {
                    ToastUtil.show(throwable.getMessage());
                }
            }
        });
    }


    /**
     * 获取家族信息
     */
    @SuppressLint("CheckResult")
    public static Disposable familyImPageInfo(long targetId, final RequestBack callback) {
        // Pairs the current user id with the family's id in a LongLongRequest, the same body type
        // used for user-to-user calls.
        LongLongRequest longRequest = new LongLongRequest(CommonUtils.getUserId(), targetId);
        Logger.info("获取家族信息" + longRequest);
        return RetrofitHelper.INSTANCE.service().familyImPageInfo(longRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, callback, "获取家族信息", null, null, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                RequestManagerBack.callback(null, callback, "获取家族信息", throwable, 0, 0);
            }
        });
    }

    /**
     * 获取家族配置信息
     */
    @SuppressLint("CheckResult")
    public static Disposable familyImPageConfig(long familyId, final RequestBack callback) {
        // A GiftRequest is reused as the body, holding the current user id and the family id.
        GiftRequest longRequest = new GiftRequest(CommonUtils.getUserId(), familyId);
        Logger.info("获取家族配置信息" + longRequest);
        return RetrofitHelper.INSTANCE.service().familyImPageConfig(longRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, callback, "获取家族配置信息", null, null, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                RequestManagerBack.callback(null, callback, "获取家族配置信息", throwable, 0, 0);
            }
        });
    }

    /**
     * 上报后端点位（旧）
     *
     * @param pointUpload 上报需要数据
     * @param requestBack 回调
     */
    @SuppressLint("CheckResult")
    public static void uploadPoint(PointUpload pointUpload, int currentIndex, final RequestBack requestBack) {
        // currentIndex is never sent; it is handed back unchanged as the last RequestManagerBack
        // argument on both paths, so each result can be tied to the upload that caused it.
        Logger.info("上报后端点位--旧" + pointUpload.toString());
        RetrofitHelper.INSTANCE.service().uploadPoint(pointUpload).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("上报后端点位--旧" + "上报后端点位：成功= " + httpResult.toString());
                RequestManagerBack.callback(httpResult, requestBack, "上报后端点位--旧", null, null, currentIndex);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("上报后端点位--旧" + "抛异常= " + throwable.getMessage());
                RequestManagerBack.callback(null, requestBack, "上报后端点位--旧", throwable, null, currentIndex);
            }
        });
    }

    /**
     * 上报后端点位
     *
     * @param requestBack 回调
     */
    @SuppressLint("CheckResult")
    public static void uploadPoint2(EventReportReq eventReportReq, int currentIndex, final RequestBack requestBack) {
        Logger.info("上报后端点位--new" + eventReportReq.toString());
        // Same flow as uploadPoint but posts an EventReportReq to the second endpoint, again
        // forwarding currentIndex and retrying through RetryWithDelay.
        RetrofitHelper.INSTANCE.service().uploadPoint2(eventReportReq).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("上报后端点位--new" + "上报后端点位：成功= " + httpResult.toString());
                RequestManagerBack.callback(httpResult, requestBack, "上报后端点位--new", null, null, currentIndex);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("上报后端点位--new" + "抛异常= " + throwable.getMessage());
                RequestManagerBack.callback(null, requestBack, "上报后端点位--new", throwable, null, currentIndex);
            }
        });
    }

    /**
     * 获取礼物列表
     *
     * @param requestBack 回调
     */
    @SuppressLint("CheckResult")
    public static Disposable requestGiftListNew(int type, long targetId, final RequestBack requestBack) {
        // The stored user id and the target id form the GiftRequest; type is only forwarded to
        // RequestManagerBack. Unlike requestGiftListWithTab, this variant returns its Disposable.
        GiftRequest giftRequest = new GiftRequest(AppSettings2.INSTANCE.getMUserId(), targetId);
        return RetrofitHelper.INSTANCE.service().giftList(giftRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("获取礼物信息" + "结果：" + httpResult.toString());
                RequestManagerBack.callback(httpResult, requestBack, "获取礼物信息", null, null, type);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("获取礼物信息" + "结果：" + throwable.getMessage());
                RequestManagerBack.callback(null, requestBack, "获取礼物信息", throwable, null, type);
            }
        });
    }

    /**
     * 获取带分类的家族礼物列表
     *
     * @param requestBack 回调
     */
    @SuppressLint("CheckResult")
    public static void requestGiftListWithTab(int type, long targetId, final RequestBack requestBack) {
        // Sends the same GiftRequest shape as requestGiftListNew to the tabbed family gift
        // endpoint, forwards type the same way and returns nothing.
        GiftRequest giftRequest = new GiftRequest(AppSettings2.INSTANCE.getMUserId(), targetId);
        RetrofitHelper.INSTANCE.service().requestFamilyGiftListWithTab(giftRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("获取礼物信息" + "结果：" + httpResult.toString());
                RequestManagerBack.callback(httpResult, requestBack, "获取礼物信息", null, null, type);

            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("获取礼物信息" + "结果：" + throwable.getMessage());
                RequestManagerBack.callback(null, requestBack, "获取礼物信息", throwable, null, type);
            }
        });
    }

    /**
     * The room variant posts to the room-specific config endpoint, while onMoreFunction below
     * posts the same request type to the general one.
     */
    public static Disposable onRoomMoreFunction(MoreFunctionRequest moreFunctionRequest, final RequestBack requestBack) {
        return postData(RetrofitHelper.INSTANCE.service().roomMoreFunctionConfig(moreFunctionRequest), requestBack);
    }

    /**
     * Single-request wrapper over postData for the general more-function config.
     */
    public static Disposable onMoreFunction(MoreFunctionRequest moreFunctionRequest, final RequestBack requestBack) {
        return postData(RetrofitHelper.INSTANCE.service().moreFunctionConfig(moreFunctionRequest), requestBack);
    }

    /**
     * 点赞
     */
    public static Disposable requestLike(DataLikeRequest request, final RequestBack requestBack) {
        // A null response is ignored; non-null results and non-null errors go to the five-argument
        // RequestManagerBack.callback under the same tag.
        return RetrofitHelper.INSTANCE.service().dataLike(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    Logger.info("点赞成功");
                    RequestManagerBack.callback(httpResult, requestBack, "点赞", null, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    Logger.info("点赞失败");
                    RequestManagerBack.callback(null, requestBack, "点赞", throwable, null);
                }
            }
        });
    }

    /**
     * Fetches video-show data for the target with a LongLongRequest of current user and target;
     * unlike most void helpers here it has no retryWhen, so one failure goes straight to
     * RequestManagerBack.
     */
    @SuppressLint("CheckResult")
    public static void requestVideoShow(long targetId, final RequestBack requestBack) {
        LongLongRequest longRequest = new LongLongRequest(CommonUtils.getUserId(), targetId);
        Logger.trace("视频秀的视频地址：" + longRequest);
        RetrofitHelper.INSTANCE.service().videoShow(longRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.trace("视频秀的视频地址,结果：" + httpResult);
                RequestManagerBack.callback(httpResult, requestBack, "视频秀", null, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.trace("视频秀的视频地址：" + "error");
                RequestManagerBack.callback(null, requestBack, "视频秀", throwable, null);
            }
        });
    }

    /**
     * 上报易盾信息
     *
     * @param model       上报实体类
     * @param requestBack 回调
     */
    @SuppressLint("CheckResult")
    public static void sendImMessageV2ByYiDun(SendImMessageRequestYIDUN model, boolean isFamily, final Callback requestBack) {
        // isFamily selects the family or the personal endpoint; each branch composes ioToMain
        // before the shared retryWhen, so both get the same retry and thread handling.
        Logger.info("上报易盾信息_" + model.toString());
        (isFamily ?
                RetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDunFamily(model).compose(SchedulerUtils.INSTANCE.ioToMain()) :
                RetrofitHelper.INSTANCE.service().sendImMessageV2ByYiDun(model).compose(SchedulerUtils.INSTANCE.ioToMain()))
                .retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult<MessageYiDunData>>() {
                    @Override
                    public void accept(HttpResult<MessageYiDunData> httpResult) {
                        Logger.info("上报易盾信息_" + "成功:" + httpResult);
                        Logger.trace("易盾获取耗时 上报服务器返回成功：" + httpResult);
                        // Only a response with code 0 and non-null data counts; the optional
                        // callback then runs before the returned value is stored in AppSettings2,
                        // so the callback still sees the old stored value.
                        if (httpResult != null && httpResult.getCode() == 0 && httpResult.getData() != null) {
                            if (requestBack != null) {
                                requestBack.callback();
                            }
                            AppSettings2.INSTANCE.setYiDunA(httpResult.getData().getA());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Failures are only logged, so requestBack is never called when the report
                        // fails.
                        Logger.info("上报易盾信息_" + "_失败" + throwable.getMessage());
                    }
                });
    }

    /**
     * 上报礼物到业务服务器
     *
     * @param sendGiftFamilyItem 家族或语音房礼物，为空时发送普通礼物
     * @param requestBack        回调
     */
    @SuppressLint("CheckResult")
    public static void reportGift(SendGift sendGiftItem, SendGiftFamily sendGiftFamilyItem, Object objectItem, final int index, final RequestBack requestBack) {
        (
                sendGiftFamilyItem != null ?
                        index == 0 ?
                                RetrofitHelper.INSTANCE.service().sendGiftFamily(sendGiftFamilyItem) :
                                RetrofitHelper.INSTANCE.service().sendGiftVoiceRoom(sendGiftFamilyItem) :
                        RetrofitHelper.INSTANCE.service().sendGift(sendGiftItem)
        )
                .compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) {
                        Logger.info("上报礼物状态：成功");
                        Logger.info("上报礼物信息--new" + httpResult.toString());
                        // index does two jobs: when a family item is given it chooses the endpoint
                        // (0 for the family endpoint, any other value for the voice room), and it
                        // is also forwarded to RequestManagerBack with objectItem. For example a
                        // non-null family item with index 2 posts to sendGiftVoiceRoom, while a
                        // null family item posts sendGiftItem to sendGift whatever the index.
                        RequestManagerBack.callback(httpResult, requestBack, "上报礼物信息--new", null, objectItem, index);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        RequestManagerBack.callback(null, requestBack, "上报礼物信息--new", throwable, objectItem, index);
                    }
                });
    }

    /**
     * 发送家族邀请消息
     *
     * @param params 实体类
     * @return disposable 按需取消请求
     */
    public static Disposable sendFamilyInvite(SendInviteRequest params, final RequestBack requestBack) {
        // Same routing as postData, but after the callback an error's message is also shown as a
        // toast.
        return RetrofitHelper.INSTANCE.service().sendFamilyInvite(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, requestBack, "", null, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    RequestManagerBack.callback(null, requestBack, "", throwable, null);
                    ToastUtil.show(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 获取服务器时间
     *
     * @param requestBack 回调
     */
    @SuppressLint("CheckResult")
    public static void requestServerTime(Object objectItem, int currentIndex, final RequestBack requestBack) {
        Logger.info("获取服务器时间" + "_");
        // The request body is a Test object holding only the stored user id; objectItem and
        // currentIndex are handed back to RequestManagerBack unchanged on both paths.
        RetrofitHelper.INSTANCE.service().requestServerTime(new Test(AppSettings2.INSTANCE.getMUserId())).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("获取服务器时间" + "结果：" + httpResult.toString());
                RequestManagerBack.callback(httpResult, requestBack, "获取服务器时间", null, objectItem, currentIndex);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("获取服务器时间" + "结果：" + throwable.getMessage());
                RequestManagerBack.callback(null, requestBack, "获取服务器时间", throwable, objectItem, currentIndex);
            }
        });
    }

    /**
     * 举报Bug上报
     */
    @SuppressLint("CheckResult")
    public static void reportBug(String callback, String content) {
        long uid = AppSettings2.INSTANCE.getMUserId();
        // The user id is prepended only when it is positive; for example uid 42 with content
        // "crash" sends "userId:42,crash", while uid 0 sends "crash" unchanged.
        if (uid > 0) {
            content = "userId:" + uid + "," + content;
        }
        ReportBugRequest reportBugRequest = new ReportBugRequest(callback, content);
        Logger.info("添加备注昵称" + reportBugRequest);
        // The result is only logged; the method has no callback and returns void, so the caller
        // learns nothing about the outcome.
        RetrofitHelper.INSTANCE.service().reportBug(reportBugRequest).compose(SchedulerUtils.INSTANCE.ioToMain()).retryWhen(new RetryWithDelay()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.debug("添加备注昵称" + "--成功结果= " + httpResult.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.debug("添加备注昵称" + "--异常= " + throwable.getMessage());
            }
        });
    }

    /**
     * 获取红包列表信息
     */
    public static Disposable getFamilyRedListInfo(RedIdList redIdList, final RequestBack callback) {
        Logger.info("获取红包列表信息");
        // Unlike most helpers here, the success consumer passes the result on without a null
        // check, and the error path passes the throwable with a null owner.
        return RetrofitHelper.INSTANCE.service().getFamilyRedListInfo(redIdList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                Logger.info("获取红包列表信息");
                RequestManagerBack.callback(httpResult, callback, "获取红包列表信息", null, null);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                Logger.info("获取红包列表信息" + " " + "失败");
                RequestManagerBack.callback(null, callback, "获取红包列表信息", throwable, null);
            }
        });
    }

    /**
     * 加入家族
     */
    public static Disposable familyJoin(FamilyReq familyReq) {
        // No callback is supplied, so joining yields only a Disposable to the caller.
        return postData(RetrofitHelper.INSTANCE.service().familyJoin(familyReq), null);
    }

    public static Disposable familyMsgFactory(String msg) {
        // The stored user id and the message text form the request; the outcome is shown only as a
        // toast of the server or error message, with no callback.
        FamilyMsgFactoryReq familyMsgFactoryReq = new FamilyMsgFactoryReq(AppSettings2.INSTANCE.getMUserId(), msg);
        return RetrofitHelper.INSTANCE.service().familyMsgFactory(familyMsgFactoryReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    ToastUtil.show(httpResult2.getMsg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    ToastUtil.show(throwable.getMessage());
                }
            }
        });
    }

    /**
     * 家族签到
     */
    public static Disposable familySign(UserIdReq userIdReq, final RequestBack callback) {
        // Null responses and null throwables are both skipped; everything else goes to the
        // five-argument RequestManagerBack.callback under the family sign-in tag.
        return RetrofitHelper.INSTANCE.service().familySign(userIdReq).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult>() {
            @Override
            public void accept(HttpResult httpResult) {
                if (httpResult != null) {
                    Logger.info("家族签到");
                    RequestManagerBack.callback(httpResult, callback, "家族签到", null, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    Logger.info("家族签到 失败");
                    RequestManagerBack.callback(null, callback, "家族签到", throwable, null);
                }
            }
        });
    }

    /**
     * 通用网络请求处理
     */
    public static <T> Disposable postData(Observable<HttpResult<T>> observable, final RequestBack callback) {
        // Shared path for single requests: the type parameter only matches the service's return
        // type, the untyped RequestBack receives the result through RequestManagerBack with an
        // empty tag, and a null response produces no callback.
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult<T>>() {
            @Override
            public void accept(HttpResult<T> httpResult) {
                if (httpResult != null) {
                    RequestManagerBack.callback(httpResult, callback, "", null, null);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (throwable != null) {
                    // Errors are passed on with a null owner and the five-argument overload, so no
                    // index reaches the callback.
                    RequestManagerBack.callback(null, callback, "", throwable, null);
                }
            }
        });
    }

    public static <A, B> Disposable zipPostData(Observable<HttpResult<A>> oba, Observable<HttpResult<B>> obb, final RequestBack2<A, B> requestBack2) {
        // Observable.zip waits for one result from each source and pairs them; if either source
        // errors, the zipped stream errors at once and the throwable goes straight to onFail.
        return Observable.zip(oba, obb, new BiFunction<HttpResult<A>, HttpResult<B>, Pair<HttpResult<A>, HttpResult<B>>>() {
            @Override
            public Pair<HttpResult<A>, HttpResult<B>> apply(HttpResult<A> aHttpResult, HttpResult<B> bHttpResult) {
                return new Pair<>(aHttpResult, bHttpResult);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Pair<HttpResult<A>, HttpResult<B>>>() {
            @Override
            public void accept(Pair<HttpResult<A>, HttpResult<B>> r) {
                // Both results must be non-null with code 0; for example codes 0 and 2 fail this
                // test, neither payload is delivered, and onFail gets a fixed message rather than
                // either server msg.
                if (r.first != null && r.first.getCode() == 0 &&
                        r.second != null && r.second.getCode() == 0) {
                    requestBack2.onSuccess(r.first.getData(), r.second.getData());
                } else {
                    requestBack2.onFail(new Throwable("结果为空"));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                requestBack2.onFail(throwable);
            }
        });
    }

    /**
     * 埋点上报，结果不做处理
     */
    public static Disposable trackEventAndToServer(HashMap<String, Object> params) {
        // Both consumers are empty, so results are discarded; supplying an error consumer still
        // keeps RxJava from reporting the failure as an unhandled OnErrorNotImplementedException.
        return RetrofitHelper.INSTANCE.service().trackEvent(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    /**
     * 上对心愿礼物单
     */
    public static Disposable wishGiftGet(final CallbackObjectStrIntInt callback) {
        // The request takes no body, and a non-null response is passed on as data, msg and code
        // with a fixed 0 as the last int.
        return RetrofitHelper.INSTANCE.service().wishGiftGet().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

    /**
     * The caller's WishAddRequest is sent unchanged and the response is turned into the
     * four-argument callback form.
     */
    public static Disposable wishGiftAdd(WishAddRequest request, final CallbackObjectStrIntInt callback) {
        return RetrofitHelper.INSTANCE.service().wishGiftAdd(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    // A null result gives (null, null, 0, 0). A network error gives (null, null, -1, 0).
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                callback.onCallback(null, null, -1, 0);
            }
        });
    }

    public static Disposable wishGiftDelete(String id, final CallbackObjectStrIntInt callback) {
        // The id string is wrapped in a WishDeleteRequest; a null response arrives as (null, null,
        // 0, 0), the same as a success with code 0 and no data.
        return RetrofitHelper.INSTANCE.service().wishGiftDelete(new WishDeleteRequest(id)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

            }
        });
    }

    public static Disposable wishListGet(WishListRequest request, final CallbackObjectStrIntInt callback) {
        // The caller's WishListRequest is forwarded, and each non-null response reaches the
        // callback with its own code, whether or not that code is 0.
        return RetrofitHelper.INSTANCE.service().wishListGet(request).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult2>() {
            @Override
            public void accept(HttpResult2 httpResult2) {
                if (httpResult2 != null) {
                    callback.onCallback(httpResult2.getData(), httpResult2.getMsg(), httpResult2.getCode(), 0);
                } else {
                    callback.onCallback(null, null, 0, 0);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
            }
        });
    }

}
