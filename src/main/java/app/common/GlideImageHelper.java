package app.common;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Glide loads of app resources (animated images included) into image views.
 */
public class GlideImageHelper {
    public static void loadResourceImage(Context context, ImageView imageView, int resId) {
        if (imageView == null) return;
        Glide.with(context).load(resId).into(imageView);
    }

    /** Stops an animated image shown in the view. */
    public static void stopGif(ImageView imageView) {
        if (imageView == null) return;
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof Animatable) ((Animatable) drawable).stop();
    }
}
