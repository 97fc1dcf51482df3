package xyz.calderix.www.base;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.h;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 功能描述: Glide 继承
 */

public class GlideRequestManager extends RequestManager {

    /**
     * Passes both collaborators straight to the parent; this class adds no state of its own.
     */
    public GlideRequestManager(Glide glide, h connectivityMonitor, com.bumptech.glide.manager.m requestTracker) {
        super(glide, connectivityMonitor, requestTracker);
    }

    /**
     * Every typed builder from this manager is an ImageRequestBuilder, so callers can chain its
     * methods without casting.
     */
    @Override public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(a, this, resourceClass);
    }

    /**
     * Narrows the parent's return type to ImageRequestBuilder so chained calls keep the subclass
     * type.
     */
    @Override public ImageRequestBuilder<Bitmap> g() {
        return (ImageRequestBuilder<Bitmap>) super.g();
    }

    @Override public ImageRequestBuilder<GifDrawable> h() {
        return (ImageRequestBuilder<GifDrawable>) super.h();
    }

    @Override public ImageRequestBuilder<Drawable> i() {
        return (ImageRequestBuilder<Drawable>) super.i();
    }

    @Override public ImageRequestBuilder<Drawable> a(Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @Override public ImageRequestBuilder<File> j() {
        return (ImageRequestBuilder<File>) super.j();
    }

    @Override public ImageRequestBuilder<File> b(Object model) {
        return (ImageRequestBuilder<File>) super.b(model);
    }

    @Override public ImageRequestBuilder<File> k() {
        return (ImageRequestBuilder<File>) super.k();
    }

    /**
     * 设置请求选项，不是 ImageOptions 时先转换
     *
     * @param requestOptions 请求选项
     */
    @Override protected void a(@NonNull RequestOptions requestOptions) {
        // Options that are already ImageOptions are used as they are, so none of their settings
        // are lost.
        if (requestOptions instanceof ImageOptions) {
            super.a(requestOptions);
        } else {
            // Any other RequestOptions are copied onto a new ImageOptions, so the stored options
            // are always of that type.
            super.a(new ImageOptions().apply(requestOptions));
        }
    }
}
