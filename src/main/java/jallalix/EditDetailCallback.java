/*
 * Handles the result of the edit-detail request started by EditUserInfoManager.requestDetail. On
 * success it caches the result as JSON under detailInfoKey and chains into the persona request
 * through doRequest. On failure it posts a RetryRunnable after 3000 ms, counting on the manager's
 * retryCount, which the persona stage shares.
 */
package jallalix;

import com.google.gson.Gson;

import app.common.PageRegistry;
import app.common.PrefsHelper;

import app.api.ApiCallback;

class EditDetailCallback extends ApiCallback {
    final long userId;
    final EditUserInfoManager outer;

    EditDetailCallback(EditUserInfoManager outer, long userId) {
        this.outer = outer;
        this.userId = userId;
    }

    @Override
    public void onFail(String msg, int status, int payloadPos) {
        super.onFail(msg, status, payloadPos);
        // retryCount starts at 0 and grows by one per failure, so six retries run and the seventh
        // failure is reported to the manager's listener.
        if (outer.retryCount > 5) { // 限制最大调用时常，并且返回错误
            EditUserInfoManager.requesting = false;
            if (outer.callback != null) {
                outer.callback.onFail(msg, status, payloadPos);
                outer.callback = null;
            }
            return;
        }
        outer.retryCount++;
        PageRegistry.mainHandler.postDelayed(new RetryRunnable(this), 3000);
    }

    @Override
    public void onSuccess(Object result, String msg, int status, int payloadPos) {
        super.onSuccess(result, msg, status, payloadPos);
        outer.retryCount = 0;
        Gson gson = new Gson();
        PrefsHelper.getInstance().putString(EditUserInfoManager.detailInfoKey, gson.toJson(result));

        outer.doRequest(userId);
    }
}
