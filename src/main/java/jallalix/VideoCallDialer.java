/*
 * Runs the outgoing call flow as a chain of asynchronous checks, where each step calls the next
 * only when it passes and otherwise stops with a toast, a dialog or silently. The order is: local
 * busy checks, camera and microphone permission, device clock against server time, loading the
 * receiver's profile, then ban, logout, call-type and availability checks. When the current user
 * is the payer a coin check follows; real-person verification, the intimacy threshold and
 * launching the call page come last. callType passes unchanged along the whole chain (1 voice, 2
 * video, 5 discounted video), and the class itself holds no fields.
 */
package jallalix;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.bean.IntimacyInfo;
import com.jaltavel.baselibrary.bean.PersonaRespond;
import com.jaltavel.baselibrary.bean.ServerTimeRes;
import com.jaltavel.baselibrary.bean.UserMoney;
import com.jaltavel.baselibrary.callback.Callback;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.call.CallPageManager;
import app.call.PhoneRingPlayer;

import app.common.AppConfig;
import app.common.AppConfigHolder;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PermissionHelper;
import app.common.ToastUtil;

import app.api.ApiCallback;
import app.api.ApiRequests;

import room.ChatRoomState;

import widget.ConfirmDialog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.ui.view.AuthTipDialog;
import zyxd.ycm.live.utils.DialogHelper;
import zyxd.ycm.live.utils.DialogUtil;
import zyxd.ycm.live.utils.MFGT;

/**
 * 视频拨打流程控制器：
 * 负责校验通话状态、麦位占用、权限、时间、亲密度、金币等，最终跳转通话页。
 */
public class VideoCallDialer {

    /**
     * 发起视频拨打入口。
     */
    public void dialVideo(FragmentActivity activity, long receiverUserId) {
        // 普通视频：callType=2
        requestCallPermissions(activity, receiverUserId, 2);
    }

    /**
     * 拨打同性视频：callType=5。
     */
    public void dialSameSex(FragmentActivity activity, long receiverUserId) {
        if (activity == null) {
            return;
        }
        // Only a second-sex value of 1 may place the discounted call. Any other value shows a
        // toast and stops before permissions are requested.
        if (AppSettings2.INSTANCE.getMSex2() != 1) {
            ToastUtil.show("暂不支持拨打同性");
            return;
        }
        requestCallPermissions(activity, receiverUserId, 5);
    }

    private void requestCallPermissions(
            FragmentActivity activity,
            long receiverUserId,
            int callType
    ) {
        // 1. 基础状态前置拦截（通话中/麦位中）
        if (AppConfig.isCalling) {
            ToastUtil.show("正在通话中，请稍后重试");
            return;
        }
        if (ChatRoomState.isOnMic) {
            ToastUtil.show("你还在聊天室的麦位上，请先下麦才能拨打视频通话哦~");
            return;
        }
        // 2. 申请相机和录音权限
        PermissionHelper.request(
                activity,
                statusCode -> onPermissionResult(
                        activity,
                        receiverUserId,
                        callType,
                        statusCode
                ),
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
        );
    }

    private void onPermissionResult(
            FragmentActivity activity,
            long receiverUserId,
            int callType,
            int status
    ) {
        // Status 1 is the only result that continues. Any other permission result ends the flow
        // with no message.
        if (status != 1) {
            return;
        }
        checkDeviceTime(activity, receiverUserId, callType);
    }

    /**
     * Compares the device clock with the server time before dialing. The persona is loaded only
     * when the clocks agree or the server returns no usable time.
     */
    private void checkDeviceTime(FragmentActivity activity, long receiverUserId, int callType) {
        ApiRequests.requestServerTime2(null,0,new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                // A non-zero code shows the server's message and stops the flow.
                if (code != 0) {
                    ToastUtil.show(msg);
                    return;
                }
                // A payload of any other type ends the flow with no message.
                if (!(data instanceof ServerTimeRes)) {
                    return;
                }
                long t = ((ServerTimeRes) data).getA();
                // A server time of 0 or below skips the comparison and dials. The difference is
                // cut to whole seconds before it is compared, so a device 29,999 ms ahead gives 29
                // and passes, while 30,000 ms ahead or behind gives 30 and opens the settings
                // prompt.
                if (t > 0) {
                    long diff = System.currentTimeMillis() - t;
                    if (Math.abs(diff / 1000) >= 30) {
                        // 本机时间与服务器时间相差过大
                        ConfirmDialog dialog = new ConfirmDialog();
                        dialog.show(activity, "通话提醒", "由于您当前手机时间不是正确的北京时间，暂时无法拨打视频。请打开“自动设置时间”开关后再试", "去设置", i -> {
                            // Any exception from opening the date settings screen is caught and
                            // printed, so the flow simply ends there.
                            try {
                                activity.startActivity(new Intent(Settings.ACTION_DATE_SETTINGS));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                        return;
                    }
                }
                loadPersonaAndDial(activity, receiverUserId, callType);
            }

            @Override
            public void onFail(String msg, int code, int requestCode) {
                super.onFail(msg, code, requestCode);
                ToastUtil.show(msg);
            }
        });
    }

    private void dialVideoCall(
            FragmentActivity activity,
            PersonaRespond persona,
            long receiverUserId,
            int callType
    ) {
        // The checks run in a fixed order: ban, logout, call-type permission, discounted-call
        // support, then busy state. The last three also reset the ringing player before returning.
        if (persona.getBan() == 1) {
            new DialogHelper().showForbidView(activity, "对方违反平台相关规定，已被封号。谨防受骗！");
            return;
        }
        if (persona.getLogout() == 2) {
            new DialogHelper().showForbidView(activity, "对方已注销账号。");
            return;
        }

        // isCallBlocked returns true when the call is allowed, so a false result is the refusal
        // case here.
        if (!isCallBlocked(persona, callType)) {
            ToastUtil.show("对方暂时不方便接听视频电话");
            PhoneRingPlayer.getInstance().resetRinging();
            return;
        }
        if (persona.getV5() == 0 && callType == 5) {
            ToastUtil.show("对方暂时不支持特惠视频");
            PhoneRingPlayer.getInstance().resetRinging();
            return;
        }
        if (!isUserFree(persona)) {
            ToastUtil.show("对方正在手机电话中，请稍后再试");
            PhoneRingPlayer.getInstance().resetRinging();
            return;
        }
        long payUserId = persona.getPayUserId();
        long userId = CacheData.INSTANCE.getMUserId();
        Logger.debug("开始打视频--付费用户ID= " + payUserId + "--当前用户 ID= " + userId);
        // The caller pays only when the payer id equals the cached user id. In that case coins are
        // checked first and the coin amount is carried to the call page; otherwise verification
        // runs directly and 0 coins are passed on.
        if (userId == persona.getPayUserId()) {
            checkCallCoins(activity, persona, callType, result -> {
                checkAuthStatus(persona, activity, receiverUserId, callType, result);
            });
        } else {
            Logger.info("拨打视频--校验认证状况-非付费--性别= " + CacheData.INSTANCE.getMSex() + "--自己=" + persona.getJ1() + "--他人= " + persona.getK1());
            checkRealPersonAuth(activity, persona, receiverUserId, () -> {
                checkIntimacyFree(activity, persona, receiverUserId, callType);
            });
        }
    }

    private boolean isUserFree(PersonaRespond persona) {
        int sta = persona.getSta();
        // Status values 1 and 3 count as busy; every other value counts as free.
        return sta != 1 && sta != 3;
    }

    /**
     * The o value has the form voice#video. An empty value, or one that does not split into
     * exactly two parts, allows the call.
     */
    private boolean isCallBlocked(PersonaRespond receiverY1, int callType) {
        Logger.debug("打视频检测--用户通话状态= " + receiverY1.getO() + "--个人主页信息= " + receiverY1);
        // o 字段格式为 语音#视频，对应项为 "0" 时不可拨打
        String o = receiverY1.getO();
        if (TextUtils.isEmpty(o)) {
            return true;
        }
        String[] arr = o.split("#");
        if (arr.length != 2) {
            return true;
        }
        // Blanks the half that does not apply to this call type. Example: o = "1#0" with callType
        // 2 leaves "" and "0", so the result is false. With callType 1 it leaves "1" and "", so
        // the result is true. Any other call type blanks both halves and is allowed.
        arr[0] = callType == 1 ? arr[0] : "";
        arr[1] = callType == 2 || callType == 5 ? arr[1] : "";
        return !"0".equals(arr[0]) && !"0".equals(arr[1]);
    }

    private void checkAuthStatus(
            PersonaRespond persona,
            FragmentActivity activity,
            long receiverUserId,
            int callType,
            int coinAmount
    ) {
        Logger.info("拨打视频--校验认证状况--性别= " + CacheData.INSTANCE.getMSex() + "--自己=" + persona.getJ1() + "--他人= " + persona.getK1());
        checkRealPersonAuth(activity, persona, receiverUserId, () -> {
            checkIntimacyPaid(activity, persona, receiverUserId, callType, coinAmount);
        });
    }

    private void checkRealPersonAuth(Activity activity, PersonaRespond persona, long receiverUserId, Callback callback) {
        // A u1 value of 1 or 2 shows the self-verification prompt with that value, and the
        // callback never runs. When the caller's sex value is 1, a false k1 instead shows the peer
        // prompt for the receiver. Only when neither applies does the chain continue.
        if (persona.getU1() == 1 || persona.getU1() == 2) {
            Logger.info("拨打视频--校验女号自己--没有真人认证");
            new AuthTipDialog().showSelfNotVerified(activity, persona.getU1(), null);
        } else {
            // 如果是男号拨打给对方
            if (CacheData.INSTANCE.getMSex() == 1 && !persona.getK1()) {
                Logger.info("拨打视频--校验男号对方--没有真人认证");
                new AuthTipDialog().showPeerNotVerified(activity, receiverUserId, null);
            } else {
                Logger.info("拨打视频--校验真人认证通过");
                callback.callback();
            }
        }
    }

    // 校验亲密度（付费方）
    private void checkIntimacyPaid(
            FragmentActivity activity,
            PersonaRespond persona,
            long receiverUserId,
            int callType,
            int coinAmount
    ) {
        Logger.info("校验亲密度");
        checkIntimacy(activity, persona, receiverUserId, callType, coinAmount);
    }

    // 校验亲密度（非付费方）
    private void checkIntimacyFree(
            FragmentActivity activity,
            PersonaRespond persona,
            long receiverUserId,
            int callType
    ) {
        Logger.info("校验亲密度--非付费方");
        checkIntimacy(activity, persona, receiverUserId, callType, 0);
    }

    private void checkIntimacy(FragmentActivity activity, PersonaRespond persona, long receiverUserId, int callType, int coinCount) {
        // Only onSuccess is overridden, so a failed intimacy request ends the flow without a
        // message.
        ApiRequests.loadIntimacy(receiverUserId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                // The payload is cast to IntimacyInfo without a type check.
                checkIntimacyThreshold(activity, persona, (IntimacyInfo) data, receiverUserId, callType, coinCount);
            }
        });
    }

    private void checkIntimacyThreshold(
            FragmentActivity activity,
            PersonaRespond persona,
            IntimacyInfo intimacyInfo,
            long receiverUserId,
            int callType,
            int coinCount
    ) {
        long currentIntimacy = intimacyInfo.getA();
        long needIntimacy = intimacyInfo.getB();
        Logger.info("当前亲密度：" + currentIntimacy + " " + needIntimacy);
        // The call is blocked only while the current value is below the required one. Example:
        // current 20 and required 50 show the unlock dialog naming 50; current 50 or more goes on
        // to the call page.
        if (currentIntimacy < needIntimacy) {
            String str = "亲密度达" + needIntimacy + "解锁语音视频通话功能哦\n，快去和ta聊天或送礼物增加亲密度吧";
            new DialogHelper().showintimacySoundVideoDialog(activity, str);
            return;
        }
        gotoVideoCall(activity, persona, receiverUserId, callType, coinCount);
    }

    /**
     * callType=1 语音, callType=2 视频, callType=5 特惠视频
     */
    private void checkCallCoins(
            Activity activity,
            PersonaRespond persona,
            int callType,
            CallbackInt callback
    ) {
        // Only a successful package response continues to the balance check; the payload is cast
        // to UserMoney.
        ApiRequests.requestUserPackage(null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                checkCoinBalance(activity, persona, (UserMoney) data, callType, callback);
            }
        });
    }

    private void checkCoinBalance(
            Activity activity,
            PersonaRespond persona,
            UserMoney userMoney,
            int callType,
            CallbackInt callback
    ) {
        // Usable coins are the main balance plus the given coins, and this total is cached for
        // later call use. The price comes from m for video, n for voice and v6 for discounted
        // video; any other call type costs 0.
        long coins = userMoney.getA();
        AppConfigHolder.setCoins(coins);
        int givenCoins = userMoney.getE();
        int updatedCoins = userMoney.getD();
        long useableCoins = coins + givenCoins;
        CacheData.INSTANCE.setUsefulCallCoins(useableCoins);
        // 拨打方需要支付的基本金币
        int basicPayCoins = (callType == 2) ? persona.getM() : 0;
        basicPayCoins = (callType == 1) ? persona.getN() : basicPayCoins;
        // 拨打方需要支付的特惠金币
        basicPayCoins = (callType == 5) ? persona.getV6() : basicPayCoins;
        int specialCoins = userMoney.getP();
        // Checked in priority order. A positive special-coin count is passed on as the coin
        // amount. A matching app flag passes 0 with no balance check. Otherwise the usable total
        // must cover the price.
        if (specialCoins > 0) {
            callback.onBack(specialCoins);
        } else if (persona.getF1() == CommonUtils.getAppFlag()) {
            callback.onBack(0);
        } else {
            // Example: 50 main plus 30 given coins makes 80, which covers a price of 60, so the
            // call continues with 0 coins. At a price of 100, the recharge dialog opens instead.
            if (useableCoins >= basicPayCoins) {
                callback.onBack(0);
            } else {
                // The callback is not invoked, so the chain stops here. The message depends on d:
                // a value below the price gives the plain "not enough coins" text, while any other
                // value gives the text saying given coins cannot be used for this call type.
                DialogUtil.showRechargeDialogByAcceptPhone(
                        activity,
                        updatedCoins < basicPayCoins ?
                                "您的金币不足哦" :
                                "赠送金币无法使用" +
                                ((callType == 2 || callType == 5) ? "视频" : "语音") +
                                "通话\n充值金币可无限制使用"
                );
            }
        }
    }

    private void gotoVideoCall(
            FragmentActivity activity,
            PersonaRespond persona,
            long receiverUserId,
            int callType,
            int coinCount
    ) {
        // 拨打方需要支付的基本金币
        int basicPayCoins = (callType == 2) ? persona.getM() : 0;
        basicPayCoins = (callType == 1) ? persona.getN() : basicPayCoins;
        // 拨打方需要支付的特惠金币
        basicPayCoins = (callType == 5) ? persona.getV6() : basicPayCoins;
        // Recomputes the same price as the balance check. Nothing is launched when the receiver id
        // equals the current user's own id.
        if (receiverUserId != CacheData.INSTANCE.getMUserId()) {
            // Prepares the call page manager before the call activity is started with the profile
            // fields, price and coin amount.
            CallPageManager.prepare(activity);
            MFGT.INSTANCE.gotoCallActivity(
                    activity,
                    persona.getL(),
                    persona.getA(),
                    receiverUserId,
                    callType,
                    basicPayCoins,
                    persona.getB(),
                    "",
                    coinCount
            );
        }
    }

    private void loadPersonaAndDial(FragmentActivity activity, long receiverUserId, int callType) {
        // Fetches the receiver's profile page. Only a successful response, cast to PersonaRespond
        // without a type check, continues to the dial checks.
        ApiRequests.requestPersonaHome(receiverUserId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int requestCode) {
                super.onSuccess(data, msg, code, requestCode);
                Logger.info("用户个人主页信息：" + data);
                dialVideoCall(activity, (PersonaRespond) data, receiverUserId, callType);
            }
        });
    }

}
