package update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.jaltavel.baselibrary.bean.VersionInfo;
import com.leliao.liao.R;

import app.dialog.CommonDialog;

/**
 * The new-version dialog: version and what changed; "update" opens the download link. A forced update (type 2)
 * has no close button and can't be cancelled.
 */
public class AppUpdateDialog {
    public static void show(Activity activity, VersionInfo info) {
        boolean forced = info.getUpdateType() == 2;
        CommonDialog dialog = new CommonDialog.Builder(activity)
                .setLayout(R.layout.leliao_dialog_app_update)
                .setCancelable(!forced)
                .build();
        ((TextView) dialog.findViewById(R.id.updateVersionTv)).setText(info.getVersionName());
        ((TextView) dialog.findViewById(R.id.updateContentTv)).setText(info.getUpdateContent());
        dialog.findViewById(R.id.updateCloseIv).setVisibility(forced ? android.view.View.GONE : android.view.View.VISIBLE);
        dialog.bindClick(R.id.updateCloseIv, v -> dialog.dismiss());
        dialog.bindClick(R.id.updateSureTv, v -> activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl()))));
        dialog.show();
    }
}
