/*
 * Opens the album picker for images and videos after storage permissions are granted and returns
 * the chosen items together with their file paths. selectMedia resets the options, applies
 * maxCount and mode, selects all mime types and passes a live activity on to requestPermission. A
 * permission result of 1 opens the picker, and extractPaths turns its result into paths before the
 * callback gets both. The picker settings live in instance fields, so whatever was set last
 * applies to the next openPicker call.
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
public class UploadMediaManager {

    /**
     * Maximum number of items; a value of 1 switches openPicker to selection mode 1.
     */
    private int maxCount = 9;
    /**
     * Mime-type selector for the album; only selectMedia sets it, so calling requestPermission or
     * openPicker directly uses the last value, or 0 before any selectMedia.
     */
    private int requestId;
    /**
     * Passed to the picker as the maximum number of videos.
     */
    private int mode = 0;
    /**
     * Upper video length filter in seconds; videos shorter than 5 s are filtered out as well.
     */
    private int maxDuration = 15;
    private int spanCount = 5;
    /**
     * resetOptions does not touch this field, so a value from setShowCamera persists across
     * selectMedia calls.
     */
    private boolean showCamera = true;
    private final String tag = "UploadMediaManager_";

    private void checkPermissionAndOpen(Activity activity, List categoryList, CallbackListStringMedia callback) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        requestPermission(activity, categoryList, callback);
    }

    private void onPermissionResult(Activity activity, List categoryList, CallbackListStringMedia callback, int result) {
        // Any result other than 1 ends the flow silently, and the callback is never called.
        if (result == 1) {
            openPicker(activity, categoryList, callback);
        }
    }

    /**
     * Casts activity to FragmentActivity, so any other Activity type throws ClassCastException.
     */
    public void requestPermission(Activity activity, List categoryList, CallbackListStringMedia callback) {
        CallbackInt callbackInt = result -> onPermissionResult(activity, categoryList, callback, result);
        PermissionHelper.requestPermissions(
                (FragmentActivity) activity,
                callbackInt,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    public void selectMedia(Activity activity, List categoryList, int maxCount, int mode, CallbackListStringMedia callback) {
        resetOptions();
        this.maxCount = maxCount;
        this.mode = mode;
        requestId = SelectMimeType.ofAll();
        checkPermissionAndOpen(activity, categoryList, callback);
    }

    public void openPicker(Activity activity, List categoryList, CallbackListStringMedia callback) {
        // With maxCount 1 the picker gets selection mode 1, otherwise 2; the default of 9, for
        // example, gives 2.
        int selectorType = 2;
        if (maxCount == 1) {
            selectorType = 1;
        }
        Logger.debug("当前是否是在视频小窗，是否带相机" + showCamera);
        CommonUtils
                .openAlbum(activity, requestId)
                .isDisplayCamera(showCamera)
                .setMaxSelectNum(maxCount)
                .setMaxVideoSelectNum(mode)
                .setSelectionMode(selectorType)
                .setFilterVideoMaxSecond(maxDuration)
                .setFilterVideoMinSecond(5)
                .setCropEngine(new CropEngine())
                .setCompressEngine(new CompressEngine())
                .setImageSpanCount(spanCount)
                .setMinSelectNum(1)
                .setSelectedData(categoryList)
                .forResult(new EmptyCancelListener() {
                    @Override
                    public void onResult(ArrayList item) {
                        // extractPaths returns null for an empty result, so the callback can
                        // receive null paths alongside the raw list.
                        if (callback != null) {
                            List paths = extractPaths(item);
                            callback.onCallback(paths, item);
                        }
                    }
                });
    }

    /**
     * Returns null for a null or empty list, but an empty list when no item has a usable path.
     * Each item yields the first non-empty of g, w, u and l, logged as CompressPath, RealPath,
     * Path and CutPath. Items with none are dropped, so indices may not line up with mediaList. An
     * item that is not a LocalMedia throws ClassCastException.
     */
    public List extractPaths(List mediaList) {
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

    /**
     * Restores the defaults 9, 0, 15 and 5; requestId and showCamera are left as they are.
     */
    public void resetOptions() {
        maxCount = 9;
        mode = 0;
        maxDuration = 15;
        spanCount = 5;
    }

    public void setShowCamera(boolean showCamera) {
        this.showCamera = showCamera;
    }
}
