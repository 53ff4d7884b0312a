package app.call;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import app.common.Logger;

public class DialogManager {
    private static DialogManager instance;
    private final String tag = "DialogManger_";
    private DialogManager() {

    }
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                instance = new DialogManager();
            }
        }
        return instance;
    }

    /**
     * Dismisses only a showing dialog. Null or hidden dialogs are ignored. Every exception is
     * caught and printed, so callers never receive one.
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

                // Skipped when the owning Activity is finishing or destroyed.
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
            // Any context that is not an Activity is dismissed without a lifecycle check.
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
}
