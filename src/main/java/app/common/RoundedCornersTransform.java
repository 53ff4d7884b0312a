/*
 * Glide bitmap transformation that center-crops an image to the requested size and then rounds a
 * chosen set of its corners. The constructor maps an ImageStyle to four corner flags and converts
 * the size from dp to pixels using the system display density. transform crops the bitmap and
 * passes it to applyRounding. applyRounding draws the bitmap through a shader as a rounded
 * rectangle, then paints square patches back over the corners that should stay sharp.
 */
package app.common;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

public class RoundedCornersTransform extends BitmapTransformation {

    /**
     * Corner radius in pixels, set from the dp size in the constructor.
     */
    private float radius = 0.0f;// 设置圆角半径
    private boolean roundTopLeft = false;
    private boolean roundTopRight = false;
    private boolean roundBottomLeft = false;
    private boolean roundBottomRight = false;


    /**
     * A style the switch does not list, such as TOP_HOME_ICON, leaves all four flags false, so no
     * corner is rounded.
     */
    public RoundedCornersTransform(ImageStyle type, int size) {
        switch (type) {
            case TOP:
                roundTopLeft = true;
                roundTopRight = true;
                roundBottomLeft = false;
                roundBottomRight = false;
                break;
            case BOTTOM:
                roundTopLeft = false;
                roundTopRight = false;
                roundBottomLeft = true;
                roundBottomRight = true;
                break;
            case LEFT:
                roundTopLeft = true;
                roundTopRight = false;
                roundBottomLeft = true;
                roundBottomRight = false;
                break;
            case RIGHT:
                roundTopLeft = false;
                roundTopRight = true;
                roundBottomLeft = false;
                roundBottomRight = true;
                break;
            case TOP_LEFT:
                roundTopLeft = true;
                roundTopRight = false;
                roundBottomLeft = false;
                roundBottomRight = false;
                break;
            case TOP_RIGHT:
                roundTopLeft = false;
                roundTopRight = true;
                roundBottomLeft = false;
                roundBottomRight = false;
                break;
            case BOTTOM_LEFT:
                roundTopLeft = false;
                roundTopRight = false;
                roundBottomLeft = true;
                roundBottomRight = false;
                break;
            case BOTTOM_RIGHT:
                roundTopLeft = false;
                roundTopRight = false;
                roundBottomLeft = false;
                roundBottomRight = true;
                break;
            case ALL:
                roundTopLeft = true;
                roundTopRight = true;
                roundBottomLeft = true;
                roundBottomRight = true;
                break;
        }
        // System resources give the display density without a Context; for example, size 8 on a
        // density-2.0 screen gives a 16-pixel radius.
        final float density = Resources.getSystem().getDisplayMetrics().density;
        radius = (size) * density;
    }

    private Bitmap applyRounding(RoundedCornersTransform transform, BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();

        // Takes a reusable bitmap from Glide's pool, cleared to transparent; ARGB_8888 keeps an
        // alpha channel, so the cut corners stay transparent.
        Bitmap shapedBitmap = pool.get(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(shapedBitmap);
        Paint paint = new Paint();
        // A CLAMP shader over the unscaled source means every shape drawn shows the source pixels
        // at the same coordinates, so the later rectangles copy the image back exactly.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        paint.setAntiAlias(true);

        RectF rect = new RectF(0, 0, source.getWidth(), source.getHeight());
        // Draws the whole image with all four corners rounded; the following steps restore the
        // corners that should stay square.
        canvas.drawRoundRect(rect, transform.radius, transform.radius, paint);

        // Now draw the rectangles for the non-rounded corners
        if (!transform.roundTopLeft) {
            // A radius-by-radius square at the top-left repaints the area the rounding cut away;
            // the other three checks do the same at their own corners.
            canvas.drawRect(0, 0, transform.radius, transform.radius, paint);
        }
        if (!transform.roundTopRight) {
            canvas.drawRect(rect.right - transform.radius, 0, rect.right, transform.radius, paint);
        }
        if (!transform.roundBottomLeft) {
            canvas.drawRect(0, rect.bottom - transform.radius, transform.radius, rect.bottom, paint);
        }
        if (!transform.roundBottomRight) {
            canvas.drawRect(rect.right - transform.radius, rect.bottom - transform.radius, rect.right, rect.bottom, paint);
        }
        return shapedBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Center-cropping first makes the bitmap outWidth by outHeight, so the corners are rounded
        // at the size Glide displays.
        return applyRounding(this, pool, TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight));
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
