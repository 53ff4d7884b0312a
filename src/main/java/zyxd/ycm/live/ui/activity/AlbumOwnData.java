/*
 * requestPhotoInfo asks requestImageList for the current user's images and maps the untyped answer
 * onto PicOrVideoList. The mapping goes through a Gson tree and back, and the result is handed to
 * the caller's CallBackObj.
 */
package zyxd.ycm.live.ui.activity;

import com.google.gson.Gson;
import com.jaltavel.baselibrary.bean.PicOrVideoList;
import com.jaltavel.baselibrary.callback.CallBackObj;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.common.Logger;
import zyxd.ycm.live.data.CacheData;

/** Loads the current user's own album and hands it back as a PicOrVideoList (nothing on failure). */
public class AlbumOwnData {

    public static void requestPhotoInfo(CallBackObj callback) {
        final long userId = CacheData.INSTANCE.getMUserId();
        // The current user's id is passed for both id arguments.
        ApiRequests.requestImageList(userId, userId, null, new ApiCallback() {
            @Override
            public void onSuccess(Object response, String msg, int code, int responseTime) {
                super.onSuccess(response, msg, code, responseTime);
                // A null response or a null callback ends here without a call, the same as a
                // failure.
                if (response == null || callback == null) return;
                Gson gson = new Gson();
                callback.onBack(gson.fromJson(gson.toJsonTree(response), PicOrVideoList.class));
            }

            @Override
            public void onFail(String msg, int code, int responseTime) {
                super.onFail(msg, code, responseTime);
                // A failure is only logged; the callback is never called, so the caller gets no
                // answer at all.
                Logger.log("AlbumOwnData_相册获取失败：" + msg);
            }
        });
    }
}
