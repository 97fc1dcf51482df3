/*
 * Lists coupons of one kind, chosen by the type argument, with pull-to-refresh and paging.
 * newInstance stores the type in the arguments, and initView reads it back before building the
 * adapter, since CouponAdapter is constructed with it. loadCoupons turns the type into one of
 * three CouponPresenter calls, whose results come back through showCoupons or onLoadFailed.
 * Choosing to use a coupon posts an event to EventPresenter over RxBus.
 */
package xyz.calderix.www.fragment.mineChild;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CouponAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.CouponInfo;
import xyz.calderix.www.contract.CouponView;
import xyz.calderix.www.presenter.CouponPresenter;
import xyz.calderix.www.presenter.EventPresenter;
import xyz.calderix.www.utils.IdValuePair;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.utils.RxBus;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class CouponFragment extends BaseFragment implements CouponView {

    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private CouponAdapter couponAdapter;
    private CouponPresenter presenter;
    private LoadMoreScrollListener loadMoreHelper;
    /**
     * Expected to be "unused", "used" or "expired"; any other value makes loadCoupons request
     * nothing.
     */
    String type;

    /**
     * Use this instead of the constructor so the type is kept in the arguments bundle that
     * initView reads.
     */
    public static CouponFragment newInstance(String type) {
        CouponFragment fragment = new CouponFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        // Must be read before initRecyclerView, which passes type to the adapter.
        type = getArguments().getString("type");
        initRecyclerView();

        presenter = new CouponPresenter(context, this, appHelper);
        loadCoupons(true);

        loadMoreHelper = new LoadMoreScrollListener(context);

        couponAdapter.setOnCouponUseListener(new CouponAdapter.OnCouponUseListener() {
            @Override
            public void onUseCoupon(String discountAmount, String minimumTransaction) {
                // The discount and minimum amounts are not used; only the event carrying
                // EventPresenter.initialPage and a null value is sent.
                RxBus.getInstance().dispatch(EventPresenter.class.getName(), new IdValuePair(EventPresenter.initialPage, null));
            }
        });
    }

    /**
     * The empty view is updated right after the adapter gets the page. Then, with loadMore, scroll
     * paging is armed to call loadCoupons(false); otherwise the footer is set.
     */
    @Override
    public void showCoupons(List<CouponInfo> coupons, boolean refresh, boolean loadMore) {
        svChild.onFinishFreshAndLoad();
        couponAdapter.addCoupons(coupons, refresh);
        updateEmptyView();

        if (loadMore) {
            loadMoreHelper.setupScrollListener(rvChild, loadMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    loadCoupons(false);
                }
            });
        } else {
            svChild.setFooter(new FooterView(context));
        }
    }

    @Override
    public void onLoadFailed() {
        svChild.onFinishFreshAndLoad();
        svChild.setFooter(new FooterView(context));
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (couponAdapter != null && couponAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    /**
     * refresh true asks for the first page. A type outside the three cases matches nothing, and no
     * request is made.
     */
    private void loadCoupons(boolean refresh) {
        switch (type) {
            case "unused":
                presenter.loadUsableCoupons(refresh);
                break;
            case "used":
                presenter.loadUsedCoupons(refresh);
                break;
            case "expired":
                presenter.loadExpiredCoupons(refresh);
                break;
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(manager);
        couponAdapter = new CouponAdapter(context, type);
        rvChild.setAdapter(couponAdapter);

        // A pull reloads the first page of the same coupon type.
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadCoupons(true);
            }

            @Override
            public void onLoadmore() {
            }
        });

        svChild.setHeader(new LoadHeaderView(context));
    }
}
