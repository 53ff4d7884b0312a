package app.im;

import android.content.Context;
import android.text.TextUtils;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;

import app.common.AppSettings2;
import app.common.Logger;

/**
 * The IM connection steps, each telling its outcome as an int. Init: 1 = ready (a signature is
 * stored), 0 = a signature must be fetched first. Login: 1 = logged in, else the SDK's error code
 * (70001 = signature expired or missing).
 */
public class ResultCallback {
    public static void addInitListener(Context context, CallbackInt listener) {
        listener.onBack(TextUtils.isEmpty(AppSettings2.INSTANCE.getMSig()) ? 0 : 1);
    }

    public static void addLoginListener(CallbackInt listener) {
        String userId = String.valueOf(AppSettings2.INSTANCE.getMUserId());
        V2TIMManager.getInstance().login(userId, AppSettings2.INSTANCE.getMSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Logger.info("IM登录成功：" + userId);
                listener.onBack(1);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.info("IM登录失败：" + code + " " + desc);
                listener.onBack(code);
            }
        });
    }
}
