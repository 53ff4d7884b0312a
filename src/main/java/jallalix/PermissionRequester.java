/*
 * Asks for the startup permissions and reports the outcome as an EventPermission(0) posted on
 * EventDispatcher. For the two channels checked first, no prompt is shown and result 1 is posted
 * at once. The legacy channel asks without the location permissions, and every other channel adds
 * fine and coarse location.
 */
package jallalix;

import android.Manifest;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.eventbus.EventPermission;

import app.common.AppConfig2;
import app.common.Logger;
import app.common.PermissionHelper;

import event.EventDispatcher;

public abstract class PermissionRequester {

    public static void requestPermissions(FragmentActivity activity) {
        if (AppConfig.isToutiaoChannel()) {
            EventPermission eventPermission = new EventPermission(0);
            eventPermission.setResult(1);
            EventDispatcher.getDefault().post(eventPermission);
            return;
        }
        // Same outcome as the check above: result 1 is posted without asking.
        if (AppConfig.isToutiaoOppoChannel()) {
            EventPermission eventPermission = new EventPermission(0);
            eventPermission.setResult(1);
            EventDispatcher.getDefault().post(eventPermission);
            return;
        }
        CallbackInt callback = (result) -> {
            onPermissionResult(result);
        };
        // The two lists share the same five non-location permissions.
        if (AppConfig.isLegacyOppoChannel()) {
            PermissionHelper.requestPermissions(activity, callback,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
        } else {
            PermissionHelper.requestPermissions(activity, callback,
                    Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
    }

    /**
     * Logs the code and posts it unchanged, so listeners get the helper's result rather than a
     * fixed 1.
     */
    private static void onPermissionResult(int result) {
        Logger.track("获取权限信息，Login:" + result);
        EventPermission eventPermission = new EventPermission(0);
        eventPermission.setResult(result);
        EventDispatcher.getDefault().post(eventPermission);
    }
}
