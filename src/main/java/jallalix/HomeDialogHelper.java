/*
 * Static helpers that chain home-screen dialogs and keep DialogState.dialogShown true while one is
 * showing, clearing it in that dialog's callback. The floating-window dialog's callback always
 * goes on to the advertisement. The advertisement's callback calls HomeInit.setShowIndex and shows
 * the advertisement again only on type 1, so it repeats for as long as type 1 comes back.
 */
package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import zyxd.ycm.live.utils.HomeInit;

import app.common.Logger;

public abstract class HomeDialogHelper {

    private static void showAdvertisement(Activity activity) {
        DialogState.dialogShown = true;
        Logger.log("HomeDialogGirl_advertisement");
        CallbackInt callbackInt = type -> onAdvertisementBack(activity, type);
        new HomeDialogManager().showAdvertisement(activity, callbackInt);
    }

    public static void showGirlDialog(Activity activity) {
        // The null callback means nothing follows the location permission dialog.
        new HomeDialogManager().applyLocationPermission(activity, null);
    }

    /** The woman's own home dialogs: the location permission, and her daily-fate greeting (FateJallaLixHelper). */
    public static void showSexDialog(Activity activity) {
        showGirlDialog(activity);
        FateJallaLixHelper.loadJallaLixList(activity);
    }

    public static void showFloatingWindow(Activity activity) {
        DialogState.dialogShown = true;
        Logger.log("HomeDialogGirl_悬浮窗");
        CallbackInt callbackInt = type -> onFloatingWindowBack(activity, type);
        new HomeDialogManager().showWindowFloatDialog(activity, callbackInt);
    }

    private static void onAdvertisementBack(Activity activity, int type) {
        DialogState.dialogShown = false;
        Logger.log("HomeDialogGirl_advertisement app_back");
        // Any type other than 1 ends the advertisement chain with the flag already cleared.
        if (type == 1) {
            HomeInit.getInstance().setShowIndex();
            showAdvertisement(activity);
        }
    }

    private static void onFloatingWindowBack(Activity activity, int type) {
        DialogState.dialogShown = false;
        Logger.log("HomeDialogGirl_悬浮窗 app_back");
        // The type is ignored: any close of the floating-window dialog leads to the advertisement.
        showAdvertisement(activity);
    }
}
