package com.reyun.tracking.sdk;

import android.app.Application;
import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Reyun TrackingIO SDK (com.reyun.tracking.sdk.Tracking), which is not served by Maven Central.
 * Keeps in memory what the app hands it: every call is recorded in {@link #recorded} (e.g. "setPayment o1 alipay CNY 12.0")
 * in place of the report the SDK would send. The OAID is the one given at init, else the device's ({@link #deviceOaid},
 * null when the device offers none), else "unknown" as the SDK answers.
 */
public class Tracking {
    public static final List<String> recorded = new CopyOnWriteArrayList<>();
    public static String deviceOaid;
    private static InitParameters parameters;
    private static boolean debugMode;

    private static synchronized void record(String entry) {
        recorded.add(entry);
    }

    public static void preInit(Context context, String appKey) {
        record("preInit " + appKey);
    }

    public static void initWithKeyAndChannelId(Application application, InitParameters initParameters) {
        parameters = initParameters;
        record("initWithKeyAndChannelId " + initParameters.appKey + " " + initParameters.channelId);
    }

    public static String getOaid(Context context) {
        if (parameters != null && parameters.oaid != null) return parameters.oaid;
        return deviceOaid != null ? deviceOaid : "unknown";
    }

    /** No app id or IMEI can be read on this device. */
    public static String getAppId() {
        return "unknown";
    }

    public static String getImei2() {
        return "unknown";
    }

    public static void setEvent(String event) {
        record("setEvent " + event);
    }

    public static void setPayment(String transactionId, String paymentType, String currencyType, float currencyAmount) {
        record("setPayment " + transactionId + " " + paymentType + " " + currencyType + " " + currencyAmount);
    }

    public static void setRegisterWithAccountID(String accountId) {
        record("setRegisterWithAccountID " + accountId);
    }

    public static void setLoginSuccessBusiness(String accountId) {
        record("setLoginSuccessBusiness " + accountId);
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }
}
