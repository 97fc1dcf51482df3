/*
 * Order list screen with two tabs: finished orders on page 0 and unpaid orders on page 1 of a
 * ViewPager, with a radio button for each above it. Swiping to a page checks its radio button
 * through pageChangeListener, and tapping a radio button checks it and moves the pager, so the two
 * stay in step in either direction. A result with request code 1011 and RESULT_OK makes both
 * fragments reload their orders. The page listener is added in initData and removed in onDestroy.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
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
import xyz.calderix.www.fragment.mineChild.OrderFinishedFragment;
import xyz.calderix.www.fragment.mineChild.OrderUnPayFragment;
import xyz.calderix.www.view.TitleBar;

public class MineOrderActivity extends BaseActivity {

    @BindView(R.id.tb_order)
    TitleBar tbOrder;
    @BindView(R.id.rb_order_finished)
    RadioButton rbOrderFinished;
    @BindView(R.id.rb_order_unpay)
    RadioButton rbOrderUnpay;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    /**
     * Both fragments are kept in fields so onActivityResult can ask each of them to reload.
     */
    private OrderUnPayFragment unpayFragment;
    private OrderFinishedFragment finishedFragment;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_order);
    }

    /**
     * Only onPageSelected acts: position 0 checks the finished button and any other position
     * checks the unpaid one, which matches while the adapter holds two pages in that order.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                rbOrderFinished.setChecked(true);
            } else {
                rbOrderUnpay.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void initData() {
        tbOrder.setOnTitleBarListener(this);

        vpOrder.addOnPageChangeListener(pageChangeListener);

        // Titles and fragments are added in the same order, and that order fixes the page indexes
        // 0 and 1 used by onPageSelected and onClick.
        String[] titles = {"已完成", "未支付"};
        List<Fragment> fragments = new ArrayList<>();
        finishedFragment = new OrderFinishedFragment();
        unpayFragment = new OrderUnPayFragment();
        fragments.add(finishedFragment);
        fragments.add(unpayFragment);

        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(
                getSupportFragmentManager(), fragments, titles);
        vpOrder.setAdapter(tabPagerAdapter);
    }

    @OnClick({R.id.rb_order_finished, R.id.rb_order_unpay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_order_finished:
                // Setting the current page also fires onPageSelected, which checks the same button
                // again, so a tap and a swipe end in the same state.
                rbOrderFinished.setChecked(true);
                vpOrder.setCurrentItem(0);
                break;
            case R.id.rb_order_unpay:
                rbOrderUnpay.setChecked(true);
                vpOrder.setCurrentItem(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and among OK results only request code 1011 is
        // handled.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1011:
                    // 刷新两个订单列表
                    if (unpayFragment != null) {
                        unpayFragment.reloadOrders();
                    }
                    if (finishedFragment != null) {
                        finishedFragment.reloadOrders();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check keeps the listener removal from running when the pager field is not set.
        if (vpOrder != null) {
            vpOrder.removeOnPageChangeListener(pageChangeListener);
        }
    }
}
