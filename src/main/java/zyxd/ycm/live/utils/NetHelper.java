package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.utils.http.RetrofitHelper;

import app.common.Logger;

/** Moves the app's requests to another server domain. */
public class NetHelper {
    public static void reset(String domain, int from) {
        Logger.info("NetHelper", "switch to " + domain + " (" + from + ")");
        System.setProperty("leliao.base.server", domain);
        RetrofitHelper.INSTANCE.reset();
    }
}
