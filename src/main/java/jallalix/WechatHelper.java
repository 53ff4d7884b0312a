package jallalix;

import android.app.Activity;
import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.common.Logger;

/** WeChat from the web pages: whether WeChat is installed, and the WeChat authorisation request. */
public class WechatHelper {
    private static final String APP_ID = "";

    public static boolean isWechatInstalled(Context context) {
        return WXAPIFactory.createWXAPI(context, APP_ID).isWXAppInstalled();
    }

    public static void sendAuth(Activity activity, SendAuth.Req req) {
        boolean sent = WXAPIFactory.createWXAPI(activity, APP_ID).sendReq(req);
        Logger.info("WechatHelper", "微信授权请求 scope=" + req.scope + " sent=" + sent);
    }
}
