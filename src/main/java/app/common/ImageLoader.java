/*
 * Static entry points for showing images in ImageViews and for filling Glide's caches. Each load
 * method drops a null view, takes the context from the view and checks it with canLoad, and only
 * then delegates to a matching method on the ImageLoader2 singleton. As a result, a destroyed or
 * finishing activity gets no request. clearCaches clears the disk cache on a background thread and
 * the memory cache on the main handler, and the two preload methods fetch by URL with the
 * application context and no view.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jaltavel.baselibrary.utils.http.CallbackStringIntInt;

import java.util.HashMap;

public abstract class ImageLoader {

    public interface ImageLoadCallback {
        void onLoaded(Drawable resource);
    }

    private static HashMap cache = new HashMap();

    /**
     * Glide requires clearDiskCache off the main thread and clearMemory on it, which is why the
     * two calls are dispatched separately; their order relative to each other is not fixed.
     */
    public static void clearCaches(Context hostContext) {
        if (hostContext == null) return;
        try {
            new Thread(() -> clearDiskCache(hostContext)).start();
            PageRegistry.mainHandler.post(() -> clearMemory(hostContext));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the view, the context and an Activity's lifecycle are checked; url is ignored, so null
     * or empty URLs are still handed to ImageLoader2.
     */
    private static boolean canLoad(Context context, ImageView imageView, String url) {
        if (imageView == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    private static void clearDiskCache(Context context) {
        //===清理这个缓存图片
        Logger.log("清理图片缓存1");
        // Uses the application context, so clearing does not depend on the calling activity
        // staying alive.
        com.bumptech.glide.Glide.get(context.getApplicationContext()).clearDiskCache();
    }

    private static void clearMemory(Context context) {
        //===清理这个缓存图片
        Logger.log("清理图片缓存2");
        com.bumptech.glide.Glide.get(context.getApplicationContext()).clearMemory();
    }

    public static void loadImage(ImageView imageView, String url) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().load(context, imageView, url);
        }
    }

    public static void loadImageWithPlaceholder(ImageView imageView, String url, int placeholder) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadWithPlaceholder(context, imageView, url, placeholder);
        }
    }

    public static void loadResource(ImageView imageView, int resId) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        // An empty string is passed because canLoad never reads the url.
        if (canLoad(context, imageView, "")) {
            ImageLoader2.getInstance().loadResource(context, imageView, resId);
        }
    }

    public static void loadCircle(ImageView imageView, String url) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircle(context, imageView, url);
        }
    }

    public static void loadWithError(ImageView imageView, String url, int errorRes) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircleWithPlaceholder(context, imageView, url, errorRes);
        }
    }

    public static void loadFit(ImageView imageView, String url) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircleBoy(context, imageView, url);
        }
    }

    public static void loadCrop(ImageView imageView, String url) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircleGirl(context, imageView, url);
        }
    }

    public static void loadBlur(ImageView imageView, String url) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadRectBoy(context, imageView, url);
        }
    }

    public static void loadThumbnail(ImageView imageView, String url) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadWithoutPlaceholder(context, imageView, url);
        }
    }

    /**
     * Resolves jmUrl through CommonUtils.getRealUrl, decodes it as a Bitmap and reports its width
     * and height to callback2 with an empty string. There is no failure override, so callback2 is
     * called only when loading succeeds. Returns early when the application context is null.
     */
    public static void preloadGif(final String jmUrl, CallbackStringIntInt callback2) {
        Context context = AppGlobals.instance.getApplicationDelegate().getApplicationContext();
        if (context == null) return;

        String realUrl = CommonUtils.getRealUrl(jmUrl);
        // skipMemoryCache(false) keeps the decoded bitmap eligible for Glide's memory cache.
        com.bumptech.glide.Glide.with(context)
                .asBitmap()
                .load(realUrl)
                .skipMemoryCache(false)
                .into(new com.bumptech.glide.request.target.CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        onBitmapReady(resource, transition);
                    }

                    // Not a Glide override; onResourceReady forwards here, and resource is assumed
                    // non-null.
                    public void onBitmapReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                        Logger.log("预加载动态图片成功：" + resource.getWidth() + "_" + resource.getHeight());
                        if (callback2 != null) {
                            callback2.onCallback("", resource.getWidth(), resource.getHeight());
                        }
                    }
                });
    }

    public static void loadTransformed(ImageView imageView, String url, ImageStyle style, int fromPos) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadRounded(context, imageView, url, style, fromPos);
        }
    }

    /** Every caller passes the corner radius in dp, then the picture shown while loading and on error. */
    public static void loadTransformedSized(ImageView imageView, String url, ImageStyle style, int dp, int placeholderRes) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadRoundedWithPlaceholder(context, imageView, url, style, dp, placeholderRes);
        }
    }

    public static void loadTransformedRes(ImageView imageView, String url, ImageStyle style, int dp) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadWithStyle(context, imageView, url, style, dp);
        }
    }

    /**
     * Unlike preloadGif, the raw imageUrl is passed to Glide without going through getRealUrl.
     */
    public static void preloadImage(final String imageUrl) {
        Context context = AppGlobals.instance.getApplicationDelegate().getApplicationContext();
        Logger.log("图片预加载 准备:" + imageUrl);

        final String url = imageUrl;
        // DiskCacheStrategy.ALL keeps both the fetched data and the decoded result on disk, and
        // preload() at the end of the chain fills the caches with no view attached, so a later
        // load of the same URL can be served from cache.
        com.bumptech.glide.Glide.with(context)
                .load(imageUrl)
                .skipMemoryCache(false)
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                        Logger.log("图片预加载 失败:" + url);
                        // Both callbacks return true, telling Glide this listener has handled the
                        // event.
                        return true;
                    }

                    // Helper reached only through onResourceReady; it logs the URL and returns the
                    // value passed back to Glide.
                    public boolean onSuccess(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        Logger.log("图片预加载 成功:" + url);
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                        return onSuccess(resource, model, target, dataSource, isFirstResource);
                    }
                })
                .preload();
    }

    /** url with its corners rounded by dp (the round-corner form of loadTransformedRes). */
    public static void loadRoundImage(ImageView imageView, String url, ImageStyle style, int dp) {
        loadTransformedRes(imageView, url, style, dp);
    }
}
