package app.common;

import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from the app context.
 */
public class ToastUtil {
    public static void show(String msg) {
        if (TextUtils.isEmpty(msg)) return;
        Toast.makeText(AppGlobals.Companion.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
