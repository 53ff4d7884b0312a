package zyxd.ycm.live.utils;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Dialogs shared by the call checks.
 */
public class DialogUtil {
    /** Too few coins for a call: shows why, and "去充值" opens the recharge dialogs (FirstPayGift: the first-recharge offer or the quick recharge). */
    public static void showRechargeDialogByAcceptPhone(Activity activity, String tips) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(tips)
                .setPositiveButton("去充值", (d, w) -> jallalix.FirstPayGift.queryFirstPayGift(activity))
                .setNegativeButton("取消", null)
                .show();
    }
}
