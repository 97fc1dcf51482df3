package xyz.calderix.www.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;

import com.bumptech.glide.d.b.h;
import com.bumptech.glide.e_2;
import com.bumptech.glide.g.e;
import com.bumptech.glide.g.f;
import com.bumptech.glide.j;
import com.bumptech.glide.l;
import com.bumptech.glide.m;
import com.bumptech.glide.n;

import java.io.File;
import java.net.URL;

/**
 * 链式调用类
 */
public class ImageRequestBuilder<TranscodeType> extends l<TranscodeType> implements Cloneable {


    /**
     * As in ImageOptions, each one-letter override forwards to a named method, and the named
     * method calls super. This ordering is what prevents infinite recursion.
     */
    @Override
    public l a(float sizeMultiplier) {
        return this.thumbnail(sizeMultiplier);
    }

    @Override
    public l a(Uri uri) {
        return this.load(uri);
    }

    @Override
    public l a(e requestListener) {
        return this.listener(requestListener);
    }

    /**
     * Narrows to the base type l. Callers wanting ImageRequestBuilder should use apply() directly.
     */
    @Override
    public l a(f requestOptions) {
        return this.apply(requestOptions);
    }

    @Override
    public l a(l thumbnailRequest) {
        return this.thumbnail(thumbnailRequest);
    }

    @Override
    public l a(n transitionOptions) {
        return this.transition(transitionOptions);
    }

    @Override
    public l a(File file) {
        return this.load(file);
    }

    @Override
    public l a(Integer resourceId) {
        return this.load(resourceId);
    }

    @Override
    public l a(Object model) {
        return this.load(model);
    }

    @Override
    public l a(String string) {
        return this.load(string);
    }

    @Override
    @Deprecated
    public l a(URL url) {
        return this.load(url);
    }

    @Override
    public l a(byte[] model) {
        return this.load(model);
    }

    /**
     * b() and clone() both return copy(). copy() calls super.b(), not this.b(), because this.b()
     * would come straight back here.
     */
    @Override
    @CheckResult
    public l b() {
        return copy();
    }

    /**
     * Never throws CloneNotSupportedException itself. It always returns copy().
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Protected hook that yields a File-typed builder through asFile().
     */
    @Override
    @CheckResult
    protected l e() {
        return asFile();
    }

    /**
     * Package-private constructors, so builders are created only from within this package.
     */
    ImageRequestBuilder(Class<TranscodeType> transcodeClass, l<?> other) {
        super(transcodeClass, other);
    }

    ImageRequestBuilder(e_2 glide, m requestManager,
                        Class<TranscodeType> transcodeClass) {
        super(glide, requestManager, transcodeClass);
    }

    /**
     * Builds a new File-typed builder from this one, then applies field a to it. The unchecked
     * cast relies on apply() returning the same builder it was called on.
     */
    @CheckResult
    protected ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) new ImageRequestBuilder<>(
                File.class, this).apply(a);
    }

    /**
     * Every option setter below follows one pattern. If a() is already an ImageOptions, its named
     * setter is used directly. Otherwise the current b is copied into a new ImageOptions through
     * apply() before the setter runs. Either way the result replaces b, and this is returned so
     * calls can be chained.
     */
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(
            float sizeMultiplier) {
        // The instanceof test is on a(), while the else branch wraps b. The branch taken depends
        // on what a() returns, not on the type of b.
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).sizeMultiplier(sizeMultiplier);
        } else {
            // Wrapping through apply(b) carries the existing settings of b into the new
            // ImageOptions. Without it, earlier settings would be lost when b is replaced.
            b =
                    new ImageOptions().apply(b).sizeMultiplier(sizeMultiplier);
        }
        // Returns this builder itself, not a copy. Earlier references to the same builder see the
        // change.
        return this;
    }

    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).skipMemoryCache(skipMemoryCache);
        } else {
            b =
                    new ImageOptions().apply(b).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(
            boolean onlyRetrieveFromCache) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            b =
                    new ImageOptions().apply(b).onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(h diskCacheStrategy) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).diskCacheStrategy(diskCacheStrategy);
        } else {
            b =
                    new ImageOptions().apply(b).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> priority(j priority) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).priority(priority);
        } else {
            b =
                    new ImageOptions().apply(b).priority(priority);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).placeholder(drawable);
        } else {
            b =
                    new ImageOptions().apply(b).placeholder(drawable);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> placeholderId(int resourceId) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).placeholderId(resourceId);
        } else {
            b =
                    new ImageOptions().apply(b).placeholderId(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).fallback(drawable);
        } else {
            b =
                    new ImageOptions().apply(b).fallback(drawable);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fallbackId(int resourceId) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).fallbackId(resourceId);
        } else {
            b =
                    new ImageOptions().apply(b).fallbackId(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).error(drawable);
        } else {
            b =
                    new ImageOptions().apply(b).error(drawable);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> errorId(int resourceId) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).errorId(resourceId);
        } else {
            b =
                    new ImageOptions().apply(b).errorId(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).theme(theme);
        } else {
            b =
                    new ImageOptions().apply(b).theme(theme);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).useAnimationPool(useAnimationPool);
        } else {
            b =
                    new ImageOptions().apply(b).useAnimationPool(useAnimationPool);
        }
        return this;
    }

    /**
     * Width and height go to ImageOptions.override unchanged. No range check is done here.
     */
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).override(width, height);
        } else {
            b =
                    new ImageOptions().apply(b).override(width, height);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> timeout(int timeout) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).timeout(timeout);
        } else {
            b =
                    new ImageOptions().apply(b).timeout(timeout);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> option(com.bumptech.glide.d.h option) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).option(option);
        } else {
            b =
                    new ImageOptions().apply(b).option(option);
        }
        return this;
    }

    /**
     * The generic T ensures the value matches the option's declared type at compile time.
     */
    public <T> ImageRequestBuilder<TranscodeType> set(com.bumptech.glide.d.j<T> option, T value) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).set(option, value);
        } else {
            b =
                    new ImageOptions().apply(b).set(option, value);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> resourceClass(Class<?> resourceClass) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).resourceClass(resourceClass);
        } else {
            b =
                    new ImageOptions().apply(b).resourceClass(resourceClass);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat encodeFormat) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).encodeFormat(encodeFormat);
        } else {
            b =
                    new ImageOptions().apply(b).encodeFormat(encodeFormat);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> encodeQuality(int encodeQuality) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).encodeQuality(encodeQuality);
        } else {
            b =
                    new ImageOptions().apply(b).encodeQuality(encodeQuality);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> frame(long frameTimeMicros) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).frame(frameTimeMicros);
        } else {
            b =
                    new ImageOptions().apply(b).frame(frameTimeMicros);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> decodeFormat(com.bumptech.glide.d.b_2 decodeFormat) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).decodeFormat(decodeFormat);
        } else {
            b =
                    new ImageOptions().apply(b).decodeFormat(decodeFormat);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> dontTransform() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).dontTransform();
        } else {
            b =
                    new ImageOptions().apply(b).dontTransform();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> downsample(com.bumptech.glide.d.d.a.n downsampleStrategy) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).downsample(downsampleStrategy);
        } else {
            b =
                    new ImageOptions().apply(b).downsample(downsampleStrategy);
        }
        return this;
    }

    /**
     * maxRetries is passed on without any bounds check in this class.
     */
    public ImageRequestBuilder<TranscodeType> retry(int maxRetries) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).retry(maxRetries);
        } else {
            b =
                    new ImageOptions().apply(b).retry(maxRetries);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).dontAnimate();
        } else {
            b =
                    new ImageOptions().apply(b).dontAnimate();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).centerCrop();
        } else {
            b =
                    new ImageOptions().apply(b).centerCrop();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).fitCenter();
        } else {
            b =
                    new ImageOptions().apply(b).fitCenter();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerCropNoOverride() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).centerCropNoOverride();
        } else {
            b =
                    new ImageOptions().apply(b).centerCropNoOverride();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> circleCrop() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).circleCrop();
        } else {
            b =
                    new ImageOptions().apply(b).circleCrop();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fitCenterNoOverride() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).fitCenterNoOverride();
        } else {
            b =
                    new ImageOptions().apply(b).fitCenterNoOverride();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerInside() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).centerInside();
        } else {
            b =
                    new ImageOptions().apply(b).centerInside();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> circleCropNoOverride() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).circleCropNoOverride();
        } else {
            b =
                    new ImageOptions().apply(b).circleCropNoOverride();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> transform(
            com.bumptech.glide.d.n<Bitmap> transformation) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).transform(transformation);
        } else {
            b =
                    new ImageOptions().apply(b).transform(transformation);
        }
        return this;
    }

    /**
     * The varargs array is passed to ImageOptions.transforms as is. An empty call passes a
     * zero-length array.
     */
    public ImageRequestBuilder<TranscodeType> transforms(
            com.bumptech.glide.d.n<Bitmap>... transformations) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).transforms(transformations);
        } else {
            b =
                    new ImageOptions().apply(b).transforms(transformations);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> optionalTransform(
            com.bumptech.glide.d.n<Bitmap> transformation) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).optionalTransform(transformation);
        } else {
            b =
                    new ImageOptions().apply(b).optionalTransform(transformation);
        }
        return this;
    }

    /**
     * This two-argument transform uses a resource-class-specific overload. The one-argument form
     * above covers only Bitmap transformations.
     */
    public <T> ImageRequestBuilder<TranscodeType> transform(Class<T> resourceClass,
                                                            com.bumptech.glide.d.n<T> transformation) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).transform(resourceClass, transformation);
        } else {
            b =
                    new ImageOptions().apply(b).transform(resourceClass, transformation);
        }
        return this;
    }

    public <T> ImageRequestBuilder<TranscodeType> optionalTransform(Class<T> resourceClass,
                                                                    com.bumptech.glide.d.n<T> transformation) {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).optionalTransform(resourceClass, transformation);
        } else {
            b =
                    new ImageOptions().apply(b).optionalTransform(resourceClass, transformation);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> noTransform() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).noTransform();
        } else {
            b =
                    new ImageOptions().apply(b).noTransform();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> noAnimation() {
        if (a() instanceof ImageOptions) {
            b = ((ImageOptions) a()).noAnimation();
        } else {
            b =
                    new ImageOptions().apply(b).noAnimation();
        }
        return this;
    }

    /**
     * Unlike the setters above, apply and the methods after it do not touch b directly. They
     * delegate to the superclass and cast the result.
     */
    public ImageRequestBuilder<TranscodeType> apply(f requestOptions) {
        // The cast assumes the superclass method returns this builder or another
        // ImageRequestBuilder. Otherwise it throws ClassCastException, and the same holds for the
        // casts that follow.
        return (ImageRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * transition, listener, thumbnail and load call super.a with a typed argument, so Java chooses
     * the matching superclass overload by the parameter's static type.
     */
    public ImageRequestBuilder<TranscodeType> transition(
            n<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> listener(
            e<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> thumbnail(
            l<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
    }

    /**
     * The float overload is chosen over the l overload only by argument type. Passing a float
     * literal selects this one.
     */
    public ImageRequestBuilder<TranscodeType> thumbnail(
            float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    /**
     * A model whose static type is Object lands here even if its runtime type is String, Uri or
     * File, since overloads are resolved at compile time.
     */
    public ImageRequestBuilder<TranscodeType> load(Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.a(string);
    }

    public ImageRequestBuilder<TranscodeType> load(Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.a(uri);
    }

    public ImageRequestBuilder<TranscodeType> load(File file) {
        return (ImageRequestBuilder<TranscodeType>) super.a(file);
    }

    /**
     * Takes a boxed Integer, so a null resource id can reach the superclass. Whatever happens then
     * depends on super.a.
     */
    public ImageRequestBuilder<TranscodeType> load(
            Integer resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    @Deprecated
    public ImageRequestBuilder<TranscodeType> load(URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.a(url);
    }

    public ImageRequestBuilder<TranscodeType> load(byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    /**
     * Calls super.b(), because this.b() calls copy() and would recurse.
     */
    @CheckResult
    public ImageRequestBuilder<TranscodeType> copy() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }
}
