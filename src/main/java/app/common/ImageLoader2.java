/*
 * Wraps Glide so pages load images through one shared instance. Each method builds a fresh request
 * from the context, passes the address through CommonUtils.getRealUrl, adds its shape and fallback
 * options, and targets the given view. Resource loads skip the address step. Rounded loads take
 * their options from getTransform, which is inherited from TransformCache and keyed by style and a
 * dp size. The instance keeps no per-call state, only the two fallback drawables.
 */
package app.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * The Glide requests behind ImageLoader: plain, placeholder, circle and rounded-corner loads.
 * The default avatars for men and women are told apart by colour.
 */
public class ImageLoader2 extends TransformCache {
    /**
     * Created eagerly with the class, so getInstance needs no lock and always returns the same
     * object.
     */
    private static final ImageLoader2 instance = new ImageLoader2();
    /**
     * One drawable is reused by every male-avatar request, both while the load runs and when it
     * fails.
     */
    private static final ColorDrawable boyDefault = new ColorDrawable(Color.rgb(0x6A, 0x9B, 0xE8));
    private static final ColorDrawable girlDefault = new ColorDrawable(Color.rgb(0xF2, 0x8C, 0xB8));

    public static ImageLoader2 getInstance() {
        return instance;
    }

    public void load(Context context, ImageView imageView, String url) {
        Glide.with(context).load(CommonUtils.getRealUrl(url)).into(imageView);
    }

    public void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
        // The same resource serves as placeholder and error image, so the view shows it from the
        // start of the load and keeps it if the load fails.
        Glide.with(context).load(CommonUtils.getRealUrl(url)).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadResource(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    public void loadCircle(Context context, ImageView imageView, String url) {
        Glide.with(context).load(CommonUtils.getRealUrl(url)).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public void loadCircleWithPlaceholder(Context context, ImageView imageView, String url, int errorRes) {
        Glide.with(context).load(CommonUtils.getRealUrl(url)).apply(RequestOptions.circleCropTransform())
                .placeholder(errorRes).error(errorRes).into(imageView);
    }

    public void loadCircleBoy(Context context, ImageView imageView, String url) {
        Glide.with(context).load(CommonUtils.getRealUrl(url)).apply(RequestOptions.circleCropTransform())
                .placeholder(boyDefault).error(boyDefault).into(imageView);
    }

    public void loadCircleGirl(Context context, ImageView imageView, String url) {
        Glide.with(context).load(CommonUtils.getRealUrl(url)).apply(RequestOptions.circleCropTransform())
                .placeholder(girlDefault).error(girlDefault).into(imageView);
    }

    public void loadRectBoy(Context context, ImageView imageView, String url) {
        Glide.with(context).load(CommonUtils.getRealUrl(url)).centerCrop().placeholder(boyDefault).error(boyDefault).into(imageView);
    }

    public void loadWithoutPlaceholder(Context context, ImageView imageView, String url) {
        // dontAnimate turns off Glide's transition, so the image appears without a fade.
        Glide.with(context).load(CommonUtils.getRealUrl(url)).dontAnimate().into(imageView);
    }

    public void loadRounded(Context context, ImageView imageView, String url, ImageStyle style, int dp) {
        // getTransform turns style and dp into the request options, so the corner shape comes from
        // there and not from this method.
        Glide.with(context).load(CommonUtils.getRealUrl(url)).apply(getTransform(style, dp)).into(imageView);
    }

    public void loadRoundedWithPlaceholder(Context context, ImageView imageView, String url, ImageStyle style,
                                           int dp, int placeholder) {
        Glide.with(context).load(CommonUtils.getRealUrl(url)).apply(getTransform(style, dp))
                .placeholder(placeholder).error(placeholder).into(imageView);
    }

    public void loadWithStyle(Context context, ImageView imageView, String url, ImageStyle style, int dp) {
        // centerCrop is set on the request before the style's options are applied.
        Glide.with(context).load(CommonUtils.getRealUrl(url)).centerCrop().apply(getTransform(style, dp)).into(imageView);
    }
}
