package zyxd.ycm.live.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.ReComebackInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;

/**
 * The user's task info (requestTask): whether the daily sign-in popup is due (its sign-in part, not signed today)
 * and the come-back reward popup. Kept
 * for the process once fetched; init reports 1 when the server answered, 0 when it did not.
 */
public class TaskInit {
    private static JsonObject initInfo;

    public Object getInitInfo() {
        return initInfo;
    }

    public void init(CallbackInt callback) {
        ApiRequests.requestTaskInfo(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                JsonElement tree = new Gson().toJsonTree(data);
                initInfo = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
                if (callback != null) callback.onBack(1);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                if (callback != null) callback.onBack(0);
            }
        });
    }

    /** Due while the task info has the sign-in part (b) and today is not signed yet (b.d). */
    public boolean isShowDailySign() {
        JsonElement sign = initInfo == null ? null : initInfo.get("b");
        if (sign == null || !sign.isJsonObject()) return false;
        JsonElement signedToday = sign.getAsJsonObject().get("d");
        return signedToday == null || !signedToday.getAsBoolean();
    }

    public ReComebackInfo getReComebackGiftInfo() {
        JsonElement value = initInfo == null ? null : initInfo.get("reComebackGift");
        return value == null || !value.isJsonObject() ? null : new Gson().fromJson(value, ReComebackInfo.class);
    }
}
