/*
 * Adapts Glide to the picture selector's ImageEngine interface, so the selector's previews, album
 * covers and grid thumbnails all load through Glide. One instance is created lazily through a
 * holder class. Each method first checks the context with ActivityCompatHelper.assertValidRequest
 * and then builds a single Glide request bound to that context.
 */
package app.common;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaltavel.baselibrary.R;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Description: GlideImageLoader
 */
public class GlideImageLoader implements ImageEngine {

    /**
     * The holder class is loaded on the first getInstance call, so the JVM's class initialization
     * creates the instance exactly once without explicit locking.
     */
    private abstract static class SingletonHolder {
        static final GlideImageLoader instance = new GlideImageLoader();
    }

    public static GlideImageLoader getInstance() {
        return SingletonHolder.instance;
    }

    private GlideImageLoader() {
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        // Every method here returns without loading anything when assertValidRequest rejects the context.
        if (!ActivityCompatHelper.assertValidRequest(context)) return;
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return;
        // Pausing and resuming act on every request Glide tracks for this context, not only
        // requests started by this class.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return;
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadAlbumCover(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return;
        // Album covers decode as a bitmap at 180x180, which sizeMultiplier 0.5 scales to 90x90
        // pixels, then are center-cropped and given 8-pixel rounded corners; the placeholder shows
        // until decoding finishes.
        RequestBuilder requestbuilder = (RequestBuilder) Glide.with(context).asBitmap().load(path)
                .override(180,180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(R.mipmap.leliao_lib_iv_bg_rect_default);
        requestbuilder.into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String path, int width, int height) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return;
        // The caller's width and height replace the view's measured size as the decode target.
        Glide.with(context).load(path)
                .override(width,height)
                .into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String path, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return;
        // Grid images decode at 200x200 and are center-cropped to fill that target, with the same
        // placeholder as album covers.
        RequestBuilder requestbuilder = (RequestBuilder) Glide.with(context).load(path)
                .override(200,200)
                .centerCrop()
                .placeholder(R.mipmap.leliao_lib_iv_bg_rect_default);
        requestbuilder.into(imageView);
    }


}
