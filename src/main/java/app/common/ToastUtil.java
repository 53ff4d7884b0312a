package app.common;

import android.widget.Toast;

/**
 * Short messages to the user.
 */
public class ToastUtil {
    public static void show(String msg) {
        Toast.makeText(AppGlobals.Companion.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
