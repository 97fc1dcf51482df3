/*
 * Shows two collection tabs in a ViewPager: a course fragment at index 0 titled 班级 and a news
 * fragment at index 1 titled 资讯. Two radio buttons stay in sync with the pages in both directions.
 * A tap sets the current page, and a swipe checks the matching button through pageChangeListener.
 * That listener is added in initData and removed in onDestroy.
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
import xyz.calderix.www.fragment.mineChild.CollectCourseFragment;
import xyz.calderix.www.fragment.mineChild.CollectNewsFragment;
import xyz.calderix.www.view.TitleBar;

public class MineCollectActivity extends BaseActivity {
    @BindView(R.id.tb_collect)TitleBar tbCollect;
    @BindView(R.id.vp_collect)ViewPager vpCollect;
    @BindView(R.id.rb_collect_course)RadioButton rbCollectCourse;
    @BindView(R.id.rb_collect_news)RadioButton rbCollectNews;

    private CollectCourseFragment courseFragment;
    private CollectNewsFragment newsFragment;

    @Override protected void initView() {
        setContentView(R.layout.activity_mine_collect);
        tbCollect.setOnTitleBarListener(this);
    }

    @Override protected void initData() {
        vpCollect.addOnPageChangeListener(pageChangeListener);
        courseFragment = new CollectCourseFragment();
        newsFragment = new CollectNewsFragment();
        // The list order fixes the page indexes that onClick and onPageSelected rely on, and the
        // titles array must follow the same order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(courseFragment);
        fragments.add(newsFragment);
        String[] titles = {"班级", "资讯"};
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpCollect.setAdapter(pagerAdapter);
    }

    @OnClick({R.id.rb_collect_course, R.id.rb_collect_news})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_collect_course:
                // The button is checked explicitly as well as the page being changed.
                rbCollectCourse.setChecked(true);
                vpCollect.setCurrentItem(0);
                break;
            case R.id.rb_collect_news:
                rbCollectNews.setChecked(true);
                vpCollect.setCurrentItem(1);
                break;
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override public void onPageScrolled(int i, float v, int i1) { }

        @Override public void onPageSelected(int i) {
            // Any index other than 0 checks the news button. With two pages that means only index
            // 1.
            if (i == 0)
                rbCollectCourse.setChecked(true);
            else
                rbCollectNews.setChecked(true);
        }

        @Override public void onPageScrollStateChanged(int i) { }
    };

    @Override protected void onDestroy() {
        super.onDestroy();
        // The null check skips removal if the bound ViewPager field is already null.
        if (vpCollect != null)
            vpCollect.removeOnPageChangeListener(pageChangeListener);
    }
}
