/*
 * Wraps the Tracking SDK. init ignores calls that arrive within 3 s of the last accepted one, and
 * it runs startInit on a new thread. startInit stores the keys, configures the SDK with the keys,
 * channel and saved OAID, and after 2.5 or 3.5 s sets isInit and saves the OAID that the SDK
 * reports. Until isInit is set, the ID getters return "". The login, register and payment
 * reporters each re-run init with the keys from UserState, then post the SDK call to the main
 * handler 5 s later.
 */
package com.jaltavel.baselibrary.track;

import android.app.Application;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;

import app.common.AppConfig2;
import app.common.AppGlobals;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.PageRegistry;
import app.common.Logger;
import app.common.UserState;

public class TrackAgent2 {
    /**
     * Set only inside the delayed task in startInit and never reset, so getters keep returning ""
     * for 2.5 or 3.5 s after the first init.
     */
    private static boolean isInit = false;
    /**
     * Millisecond time of the last accepted init call; 0 means no call has been accepted yet.
     */
    private static long lastInitTime = 0;

    /**
     * get 热云 AndroidId
     *
     * @return String
     */
    public static String getAndroidId() {
        // Before activation the SDK is not queried at all.
        if (!isInit) {
            return "";
        }
        String device = "";
        // A null or "unknown" app id leaves the result as "".
        if (Tracking.getAppId() == null || Tracking.getAppId().equals("unknown")) {

        } else {
            device = Tracking.getAppId();
            Logger.info("统计的用户设备 AppId:" + device);
        }
        return device;
    }

    /**
     * get 热云 deviceId
     *
     * @return String
     */
    public static String getDeviceId() {
        String device = "";
        if (isInit) {
            // Tries OAID first, then the app id, then IMEI2, skipping any value that is null or
            // "unknown"; if all three are skipped the result is "".
            if (Tracking.getOaid(Utils.getApp()) == null || Tracking.getOaid(Utils.getApp()).equals("unknown")) {
                if (Tracking.getAppId() == null || Tracking.getAppId().equals("unknown")) {
                    if (Tracking.getImei2() == null || Tracking.getImei2().equals("unknown")) {

                    } else {
                        device = Tracking.getImei2();
                        Logger.info("统计的用户设备 Imei2:" + device);
                    }
                } else {
                    device = Tracking.getAppId();
                    Logger.info("统计的用户设备 AppId:" + device);
                }
            } else {
                device = Tracking.getOaid(Utils.getApp());
                Logger.info("统计的用户设备 DeviceId:" + device);
            }
            // Logged even when no ID was found, in which case the value shown is empty.
            Logger.info("统计的用户设备 ID:" + device);
        }
        return device;
    }

    /**
     * get 热云 getId
     * 生产是Oaid
     * @return String
     */
    public static String getId() {
        String device = "";
        if (!isInit) {
            return "";
        }
        // Unlike the other getters, this one does no null or "unknown" check, so whatever the SDK
        // returns is passed back once initialised.
        device = Tracking.getOaid(Utils.getApp());
        Logger.warn("Tracking 热云getId:" + device);
        Logger.warn("我的马甲Track2：" + device);
        return device;
    }

    /**
     * get 热云 getImei
     *
     * @return String
     */
    public static String getImei() {
        String device = "";
        if (isInit) {
            // Same fallback as getDeviceId without the app-id step: OAID, then IMEI2, else "".
            if (Tracking.getOaid(Utils.getApp()) == null || Tracking.getOaid(Utils.getApp()).equals("unknown")) {
                if (Tracking.getImei2() == null || Tracking.getImei2().equals("unknown")) {

                } else {
                    device = Tracking.getImei2();
                    Logger.info("统计的用户设备 Imei2:" + device);
                }
            } else {
                device = Tracking.getOaid(Utils.getApp());
                Logger.info("统计的用户设备 DeviceId:" + device);
            }
        }
        return device;
    }

    /**
     * 热云初始化
     *
     * @param reyunKey   热云Key
     * @param channelKey 热云ChannelKey
     */
    public static void init(final Application application, final String reyunKey, final String channelKey) {
        // Example: a call 1 s after an accepted one returns here; a call 4 s after is accepted and
        // restarts the 3 s window from now.
        if (lastInitTime != 0) {
            if ((System.currentTimeMillis() - lastInitTime) < 3000) {
                Logger.warn("开始初始化，热云,已经初始化");
                return;
            }else {
                lastInitTime = System.currentTimeMillis();
            }
        }
        // Only the very first call reaches this with lastInitTime still 0.
        if (lastInitTime == 0) {
            lastInitTime = System.currentTimeMillis();
        }
        // SDK setup runs off the calling thread, so init returns before setup has begun.
        new Thread(() -> {
            Logger.warn("开始初始化，热云");
            startInit(application, reyunKey, channelKey);
        }).start();
    }

    private static void initReYun(){
        // Goes through init, so this is skipped when another init was accepted less than 3 s
        // earlier.
        init(AppGlobals.INSTANCE.getApplicationDelegate(),UserState.INSTANCE.getReRunKey2(),UserState.INSTANCE.getChannelKey2());
    }

    /**
     * 自定义事件统计
     *
     * @param event
     */
    public static void setEvent(final String event) {
        // Forwarded straight to the SDK, with no isInit check.
        Tracking.setEvent(event);
    }

    /**
     * 登录成功 热云统计
     *
     */
    public static void setLoginSuccessBusiness(final long accountId) {
        Logger.debug("Tracking 热云 Login Prepare:" + accountId);
        TrackAgent2.initReYun();
        // 提交用户数据
        PageRegistry.mainHandler.postDelayed(() -> {
            Logger.debug("Tracking 热云 Login Start:" + accountId);
            Tracking.setLoginSuccessBusiness(String.valueOf(accountId));
        }, 5000);
    }

    /**
     * 支付事件统计
     *
     * @param paymentType
     * @param currencyType
     * @param currencyAmount
     */
    public static void setPayment(final String userId, final String paymentType, final String currencyType, final float currencyAmount) {
        Logger.debug("Tracking 热云setPayment Prepare:" + currencyAmount);
        TrackAgent2.initReYun();
        // 提交用户数据
        PageRegistry.mainHandler.postDelayed(() -> {
            Logger.debug("Tracking 热云setPayment Start:" + currencyAmount);
            Logger.debug("Tracking_付费人数统计：" + userId);
            Logger.debug("热云统计 付费 成功：" + userId);
            Tracking.setPayment(userId, paymentType, currencyType, currencyAmount);
        }, 5000);
    }

    /**
     * 热云 新增用户
     *
     */
    public static void setRegisterWithAccountID(final long accountId) {
        Logger.debug("Tracking 热云 Register Prepare:" + accountId);
        TrackAgent2.initReYun();
        // 提交用户数据
        PageRegistry.mainHandler.postDelayed(() -> {
            Logger.debug("Tracking 热云 Register Start:" + accountId);
            Tracking.setRegisterWithAccountID(String.valueOf(accountId));
        }, 5000);
    }

    public static void setdebug(Boolean bool) {
        Tracking.setDebugMode(bool);
    }

    private static void startInit(final Application application, final String reyunKey, String channelKey) {
        Logger.warn("Tracking 热云init:" + reyunKey);
        // Every init turns SDK debug mode off.
        TrackAgent2.setdebug(Boolean.FALSE);
        UserState.INSTANCE.setReRunKey(reyunKey);
        UserState.INSTANCE.setChannelKey(channelKey);
        InitParameters parameters = new InitParameters();    //声明TrackingIO的配置类
        parameters.appKey = reyunKey;   //设置AppKey
        parameters.channelId = channelKey;    //设置渠道名称
        String oad = AppSettings2.INSTANCE.getNumberData2();
        // An empty saved value is passed on as null rather than as "".
        if (TextUtils.isEmpty(oad)) {
            parameters.oaid = null;    //设置OAID号
        } else {
            parameters.oaid = oad;    //设置OAID号
        }
        // Example: the channel name "huawei_store" contains "huawei", giving 3500 ms; an empty
        // name or any other name keeps 2500 ms. The check is case-sensitive.
        long delayTime = 2500;
        String channelName = AppConfig2.getChannelName();
        if (!TextUtils.isEmpty(channelName) && channelName.contains("huawei")) {
            delayTime = 3500;
        }
        Logger.warn("我的马甲 Track,delayTime：" + delayTime);
        // The SDK is initialised with the application delegate from AppGlobals.
        Tracking.initWithKeyAndChannelId(AppGlobals.INSTANCE.getApplicationDelegate(), parameters);
        // After the delay the wrapper is marked active and the SDK's OAID is read back. On
        // Huawei-brand devices it is saved only if CommonUtils.isValidOaid accepts it; on other
        // devices it is saved whenever TrackAgent.isEmpty reports it non-empty.
        PageRegistry.mainHandler.postDelayed(() -> {
            isInit = true;
            String oaid = Tracking.getOaid(Utils.getApp());
            Logger.warn("我的马甲 Track：" + oaid);
            Logger.warn("热云统计 激活：" + oaid);
            if (AppConfig2.isHuaweiBrand()) {
                if (CommonUtils.isValidOaid(oaid)) {
                    AppSettings2.INSTANCE.setOaidByUmData(oaid);
                }
            }else {
                if (!TrackAgent.isEmpty(oaid)) {
                    AppSettings2.INSTANCE.setOaidByUmData(oaid);
                }
            }
        }, delayTime);
    }

    /**
     * Reports a fixed 0.01 CNY payment of type "aliipay" for the current user. Because it goes
     * through setPayment, it also re-runs init and is sent 5 s later.
     */
    public static void trackPerson() {
        String userId = String.valueOf(CommonUtils.getUserId());
        Logger.debug("热云统计 付费 获取信息");
        Logger.debug("Tracking_付费人数统计：" + userId);
        TrackAgent2.setPayment(userId, "aliipay", "CNY", 0.01f);
    }
}
