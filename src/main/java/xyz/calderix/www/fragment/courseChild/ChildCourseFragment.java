/*
 * Shows one column's course list, either as a single-column list or as a two-column grid, along
 * with the column's top recommendations, and supports pull-to-refresh and paged loading. initView
 * reads the arguments, builds the layout manager and adapter, and then asks the presenter for the
 * first page and the recommendations. The presenter answers through showClasses, showCount and
 * showTopRecommends. Each of those writes only to the adapter that setupRecyclerView created for
 * the current isLinear mode. Refreshing always reloads page one, and each page that reports more
 * data re-arms a scroll listener that requests the next page.
 */
package xyz.calderix.www.fragment.courseChild;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.CategoryCourseAdapter;
import xyz.calderix.www.adapter.CategoryCourseAdapter2;
import xyz.calderix.www.adapter.LevelCourseAdapter;
import xyz.calderix.www.adapter.LevelCourseAdapter2;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.TopRecommend;
import xyz.calderix.www.contract.TopRecommendView;
import xyz.calderix.www.presenter.ClassListPresenter2;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class ChildCourseFragment extends BaseFragment implements TopRecommendView {

    @BindView(R.id.rv_course_list)
    RecyclerView rvCourseList;
    @BindView(R.id.sv_course_child)
    SpringView svCourseChild;
    @BindView(R.id.tv_course_nodata)
    TextView tvCourseNodata;

    /**
     * Column id taken from the arguments and passed to every presenter request, both on refresh
     * and on load-more.
     */
    private String topColumnId;
    /**
     * Chooses between the list and grid layouts once, in setupRecyclerView; every later callback
     * branches on it to reach the one adapter that exists.
     */
    private boolean isLinear;
    private LevelCourseAdapter linearClassAdapter;
    private CategoryCourseAdapter gridClassAdapter;
    private ClassListPresenter2 presenter;
    private CategoryCourseAdapter2 gridAdapter;
    private LevelCourseAdapter2 linearAdapter;
    private boolean loading;
    /**
     * Last hasMore value reported by the presenter for this column.
     */
    private boolean hasMore;
    /**
     * Shared helper that watches rvCourseList and fires the load-more callback; it is configured
     * again after every page that has more data.
     */
    private LoadMoreScrollListener loadMoreHelper;

    /**
     * Packs the column id and layout mode into the arguments bundle, which initView reads back
     * under the same keys.
     */
    public static ChildCourseFragment newInstance(String topColumnId, boolean isLinear) {

        ChildCourseFragment fragment = new ChildCourseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("topColumnId", topColumnId);
        bundle.putBoolean("isLinear", isLinear);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_course_child;
    }

    @Override
    protected void initView() {
        //传递过来的
        topColumnId = getArguments().getString("topColumnId");
        // The adapter must exist before the presenter is created and called, because the
        // presenter's callbacks dereference linearAdapter or gridAdapter directly.
        isLinear = getArguments().getBoolean("isLinear");
        setupRecyclerView();
        presenter = new ClassListPresenter2(context, this);
        presenter.loadClasses(true, topColumnId);
        presenter.loadTopRecommend(topColumnId);

        // Pull-down refresh repeats the initial requests: page one with isRefresh true, plus the
        // recommendations.
        svCourseChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadClasses(true, topColumnId);
                presenter.loadTopRecommend(topColumnId);
            }

            @Override
            public void onLoadmore() {
            }
        });

        svCourseChild.setHeader(new LoadHeaderView(context));
        loadMoreHelper = new LoadMoreScrollListener(context);
    }

    /**
     * Handles each page of classes; isRefresh true replaces the adapter contents and false appends
     * to them.
     */
    @Override
    public void showClasses(List<ClassInfo> classes, boolean isRefresh, boolean hasMore) {

        loading = false;
        this.hasMore = hasMore;
        // Only a refresh was started by the SpringView pull, so only a refresh needs its spinner
        // stopped.
        if (isRefresh) {
            svCourseChild.onFinishFreshAndLoad();
        }
        // The no-data text is updated only in list mode, where it follows the adapter's item count
        // after the update (for example, an empty refresh gives 0 and shows it).
        if (isLinear) {
            linearAdapter.updateClasses(isRefresh, classes);

            if (linearAdapter.getItemCount() == 0) {

                tvCourseNodata.setVisibility(View.VISIBLE);
            } else {

                tvCourseNodata.setVisibility(View.GONE);
            }
        } else {
            gridAdapter.updateClasses(isRefresh, classes);

        }

        // With no further pages, the footer marks the end of the list; otherwise the scroll
        // listener is re-armed, and reaching the bottom requests the next page with isRefresh
        // false.
        if (!hasMore) {

            svCourseChild.setFooter(new FooterView(context));

        } else {

            loadMoreHelper.setupScrollListener(rvCourseList, hasMore,isLinear);

            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {

                    presenter.loadClasses(false, topColumnId );//上滑加载
                }
            });


        }


    }

    /**
     * Called with the total class count; a count of 0 empties whichever adapter is active and
     * shows the no-data text, and in every case the refresh spinner stops and the end footer is
     * set.
     */
    @Override
    public void showCount(int count) {

        if (count == 0) {

            if (isLinear) {
                linearAdapter.updateClasses(true, new ArrayList<ClassInfo>());

            } else {

                gridAdapter.updateClasses(true, new ArrayList<ClassInfo>());
            }
            tvCourseNodata.setVisibility(View.VISIBLE);
        }


        svCourseChild.onFinishFreshAndLoad();
        svCourseChild.setFooter(new FooterView(context));
    }

    /**
     * Sends the recommendations to the active adapter, which presumably shows them at position 0,
     * the cell the grid gives full width.
     */
    @Override
    public void showTopRecommends(List<TopRecommend> topRecommends) {

        if (isLinear) {
            linearAdapter.setTopRecommends(topRecommends);

        } else {

            gridAdapter.setTopRecommends(topRecommends);
        }
    }


    /**
     * Builds the layout manager and adapter for the chosen mode; it must run before any presenter
     * call.
     */
    private void setupRecyclerView() {
        if (isLinear) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            rvCourseList.setLayoutManager(manager);
            linearAdapter = new LevelCourseAdapter2(context);
            rvCourseList.setAdapter(linearAdapter);

        } else {
            rvCourseList.setHasFixedSize(true);
            final GridLayoutManager gridManager = new GridLayoutManager(getActivity(), 2);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 spans both columns and every other item takes one: item 0 fills
                    // the first row, items 1 and 2 share the next.
                    return position == 0 ? gridManager.getSpanCount() : 1;
                }
            });
            rvCourseList.setLayoutManager(gridManager);
            gridAdapter = new CategoryCourseAdapter2(context, true);
            rvCourseList.setAdapter(gridAdapter);

        }
        // Nested scrolling is turned off so the list scrolls as part of its parent instead of on
        // its own.
        rvCourseList.setNestedScrollingEnabled(false);
    }


}
