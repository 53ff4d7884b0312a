/*
 * Shows and closes dialogs while avoiding activities that are finishing or destroyed. showDialog
 * builds a Dialog from the layout and view ids in a DialogBean, wires its two buttons and stores
 * the dialog back in the bean. The buttons and other callers close dialogs through dismissSafely.
 */
package app.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.common.Logger;

public class DialogManager {
    private static volatile DialogManager instance;
    private final String tag = "DialogManger_";
    private DialogManager() {

    }
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * Acts only on a showing dialog. If its context is an Activity that is finishing or destroyed,
     * the dialog is left alone; any other non-null context is dismissed directly, and a null
     * context does nothing. Every exception is caught and printed, so callers never see a failure.
     */
    public void dismissSafely(Dialog dialog) {
        try {
            Logger.d(tag + "dismiss1");
            if (dialog == null) {
                return;
            }
            Logger.d(tag + "dismiss2");

            if (!dialog.isShowing()) {
                return;
            }
            Logger.d(tag + "dismiss3");

            Context context = dialog.getContext();
            Logger.d(tag + "dismiss4");

            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                Logger.d(tag + "dismiss5");

                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                //如果页面没有销毁
                Logger.d(tag + "dismiss6");

                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            // A Dialog built with a theme, as in showDialog, gets a ContextThemeWrapper as its
            // context, so it arrives here rather than in the Activity branch.
            if (context != null) {
                try {
                    Logger.d(tag + "dismiss7");
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the dialog bean describes over activity and keeps it in the bean. The confirm view reports 2 and the
     * cancel view 1 to result; confirm closes the dialog when the bean says so, cancel always does.
     */
    public void showDialog(Activity activity, com.jaltavel.baselibrary.bean.DialogBean bean,
                           com.jaltavel.baselibrary.callback.CallbackInt result) {
        // When it is skipped here, the bean keeps no dialog and result is never called.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        Dialog dialog = new Dialog(activity, com.leliao.liao.R.style.theme_dialog);
        dialog.setContentView(bean.getLayoutId());
        // Only an explicit Boolean.FALSE makes the dialog non-cancelable; null or TRUE leave it
        // cancelable.
        dialog.setCancelable(!Boolean.FALSE.equals(bean.getCancelable()));
        android.widget.TextView confirm = dialog.findViewById(bean.getConfirmId());
        if (confirm != null) {
            if (bean.getConfirmDesc() != null) confirm.setText(bean.getConfirmDesc());
            confirm.setOnClickListener(v -> {
                if (bean.isClickConfirmDismiss()) dismissSafely(dialog);
                if (result != null) result.onBack(2);
            });
        }
        android.widget.TextView cancel = dialog.findViewById(bean.getCancelId());
        if (cancel != null) {
            if (bean.getCancelDesc() != null) cancel.setText(bean.getCancelDesc());
            cancel.setOnClickListener(v -> {
                dismissSafely(dialog);
                if (result != null) result.onBack(1);
            });
        }
        // Stored before show, so the caller can reach the dialog through the bean.
        bean.setDialog(dialog);
        dialog.show();
    }
}
