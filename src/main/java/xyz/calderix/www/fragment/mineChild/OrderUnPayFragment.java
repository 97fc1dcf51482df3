/*
 * Lists unpaid orders through OrderPresenter.loadOrdersByType and lets a row cancel its order.
 * Besides the adapter, the fragment keeps its own copy of the orders. showOrders rebuilds that
 * copy on a refresh and appends later pages. showMessage, given an order id, removes that order
 * from the copy and hands the whole list back to the adapter. Cancel taps go from the adapter's
 * listener to presenter.cancelOrder, and refresh pulls and reloadOrders request the first page
 * again.
 */
package xyz.calderix.www.fragment.mineChild;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.UnpayOrderAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.contract.OrderListView;
import xyz.calderix.www.presenter.OrderPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class OrderUnPayFragment extends BaseFragment implements OrderListView {

    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private UnpayOrderAdapter adapter;
    private OrderPresenter presenter;
    /**
     * Copy of the rows shown, kept so one order can be removed by id; null until the first
     * showOrders call.
     */
    private List<OrderInfo> orders;
    private LoadMoreScrollListener helper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rvChild.setLayoutManager(manager);
        adapter=new UnpayOrderAdapter(context);
        rvChild.setAdapter(adapter);

        presenter=new OrderPresenter(context,this,appHelper);
        presenter.loadOrdersByType(true);
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOrdersByType(true);
            }

            @Override
            public void onLoadmore() {

            }
        });
        svChild.setHeader(new LoadHeaderView(context));
        helper=new LoadMoreScrollListener(context);

        adapter.setListener(new UnpayOrderAdapter.OrderCancelListener() {
            @Override
            public void onOrderCancel(String orderId) {
                presenter.cancelOrder(orderId);
            }
        });
    }

    @Override
    public void showOrders(List<OrderInfo> orders,boolean isRefresh,boolean hasMore) {
        // A refresh starts a new list and drops earlier pages, while later pages are appended.
        // Appending relies on a refresh having created the list first.
        if (isRefresh){
            this.orders=new ArrayList<>();
        }
        this.orders.addAll(orders);
        svChild.onFinishFreshAndLoad();
        adapter.addOrders(orders,isRefresh);
        updateEmptyView();
        if (hasMore){
            helper.setupScrollListener(rvChild,hasMore,true);
            helper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadOrdersByType(false);
                }
            });
        }else {
            svChild.setFooter(new FooterView(context));
        }
    }

    @Override
    public void showEmpty() {
        svChild.onFinishFreshAndLoad();
        svChild.setFooter(new FooterView(context));
        updateEmptyView();
    }

    @Override
    public void showMessage(String id) {
        // Does nothing before any page has loaded. Only the first order with a matching id is
        // removed, and the loop stops there, so shifted indexes after the removal are never read:
        // [A, B, C] with id B becomes [A, C].
        if (orders!=null){
            for (int i = 0; i <orders.size() ; i++) {
                if (TextUtils.equals(orders.get(i).getOrderId(),id)){
                    orders.remove(i);
                    break;
                }
            }
            // The whole updated copy goes to the adapter, not a single removal.
            adapter.setOrders(orders);
        }
    }


    private void updateEmptyView() {
        if (adapter!=null&& adapter.getItemCount()==0){
            tvNodata.setVisibility(View.VISIBLE);
        }else {
            tvNodata.setVisibility(View.GONE);
        }
    }

    public void reloadOrders() {
        presenter.loadOrdersByType(true);
    }
}
