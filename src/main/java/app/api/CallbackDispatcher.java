package app.api;

import android.app.Activity;

import com.jaltavel.baselibrary.bean.HttpResult;
import com.jaltavel.baselibrary.bean.HttpResult2;
import com.jaltavel.baselibrary.utils.http.RequestManagerBack;

import app.common.Logger;

/**
 * Routes a reply or an error to an ApiCallback: the RequestManagerBack rules (null result = network
 * failure, code 0 = onSuccess with the data, other codes = onFail with the server message and code).
 */
public class CallbackDispatcher extends RequestManagerBack {

    public static void dispatch(HttpResult result, ApiCallback callback, String tag, Throwable error, Object extra) {
        callback(result, callback, tag, error, extra);
    }

    public static void dispatchWithActivity(Activity activity, HttpResult result, ApiCallback callback, String tag,
                                            Throwable error, Object extra) {
        callback(activity, result, callback, tag, error, extra);
    }

    /** Like dispatch, but the caller's index is handed back as the flag of onSuccess/onFail. */
    public static void dispatchWithIndex(HttpResult result, ApiCallback callback, String tag, Throwable error,
                                         Object extra, int index) {
        callback(result, callback, tag, error, extra, index);
    }

    /** The HttpResult2 replies, with the same rules. */
    public static void dispatch(HttpResult2 result, ApiCallback callback, String tag, Throwable error) {
        if (callback == null) {
            return;
        }
        if (result == null) {
            Logger.info(tag + "数据加载失败" + (error != null ? " error:" + error.getMessage() : ""));
            callback.onFail("网络异常，请稍后重试！", 0, 0);
        } else if (result.getCode() == 0) {
            Logger.info(tag + "数据加载成功：" + result);
            callback.onSuccess(result.getData(), result.getMsg(), result.getCode(), 0);
        } else {
            Logger.info(tag + "数据加载失败:" + result.getMsg());
            callback.onFail(result.getMsg(), result.getCode(), 0);
        }
    }
}
