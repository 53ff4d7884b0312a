/*
 * Chains the home dialogs in a fixed order: comeback gift, then daily hello, then advertisement.
 * Each step sets DialogState.dialogShown before HomeDialogManager shows its dialog, then clears it
 * in the close callback and starts the next step, whatever result the callback carries. The
 * advertisement shows again while it is closed with type 1, advancing HomeInit's show index each
 * time. showHomeDialogs only starts the location-permission request, with no callback.
 */
package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.common.Logger;

import zyxd.ycm.live.utils.HomeInit;

public abstract class HomeDialogSequence {

    private static void showAdvertisement(Activity activity) {
        DialogState.dialogShown = true;
        Logger.track("HomeDialogBoy_advertisement");
        CallbackInt callback = (type) -> {
            DialogState.dialogShown = false;
            Logger.track("HomeDialogBoy_advertisement app_back");
            // Any other close type ends the chain.
            if (type == 1) {
                HomeInit.getInstance().setShowIndex();
                showAdvertisement(activity);
            }
        };
        new HomeDialogManager().showAdvertisement(activity,
                callback);
    }

    public static void showHomeDialogs(Activity activity) {
        new HomeDialogManager().applyLocationPermission(activity,
                null);
    }


    private static void onDailyHelloClosed(Activity activity, int result) {
        DialogState.dialogShown = false;
        Logger.track("HomeDialogBoy_showDailyHello app_back");
        showAdvertisement(activity);
    }

    private static void onComebackGiftClosed(Activity activity, int result) {
        DialogState.dialogShown = false;
        Logger.track("HomeDialogBoy_showReComebackGift app_back");
        showDailyHello(activity);
    }

    public static void showDailyHello(Activity activity) {
        DialogState.dialogShown = true;
        Logger.track("HomeDialogBoy_showDailyHello");
        CallbackInt callback = (type) -> {
            onDailyHelloClosed(activity, type);
        };

        new HomeDialogManager().checkAndShowTask(activity,
                callback);
    }

    public static void showReComebackGift(Activity activity) {
        DialogState.dialogShown = true;
        Logger.track("HomeDialogBoy_showReComebackGift");
        CallbackInt callback = (type) -> {
            onComebackGiftClosed(activity, type);
        };

        new HomeDialogManager().checkReComeback(activity, callback);
    }
}
