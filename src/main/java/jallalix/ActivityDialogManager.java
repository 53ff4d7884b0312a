/*
 * Shows the home page activity popup from a singleton. showIfAvailable checks the activity, then
 * prepareDialog picks an image source and either opens a non-cancelable dialog or reports 0
 * through the callback at once. The dialog has three click targets: close reports 1; the image
 * opens the cached jump URL and reports 0; the no-more-popup text toggles a flag that stores the
 * current time, or 0, in CacheData without closing anything. If showing throws, the shared
 * DialogState.dialogShown flag is cleared.
 */
package jallalix;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.call.DialogManager;
import app.common.AppStorage;
import app.common.ImageLoader;
import app.common.Logger;

import java.io.File;

import zyxd.ycm.live.data.CacheData;
import app.dialog.CommonDialog;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 首页 活动弹窗
 */
public class ActivityDialogManager {

    /**
     * Created lazily, so noMorePopup is shared by every dialog shown through this instance.
     */
    private static ActivityDialogManager instance;

    public static ActivityDialogManager getInstance() {
        if (instance == null) {
            synchronized (ActivityDialogManager.class) {
                if (instance == null) {
                    instance = new ActivityDialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * prepareDialog sets this to false before each dialog, and toggleNoMorePopup flips it.
     */
    private boolean noMorePopup = false; //不再弹窗

    /**
     * Swallows any exception from dismissal, so the click handlers still go on to report their
     * result code.
     */
    private void dismissDialog(CommonDialog dialog) {
        if (dialog != null) {
            try {
                DialogManager.getInstance().dismissSafely(dialog);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * With no cached jump URL nothing is tracked or opened, and an image tap then only closes the
     * dialog.
     */
    private void jumpToActivityUrl(Activity activity) {
        String url = CacheData.INSTANCE.getActDialogPicJumpUrl();
        Logger.info("活动弹窗 跳转监听：" + url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppUtil.trackEvent(activity, "click_ActiveBoxBT");
        AppUtil.jumpToMyWebPage(activity, url, false);
    }

    /**
     * Reports 1, which lets the caller tell a close from an image tap (0).
     */
    private void onCloseClick(Activity activity, CommonDialog dialog, CallbackInt callbackInt, View view) {
        AppUtil.trackEvent(activity, "click_ActiveBox_CloseBT");
        dismissDialog(dialog);
        Logger.info("活动弹窗 跳转监听:关闭");
        if (callbackInt != null) {
            callbackInt.onBack(1);
        }
    }

    /**
     * Opens the jump URL, if one is cached, before dismissing, then reports 0 whether or not a URL
     * existed.
     */
    private void onImageClick(Activity activity, CommonDialog dialog, CallbackInt callbackInt, View view) {
        Logger.info("活动弹窗 跳转监听");
        jumpToActivityUrl(activity);
        dismissDialog(dialog);
        if (callbackInt != null) {
            callbackInt.onBack(0);
        }
    }

    /**
     * Only toggles the flag; the dialog stays open and the callback is not called.
     */
    private void onNoMorePopupClick(Activity activity, CommonDialog dialog, View view) {
        toggleNoMorePopup(activity, dialog);
    }

    /**
     * url may be a remote address or a local file path; it reaches ImageLoader.loadThumbnail
     * unchanged.
     */
    private void showDialog(Activity activity, String url, CallbackInt callbackInt) {
        CommonDialog dialog = new CommonDialog(activity, R.layout.leliao_dialog_activity_qixi_view,
                R.style.theme_dialog2);
        dialog.setCancelable(false);

        View imgView = dialog.getItemView(R.id.activity_dialog_img);
        // The cast assumes the layout's image item is an ImageView.
        if (imgView != null) {
            ImageLoader.loadThumbnail((ImageView) imgView, url);
        }

        dialog.setOnClick(R.id.activity_dialog_close, view -> onCloseClick(activity, dialog, callbackInt, view));

        dialog.setOnClick(R.id.activity_dialog_img, view -> onImageClick(activity, dialog, callbackInt, view));

        dialog.setOnClick(R.id.no_logger_txt, view -> onNoMorePopupClick(activity, dialog, view));

        // A failed show leaves no dialog on screen, so the shared dialogShown flag is set back to
        // false.
        try {
            dialog.show();
        } catch (Exception e) {
            DialogState.dialogShown = false;
            Logger.info("HomeDialog_重置弹窗状态：" + DialogState.dialogShown);
            e.printStackTrace();
        }
    }

    /**
     * Checking stores System.currentTimeMillis() through setActivityQiXiValue and tracks an event;
     * unchecking stores 0L. The text's left drawable shows the new state, and the other three
     * sides are cleared.
     */
    private void toggleNoMorePopup(Activity activity, CommonDialog dialog) {
        View textView = dialog.getItemView(R.id.no_logger_txt);
        TextView noLoggerTxt = textView != null ? (TextView) textView : null;

        Drawable drawable;
        if (noMorePopup) {
            noMorePopup = false;
            CacheData.INSTANCE.setActivityQiXiValue(0L);
            drawable = activity.getResources()
                    .getDrawable(R.mipmap.leliao_no_logger_pop_chose_normal);
        } else {
            noMorePopup = true;
            CacheData.INSTANCE.setActivityQiXiValue(System.currentTimeMillis());
            drawable = activity.getResources()
                    .getDrawable(R.mipmap.leliao_app_no_logger_pop_chose);
            AppUtil.trackEvent(activity, "click_ActiveBox_NoLongerPopUp");
        }

        if (noLoggerTxt != null && drawable != null) {
            noLoggerTxt.setCompoundDrawablesWithIntrinsicBounds(drawable,
                    null, null, null);
        }
    }

    /**
     * Precedence: the cached dialog picture URL, then the downloaded picture URL; a local
     * homeactivity.jpg under the images directory overrides both when it exists and the two URLs
     * are equal. Example: pic URL A, download URL A, file present gives the local path; download
     * URL B gives URL A.
     */
    private synchronized void prepareDialog(Activity activity, CallbackInt callbackInt) {
        noMorePopup = false;

        String ttYidUiKongGePath = "";

        String actDialogPicUrl = CacheData.INSTANCE.getActDialogPicUrl();
        String actDownloadPictureUrl = CacheData.INSTANCE.getActDownloadPictureUrl();
        if (TextUtils.isEmpty(ttYidUiKongGePath)) {
            if (!TextUtils.isEmpty(actDialogPicUrl)) {
                ttYidUiKongGePath = actDialogPicUrl;
            }
            if (TextUtils.isEmpty(ttYidUiKongGePath)) {
                if (!TextUtils.isEmpty(actDownloadPictureUrl)) {
                    ttYidUiKongGePath = actDownloadPictureUrl;
                }
            }
        }

        AppStorage storage = AppStorage.Companion.getInstance();
        // A null directory means no local file is considered.
        File file = storage.getPathFile(AppStorage.StorageDir.images);
        if (file != null) {
            String filePath = file.toString();
            String filePath_folder = filePath + "/yidui_splash/";
            String a_white_img_name = "homeactivity.jpg";
            String a_white_img_file_path = filePath_folder + a_white_img_name;
            File a_white_img_file = new File(a_white_img_file_path);

            if (a_white_img_file.exists() && !TextUtils.isEmpty(actDialogPicUrl)
                    && actDialogPicUrl.equals(actDownloadPictureUrl)) {
                Logger.debug("_FestivalManager_节日活动加载本地背景图");
                ttYidUiKongGePath = a_white_img_file_path;
            }
        }

        if (!TextUtils.isEmpty(ttYidUiKongGePath)) {
            showDialog(activity, ttYidUiKongGePath, callbackInt);
        } else {
            // With no image anywhere, the caller gets 0 at once, the same code an image tap
            // reports.
            callbackInt.onBack(0);
        }
    }


    /**
     * A null or finishing activity returns without calling the callback.
     */
    public synchronized void showIfAvailable(Activity activity, CallbackInt callbackInt) {
        if (activity == null || activity.isFinishing()) return;
        prepareDialog(activity, callbackInt);
    }


}
