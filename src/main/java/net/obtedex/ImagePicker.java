/*
 * Three asynchronous steps run in a chain: the album pick, the file upload followed by a lookup of
 * the source domain, and the profile update. The callback runs only when the profile update
 * returns code 0. An upload failure or an empty domain shows a toast and stops. Codes 7 and 2 end
 * without a toast, and no failure ever reaches the callback.
 */
package net.obtedex;

import android.app.Activity;
import android.text.TextUtils;

import com.jaltavel.baselibrary.bean.Perfect;
import com.jaltavel.baselibrary.callback.CallbackString;

import app.api.OssConfigLoader;
import app.api.PerfectInfoUploader;
import app.common.CommonUtils;
import app.common.PageRegistry;
import app.common.UploadIconManager;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.UploadListener;
import zyxd.ycm.live.utils.UploadUtils;

/**
 * Picks one picture from the album on the current page, uploads it as the user's avatar and saves
 * it to the profile (the avatar page's calls), then hands back the avatar's URL.
 */
public class ImagePicker {
    public static void pickImage(CallbackString callback) {
        // The page is read once, when the pick starts, and that same page is used through the
        // upload and the domain lookup.
        Activity activity = PageRegistry.getCurrentActivity();
        new UploadIconManager().pickIcon(activity, path -> upload(activity, path, callback), false);
    }

    private static void upload(Activity activity, String path, CallbackString callback) {
        // The id is read once, so the upload, the domain lookup and the saved address all use the
        // same value.
        long userId = CacheData.INSTANCE.getMUserId();
        // The upload name is the current time in milliseconds plus ".png" (for example
        // 1234567890123.png), whatever format the picked file has.
        UploadUtils.INSTANCE.upload("client/head/img/", System.currentTimeMillis() + ".png", path, 1, new UploadListener() {
            @Override
            public void uploadSuccess(String fileName, int model) {
                OssConfigLoader.getInstance().fetchSourceDomain(activity, userId, domain -> {
                    if (TextUtils.isEmpty(domain)) {
                        AppUtil.showToast("上传头像失败，请重试");
                        return;
                    }
                    // The address is domain + folder + userId_fileName. For user 42 and file a.png
                    // it is the domain followed by client/head/img/42_a.png.
                    save(domain + "client/head/img/" + userId + "_" + fileName, callback);
                });
            }

            @Override
            public void uploadFail(String fileName) {
                AppUtil.showToast("上传头像失败，请重试");
            }

            @Override
            public void uploadProgress(long current, long total) {
            }
        }, activity, userId);
    }

    private static void save(String url, CallbackString callback) {
        CacheData data = CacheData.INSTANCE;
        // Every other profile field is resent from the cached values, with the age converted to a
        // birth year.
        Perfect perfect = new Perfect(data.getMUserId(), url, data.getMNick(), data.getMSex(),
                CommonUtils.toBirthYear(data.getMAge()), data.getMInviteUserId());
        PerfectInfoUploader.getInstance().uploadPerfectInfo(perfect, (isSuccess, msg, code, request) -> {
            if (code == 0) {
                // On success, both the avatar and its review copy in the cache are set to the new
                // address before the callback gets it.
                data.setMAvatar(url);
                data.setMAvatarReview(url);
                callback.onBack(url);
            } else if (code != 7 && code != 2) {
                AppUtil.showToast(msg);
            }
        });
    }
}
