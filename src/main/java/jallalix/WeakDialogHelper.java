package jallalix;

import app.call.DialogManager;

import base.BaseDialog;

import java.lang.ref.WeakReference;

public abstract class WeakDialogHelper {
    private static WeakReference<BaseDialog> dialogRef;

    /**
     * The reference is cleared only after dismissing a dialog that is showing. A dialog already
     * closed or collected leaves the reference in place.
     */
    public static void dismissDialog() {
        if (dialogRef != null) {
            BaseDialog dialog = dialogRef.get();
            if (dialog != null && dialog.isShowing()) {
                DialogManager.getInstance().dismissSafely(dialog);
                dialogRef.clear();
                dialogRef = null;
            }
        }
    }
}
