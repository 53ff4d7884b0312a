/*
 * Turns image bytes into a Bitmap shrunk by a power-of-two sample factor chosen against half the
 * screen size, and reads only the dimensions of remote images. decodeStream buffers the whole
 * stream, decodes bounds only, picks the factor with calculateInSampleSize, then decodes again
 * from the same bytes. decodeStreamSafely wraps it and turns any exception into null.
 */
package app.call;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.common.AppGlobals;
import app.common.CommonUtils;
import app.common.Logger;

abstract public class BitmapDecoder {
    private static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        Logger.d("calculateInSampleSize: out width and height is " + width + " height " + height);
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Doubles the factor while both half-dimensions divided by it still reach the request.
            // Example: 4000x3000 with request 540x1170 gives halves 2000 and 1500; factor 1
            // passes, factor 2 fails on 750 < 1170, so 2 is returned. Images within both limits
            // keep factor 1.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        Logger.d("calculateInSampleSize: inSampleWidth is " + inSampleSize);
        return inSampleSize;
    }

    public static Bitmap decodeStreamSafely(InputStream inputStream) {
        Bitmap bitmap = null;
        try {
            bitmap = decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap decodeStream(InputStream inputStream) throws IOException {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bytes are kept because the stream can be read only once while BitmapFactory decodes
        // twice; readAllBytes also closes inputStream.
        byte [] bytes = readAllBytes(inputStream);
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // Calculate inSampleSize
        int width = CommonUtils.getScreenWidth(AppGlobals.Companion.getContext2());
        int height = CommonUtils.getScreenHeight(AppGlobals.Companion.getContext2());

        options.inSampleSize = calculateInSampleSize(options, width/2, height/2);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }


    /**
     * Returns options holding only outWidth and outHeight, with no pixels decoded, or null for an
     * empty URL or an IOException while fetching.
     */
    public static BitmapFactory.Options getRemoteImageOptions(String imageUrl) {
        Logger.i("获取在线图片长宽--链接= " + imageUrl);
        if (TextUtils.isEmpty(imageUrl)) {
            return null;
        }
        BitmapFactory.Options onLineOptions = new BitmapFactory.Options();
        InputStream inputStream = null;
        try {
            // 获取资源图片
            URL url = new URL(imageUrl);
            onLineOptions.inJustDecodeBounds = true;
            inputStream = (InputStream) url.getContent();
            BitmapFactory.decodeStream(inputStream,null, onLineOptions);
        } catch (IOException e) {
            e.printStackTrace();
            Logger.i("获取在线图片长宽异常= " + e.getMessage());
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return onLineOptions;
    }
    /**
     * Reads in 1024-byte chunks until end of stream, then closes the caller's stream too, so it
     * cannot be read again afterwards.
     */
    public static byte[] readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = inputStream.read(buffer)) != -1) {
            baos.write(buffer, 0, bytesRead);
        }
        baos.close();
        inputStream.close();
        return baos.toByteArray();
    }
}
