/*
 * Full-screen image viewer that pages through a list of URLs and lets the user delete pages.
 * showImages builds a BannerPagerAdapter over the given list, jumps to a start page and registers
 * pageListener to keep the "n/total" counter current; the dismiss listener unregisters it.
 * imageUrls is the same list object the caller passed, so deletions change the caller's list. The
 * back button, or deleting the last image, reports that list through OnImagesChangedListener.
 * showImages must run before any delete or page change, since both use imageUrls and adapter.
 */
package xyz.calderix.www.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.BannerPagerAdapter;
import xyz.calderix.www.utils.ImageLoader;
import xyz.calderix.www.utils.StatusBarUtils;

public class ImagePagerPopup extends PopupWindow implements View.OnClickListener {

    ImageView backView;
    TextView pageNumText;
    ImageView deleteView;
    ViewPager pager;

    private Context context;
    private ImageLoader imageLoader;
    List<View> pageViews;
    BannerPagerAdapter adapter;
    private List<String> imageUrls;
    OnImagesChangedListener listener;

    public ImagePagerPopup(Context context) {
        this.context = context;
        this.imageLoader = new ImageLoader(context);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_image_pager, null);
        backView = (ImageView) view.findViewById(R.id.iv_image_back);
        pageNumText = (TextView) view.findViewById(R.id.tv_image_num);
        deleteView = (ImageView) view.findViewById(R.id.iv_image_delete);
        pager = (ViewPager) view.findViewById(R.id.vp_image);
        backView.setOnClickListener(this);
        deleteView.setOnClickListener(this);

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Unregistering on dismiss keeps a later showImages call from adding a second copy
                // of pageListener to the pager.
                if (pager != null)
                    pager.removeOnPageChangeListener(pageListener);
            }
        });

        StatusBarUtils.setPopupLayoutInScreen(this);
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOutsideTouchable(true);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(view);
    }

    public void showImages(List<String> images, int currentItem) {
        imageUrls = images;
        adapter = new BannerPagerAdapter(context, images);
        pager.setAdapter(adapter);
        pager.setCurrentItem(currentItem);
        // The counter is one-based, so starting at index 2 of 5 images shows "3/5".
        pageNumText.setText((currentItem + 1) + "/" + images.size());
        pager.addOnPageChangeListener(pageListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_image_back:
                if (listener != null) {
                    // Back reports the list even when nothing was deleted.
                    listener.onImagesChanged(imageUrls);
                }
                dismiss();
                break;

            case R.id.iv_image_delete:
                // Removes the URL of the page on screen. If none remain, the listener gets the
                // empty list and the popup closes; otherwise the adapter is refreshed and the
                // counter is recomputed from the pager's current index and the new size.
                imageUrls.remove(pager.getCurrentItem());
                if (imageUrls.size() == 0) {
                    if (listener != null) {
                        listener.onImagesChanged(imageUrls);
                    }
                    dismiss();
                } else {
                    adapter.notifyDataSetChanged();
                    pageNumText.setText((pager.getCurrentItem() + 1) + "/" + imageUrls.size());
                }
                break;
        }
    }

    /**
     * Only page selection is handled, to keep the counter in step with swipes.
     */
    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            pageNumText.setText((position + 1) + "/" + imageUrls.size());
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public void setListener(OnImagesChangedListener listener) {
        this.listener = listener;
    }

    public interface OnImagesChangedListener {
        void onImagesChanged(List<String> urls);
    }
}
