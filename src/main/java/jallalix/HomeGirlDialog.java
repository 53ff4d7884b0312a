/*
 * Starts with the activity dialog and raises boyDialogActive while it is up; its callback clears
 * the flag, whatever the index, and continues with HomeBoyDialog.showDailySign.
 */
package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.common.Logger;

public abstract class HomeGirlDialog {
    private static void onTeenagerBack(Activity context, int index) {
        DialogState.boyDialogActive = false;
        Logger.info("HomeDynamicDialogGirl_teenagerModel app_back");
        HomeBoyDialog.showDailySign(context);
    }

    public static void showGirlDialog(Activity context) {
        DialogState.boyDialogActive = true;
        Logger.info("HomeDynamicDialogGirl_teenagerModel");

        CallbackInt callbackInt = index -> {
            onTeenagerBack(context, index);
        };

        new HomeDialogManager().showActivityDialog(context, callbackInt);
    }
}
