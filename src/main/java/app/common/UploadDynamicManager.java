/*
 * Lets the user pick up to nine images or videos from the album and returns their file paths.
 * requestMedia asks for storage permissions, and a result of 1 opens the picture selector with
 * count and video-length limits. collectPaths turns the selection into paths, which are passed to
 * the callback. The singleton keeps the last selection and whether its first item was a video;
 * isVideoSelected reports this until the next successful permission result resets it.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackListString;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

public class UploadDynamicManager {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UploadDynamicManager instance;

    public static UploadDynamicManager getInstance() {
        if (null == instance) {
            synchronized (UploadDynamicManager.class) {
                if (instance == null) {
                    instance = new UploadDynamicManager();
                }
            }
        }
        return instance;
    }

    private UploadDynamicManager() {

    }

    private final String tag = "UploadDynamicManager_";
    private List mediaList = null;
    /**
     * Static, so all callers share it; it is reset only after a successful permission result and
     * set only by collectPaths.
     */
    private static boolean hasVideo = false;

    public void requestMedia(Activity activity, final CallbackListString callback) {
        if (activity == null || activity.isFinishing()) return;

        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        requestPermissions((FragmentActivity) activity, callback);
    }

    public boolean isVideoSelected() {
        return hasVideo;
    }

    private void requestPermissions(FragmentActivity activity, CallbackListString callback) {
        //动态申请两个权限
        PermissionHelper.request(activity,
                result -> onPermissionResult(activity, callback, result),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void onPermissionResult(FragmentActivity activity, CallbackListString callback, int result) {
        // Result 1 is the success case; any other result ends the flow without calling the
        // callback.
        if (result == 1) {
            // Reset before picking, so a new selection without a video clears the earlier flag.
            hasVideo = false;
            // 权限成功
            selectMedia(activity, callback);
        }
    }

    private void selectMedia(Activity activity, CallbackListString callback) {
        // Allows up to 9 items; videos shorter than 5 seconds or longer than 60 seconds are
        // filtered out of the album.
        CommonUtils.openAlbum(activity, SelectMimeType.ofAll())
                .setMaxSelectNum(9)
                .setFilterVideoMaxSecond(60)
                .setFilterVideoMinSecond(5)
                .setCropEngine(new CropEngine())
                .forResult(new EmptyCancelListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        // Keeps the raw selection so that clear can release it later.
                        mediaList = result;
                        if (callback != null) {
                            List paths = collectPaths(result);
                            callback.onCallback(paths);
                        }
                    }
                });
    }

    private List collectPaths(List result) {
        if (result == null || result.size() == 0) {
            Logger.log(tag + "mediaList == null");
            // Returns null rather than an empty list when nothing was selected.
            return null;
        }
        // Only the first item decides hasVideo; for example, an image followed by a video leaves
        // it false.
        LocalMedia firstMedia = (LocalMedia) result.get(0);
        String mimeType = firstMedia.getMimeType();
        if (!TextUtils.isEmpty(mimeType) && mimeType.contains("video")) {
            hasVideo = true;
        }
        List results = new ArrayList();
        for (Object o : result) {
            LocalMedia media = (LocalMedia) o;
            if (media == null) continue;
            String path = null;

            // Paths are tried in the order compressed, real, original and cropped, and the first
            // non-empty one is used; an item with none is skipped, so the result can be shorter
            // than the selection.
            path = media.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "CompressPath=" + path);
                results.add(path);
                continue;
            }

            path = media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "RealPath=" + path);
                results.add(path);
                continue;
            }

            path = media.getPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "Path=" + path);
                results.add(path);
                continue;
            }

            path = media.getCutPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "CutPath=" + path);
                results.add(path);
            }
        }
        if (results.size() > 0) {
            Iterator iterator = results.iterator();
            while (iterator.hasNext()) {
                Logger.log(tag + "Result:" + ((String) iterator.next()));
            }
        }

        return results;
    }

    /**
     * Empties the stored selection, which is the same list object the selector delivered.
     */
    public void clear(){
        if (mediaList != null) {
            mediaList.clear();
            mediaList = null;
        }
    }
}
