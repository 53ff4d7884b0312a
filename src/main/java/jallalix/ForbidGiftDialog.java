/*
 * Shows a non-cancelable bottom dialog in which the user can tick a box to stop sending gifts. On
 * confirm it saves the tick state to CacheData, runs the caller's callback and dismisses. Calls
 * within two seconds of each other are ignored. The dialog is built only once PageRegistry
 * supplies an activity that is still running. The static check flag is reset to false each time
 * the dialog is built, so the box always starts unticked.
 */
package jallalix;

import android.app.Activity;
import android.widget.ImageView;

import com.leliao.liao.R;
import com.jaltavel.baselibrary.callback.Callback;

import app.call.DialogManager;

import app.common.CommonUtils;
import app.common.PageRegistry;

import zyxd.ycm.live.data.CacheData;
import app.dialog.CommonDialog;
import zyxd.ycm.live.utils.AppUtil;
import zyxd.ycm.live.utils.BusinessHelper;

public abstract class ForbidGiftDialog {
    /**
     * Holds the tick state of the currently open dialog; the confirm handler reads it when saving.
     */
    private static boolean forbidGiftChecked = false;

    public static void showForbidGiftDialog(Callback callback) {
        // Requests that arrive inside the two-second click interval are dropped without showing
        // anything.
        if (CommonUtils.checkClickInterval(2000)) {
            PageRegistry.backTo(activity -> showDialog(activity, callback));
        }
    }

    private static void showDialog(Activity activity, Callback callback) {
        if (!AppUtil.isActivityRunning(activity)) {
            return;
        }
        forbidGiftChecked = false;
        CommonDialog dialog = new CommonDialog(activity, R.layout.leliao_forbid_send_gift_view, R.style.myVideoDialogThemTwo);
        // Back presses and outside touches don't close it; the confirm button dismisses it.
        dialog.setCancelable(false);
        dialog.setOnClick(R.id.forbidGiftConfirm, v -> {
            CacheData.INSTANCE.setForbidSendGift(forbidGiftChecked);
            callback.callback();
            DialogManager.getInstance().dismissSafely(dialog);
        });
        // Tapping the row flips the flag and swaps the check image to match.
        dialog.setOnClick(R.id.forbidGiftCheckParent, v -> {
            ImageView mCheckImageView = (ImageView) dialog.getItemView(R.id.forbidGiftCheck);
            if (forbidGiftChecked) {
                //选中变为不选中
                forbidGiftChecked = false;
                mCheckImageView.setBackgroundResource(R.mipmap.leliao_app_chat_tsic);
            } else {
                forbidGiftChecked = true;
                mCheckImageView.setBackgroundResource(R.mipmap.leliao_app_chat_tsic2);
            }
        });
        dialog.fromBottom();
        BusinessHelper.addPageDialog(dialog, null);
        dialog.show();
    }
}
