/*
 * Extends Glide's RequestManager so the builders it returns are typed as ImageRequestBuilder and
 * the options it stores are ImageOptions. Only as(...) creates a builder here. The other as*, load
 * and download overrides call the parent and cast its result, which works while the parent builds
 * those through as(...). setRequestOptions converts any other RequestOptions to ImageOptions
 * before passing them up.
 */
package xyz.calderix.www.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * 功能描述: Glide 继承
 */

public class GlideRequestManager extends RequestManager {

    /**
     * Passes its collaborators straight to the parent; this class adds no state of its own.
     */
    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override public <ResourceType> ImageRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override public ImageRequestBuilder<Bitmap> asBitmap() {
        // If super.asBitmap() ever stopped starting from the overridden as(...), this cast, like
        // each one below, would throw ClassCastException.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @Override public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @Override public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @Override public ImageRequestBuilder<Drawable> load(Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @Override public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @Override public ImageRequestBuilder<File> download(Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @Override public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    /**
     * 设置请求选项，不是 ImageOptions 时先转换
     *
     * @param requestOptions 请求选项
     */
    @Override protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof ImageOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // apply copies the caller's settings onto the new ImageOptions, so the conversion
            // loses none of them.
            super.setRequestOptions(new ImageOptions().apply(requestOptions));
        }
    }
}
