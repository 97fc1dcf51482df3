/*
 * Extends Glide's RequestBuilder so that option setters, loads, listeners and thumbnails all
 * return ImageRequestBuilder and chain without casts. Option setters route through ImageOptions
 * and store their result in the inherited requestOptions field, which is the state every setter on
 * one builder shares. apply, transition, listener, thumbnail, the load overloads and copy delegate
 * to the superclass and only narrow the return type. Both constructors are package-private, so
 * builders are created only from within this package.
 */
package xyz.calderix.www.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * 链式调用类
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {


    /**
     * Starts a builder of another transcode type from an existing builder; getDownloadOnlyRequest
     * uses it with File.class and this.
     */
    ImageRequestBuilder(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * Binds the builder to a Glide instance and a RequestManager; transcodeClass fixes the type a
     * load resolves to, for example Bitmap.class or Drawable.class.
     */
    ImageRequestBuilder(Glide glide, RequestManager requestManager,
                        Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Builds a new File-typed builder from this one, then applies DOWNLOAD_ONLY_OPTIONS to it. The
     * unchecked cast relies on apply() returning the same builder it was called on.
     */
    @Override
    @CheckResult
    protected ImageRequestBuilder<File> getDownloadOnlyRequest() {
        // Narrowing the return type keeps File requests inside this class, so
        // ImageRequestBuilder's setters stay available on them.
        return (ImageRequestBuilder<File>) new ImageRequestBuilder<>(
                File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    /**
     * Every option setter below follows one pattern. If getMutableOptions() is already an
     * ImageOptions, its named setter is used directly. Otherwise the current requestOptions are
     * copied into a new ImageOptions through apply() before the setter runs. Either way the result
     * replaces requestOptions, and this is returned so calls can be chained.
     */
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(
            float sizeMultiplier) {
        // The instanceof test is on getMutableOptions(), while the else branch wraps
        // requestOptions. The branch taken depends on what getMutableOptions() returns.
        if (getMutableOptions() instanceof ImageOptions) {
            // Assigning the setter's return value back matters: it becomes the builder's options,
            // and dropping it would leave requestOptions unchanged whenever the setter returns a
            // different object.
            requestOptions = ((ImageOptions) getMutableOptions()).sizeMultiplier(sizeMultiplier);
        } else {
            // Wrapping through apply(requestOptions) carries the existing settings into the new
            // ImageOptions. Without it, earlier settings would be lost when they are replaced.
            requestOptions =
                    new ImageOptions().apply(requestOptions).sizeMultiplier(sizeMultiplier);
        }
        // Returning this, not a copy, means every setter changes this builder in place; call
        // copy() first to branch one builder into two requests.
        return this;
    }

    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean skipMemoryCache) {
        if (getMutableOptions() instanceof ImageOptions) {
            // skipMemoryCache(true) makes Glide bypass the memory cache for this load; disk
            // caching is controlled separately through diskCacheStrategy.
            requestOptions = ((ImageOptions) getMutableOptions()).skipMemoryCache(skipMemoryCache);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).skipMemoryCache(skipMemoryCache);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(
            boolean onlyRetrieveFromCache) {
        if (getMutableOptions() instanceof ImageOptions) {
            // When true, Glide serves the load only from its caches and fails instead of fetching
            // the source.
            requestOptions = ((ImageOptions) getMutableOptions()).onlyRetrieveFromCache(onlyRetrieveFromCache);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).onlyRetrieveFromCache(onlyRetrieveFromCache);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).diskCacheStrategy(diskCacheStrategy);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).diskCacheStrategy(diskCacheStrategy);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> priority(Priority priority) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).priority(priority);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).priority(priority);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).placeholder(drawable);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).placeholder(drawable);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> placeholderId(int resourceId) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Goes through ImageOptions.placeholderId, which reaches the int overload of
            // super.placeholder.
            requestOptions = ((ImageOptions) getMutableOptions()).placeholderId(resourceId);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).placeholderId(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fallback(Drawable drawable) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Glide shows the fallback when the model is null, while the error drawable covers
            // loads that fail.
            requestOptions = ((ImageOptions) getMutableOptions()).fallback(drawable);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).fallback(drawable);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fallbackId(int resourceId) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Goes through ImageOptions.fallbackId, which reaches the int overload of
            // super.fallback.
            requestOptions = ((ImageOptions) getMutableOptions()).fallbackId(resourceId);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).fallbackId(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> error(Drawable drawable) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).error(drawable);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).error(drawable);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> errorId(int resourceId) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Goes through ImageOptions.errorId, which reaches the int overload of super.error.
            requestOptions = ((ImageOptions) getMutableOptions()).errorId(resourceId);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).errorId(resourceId);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> theme(Resources.Theme theme) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Glide uses this theme when it resolves drawable resource ids, such as those given to
            // placeholderId or errorId.
            requestOptions = ((ImageOptions) getMutableOptions()).theme(theme);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).theme(theme);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean useAnimationPool) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).useAnimationPool(useAnimationPool);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).useAnimationPool(useAnimationPool);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Sets a fixed target size in pixels instead of the view's measured size; for example,
            // override(300, 200) loads for 300x200.
            requestOptions = ((ImageOptions) getMutableOptions()).override(width, height);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).override(width, height);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> timeout(int timeout) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).timeout(timeout);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).timeout(timeout);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> option(Key option) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Goes through ImageOptions.option, which sets the signature, so a different key makes
            // Glide treat the load as a separate cache entry.
            requestOptions = ((ImageOptions) getMutableOptions()).option(option);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).option(option);
        }
        return this;
    }

    public <T> ImageRequestBuilder<TranscodeType> set(Option<T> option, T value) {
        if (getMutableOptions() instanceof ImageOptions) {
            // The value's type must match the Option's type parameter, and the compiler checks
            // this at each call.
            requestOptions = ((ImageOptions) getMutableOptions()).set(option, value);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).set(option, value);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> resourceClass(Class<?> resourceClass) {
        if (getMutableOptions() instanceof ImageOptions) {
            // resourceClass ends in super.decode, reached through ImageOptions.resourceClass.
            requestOptions = ((ImageOptions) getMutableOptions()).resourceClass(resourceClass);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).resourceClass(resourceClass);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> encodeFormat(Bitmap.CompressFormat encodeFormat) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).encodeFormat(encodeFormat);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).encodeFormat(encodeFormat);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> encodeQuality(int encodeQuality) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).encodeQuality(encodeQuality);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).encodeQuality(encodeQuality);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> frame(long frameTimeMicros) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).frame(frameTimeMicros);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).frame(frameTimeMicros);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> decodeFormat(DecodeFormat decodeFormat) {
        if (getMutableOptions() instanceof ImageOptions) {
            // decodeFormat ends in super.format; for example, DecodeFormat.PREFER_RGB_565 trades
            // color depth for memory.
            requestOptions = ((ImageOptions) getMutableOptions()).decodeFormat(decodeFormat);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).decodeFormat(decodeFormat);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> dontTransform() {
        if (getMutableOptions() instanceof ImageOptions) {
            // This method and noTransform below end in the same superclass call,
            // super.dontTransform.
            requestOptions = ((ImageOptions) getMutableOptions()).dontTransform();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).dontTransform();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> downsample(DownsampleStrategy downsampleStrategy) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).downsample(downsampleStrategy);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).downsample(downsampleStrategy);
        }
        return this;
    }

    /**
     * size is passed on without any bounds check in this class.
     */
    public ImageRequestBuilder<TranscodeType> override(int size) {
        if (getMutableOptions() instanceof ImageOptions) {
            // For example, override(150) asks for the same size as override(150, 150).
            requestOptions = ((ImageOptions) getMutableOptions()).override(size);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).override(size);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerCrop() {
        if (getMutableOptions() instanceof ImageOptions) {
            // centerCrop, fitCenter, circleCrop and centerInside apply their transformation as
            // required, while the matching NoOverride methods use Glide's optional forms.
            requestOptions = ((ImageOptions) getMutableOptions()).centerCrop();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).centerCrop();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fitCenter() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).fitCenter();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).fitCenter();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerCropNoOverride() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).centerCropNoOverride();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).centerCropNoOverride();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> circleCrop() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).circleCrop();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).circleCrop();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> fitCenterNoOverride() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).fitCenterNoOverride();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).fitCenterNoOverride();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> centerInside() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).centerInside();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).centerInside();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> circleCropNoOverride() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).circleCropNoOverride();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).circleCropNoOverride();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> transform(
            Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Takes only a Bitmap transformation; for other resource types, use the overload that
            // also takes a Class.
            requestOptions = ((ImageOptions) getMutableOptions()).transform(transformation);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).transform(transformation);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> transforms(
            Transformation<Bitmap>... transformations) {
        if (getMutableOptions() instanceof ImageOptions) {
            // The varargs array reaches ImageOptions.transforms unchanged, so the transformations
            // keep the order the caller passed.
            requestOptions = ((ImageOptions) getMutableOptions()).transforms(transformations);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).transforms(transformations);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> optionalTransform(
            Transformation<Bitmap> transformation) {
        if (getMutableOptions() instanceof ImageOptions) {
            // An optional transformation skips resource types it cannot handle instead of failing
            // the load.
            requestOptions = ((ImageOptions) getMutableOptions()).optionalTransform(transformation);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).optionalTransform(transformation);
        }
        return this;
    }

    public <T> ImageRequestBuilder<TranscodeType> transform(Class<T> resourceClass,
                                                            Transformation<T> transformation) {
        if (getMutableOptions() instanceof ImageOptions) {
            // Binds the transformation to one resource class, for example Bitmap.class, and leaves
            // other resource types untouched.
            requestOptions = ((ImageOptions) getMutableOptions()).transform(resourceClass, transformation);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).transform(resourceClass, transformation);
        }
        return this;
    }

    public <T> ImageRequestBuilder<TranscodeType> optionalTransform(Class<T> resourceClass,
                                                                    Transformation<T> transformation) {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).optionalTransform(resourceClass, transformation);
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).optionalTransform(resourceClass, transformation);
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> noTransform() {
        if (getMutableOptions() instanceof ImageOptions) {
            requestOptions = ((ImageOptions) getMutableOptions()).noTransform();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).noTransform();
        }
        return this;
    }

    public ImageRequestBuilder<TranscodeType> noAnimation() {
        if (getMutableOptions() instanceof ImageOptions) {
            // noAnimation is a second name for dontAnimate; both end in ImageOptions.dontAnimate.
            requestOptions = ((ImageOptions) getMutableOptions()).dontAnimate();
        } else {
            requestOptions =
                    new ImageOptions().apply(requestOptions).dontAnimate();
        }
        return this;
    }

    /**
     * Unlike the setters above, apply and the methods after it do not touch requestOptions
     * directly. They delegate to the superclass and cast the result.
     */
    public ImageRequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        // Inside this method the parameter hides the inherited requestOptions field, so
        // super.apply receives the argument, not the field.
        return (ImageRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    /**
     * thumbnail and load pass a typed argument, so Java chooses the matching superclass overload by
     * the parameter's static type.
     */
    public ImageRequestBuilder<TranscodeType> transition(
            TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // Sets the transition Glide plays when the loaded resource is shown, for example a
        // cross-fade.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    public ImageRequestBuilder<TranscodeType> listener(
            RequestListener<TranscodeType> requestListener) {
        // Registers the callback that receives this request's success and failure results; calling
        // listener again replaces the earlier callback.
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    public ImageRequestBuilder<TranscodeType> thumbnail(
            RequestBuilder<TranscodeType> thumbnailRequest) {
        // Runs thumbnailRequest alongside the main request and shows its result until the main
        // load finishes.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    /**
     * The float overload is chosen over the RequestBuilder overload only by argument type. Passing a float
     * literal selects this one.
     */
    public ImageRequestBuilder<TranscodeType> thumbnail(
            float sizeMultiplier) {
        // For example, 0.25 first loads the same model at a quarter of the target size.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    public ImageRequestBuilder<TranscodeType> load(Object model) {
        // Each load overload sets the model and returns this builder, so options can still follow
        // the load call.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    public ImageRequestBuilder<TranscodeType> load(String string) {
        return (ImageRequestBuilder<TranscodeType>) super.load(string);
    }

    public ImageRequestBuilder<TranscodeType> load(Uri uri) {
        return (ImageRequestBuilder<TranscodeType>) super.load(uri);
    }

    public ImageRequestBuilder<TranscodeType> load(File file) {
        return (ImageRequestBuilder<TranscodeType>) super.load(file);
    }

    /**
     * Takes a boxed Integer, so a null resource id can reach the superclass. Whatever happens then
     * depends on super.load.
     */
    public ImageRequestBuilder<TranscodeType> load(
            Integer resourceId) {
        // An int argument is boxed to Integer here and picks this overload over load(Object).
        return (ImageRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    @Deprecated
    public ImageRequestBuilder<TranscodeType> load(URL url) {
        return (ImageRequestBuilder<TranscodeType>) super.load(url);
    }

    public ImageRequestBuilder<TranscodeType> load(byte[] model) {
        // Java chooses this overload over load(Object) by the argument's static type byte[].
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    public ImageRequestBuilder<TranscodeType> copy() {
        // Returns super.clone(), a separate builder, so two requests can start from shared setup
        // and then diverge without changing each other.
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }
}
