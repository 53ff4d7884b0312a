/*
 * Wraps two analytics SDKs behind static helpers: Tracking for attribution events and device
 * identifiers, and UMConfigure for an OAID that arrives through a callback. init throttles
 * repeated calls and runs startInit on a new thread. startInit stores the key and channel in
 * UserState, starts Tracking, and after a delay sets isInit and caches Tracking's OAID in
 * AppSettings2. The identifier getters return "" until isInit is set. The login, payment and
 * register reporters first call init again with the stored keys, then post the Tracking call 5000
 * ms later on the main handler.
 */
package com.jaltavel.baselibrary.track;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.Arrays;
import java.util.List;

import app.common.AppConfig2;
import app.common.AppGlobals;
import app.common.AppSettings2;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.UserState;

/**
 * 热云+友盟
 */
public class TrackAgent {
    /**
     * Placeholder strings that isEmpty treats as blank, alongside null and "".
     */
    private static final List<String> emptyList = Arrays.asList(new String[]{"null", "NULL", "unknown", "UNKNOWN", "unKnow"});
    /**
     * Set only by the delayed task in startInit, after initWithKeyAndChannelId has been called, so
     * the getters do not query Tracking before that point.
     */
    private static boolean isInit;
    /**
     * Time of the last accepted init call; 0 means init has never been accepted.
     */
    private static long lastInitTime;


    /**
     * Only the literal "unknown" is rejected here, so other emptyList values such as "null" are
     * returned unchanged.
     */
    public static String getAndroidId() {
        if (!isInit) return "";
        String id = "";
        if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            id = Tracking.getAppId();
            Logger.d("统计的用户设备 AppId:" + id);
        }
        return id;
    }


    /**
     * Returns the first source that is non-null and not "unknown", tried in the order OAID, app
     * id, Imei2, or "" when none qualifies. Each source is read twice: once to test it and once to
     * assign it.
     */
    public static String getDeviceId() {
        if (!isInit) return "";
        String id = "";
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            id = Tracking.getOaid(Utils.getApp());
            Logger.d("统计的用户设备 DeviceId:" + id);
        } else if (Tracking.getAppId() != null && !Tracking.getAppId().equals("unknown")) {
            id = Tracking.getAppId();
            Logger.d("统计的用户设备 AppId:" + id);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            id = Tracking.getImei2();
            Logger.d("统计的用户设备 Imei2:" + id);
        }
        Logger.d("统计的用户设备 ID:" + id);
        return id;
    }


    /**
     * Returns the OAID unchecked, so after init it can still be null or "unknown".
     */
    public static String getId() {
        if (!isInit) return "";
        String id = Tracking.getOaid(Utils.getApp());
        Logger.i("Tracking 热云getId:" + id);
        Logger.i("我的马甲 Track2：" + id);
        return id;
    }


    /**
     * Uses the same fallback as getDeviceId but skips the app id step.
     */
    public static String getImei() {
        if (!isInit) return "";
        String id = "";
        if (Tracking.getOaid(Utils.getApp()) != null && !Tracking.getOaid(Utils.getApp()).equals("unknown")) {
            id = Tracking.getOaid(Utils.getApp());
            Logger.d("统计的用户设备 DeviceId:" + id);
        } else if (Tracking.getImei2() != null && !Tracking.getImei2().equals("unknown")) {
            id = Tracking.getImei2();
            Logger.d("统计的用户设备 Imei2:" + id);
        }
        return id;

    }

    /**
     * Only a non-null callback takes the cached shortcut; with a null callback the SDK is still
     * queried, which refreshes the cache.
     */
    public static void getOaidByUm(final CallbackString callback) {
        String oaid = AppSettings2.INSTANCE.getOaidByUmData2();
        if (!isEmpty(oaid) && callback != null) {
            callback.onBack(oaid);
            return;
        }
        try {
            Log.d("AppDomestic_", "AppDomestic_初始化友盟");

            // If UMConfigure is not yet initialized, initUm runs and the fetch waits 5000 ms on
            // the main handler; otherwise the fetch runs at once.
            if (!UMConfigure.isInit) {
                TrackAgent.initUm();
                PageRegistry.mainHandler.postDelayed(() -> {
                    Logger.v("我的马甲友盟开始获取");
                    getOaidByUmStart(callback);
                }, 5000);
            } else {
                getOaidByUmStart(callback);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void getOaidByUmStart(final CallbackString callback) {
        try {
            // The callback always receives the raw id, even when it is not cached. On Huawei-brand
            // devices only ids accepted by CommonUtils.isValidOaid are cached; on other devices
            // any id that passes isEmpty is cached.
            UMConfigure.getOaid(AppGlobals.companion.getContextDelegate(), id -> {
                Logger.v("我的马甲友盟开始获取:" + id);
                if (AppConfig2.isHuaweiBrand()) {
                    if (CommonUtils.isValidOaid(id)) {
                        AppSettings2.INSTANCE.setOaidByUmData(id);
                    }
                } else {
                    if (!isEmpty(id)) {
                        AppSettings2.INSTANCE.setOaidByUmData(id);
                    }
                }

                if (callback != null) {
                    callback.onBack(id);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init(final String AppKey, final String Chanal) {
        // Throttle example: with a call accepted at t=10000, a call at t=12000 returns early, and
        // a call at t=13500 proceeds and moves lastInitTime to 13500.
        if (lastInitTime != 0) {
            if ((System.currentTimeMillis() - lastInitTime) < 3000) {
                Logger.i("开始初始化，热云,已经初始化");
                return;
            }

            lastInitTime = System.currentTimeMillis();
        }
        // The first call skips the throttle above, so the timestamp is set here.
        if (lastInitTime == 0) {
            lastInitTime = System.currentTimeMillis();
        }

        // Each accepted call starts its own thread, so the caller never blocks on SDK startup.
        new Thread(() -> {
            Logger.i("开始初始化，热云");
            startInit(AppKey, Chanal);
        }).start();

    }


    private static void initReYun() {
        UserState state = UserState.instance;
        // Reuses the values startInit stored in UserState, so this call is dropped when it falls
        // within 3000 ms of another init.
        init(state.getReRunKey2(), state.getChannelKey2());
    }

    public static void initUm() {
        try {
            UMConfigure.setLogEnabled(AppConfig2.getCachedFlag());
            UMConfigure.init(AppGlobals.companion.getApplicationDelegate(),
                    AppConfig2.getAppId(),
                    AppConfig2.getChannelName(),
                    UMConfigure.DEVICE_TYPE_PHONE,
                    "PUSH_SECRET_PLACEHOLDER");

            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
            UMConfigure.setProcessEvent(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is exact and case-sensitive: "UNKNOWN" counts as empty, but "Unknown" does not.
     */
    public static boolean isEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        if (emptyList.contains(str)) {
            return true;
        }
        return false;
    }


    /**
     * Unlike the reporters below, this neither calls initReYun nor waits before forwarding.
     */
    public static void setEvent(String str) {
        Tracking.setEvent(str);

    }

    public static void setLoginSuccessBusiness(final long zhuxiaoId) {
        Logger.v("Tracking 热云 Login Prepare:" + zhuxiaoId);
        initReYun();
        // The 5000 ms delay is fixed and does not wait on isInit.
        PageRegistry.mainHandler.postDelayed(() -> {
            Logger.v("Tracking 热云 Login Start:" + zhuxiaoId);
            Tracking.setLoginSuccessBusiness(String.valueOf(zhuxiaoId));
        }, 5000);

    }

    /**
     * The amount is passed to Tracking as the float given, without any conversion.
     */
    public static void setPayment(String paytype, String userId, String orderId, final float orderAmunt) {
        Logger.v("Tracking 热云setPayment Prepare:" + orderAmunt);
        initReYun();
        PageRegistry.mainHandler.postDelayed(() -> {
            Logger.v("Tracking 热云setPayment Start:" + orderAmunt);
            Tracking.setPayment(paytype, userId, orderId, orderAmunt);
        }, 5000);

    }

    public static void setRegisterWithAccountID(final long zhuxiaoId) {
        Logger.v("Tracking 热云 Register Prepare:" + zhuxiaoId);
        initReYun();
        PageRegistry.mainHandler.postDelayed(() -> {
            Logger.v("Tracking 热云 Register Start:" + zhuxiaoId);
            Tracking.setRegisterWithAccountID(String.valueOf(zhuxiaoId));
        }, 5000);
    }

    public static void setdebug(Boolean debug) {
        Tracking.setDebugMode(debug);
    }

    private static void startInit(String AppKey, String Chanal) {
        Logger.i("Tracking 热云init:" + AppKey);
        //设置debug模式
        setdebug(false);
        UserState state = UserState.instance;
        // Stores the values that initReYun later reads back.
        state.setReRunKey(AppKey);
        state.setChannelKey(Chanal);
        // preInit is called before initWithKeyAndChannelId further down.
        Tracking.preInit(PageRegistry.getApplication(), AppKey);

        InitParameters initParameters = new InitParameters();//初始化并设置参数
        initParameters.appKey = AppKey;

        initParameters.channelId = Chanal;

        AppSettings2 settings2 = AppSettings2.INSTANCE;
        String oaid = settings2.getNumberData2();

        // An empty stored value is passed as null rather than "".
        if (TextUtils.isEmpty(oaid)) {
            initParameters.oaid = null;
        } else {
            initParameters.oaid = oaid;
        }

        String Channel2 = AppConfig2.getChannelName();
        // 华为渠道使用缓存的延时，其余渠道固定延时后读取热云 oaid
        long delayTime = 2500L;
        if (!TextUtils.isEmpty(Channel2)) {
            // The check is case-sensitive. For example, a channel "huawei01" with a stored time of
            // 0 waits 3500 ms, while any channel without "huawei" waits 2500 ms.
            if (Channel2.contains("huawei")) {
                delayTime = settings2.getDeviceTime2();
                if (delayTime == 0) {
                    delayTime = 3500;
                }

            }
        }
        Logger.i("我的马甲 Track,delayTime：" + delayTime);
        // Runs on the background thread, while the follow-up task below is posted to the main
        // handler.
        Tracking.initWithKeyAndChannelId(AppGlobals.companion.getApplicationDelegate(), initParameters);
        // isInit becomes true even when no OAID is read. Caching here depends on the device brand,
        // not on the channel test used for the delay.
        PageRegistry.mainHandler.postDelayed(() -> {
            isInit = true;
            String oaid2 = Tracking.getOaid(Utils.getApp());
            Logger.i("我的马甲 Track：" + oaid2);

            if (AppConfig2.isHuaweiBrand()) {
                if (!TextUtils.isEmpty(oaid2)) {
                    if (CommonUtils.isValidOaid(oaid2)) {
                        AppSettings2.INSTANCE.setNumberData(oaid2);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(oaid2)) {
                    AppSettings2.INSTANCE.setNumberData(oaid2);
                }
            }
        }, delayTime);
    }
}
