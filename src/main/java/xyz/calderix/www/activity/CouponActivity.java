/*
 * Shows coupons on three pages (unused, used and expired), each a CouponFragment created with its
 * status string, in a ViewPager kept in step with three radio buttons. Clicking a radio button
 * moves the pager, and swiping a page checks the matching button, so both always refer to the same
 * index 0, 1 or 2. An EventPresenter is created with this activity as its error view.
 * showLoadError closes the page and posts a TYPE_ADDRESS event on the bus under StartupPresenter's
 * class name. onDestroy removes the page listener and detaches the presenter.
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
import xyz.calderix.www.contract.ErrorView;
import xyz.calderix.www.fragment.mineChild.CouponFragment;
import xyz.calderix.www.presenter.EventPresenter;
import xyz.calderix.www.presenter.StartupPresenter;
import xyz.calderix.www.utils.IdValuePair;
import xyz.calderix.www.utils.RxBus;
import xyz.calderix.www.view.TitleBar;

/**
 * Function:优惠券
 */
public class CouponActivity extends BaseActivity implements ErrorView {

    @BindView(R.id.tb_order)
    TitleBar tbOrder;
    @BindView(R.id.rb_coupon_unused)
    RadioButton rbCouponUnused;
    @BindView(R.id.rb_coupon_used)
    RadioButton rbCouponUsed;
    @BindView(R.id.rb_coupon_expired)
    RadioButton rbCouponExpired;
    @BindView(R.id.vp_coupon)
    ViewPager vpCoupon;
    private EventPresenter presenter;

    /**
     * Maps the selected page back to its radio button: 0 is unused, 1 is used, and any higher
     * index is expired.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                rbCouponUnused.setChecked(true);
            } else if (position == 1) {
                rbCouponUsed.setChecked(true);
            } else {
                rbCouponExpired.setChecked(true);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_coupon);
        tbOrder.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        presenter = new EventPresenter(context, this);
        vpCoupon.addOnPageChangeListener(pageChangeListener);
        List<Fragment> fragments = new ArrayList<>();
        // The order of these three adds fixes the indices that onPageSelected and onClick rely on.
        fragments.add(CouponFragment.newInstance("unused"));
        fragments.add(CouponFragment.newInstance("used"));
        fragments.add(CouponFragment.newInstance("expired"));
        // Titles line up by index with the fragments above, so both arrays must keep the same
        // order and length.
        String[] titles = new String[]{"未使用", "已使用", "已过期"};
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpCoupon.setAdapter(adapter);
        // A limit of 3 is at least the number of pages, so all three fragments stay alive instead
        // of being rebuilt on swipe.
        vpCoupon.setOffscreenPageLimit(3);
    }

    @OnClick({R.id.rb_coupon_unused, R.id.rb_coupon_used, R.id.rb_coupon_expired})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_coupon_unused:
                rbCouponUnused.setChecked(true);
                // setCurrentItem fires onPageSelected, which checks the same button again, so the
                // two stay consistent.
                vpCoupon.setCurrentItem(0);
                break;
            case R.id.rb_coupon_used:
                rbCouponUsed.setChecked(true);
                vpCoupon.setCurrentItem(1);
                break;
            case R.id.rb_coupon_expired:
                rbCouponExpired.setChecked(true);
                vpCoupon.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void showLoadError() {
        finish();
        // The bus key is StartupPresenter's class name, and the payload carries TYPE_ADDRESS with
        // a null value.
        RxBus.getInstance().dispatch(StartupPresenter.class.getName(),
                new IdValuePair(StartupPresenter.TYPE_ADDRESS, null));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each cleanup step is null-checked, so onDestroy also runs without error when the view or
        // presenter was never set.
        if (vpCoupon != null) {
            vpCoupon.removeOnPageChangeListener(pageChangeListener);
        }
        if (presenter != null) {
            presenter.detach();
        }
    }
}
