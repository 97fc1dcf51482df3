/*
 * Lists the signed-in user's classes in a vertical RecyclerView, with SpringView pull-to-refresh
 * and scroll-triggered paging. initData requests the first page with refresh true for the stored
 * userId, and a pull does the same. The LoadMoreScrollListener callback asks for the next page
 * with false. Responses arrive in showMineClasses or onLoadFailed. Both stop the spring animation
 * and recompute whether the empty-state label shows.
 */
package xyz.calderix.www.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.MineCourseAdapter2;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.contract.MineClassView;
import xyz.calderix.www.presenter.MineClassPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

public class MineClassActivity extends BaseActivity implements MineClassView {
    @BindView(R.id.tb_mine_course)TitleBar tbMineCourse;
    @BindView(R.id.rv_child)RecyclerView rvChild;
    @BindView(R.id.sv_child)SpringView svChild;
    @BindView(R.id.tv_nodata)TextView tvNodata;

    private LoadMoreScrollListener loadMoreHelper;
    private MineCourseAdapter2 adapter;
    private MineClassPresenter presenter;

    @Override protected void initView() {
        setContentView(R.layout.activity_mine_class);
    }

    @Override protected void initData() {
        tbMineCourse.setOnTitleBarListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(layoutManager);
        // Nested scrolling is turned off on the list inside the SpringView.
        rvChild.setNestedScrollingEnabled(false);
        adapter = new MineCourseAdapter2(context);
        rvChild.setAdapter(adapter);
        presenter = new MineClassPresenter(context, this);
        presenter.loadMineClasses(appHelper.getString("userId", null), true);
        loadMoreHelper = new LoadMoreScrollListener(context);
        svChild.setHeader(new LoadHeaderView(context));
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override public void onRefresh() {
                presenter.loadMineClasses(appHelper.getString("userId", null), true);
            }

            // The spring's own load-more hook does nothing here, because paging comes from
            // loadMoreHelper's scroll callback instead.
            @Override public void onLoadmore() { }
        });
    }

    /**
     * The scroll listener and its callback are set up again on every response, with hasMore
     * telling the helper whether further pages exist. isRefresh goes to the adapter together with
     * the new items.
     */
    @Override public void showMineClasses(List<MineClassInfo> info, boolean isRefresh, boolean hasMore) {
        svChild.onFinishFreshAndLoad();
        adapter.addData(info, isRefresh);
        updateEmptyView();
        loadMoreHelper.setupScrollListener(rvChild, hasMore, true);
        loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
            @Override public void onLoadMore() {
                presenter.loadMineClasses(appHelper.getString("userId", null), false);
            }
        });
    }

    @Override public void onLoadFailed() {
        svChild.onFinishFreshAndLoad();
        // After a failure a FooterView is put on the spring.
        svChild.setFooter(new FooterView(context));
        updateEmptyView();
    }

    /**
     * The empty state shows only when the adapter holds zero items. The drawable bounds are set by
     * hand because setCompoundDrawables, unlike setCompoundDrawablesWithIntrinsicBounds, does not
     * size the drawable.
     */
    private void updateEmptyView() {
        if (adapter != null && adapter.getItemCount() == 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.list_nodata);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvNodata.setCompoundDrawables(null, drawable, null, null);
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }
}
