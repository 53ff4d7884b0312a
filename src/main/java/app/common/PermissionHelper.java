package app.common;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltavel.baselibrary.callback.CallbackInt;

/**
 * Asks for run-time permissions: the callback gets 1 when all are granted, 0 when one is refused.
 */
public class PermissionHelper {
    private static final String TAG = "PermissionHelper";

    public static void requestPermissions(FragmentActivity activity, CallbackInt callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onBack(1);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = permissions;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /** A page-less fragment that carries one request and hands its result on. */
    public static class RequestFragment extends Fragment {
        CallbackInt callback;
        String[] permissions;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions != null) requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
            boolean granted = results.length > 0;
            for (int result : results) granted &= result == PackageManager.PERMISSION_GRANTED;
            if (callback != null) callback.onBack(granted ? 1 : 0);
            requireFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    /** Same as requestPermissions. */
    /** Same as requestPermissions (the name the upload helpers call). */
    public static void request(FragmentActivity activity, CallbackInt callback, String... permissions) {
        requestPermissions(activity, callback, permissions);
    }

    /** Asks for the permissions on the main thread and runs onGranted once all are granted. */
    public static void request(android.app.Activity activity, Runnable onGranted, String... permissions) {
        PageRegistry.mainHandler.post(() -> requestPermissions((FragmentActivity) activity, state -> {
            if (state == 1) {
                onGranted.run();
            }
        }, permissions));
    }
}
