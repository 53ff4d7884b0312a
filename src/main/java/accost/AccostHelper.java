package accost;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.AccostRequest;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.AppConfig;
import app.common.ToastUtil;
import zyxd.ycm.live.data.CacheData;

/**
 * Greets ("搭讪"/"拍一拍") another user through the interact endpoint. The callback gets 1 when the
 * server took it, 0 when not (the server's message is shown); a greeting taken uses one of the
 * remaining greetings (AppConfig.strikeCount).
 */
public class AccostHelper {

    public void accost(Activity activity, long userId, int type, int source, CallbackInt callback) {
        ApiRequests.interactWithUser(activity, new AccostRequest(CacheData.INSTANCE.getMUserId(), userId, type, source), new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                if (AppConfig.strikeCount > 0) AppConfig.strikeCount--;
                if (callback != null) callback.onBack(1);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                ToastUtil.show(msg);
                if (callback != null) callback.onBack(0);
            }
        });
    }
}
