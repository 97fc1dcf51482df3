/*
 * Shows two swipeable pages, image-text and video, under a title bar, with two radio buttons
 * acting as tabs. Tapping a button moves the pager to its page, and swiping fires
 * pageChangeListener, which checks the matching button, so the tabs and pages stay in step in both
 * directions.
 */
package xyz.calderix.www.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.TabPagerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.fragment.classChild.NewsImageFragment;
import xyz.calderix.www.fragment.classChild.NewsVideoFragment;
import xyz.calderix.www.view.TitleBar;

public class NewsMoreActivity extends BaseActivity {

    @BindView(R.id.tb_news_more)
    TitleBar tbNewsMore;
    @BindView(R.id.rb_news_img)
    RadioButton rbNewsImg;
    @BindView(R.id.rb_news_video)
    RadioButton rbNewsVideo;
    @BindView(R.id.vp_news_more)
    ViewPager vpNewsMore;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_news_more);
        tbNewsMore.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        // pageChangeListener is a field initializer, so it is already set when initData runs, even
        // though it is declared further down.
        vpNewsMore.addOnPageChangeListener(pageChangeListener);
        // The fragment order fixes the page indices: 0 is image-text and 1 is video. onViewClicked
        // and onPageSelected both rely on these indices, and titles must line up with the
        // fragments.
        List<Fragment>fragments =new ArrayList<>();
        fragments.add(new NewsImageFragment());
        fragments.add(new NewsVideoFragment());
        String[]titles = {"图文","视频"};
        vpNewsMore.setAdapter(new TabPagerAdapter(getSupportFragmentManager(),fragments,titles));
    }

    @OnClick({R.id.rb_news_img, R.id.rb_news_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_news_img:
                vpNewsMore.setCurrentItem(0);
                break;
            case R.id.rb_news_video:
                vpNewsMore.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null-checked so that removing the listener does not throw when the field has been
        // cleared.
        if (vpNewsMore!=null){
            vpNewsMore.removeOnPageChangeListener(pageChangeListener);
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Any page other than 0 checks the video button, so a third page would also select
            // that button.
            if (position==0){
                rbNewsImg.setChecked(true);
            }else {
                rbNewsVideo.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
