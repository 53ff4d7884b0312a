/*
 * Builds three CommonDialog-based purchase dialogs that share one dialog field, so each show
 * replaces the handle that dismiss closes. The options dialog lists guard packages split from
 * colon-separated strings and tracks the tapped row in selectedIndex. The recharge dialog tracks
 * the chosen channel in payType. Only the options dialog's close button and the recharge dialog's
 * cancel button dismiss themselves; every other button leaves closing to the caller.
 */
package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.GuardInfo;
import com.leliao.liao.R;

import java.util.List;

import app.common.CommonUtils;
import app.dialog.CommonDialog;

/**
 * The guard purchase dialogs: the package list, the pay-from-balance confirm and the
 * recharge-and-pay confirm (WeChat 11 or Alipay 15). Each answers through its callback with
 * confirm 1 (sure) or 0 (closed).
 */
public class GuardPayDialog {
    /** The chosen package: its price field, its index, and 1 when confirmed. */
    public interface OptionsCallback {
        void onChoice(int payChannel, int selectedIndex, int isConfirm);
    }

    public interface ResultCallback {
        void onResult(int result);
    }

    /** The recharge choice: the package's extra value, the pay type, and 1 when confirmed. */
    public interface RechargeCallback {
        void onChoice(String payItem, int payType, int confirm);
    }

    private CommonDialog dialog;
    /**
     * This is the index of the tapped package row. It resets to 0 each time the options dialog is
     * built and is read by its sure button.
     */
    private int selectedIndex;
    /**
     * This holds the recharge dialog's chosen channel. It is reset each time that dialog is shown
     * and sent with both of its buttons.
     */
    private int payType = 11;

    public void showGuardOptions(Activity activity, GuardInfo guardInfo, int type, OptionsCallback callback) {
        List<String> items = guardInfo.getGuardPayItem();
        selectedIndex = 0;
        dialog = new CommonDialog.Builder(activity).setLayout(R.layout.leliao_dialog_guard_options).build();
        LinearLayout list = dialog.findViewById(R.id.guardItems);
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                String[] fields = CommonUtils.splitString(items.get(i), ":");
                TextView item = new TextView(activity);
                // A row shows its third split field; a string with fewer than three fields gives a
                // blank row.
                item.setText(fields != null && fields.length > 2 ? fields[2] : "");
                item.setSelected(i == 0);
                final int index = i;
                item.setOnClickListener(v -> {
                    selectedIndex = index;
                    // A tap records the row's index and moves the selected state onto that row
                    // alone.
                    for (int c = 0; c < list.getChildCount(); c++) list.getChildAt(c).setSelected(c == index);
                });
                list.addView(item);
            }
        }
        dialog.setOnClickListener(R.id.guardOptionsSure, v -> {
            // With no items, item is null and the first argument falls to 0 while the index stays
            // 0. The dialog stays open after sure.
            String item = items == null || items.isEmpty() ? null : items.get(selectedIndex);
            String[] fields = TextUtils.isEmpty(item) ? null : CommonUtils.splitString(item, ":");
            callback.onChoice(fields != null && fields.length > 2 ? CommonUtils.parseInt(fields[2]) : 0, selectedIndex, 1);
        });
        dialog.setOnClickListener(R.id.guardOptionsClose, v -> {
            dismiss();
            // Close always sends 0 for the first two-field-derived value and for confirm, with the
            // last tapped index.
            callback.onChoice(0, selectedIndex, 0);
        });
        dialog.show();
    }

    public void showBalanceConfirm(Activity activity, Long balance, int amount, ResultCallback callback) {
        dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_guard_confirm)
                .setText(R.id.guardConfirmText, "当前余额" + balance + "金币，本次将扣除" + amount + "金币")
                .build();
        // Neither button here dismisses the dialog; the caller closes it with dismiss.
        dialog.setOnClickListener(R.id.guardConfirmSure, v -> callback.onResult(1));
        dialog.setOnClickListener(R.id.guardConfirmCancel, v -> callback.onResult(0));
        dialog.show();
    }

    public void showRechargeConfirm(Activity activity, Long balance, int amount, String extra, RechargeCallback callback) {
        dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_guard_recharge)
                .setText(R.id.guardRechargeText, "当前余额" + balance + "金币，不足" + amount + "金币，充值后开通守护")
                .build();
        View wx = dialog.findViewById(R.id.guardPayWx);
        View ali = dialog.findViewById(R.id.guardPayAli);
        // A reopened dialog starts on channel 11 even if 15 was picked the last time.
        payType = 11;
        wx.setSelected(true);
        // This listener and the one below keep exactly one of the two channel views selected.
        wx.setOnClickListener(v -> {
            payType = 11;
            wx.setSelected(true);
            ali.setSelected(false);
        });
        ali.setOnClickListener(v -> {
            payType = 15;
            ali.setSelected(true);
            wx.setSelected(false);
        });
        // Sure passes extra through unchanged with the current channel.
        dialog.setOnClickListener(R.id.guardRechargeSure, v -> callback.onChoice(extra, payType, 1));
        dialog.setOnClickListener(R.id.guardRechargeCancel, v -> {
            dismiss();
            callback.onChoice(extra, payType, 0);
        });
        dialog.show();
    }

    public void dismiss() {
        // Only the most recently shown dialog can be closed here, because each show overwrites the
        // field.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
