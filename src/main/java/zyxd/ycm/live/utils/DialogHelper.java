package zyxd.ycm.live.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.utils.http.RetrofitHelper;

import app.common.CommonUtils;
import app.common.ToastUtil;

/**
 * Dialogs the pages open.
 */
public class DialogHelper {
    /**
     * Debug builds only: lets the tester point the app at another server address (the base-server setting) and
     * rebuilds the HTTP client for it.
     */
    public void showServiceTypeChangeDialog(Activity activity) {
        android.widget.EditText input = new android.widget.EditText(activity);
        input.setText(CommonUtils.getBaseServer());
        new AlertDialog.Builder(activity)
                .setTitle("切换服务器")
                .setView(input)
                .setPositiveButton("确定", (d, w) -> {
                    String base = input.getText().toString().trim();
                    if (base.isEmpty()) return;
                    System.setProperty("leliao.base.server", base.endsWith("/") ? base : base + "/");
                    RetrofitHelper.INSTANCE.reset();
                    ToastUtil.show("已切换到 " + CommonUtils.getBaseServer());
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /** The beauty reset confirmation (重置); confirming posts BeautyResetEvent. */
    public void showBeauty_CZ(Activity activity) {
        new app.common.BeautyResetDialog().show(activity);
    }

    /**
     * A plain notice: title, then the subject and its text; cancel (null: none) and confirm close it, confirm also
     * runs onConfirm when given.
     */
    public void openCommonDialog(Activity activity, String title, String subject, String content, String cancel,
                                 String confirm, Runnable onConfirm) {
        if (activity == null || activity.isFinishing()) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(subject == null || subject.isEmpty() ? content : subject + "\n" + content)
                .setPositiveButton(confirm, (d, w) -> {
                    if (onConfirm != null) onConfirm.run();
                });
        if (cancel != null) builder.setNegativeButton(cancel, null);
        builder.show();
    }
}
