package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.MapLocationReq;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.CommonUtils;
import app.common.Logger;
import app.common.SpStore;

/**
 * Keeps the user's location: the last one is stored on the device and sent to the server (uploadLocation).
 */
public class LocationRecorder {
    private static LocationRecorder instance;

    public static LocationRecorder getInstance() {
        if (instance == null) {
            synchronized (LocationRecorder.class) {
                if (instance == null) instance = new LocationRecorder();
            }
        }
        return instance;
    }

    /** Stores location (a city) and sends it with source (how it was got) and code (-1: no area code). */
    public void saveLocation(Activity activity, String source, String location, int code) {
        SpStore.putString("location_" + CommonUtils.getUserId(), location);
        MapLocationReq req = new MapLocationReq();
        req.userId = CommonUtils.getUserId();
        req.location = location;
        req.source = source;
        req.code = code;
        ApiRequests.uploadLocation2(req, new ApiCallback() {
            @Override
            public void onFail(String msg, int code, int extra) {
                Logger.info("位置上传失败= " + code + msg);
            }
        });
    }
}
