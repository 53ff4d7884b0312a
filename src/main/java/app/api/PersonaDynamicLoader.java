/*
 * Loads one page of a user's dynamic posts through FindPresenter.getPersonaDynamic on the
 * singleton. Calls made while a request is busy, for up to 10 s after the send, are dropped. The
 * reply clears the busy flag and goes to the most recently registered callback.
 */
package app.api;

import com.jaltavel.baselibrary.bean.PersonaDynamicRequest;
import com.jaltavel.baselibrary.bean.PersonaDynamicRespondList;

import app.callback.DataCallback;

import app.common.Logger;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

public class PersonaDynamicLoader {
    /**
     * Replaced by each non-null callback passed to loadDynamic, so a dropped call's callback still
     * receives the in-flight reply, but for the page that was actually requested.
     */
    private DataCallback callback;
    private PersonaDynamicLoader() {}
    private static volatile PersonaDynamicLoader instance;

    public static PersonaDynamicLoader getInstance() {
        if (instance == null) {
            synchronized (PersonaDynamicLoader.class) {
                if (instance == null) {
                    instance = new PersonaDynamicLoader();
                }
            }
        }
        return instance;
    }

    private boolean isExpired() {
        return System.currentTimeMillis() - lastFetchTime >= 10 * 1000;
    }

    private static boolean loading;

    private PersonaDynamicRespondList dynamicList;
    private long lastFetchTime;

    public synchronized void loadDynamic(long userId, long userIdT, int page, DataCallback callback) {
        synchronized (PersonaDynamicLoader.class) {
            if (callback != null) {
                // Stored before the busy check, so a later caller takes over delivery even when
                // its own request is dropped.
                this.callback = callback;
            }
            if (isExpired()) {
                loading = false;
            }
            if (loading) {
                Logger.debug("正在加载在线用户,请稍后");
                return;
            }
            loading = true;
            lastFetchTime = System.currentTimeMillis();
            requestDynamic(new PersonaDynamicRequest(userId, userIdT, page));
        }
    }

    private void requestDynamic(PersonaDynamicRequest request) {
        FindPresenter presenter = new FindPresenter();
        presenter.getPersonaDynamic(request, new ApiCallback() {
            @Override
            public void onFail(String methodUrl, int code, int target) {
                super.onFail(methodUrl,code,target);
                loading = false;
                if (callback != null) {
                    callback.onFail(methodUrl,code,target);
                }
            }
            @Override
            public void onSuccess(Object param, String methodUrl, int code, int target) {
                super.onSuccess(param,methodUrl,code,target);
                Logger.debug("用户动态信息:"+param.toString());
                loading = false;
                if (callback != null) {
                    callback.onSuccess(param,methodUrl,code,target);
                }
                // The latest successful page is kept here after the callback has run.
                dynamicList = (PersonaDynamicRespondList) param;
            }
        });
    }
}
