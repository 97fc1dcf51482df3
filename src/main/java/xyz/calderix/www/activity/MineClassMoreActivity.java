/*
 * Shows the user's classes as a two-column grid, using the same MineClassPresenter and
 * MineClassView callbacks as the single-column list. The first page and each pull-to-refresh load
 * with refresh true for the stored userId. Later pages load with false through
 * LoadMoreScrollListener. Unlike the list screen, paging is set up only when hasMore is true.
 * Otherwise, and on failure, a FooterView is shown. The empty label here is shown or hidden
 * without a drawable.
 */
package xyz.calderix.www.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.StudyClassAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.contract.MineClassView;
import xyz.calderix.www.presenter.MineClassPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

public class MineClassMoreActivity extends BaseActivity implements MineClassView {
    @BindView(R.id.tb_class_more)TitleBar tbClassMore;
    @BindView(R.id.rv_child)RecyclerView rvChild;
    @BindView(R.id.sv_child)SpringView svChild;
    @BindView(R.id.tv_nodata)TextView tvNodata;

    private LoadMoreScrollListener loadMoreHelper;
    private StudyClassAdapter adapter;
    private MineClassPresenter presenter;


    @Override protected void initView() {
        setContentView(R.layout.activity_mine_class_more);
        // The title bar listener is set here right after the layout, whereas MineClassActivity
        // does this in initData.
        tbClassMore.setOnTitleBarListener(this);
    }

    @Override protected void initData() {
        // A span count of 2 lays the items out in two columns that scroll vertically.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(gridLayoutManager);
        // setHasFixedSize tells RecyclerView that adapter content changes do not alter the list's
        // own size, so it can skip a full relayout on updates.
        rvChild.setHasFixedSize(true);
        adapter = new StudyClassAdapter(context, false);
        rvChild.setAdapter(adapter);
        presenter = new MineClassPresenter(context, this);
        presenter.loadMineClasses(appHelper.getString("userId", null), true);

        loadMoreHelper = new LoadMoreScrollListener(context);
        svChild.setHeader(new LoadHeaderView(context));
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override public void onRefresh() {
                presenter.loadMineClasses(appHelper.getString("userId", null), true);
            }

            @Override public void onLoadmore() { }
        });
    }

    @Override public void showMineClasses(List<MineClassInfo> info, boolean isRefresh, boolean hasMore) {
        svChild.onFinishFreshAndLoad();
        // The adapter receives the page together with isRefresh.
        adapter.addClasses(info, isRefresh);
        updateEmptyView();
        // The scroll callback is set up only while more pages exist. On the last page the footer
        // is shown instead.
        if (hasMore) {
            loadMoreHelper.setupScrollListener(rvChild, hasMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override public void onLoadMore() {
                    presenter.loadMineClasses(appHelper.getString("userId", null), false);
                }
            });
        } else {
            svChild.setFooter(new FooterView(context));
        }
    }

    @Override public void onLoadFailed() {
        // The footer is set before the refresh animation ends, the reverse of the order in
        // MineClassActivity.onLoadFailed.
        svChild.setFooter(new FooterView(context));
        svChild.onFinishFreshAndLoad();
        updateEmptyView();
    }

    /**
     * The label is visible only when the adapter holds zero items. Unlike MineClassActivity, no
     * drawable is attached.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }

}
