/*
 * Loads a user's editable profile in two chained steps and caches both JSON results in
 * PrefsHelper. refresh starts the edit-detail request, and on success its EditDetailCallback calls
 * doRequest to load the persona with this object as the callback. onSuccess here stores the base
 * info, clears AppConfig.needRefresh and notifies any registered listener. Both steps share
 * retryCount and retry every 3000 ms. parsePersonaRespond reads the cached base info back, and
 * clearCache empties both keys.
 */
package jallalix;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.EditUserDetailRequest;
import com.jaltavel.baselibrary.bean.PersonaRespond;

import app.callback.DataCallback;

import app.api.ApiRequests;
import app.api.PersonaHomeLoader;
import app.common.AppConfig;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.PrefsHelper;

public class EditUserInfoManager implements DataCallback {
    private static volatile EditUserInfoManager instance;
    private static String baseInfoKey = "editBaseInfoKey";
    private long userId = 0;
    private final PersonaHomeLoader requester = new PersonaHomeLoader();
    /**
     * Set to a listener only in requestIfNeeded; cleared after a failure report or by
     * clearCallback.
     */
    DataCallback callback;
    static boolean requesting;
    int retryCount;

    static String detailInfoKey = "editDetailInfoKey";
    private long lastRequestTime;
    private EditUserInfoManager() {

    }

    private void retryWithUserId() {
        doRequest(userId);
    }

    public static EditUserInfoManager getInstance() {
        if (instance == null) {
            synchronized (EditUserInfoManager.class) {
                if (instance == null) {
                    instance = new EditUserInfoManager();
                }
            }
        }
        return instance;
    }

    final void doRequest(long uid) {
        this.userId = uid;
        requester.loadPersona(uid, userId, this);
    }

    /**
     * Falls back to the cached base info when json is empty; returns null when both are empty or
     * Gson fails to parse.
     */
    public PersonaRespond parsePersonaRespond(Context context, String json) {
        if (TextUtils.isEmpty(json))
            json = PrefsHelper.getInstance().getString(baseInfoKey);
        if (!TextUtils.isEmpty(json)) {
            try {
                // 解析为 PersonaRespond 实例
                return new Gson().fromJson(json, PersonaRespond.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private boolean isRequestExpired() {
        // True once at least 10 000 ms have passed since the last request started; while
        // lastRequestTime is still 0 this is true from the first call.
        return System.currentTimeMillis() - lastRequestTime >= 10000;
    }

    public void refresh(long userId) {
        requestIfNeeded(userId, null);
    }

    private synchronized void requestIfNeeded(long userId, DataCallback callback) {
        // A null callback keeps whichever listener is already registered, so refresh(userId) does
        // not drop one.
        if (callback != null) this.callback = callback;

        synchronized (EditUserInfoManager.class) {
            if (!AppConfig.needRefresh) return;
            // A requesting flag older than 10 s is cleared here, so only one set within that
            // window makes this call return.
            if (isRequestExpired()) requesting = false;
            if (requesting) return;

            // Each new round starts with a fresh retry budget and timestamp before the detail
            // request goes out.
            retryCount = 0;
            lastRequestTime = System.currentTimeMillis();
            requestDetail(userId);
        }
    }

    final void requestDetail(long userId) {
        ApiRequests.loadEditDetail(new EditUserDetailRequest(userId), null, new EditDetailCallback(this, userId));
    }

    @Override
    public void onFail(String msg, int code, int line) {
        // With retryCount starting at 0, six retries run 3000 ms apart; the seventh failure is
        // reported once and the listener is then released.
        if (retryCount > 5) { // 限制最大调用时常，并且返回错误
            requesting = false;
            if (callback != null) {
                callback.onFail(msg, code, line);
                callback = null;
            }
            return;
        }
        retryCount++;
        PageRegistry.mainHandler.postDelayed(this::retryWithUserId, 3000);
    }

    @Override
    public void onSuccess(Object result, String msg, int code, int line) {
        Logger.debug("请求用户 requestEditBase--" + code + "---" + result);
        retryCount = 0;
        requesting = false;
        AppConfig.needRefresh = false;

        Gson gson = new Gson();
        PrefsHelper.getInstance().putString(baseInfoKey, gson.toJson(result));

        if (callback != null) {
            // The listener gets a fixed status of 1 and no payload; callers read the data back
            // through parsePersonaRespond.
            callback.onSuccess(null, "", 1, 0);
        }
    }

    public void clearCallback() {
        if (callback != null) {
            callback = null;
        }
    }

    public void clearCache() {
        PrefsHelper.getInstance().putString(baseInfoKey, "");
        PrefsHelper.getInstance().putString(detailInfoKey, "");
    }
}
