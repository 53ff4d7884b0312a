package zyxd.ycm.live.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaltavel.baselibrary.bean.BannerBean;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppSettings;

/**
 * Which home popups the server has due (switchConfig): the advertisement popups (shown one after another from
 * showIndex), the floating-window prompt and the youth-mode prompt. init reports 1 when the server answered.
 */
public class HomeInit {
    private static final HomeInit instance = new HomeInit();
    private JsonObject initInfo;
    private int showIndex;

    public static HomeInit getInstance() {
        return instance;
    }

    public void init(CallbackInt callback) {
        ApiRequests.requestSwitchConfig(null, new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                JsonElement tree = new Gson().toJsonTree(data);
                initInfo = tree.isJsonObject() ? tree.getAsJsonObject() : new JsonObject();
                showIndex = 0;
                AppSettings.INSTANCE.setYoungModeEnabled(flag("youngMode"));
                if (callback != null) callback.onBack(1);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                if (callback != null) callback.onBack(0);
            }
        });
    }

    private boolean flag(String name) {
        JsonElement value = initInfo == null ? null : initInfo.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    /** The advertisement at the show index, or null when there is none left. */
    public BannerBean getAdvertisement() {
        JsonElement adverts = initInfo == null ? null : initInfo.get("adverts");
        if (adverts == null || !adverts.isJsonArray() || showIndex >= adverts.getAsJsonArray().size()) return null;
        return new Gson().fromJson(adverts.getAsJsonArray().get(showIndex), BannerBean.class);
    }

    /** Moves on to the next advertisement. */
    public void setShowIndex() {
        showIndex++;
    }

    public boolean isShowWindowFloat() {
        return flag("windowFloat");
    }

    /** The switch config as loaded (the message-list entrances read it), null before init has answered. */
    public com.jaltavel.baselibrary.bean.SwitchConfigRes getInitInfo() {
        return initInfo == null ? null : new Gson().fromJson(initInfo, com.jaltavel.baselibrary.bean.SwitchConfigRes.class);
    }
}
