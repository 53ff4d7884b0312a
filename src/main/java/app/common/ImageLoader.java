package app.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.jaltavel.baselibrary.utils.http.CallbackStringIntInt;

import java.util.HashMap;

/**
 * Abstract, with only static members. It is used through its static methods.
 */
public abstract class ImageLoader {

    public interface ImageLoadCallback {
        void onLoaded(Drawable resource);
    }

    private static HashMap cache = new HashMap();

    /**
     * Disk clearing runs on a new thread and memory clearing is posted to the main handler, so the
     * two can finish in either order. Errors thrown later inside them are not caught here.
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
     * The url is not checked. Returns false for a null view or context, or for a finishing or
     * destroyed Activity. Any context that is not an Activity instance passes, even one wrapping a
     * finished Activity.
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
        com.bumptech.glide.b_2.d(context.getApplicationContext()).b();
    }

    private static void clearMemory(Context context) {
        //===清理这个缓存图片
        Logger.log("清理图片缓存2");
        com.bumptech.glide.b_2.d(context.getApplicationContext()).c();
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
        // The empty url only fills the parameter, since canLoad ignores it.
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

    /**
     * Each wrapper calls the ImageLoader2 method shown in its body, not one matching its own name.
     */
    public static void loadWithError(ImageView imageView, String url, int errorRes) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadCircleWithPlaceholder(context, imageView, url, errorRes);
        }
    }

    /**
     * loadFit, loadCrop and loadBlur go to loadCircleBoy, loadCircleGirl and loadRectBoy
     * respectively.
     */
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
     * Runs only if an application context exists. The callback gets an empty string and the
     * decoded bitmap's width and height. A failed load produces no callback. The resource is cast
     * to Bitmap, so the request must decode to one.
     */
    public static void preloadGif(final String jmUrl, CallbackStringIntInt callback2) {
        Context context = AppGlobals.instance.getApplicationDelegate().getApplicationContext();
        if (context == null) return;

        String realUrl = CommonUtils.getRealUrl(jmUrl);
        com.bumptech.glide.b_2.v(context)
                .j()
                .B0(realUrl)
                .c0(false)
                .r0(new m2.c_2() {
                    @Override
                    public void i(Drawable placeholder) {

                    }

                    @Override
                    public void d(Object resource, n2.b_2 transition) {
                        onBitmapReady((Bitmap) resource, transition);
                    }

                    // callback2 may be null. The size is logged either way.
                    public void onBitmapReady(Bitmap resource, n2.b_2 transition) {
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

    public static void loadTransformedSized(ImageView imageView, String url, ImageStyle style, int defaultPlaceholder, int errorRes) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (canLoad(context, imageView, url)) {
            ImageLoader2.getInstance().loadRoundedWithPlaceholder(context, imageView, url, style, defaultPlaceholder, errorRes);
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
     * Only warms the cache. The outcome is logged, and nothing is returned to the caller.
     */
    public static void preloadImage(final String imageUrl) {
        Context context = AppGlobals.instance.getApplicationDelegate().getApplicationContext();
        Logger.log("图片预加载 准备:" + imageUrl);

        final String url = imageUrl;
        com.bumptech.glide.b_2.v(context)
                .u(imageUrl)
                .c0(false)
                .g(v1.j_2.c)
                .w0(new l2.g_2() {
                    @Override
                    public boolean e(v1.q_2 e, Object model, m2.j_2 target, boolean isFirstResource) {
                        Logger.log("图片预加载 失败:" + url);
                        return true;
                    }

                    public boolean onSuccess(Drawable resource, Object model, m2.j_2 target, t1.a_2 dataSource, boolean isFirstResource) {
                        Logger.log("图片预加载 成功:" + url);
                        return true;
                    }

                    @Override
                    public boolean j(Object resource, Object model, m2.j_2 target, t1.a_2 dataSource, boolean isFirstResource) {
                        return onSuccess((Drawable) resource, model, target, dataSource, isFirstResource);
                    }
                })
                .E0();
    }
}
