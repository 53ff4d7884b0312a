package zyxd.ycm.live.utils;

import android.provider.Settings;

import app.common.AppGlobals;

/**
 * The device id sent with the registration. The MSA OAID SDK is not in this build, so it is the device's
 * ANDROID_ID ("" when there is none).
 */
public class OaidUtil {
    public static String getId() {
        String id = Settings.Secure.getString(AppGlobals.Companion.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
