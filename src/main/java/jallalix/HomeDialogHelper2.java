/*
 * Chooses which home-screen or profile-tab dialog to show, branching on the cached sex value in
 * CacheData: 0 takes one branch and any other value takes the other. Each entry point first checks
 * a flag in DialogState and returns early while that dialog is already showing. showHomeDialog and
 * showAuditDialog then ask a new HomeDialogManager and pick the dialog inside its callback.
 */
package jallalix;

import android.app.Activity;

import login.LoginChecker;

import app.common.AppSettings;
import app.common.Logger;

import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppInit;

/**
 * 首页弹窗入口
 */
public abstract class HomeDialogHelper2 {
    /**
     * Used on the audit path. The index passed in by the manager is not read; only the sex value
     * decides which dialog opens.
     */
    private static void showDialogForSexAudit(Activity ctx, int index) {
        Logger.info("HomeDialog_准备展示--缘分");
        if (CacheData.INSTANCE.getMSex() == 0) {
            HomeGirlDialog.showGirlDialog(ctx);
        } else {
            HomeBoyDialog.showDailySign(ctx);
        }
    }

    private static void showDialogForSex(Activity ctx, int index) {
        if (CacheData.INSTANCE.getMSex() == 0) {
            HomeDialogHelper.showFloatingWindow(ctx);
        } else {
            HomeDialogSequence.showReComebackGift(ctx);
        }
    }

    public static void showHomeDialog(Activity ctx) {
        // Continues only when no dialog is flagged, an activity is given and the login check
        // passes. A push permission state of 0 is switched to 2 and this call shows nothing, so
        // only a later call, made once the state is no longer 0, reaches the manager.
        if (!DialogState.dialogShown && ctx != null && LoginChecker.check()) {
            if (AppSettings.INSTANCE.getPushPermissionState() == 0) {
                Logger.info("HomeDialog_正在申请推送权限");
                AppSettings.INSTANCE.setPushPermissionState(2);
                return;
            }
            HomeDialogManager dialogManager = new HomeDialogManager();
            dialogManager.request(ctx, index -> {
                showDialogForSex(ctx, index);
            });
        } else {
            Logger.info("HomeDialog_正在展示");
        }
    }

    public static void showSexDialog(Activity ctx) {
        if (CacheData.INSTANCE.getMSex() == 0) { // 女方与男方分开展示
            HomeDialogHelper.showSexDialog(ctx);
        } else {
            HomeDialogSequence.showHomeDialogs(ctx);
        }
    }

    public static void showAuditDialog(Activity ctx) {
        if (DialogState.boyDialogActive) {
            Logger.info("HomeDialog_正在展示--缘分");
            return;
        }
        // In audit state the dialog opens directly and the manager request is skipped.
        if (AppInit.getInstance().checkAppAudit()) { // 是否在审核状态
            HomeGirlDialog.showGirlDialog(ctx);
            return;
        }
        HomeDialogManager dialogManager = new HomeDialogManager();
        dialogManager.request(ctx, index -> showDialogForSexAudit(ctx, index));
    }

    public static void showMineDialog(Activity ctx) {
        if (DialogState.dynamicDialogActive) {
            Logger.info("HomeDialog_正在展示--我的");
            return;
        }
        Logger.info("HomeDialog_准备展示--我的--性别= " + CacheData.INSTANCE.getMSex());
        MineVideoDialogHelper.showVideoDialog(ctx);
    }
}
