/*
 * Wraps Glide to load images into ImageViews, either plain, rounded or circular, and adds static
 * Bitmap helpers for circle cropping, scaling, decoding a resource and reading an image file's
 * size. Each instance keeps the RequestManager from the context, activity or fragment it was built
 * with. Every instance loader goes through that manager, so its requests follow that owner's
 * lifecycle. downloadImage and decodeUriAsBitmapFromNet block the calling thread, while the load
 * methods and changeImgSize return at once and deliver through Glide.
 */
package cn.qualerel.chat.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ImageUtil {
    private RequestManager requestManager;

    public ImageUtil(Context context) {
        requestManager = Glide.with(context);
    }

    public ImageUtil(Activity activity) {
        requestManager = Glide.with(activity);
    }

    public ImageUtil(FragmentActivity fragmentActivity) {
        requestManager = Glide.with(fragmentActivity);
    }

    public ImageUtil(Fragment fragment) {
        requestManager = Glide.with(fragment);
    }

    /**
     * Blocks on the future until Glide has fetched the image into its disk cache, then returns
     * that file's path. Any failure, including interruption, is printed and yields an empty
     * string, so callers must check for empty rather than null.
     */
    public String downloadImage(String imgUrl, int width, int height) {
        String imgStr = "";
        try {
            File file = requestManager.downloadOnly().load(imgUrl)
                    .submit(width, height).get();
            imgStr = file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imgStr;
    }

    /**
     * 加载图片
     *
     * @param imgUrl  图片url
     * @param imgView ImageView
     */
    public void load(String imgUrl, ImageView imgView) {
        requestManager.load(imgUrl).into(imgView);
    }

    /**
     * 加载图片
     *
     * @param imgUri  图片uri
     * @param imgView ImageView
     */
    public void load(Uri imgUri, ImageView imgView) {
        requestManager.load(imgUri).into(imgView);
    }

    public void load(String imgUrl, ImageView imgView, int resId) {
        // The same resource is shown while loading and again if loading fails.
        requestManager.load(imgUrl).apply(
                new RequestOptions().placeholder(resId).error(resId))
                .into(imgView);
    }

    /**
     * Loading by resource id lets Glide decode an animated GIF and play it in the view.
     */
    public void loadGif(int resId, ImageView imgView) {
        requestManager.load(resId).into(imgView);
    }

    public void loadCircle(ImageView imageView, String url) {

        if (imageView != null) {
            RequestBuilder<Drawable> requestBuilder = requestManager.load(url);
            RequestOptions options = new RequestOptions()
                    .placeholder(cn.qualerel.chat.R.drawable.ic_default_head)
                    .error(cn.qualerel.chat.R.drawable.ic_default_head);
            // CircleCrop scales the image and crops it to a circle fitted to the view's size.
            requestBuilder.apply(RequestOptions.bitmapTransform(new CircleCrop())
            ).into(imageView);
        }

    }

    /**
     * 加载圆角图片
     *
     * @param imgUrl  图片url
     * @param imgView ImageView
     * @param padding 圆角的大小
     */
    public void loadRound(String imgUrl, ImageView imgView, int padding) {
        if (imgView != null) {
            // padding is the corner radius, in pixels, given to RoundedCorners.
            requestManager.load(imgUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(padding))).into(imgView);
        }
    }

    public void loadRound(int iconId, ImageView imgView, int padding) {
        if (imgView != null) {
            requestManager.load(iconId).apply(RequestOptions.bitmapTransform(new RoundedCorners(padding))).into(imgView);
        }
    }

    /**
     * 加载圆角图片
     *
     * @param imgUrl  图片url
     * @param imgView ImageView
     * @param padding 圆角的大小
     */
    public void loadRound(String imgUrl, ImageView imgView, int padding, int defaultImg) {
        if (imgView != null) {
            RequestBuilder<Drawable> requestBuilder = requestManager.load(imgUrl);
            RequestOptions options = new RequestOptions()
                    .placeholder(defaultImg)
                    .error(defaultImg);
            requestBuilder.apply(RequestOptions.bitmapTransform(new RoundedCorners(padding))).into(imgView);
        }
    }

    /**
     * 加载老师带认证的圆角图片
     *
     * @param iconId  图片资源ID
     * @param imgView ImageView
     * @param padding 圆角的大小
     */
    public void loadTeacherRound(int iconId, ImageView imgView, int padding) {
        if (imgView != null) {
            requestManager.load(iconId).apply(RequestOptions.bitmapTransform(new RoundedCorners(padding))).into(imgView);
        }
    }

    /**
     * @param context 上下文
     * @param source  原图
     * @return 圆形图
     */
    public static Bitmap createCircleImage(Context context, Bitmap source, int cpWidth, int cpHeight) {

        // A null source yields null, not an empty bitmap.
        if (source == null) {
            return null;
        }

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        Matrix matrix = new Matrix(); //新建 Matrix //设置缩放系数


        // Scale factors map the source onto the pixel size returned by PhoneUtils.dp2px. A 200x100
        // source with an 80x80 target gives factors 0.4 and 0.8, so the scaled bitmap is 80x80.
        matrix.postScale((float) (PhoneUtils.dp2px(context, cpWidth)) / source.getWidth(), (float) (PhoneUtils.dp2px(context, cpHeight)) / source.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);

        // 画背景用的
        Bitmap output = Bitmap.createBitmap(PhoneUtils.dp2px(context, cpWidth), PhoneUtils.dp2px(context, cpHeight),
                Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        // 先画个圆 以圆为背景
        canvas.drawCircle(output.getWidth() / 2f, output.getHeight() / 2f,
                Math.min(output.getWidth(), output.getHeight()) / 2f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//此模式 取两层绘制交集.显示上层
        // The circle must already be on the canvas here: SRC_IN keeps the bitmap's pixels only
        // where the circle was drawn, so everything outside the circle stays transparent.
        canvas.drawBitmap(bitmap, 0, 0, paint);//绘制图像
        return output;
    }

    /**
     * 从网络获取图片
     *
     * @param imgUrl 网络图片地址
     */
    public Bitmap decodeUriAsBitmapFromNet(String imgUrl) {
        URL url;
        Bitmap bitmap = null;
        try {
            // A malformed address returns null before any connection is opened.
            url = new URL(imgUrl);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return null;
        }
        try {
            // The network I/O runs on the calling thread, so this must not run on the Android main
            // thread. An I/O error or undecodable data leaves the result null.
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 将参数引入的图片转成Bitmap
     *
     * @param context 上下文
     * @param resId   引入的图片资源ID
     */
    public static Bitmap ReadBitmapById(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // ARGB_8888 keeps full alpha and colour, at 4 bytes per pixel.
        opt.inPreferredConfig = Bitmap.Config.ARGB_8888;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        InputStream is = context.getResources().openRawResource(resId);
        return BitmapFactory.decodeStream(is, null, opt);
    }

    /**
     * 图片放大倍数
     *
     * @param bitmap 图片BitMap
     * @param dst_w  放大后的宽度
     * @param dst_h  放大后的高度
     */
    public static Bitmap bitmapBig(Bitmap bitmap, float dst_w, float dst_h) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = width;
        int newHeight = height;
        // Each scale factor is the target size divided by the current size. For a 100x50 bitmap
        // with dst_w 200 and dst_h 200, that gives 2.0 and 4.0, and the result is 200x200. Smaller
        // targets shrink the bitmap instead.
        float scaleWidth = dst_w / newWidth;
        float scaleHeight = dst_h / newHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, newWidth, newHeight,
                matrix, true);
        return newbm;

    }

    public static int[] getImageWidthHeight(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();

        /**
         * 最关键在此，把options.inJustDecodeBounds = true;
         * 这里再decodeFile()，返回的bitmap为空
         * ，但此时调用options.outHeight时，已经包含了图片的高了
         */
        options.inJustDecodeBounds = true;
        // Only the image header is read, so even a large file costs no pixel memory. The returned
        // array holds the width first, then the height.
        BitmapFactory.decodeFile(path, options); // 此时返回的bitmap为null
        /**
         *options.outHeight为原始图片的高
         */
        return new int[]{
                options.outWidth, options.outHeight};
    }


    public void changeImgSize(String srcUrl, ImageView imageView, Context context) {

        // asBitmap hands a decoded Bitmap to the target on the main thread, so the view can be
        // resized and filled directly in the callback.
        requestManager.asBitmap().load(srcUrl)//指定加载资源
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        int screenWidth = PhoneUtils.getPhoneScreenWidth(context);
                        //判断图片的宽是否超出屏幕宽
                        if (bitmapWidth >= screenWidth) {
                            // The cast requires the ImageView's parent to be a RelativeLayout.
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
                            params.width = screenWidth;
                            // The height keeps the aspect ratio, and multiplying before dividing
                            // keeps integer precision. For example, a 1440x720 image on a
                            // 1080-pixel-wide screen gets 720*1080/1440 = 540. Images narrower
                            // than the screen keep their current layout size.
                            params.height = bitmapHeight * params.width / bitmapWidth;
                            imageView.setLayoutParams(params);
                        }
                        imageView.setImageBitmap(resource);
                    }
                });
    }

}
