package app.common;

import android.content.Context;
import android.widget.ImageView;

import c2.g0_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaltavel.baselibrary.R;

import n5.c_2;

/**
 * Description: GlideImageLoader
 */
public class GlideImageLoader implements c_2 {

    /**
     * The holder class delays creating the instance until the first getInstance call. Class
     * initialization guarantees it is created only once.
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
    public void a(Context context, String path, ImageView imageView) {
        // Every method here returns without loading anything when a6.a_2.a rejects the context.
        if (!a6.a_2.a(context)) return;
        Glide.with(context).load(path).into(imageView);
    }

    @Override
    public void b(Context context) {
        if (!a6.a_2.a(context)) return;
        Glide.with(context).x();
    }

    @Override
    public void c(Context context) {
        if (!a6.a_2.a(context)) return;
        Glide.with(context).y();
    }

    @Override
    public void d(Context context, String path, ImageView imageView) {
        if (!a6.a_2.a(context)) return;
        // Uses a fixed 180x180 size. The two transformations apply in the order given, and the
        // default rect image is used as the placeholder.
        RequestBuilder requestbuilder = (RequestBuilder) Glide.with(context).j().load(path)
                .override(180,180)
                .b0(0.5f)
                .h0(new c2.k_2(), new g0_2(8))
                .U(R.mipmap.leliao_lib_iv_bg_rect_default);
        requestbuilder.into(imageView);
    }

    @Override
    public void e(Context context, ImageView imageView, String path, int width, int height) {
        if (!a6.a_2.a(context)) return;
        // The size comes from the caller, and no placeholder is set.
        Glide.with(context).load(path)
                .override(width,height)
                .into(imageView);
    }

    @Override
    public void f(Context context, String path, ImageView imageView) {
        if (!a6.a_2.a(context)) return;
        // Uses a fixed 200x200 size with the same placeholder as d.
        RequestBuilder requestbuilder = (RequestBuilder) Glide.with(context).load(path)
                .override(200,200)
                .c()
                .U(R.mipmap.leliao_lib_iv_bg_rect_default);
        requestbuilder.into(imageView);
    }


}
