/*
 * Lists the courses the signed-in user has collected, with pull-to-refresh, paging and removal by
 * long press. ContentPresenter loads pages for the stored userId and calls back showClasses or
 * onLoadFailed. A long press asks for confirmation, then asks the presenter to remove the course,
 * and success comes back through showMessage. courseList mirrors the loaded pages so that one
 * entry can be dropped and the adapter reset from it. showNews belongs to the shared view contract
 * and is left empty here.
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
import xyz.calderix.www.adapter.LevelCourseAdapter3;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.contract.NewsView;
import xyz.calderix.www.dialog.ConfirmDialog;
import xyz.calderix.www.presenter.ContentPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class CollectCourseFragment extends BaseFragment implements NewsView {

    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private LevelCourseAdapter3 courseAdapter;
    private ContentPresenter presenter;
    /**
     * All courses loaded since the last refresh; null until the first showClasses call.
     */
    private List<ClassInfo> courseList;
    private LoadMoreScrollListener loadMoreHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(manager);
        courseAdapter = new LevelCourseAdapter3(context);
        rvChild.setAdapter(courseAdapter);

        presenter = new ContentPresenter(context, this);
        // Passing true starts from the first page; the load-more callback passes false for later
        // pages.
        presenter.loadClasses(appHelper.getString("userId", null), true);

        svChild.setHeader(new LoadHeaderView(context));
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadClasses(appHelper.getString("userId", null), true);
            }

            @Override
            public void onLoadmore() {
            }
        });

        loadMoreHelper = new LoadMoreScrollListener(context);

        courseAdapter.setOnClassLongClickListener(new LevelCourseAdapter3.OnClassLongClickListener() {
            @Override
            public void onClassLongClick(final String classId) {
                // A new dialog is built for each long press; the final local lets the button
                // listener dismiss that same dialog.
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.show("确定取消收藏吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismissDialog();
                        // The fixed "2" is passed with the course id, and the result arrives in
                        // showMessage.
                        presenter.submitAnswer(appHelper.getString("userId", null), "2", classId);
                    }
                });
            }
        });
    }

    @Override
    public void showNews(List<NewsInfo> newsList, boolean refresh, boolean loadMore) {

    }

    /**
     * refresh restarts courseList before appending, so the first call must come with refresh true.
     * When loadMore is true, the scroll listener is armed to fetch the next page with refresh
     * false; otherwise the footer is set instead. The empty view is checked last, after the
     * adapter has the new data.
     */
    @Override
    public void showClasses(List<ClassInfo> classList, boolean refresh, boolean loadMore) {
        if (refresh) {
            courseList = new ArrayList<>();
        }
        courseList.addAll(classList);

        svChild.onFinishFreshAndLoad();
        courseAdapter.addClasses(classList, refresh);
        if (loadMore) {
            loadMoreHelper.setupScrollListener(rvChild, loadMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadClasses(appHelper.getString("userId", null), false);
                }
            });
        } else {
            svChild.setFooter(new FooterView(context));
        }
        updateEmptyView();
    }

    @Override
    public void onLoadFailed() {
        svChild.onFinishFreshAndLoad();
        svChild.setFooter(new FooterView(context));
        updateEmptyView();
    }

    @Override
    public void showMessage(String classId) {
        // A course was removed from the collection: lower the stored count and drop it from the list
        int collectionNum = Integer.parseInt(appHelper.getString("collectionNum", null));
        // Assumes collectionNum is stored as an integer string; with 3 stored, 2 is written back.
        appHelper.setString("collectionNum", String.valueOf(collectionNum - 1));

        // courseList is null before any page has loaded, and in that case the list on screen is
        // left alone.
        if (courseList != null) {
            for (int i = 0; i < courseList.size(); i++) {
                // Only the first entry with a matching id is removed. The break also stops the
                // loop before the shifted indices are read.
                if (TextUtils.equals(courseList.get(i).getClassId(), classId)) {
                    courseList.remove(i);
                    break;
                }
            }
            // Resets the adapter from the trimmed list rather than removing a single row.
            courseAdapter.setClasses(courseList);
            updateEmptyView();
        }
    }

    /**
     * The no-data message is shown only when the adapter exists and holds no rows.
     */
    private void updateEmptyView() {
        if (courseAdapter != null && courseAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }
}
