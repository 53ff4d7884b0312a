package dg;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import java.io.OutputStream;

import app.common.Logger;
import app.common.ToastUtil;

/**
 * Shares from the H5 pages through the system share sheet: a link with its title and text, or a
 * picture the page hands over as base64 (kept in the gallery, then shared from there). The page's
 * share type (the WeChat friend or moments target it asked for) is logged; the user picks the
 * target in the sheet.
 */
public class ShareHelper {
    public static void shareUrl(Activity activity, String url, String type, String title, String desc, String imgUrl,
                                long userId, String nick) {
        Logger.info("ShareHelper", "shareUrl type=" + type + " url=" + url + " img=" + imgUrl + " by " + userId + "/" + nick);
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) text.append(title).append('\n');
        if (!TextUtils.isEmpty(desc)) text.append(desc).append('\n');
        text.append(url);
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, text.toString());
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static void shareImage(Activity activity, String type, String base64) {
        Logger.info("ShareHelper", "shareImage type=" + type);
        if (activity == null || TextUtils.isEmpty(base64)) {
            return;
        }
        // "data:image/png;base64,...." or the bare base64
        String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
        Uri uri;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, "share_" + System.currentTimeMillis() + ".png");
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
            uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                ToastUtil.show("分享失败");
                return;
            }
            try (OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                out.write(bytes);
            }
        } catch (Exception e) {
            Logger.info("ShareHelper", "shareImage failed: " + e.getMessage());
            ToastUtil.show("分享失败");
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(send, null));
    }

    /** Same as shareImage. */
    public static void shareImageBase64(Activity activity, String type, String base64) {
        shareImage(activity, type, base64);
    }
}
