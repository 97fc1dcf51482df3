/*
 * Full-screen guide page view. It inflates item_guide and keeps its image view and background
 * container. Callers then load an image through an ImageLoader they pass in, set a background
 * color resource, and clear both through the public calls.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.ImageLoader;

/**
 * 新手引导
 *
 */
public class GuideView extends RelativeLayout {

    private ImageView pic;
    private RelativeLayout guideBg;

    public GuideView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.item_guide, null, false);
        pic = (ImageView) contentView.findViewById(R.id.iv_pic);
        guideBg = (RelativeLayout) contentView.findViewById(R.id.rl_guide_bg);
        // The inflated page is added with MATCH_PARENT in both directions so it fills this
        // RelativeLayout. pic and guideBg stay bound for every later call.
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Loading is delegated to the caller's ImageLoader, so this view holds no loader of its own
     * and the caller controls caching.
     */
    public void loadImage(ImageLoader imageLoader, @DrawableRes int resId) {
        imageLoader.loadImageFromResource(resId, pic);
    }

    /**
     * resId is a color resource id, applied to the container as a background resource rather than
     * as a color value.
     */
    public void setBgColor(@ColorRes int resId) {
        guideBg.setBackgroundResource(resId);
    }

    public void clearImage() {
        // Resource id 0 removes whatever background setBgColor applied.
        guideBg.setBackgroundResource(0);
        pic.setImageBitmap(null);
        Drawable drawable = pic.getDrawable();
        if (null != drawable && drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }

    }
}
