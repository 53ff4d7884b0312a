package com.umeng.commonsdk.statistics.common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Stands in for the Umeng common SDK's DeviceConfig (not on Maven Central): the device IMEI, ""
 * when the phone-state permission is missing or the system does not give it.
 */
public class DeviceConfig {
    public static String getImei(Context context) {
        if (context == null || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm != null ? tm.getImei() : null;
            return imei != null ? imei : "";
        } catch (SecurityException e) {
            return "";
        }
    }
}
