/*
 * Lets the user pick a single image as a profile picture and returns its path after a size check.
 * pickIcon asks for storage permissions, and a result of 1 opens the selector with the isVip flag,
 * single selection and a compression engine. The chosen item's first available path goes to the
 * callback, unless FileUtils reports a size above 500 for it, in which case a toast is shown
 * instead.
 */
package app.common;

import android.Manifest;
import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackString;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * @Description: 用户上传头像
 */
public class UploadIconManager {


    /**
     * Holds no state besides the log tag, so a new instance can be created for each pick.
     */
    public UploadIconManager() {

    }

    private final String tag = "UploadIconManager_";

    public void pickIcon(Activity activity, CallbackString callback, boolean isVip) {
        if (activity == null || activity.isFinishing()) return;

        // The cast requires a FragmentActivity; any other Activity throws ClassCastException here.
        requestPermissions((FragmentActivity) activity, callback, isVip);
    }



    private void requestPermissions(FragmentActivity activity, CallbackString callback, boolean isVip) {
        //动态申请两个权限
        PermissionHelper.request(activity,
                result -> onPermissionResult(activity, callback, isVip, result),
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        );
    }

    private void onPermissionResult(FragmentActivity activity, CallbackString callback, boolean isVip, int result) {
        // Any result other than 1 ends the flow silently, and the callback is not called.
        if (result == 1) {
            // 权限成功
            selectIcon(activity, callback, isVip);
        }
    }

    private void selectIcon(Activity activity, CallbackString callback, boolean isVip) {
        // Selection mode 1 with a maximum of 1 limits the pick to one image; the compression
        // engine lets getFirstPath prefer a compressed file.
        CommonUtils.openAlbumForIcon(activity, SelectMimeType.ofImage(), isVip)
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setCompressEngine(new CompressEngine())
                .forResult(new EmptyCancelListener() {
                    @Override
                    public void onResult(ArrayList result) {
                        // With a null callback the selection is ignored and no size check runs.
                        if (callback != null) {
                            String path = getFirstPath(result);
                            Logger.log("UploadIconManager_选中的头像结果：" + path);
                            double size = FileUtils.getFileSize(path, 2);
                            Logger.logInfo(tag + "上传相册信息啊 图片压缩成功,size:" + size);
                            Logger.logInfo(tag + "上传相册信息啊 图片压缩成功,path:" + path);
                            // A size above 500 stops the flow with a toast, and the callback is
                            // not called for this pick.
                            if (size > 500) {
                                ToastUtil.show("文件过大，换一个试试哦");
                                return;
                            }
                            callback.onBack(path);
                        }
                    }
                });
    }

    /**
     * Returns the first non-empty path of the first item that has one, trying the compressed,
     * real, original and cropped paths in that order; returns null when the list is empty or no
     * item has a path.
     */
    private String getFirstPath(List result) {
        if (result == null || result.size() == 0) {
            Logger.log(tag + "mediaList == null");
            return null;
        }
        for (Object o : result) {
            LocalMedia media = (LocalMedia) o;
            if (media == null) continue;
            String path = null;

            path = media.getCompressPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "CompressPath=" + path);
                return path;
            }

            path = media.getRealPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "RealPath=" + path);
                return path;
            }

            path = media.getPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "Path=" + path);
                return path;
            }

            path = media.getCutPath();
            if (!TextUtils.isEmpty(path)) {
                Logger.log(tag + "CutPath=" + path);
                return path;
            }
        }
        Logger.log(tag + "Result=null");
        return null;
    }


}
