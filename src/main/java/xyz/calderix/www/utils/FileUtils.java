/*
 * Reads an image's size without decoding its pixels, decodes it with a power-of-two sample size,
 * scales it to fit, and hands it to PhotoUtils to be written into the cache.
 */
package xyz.calderix.www.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

/**
 * Files the app writes for uploads.
 */
public class FileUtils {

    /**
     * Longest side, in pixels, of an image prepared for upload.
     */
    private static final int MAX_IMAGE_SIDE = 1280;

    /**
     * Writes a picked photo as a JPEG of at most MAX_IMAGE_SIDE pixels a side and about 200 KB into
     * the app's cache, and returns that file's path. A file that can't be decoded as an image is
     * returned as it is.
     */
    public static String getImagePath(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A zero size means the bounds decode found no image, so the original path is used for the
        // upload.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return path;
        }
        int sampleSize = 1;
        // Sampling stops once the longest side is at most twice MAX_IMAGE_SIDE, which leaves
        // enough pixels for the exact scale below. For a 5000 × 3000 photo, 5000 > 2560 gives 2,
        // then 2500 stops the loop, so it decodes at about 2500 × 1500.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_IMAGE_SIDE * 2) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Taking min with 1 never enlarges a small image. For 2500 × 1500 the scale is 1280 / 2500
        // = 0.512, giving 1280 × 768, and taking max with 1 keeps an extreme ratio from rounding a
        // side to 0.
        float scale = Math.min(1f, (float) MAX_IMAGE_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File out = new File(dir, "upload_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        PhotoUtils.saveCompressedBitmap(bitmap, out.getAbsolutePath(), width, height);
        bitmap.recycle();
        return out.getAbsolutePath();
    }
}
