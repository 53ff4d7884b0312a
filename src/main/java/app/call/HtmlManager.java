/*
 * Supplies the web page URLs the app opens for agreements and protocols. Each agreement getter
 * reads a JSON snapshot from AppSettings, parsed afresh with Gson into AppInitResult or UrlRespond
 * on every call. It falls back to a fixed relative path when the value is empty or the snapshot is
 * missing or unparsable, then passes the result through resolveUrl. getExchangeProtocolUrl and
 * getConfigUrl bypass this, returning a fixed URL and an AppSettings2 value as they are.
 */
package app.call;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.AppInitResult;
import com.jaltavel.baselibrary.bean.UrlRespond;

import app.common.AppSettings;
import app.common.AppSettings2;
import app.common.Logger;

public class HtmlManager {
    private static volatile HtmlManager instance;
    private final String prefix = "HtmlManager_";
    private final String baseUrl = "https://h5.app.example/";
    private HtmlManager() {

    }
    /**
     * Prefixes baseUrl to any value not containing "http" anywhere, then deletes every "h5/".
     * Example: "a/h5/b.html" becomes baseUrl + "a/h5/b.html", then baseUrl + "a/b.html"; a value
     * that mentions http anywhere, not only at the start, is left unprefixed.
     */
    private String resolveUrl(String url) {
        if (!url.contains("http")) {
            url = baseUrl + url;
        }
        if (url.contains("h5/")) {
            url = url.replace("h5/","");
        }
        return url;
    }
    public static HtmlManager getInstance() {
        if (instance == null) {
            synchronized (HtmlManager.class) {
                if (instance == null) {
                    instance = new HtmlManager();
                }
            }
        }
        return instance;
    }

    public String getExchangeProtocolUrl() {
        return baseUrl + "proctol/exchange-proctol.html";
    }
    /**
     * Returns null when nothing is stored or the JSON cannot be parsed; callers treat both cases
     * the same, by falling back to defaults.
     */
    public UrlRespond getCachedUrlRespond() {
        String jsonStr = AppSettings.INSTANCE.getUrlRespondJson();
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        UrlRespond urlRespond = null;
        try {
            Gson gson = new Gson();
            urlRespond = gson.fromJson(jsonStr, UrlRespond.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlRespond;
    }
    /**
     * Same null-on-missing-or-bad-JSON rule as getCachedUrlRespond, applied to the app-init
     * snapshot.
     */
    public AppInitResult getAppInitResult() {
        String jsonStr = AppSettings.INSTANCE.getAppInitJson();
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        AppInitResult appInitResult = null;
        try {
            Gson gson = new Gson();
            appInitResult = gson.fromJson(jsonStr, AppInitResult.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appInitResult;
    }

    public String getPrivateAgreementUrl() {
        AppInitResult appInitResult = getAppInitResult();
        String url = appInitResult != null ? appInitResult.getI():"";
        // A plain "&" between the query parameters (the HTML entity "&amp;" made a parameter "amp;b").
        url = resolveUrl(TextUtils.isEmpty(url) ? "proctol/hw-proctol.html?a=acme&b=yudd" : url);
        Logger.d(prefix + "PrivateAgreement：" + url);
        return url;
    }

    public String getRechargeAgreementUrl() {
        UrlRespond respond = getCachedUrlRespond();
        String url = respond != null ? respond.getF():"";
        url = resolveUrl(TextUtils.isEmpty(url) || url == null ? "charge-proctol.html" : url);
        Logger.d(prefix + "RechargeAgreement：" + url);
        return url;
    }
    public String getUserAgreementUrl() {
        AppInitResult appInitResult = getAppInitResult();
        String url = appInitResult != null ? appInitResult.getJ():"";
        // Example: with no stored snapshot this returns baseUrl followed by
        // "proctol/yudd-user-service.html".
        url = resolveUrl(TextUtils.isEmpty(url) ? "proctol/yudd-user-service.html" : url);
        Logger.d(prefix + "UserAgreement：" + url);
        return url;
    }
    public String getConfigUrl() {
        return AppSettings2.INSTANCE.getCommunityConvention2();
    }
    public String getUserServiceAgreementUrl() {
        UrlRespond respond = getCachedUrlRespond();
        String url = respond != null ? respond.getE():"";
        url = resolveUrl(TextUtils.isEmpty(url) || url == null ? "proctol/user-service.html" : url);
        Logger.d(prefix + "UserServiceAgreement：" + url);
        return url;
    }
    public String getVipAgreementUrl() {
        UrlRespond respond = getCachedUrlRespond();
        String url = respond != null ? respond.getH():"";
        url = resolveUrl(TextUtils.isEmpty(url) || url == null ? "proctol/vip-proctol-initech-yidui.html" : url);
        Logger.d(prefix + "VipAgreement：" + url);
        return url;
    }
    public String getVoiceRoomUseAgreementUrl() {
        AppInitResult appInitResult = getAppInitResult();
        String url = appInitResult != null ? appInitResult.getU():"";
        url = resolveUrl(TextUtils.isEmpty(url) ? "proctol/chatAgreement.html" : url);
        Logger.d(prefix + "VoiceRoomUseAgreement：" + url);
        return url;
    }
}
