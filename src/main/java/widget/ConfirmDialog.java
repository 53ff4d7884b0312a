package widget;

import android.app.Activity;
import android.app.AlertDialog;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * A titled notice with one action button; the callback gets 1 when the button is pressed.
 */
public class ConfirmDialog {
    public void show(Activity activity, String title, String message, String button, CallbackInt callback) {
        if (activity == null || activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, (d, w) -> callback.onBack(1))
                .show();
    }
}
