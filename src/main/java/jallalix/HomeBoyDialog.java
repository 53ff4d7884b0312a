/*
 * Chains two home dialogs. showDailySign raises boyDialogActive and asks a new HomeDialogManager
 * for the daily sign dialog; its callback clears the flag and starts showTeenagerDialog, which
 * raises the flag again and requests the activity dialog, whose callback only clears it. The
 * callback index is never read, so any result code advances the chain.
 */
package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.common.Logger;

public abstract class HomeBoyDialog {
    private static void onDailySignBack(Activity context, int index) {
        DialogState.boyDialogActive = false;
        Logger.info("HomeDynamicDialogBoy_showDailySign app_back");
        showTeenagerDialog(context);
    }

    private static void onTeenagerBack(int index) {
        DialogState.boyDialogActive = false;
        Logger.info("HomeDynamicDialogBoy_teenagerModel app_back");
    }

    public static void showDailySign(Activity context) {
        DialogState.boyDialogActive = true;
        Logger.info("HomeDynamicDialogBoy_showDailySign");

        CallbackInt callbackInt = index -> {
            onDailySignBack(context, index);
        };

        new HomeDialogManager().showDailySignDialog(context, callbackInt);
    }

    public static void showTeenagerDialog(Activity context) {
        DialogState.boyDialogActive = true;
        Logger.info("HomeDynamicDialogBoy_teenagerModel");

        CallbackInt callbackInt = index -> {
            onTeenagerBack(index);
        };

        new HomeDialogManager().showActivityDialog(context, callbackInt);
    }
}
