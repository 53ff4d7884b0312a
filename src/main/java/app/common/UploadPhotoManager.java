/*
 * Lazily created singleton that opens an image-only album picker once storage permissions are
 * granted and returns the selected items with their paths. selectAvatar and selectAvatarDefault
 * store mode and maxCount on the shared instance and then request permissions. A result of 1 opens
 * the picker, and extractPaths reduces its items to paths before the callback gets both. Because
 * the settings live on the singleton, each openPicker uses the values from the most recent select
 * call.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.jaltavel.baselibrary.callback.CallbackListStringMedia;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 通用媒体选择器封装
 */
public class UploadPhotoManager {

    /**
     * Maximum number of selectable images, 5 by default.
     */
    private int maxCount = 5;
    /**
     * Forwarded to the picker's setMaxVideoSelectNum.
     */
    private int mode = 0;

    private final String tag = "UploadPhotoManager_";

    private UploadPhotoManager() {

    }

    public static UploadPhotoManager getInstance() {

        // Double-checked locking on the volatile instance field declared further down.
        if (instance == null) {
            synchronized (UploadPhotoManager.class) {
                if (instance == null) {
                    instance = new UploadPhotoManager();
                }
            }
        }
        return instance;
    }

    private void requestPermission(FragmentActivity activity, List categoryList, CallbackListStringMedia callback) {
        CallbackInt callbackInt = result -> onPermissionResult(activity, categoryList, callback, result);
        PermissionHelper.requestPermissions(
                activity,
                callbackInt,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void onPermissionResult(FragmentActivity activity, List categoryList, CallbackListStringMedia callback, int result) {
        // Only result 1 opens the picker; any other result returns without calling the callback.
        if (result == 1) {
            openPicker(activity, categoryList, callback);
        }
    }

    /**
     * Returns null for a null or empty list, otherwise takes the first non-empty of the compress,
     * real, plain and cut path for each item. Items with none of the four are dropped, so indices
     * may not match mediaList, and a non-LocalMedia item throws ClassCastException.
     */
    private List extractPaths(List mediaList) {
        if (mediaList == null || mediaList.size() == 0) {
            Logger.log(tag + "mediaList == null");
            return null;
        }

        List<String> result = new ArrayList<>();
        String originPath;
        for (Object itemObj : mediaList) {
            LocalMedia media = (LocalMedia) itemObj;
            if (media == null) continue;
            originPath = media.getCompressPath();
            if (!TextUtils.isEmpty(originPath)) {
                Logger.log(tag + "CompressPath=" + originPath);
                result.add(originPath);
                continue;
            }
            originPath = media.getRealPath();
            if (!TextUtils.isEmpty(originPath)) {
                Logger.log(tag + "RealPath=" + originPath);
                result.add(originPath);
                continue;
            }
            originPath = media.getPath();
            if (!TextUtils.isEmpty(originPath)) {
                Logger.log(tag + "Path=" + originPath);
                result.add(originPath);
                continue;
            }
            originPath = media.getCutPath();
            if (!TextUtils.isEmpty(originPath)) {
                Logger.log(tag + "CutPath=" + originPath);
                result.add(originPath);
            }
        }

        if (result.size() > 0) {
            for (String str : result) {
                Logger.log(tag + "Result:" + str);
            }
        }
        return result;
    }

    private void openPicker(Activity activity, List categoryList, CallbackListStringMedia callback) {
        // maxCount and mode are read when the permission result arrives, so a select call made in
        // the meantime changes them.
        CommonUtils
                .openAlbumForIcon(activity, SelectMimeType.ofImage(), false)
                .setMaxSelectNum(maxCount)
                .setSelectedData(categoryList)
                .setMaxVideoSelectNum(mode)
                .forResult(new EmptyCancelListener() {
                    @Override
                    public void onResult(ArrayList item) {
                        if (callback != null) {
                            List paths = extractPaths(item);
                            if (paths != null) {
                                Logger.log(tag + "选中的头像结果：" + paths.size());
                            }
                            // Called even when paths is null, so callers must handle null paths
                            // next to the raw item list.
                            callback.onCallback(paths, item);
                        }
                    }
                });
    }

    private static volatile UploadPhotoManager instance;

    /**
     * Takes mode before maxCount, the reverse of UploadMediaManager.selectMedia. Returns early for
     * a null or finishing activity, and the cast throws ClassCastException for an activity that is
     * not a FragmentActivity.
     */
    public void selectAvatar(Activity activity, List categoryList, int mode, int maxCount, CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        this.mode = mode;
        this.maxCount = maxCount;
        requestPermission((FragmentActivity) activity, categoryList, callback);
    }

    public void selectAvatarDefault(Activity activity, List categoryList, CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Resets to the defaults 0 and 5 so that values from an earlier selectAvatar do not carry
        // over.
        mode = 0;
        maxCount = 5;
        requestPermission((FragmentActivity) activity, categoryList, callback);
    }
}
