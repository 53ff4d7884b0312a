/*
 * Runs the home screen's popup steps, each taking an Activity and a CallbackInt and, on most
 * paths, either showing one dialog or calling back with a code so the caller can move on.
 * Shown-once rules live in AppSettings and CacheData flags that several steps check and set. When
 * TaskInit, HomeInit or AppUpdateInit has no cached data, a step starts its init and resumes
 * through a helper that posts to PageRegistry.mainHandler, where a check like the cached path's
 * runs. Dialogs needing user action report back from button handlers or dismiss listeners; the
 * overlay permission and update dialog paths never call the callback.
 */
package jallalix;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.bean.BannerBean;
import com.jaltavel.baselibrary.bean.MyTabRes;
import com.jaltavel.baselibrary.bean.ReComebackInfo;
import com.jaltavel.baselibrary.bean.VersionInfo;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.api.ApiCallback;
import app.api.ApiRequests;
import app.call.DialogManager;
import app.chat.YoungModelDialog;
import app.common.AppSettings;
import app.common.ImageStyle;
import app.common.EventTracker;
import app.common.ImageLoader;
import app.common.Logger;
import app.common.PageRegistry;
import app.common.PermissionHelper;

import task.DelayTaskRunner;

import update.AppUpdateDialog;

import net.obtedex.ImagePicker;

import core.UnitResult;

import app.dialog.CommonDialog;

import oe.DailySignDialog;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUpdateInit;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.HomeInit;
import zyxd.ycm.live.utils.MFGT;
import zyxd.ycm.live.utils.TaskInit;

public class HomeDialogManager {

    private final String logTag = "HomeDialogManager_";

    /**
     * The permission helper's 1 is reported as 0 and any other value as 1; a null callback gets
     * nothing.
     */
    private void onLocationPermissionResult(CallbackInt callback, int permissionResult) {
        if (callback != null) {
            if (permissionResult == 1) {
                Logger.info("HomeDialogManager_applyPermissionLocation callback 2");
                callback.onBack(0);
            } else {
                Logger.info("HomeDialogManager_applyPermissionLocation callback 3");
                callback.onBack(1);
            }
        }
    }

    private void handleVersionResult(Object data, CallbackInt callback, Activity activity) {
        // Null data, meaning no version info came back, ends the step with 0; otherwise the data
        // must be a VersionInfo for the cast.
        if (data == null) {
            if (callback != null) {
                callback.onBack(0);
            }
            return;
        }
        showUpdateDialog(activity, (VersionInfo) data, callback);
    }

    private void postVersionResult(CallbackInt callback, Activity activity, Object data) {
        // The result is re-posted to the main handler before any dialog is built.
        PageRegistry.mainHandler.post(() -> handleVersionResult(data, callback, activity));
    }

    private void handleReComeback(TaskInit taskInit, int ret, CallbackInt callback, Activity activity) {
        ReComebackInfo info = taskInit.getReComebackGiftInfo();
        // Unlike checkReComeback's cached path, this also needs a nonzero init result: ret 0 or no
        // info ends with 0, info whose isShow is false ends with 0, and only the remaining case
        // shows the dialog.
        if (info != null && ret != 0) {
            if (!info.isShow()) {
                if (callback != null) {
                    callback.onBack(0);
                }
            } else {
                showReComebackDialog(activity, info, callback);
            }
        } else {
            if (callback != null) {
                callback.onBack(0);
            }
        }
    }

    private void postReComeback(TaskInit taskInit, CallbackInt callback, Activity activity, int ret) {
        PageRegistry.mainHandler.post(() -> handleReComeback(taskInit, ret, callback, activity));
    }

    private static void onPermissionConfirm(CommonDialog dialog, Activity activity, View v) {
        try {
            Logger.info("HomeDialogGirl_7");
            dialog.dismiss();
            // Clears the shared shown flag before leaving for the overlay settings screen, opened
            // for result with request code 122; exceptions from dismissing or starting it are only
            // printed.
            DialogState.dialogShown = false;
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:com.leliao.liao"));
            activity.startActivityForResult(intent, 122);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAvatarDialogDismiss(CallbackInt callback, DialogInterface d) {
        // Runs on every dismissal of the avatar dialog, whether by the close button or the 300 ms
        // timer after a pick.
        callBack(callback);
    }

    private static void dismissAvatarDialog(CommonDialog dialog, View view) {
        dialog.dismiss();
    }

    private static UnitResult dismissAndReturnNull(CommonDialog dialog) {
        // Dismissing here fires the dialog's dismiss listener, which continues the chain.
        DialogManager.getInstance().dismissSafely(dialog);
        return null;
    }

    private static UnitResult loadAvatar(String url, ImageView ivIMg, CommonDialog dialog) {
        // An empty URL skips loading, but the dialog is still dismissed 300 ms later.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.loadTransformed(ivIMg, url, ImageStyle.ALL, 10);
        }
        DelayTaskRunner.INSTANCE.postDelayed(300L, () ->
                dismissAndReturnNull(dialog));
        return null;
    }

    private static void uploadAvatar(ImageView ivIMg, CommonDialog dialog, String url) {
        // The picker's result is handed to DelayTaskRunner before the image view is touched.
        DelayTaskRunner.INSTANCE.post(() -> loadAvatar(url, ivIMg, dialog));
    }

    private static void onEditAvatarClick(ImageView ivIMg, CommonDialog dialog, View view) {
        // Tracks the click, then opens the picker; the dialog stays up until an image comes back.
        EventTracker.trackEventWithBase("click_Avatar_DialogBox_Edit");
        ImagePicker.pickImage(url -> uploadAvatar(ivIMg, dialog, url));
    }

    public void showDailySignDialog(Activity activity, CallbackInt callback) {
        AppSettings settings = AppSettings.instance;
        // Already shown per the stored flag: continue with 0 and skip the sign-in check entirely.
        if (settings.isDailySignShown()) {
            if (callback != null) {
                Logger.info("HomeDialogManager_showDailySign callback 1");
                callback.onBack(0);
            }
            return;
        }
        TaskInit taskInit = new TaskInit();
        Object initData = taskInit.getInitInfo();
        if (initData == null) {
            // No cached task info: init first, then run handleDailySign on the main thread; the
            // init result is not used.
            taskInit.init(ret -> postDailySign(taskInit, callback, activity, ret));
        } else {
            if (!taskInit.isShowDailySign()) {
                if (callback != null) {
                    Logger.info("HomeDialogManager_showDailySign callback 3");
                    callback.onBack(0);
                }
                return;
            }
            // Set before showing, so a failing show still counts as shown; DailySignDialog owns
            // the callback from here.
            settings.setDailySignShown(true);
            DailySignDialog.showSignDialog(activity, callback);
        }
    }

    private void handleDailySign(TaskInit taskInit, CallbackInt callback, Activity activity) {
        // Same check as the cached branch of showDailySignDialog, run after init completes.
        if (!taskInit.isShowDailySign()) {
            if (callback != null) {
                Logger.info("HomeDialogManager_showDailySign callback 2");
                callback.onBack(0);
            }
            return;
        }
        AppSettings.instance.setDailySignShown(true);
        DailySignDialog.showSignDialog(activity, callback);
    }

    private void postDailySign(TaskInit taskInit, CallbackInt callback, Activity activity, int ret) {
        PageRegistry.mainHandler.post(() -> handleDailySign(taskInit, callback, activity));
    }

    private static void onGoldNextClick(CommonDialog dialog, CallbackInt callback, View v) {
        try {
            // The callback runs only after dismiss returns; if dismiss throws, the exception is
            // printed and the chain does not continue.
            dialog.dismiss();
            if (callback != null) {
                callback.onBack(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void onGoldCloseClick(CommonDialog dialog, CallbackInt callback, View v) {
        try {
            // Close does the same as next: dismiss, then continue with 0.
            dialog.dismiss();
            if (callback != null) {
                callback.onBack(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void dismissVideoClose(CommonDialog dialog, View view) {
        // Only dismisses; the dismiss listener set in showVideoShowDialog calls the callback.
        dialog.dismiss();
    }

    private static void onVideoSureClick(CommonDialog dialog, Activity activity, View view) {
        // Dismissing first continues the chain through the listener, then the video cover page
        // opens.
        dialog.dismiss();
        MFGT.INSTANCE.gotoVideoCoverAt(activity);
    }

    private void onVideoDismiss(CallbackInt callback, DialogInterface dialog) {
        Logger.debug("HomeDialogManager_检测视频秀弹框关闭");
        callBack(callback);
    }

    private void showOverlayPermissionDialog(Activity activity) {
        // No callback here and the dialog cannot be cancelled, so its only exit is the confirm
        // button leading to overlay settings.
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_home_quanxian)
                .setCancelable(false)
                .setFullWidth(true)
                .build();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(v -> onPermissionConfirm(dialog, activity, v));
        try {
            Logger.info("HomeDialogGirl_6");
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showReComebackDialog(Activity activity, ReComebackInfo preheatInfo, CallbackInt callback) {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_re_comeback_rewards_gift_view)
                .setCancelable(false)
                .setFullWidth(true)
                .build();
        View closeBtn = dialog.findViewById(R.id.home_gold_close);
        View nextBtn = dialog.findViewById(R.id.home_gold_next);
        TextView text1 = dialog.findViewById(R.id.home_gold_text1);
        TextView text2 = dialog.findViewById(R.id.home_gold_text2);
        text1.setText(preheatInfo.getTitle());
        text2.setText(preheatInfo.getContent());
        // Both buttons dismiss and continue with 0; the dialog cannot be cancelled otherwise.
        nextBtn.setOnClickListener(v -> onGoldNextClick(dialog, callback, v));
        closeBtn.setOnClickListener(v -> onGoldCloseClick(dialog, callback, v));
        try {
            dialog.show();
            AppSettings settings = AppSettings.instance;
            // Flags are written only after show returns; if show throws, the gift counts as not
            // shown and the callback is not called.
            settings.setReComebackShown(true);
            settings.setReComebackTag("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showVideoShowDialog(Activity activity, CallbackInt callback) {
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_video_show)
                .setCancelable(true)
                .build();
        // Cancelable, so a back press also reaches the dismiss listener and continues the chain.
        dialog.bindClick(R.id.closeDialog, v -> dismissVideoClose(dialog, v));
        dialog.bindClick(R.id.sureBtn, v -> onVideoSureClick(dialog, activity, v));
        dialog.setOnDismissListener(d -> onVideoDismiss(callback, d));
        try {
            dialog.show();
            Logger.print("HomeDialogManager_视频秀弹框显示");
        } catch (Exception e) {
            // A failed show continues the chain directly, since no dismiss will follow.
            callBack(callback);
        }
    }

    private void showUpdateDialog(Activity activity, VersionInfo info, CallbackInt callback) {
        int type = info.getUpdateType();
        String downloadUrl = info.getDownloadUrl();
        info.getVersionName();
        info.getUpdateContent();
        // Type 0 or no download URL means nothing to offer: continue with 0.
        if (type == 0 || TextUtils.isEmpty(downloadUrl)) {
            if (callback != null) {
                callback.onBack(0);
            }
        } else {
            // Type 1 is offered at most once per the stored flag; any other nonzero type shows on
            // every call, for example type 2 with a URL opens each time.
            if (type == 1) {
                AppSettings settings = AppSettings.instance;
                if (settings.isUpdateShown()) {
                    if (callback != null) {
                        callback.onBack(0);
                    }
                    return;
                }
                settings.setUpdateShown(true);
            }
            // The callback is not passed on, so the chain does not continue from here once the
            // update dialog opens.
            AppUpdateDialog.show(activity, info);
        }
    }

    private void callBack(CallbackInt callback) {
        if (callback != null) {
            callback.onBack(0);
        }
    }

    public void checkReComeback(Activity activity, CallbackInt callback) {
        AppSettings settings = AppSettings.instance;
        // Shown before: continue with 0 without loading task info.
        if (settings.isReComebackShown()) {
            if (callback != null) {
                callback.onBack(0);
            }
            return;
        }
        TaskInit taskInit = new TaskInit();
        ReComebackInfo info = taskInit.getReComebackGiftInfo();
        // Cached info is used without checking any init result; otherwise init runs and
        // postReComeback applies the stricter check.
        if (info != null) {
            if (!info.isShow()) {
                if (callback != null) {
                    callback.onBack(0);
                }
            } else {
                showReComebackDialog(activity, info, callback);
            }
        } else {
            taskInit.init(ret -> postReComeback(taskInit, callback, activity, ret));
        }
    }

    public void showAvatarUploadHint(Activity activity, String tips, CallbackInt callback) {
        EventTracker.trackEventWithBase("load_Avatar_DialogBox");
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_boy_avatar_upload_hint)
                .build();
        TextView tv_tip = dialog.findViewById(R.id.vipDayTv);
        ImageView ivIMg = dialog.findViewById(R.id.avatarIv);
        tv_tip.setText(tips);
        // Every dismissal, by close button or by the post-pick timer, continues the chain with 0.
        dialog.setOnDismissListener(d -> onAvatarDialogDismiss(callback, d));
        dialog.bindClick(R.id.closeDialogIv, v -> dismissAvatarDialog(dialog, v));
        dialog.bindClick(R.id.editInfoTv, v -> onEditAvatarClick(ivIMg, dialog, v));
        try {
            dialog.show();
        } catch (Exception e) {
            // If show throws, no dismiss follows, so the chain continues here.
            callBack(callback);
            e.printStackTrace();
        }
    }

    public void checkAndShowTask(Activity activity, CallbackInt callback) {
        AppSettings settings = AppSettings.instance;
        // Offered once per stored flag, which is set before opening.
        if (settings.isTaskShown()) {
            if (callback != null) {
                callback.onBack(0);
            }
        } else {
            settings.setTaskShown(true);
            // Replaces whatever manager the holder kept with a new one, then opens it with 2 and
            // the callback.
            JallaLixManagerHolder.getInstance().clearManager();
            JallaLixDialogManager manager = new JallaLixDialogManager();
            JallaLixManagerHolder.getInstance().setManager(manager);
            manager.open(activity, 2, callback);
        }
    }

    public void showMyTabDialog(Activity activity, CallbackInt callback) {
        // Only success is handled: a failed request or data that is not a MyTabRes never calls the
        // callback.
        ApiRequests.requestTabConfig(new ApiCallback() {
            @Override
            public void onSuccess(Object data, String message, int code, int type) {
                super.onSuccess(data, message, code, type);
                if (data instanceof MyTabRes) {
                    MyTabRes tabRes = (MyTabRes) data;
                    // The video dialog wins when both flags are set; with neither, continue with
                    // 0.
                    if (tabRes.isShowVideo()) {
                        showVideoShowDialog(activity, callback);
                    } else if (tabRes.isShowAvatarHint()) {
                        showAvatarUploadHint(activity, tabRes.getTips(), callback);
                    } else {
                        callBack(callback);
                    }
                }
            }
        });
    }

    public void applyLocationPermission(Activity activity, CallbackInt callback) {
        // A missing or finishing activity only logs; the callback is not called.
        if (activity == null || activity.isFinishing()) {
            Logger.info("HomeDialogManager_applyPermissionLocation activity null");
        } else {
            // Where AppConfig's channel check is true, the request is made once per stored flag,
            // and later calls return 2 without asking again.
            if (AppConfig.isBaiduOrToutiaoChannel()) {
                CacheData data = CacheData.INSTANCE;
                if (data.getPermissionHomeLocalStatus()) {
                    if (callback != null) {
                        Logger.info("HomeDialogManager_applyPermissionLocation callback 1");
                        callback.onBack(2);
                    }
                    return;
                }
                data.setPermissionHomeLocalStatus(true);
            }
            // The activity must be a FragmentActivity for this cast; fine and coarse location are
            // requested together.
            PermissionHelper.requestPermissions(
                    (FragmentActivity) activity,
                    ret -> onLocationPermissionResult(callback, ret),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            );
        }
    }

    public void showAdvertisement(Activity activity, CallbackInt callback) {
        BannerBean itemBean = HomeInit.getInstance().getAdvertisement();
        if (itemBean != null && !TextUtils.isEmpty(itemBean.getImg())) {
            CacheData data = CacheData.INSTANCE;
            long date = data.getActivityQiXiValue();
            String nowDate = String.valueOf(System.currentTimeMillis());
            // AppUtil.isSameData compares the stored timestamp with now, both as millisecond
            // strings; a stored 0 skips the check. This method reads the date but does not write
            // it.
            if (date > 0L && AppUtil.isSameData(nowDate, String.valueOf(date))) {
                Logger.info("HomeDialogManager_advertisement 今日不再弹出活动弹框");
                if (callback != null) {
                    callback.onBack(0);
                }
                return;
            }
            // Image URL, show flag and jump URL go into CacheData for ActivityDialogManager, which
            // takes over the callback.
            data.setActDialogPicUrl(itemBean.getImg());
            data.setActivityQiXiShow(true);
            data.setActDialogPicJumpUrl(itemBean.getUrl());
            ActivityDialogManager.getInstance().showIfAvailable(activity, callback);
        } else {
            if (callback != null) {
                callback.onBack(0);
            }
        }
    }

    public void showWindowFloatDialog(Activity activity, CallbackInt callback) {
        // Three exits with 0 come before the dialog: the feature is off, the cached sex is 1, or
        // overlay drawing is already allowed.
        if (!HomeInit.getInstance().isShowWindowFloat()) {
            Logger.info("HomeDialogGirl_1");
            if (callback != null) {
                callback.onBack(0);
            }
            return;
        }
        if (CacheData.INSTANCE.getMSex() == 1) {
            Logger.info("HomeDialogGirl_3");
            if (callback != null) {
                callback.onBack(0);
            }
            return;
        }
        if (Settings.canDrawOverlays(activity)) {
            Logger.info("HomeDialogGirl_4");
            if (callback != null) {
                callback.onBack(0);
            }
        } else {
            Logger.info("HomeDialogGirl_5");
            // Permission missing: the dialog is shown and the callback is not called from this
            // path.
            showOverlayPermissionDialog(activity);
        }
    }

    public void checkAppUpdate(Activity activity, CallbackInt callback) {
        VersionInfo versionInfo = AppUpdateInit.getInstance().getCheckVersion();
        // No cached version: fetch it and resume on the main thread through postVersionResult.
        if (versionInfo == null) {
            AppUpdateInit.getInstance().getCheckVersion(data1 -> postVersionResult(callback, activity, data1));
        } else {
            showUpdateDialog(activity, versionInfo, callback);
        }
    }

    public void showActivityDialog(Activity activity, CallbackInt callback) {
        YoungModelDialog.getInstance().show(activity, callback);
    }

    /**
     * Asks the server which home popups are due (HomeInit) and for the user's task info (TaskInit: daily sign-in,
     * come-back gift), then hands over to callback on the main thread, whatever the answers, so the chain goes on
     * with what it got.
     */
    public void request(Activity activity, CallbackInt callback) {
        HomeInit.getInstance().init(ret -> new TaskInit().init(
                taskRet -> PageRegistry.mainHandler.post(() -> {
                    if (callback != null) {
                        // The callback receives HomeInit's result; TaskInit's taskRet is not
                        // passed on.
                        callback.onBack(ret);
                    }
                })));
    }
}
