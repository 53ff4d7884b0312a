package app.common;

import android.content.Context;

public class DeviceHelper {
    /** This device's id, as the app sends it to the server. */
    public static String getDeviceId(Context context) {
        return CommonUtils.getDeviceId();
    }
}
