/*
 * Holds one dialog through a weak reference so it can be dismissed later without keeping it
 * reachable.
 */
package jallalix;

import app.call.DialogManager;

import android.app.Dialog;

import java.lang.ref.WeakReference;

public abstract class WeakDialogHelper {
    private static WeakReference<Dialog> dialogRef;

    public static void dismissDialog() {
        if (dialogRef != null) {
            Dialog dialog = dialogRef.get();
            // The reference is dropped only while the dialog is still showing; otherwise it stays
            // until the next setDialog.
            if (dialog != null && dialog.isShowing()) {
                DialogManager.getInstance().dismissSafely(dialog);
                dialogRef.clear();
                dialogRef = null;
            }
        }
    }

    /** Holds dialog (weakly) for dismissDialog: without it, nothing ever set the reference. */
    public static void setDialog(Dialog dialog) {
        dialogRef = dialog == null ? null : new WeakReference<>(dialog);
    }
}
