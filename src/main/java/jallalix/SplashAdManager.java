/*
 * Fetches a domain configuration from the server, applies it as the app's base URL and server
 * type, and keeps the cached splash advertisement in line with it. start skips the request when
 * CommonUtils already holds a state. Otherwise fetchDomain guards against overlapping requests
 * with a static requesting flag that expires after 30 seconds, and requestDomainConfig sends the
 * request. On success the response is stored and pushed into CommonUtils and CacheData, and its
 * advertisement fields decide whether the local image is deleted or downloaded through
 * AdvertiseService; on failure the request is retried after 3 seconds until the third failure.
 * notifyState reports 1 once a response is applied and 0 when a request fails or is not sent.
 */
package jallalix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.UrlRequest;
import com.jaltavel.baselibrary.bean.UrlRespond;
import com.jaltavel.baselibrary.event.EventDomainState;
import com.jaltavel.baselibrary.eventbus.EventUpdatePhoneBt;

import java.io.File;

import app.api.ApiCallback;

import event.EventDispatcher;

import app.common.AppSettings;
import app.common.AppStorage;
import app.common.CommonUtils;
import app.common.DeviceHelper;
import app.common.FileUtils2;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.ToastUtil;

import callback.UpdateListener;

import zyxd.ycm.live.data.CacheData;
import com.jaltavel.baselibrary.utils.http.RetrofitHelper;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.service.AdvertiseService;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 开屏广告管理器
 * 负责域名配置获取与开屏广告图加载，请求失败时延迟重试
 */
public class SplashAdManager {

    // 单例实例
    private static volatile SplashAdManager instance;
    // 全局状态变更回调
    private static UpdateListener callback;
    // 失败次数
    private static int failureCount = 0;
    // 上次请求时间戳
    private static long lastRequestTime = 0;
    // 是否正在请求中
    private static boolean requesting = false;

    // 通知状态：优先使用全局回调，否则使用传入的回调
    private void notifyState(int state, UpdateListener listener) {
        // The static callback set by fetchDomain takes precedence, so the listener passed in is
        // used only when no global callback is registered; with both null, as after reset, nothing
        // is notified.
        UpdateListener current = callback;
        if (current != null) {
            current.onUpdate(state);
        } else if (listener != null) {
            listener.onUpdate(state);
        }
    }

    // 私有构造函数，防止外部实例化
    private SplashAdManager() {
    }

    // 单例获取方法
    public static SplashAdManager getInstance() {
        if (instance == null) {
            synchronized (SplashAdManager.class) {
                if (instance == null) {
                    instance = new SplashAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * 更新手机号登录按钮状态并通知更新
     */
    private void updatePhoneLoginState(int state) {
        // Acts only when AppConfig.isHuaweiChannel() is true: state 0 turns the phone login flag
        // in CacheData on and any other state turns it off, then an EventUpdatePhoneBt carrying
        // the same state is posted.
        if (AppConfig.isHuaweiChannel()) {
            if (state == 0) {
                CacheData.INSTANCE.setShowPhoneLogin(true);
            } else {
                CacheData.INSTANCE.setShowPhoneLogin(false);
            }
            EventUpdatePhoneBt event = new EventUpdatePhoneBt();
            event.setState(state);
            EventDispatcher.getDefault().post(event);
        }
    }

    /**
     * 处理域名返回的广告信息
     */
    private void handleAdvertiseRespond(Context activity, UrlRespond respond) {
        // An empty or null getI() clears the three advertisement values in CacheData and deletes
        // the stored image at the fixed splash path; otherwise getI() is saved and, with getJ() as
        // the expiry, passed to loadAdvertise.
        if (TextUtils.isEmpty(respond.getI())) {
            Logger.debug("FishManger---下载广告图---活动图片为空--清除当前活动缓存");
            CacheData.INSTANCE.setAdvertisePictureUrl("");
            CacheData.INSTANCE.setAdvertiseExpirationTime("");
            CacheData.INSTANCE.setAdvertiseJumpUrl("");
            String filePath = AppStorage.Companion.getInstance().getPathFile2(AppStorage.StorageDir.images) + "/yidui_splash/advertise.jpg";
            FileUtils2.INSTANCE.deleteFilePath(filePath);
        } else {
            Logger.debug("未登录---闪屏图片不为空---" + respond.getI() + "\n--跳转链接--" + respond.getK() + "--活动时间--" + respond.getJ());
            Logger.info("当前开屏的链接 缓存：" + respond.getI());
            AppSettings.instance.saveAdvertiseUrl(respond.getI());
            // TextUtils.isEmpty treats null as empty, so a null getK() is stored as an empty
            // string.
            if (TextUtils.isEmpty(respond.getK())) {
                CacheData.INSTANCE.setAdvertiseJumpUrl("");
            } else {
                CacheData.INSTANCE.setAdvertiseJumpUrl(respond.getK());
            }
            loadAdvertise(activity, respond.getI(), respond.getJ());
        }
    }

    // 判断请求是否超时（超过30秒视为可重新请求）
    private boolean isRequestStale() {
        // Example: lastRequestTime 10,000 and now 45,000 gives 35,000 ms, at least 30,000, so the
        // requesting flag may be cleared. Since lastRequestTime starts at 0, the first call always
        // counts as stale.
        return System.currentTimeMillis() - lastRequestTime >= 30000L;
    }

    /**
     * 获取域名配置，正在请求中时直接回调失败
     */
    private synchronized void fetchDomain(Activity activity, UpdateListener listener) {
        // Both the instance lock and the class lock are held, so two fetchDomain calls cannot
        // interleave the check and set of requesting.
        synchronized (SplashAdManager.class) {
            // The listener becomes the global callback before anything else, so even the early
            // return below notifies it through notifyState.
            callback = listener;
            // 上次请求已超过30秒，允许重新请求
            if (isRequestStale()) {
                requesting = false;
            }
            // While a request less than 30 seconds old is in flight, the caller gets state 0 and a
            // toast instead of a second request.
            if (requesting) {
                notifyState(0, listener);
                AppUtil.showToast("正在加载中，请稍候！");
                return;
            }
            Activity currentActivity = (activity == null) ? PageRegistry.getCurrentActivity() : activity;
            requesting = true;
            // Server type -1 and a Retrofit reset are applied before the request is sent, and
            // lastRequestTime marks the start of the 30-second staleness window.
            CommonUtils.setServerType(-1);
            lastRequestTime = System.currentTimeMillis();
            RetrofitHelper.INSTANCE.reset();
            requestDomainConfig(currentActivity, listener);
        }
    }

    /**
     * 启动广告图片下载服务
     */
    private void startAdvertiseService(Context context, String url, String expireTime) {
        Intent intent = new Intent(context, AdvertiseService.class);
        intent.putExtra("advUrl", url);
        intent.putExtra("advExceptionTime", expireTime);
        context.startService(intent);
    }


    /**
     * 请求域名配置
     */
    private void requestDomainConfig(Activity activity, UpdateListener listener) {
        // 构建 API 回调
        ApiCallback apiCallback = new ApiCallback() {

            // Retries go back through fetchDomain, so they pass the same requesting guard and
            // re-register the listener as the global callback.
            void retryFetch(Activity act, UpdateListener lis) {
                SplashAdManager.this.fetchDomain(act, lis);
            }

            @Override
            public void onFail(String msg, int errorCode, int retryCount) {
                requesting = false;
                notifyState(0, listener);
                // failureCount is static and only reset() sets it back to 0, so across requests a
                // retry follows the first and second failures and stops at the third.
                failureCount++;
                ToastUtil.show(msg);
                EventDispatcher.getDefault().post(new EventDomainState(false));
                // 失败三次以内，延迟3秒重试
                if (failureCount < 3) {
                    PageRegistry.mainHandler.postDelayed(() -> retryFetch(activity, listener), 3000L);
                }
            }

            @Override
            public void onSuccess(Object result, String msg, int code, int successCount) {
                super.onSuccess(result, msg, code, successCount);
                requesting = false;
                // 数据为空则直接返回
                if (result == null) {
                    return;
                }
                UrlRespond urlRespond = (UrlRespond) result;
                try {
                    Logger.info("获取前缀链接结果信息：存储");
                    // Serialising and storing the JSON is wrapped, so an error there is logged
                    // without stopping the rest of the success handling.
                    String json = new Gson().toJson(urlRespond);
                    Logger.info("获取前缀链接结果信息：" + json);
                    AppSettings.instance.saveDomainJson(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.info("获取前缀链接结果信息：失败：" + e.getMessage());
                }
                // 处理服务器类型
                int serverType = urlRespond.getA();
                // getA() of 0 sets checkServer false and any other value sets it true; the same
                // value drives the phone login state and becomes the server type below.
                if (serverType == 0) {
                    CacheData.INSTANCE.setCheckServer(false);
                } else {
                    CacheData.INSTANCE.setCheckServer(true);
                }
                updatePhoneLoginState(serverType);
                // 构建 Base URL，未返回地址时按服务器类型使用默认地址
                String apiUrl = urlRespond.getB();
                String baseUrl;
                // With no address, serverType 0 selects the first default and any other value the
                // second; a returned address gets a slash appended, so host becomes host/.
                if (TextUtils.isEmpty(apiUrl)) {
                    baseUrl = serverType == 0 ? "https://gateway.service.example/" : "https://h5.service.example/";
                } else {
                    baseUrl = apiUrl + "/";
                }
                Log.d("ZyDomestic_", "ZyDomestic_服务器类型:" + serverType +" 男女包："+ urlRespond.getG()+" url:" + baseUrl);
                // 保存 Base URL 和相关配置
                CommonUtils.setBaseUrl(activity, baseUrl);
                CommonUtils.setServerType(serverType);
                CommonUtils.setGenderPack(activity, urlRespond.getG());
                CommonUtils.setCustomD(activity, urlRespond.getD());
                CommonUtils.setCustomE(activity, urlRespond.getE());
                CommonUtils.setCustomF(activity, urlRespond.getF());
                // VIP 协议与广告逻辑
                CacheData.INSTANCE.setVipAgreement(urlRespond.getH());
                // Advertisement handling and the Retrofit reset come after the new base URL and
                // server type are stored, and listeners hear state 1 only after all of it.
                handleAdvertiseRespond(activity, urlRespond);
                // 重置 Retrofit 实例，使用新的 baseurl
                RetrofitHelper.INSTANCE.reset();
                // 通知更新完成
                notifyState(1, listener);
            }

        };
        // CommonUtils.canRequest(1000) gates the call; when it refuses, state 0 is reported, and
        // if fetchDomain set requesting it stays true until the 30-second window passes.
        if (CommonUtils.canRequest(1000)) {
            new FindPresenter().getUrlConfig(new UrlRequest(CacheData.INSTANCE.getMUserId(), DeviceHelper.getDeviceId(activity), "ui7_leliao_xiaomi"), apiCallback);
        } else {
            notifyState(0, listener);
        }
    }

    /**
     * 加载广告图片（判断是否需要下载）
     */
    public void loadAdvertise(Context context, String url, String expireTime) {
        // A null context falls back to the application for starting the download service.
        if (context == null) {
            context = PageRegistry.getApplication();
        }
        String localPath = AppStorage.Companion.getInstance().getPathFile2(AppStorage.StorageDir.images) + "/yidui_splash/advertise.jpg";
        String savedUrl = CacheData.INSTANCE.getAdvertisePictureUrl();
        File file = new File(localPath);
        // The download is skipped only when the image file exists and the cached picture URL
        // equals url; a changed URL or a missing file starts AdvertiseService with the URL and
        // expiry as extras.
        if (file.exists() && savedUrl.equals(url)) {
            Logger.debug("不需要下载广告图---" + localPath + "---" + savedUrl);
        } else {
            Logger.debug("需要下载广告图---" + localPath + "---" + savedUrl);
            startAdvertiseService(context, url, expireTime);
        }
    }

    // 重置管理器状态并重新请求
    public void reset(Activity activity) {
        // Clears the retry count and global callback, drops the cached domain and base URL, sets
        // server type -1 and empties the VIP agreement. It then calls requestDomainConfig directly
        // with no listener, bypassing fetchDomain's requesting flag and lastRequestTime, so its
        // notifications go nowhere.
        failureCount = 0;
        callback = null;
        RetrofitHelper.INSTANCE.reset();
        AppConfig.cachedDomain = null;
        CommonUtils.setBaseUrl(activity, null);
        CommonUtils.setServerType(-1);
        CacheData.INSTANCE.setVipAgreement("");
        requestDomainConfig(activity, null);
    }

    // 启动域名获取流程
    public void start(Activity activity, UpdateListener listener) {
        // 已有状态时直接回调成功
        boolean isChanged = CommonUtils.getState(activity) != -1;
        if (isChanged) {
            if (listener != null) {
                listener.onUpdate(1);
            }
        } else {
            // 执行获取域名逻辑
            fetchDomain(activity, listener);

        }
    }
}
