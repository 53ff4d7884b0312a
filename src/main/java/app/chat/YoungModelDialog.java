/*
 * Shows a one-time notice dialog for the minor mode. show checks, in order, the feature switch,
 * whether the dialog was already shown, whether one is on screen now and whether the activity is
 * alive. Only then does it build a non-cancelable dialog whose layout and header image depend on
 * LaunchConfig.uiStyle. Its three buttons all dismiss the dialog and report 0 to the callback, and
 * the open button also starts YoungModelPage. isShowing on the singleton blocks a second dialog
 * until dismissDialog clears it.
 */
package app.chat;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.callback.CallbackInt;

import app.device.DeviceChecks;
import config.UiStyle;

import app.common.AppSettings;
import app.common.Logger;

import launch.LaunchConfig;

import app.dialog.CommonDialog;

import zyxd.ycm.live.page.YoungModelPage;
import zyxd.ycm.live.utils.AppInit;

/***
 * 未成年模式对话框
 */
public class YoungModelDialog {

    /**
     * Guard held on the singleton, set right after dialog.show and cleared only in dismissDialog.
     */
    private boolean isShowing = false;

    private static volatile YoungModelDialog instance;

    private YoungModelDialog() {
    }

    public static YoungModelDialog getInstance() {
        if (instance == null) {
            synchronized (YoungModelDialog.class) {
                if (instance == null) {
                    instance = new YoungModelDialog();
                }
            }
        }
        return instance;
    }

    /**
     * 未成年弹窗viewId
     */
    private static int getLayoutId() {
        int layoutId = R.layout.leliao_dialog_young_model_layout;
        // UI_TCCL and the final fallback both use the base layout, and UI_MY and UI_HXL share one
        // layout. Any unlisted style picks the ui7 layout only when DeviceChecks.isUi7 is true.
        if (LaunchConfig.uiStyle == UiStyle.UI_TCCL) {
            layoutId = R.layout.leliao_dialog_young_model_layout;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_FJSL) {
            layoutId = R.layout.leliao_dialog_young_model_ui10_layout;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_MY) {
            layoutId = R.layout.leliao_dialog_young_model_ui12_layout;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_HXL) {
            layoutId = R.layout.leliao_dialog_young_model_ui12_layout;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_BDXY) {
            layoutId = R.layout.leliao_dialog_young_model_layout_bdxy;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_FJCL) {
            layoutId = R.layout.leliao_dialog_young_model_layout_fjcl;
        } else {

            if (DeviceChecks.isUi7()) {
                layoutId = R.layout.leliao_dialog_young_model_layout_ui7;
            } else {
                layoutId = R.layout.leliao_dialog_young_model_layout;
            }
        }

        return layoutId;
    }

    /**
     * 未成年弹窗顶部图片
     */
    private static int getTopImageId() {
        int topImageId = R.mipmap.leliao_lib_young_dialog_top;
        // Styles not listed, including UI_TCCL and UI_FJCL, use the base header image.
        if (LaunchConfig.uiStyle == UiStyle.UI_FJSL) {
            topImageId = R.mipmap.leliao_lib_young_dialog_top_ui10;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_MY) {
            topImageId = R.mipmap.leliao_lib_young_dialog_top_ui11;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_HXL) {
            topImageId = R.mipmap.leliao_lib_young_dialog_top_ui12;
        } else if (LaunchConfig.uiStyle == UiStyle.UI_BDXY) {
            topImageId = R.mipmap.leliao_lib_young_dialog_top_ui14;
        } else {
            topImageId = R.mipmap.leliao_lib_young_dialog_top;
        }
        return topImageId;
    }

    public void show(final Activity activity, final CallbackInt callback) {
        // 是否审核版本
        boolean isAppAudit = AppInit.getInstance().checkAppAudit();
        AppSettings instance = AppSettings.INSTANCE;
        // 未成年开关
        if (!instance.isYoungModeEnabled()) {
            // With the switch off outside an audit build, the callback gets 0 at once, so callers
            // continue as if the dialog had been closed.
            if (!isAppAudit) {
                Logger.debug("未成年人模式首页 关闭");
                if (callback != null) {
                    callback.onBack(0);
                }
                return;
            }

        }

        // 判断是否已展示
        if (instance.isYoungModeShown()) {
            // Once the persisted shown flag is set, later calls skip the dialog and report 0 right
            // away.
            Logger.debug("未成年人模式首页 已展示");
            if (callback != null) {
                callback.onBack(0);
            }
            return;
        }
        // 判断是否展示中
        if (isShowing) {
            // While a dialog is up, a second call returns without calling back; only the first
            // dialog's buttons report to a callback.
            Logger.debug("未成年人模式首页 展示中");
            return;
        }
        // 界面是否已销毁
        if (activity == null || activity.isFinishing()) {
            // A null or finishing activity also returns silently, without calling back.
            return;
        }

        // Built non-cancelable, leaving the three bound buttons as the way to close it.
        Dialog dialog = new CommonDialog.Builder(activity)
                .setLayout(getLayoutId())
                .setCancelable(false)
                .build();

        // Any exception, such as a missing header or button view, is printed and swallowed. If it
        // happens before the shown flag is set, a later call can offer the dialog again.
        try {
            // 顶部背景图片
            LinearLayout youngDialogTop = dialog.findViewById(R.id.youngDialogTop);
            youngDialogTop.setBackgroundResource(getTopImageId());
            // 展示数据
            Logger.debug("未成年人模式首页 开始展示");
            dialog.show();
            // Set right after show, before the buttons are bound, so any button can clear it
            // through dismissDialog.
            isShowing = true;
            // 点击事件
            bindCloseClick(dialog, callback);
            bindOpenClick(activity, dialog, callback);
            bindKnowClick(dialog, callback);
            // 防止重复展示
            instance.setYoungModeShown(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定关闭按钮点击事件
     */
    private void bindCloseClick(Dialog dialog, CallbackInt callback) {
        LinearLayout youngModelClose = dialog.findViewById(R.id.youngModelClose);
        youngModelClose.setOnClickListener(view -> {
            onCloseClick(dialog, callback, view);
        });
    }

    /**
     * 绑定我知道了按钮点击事件
     */
    private void bindKnowClick(Dialog dialog, CallbackInt callback) {
        TextView youngModelIKnow = dialog.findViewById(R.id.youngModelIKnow);
        youngModelIKnow.setOnClickListener(view -> {
            onKnowClick(dialog, callback, view);
        });
    }

    /**
     * 绑定开启未成年人模式按钮点击事件
     */
    private void bindOpenClick(Activity activity, Dialog dialog, CallbackInt callback) {
        TextView youngModelOpen = dialog.findViewById(R.id.youngModelOpen);
        youngModelOpen.setOnClickListener(view -> {
            onOpenClick(dialog, activity, callback, view);
        });
    }

    /**
     * 关闭点击事件
     */
    private void onCloseClick(Dialog dialog, CallbackInt callback, View view) {
        // All three buttons report 0, so the callback cannot tell which one was pressed.
        dismissDialog(dialog);
        if (callback != null) {
            callback.onBack(0);
        }
    }

    /**
     * 知道点击事件
     */
    private void onKnowClick(Dialog dialog, CallbackInt callback, View view) {
        dismissDialog(dialog);
        if (callback != null) {
            callback.onBack(0);
        }
    }

    /**
     * 进入点击事件
     */
    private void onOpenClick(Dialog dialog, Activity activity, CallbackInt callback, View view) {
        // The dialog is dismissed before the page starts, and the callback still runs afterwards.
        dismissDialog(dialog);
        // 进入未成年人模式
        Intent intent = new Intent(activity, YoungModelPage.class);
        activity.startActivity(intent);
        if (callback != null) {
            callback.onBack(0);
        }
    }

    /**
     * 关闭弹窗
     */
    private void dismissDialog(Dialog dialog) {
        try {
            // The flag is cleared before dismiss, so a failing dismiss still lets a later show
            // proceed.
            isShowing = false;
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
