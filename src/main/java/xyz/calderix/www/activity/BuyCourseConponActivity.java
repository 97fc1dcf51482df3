/*
 * Lets the user pick a coupon for a course purchase and hands the choice back to the calling
 * screen. initData sets up a vertical list backed by CouponAdapter, creates CouponPresenter and
 * asks it for the first page. The presenter answers through showCoupons or onLoadFailed.
 * Pull-to-refresh reloads the first page, while later pages come through LoadMoreScrollListener
 * once a response reports more data. Choosing a coupon puts its id and price into the result
 * intent and closes the screen.
 */
package xyz.calderix.www.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CouponAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.CouponInfo;
import xyz.calderix.www.contract.CouponView;
import xyz.calderix.www.presenter.CouponPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

/**
 * 选择优惠卷页面
 */

public class BuyCourseConponActivity extends BaseActivity implements CouponView{
    @BindView(R.id.tb_buy_coupon)
    TitleBar tbBuyCoupon;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.sv_conpon)
    SpringView svConpon;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    /**
     * Drives page loads after the first one, and is only hooked to the list once a response says
     * more data exists.
     */
    private LoadMoreScrollListener loadMoreHelper;

    private CouponPresenter presenter;

    private CouponAdapter couponAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_buy_course_conpon);
        tbBuyCoupon.setOnTitleBarListener(this);
    }

    @Override
    protected void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCoupon.setLayoutManager(layoutManager);
        // The adapter must exist before the presenter's first load, so that showCoupons has
        // somewhere to put the results.
        couponAdapter = new CouponAdapter(context, "unused");
        rvCoupon.setAdapter(couponAdapter);
        presenter = new CouponPresenter(context, this, appHelper);
        presenter.loadUsableCoupons(true);
        // 配置下拉刷新和上拉加载
        svConpon.setHeader(new LoadHeaderView(context));
        svConpon.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadUsableCoupons(true);
            }

            @Override
            public void onLoadmore() {}
        });
        loadMoreHelper = new LoadMoreScrollListener(context);
        couponAdapter.setOnCouponUseListener(new CouponAdapter.OnCouponUseListener() {
            @Override
            public void onUseCoupon(String couponId, String price) {
                Intent data = new Intent();
                data.putExtra("couponId", couponId);
                data.putExtra("price", price);
                // The caller gets "couponId" and "price" only with RESULT_OK; leaving without
                // choosing returns no data.
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void showCoupons(List<CouponInfo> coupons, boolean isRefresh, boolean hasMoreData) {
        // Stops the header or footer animation, whether this response came from a refresh or a
        // page load.
        svConpon.onFinishFreshAndLoad();
        couponAdapter.addCoupons(coupons, isRefresh);
        if (hasMoreData) {
            // 配置上拉加载的滚动监听
            loadMoreHelper.setupScrollListener(rvCoupon, hasMoreData, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadUsableCoupons(false);
                }
            });
        } else {
            // With no further pages, a footer is set so that pulling up shows the end of the list.
            svConpon.setFooter(new FooterView(context));
        }
        updateEmptyView();
    }

    @Override
    public void onLoadFailed() {
        svConpon.onFinishFreshAndLoad();
        // A failed load is handled like the end of the list, and the empty label still reflects
        // the rows the adapter already holds.
        svConpon.setFooter(new FooterView(context));
        updateEmptyView();
    }

    //更新空数据显示
    private void updateEmptyView(){
        // Shows the label when the list has no rows, including after a failed first load.
        if(couponAdapter == null || couponAdapter.getItemCount() == 0){
            tvNodata.setVisibility(View.VISIBLE);
        }else {
            tvNodata.setVisibility(View.GONE);
        }
    }
}
