/*
 * Builds a two-button confirmation dialog from a fixed layout, shows it, and returns it. All
 * callers share the single instance. The caller gets null when the page is gone or finishing.
 */
package dialog;

import android.app.Activity;

import com.jaltavel.baselibrary.callback.CallbackInt;
import com.leliao.liao.R;

import app.dialog.CommonDialog;

/**
 * A yes/no question: the callback gets 1 for the sure button, 0 for cancel; either closes it.
 */
public class ConfirmDialogHelper {
    /**
     * Eagerly created, so getInstance never returns null and needs no locking.
     */
    private static final ConfirmDialogHelper INSTANCE = new ConfirmDialogHelper();

    public static ConfirmDialogHelper getInstance() {
        return INSTANCE;
    }

    public CommonDialog showConfirm(Activity activity, String text, CallbackInt callback) {
        // No dialog is built here, and callback is never called, so callers must handle a null
        // return.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_guard_confirm)
                .setText(R.id.guardConfirmText, text)
                .build();
        // Each listener dismisses before calling back, so the dialog is closed whatever the
        // callback does next.
        dialog.setOnClickListener(R.id.guardConfirmSure, v -> {
            dialog.dismiss();
            callback.onBack(1);
        });
        dialog.setOnClickListener(R.id.guardConfirmCancel, v -> {
            dialog.dismiss();
            callback.onBack(0);
        });
        dialog.show();
        return dialog;
    }
}
