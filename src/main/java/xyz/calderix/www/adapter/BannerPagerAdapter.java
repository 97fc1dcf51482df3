/*
 * Supplies a ViewPager with one ImageView per entry of the images list, each filled by ImageLoader
 * from the string at that position. The page views are their own keys, and every page is rebuilt
 * whenever the adapter is notified.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import xyz.calderix.www.utils.ImageLoader;

public class BannerPagerAdapter extends PagerAdapter {

    private Context context;
    private ImageLoader imageLoader;
    /**
     * Public so callers can swap the list. Because getItemPosition returns POSITION_NONE, a
     * following notifyDataSetChanged recreates every page from it.
     */
    public List<String> images;

    public BannerPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.images = list;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageLoader.loadImage(images.get(position), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
