/*
 * Wraps a Glide RequestManager, bound at construction to a Context, Activity, FragmentActivity or
 * Fragment, to load remote, Uri and resource images into ImageViews with optional placeholders,
 * circle crops or rounded corners. Other helpers work on Bitmaps directly: circular masking,
 * scaling, decoding, HTTP download, saving to DCIM, reading bounds and downscaling to a cache
 * JPEG. The into() loads are queued by Glide and return at once. getCachedImagePath,
 * downloadBitmap, saveBitmapToGallery and compressImage do their work on the calling thread.
 */
package xyz.calderix.www.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import xyz.calderix.www.R;
import xyz.calderix.www.dialog.ProgressDialog;

public class ImageLoader {
    /**
     * Glide manager tied to the lifecycle of the object given to the constructor; every instance
     * load method goes through it.
     */
    private RequestManager requestManager;

    public ImageLoader(Context context) {
        requestManager = Glide.with(context);
    }

    public ImageLoader(Activity activity) {
        requestManager = Glide.with(activity);
    }

    public ImageLoader(FragmentActivity fragmentActivity) {
        requestManager = Glide.with(fragmentActivity);
    }

    public ImageLoader(Fragment fragment) {
        requestManager = Glide.with(fragment);
    }

    /**
     * Blocks until Glide has fetched the image at the given size and returns the cached file's
     * absolute path. On any failure the exception is printed and an empty string is returned.
     * Because get() waits for the download, call this off the main thread.
     */
    public String getCachedImagePath(String imageUrl, int width, int height) {
        String path = "";
        try {
            path = ((File) requestManager.load(imageUrl).downloadOnly(width, height).get()).getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 加载网络图片
     */
    public void loadImage(String url, ImageView imageView) {
        requestManager.load(url).into(imageView);
    }

    /**
     * 从Uri加载图片
     */
    public void loadImageFromUri(Uri uri, ImageView imageView) {
        requestManager.load(uri).into(imageView);
    }

    /**
     * 加载网络图片
     */
    public void loadImageWithPlaceholder(String url, ImageView imageView, int placeHolder) {
        RequestOptions options = new RequestOptions();
        // The same drawable is shown while loading and when the load fails.
        options.placeholder(placeHolder).error(placeHolder);
        requestManager.load(url).apply(options).into(imageView);
    }

    /**
     * 加载本地图片资源
     */
    public void loadImageFromResource(int resource, ImageView imageView) {
        requestManager.load(resource).into(imageView);
    }

    /**
     * 显示头像
     */
    public void loadHeadImage(ImageView imageView, String imageurl) {
        // A null view is skipped with nothing loaded. Otherwise the default head drawable shows
        // while loading and on error, and the loaded image is cropped to a circle.
        if (imageView != null) {
            RequestBuilder<Drawable> builder = requestManager.load(imageurl);
            RequestOptions options = new RequestOptions();
            options.placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head);
            builder.apply(options.transform(new CircleCrop())).into(imageView);

        }
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundedImage(String url, ImageView imageView, int cornerRadius) {
        if (imageView != null) {
            // bitmapTransform builds options whose only transformation is RoundedCorners; the
            // radius is in pixels.
            requestManager.load(url).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(imageView);
        }
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundedResource(int resourceId, ImageView imageView, int cornerRadius) {
        if (imageView != null) {
            requestManager.load(resourceId).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(imageView);
        }
    }

    /**
     * 加载圆角图片
     */
    public void loadRoundedImageWithPlaceholder(String url, ImageView imageView, int cornerRadius, int placeHolder) {
        if (imageView != null) {
            RequestBuilder<Drawable> builder = requestManager.load(url);
            RequestOptions options = new RequestOptions();
            options.placeholder(placeHolder).error(placeHolder);
            // Unlike loadRoundedImage, these options also carry a placeholder and error drawable,
            // and the rounded-corner transform is added to them.
            builder.apply(options.transform(new RoundedCorners(cornerRadius))).into(imageView);
        }
    }

    public void loadRoundedResourceNoPlaceholder(int resourceId, ImageView imageView, int cornerRadius) {
        if (imageView != null) {
            requestManager.load(resourceId).apply(RequestOptions.bitmapTransform(new RoundedCorners(cornerRadius))).into(imageView);
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the given dp size, in which the source, stretched to that
     * size, shows only inside a centred circle. A null source returns null. Example: if dp2px
     * gives 96 for both sizes, the result is 96x96 px with a circle of radius 48.
     */
    public static Bitmap makeCircleBitmap(Context context, Bitmap bitmap, int dpWidth, int dpHeight) {
        if (bitmap == null) {
            return null;
        }
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap resultBitmap;

        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so aspect ratio is not kept. A 200x100 source going to
        // 100x100 px scales by 0.5 and 1.0.
        float scaleWidth = ((float) DisplayUtils.dp2px(context, dpWidth)) / bitmap.getWidth();
        float scaleHeight = ((float) DisplayUtils.dp2px(context, dpHeight)) / bitmap.getHeight();

        matrix.postScale(scaleWidth, scaleHeight);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);

        resultBitmap = Bitmap.createBitmap(DisplayUtils.dp2px(context, dpWidth), DisplayUtils.dp2px(context, dpHeight), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);

        // The circle is centred in the result and fits its shorter side.
        canvas.drawCircle(resultBitmap.getWidth() / 2f,
                resultBitmap.getHeight() / 2f,
                Math.min(resultBitmap.getWidth(), resultBitmap.getHeight()) / 2f,
                paint);
        // SRC_IN keeps source pixels only where the circle is already painted, so the circle must
        // be drawn before the bitmap. In the reverse order there would be nothing to mask against.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * Opens an HttpURLConnection and decodes the response on the calling thread. A malformed URL
     * returns null at once; an IO error, or a body BitmapFactory cannot decode, also yields null.
     */
    public Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;
        URL fileUrl = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Reads the resource's raw bytes through openRawResource and decodes them as ARGB_8888; data
     * that cannot be decoded gives null.
     */
    public static Bitmap decodeResourceBitmap(Context context, int resourceId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resourceId);

        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * Resizes to exactly width x height pixels, stretching each axis on its own. Example: 400x300
     * to 200x200 scales by 0.5 and about 0.667. The filter flag passed to createBitmap smooths the
     * result.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float width, float height) {
        int wid = bitmap.getWidth();
        int hig = bitmap.getHeight();

        float scaleWidth = width / wid;
        float scaleHeight = height / hig;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(bitmap, 0, 0, wid, hig, matrix, true);
    }

    /**
     * Writes the bitmap as PNG to a time-stamped file under DCIM/calderix, registers it with
     * MediaStore and asks the media scanner to index it. The handler is told only when a dialog is
     * given: what 1 carries the absolute path on success, and what 2 is sent on any exception.
     * With a null dialog the caller gets no result.
     */
    public void saveBitmapToGallery(Context context, Bitmap bitmap, ProgressDialog dialog, final Handler handler) {
        Calendar calendar = new GregorianCalendar();
        // The stamp has one-second resolution, so two saves within the same second target the same
        // path; the delete below clears the earlier file first.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(calendar.getTime());

        // 这里定义文件路径
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath()
                + "/calderix/artv" + timeStamp + ".png");

        // mkdir creates only the last directory, so the DCIM folder itself must already exist.
        if (!file.getParentFile().exists())
            file.getParentFile().mkdir();

        if (file.exists()) {
            file.delete();
        }

        try {
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();

            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), timeStamp + ".png", null);
            context.sendBroadcast(new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://"
                    + file.getAbsolutePath())));

            if (dialog != null) {
                dialog.dismiss();
                Message message = new Message();
                message.what = 1;
                message.obj = file.getAbsolutePath();
                handler.sendMessage(message);
            }

        } catch (Exception e) {
            if (dialog != null) {
                dialog.dismiss();
                handler.sendEmptyMessage(2);
            }

            e.printStackTrace();
        }
    }

    /**
     * Decodes only the header, so no pixel memory is allocated, and returns {width, height}. A
     * file that cannot be decoded gives no real size, so callers should check for positive values.
     */
    public static int[] getImageSize(String filePath) {
        int[] size = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        size[0] = options.outWidth;
        size[1] = options.outHeight;

        return size;
    }

    /**
     * Loads the image as a Bitmap. If it is at least as wide as the screen, the view's layout size
     * is set to the screen width and a height that keeps the aspect ratio; narrower images keep
     * the view's existing layout params. The view's layout params must be
     * RelativeLayout.LayoutParams, or the cast throws ClassCastException.
     */
    public void loadImageFitWidth(String imageUrl, final ImageView imageView, final Context context) {
        requestManager.asBitmap().load(imageUrl).into(new SimpleTarget() {

            @Override
            public void onResourceReady(Object resource, Transition transition) {
                // asBitmap() makes the raw Object delivered here a Bitmap, so the cast holds.
                showBitmap((Bitmap) resource, transition);
            }

            public void showBitmap(Bitmap bitmap, Transition<? super Bitmap> transition) {
                // 获得图片的宽高
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // 设置想要的大小
                int newWidth = DisplayUtils.getScreenWidth(context);

                // 图片宽度不小于屏幕宽度时按屏幕宽度等比缩放
                if (width >= newWidth) {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                    params.width = newWidth;
                    // Multiplying before dividing keeps integer precision. Example: a 1440x960
                    // image on a 1080 px screen gets 960 * 1080 / 1440 = 720.
                    params.height = height * params.width / width;
                    imageView.setLayoutParams(params);
                }

                // 显示图片
                imageView.setImageBitmap(bitmap);
            }
        });

    }

    /**
     * 压缩图片
     */
    public String compressImage(Context context, String srcPath) {
        // Only the bounds are read first, so the sample size is chosen before any pixels are
        // loaded.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        int inSampleSize = 1;
        // Every image with known bounds is sampled down, square ones included.
        if (width > 0 && height > 0) {
            int width1 = width / DisplayUtils.getScreenWidth(context);
            int height1 = height / 500;
            // Both quotients use integer division, and the smaller one is taken. Example:
            // 4000x3000 on a 1080 px wide screen gives 3 and 6, so 3, which the decoder may round
            // down to a power of two. A quotient of 0, for images narrower than the screen or
            // shorter than 500 px, is treated like 1, and the image decodes at full size.
            inSampleSize = width1 >= height1 ? height1 : width1;
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // A missing or undecodable source ends here with null, and no file is written.
        if (bitmap == null) {
            return null;
        }
        // 保存压缩后的图片
        String filePath = context.getExternalCacheDir().getPath() + "/IMG_" + System.currentTimeMillis() + ".jpg";
        // The name uses the current millisecond time, so each call writes a new file in the
        // external cache directory.
        File file = new File(filePath);

        try {
            // The JPEG is encoded fully in memory at quality 90 and then written in one call. IO
            // failures are only printed, and the method still goes on to return a path.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            OutputStream outputStream1 = new FileOutputStream(file);
            outputStream1.write(outputStream.toByteArray());
            outputStream1.flush();
            outputStream1.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return PhotoUtils.getRealPathFromUri(context, Uri.parse(filePath));
    }

}
