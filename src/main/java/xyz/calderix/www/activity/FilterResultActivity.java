/*
 * Shows a pull-to-refresh, paged list of classes filtered by a column id and a level passed in the
 * intent. initData sets up the list and requests the first page from ClassListPresenter3, which
 * answers through showClasses or showCount. showClasses adds or replaces rows and toggles the
 * no-data label. It then either sets up the scroll listener to request the next page or adds a
 * footer when no more pages remain. Pulling down requests the first page again.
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
import xyz.calderix.www.adapter.LevelCourseAdapter;
import xyz.calderix.www.base.BaseActivity;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.contract.ClassView;
import xyz.calderix.www.presenter.ClassListPresenter3;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;
import xyz.calderix.www.view.TitleBar;

/**
 * 年级专业
 */
public class FilterResultActivity extends BaseActivity implements ClassView {
    @BindView(R.id.rv_filter)
    RecyclerView rvFilter;
    @BindView(R.id.tb_filter)
    TitleBar tbFilter;
    @BindView(R.id.tv_filter_nodata)
    TextView tvFilterNodata;
    @BindView(R.id.sv_filter)
    SpringView svFilter;

    private String columnId;
    /**
     * Created at the end of initData and reused by showClasses whenever a page reports more
     * results.
     */
    private LoadMoreScrollListener pageHelper;

    private ClassListPresenter3 presenter;
    private String level;
    private LevelCourseAdapter adapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_filter_result);

        tbFilter.setOnTitleBarListener(this);

        Intent intent = getIntent();
        columnId = intent.getStringExtra("columnId");
        level = intent.getStringExtra("level");
    }

    @Override
    protected void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvFilter.setLayoutManager(manager);
        adapter = new LevelCourseAdapter(context, false);
        rvFilter.setAdapter(adapter);

        presenter = new ClassListPresenter3(context, this);
        // true is passed for the first page and for pull-to-refresh; false is passed only from the
        // scroll listener's load-more callback.
        presenter.loadClassList(true, columnId, level);

        svFilter.setHeader(new LoadHeaderView(context));
        svFilter.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadClassList(true, columnId, level);
            }

            @Override
            public void onLoadmore() {

            }
        });
        pageHelper = new LoadMoreScrollListener(context);
    }

    @Override
    public void showClasses(List<ClassInfo> classes, boolean isRefresh, boolean hasMore) {
        // Ends the pull-down animation whether the page came from a refresh or a load-more.
        svFilter.onFinishFreshAndLoad();

        adapter.addClasses(isRefresh, classes);
        updateEmptyView();

        // The listener and its callback are set again on every page that has more results, and
        // each time they ask for the next page with the same filters.
        if (hasMore) {
            pageHelper.setupScrollListener(rvFilter, hasMore, true);
            pageHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadClassList(false, columnId, level);
                }
            });
        } else {
            svFilter.setFooter(new FooterView(context));
        }
    }

    @Override
    public void showCount(int count) {
        svFilter.onFinishFreshAndLoad();
        svFilter.setFooter(new FooterView(context));
        updateEmptyView();

    }

    private void updateEmptyView() {
        // The label shows only when an adapter exists and has zero items; before the adapter is
        // created it stays hidden.
        if (adapter != null && adapter.getItemCount() == 0) {
            tvFilterNodata.setVisibility(View.VISIBLE);
        }else {
            tvFilterNodata.setVisibility(View.GONE);
        }
    }
}
