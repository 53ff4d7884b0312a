package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.TaskResponds;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.JsonUtil;
import app.common.Logger;
import oe.DailySignDialog;

/**
 * The sign-in and task centre data: the last task answer (requestTask) kept for the pages, refreshed on
 * demand; result 1 = refreshed, 0 = the request failed.
 */
public class SignManager {
    private static TaskResponds taskResponds;

    public static TaskResponds getTaskResponds() {
        return taskResponds;
    }

    /** Sign-in is open when the task answer carries a sign-in part. */
    public static boolean isSignOpen() {
        return taskResponds != null && taskResponds.getB() != null;
    }

    public static boolean isSigned() {
        return isSignOpen() && taskResponds.getB().getHasSign();
    }

    /** Opens the sign-in dialog; callback runs when it closes. */
    public static void sign(Activity activity, Runnable callback) {
        DailySignDialog.showSignDialog(activity, value -> callback.run());
    }

    public static void refreshTaskResponds(CallbackInt callback) {
        ApiRequests.requestTaskInfo(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String msg, int code, int flag) {
                super.onSuccess(data, msg, code, flag);
                taskResponds = JsonUtil.fromJson(JsonUtil.toJson(data), TaskResponds.class);
                Logger.debug("任务信息", String.valueOf(taskResponds));
                if (callback != null) callback.onBack(taskResponds != null ? 1 : 0);
            }

            @Override
            public void onFail(String msg, int code, int flag) {
                super.onFail(msg, code, flag);
                if (callback != null) callback.onBack(0);
            }
        });
    }

    public static void refreshTaskInfo(CallbackInt callback) {
        refreshTaskResponds(callback);
    }
}
