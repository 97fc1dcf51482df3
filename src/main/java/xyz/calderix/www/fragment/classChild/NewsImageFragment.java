/*
 * Shows a vertical news list from NewsListPresenter.loadNewsList, with pull-down refresh and
 * paging on scroll. The fragment needs no arguments. It implements MineView, and only showNews and
 * onLoadFailed act on the result. The presenter is created first and the first page is requested
 * before the refresh listener, header and scroll helper are attached.
 */
package xyz.calderix.www.fragment.classChild;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;

import java.util.List;

import xyz.calderix.www.R;
import xyz.calderix.www.adapter.NewsAdapter;
import xyz.calderix.www.base.BaseFragment;
import xyz.calderix.www.bean.BlogInfo;
import xyz.calderix.www.bean.MineClassInfo;
import xyz.calderix.www.bean.NewsInfo;
import xyz.calderix.www.contract.MineView;
import xyz.calderix.www.presenter.NewsListPresenter;
import xyz.calderix.www.utils.LoadMoreScrollListener;
import xyz.calderix.www.view.FooterView;
import xyz.calderix.www.view.LoadHeaderView;

public class NewsImageFragment extends BaseFragment implements MineView {
    @BindView(R.id.rv_news_image)
    RecyclerView rvNewsImage;
    @BindView(R.id.sv_news_image)
    SpringView svNewsImage;
    private NewsAdapter imageAdapter;
    private NewsListPresenter newsPresenter;
    /**
     * Starts true, becomes false when a next page is requested, and takes loadMoreEnable whenever
     * a page arrives.
     */
    private boolean hasMore = true;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_image;
    }

    @Override
    protected void initView() {
        newsPresenter = new NewsListPresenter(context, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvNewsImage.setLayoutManager(layoutManager);
        imageAdapter = new NewsAdapter(context);
        rvNewsImage.setAdapter(imageAdapter);
        // true asks for the first page.
        newsPresenter.loadNewsList(true);
        svNewsImage.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                newsPresenter.loadNewsList(true);
            }

            @Override
            public void onLoadmore() {
            }
        });
        svNewsImage.setHeader(new LoadHeaderView(context));
        // The helper is built once here with hasMore's current value, which is true at this point.
        // Its callback requests the next page.
        new LoadMoreScrollListener(context, rvNewsImage, hasMore, true).setLoadMoreCallback(new LoadMoreScrollListener.LoadMoreCallback() {
            @Override
            public void onLoadMore() {
                newsPresenter.loadNewsList(false);
                // Set to false right after the request; showNews sets it again from the response.
                hasMore = false;
            }
        });
    }

    @Override
    public void showNews(List<NewsInfo> list, boolean isFirstPage, boolean loadMoreEnable) {
        // isFirstPage goes to the adapter with the list, then the refresh animation is stopped.
        imageAdapter.addData(list, isFirstPage);
        svNewsImage.onFinishFreshAndLoad();
        hasMore = loadMoreEnable;
        // Example: loadMoreEnable false gives hasMore false, so the refresh is ended and a
        // FooterView is placed at the bottom.
        if (!hasMore) {
            svNewsImage.onFinishFreshAndLoad();
            svNewsImage.setFooter(new FooterView(context));
        }
    }

    @Override
    public void onLoadFailed() {
        // A failed load leaves the adapter unchanged, ends the refresh and sets the footer.
        svNewsImage.onFinishFreshAndLoad();
        svNewsImage.setFooter(new FooterView(context));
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
