/*
 * Keeps DialogState.dynamicDialogActive true while the "my tab" dialog is showing. Its callback
 * clears the flag whatever type it receives.
 */
package jallalix;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;

import app.common.Logger;

public abstract class MineVideoDialogHelper {

    private static void onVideoDialogBack(int type) {
        DialogState.dynamicDialogActive = false;
        Logger.log("HomeMineDialogGirl_videoShowDialog app_back");
    }

    public static void showVideoDialog(Activity activity) {
        DialogState.dynamicDialogActive = true;
        Logger.log("HomeMineDialogGirl_videoShowDialog");
        CallbackInt callbackInt = MineVideoDialogHelper::onVideoDialogBack;
        new HomeDialogManager().showMyTabDialog(activity, callbackInt);
    }
}
