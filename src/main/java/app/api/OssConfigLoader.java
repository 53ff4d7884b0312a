/*
 * Supplies object-storage settings (bucket name, endpoint, source domain) to callers. Each value
 * is read from DataUtil's cache first, and only when it is empty is the config fetched from the
 * server through FindPresenter.getOssConfig. Each fetch method resolves a user id and guards
 * against a null activity or a zero id, then calls loadConfig; the reply is cached by
 * DataUtil.cacheConfig and the getter is read again. loadConfig keeps static state (loading,
 * lastFetchTime, pendingCallback) shared by every caller, so a new request is sent only when none
 * is marked busy within the last 60 s, and callbacks that arrive meanwhile are chained and
 * answered together. Fetch callers see failure as an empty string after a toast.
 */
package app.api;

import android.app.Activity;
import android.content.Context;

import com.jaltavel.baselibrary.bean.OssRespond;
import com.jaltavel.baselibrary.bean.Test;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.callback.DataCallback;

import app.common.CommonUtils;
import app.common.Logger;
import app.common.PageRegistry;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.mvp.presenter.FindPresenter;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.DataUtil;

public class OssConfigLoader {
    private OssConfigLoader() {}

    /**
     * volatile makes the double-checked locking in getInstance safe: a thread that sees a non-null
     * value also sees a fully constructed object.
     */
    private static volatile OssConfigLoader instance;

    public static OssConfigLoader getInstance() {
        if (instance == null) {
            synchronized (OssConfigLoader.class) {
                if (instance == null) {
                    instance = new OssConfigLoader();
                }
            }
        }
        return instance;
    }

    /**
     * True once 60 000 ms have passed since the last send. With lastFetchTime still 0 it is true
     * at once. After a send at t = 1 000, a call at t = 50 000 gives 49 000 (busy), while a call
     * at t = 61 000 gives 60 000 (expired).
     */
    private boolean isExpired() {
        return System.currentTimeMillis() - lastFetchTime >= 60 * 1000;
    }
    private void showUploadError(Activity activity){
        AppUtil.showToast("图片上传异常，请稍后重新再试！");
    }

    /**
     * Combines two callbacks so both hear each event, first before second. Registering A, B, C
     * yields chain(chain(A, B), C), which notifies A, B, C in that order.
     */
    private static DataCallback chain(DataCallback first, DataCallback second) {
        return new DataCallback() {
            @Override
            public void onFail(String code, int errorType, int target) {
                first.onFail(code, errorType, target);
                second.onFail(code, errorType, target);
            }

            @Override
            public void onSuccess(Object param, String code, int errorType, int target) {
                first.onSuccess(param, code, errorType, target);
                second.onSuccess(param, code, errorType, target);
            }
        };
    }

    /**
     * Returns the cached bucket name at once when present, even with a null activity; otherwise
     * fetches the config. An empty string tells the callback the value could not be obtained.
     */
    public void fetchBucketName(Activity activity, long userId, CallbackString callback) {
        String bucketName = DataUtil.getBucketName(activity);
        if (!CommonUtils.isEmpty(bucketName)) {
            callback.onBack(bucketName);
            return;
        }
        // A zero id falls back to the logged-in user id held in CacheData; if that is also zero,
        // the request is refused below.
        if (userId == 0) {
            userId = CacheData.INSTANCE.getMUserId();
        }
        if (activity == null) {
            callback.onBack("");
            return;
        }
        if (userId == 0) {
            showUploadError(activity);
            callback.onBack("");
            return;
        }
        // If a config request is already in flight, this callback is only queued in
        // pendingCallback and answered when that request replies.
        loadConfig(activity, userId, new DataCallback() {
            @Override
            public void onFail(String code, int errorType, int target) {
                showUploadError(activity);
                callback.onBack("");
            }

            @Override
            public void onSuccess(Object param, String code, int errorType, int target) {
                OssRespond ossRespond = (OssRespond) param;
                // 缓存数据
                DataUtil.cacheConfig(activity, ossRespond);
                // The name is read back from DataUtil after caching, rather than from ossRespond
                // directly, so it goes through the same getter as the cache check above.
                callback.onBack(DataUtil.getBucketName(activity));
            }
        });
    }

    /**
     * Same flow as fetchBucketName, but the value checked in the cache and returned after a fetch
     * is the OSS endpoint.
     */
    public void fetchOssEndPoint(Activity activity, long userId, CallbackString callback) {
        String ossEndPoint = DataUtil.getOssEndPoint(activity);
        if (!CommonUtils.isEmpty(ossEndPoint)) {
            callback.onBack(ossEndPoint);
            return;
        }
        if (userId == 0) {
            userId = CacheData.INSTANCE.getMUserId();
        }
        if (activity == null) {
            callback.onBack("");
            return;
        }
        if (userId == 0) {
            showUploadError(activity);
            callback.onBack("");
            return;
        }
        loadConfig(activity, userId, new DataCallback() {
            @Override
            public void onFail(String code, int errorType, int target) {
                showUploadError(activity);
                callback.onBack("");
            }

            @Override
            public void onSuccess(Object param, String code, int errorType, int target) {
                OssRespond ossRespond = (OssRespond) param;
                // 缓存数据
                DataUtil.cacheConfig(activity, ossRespond);
                callback.onBack(DataUtil.getOssEndPoint(activity));
            }
        });
    }

    /**
     * Same flow as fetchBucketName, but the value checked in the cache and returned after a fetch
     * is the source domain.
     */
    public void fetchSourceDomain(Activity activity, long userId, CallbackString callback) {
        String sourceDomain = DataUtil.getSourceDomain(activity);
        if (!CommonUtils.isEmpty(sourceDomain)) {
            callback.onBack(sourceDomain);
            return;
        }
        if (userId == 0) {
            userId = CacheData.INSTANCE.getMUserId();
        }
        if (activity == null) {
            callback.onBack("");
            return;
        }
        if (userId == 0) {
            showUploadError(activity);
            callback.onBack("");
            return;
        }
        loadConfig(activity, userId, new DataCallback() {
            @Override
            public void onFail(String code, int errorType, int target) {
                showUploadError(activity);
                callback.onBack("");
            }

            @Override
            public void onSuccess(Object param, String code, int errorType, int target) {
                OssRespond ossRespond = (OssRespond) param;
                // 缓存数据
                DataUtil.cacheConfig(activity, ossRespond);
                callback.onBack(DataUtil.getSourceDomain(activity));
            }
        });
    }

    /**
     * These fields are static, so every caller shares them. loading and lastFetchTime throttle
     * requests, and pendingCallback holds every non-null callback waiting for the reply.
     */
    private static boolean loading;
    private static long lastFetchTime;
    private static DataCallback pendingCallback;

    /**
     * This holds both the instance monitor and the ConfigLock lock. While a request under 60 s old
     * is in flight, a call only adds its callback to pendingCallback and returns. Every caller
     * waiting on that request is told the result once. A null context falls
     * back to the application context.
     */
    public synchronized void loadConfig(Context context, long userId, DataCallback callback) {
        synchronized (ConfigLock.class) {
            // The callback is queued before the busy check, so a caller that is throttled is still
            // answered by the request already in flight.
            if (callback != null) {
                pendingCallback = pendingCallback == null ? callback : chain(pendingCallback, callback);
            }
            // Clears a busy flag older than 60 s, so a request that never replied cannot block
            // loading forever.
            if (isExpired()) {
                loading = false;
            }
            if (loading) {
                Logger.debug("首页数据banner正在加载");
                return;
            }
            if (context == null) {
                context = PageRegistry.getApplication();
            }

            // Set before the request goes out, so calls are throttled until the reply (or for 60 s).
            loading = true;
            lastFetchTime = System.currentTimeMillis();
            // The reply is delivered through pendingCallback, which already holds this callback.
            requestConfig(context, userId, callback);
        }
    }

    /**
     * Sends the config request. The reply caches the response, clears loading, notifies the whole
     * pendingCallback chain and then empties it.
     */
    private void requestConfig(Context context, long userId, DataCallback callback) {
        FindPresenter presenter = new FindPresenter();
        presenter.getOssConfig(new Test(userId), new ApiCallback() {
            @Override
            public void onFail(String methodUrl, int code, int target) {
                super.onFail(methodUrl,code,target);
                // The request is over: a later loadConfig may send again.
                loading = false;
                // pendingCallback holds every waiting caller (normally just this callback): each is told
                // once, not once more through callback.
                if (pendingCallback != null) {
                    pendingCallback.onFail(methodUrl, code, target);
                }
                // Emptied after notifying, so callers of the next request start a fresh chain.
                pendingCallback = null;
            }

            @Override
            public void onSuccess(Object param, String methodUrl, int code, int target) {
                super.onSuccess(param,methodUrl,code,target);
                // 缓存数据
                DataUtil.cacheConfig(context, (OssRespond)param);
                loading = false;
                if (pendingCallback != null) {
                    pendingCallback.onSuccess(param, methodUrl, code, target);
                }
                // Cleared so a later success or failure cannot notify the same callers again.
                pendingCallback = null;
            }
        });
    }

}
