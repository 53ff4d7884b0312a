package app.page;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** Opens a dynamic's video full-page in the system's video player. */
public class VideoPageLauncher {
    private static final VideoPageLauncher INSTANCE = new VideoPageLauncher();

    public static VideoPageLauncher getInstance() {
        return INSTANCE;
    }

    public void open(Activity activity, String url) {
        // A null activity or a null or empty URL returns without doing anything instead of
        // throwing.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "video/*");
        // Starting only when some installed activity resolves the intent avoids
        // ActivityNotFoundException on a device with no video handler; in that case the call
        // quietly does nothing.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        }
    }
}
