/*
 * Shows a non-cancellable alert over the current activity and keeps a reference to it, so a later
 * dismiss call can close it.
 */
package popup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import app.common.AppGlobals;
import app.common.PageRegistry;

/**
 * Tells the user the network is gone, over the current page, until the network is back.
 */
public class NetworkNullDialog {
    private Dialog dialog;

    public void show() {
        Context context = PageRegistry.getCurrentActivity();
        if (context == null) context = AppGlobals.Companion.getContext();
        // A dialog needs an Activity window; when neither source yields an Activity, nothing is
        // shown and dialog keeps its previous value.
        if (!(context instanceof Activity)) return;
        dialog = new AlertDialog.Builder(context)
                .setMessage("网络不可用，请检查网络设置")
                .setCancelable(false)
                .create();
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) dialog.dismiss();
    }

    public Dialog getDialog() {
        return dialog;
    }
}
