package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.utils.http.RetrofitHelper;

import app.common.Logger;

/**
 * Points the app's network stack at another server domain.
 */
public class NetHelper {
    /** Makes domain (a base URL ending in "/") the base server and rebuilds Retrofit; from says who asked. */
    public static void reset(String domain, int from) {
        if (domain == null || domain.isEmpty()) return;
        Logger.info("切换域名(" + from + ")：" + domain);
        System.setProperty("leliao.base.server", domain);
        RetrofitHelper.INSTANCE.reset();
    }
}
