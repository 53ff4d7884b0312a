package zyxd.ycm.live.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import zyxd.ycm.live.ui.activity.RechargeActivity;

/**
 * Dialogs shared by the call checks.
 */
public class DialogUtil {
    /** Too few coins for a call: shows why, and "去充值" opens the recharge page. */
    public static void showRechargeDialogByAcceptPhone(Activity activity, String tips) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage(tips)
                .setPositiveButton("去充值", (d, w) -> activity.startActivity(new Intent(activity, RechargeActivity.class)))
                .setNegativeButton("取消", null)
                .show();
    }
}
