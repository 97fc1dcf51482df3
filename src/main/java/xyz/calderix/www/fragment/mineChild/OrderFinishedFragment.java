/*
 * Lists finished orders through an OrderPresenter, which calls back into showOrders, showEmpty and
 * showMessage. initView requests the first page; refresh pulls and the public reloadOrders request
 * it again. While the presenter reports more pages, showOrders sets up a scroll listener that
 * requests the next one. After each result, the no-data text is shown only while the adapter has
 * no items.
 */
package xyz.calderix.www.fragment.mineChild;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.FinishedOrderAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.OrderInfo;
import xyz.calderix.www.contract.OrderListView;
import xyz.calderix.www.presenter.OrderPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class OrderFinishedFragment extends BaseFragment implements OrderListView{

    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private FinishedOrderAdapter adapter;
    private OrderPresenter presenter;
    private LoadMoreScrollListener helper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        // presenter must exist before the loadOrders call just below and before any refresh pull
        // reaches the listener.
        presenter=new OrderPresenter(context,this,appHelper);
        initRecyclerView();
        presenter.loadOrders(true);
        helper=new LoadMoreScrollListener(context);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager=new LinearLayoutManager(context, LinearLayoutManager.VERTICAL,false);
        rvChild.setLayoutManager(manager);
        adapter=new FinishedOrderAdapter(context);
        rvChild.setAdapter(adapter);

        svChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadOrders(true);
            }

            @Override
            public void onLoadmore() {

            }
        });
        svChild.setHeader(new LoadHeaderView(context));
    }

    /**
     * Lets other code reload from the first page, using the same call as a refresh pull.
     */
    public void reloadOrders() {
        presenter.loadOrders(true);
    }

    @Override
    public void showOrders(List<OrderInfo> orders, boolean isRefresh, boolean hasMore) {
        svChild.onFinishFreshAndLoad();
        adapter.addOrders(orders,isRefresh);
        updateEmptyView();
        // If hasMore is true, the next page is requested with false when the scroll listener calls
        // back; if false, a FooterView is set instead.
        if (hasMore){
            helper.setupScrollListener(rvChild,hasMore,true);
            helper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadOrders(false);
                }
            });
        }else {
            svChild.setFooter(new FooterView(context));
        }
    }

    /**
     * The body is empty, so order ids sent here have no effect on this list.
     */
    @Override
    public void showMessage(String id) {

    }

    @Override
    public void showEmpty() {
        // Does what showOrders does without adding rows: stops the spinner, sets the footer and
        // refreshes the empty text.
        svChild.onFinishFreshAndLoad();
        svChild.setFooter(new FooterView(context));
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (adapter!=null&& adapter.getItemCount()==0){
            tvNodata.setVisibility(View.VISIBLE);
        }else {
            tvNodata.setVisibility(View.GONE);
        }
    }
}
