/*
 * Lists the news items the signed-in user has collected, with pull-to-refresh, paging, and removal
 * after a long press and confirmation. ContentPresenter loads pages for the stored userId and
 * replies through showNews or onLoadFailed. It reports a finished removal through showMessage. The
 * newsList field keeps every loaded item so one can be removed by id and the adapter reset from
 * it. showClasses comes from the shared view contract and does nothing here.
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
import xyz.calderix.www.adapter.NewsAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.ClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.contract.NewsView;
import xyz.calderix.www.dialog.ConfirmDialog;
import xyz.calderix.www.presenter.ContentPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class CollectNewsFragment extends BaseFragment implements NewsView {

    @BindView(R.id.rv_child)
    RecyclerView rvChild;
    @BindView(R.id.sv_child)
    SpringView svChild;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;

    private NewsAdapter newsAdapter;
    private ContentPresenter presenter;
    /**
     * Items loaded since the last refresh; null until the first showNews call. The parameter of
     * showNews has the same name, which is why this.newsList is written there.
     */
    private List<NewsInfo> newsList;
    private LoadMoreScrollListener loadMoreHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    protected void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvChild.setLayoutManager(manager);
        newsAdapter = new NewsAdapter(context);
        rvChild.setAdapter(newsAdapter);

        presenter = new ContentPresenter(context, this);
        // true asks for the first page; the load-more callback passes false.
        presenter.loadNews(appHelper.getString("userId", null), true);

        svChild.setHeader(new LoadHeaderView(context));
        svChild.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadNews(appHelper.getString("userId", null), true);
            }

            @Override
            public void onLoadmore() {
            }
        });

        loadMoreHelper = new LoadMoreScrollListener(context);

        newsAdapter.setListener(new NewsAdapter.OnNewsLongClickListener() {
            @Override
            public void onNewsLongClick(final String newsId) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(context);
                confirmDialog.show("确定取消收藏吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        confirmDialog.dismissDialog();
                        // The fixed "1" is sent with the news id, and success leads to
                        // showMessage.
                        presenter.submitAnswer(appHelper.getString("userId", null), "1", newsId);
                    }
                });
            }
        });
    }

    /**
     * The first call must have refresh true, because that creates this.newsList. With loadMore,
     * the next page is fetched on scroll; without it, the footer is shown. The empty view is
     * checked after the adapter update.
     */
    @Override
    public void showNews(List<NewsInfo> newsList, boolean refresh, boolean loadMore) {
        if (refresh) {
            this.newsList = new ArrayList<>();
        }
        this.newsList.addAll(newsList);

        newsAdapter.addData(newsList, refresh);
        svChild.onFinishFreshAndLoad();
        if (loadMore) {
            loadMoreHelper.setupScrollListener(rvChild, loadMore, true);
            loadMoreHelper.setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
                @Override
                public void onLoadMore() {
                    presenter.loadNews(appHelper.getString("userId", null), false);
                }
            });
        } else {
            svChild.setFooter(new FooterView(context));
        }
        updateEmptyView();
    }

    @Override
    public void showClasses(List<ClassInfo> classList, boolean refresh, boolean loadMore) {

    }

    /**
     * Stops the animation, shows the footer and re-checks emptiness against the rows the adapter
     * still holds.
     */
    @Override
    public void onLoadFailed() {
        svChild.onFinishFreshAndLoad();
        svChild.setFooter(new FooterView(context));
        updateEmptyView();
    }

    @Override
    public void showMessage(String newsId) {
        // A news item was removed from the collection: lower the stored count and drop it from the list
        int collectionNum = Integer.parseInt(appHelper.getString("collectionNum", null));
        // Expects collectionNum to hold an integer string; a stored 5 becomes 4.
        appHelper.setString("collectionNum", String.valueOf(collectionNum - 1));

        // Before any page has loaded, the list is null and only the stored count changes.
        if (newsList != null) {
            for (int i = 0; i < newsList.size(); i++) {
                // Removes just the first item whose id matches, then stops the loop.
                if (TextUtils.equals(newsList.get(i).getNewsId(), newsId)) {
                    newsList.remove(i);
                    break;
                }
            }
            newsAdapter.setData(newsList);
            updateEmptyView();
        }
    }

    /**
     * Shows the no-data text only when the adapter exists and has zero rows.
     */
    private void updateEmptyView() {
        if (newsAdapter != null && newsAdapter.getItemCount() == 0) {
            tvNodata.setVisibility(View.VISIBLE);
        } else {
            tvNodata.setVisibility(View.GONE);
        }
    }
}
