package xyz.calderix.www.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;

import com.bumptech.glide.d.b.h;
import com.bumptech.glide.d.n;
import com.bumptech.glide.g.f;

/**
 * ImageOptions 链式调用类
 *
 * @see ImageRequestBuilder
 */
public final class ImageOptions extends f implements Cloneable {


    /**
     * Lazily built shared instances for the static getters. Each is created once on first request
     * and then handed to every caller, so callers must not expect a private copy.
     */
    private static ImageOptions centerCropOptions;
    private static ImageOptions fitCenterOptions;
    private static ImageOptions centerInsideOptions;
    private static ImageOptions circleCropOptions;
    private static ImageOptions noTransformOptions;
    private static ImageOptions noAnimationOptions;

    /**
     * This and the other one-letter overrides return the base type f. The named methods declare
     * ImageOptions instead, so chained calls keep the subclass type.
     */
    @Override
    @CheckResult
    public f a(Resources.Theme theme) {
        return this.theme(theme);
    }

    @Override
    @CheckResult
    public f a(f options) {
        return this.apply(options);
    }

    @Override
    @CheckResult
    public f a(Class resourceClass, n transformation) {
        return this.transform(resourceClass,transformation);
    }

    @Override
    @CheckResult
    public f a(n[] transformations) {
        return this.transforms(transformations);
    }

    @Override
    @CheckResult
    public f b(float sizeMultiplier) {
        return this.sizeMultiplier(sizeMultiplier);
    }

    @Override
    @CheckResult
    public f b(int width, int height) {
        return this.override(width,height);
    }

    @Override
    @CheckResult
    public f b(long frame) {
        return this.frame(frame);
    }

    @Override
    @CheckResult
    public f b(Bitmap.CompressFormat format) {
        return this.encodeFormat(format);
    }

    @Override
    @CheckResult
    public f b(h strategy) {
        return this.diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    public f b(com.bumptech.glide.d.b_2 format) {
        return this.decodeFormat(format);
    }

    @Override
    @CheckResult
    public f b(com.bumptech.glide.d.d.a.n strategy) {
        return this.downsample(strategy);
    }

    @Override
    @CheckResult
    public f b(com.bumptech.glide.d.h option) {
        return this.option(option);
    }

    @Override
    @CheckResult
    public f b(com.bumptech.glide.d.j option, Object value) {
        return this.set(option,value);
    }

    @Override
    @CheckResult
    public f b(n transformation) {
        return this.transform(transformation);
    }

    @Override
    @CheckResult
    public f b(com.bumptech.glide.j priority) {
        return this.priority( priority);
    }

    @Override
    @CheckResult
    public f b(Class resourceClass) {
        return this.resourceClass(resourceClass);
    }

    @Override
    @CheckResult
    public f b(Class resourceClass, n transformation) {
        return this.optionalTransform(resourceClass,transformation);
    }

    @Override
    @CheckResult
    public f b(boolean skip) {
        return this.skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    public f c(Drawable drawable) {
        return this.placeholder(drawable);
    }

    @Override
    @CheckResult
    public f c(n transformation) {
        return this.optionalTransform(transformation);
    }

    @Override
    @CheckResult
    public f c(boolean only) {
        return this.onlyRetrieveFromCache(only);
    }

    /**
     * Returns the result of copy() and never throws CloneNotSupportedException itself, even though
     * the signature declares it.
     */
    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        return this.copy();
    }

    @Override
    @CheckResult
    public f d(Drawable drawable) {
        return this.fallback(drawable);
    }

    @Override
    @CheckResult
    public f d(boolean animationPool) {
        return this.useAnimationPool(animationPool);
    }

    @Override
    @CheckResult
    public f e(Drawable drawable) {
        return this.error(drawable);
    }

    @Override
    @CheckResult
    public f f(int id) {
        return this.placeholderId( id);
    }

    /**
     * The no-argument g() and clone() both end in copy(), so the two give the same result.
     */
    @Override
    @CheckResult
    public f g() {
        return this.copy();
    }

    @Override
    @CheckResult
    public f g(int id) {
        return this.fallbackId(id);
    }

    @Override
    @CheckResult
    public f h(int id) {
        return this.errorId( id);
    }

    @Override
    @CheckResult
    public f i(int timeout) {
        return this.timeout(timeout);
    }

    @Override
    @CheckResult
    public f j(int quality) {
        return this.encodeQuality(quality);
    }

    @Override
    @CheckResult
    public f k() {
        return this.dontTransform();
    }

    @Override
    @CheckResult
    public f k(int retries) {
        return this.retry( retries);
    }

    @Override
    @CheckResult
    public f l() {
        return this.dontAnimate();
    }

    @Override
    @CheckResult
    public f m() {
        return this.centerCrop();
    }

    @Override
    @CheckResult
    public f n() {
        return this.fitCenter();
    }

    @Override
    @CheckResult
    public f o() {
        return this.centerCropNoOverride();
    }

    @Override
    @CheckResult
    public f p() {
        return this.circleCrop();
    }

    @Override
    @CheckResult
    public f q() {
        return this.fitCenterNoOverride();
    }

    @Override
    @CheckResult
    public f r() {
        return this.centerInside();
    }

    @Override
    @CheckResult
    public f s() {
        return this.circleCropNoOverride();
    }

    @Override
    @CheckResult
    public f t() {
        return this.noTransform();
    }

    @Override
    @CheckResult
    public f u() {
        return this.noAnimation();
    }

    @Override
    public f v() {
        return this.lockedCopy();
    }

    @Override
    public f w() {
        return this.lock();
    }

    /**
     * Applies a multiplier to the thumbnail image size.
     */
    @CheckResult
    public static ImageOptions sizeMultiplierOf(float sizeMultiplier) {
        // Each static factory starts from a new ImageOptions, so two calls never share state. The
        // shared instances come only from the get...Options methods.
        return new ImageOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * Set diskCacheStrategy.
     */
    @CheckResult
    public static ImageOptions diskCacheStrategyOf(h diskCacheStrategy) {
        return new ImageOptions().diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Set priority.
     */
    @CheckResult
    public static ImageOptions priorityOf(com.bumptech.glide.j priority) {
        return new ImageOptions().priority(priority);
    }

    /**
     * Set placeholder.
     */
    @CheckResult
    public static ImageOptions placeholderOf(Drawable placeholder) {
        return new ImageOptions().placeholder(placeholder);
    }

    /**
     * Set placeholder id.
     */
    @CheckResult
    public static ImageOptions placeholderIdOf(int placeholderId) {
        return new ImageOptions().placeholderId(placeholderId);
    }

    /**
     * Set error.
     */
    @CheckResult
    public static ImageOptions errorOf(Drawable error) {
        return new ImageOptions().error(error);
    }

    /**
     * Set error id.
     */
    @CheckResult
    public static ImageOptions errorIdOf(int errorId) {
        return new ImageOptions().errorId(errorId);
    }

    /**
     * Set useAnimationPool.
     */
    @CheckResult
    public static ImageOptions useAnimationPoolOf(boolean useAnimationPool) {
        return new ImageOptions().useAnimationPool(useAnimationPool);
    }

    /**
     * Override requested width and height.
     */
    @CheckResult
    public static ImageOptions overrideOf(int width, int height) {
        return new ImageOptions().override(width, height);
    }

    /**
     * Set timeout.
     */
    @CheckResult
    public static ImageOptions timeoutOf(int timeout) {
        return new ImageOptions().timeout(timeout);
    }

    /**
     * Set option.
     */
    @CheckResult
    public static ImageOptions optionOf(com.bumptech.glide.d.h option) {
        return new ImageOptions().option(option);
    }

    /**
     * Shared locked options built with centerCropNoOverride().
     */
    @CheckResult
    public static ImageOptions getCenterCropOptions() {
        // The null check and the assignment are two separate steps with no synchronization. Two
        // threads arriving together may each build an instance, and the last one assigned is kept.
        if (centerCropOptions == null) {
            // lock() is applied last, after the transform, so the instance kept in the static
            // field is the one returned by lock().
            centerCropOptions = new ImageOptions().centerCropNoOverride().lock();
        }
        return centerCropOptions;
    }

    /**
     * Shared locked options built with fitCenterNoOverride().
     */
    @CheckResult
    public static ImageOptions getFitCenterOptions() {
        if (fitCenterOptions == null) {
            fitCenterOptions = new ImageOptions().fitCenterNoOverride().lock();
        }
        return fitCenterOptions;
    }

    /**
     * Shared locked options built with centerCrop().
     */
    @CheckResult
    public static ImageOptions getCenterInsideOptions() {
        if (centerInsideOptions == null) {
            // The field name says centerInside, but the chain actually calls centerCrop(), as
            // stated above. The shared object follows the code, not the name.
            centerInsideOptions = new ImageOptions().centerCrop().lock();
        }
        return centerInsideOptions;
    }

    /**
     * Shared locked options built with circleCropNoOverride().
     */
    @CheckResult
    public static ImageOptions getCircleCropOptions() {
        if (circleCropOptions == null) {
            circleCropOptions = new ImageOptions().circleCropNoOverride().lock();
        }
        return circleCropOptions;
    }

    /**
     * Set transform.
     */
    @CheckResult
    public static ImageOptions transformOf(n<Bitmap> transform) {
        // Accepts only a Bitmap transformation. For other resource types, use the instance
        // transform(Class, n) instead.
        return new ImageOptions().transform(transform);
    }

    /**
     * Shared locked options built with noTransform().
     */
    @CheckResult
    public static ImageOptions getNoTransformOptions() {
        if (noTransformOptions == null) {
            noTransformOptions = new ImageOptions().noTransform().lock();
        }
        return noTransformOptions;
    }

    /**
     * Set key.
     */
    @CheckResult
    public static <T> ImageOptions setOf(com.bumptech.glide.d.j<T> key, T value) {
        // The generic T ties the value's type to the key's type at compile time. A mismatched pair
        // will not compile through this method.
        return new ImageOptions().set(key, value);
    }

    /**
     * Set resourceClass.
     */
    @CheckResult
    public static ImageOptions resourceClassOf(Class<?> resourceClass) {
        return new ImageOptions().resourceClass(resourceClass);
    }

    /**
     * Set decodeFormat.
     */
    @CheckResult
    public static ImageOptions decodeFormatOf(com.bumptech.glide.d.b_2 format) {
        return new ImageOptions().decodeFormat(format);
    }

    /**
     * Set frame.
     */
    @CheckResult
    public static ImageOptions frameOf(long frameTimeMicros) {
        // The parameter is a frame time in microseconds, as its name states. It is passed on
        // unchanged.
        return new ImageOptions().frame(frameTimeMicros);
    }

    /**
     * Set downsample.
     */
    @CheckResult
    public static ImageOptions downsampleOf(com.bumptech.glide.d.d.a.n downsampleStrategy) {
        return new ImageOptions().downsample(downsampleStrategy);
    }

    /**
     * Set retry.
     */
    @CheckResult
    public static ImageOptions retryOf(int maxRetries) {
        return new ImageOptions().retry(maxRetries);
    }

    /**
     * Set encodeQuality.
     */
    @CheckResult
    public static ImageOptions encodeQualityOf(int encodeQuality) {
        return new ImageOptions().encodeQuality(encodeQuality);
    }

    /**
     * Set encodeFormat.
     */
    @CheckResult
    public static ImageOptions encodeFormatOf(Bitmap.CompressFormat encodeFormat) {
        return new ImageOptions().encodeFormat(encodeFormat);
    }

    /**
     * Shared locked options built with noAnimation().
     */
    @CheckResult
    public static ImageOptions getNoAnimationOptions() {
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImageOptions().noAnimation().lock();
        }
        return noAnimationOptions;
    }

    @CheckResult
    public final ImageOptions sizeMultiplier(float sizeMultiplier) {
        // The cast assumes the superclass returns an object whose runtime type is ImageOptions. If
        // it ever returns another f, this line throws ClassCastException. The same holds for every
        // cast below.
        return (ImageOptions) super.b(sizeMultiplier);
    }

    @CheckResult
    public final ImageOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageOptions) super.b(skipMemoryCache);
    }

    @CheckResult
    public final ImageOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageOptions) super.c(onlyRetrieveFromCache);
    }

    @CheckResult
    public final ImageOptions diskCacheStrategy(h diskCacheStrategy) {
        return (ImageOptions) super.b(diskCacheStrategy);
    }

    @CheckResult
    public final ImageOptions priority(com.bumptech.glide.j priority) {
        return (ImageOptions) super.b(priority);
    }

    @CheckResult
    public final ImageOptions placeholder(Drawable drawable) {
        return (ImageOptions) super.c(drawable);
    }

    @CheckResult
    public final ImageOptions placeholderId(int placeholderId) {
        return (ImageOptions) super.f(placeholderId);
    }

    @CheckResult
    public final ImageOptions fallback(Drawable drawable) {
        return (ImageOptions) super.d(drawable);
    }

    @CheckResult
    public final ImageOptions fallbackId(int fallbackId) {
        return (ImageOptions) super.g(fallbackId);
    }

    @CheckResult
    public final ImageOptions error(Drawable drawable) {
        return (ImageOptions) super.e(drawable);
    }

    @CheckResult
    public final ImageOptions errorId(int errorId) {
        return (ImageOptions) super.h(errorId);
    }

    @CheckResult
    public final ImageOptions theme(Resources.Theme theme) {
        return (ImageOptions) super.a(theme);
    }

    @CheckResult
    public final ImageOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageOptions) super.d(useAnimationPool);
    }

    @CheckResult
    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.b(width, height);
    }

    @CheckResult
    public final ImageOptions timeout(int timeout) {
        return (ImageOptions) super.i(timeout);
    }

    @CheckResult
    public final ImageOptions option(com.bumptech.glide.d.h option) {
        return (ImageOptions) super.b(option);
    }

    @CheckResult
    public final ImageOptions copy() {
        // Calls super.g() rather than this.g(), because this.g() calls copy() and would recurse.
        return (ImageOptions) super.g();
    }

    @CheckResult
    public final <T> ImageOptions set(com.bumptech.glide.d.j<T> option, T value) {
        return (ImageOptions) super.b(option, value);
    }

    @CheckResult
    public final ImageOptions resourceClass(Class<?> resourceClass) {
        return (ImageOptions) super.b(resourceClass);
    }

    @CheckResult
    public final ImageOptions encodeFormat(Bitmap.CompressFormat encodeFormat) {
        return (ImageOptions) super.b(encodeFormat);
    }

    @CheckResult
    public final ImageOptions encodeQuality(int encodeQuality) {
        return (ImageOptions) super.j(encodeQuality);
    }

    @CheckResult
    public final ImageOptions frame(long frameTimeMicros) {
        return (ImageOptions) super.b(frameTimeMicros);
    }

    @CheckResult
    public final ImageOptions decodeFormat(com.bumptech.glide.d.b_2 decodeFormat) {
        return (ImageOptions) super.b(decodeFormat);
    }

    @CheckResult
    public final ImageOptions dontTransform() {
        return (ImageOptions) super.k();
    }

    @CheckResult
    public final ImageOptions downsample(com.bumptech.glide.d.d.a.n downsampleStrategy) {
        return (ImageOptions) super.b(downsampleStrategy);
    }

    @CheckResult
    public final ImageOptions retry(int maxRetries) {
        return (ImageOptions) super.k(maxRetries);
    }

    @CheckResult
    public final ImageOptions dontAnimate() {
        return (ImageOptions) super.l();
    }

    @CheckResult
    public final ImageOptions centerCrop() {
        return (ImageOptions) super.m();
    }

    @CheckResult
    public final ImageOptions fitCenter() {
        return (ImageOptions) super.n();
    }

    @CheckResult
    public final ImageOptions centerCropNoOverride() {
        return (ImageOptions) super.o();
    }

    @CheckResult
    public final ImageOptions circleCrop() {
        return (ImageOptions) super.p();
    }

    @CheckResult
    public final ImageOptions fitCenterNoOverride() {
        return (ImageOptions) super.q();
    }

    @CheckResult
    public final ImageOptions centerInside() {
        return (ImageOptions) super.r();
    }

    @CheckResult
    public final ImageOptions circleCropNoOverride() {
        return (ImageOptions) super.s();
    }

    @CheckResult
    public final ImageOptions transform(n<Bitmap> transformation) {
        return (ImageOptions) super.b(transformation);
    }

    @SafeVarargs
    @CheckResult
    public final ImageOptions transforms(n<Bitmap>... transformations) {
        // An empty varargs call passes a zero-length array, not null.
        return (ImageOptions) super.a(transformations);
    }

    @CheckResult
    public final ImageOptions optionalTransform(n<Bitmap> transformation) {
        return (ImageOptions) super.c(transformation);
    }

    @CheckResult
    public final <T> ImageOptions transform(Class<T> resourceClass, n<T> transformation) {
        return (ImageOptions) super.a(resourceClass, transformation);
    }

    @CheckResult
    public final <T> ImageOptions optionalTransform(Class<T> resourceClass, n<T> transformation) {
        return (ImageOptions) super.b(resourceClass, transformation);
    }

    @CheckResult
    public final ImageOptions noTransform() {
        return (ImageOptions) super.t();
    }

    @CheckResult
    public final ImageOptions noAnimation() {
        return (ImageOptions) super.u();
    }

    @CheckResult
    public final ImageOptions apply(f options) {
        // Calls super.a(options) directly, because this.a(f) calls apply() and would otherwise
        // loop.
        return (ImageOptions) super.a(options);
    }

    public final ImageOptions lockedCopy() {
        return (ImageOptions) super.v();
    }

    public final ImageOptions lock() {
        return (ImageOptions) super.w();
    }
}
