package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for Umeng's UMConfigure (com.umeng.commonsdk), which is not served by Maven Central.
 * Keeps the app key and channel given at init in memory ({@link #appKey}, {@link #channel}) and sets {@link #isInit};
 * getOaid hands back the device's OAID ({@link #deviceOaid}, null when the device offers none).
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static boolean isInit;
    public static String appKey;
    public static String channel;
    public static String deviceOaid;
    private static boolean logEnabled;
    private static boolean processEvent;

    public static void init(Context context, String appkey, String channelName, int deviceType, String pushSecret) {
        appKey = appkey;
        channel = channelName;
        isInit = true;
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void setProcessEvent(boolean enabled) {
        processEvent = enabled;
    }

    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(deviceOaid);
    }
}
