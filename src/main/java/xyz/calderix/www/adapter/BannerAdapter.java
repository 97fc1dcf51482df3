/*
 * Backs a ViewPager banner with one image page per recommendation, loading each picture with 5dp
 * rounded corners over a banner background. Pages are plain ImageViews, added to the container and
 * returned as their own key. That is why isViewFromObject compares by identity and destroyItem
 * removes the key as a view. A tap hands the recommendation's type, value and name to
 * handleRecommendClick, which picks the screen to open.
 */
package xyz.calderix.www.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.IntentLauncher;

public class BannerAdapter extends PagerAdapter {
    private Context context;
    private List<TopRecommend> recommends;
    private ImageLoader imageLoader;

    public BannerAdapter(Context context, List<TopRecommend> recommends) {
        this.context = context;
        this.recommends = recommends;
        imageLoader = new ImageLoader(context);
    }

    @Override
    public int getCount() {
        return recommends != null && recommends.size() > 0 ? recommends.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        final TopRecommend recommend = recommends.get(position);
        // The corner radius is converted from 5dp to pixels for the current screen density.
        imageLoader.loadRoundedImage(recommend.getRecommendImg(), imageView, DisplayUtils.dp2px(context, 5.0F));
        imageView.setBackgroundResource(R.drawable.banner_bg);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleRecommendClick(recommend.getRecommendType(), recommend.getRecommendValue(), recommend.getRecommendName());
            }
        });
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Type "1" opens news detail and "3" a web page, both with value and name. "2" opens course
     * detail with the value and false. Any other type leaves the tap without effect.
     */
    private void handleRecommendClick(String recommendType, String recommendValue, String recommendName) {
        switch (recommendType) {
            case "1":
                IntentLauncher.openNewsDetail(context, recommendValue, recommendName);
                break;
            case "2":
                IntentLauncher.openCourseDetail(context, recommendValue, false);
                break;
            case "3":
                IntentLauncher.openWeb(context, recommendValue, recommendName);
                break;
        }
    }
}
