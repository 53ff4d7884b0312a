package jallalix;

import com.jaltavel.baselibrary.bean.RechargeInfo;

import app.api.ApiCallback;
import app.api.VideoConfigApi;
import app.common.JsonUtil;

/**
 * Loads what a recharge dialog shows: the offers of type (12 the first-recharge offer, 13 the
 * regular recharge) as a RechargeInfo; the callback hears null when the request failed.
 */
public class DialogRequester {
    public interface Callback {
        void onData(Object data);
    }

    public static void request(Callback callback, int type) {
        VideoConfigApi.requestRechargeInfo(type, null, 0, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                callback.onData(data == null ? null : JsonUtil.fromJson(JsonUtil.toJson(data), RechargeInfo.class));
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                callback.onData(null);
            }
        });
    }
}
