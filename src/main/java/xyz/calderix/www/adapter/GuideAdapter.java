/*
 * Builds the pages of a guide ViewPager from the drawable ids listed in R.array.app_guide, pairing
 * each page's image with the background colour at the same index. Each page is a GuideView whose
 * image is cleared when the pager destroys it. Tapping the background of the last page calls the
 * registered GuideFinishListener. For that reason setOnFinishListener has to be called before that
 * page can be tapped.
 */
package xyz.calderix.www.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import xyz.calderix.www.R;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.view.GuideView;

public class GuideAdapter extends PagerAdapter implements View.OnClickListener {

    private int[] guideImages, bgColors;
    private ImageLoader imageLoader;
    private Activity activity;
    private GuideFinishListener listener;

    public GuideAdapter(Activity activity) {
        // One background colour per page; instantiateItem indexes this by position, so it holds
        // as many entries as R.array.app_guide (five, the count GuideActivity fixes).
        bgColors = new int[]{R.color.ff9155, R.color.c4a94fe, R.color.c48b771, R.color.c347776, R.color.af7b39};
        imageLoader = new ImageLoader(activity);
        this.activity = activity;
        // The ids are copied out so the TypedArray can be recycled straight away. An entry that is
        // not a resource yields 0.
        TypedArray typedArray = activity.getResources().obtainTypedArray(R.array.app_guide);
        int length = typedArray.length();
        guideImages = new int[length];
        for (int i = 0; i < length; i++)
            guideImages[i] = typedArray.getResourceId(i, 0);
        typedArray.recycle();
    }

    @Override
    public int getCount() {
        return guideImages == null ? 0 : guideImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        GuideView guideView = (GuideView) object;
        // Clears the page's image before the view leaves the container.
        guideView.clearImage();
        container.removeView(guideView);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int imgId = guideImages[position];
        GuideView guideView = new GuideView(activity);
        RelativeLayout bgLayout = (RelativeLayout) guideView.findViewById(R.id.rl_guide_bg);

        guideView.loadImage(imageLoader, imgId);
        guideView.setBgColor(bgColors[position]);

        // Only the last page gets this click listener; earlier pages get none here.
        if (position == guideImages.length - 1) {
            bgLayout.setOnClickListener(this);
        }
        container.addView(guideView);
        return guideView;
    }

    @Override
    public void onClick(View view) {
        // Calls the listener without a null check, relying on setOnFinishListener having run.
        listener.onFinish();
    }

    public void setOnFinishListener(GuideFinishListener listener) {
        this.listener = listener;
    }

    /**
     * guide finish listener
     */
    public interface GuideFinishListener {
        void onFinish();
    }
}
