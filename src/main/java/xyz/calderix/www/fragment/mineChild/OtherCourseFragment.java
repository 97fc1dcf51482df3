/*
 * Shows another user's courses in one RecyclerView, as a vertical list or a two-column grid
 * depending on the isLinear argument. newInstance packs the arguments, and initView reads them,
 * picks the layout manager and adapter, and asks ClassPresenter for the first page. Results come
 * back through showClasses or onLoadFailed. Each page that reports more data installs a load-more
 * callback for the next page in the same mode. The no-data text is recomputed only when paging
 * ends or a load fails.
 */
package xyz.calderix.www.fragment.mineChild;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CategoryCourseAdapter;
import xyz.calderix.www.adapter.LevelCourseAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassPageView;
import xyz.calderix.www.presenter.ClassPresenter;
import xyz.calderix.www.utils.DisplayUtils;
import xyz.calderix.www.utils.LoadMoreScrollListener;

public class OtherCourseFragment extends BaseFragment implements ClassPageView {

    @BindView(R.id.rv_recycler)
    RecyclerView rvRecycler;
    @BindView(R.id.tv_class_nodata)
    TextView tvClassNodata;

    /**
     * Only the adapter that matches isLinear is created and the other stays null, which is why
     * every use branches on isLinear first.
     */
    private CategoryCourseAdapter gridAdapter;
    private LevelCourseAdapter linearAdapter;
    private ClassPresenter presenter;
    private LoadMoreScrollListener refreshHelper;
    private boolean isLinear;
    private String userId;

    /**
     * This is the only shown way to supply the arguments that initView reads. A fragment built
     * with the plain constructor has no bundle, so getArguments() returns null there.
     */
    public static OtherCourseFragment newInstance(boolean isLinear, String userId) {
        OtherCourseFragment fragment = new OtherCourseFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLinear", isLinear);
        args.putString("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_course;
    }

    @Override
    protected void initView() {
        isLinear = getArguments().getBoolean("isLinear");
        userId = getArguments().getString("userId");
        // Scrolling is left to an enclosing scrolling parent, and the list is kept from taking
        // focus.
        rvRecycler.setNestedScrollingEnabled(false);
        rvRecycler.setFocusable(false);
        presenter = new ClassPresenter(context, this);
        refreshHelper = new LoadMoreScrollListener(context);
        // The presenter is called with true here and with false from the load-more callback, which
        // separates the first request from later pages.
        if (isLinear) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvRecycler.setLayoutManager(layoutManager);
            linearAdapter = new LevelCourseAdapter(context, false);
            rvRecycler.setAdapter(linearAdapter);
            presenter.loadClassList(userId, true);
        } else {
            // Grid mode adds 10dp of top padding, converted to pixels for the screen density, and
            // lays out two items per row.
            rvRecycler.setPadding(0, DisplayUtils.dp2px(context, 10.0F), 0, 0);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
            rvRecycler.setLayoutManager(gridLayoutManager);
            rvRecycler.setHasFixedSize(true);
            gridAdapter = new CategoryCourseAdapter(context, false);
            rvRecycler.setAdapter(gridAdapter);
            presenter.searchClasses(userId, true);
        }
    }

    @Override
    public void showClasses(List<ClassInfo> classInfos, boolean isReset, boolean hasMore) {
        if (isLinear) {
            linearAdapter.addClasses(isReset, classInfos);
        } else {
            gridAdapter.addClasses(isReset, classInfos);
        }
        if (hasMore) {
            refreshHelper.setupScrollListener(rvRecycler, hasMore, isLinear);
            // A new callback replaces the previous one on every page that has more data. It
            // repeats the mode's request with false.
            refreshHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    if (isLinear) {
                        presenter.loadClassList(userId, false);
                    } else {
                        presenter.searchClasses(userId, false);
                    }
                }
            });
        } else {
            updateEmptyView();
        }
    }

    @Override
    public void onLoadFailed() {
        updateEmptyView();
    }

    /**
     * Checks the adapter of the current mode. For example, a first page of 0 classes with hasMore
     * false shows the text, while any loaded item hides it.
     */
    private void updateEmptyView() {
        if (isLinear) {
            if (linearAdapter == null || linearAdapter.getItemCount() == 0) {
                tvClassNodata.setVisibility(View.VISIBLE);
            } else {
                tvClassNodata.setVisibility(View.GONE);
            }
        } else {
            if (gridAdapter == null || gridAdapter.getItemCount() == 0) {
                tvClassNodata.setVisibility(View.VISIBLE);
            } else {
                tvClassNodata.setVisibility(View.GONE);
            }
        }
    }
}
