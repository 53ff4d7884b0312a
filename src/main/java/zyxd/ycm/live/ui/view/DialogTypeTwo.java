package zyxd.ycm.live.ui.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * The two-button notice of the real-name page's QR-code step: it asks the user to keep the QR
 * code by a screenshot; the callback hears 1 for the confirm button, 0 for cancel.
 */
public class DialogTypeTwo {
    public interface Callback {
        void onResult(int result);
    }

    private final Activity activity;
    private AlertDialog dialog;
    private Callback callback;

    public DialogTypeTwo(Activity activity) {
        this.activity = activity;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void show() {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog = new AlertDialog.Builder(activity)
                .setMessage("请截屏保存二维码")
                .setPositiveButton("确定", (d, which) -> answer(1))
                .setNegativeButton("取消", (d, which) -> answer(0))
                .create();
        dialog.show();
    }

    private void answer(int result) {
        if (callback != null) {
            callback.onResult(result);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
