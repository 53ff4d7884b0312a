/*
 * Checks one run-time permission for a context; the result is true only when the system reports it
 * granted.
 */
package util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * Whether a run-time permission is held.
 */
public class PermissionUtil {
    public static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
