package com.alipay.face.api;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;

/**
 * Stand-in for the Aliyun/Alipay face-verification SDK (ZIM), which can't be had here. The meta
 * info is this device's make and system; every verification answers code 2006 (not verified),
 * on the main thread as the SDK does.
 */
public class ZIMFacade {
    public static String getMetaInfos(Context context) {
        return "{\"deviceType\":\"android\",\"deviceModel\":\"" + Build.MODEL + "\",\"osVersion\":\"" + Build.VERSION.RELEASE + "\"}";
    }

    public void verify(String certifyId, boolean useMsgBox, HashMap<String, String> params, ZIMCallback callback) {
        ZIMResponse response = new ZIMResponse();
        response.code = 2006;
        response.reason = "not verified";
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> callback.response(response));
    }
}
