/*
 * Provides a Glide RequestOptions subtype whose setters return ImageOptions, so chained calls keep
 * this type and can use entry points such as placeholderId, option, resourceClass and noTransform.
 * The static ...Of factories each start from a new, unlocked instance and apply one setting. The
 * static get...Options methods build one locked instance per preset on their first call and return
 * that same object on every later call. Each instance method forwards to a superclass call and
 * casts the result back, and ImageRequestBuilder chains these methods to replace its own request
 * options.
 */
package xyz.calderix.www.base;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * ImageOptions 链式调用类
 *
 * @see ImageRequestBuilder
 */
public final class ImageOptions extends RequestOptions implements Cloneable {


    /**
     * Cached presets, one per get...Options method, each null until its getter first runs and
     * locked once built. Every caller of a getter receives the same object, so these instances are
     * meant to be read or copied, not changed.
     */
    private static ImageOptions centerCropOptions;
    private static ImageOptions fitCenterOptions;
    private static ImageOptions centerInsideOptions;
    private static ImageOptions circleCropOptions;
    private static ImageOptions noTransformOptions;
    private static ImageOptions noAnimationOptions;

    /**
     * Applies a multiplier to the thumbnail image size.
     */
    @CheckResult
    public static ImageOptions sizeMultiplierOf(float sizeMultiplier) {
        // Each ...Of factory builds a fresh instance, so the result can be chained further without
        // touching anyone else's options. Glide rejects multipliers outside 0 to 1; for example,
        // 0.5 against a 400x300 target loads at 200x150.
        return new ImageOptions().sizeMultiplier(sizeMultiplier);
    }

    /**
     * Set diskCacheStrategy.
     */
    @CheckResult
    public static ImageOptions diskCacheStrategyOf(DiskCacheStrategy diskCacheStrategy) {
        return new ImageOptions().diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Set priority.
     */
    @CheckResult
    public static ImageOptions priorityOf(Priority priority) {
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
        // Takes an Android drawable resource id; the instance placeholderId maps it onto the int
        // overload of super.placeholder, keeping it apart from the Drawable form.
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
        // Same mapping as placeholderIdOf, through the int overload of super.error.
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
        // The timeout is passed on unchanged; Glide applies it in milliseconds to its HTTP loads.
        return new ImageOptions().timeout(timeout);
    }

    /**
     * Set option.
     */
    @CheckResult
    public static ImageOptions optionOf(Key option) {
        // The key does not go through any method named option in the superclass: the instance
        // option() calls super.signature, so the key becomes the request signature.
        return new ImageOptions().option(option);
    }

    /**
     * Shared locked options built with centerCropNoOverride().
     */
    @CheckResult
    public static ImageOptions getCenterCropOptions() {
        // Lazy creation: the first call builds and locks the instance, and later calls return the
        // cached one without rebuilding it.
        if (centerCropOptions == null) {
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
            // Same lazy pattern, built from fitCenterNoOverride, which reaches optionalFitCenter.
            fitCenterOptions = new ImageOptions().fitCenterNoOverride().lock();
        }
        return fitCenterOptions;
    }

    /**
     * Shared locked options built with centerInside().
     */
    @CheckResult
    public static ImageOptions getCenterInsideOptions() {
        if (centerInsideOptions == null) {
            // This class wraps no optional form of centerInside, so this preset uses the regular
            // centerInside.
            centerInsideOptions = new ImageOptions().centerInside().lock();
        }
        return centerInsideOptions;
    }

    /**
     * Shared locked options built with circleCropNoOverride().
     */
    @CheckResult
    public static ImageOptions getCircleCropOptions() {
        if (circleCropOptions == null) {
            // Same lazy pattern, built from circleCropNoOverride, which reaches
            // optionalCircleCrop.
            circleCropOptions = new ImageOptions().circleCropNoOverride().lock();
        }
        return circleCropOptions;
    }

    /**
     * Set transform.
     */
    @CheckResult
    public static ImageOptions transformOf(Transformation<Bitmap> transform) {
        // Accepts only a Bitmap transformation. For other resource types, use the instance
        // transform(Class, Transformation) instead.
        return new ImageOptions().transform(transform);
    }

    /**
     * Shared locked options built with noTransform().
     */
    @CheckResult
    public static ImageOptions getNoTransformOptions() {
        if (noTransformOptions == null) {
            // noTransform calls super.dontTransform, so this preset clears transformations exactly
            // as dontTransform() would.
            noTransformOptions = new ImageOptions().noTransform().lock();
        }
        return noTransformOptions;
    }

    /**
     * Set key.
     */
    @CheckResult
    public static <T> ImageOptions setOf(Option<T> key, T value) {
        // The type parameter ties value to the option at compile time; for example, an
        // Option<Boolean> only accepts a Boolean value.
        return new ImageOptions().set(key, value);
    }

    /**
     * Set resourceClass.
     */
    @CheckResult
    public static ImageOptions resourceClassOf(Class<?> resourceClass) {
        // resourceClass forwards to super.decode, which sets the class the decoded resource is
        // loaded as.
        return new ImageOptions().resourceClass(resourceClass);
    }

    /**
     * Set decodeFormat.
     */
    @CheckResult
    public static ImageOptions decodeFormatOf(DecodeFormat format) {
        // decodeFormat forwards to super.format.
        return new ImageOptions().decodeFormat(format);
    }

    /**
     * Set frame.
     */
    @CheckResult
    public static ImageOptions frameOf(long frameTimeMicros) {
        // frameTimeMicros is in microseconds, and Glide uses it to pick which video frame to
        // decode; for example, 2000000 asks for the frame near the two-second mark.
        return new ImageOptions().frame(frameTimeMicros);
    }

    /**
     * Set downsample.
     */
    @CheckResult
    public static ImageOptions downsampleOf(DownsampleStrategy downsampleStrategy) {
        return new ImageOptions().downsample(downsampleStrategy);
    }

    /**
     * Override requested width and height with one size.
     */
    @CheckResult
    public static ImageOptions overrideOf(int size) {
        // One value for both sides: overrideOf(200) asks for 200x200, the same as overrideOf(200,
        // 200).
        return new ImageOptions().override(size);
    }

    /**
     * Set encodeQuality.
     */
    @CheckResult
    public static ImageOptions encodeQualityOf(int encodeQuality) {
        // Glide accepts quality values from 0 to 100 for the encoded result and rejects others.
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
     * Shared locked options built with dontAnimate().
     */
    @CheckResult
    public static ImageOptions getNoAnimationOptions() {
        // Same lazy pattern as the other presets, built from dontAnimate.
        if (noAnimationOptions == null) {
            noAnimationOptions = new ImageOptions().dontAnimate().lock();
        }
        return noAnimationOptions;
    }

    /**
     * Narrowing the return type lets a chain such as sizeMultiplierOf(0.5f).priority(p) stay an
     * ImageOptions without casts at the call site.
     */
    @CheckResult
    public final ImageOptions sizeMultiplier(float sizeMultiplier) {
        // The cast assumes the superclass returns an object whose runtime type is ImageOptions. If
        // it ever returns another RequestOptions, this line throws ClassCastException. The same holds for every
        // cast below.
        return (ImageOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @CheckResult
    public final ImageOptions skipMemoryCache(boolean skipMemoryCache) {
        return (ImageOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @CheckResult
    public final ImageOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (ImageOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @CheckResult
    public final ImageOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (ImageOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    @CheckResult
    public final ImageOptions priority(Priority priority) {
        return (ImageOptions) super.priority(priority);
    }

    @CheckResult
    public final ImageOptions placeholder(Drawable drawable) {
        return (ImageOptions) super.placeholder(drawable);
    }

    /**
     * The name differs from the superclass's placeholder(int) so the id and Drawable forms read as
     * separate calls; the value still reaches super.placeholder.
     */
    @CheckResult
    public final ImageOptions placeholderId(int placeholderId) {
        return (ImageOptions) super.placeholder(placeholderId);
    }

    @CheckResult
    public final ImageOptions fallback(Drawable drawable) {
        return (ImageOptions) super.fallback(drawable);
    }

    @CheckResult
    public final ImageOptions fallbackId(int fallbackId) {
        return (ImageOptions) super.fallback(fallbackId);
    }

    @CheckResult
    public final ImageOptions error(Drawable drawable) {
        return (ImageOptions) super.error(drawable);
    }

    @CheckResult
    public final ImageOptions errorId(int errorId) {
        return (ImageOptions) super.error(errorId);
    }

    @CheckResult
    public final ImageOptions theme(Resources.Theme theme) {
        return (ImageOptions) super.theme(theme);
    }

    @CheckResult
    public final ImageOptions useAnimationPool(boolean useAnimationPool) {
        return (ImageOptions) super.useAnimationPool(useAnimationPool);
    }

    @CheckResult
    public final ImageOptions override(int width, int height) {
        return (ImageOptions) super.override(width, height);
    }

    @CheckResult
    public final ImageOptions timeout(int timeout) {
        return (ImageOptions) super.timeout(timeout);
    }

    @CheckResult
    public final ImageOptions option(Key option) {
        // Glide folds the signature into its cache key, so changing this key makes a load a
        // separate cache entry.
        return (ImageOptions) super.signature(option);
    }

    @CheckResult
    public final ImageOptions copy() {
        // Returns super.clone(), which Glide hands back unlocked, so copy() is the way to get a
        // changeable instance from a locked preset.
        return (ImageOptions) super.clone();
    }

    @CheckResult
    public final <T> ImageOptions set(Option<T> option, T value) {
        return (ImageOptions) super.set(option, value);
    }

    @CheckResult
    public final ImageOptions resourceClass(Class<?> resourceClass) {
        return (ImageOptions) super.decode(resourceClass);
    }

    @CheckResult
    public final ImageOptions encodeFormat(Bitmap.CompressFormat encodeFormat) {
        return (ImageOptions) super.encodeFormat(encodeFormat);
    }

    @CheckResult
    public final ImageOptions encodeQuality(int encodeQuality) {
        return (ImageOptions) super.encodeQuality(encodeQuality);
    }

    @CheckResult
    public final ImageOptions frame(long frameTimeMicros) {
        return (ImageOptions) super.frame(frameTimeMicros);
    }

    @CheckResult
    public final ImageOptions decodeFormat(DecodeFormat decodeFormat) {
        return (ImageOptions) super.format(decodeFormat);
    }

    @CheckResult
    public final ImageOptions dontTransform() {
        // dontTransform and noTransform are two names for the same superclass call.
        return (ImageOptions) super.dontTransform();
    }

    @CheckResult
    public final ImageOptions downsample(DownsampleStrategy downsampleStrategy) {
        return (ImageOptions) super.downsample(downsampleStrategy);
    }

    @CheckResult
    public final ImageOptions override(int size) {
        return (ImageOptions) super.override(size);
    }

    @CheckResult
    public final ImageOptions dontAnimate() {
        return (ImageOptions) super.dontAnimate();
    }

    @CheckResult
    public final ImageOptions centerCrop() {
        return (ImageOptions) super.centerCrop();
    }

    @CheckResult
    public final ImageOptions fitCenter() {
        return (ImageOptions) super.fitCenter();
    }

    @CheckResult
    public final ImageOptions centerCropNoOverride() {
        // Each NoOverride method maps to Glide's optional form of the transformation, which is
        // applied only to resource types it can handle rather than being required for every type.
        return (ImageOptions) super.optionalCenterCrop();
    }

    @CheckResult
    public final ImageOptions circleCrop() {
        return (ImageOptions) super.circleCrop();
    }

    @CheckResult
    public final ImageOptions fitCenterNoOverride() {
        return (ImageOptions) super.optionalFitCenter();
    }

    @CheckResult
    public final ImageOptions centerInside() {
        return (ImageOptions) super.centerInside();
    }

    @CheckResult
    public final ImageOptions circleCropNoOverride() {
        return (ImageOptions) super.optionalCircleCrop();
    }

    @CheckResult
    public final ImageOptions transform(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.transform(transformation);
    }

    @SafeVarargs
    @CheckResult
    public final ImageOptions transforms(Transformation<Bitmap>... transformations) {
        // Glide combines the given transformations and applies them in the order passed.
        return (ImageOptions) super.transforms(transformations);
    }

    @CheckResult
    public final ImageOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (ImageOptions) super.optionalTransform(transformation);
    }

    @CheckResult
    public final <T> ImageOptions transform(Class<T> resourceClass, Transformation<T> transformation) {
        // Binds the transformation to one resource class; for example, transform(Bitmap.class, t)
        // affects only Bitmap results.
        return (ImageOptions) super.transform(resourceClass, transformation);
    }

    @CheckResult
    public final <T> ImageOptions optionalTransform(Class<T> resourceClass, Transformation<T> transformation) {
        return (ImageOptions) super.optionalTransform(resourceClass, transformation);
    }

    @CheckResult
    public final ImageOptions noTransform() {
        return (ImageOptions) super.dontTransform();
    }

    @CheckResult
    public final ImageOptions apply(RequestOptions options) {
        // apply merges another RequestOptions into this one; ImageRequestBuilder calls it when its
        // current options are not yet an ImageOptions.
        return (ImageOptions) super.apply(options);
    }

    public final ImageOptions lockedCopy() {
        // Calls autoClone rather than clone: Glide locks the instance, and later setters then work
        // on a copy instead of throwing.
        return (ImageOptions) super.autoClone();
    }

    public final ImageOptions lock() {
        // After lock, Glide throws on further changes to this instance, which keeps the shared
        // presets fixed; copy() gives a changeable instance.
        return (ImageOptions) super.lock();
    }
}
