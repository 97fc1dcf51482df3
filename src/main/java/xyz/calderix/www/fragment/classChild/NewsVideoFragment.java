/*
 * Shows hot news in a two-column grid from NewsListPresenter.loadHotNews, with pull-down refresh
 * and paging on scroll. It needs no arguments and implements MineView; only showNews and
 * onLoadFailed act on the result. initView creates the presenter, sets up the grid and adapter,
 * requests the first page, and then attaches the refresh listener, the header and the scroll
 * helper.
 */
package xyz.calderix.www.fragment.classChild;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.NewsAdapter2;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.contract.MineView;
import xyz.calderix.www.presenter.NewsListPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class NewsVideoFragment extends BaseFragment implements MineView {
    @BindView(R.id.rv_news_video)
    RecyclerView rvNewsVideo;
    @BindView(R.id.sv_news_video)
    SpringView svNewsVideo;
    private NewsAdapter2 videoAdapter;
    private NewsListPresenter newsPresenter;
    /**
     * Starts true, becomes false when a next page is requested, and takes loadMoreEnable when a
     * page arrives.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_video;
    }

    @Override
    protected void initView() {
        newsPresenter = new NewsListPresenter(context, this);
        // Two columns fill left to right, so 5 items take 3 rows and the last row holds 1.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        rvNewsVideo.setLayoutManager(gridLayoutManager);
        // Tells the RecyclerView that its own size does not depend on the adapter's content, so
        // item changes need no relayout of the list itself.
        rvNewsVideo.setHasFixedSize(true);
        videoAdapter = new NewsAdapter2(context);
        rvNewsVideo.setAdapter(videoAdapter);
        // true asks for the first page of hot news.
        newsPresenter.loadHotNews(true);
        svNewsVideo.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                newsPresenter.loadHotNews(true);
            }

            @Override
            public void onLoadmore() {
            }
        });
        svNewsVideo.setHeader(new LoadHeaderView(context));
        // The helper receives hasMore's value at construction, which is true here. Its callback
        // requests the next page.
        new LoadMoreScrollListener(context, rvNewsVideo, hasMore, true).setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                newsPresenter.loadHotNews(false);
                // Cleared after the request; showNews sets it again from the response.
                hasMore = false;
            }
        });
    }

    @Override
    public void showNews(List<NewsInfo> list, boolean isFirstPage, boolean loadMoreEnable) {
        // isFirstPage goes to the adapter with the items before the refresh is ended.
        videoAdapter.addNews(list, isFirstPage);
        svNewsVideo.onFinishFreshAndLoad();
        hasMore = loadMoreEnable;
        // When the presenter reports no further pages, the refresh is ended and a FooterView is
        // placed at the bottom.
        if (!hasMore) {
            svNewsVideo.onFinishFreshAndLoad();
            svNewsVideo.setFooter(new FooterView(context));
        }
    }

    @Override
    public void onLoadFailed() {
        // On failure the adapter is left as it was; only the refresh and the footer change.
        svNewsVideo.onFinishFreshAndLoad();
        svNewsVideo.setFooter(new FooterView(context));
    }

    @Override
    public void showMineClasses(List<MineClassInfo> mineClassInfos) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showBlogs(List<BlogInfo> blogInfos) {

    }

    @Override
    public void hideEmpty() {

    }
}
