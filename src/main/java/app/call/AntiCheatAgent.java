/*
 * Obtains an HTProtect token for callers through a callback. startInit runs an early init whose
 * result sets the shared initialized flag. getToken then either fetches at once or, while the flag
 * is false, initialises first and fetches after a 200 callback or after a 3 s timer on the main
 * handler. onTokenResult delivers the token and logs the elapsed time. While
 * AppConfig2.isGoodWeather() is true, the SDK is skipped.
 */
package app.call;

import android.app.Application;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.callback.HTPCallback;
import com.netease.htprotect.result.AntiCheatResult;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.common.AppConfig2;
import app.common.AppGlobals;
import app.common.Logger;
import app.common.NetworkUtil;
import app.common.PageRegistry;

public class AntiCheatAgent {
    private static volatile AntiCheatAgent instance;
    /**
     * True only after an init callback with code 200, and false after any other code; getToken and
     * onInitTimeout read it to decide whether init must run first.
     */
    private boolean initialized ;
    private AntiCheatAgent() {
    }
    public static AntiCheatAgent getInstance() {
        if (instance == null) {
            synchronized (AntiCheatAgent.class) {
                if (instance == null) {
                    instance = new AntiCheatAgent();
                }
            }
        }
        return instance;
    }

    private void initSdk(HTPCallback callback) {
        Application application = AppGlobals.Companion.getApplication2();
        String businessId = "YOUR_HTPROTECT_BUSINESS_ID";
        HTProtect.init(application.getApplicationContext(), businessId, callback, null);
    }
    private void onInitResult(int code, String msg) {
        Log.e("风控sdk", "Init, code = " + code + " msg = " + msg);
        Logger.d("MyCheckAgent_Init, code = " + code + " msg = " + msg);
        Logger.i("月光明媚 o");
        if (code == 200) {
            initialized = true;
            Logger.i("月光明媚 o1");
            Logger.d("MyCheckAgent_初始化成功！");
        }else {
            initialized = false;
            Logger.i("月光明媚 o2");
        }
    }
    /**
     * On 200 it records success and calls getToken again, which now goes straight to fetchToken
     * because initialized is true.
     */
    private void onResInitResult(CallbackString tokenCallback, String businessId, int code, String msg) {
        Logger.i("月光明媚 p1");
        Logger.d("MyCheckAgent_ResInit, code = " + code + " msg = " + msg);
        if (code == 200) {
            initialized = true;
            Logger.i("月光明媚 p2");
            getToken(tokenCallback, businessId);
        }else {
            initialized = false;
            Logger.i("月光明媚 p3");
        }
    }

    private void onInitTimeout(CallbackString tokenCallback, String businessId) {
        if (!initialized) {
            fetchToken(tokenCallback, businessId);
        }
    }

    private static void onTokenResult(CallbackString tokenCallback, long startTime, AntiCheatResult r) {
        String token = r.token;
        if (tokenCallback != null) {
            tokenCallback.onBack(token);
        }
        long time = System.currentTimeMillis();
        Logger.i("易盾获取耗时："+(time - startTime));
        Logger.i("易盾获取耗时："+token + "CodeStr:" + r.codeStr);
    }

    private void initThenFetchToken(CallbackString tokenCallback, String businessId) {
        AtomicBoolean handled = new AtomicBoolean(false);
        HTPCallback callback = (code, msg) -> {
            // The first 200 finds handled false, claims it and falls through to onResInitResult,
            // which fetches; a later 200 only records state. A non-200 code short-circuits before
            // handled is touched, so the timer can still fire and fetch.
            if (code == 200 && handled.getAndSet(true)) {
                onInitResult(code, msg);
                return;
            }
            onResInitResult(tokenCallback, businessId, code, msg);
        };
        // Posted before initSdk so the 3000 ms deadline runs from the init request; it does
        // nothing once a 200 callback has claimed handled.
        PageRegistry.mainHandler.postDelayed(() -> {
            if (handled.compareAndSet(false, true)) {
                onInitTimeout(tokenCallback, businessId);
            }
        }, 3L*1000L);
        initSdk(callback);

    }

    private void fetchToken(CallbackString tokenCallback, String businessId) {
        long startTime = System.currentTimeMillis();
        HTProtect.getTokenAsync(3000, businessId, r -> onTokenResult(tokenCallback, startTime, r));
    }

    public void getToken(CallbackString tokenCallback, String businessId) {
        if (AppConfig2.isGoodWeather()) {
            if (tokenCallback != null) {
                tokenCallback.onBack("");
            }
            return;
        }
        // Past the isGoodWeather check a null callback ends the call, as the token would have
        // nowhere to go.
        if (tokenCallback == null) {
            return;
        }
        if (!initialized) {
            initThenFetchToken(tokenCallback, businessId);
        }else {
            fetchToken(tokenCallback, businessId);
        }

    }

    public void startInit() {
        if (AppConfig2.isGoodWeather()) {
            return;
        }
        //网络判断
        boolean hasInternet = NetworkUtil.isNetworkAvailable(AppGlobals.Companion.getContext2().getApplicationContext());
        // With no network the init is skipped, leaving initialized false so a later getToken runs
        // init itself.
        if (!hasInternet) {
            Logger.i("月光明媚 no net");
            return;
        }
        initSdk(
                (i, s) -> onInitResult(i, s)
        );
    }
}
