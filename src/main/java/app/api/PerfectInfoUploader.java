/*
 * Uploads profile-completion data (a Perfect bean) through FindPresenter.uploadPerfect, allowing
 * one upload at a time, with the busy flag lasting at most 10 s. uploadPerfectInfo stores the
 * latest non-null callback in a static field, skips the call while an earlier upload is still
 * marked busy, and otherwise sends. The reply clears the busy flag and is delivered to whichever
 * callback is stored when it arrives.
 */
package app.api;

import com.jaltavel.baselibrary.bean.Perfect;
import com.jaltavel.baselibrary.utils.http.CallbackObjectStrIntInt;

import app.common.Logger;

import zyxd.ycm.live.mvp.presenter.FindPresenter;

public class PerfectInfoUploader {
    private PerfectInfoUploader() {}

    private static boolean uploading;
    /**
     * Shared, and replaced by every non-null callback passed in, so the caller registered last
     * before the reply is the one notified, whoever sent the request.
     */
    private static CallbackObjectStrIntInt callback;
    private long lastUploadTime;

    /**
     * Busy expires 10 000 ms after the last send: a send at t = 0 blocks calls until t = 10 000.
     */
    private boolean isExpired() {
        return System.currentTimeMillis() - lastUploadTime >= 10 * 1000;
    }

    private static volatile PerfectInfoUploader instance;
    public static PerfectInfoUploader getInstance() {
        if (instance == null) {
            synchronized (PerfectInfoUploader.class) {
                if (instance == null) {
                    instance = new PerfectInfoUploader();
                }
            }
        }
        return instance;
    }

    public synchronized void uploadPerfectInfo(Perfect perfect, CallbackObjectStrIntInt callback) {
        synchronized (PerfectInfoUploader.class) {
            if (callback != null) {
                PerfectInfoUploader.callback = callback;
            }
            if (isExpired()) {
                uploading = false;
            }
            if (uploading) {
                Logger.debug("正在上传用户信息");
                // A throttled call sends nothing, but its callback has already replaced the stored
                // one, so it receives the in-flight reply.
                return;
            }
            uploading = true;
            lastUploadTime = System.currentTimeMillis();
            sendPerfect(perfect, callback);
        }
    }

    private static void sendPerfect(Perfect perfect, CallbackObjectStrIntInt callback) {
        FindPresenter presenter = new FindPresenter();
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onFail(String methodUrl, int code, int target) {
                super.onFail(methodUrl,code,target);
                uploading = false;
                if (PerfectInfoUploader.callback != null) {
                    Logger.debug("完善信息失败回调：msg= " + methodUrl + "--code= " + code);
                    // On failure the result object is null and the last argument is always 0; the
                    // url and code are passed through.
                    PerfectInfoUploader.callback.onCallback(null,methodUrl, code, 0);
                }
            }
            @Override
            public void onSuccess(Object param, String methodUrl, int code, int target) {
                super.onSuccess(param,methodUrl,code,target);
                uploading = false;
                if (PerfectInfoUploader.callback != null) {
                    Logger.debug("完善信息成功回调："+ param);
                    PerfectInfoUploader.callback.onCallback(param,methodUrl, code, 0);
                }
            }
        };
        Logger.info("上传信息处理：" + perfect);
        presenter.uploadPerfect(perfect, apiCallback);
    }

}
