/*
 * Shows two swipeable tabs, each a FollowFragment list, and opens on the one the caller asks for.
 * initView reads the isFans extra into showFans; initData runs after it, builds the pager and uses
 * that flag to pick the starting page. The back icon closes the screen.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.TabPagerAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.fragment.mineChild.FollowFragment;

/**
 * 关注我的和我关注的列表
 */
public class FansListActivity extends BaseActivity {

    @BindView(R.id.tab_fans)
    TabLayout tabFans;
    @BindView(R.id.vp_fans)
    ViewPager vpFans;

    private boolean showFans;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_fans_list);
        Intent intent = getIntent();
        // Defaults to false when the extra is absent, so callers that pass nothing land on the
        // first tab.
        showFans = intent.getBooleanExtra("isFans", false);
    }

    @Override
    protected void initData() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(FollowFragment.newInstance("attention"));
        fragments.add(FollowFragment.newInstance("fans"));

        // Titles match the fragment list by index: 0 is the attention list and 1 is the fans list.
        String[] titles = {"关注", "粉丝"};

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),
                fragments, titles);

        vpFans.setAdapter(pagerAdapter);
        tabFans.setupWithViewPager(vpFans);

        if (showFans) {
            vpFans.setCurrentItem(1);
        } else {
            vpFans.setCurrentItem(0);
        }
    }

    @OnClick(R.id.iv_fans_back)
    public void onClick() {
        finish();
    }
}
