/*
 * Fetches personal homepage info for a pair of user ids through FindPresenter.getPersonaInfo. It
 * rejects non-positive ids and drops calls while a request is marked busy, for up to 10 s after
 * the send. Each reply goes to the callback passed with the request that was actually sent, with
 * target replaced by 0.
 */
package app.api;

import com.jaltavel.baselibrary.bean.PersonaRequest;

import app.callback.DataCallback;

import app.common.Logger;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

public class PersonaHomeLoader {

    private long lastFetchTime;
    /**
     * Static, so the busy flag is shared by every instance, while lastFetchTime belongs to each
     * instance.
     */
    private static boolean loading;

    private boolean isExpired() {
        return System.currentTimeMillis() - lastFetchTime >= 10 * 1000;
    }

    public synchronized void loadPersona(long userId, long userIdT, DataCallback callback) {
        synchronized (PersonaLock.class) {
            // Either id at or below zero ends the call silently: nothing is sent and the callback
            // is never told.
            if (userId <= 0 || userIdT <= 0) {
                return;
            }
            if (isExpired()) {
                loading = false;
            }
            if (loading) {
                Logger.debug("正在获取个人主页信息");
                return;
            }
            // Busy until the reply clears it (or for 10 s), so a second call meanwhile is dropped.
            loading = true;
            lastFetchTime = System.currentTimeMillis();
            requestPersona(userId, userIdT, callback);
        }
    }

    private void requestPersona(long userId, long userIdT, final DataCallback callback) {
        FindPresenter presenter = new FindPresenter();
        presenter.getPersonaInfo(new PersonaRequest(userId, userIdT), new ApiCallback() {
            @Override
            public void onFail(String methodUrl, int code, int target) {
                super.onFail(methodUrl,code,target);
                loading = false;
                if (callback != null) {
                    // Target is passed as 0 whatever the presenter reported; success does the
                    // same.
                    callback.onFail(methodUrl,code,0);
                }
            }
            @Override
            public void onSuccess(Object param, String methodUrl, int code, int target) {
                super.onSuccess(param,methodUrl,code,target);
                loading = false;
                if (callback != null) {
                    callback.onSuccess(param,methodUrl,code,0);
                }
            }
        });
    }
}
