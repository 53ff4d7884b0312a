/*
 * Compresses each picked image: it decodes the file subsampled by a power of two so the longer
 * side is at most 1280 px, turns it upright from its EXIF orientation, and writes it as an
 * 80-quality JPEG in the cache directory, recording that file as the item's compress path. Items
 * with no path, or that don't decode as images, are skipped.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The picker's compress hook: each picked image is scaled to at most 1280 px a side and saved as JPEG in the cache; the result is its compressPath. */
public class CompressEngine implements com.luck.picture.lib.engine.CompressEngine {
    private static final int MAX_SIDE = 1280;

    @Override
    public void onStartCompress(Context context, ArrayList<LocalMedia> list) {
        for (LocalMedia media : list) {
            String path = media.getRealPath() != null ? media.getRealPath() : media.getPath();
            if (path == null) continue;
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The loop doubles the sample size until the longer side fits, using integer division.
            // For example, with a 4000x3000 photo, 4000 and then 2000 are over 1280, but 1000
            // fits, so the sample size is 4 and the decode is 1000x750.
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_SIDE) options.inSampleSize *= 2;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                Logger.log("CompressEngine_不是图片，不压缩：" + path);
                continue;
            }
            // Rotation is applied to the pixels because the JPEG written below carries no EXIF, so
            // without it the output would show sideways.
            bitmap = applyOrientation(path, bitmap);
            // The timestamp keeps repeated compressions of one file apart, and the source name is
            // kept, e.g. "photo.png" becomes "compress_<ms>_photo.png.jpg".
            File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                media.setCompressPath(out.getAbsolutePath());
            } catch (Exception e) {
                Logger.log("CompressEngine_压缩失败：" + e.getMessage());
            }
        }
    }

    /** bitmap turned upright as the EXIF orientation of the picture at path asks. */
    public static Bitmap applyOrientation(String path, Bitmap bitmap) {
        int degrees;
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            degrees = o == ExifInterface.ORIENTATION_ROTATE_90 ? 90 : o == ExifInterface.ORIENTATION_ROTATE_180 ? 180 : o == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
        } catch (Exception e) {
            // If the EXIF can't be read, the bitmap is left as decoded.
            return bitmap;
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
